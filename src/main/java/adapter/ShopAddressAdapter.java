/*
 * Backs a ListView of delivery addresses. setData replaces the adapter's own copy of the beans and
 * refreshes the list. getView then fills each row from its bean and sets four click handlers, each
 * of which hands that bean to the one OnAddressClickListener. The handlers call the listener
 * directly, so it must be set before any row can be clicked. Rows are reused through convertView,
 * so every text, selected state and handler is set again on each call.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Shop.ShopAddressBean;

/**
 * Delivery address rows: name, address, phone, and edit, delete and set-default buttons; a row
 * click picks the address.
 */
public class ShopAddressAdapter extends BaseAdapter {

    /**
     * Callbacks for a row's actions; each one gets the clicked view and the bean of that row.
     */
    public interface OnAddressClickListener {
        void onEditClick(View view, ShopAddressBean shopAddressBean);

        void onDelClick(View view, ShopAddressBean shopAddressBean);

        void onItemClick(View view, ShopAddressBean shopAddressBean);

        void onSetDefaultClick(View view, ShopAddressBean shopAddressBean);
    }

    private final LayoutInflater inflater;
    /**
     * The adapter's own list: setData clears it and copies the given elements in, so the caller's
     * list object is never kept.
     */
    private final List<ShopAddressBean> list = new ArrayList<>();
    private OnAddressClickListener listener;

    public ShopAddressAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ShopAddressBean> data) {
        list.clear();
        // A null list leaves the adapter empty rather than failing.
        if (data != null) list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShopAddressBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so a row's id changes when setData brings a different
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_address, parent, false);
        }
        // Captured as final so each handler of this binding reports this row's bean. The split has
        // limit 2, so "Li Lei,Room 3,Block 2" gives the name "Li Lei" and the address "Room
        // 3,Block 2". With no comma, both fields show the whole string.
        final ShopAddressBean bean = list.get(position);
        // Address is "name,address"; the name is what comes before the first comma.
        String[] parts = bean.getAddress() == null ? new String[] {""} : bean.getAddress().split(",", 2);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(parts[0]);
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(parts.length > 1 ? parts[1] : parts[0]);
        ((TextView) convertView.findViewById(R.id.tv_mobile)).setText(bean.getMobile());
        TextView defaultText = convertView.findViewById(R.id.tv_set_default);
        // The label and the selected state both follow isDefault, so the default row shows one
        // label in the selected style and the other rows show the other label.
        defaultText.setText(bean.isDefault() ? "默认地址" : "设为默认");
        defaultText.setSelected(bean.isDefault());
        // A click on the row body picks the address; the edit, delete and default views below take
        // their own clicks.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, bean);
            }
        });
        convertView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditClick(v, bean);
            }
        });
        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelClick(v, bean);
            }
        });
        // The set-default click is sent even for a row that is already the default; the listener
        // decides what to do.
        defaultText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSetDefaultClick(v, bean);
            }
        });
        return convertView;
    }
}
