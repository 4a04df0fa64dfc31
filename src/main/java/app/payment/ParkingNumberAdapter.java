/*
 * Adapts a list of parking places to a spinner. Each row reuses one inflated layout and shows the
 * place's name.
 */
package app.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.ParkingNumBean;

/**
 * Spinner rows of the parking places, each showing its name.
 */
public class ParkingNumberAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Never null: setItems swaps null for an empty list, so getCount always works.
     */
    private List<ParkingNumBean> items = new ArrayList<>();

    public ParkingNumberAdapter(Context context)
    {
        this.context = context;
    }

    public void setItems(List<ParkingNumBean> items)
    {
        // A non-null list is kept by reference, not copied.
        this.items = items == null ? new ArrayList<ParkingNumBean>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids are not stable across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused as it is; only its text is replaced.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item)).setText(items.get(position).getParkName());
        return convertView;
    }
}
