/*
 * Groups cart goods by shop for an animated expandable list. setData buckets the flat list by
 * bussId in the order each shop first appears. Each group view sums the checked goods of its shop
 * and hands them to the pay callback. Each child view changes its goods' count or checked state in
 * place. The beans are shared with the caller and changed directly. Every change calls
 * notifyDataSetChanged so that the group totals are worked out again, and count changes are also
 * reported through CartListener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.AnimatedExpandableListView;
import thwy.cust.android.bean.Shop.ShopCartInfoBean;

/**
 * The cart: one group per shop with the total of its chosen goods and a pay button, the shop's goods
 * as children with their count buttons and a delete button. A child click chooses or unchooses it.
 */
public class ShopCartAdapter extends AnimatedExpandableListView.AnimatedBaseAdapter {

    /**
     * Callbacks to the screen that owns the cart. Count changes and deletes are only reported: the
     * adapter does not reload or remove goods itself.
     */
    public interface CartListener {
        void onBuyCountChanged(ShopCartInfoBean shopCartInfoBean);

        void onPayOnClick(View view, List<ShopCartInfoBean> groups, double total, int corpId);

        void onShopDeleted(View view, ShopCartInfoBean shopCartInfoBean);
    }

    private final LayoutInflater inflater;
    private final CartListener listener;
    /**
     * One inner list per shop, each non-empty because a group is only created for goods that are
     * added to it. Group views rely on index 0 for the shop name and corpId.
     */
    private final List<List<ShopCartInfoBean>> shops = new ArrayList<>();

    public ShopCartAdapter(Context context, CartListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setData(List<ShopCartInfoBean> list) {
        // LinkedHashMap keeps shops in the order they first appear. For example, goods of shops A,
        // B, A give the groups [A: 2 goods, B: 1 goods].
        Map<String, List<ShopCartInfoBean>> byShop = new LinkedHashMap<>();
        if (list != null) {
            for (ShopCartInfoBean item : list) {
                // Goods with equal bussId, null included, fall into one group.
                List<ShopCartInfoBean> goods = byShop.get(item.getBussId());
                if (goods == null) {
                    goods = new ArrayList<>();
                    byShop.put(item.getBussId(), goods);
                }
                goods.add(item);
            }
        }
        // The groups are cleared only after grouping, so a null list leaves no groups at all.
        shops.clear();
        shops.addAll(byShop.values());
        notifyDataSetChanged();
    }

    /**
     * Takes the child position first, then the group. It flips one goods' checked state, and the
     * redraw that follows moves that goods into or out of its shop's total.
     */
    public void clickChild(int childPosition, int groupPosition) {
        ShopCartInfoBean item = getChild(groupPosition, childPosition);
        item.setChecked(!item.isChecked());
        notifyDataSetChanged();
    }

    /**
     * Collects the checked goods of one shop in list order; the pay button hands on exactly this
     * list.
     */
    private List<ShopCartInfoBean> chosen(int groupPosition) {
        List<ShopCartInfoBean> chosen = new ArrayList<>();
        for (ShopCartInfoBean item : shops.get(groupPosition)) {
            if (item.isChecked()) chosen.add(item);
        }
        return chosen;
    }

    /**
     * Sums price times count. For example, 12.5 × 2 + 3.0 × 1 = 28.0; an empty list gives 0.
     */
    private double total(List<ShopCartInfoBean> goods) {
        double total = 0;
        for (ShopCartInfoBean item : goods) {
            total += item.getResourcesSalePrice() * item.getNumber();
        }
        return total;
    }

    @Override
    public int getGroupCount() {
        return shops.size();
    }

    @Override
    public List<ShopCartInfoBean> getGroup(int groupPosition) {
        return shops.get(groupPosition);
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return shops.get(groupPosition).size();
    }

    @Override
    public ShopCartInfoBean getChild(int groupPosition, int childPosition) {
        return shops.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups and hasStableIds is false, so the list does not match
        // rows by id across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_cart_group, parent, false);
        }
        // Worked out once per redraw and captured, so a pay click sends the choice and total as
        // they stood when the group was last drawn. Every toggle or count change redraws through
        // notifyDataSetChanged, which keeps them current.
        final List<ShopCartInfoBean> chosen = chosen(groupPosition);
        final double total = total(chosen);
        ((TextView) convertView.findViewById(R.id.tv_shop_name)).setText(shops.get(groupPosition).get(0).getBussName());
        ((TextView) convertView.findViewById(R.id.tv_total)).setText(String.format(Locale.CHINA, "合计：%.2f", total));
        convertView.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop's corpId is read from its first goods, the same way the shop name is.
                listener.onPayOnClick(v, chosen, total, shops.get(groupPosition).get(0).getCorpId());
            }
        });
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_cart_goods, parent, false);
        }
        // The count buttons change this bean in place, so the caller's list sees the new number as
        // well.
        final ShopCartInfoBean item = getChild(groupPosition, childPosition);
        ((CheckBox) convertView.findViewById(R.id.cb_select)).setChecked(item.isChecked());
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(item.getResourcesName());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(String.format(Locale.CHINA, "%.2f", item.getResourcesSalePrice()));
        ((TextView) convertView.findViewById(R.id.tv_count)).setText(String.valueOf(item.getNumber()));
        convertView.findViewById(R.id.btn_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count never goes below one; the delete button removes the goods.
                if (item.getNumber() > 1) changeCount(item, item.getNumber() - 1);
            }
        });
        convertView.findViewById(R.id.btn_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCount(item, item.getNumber() + 1);
            }
        });
        convertView.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete only reports the goods. The row stays until the listener changes the data
                // and calls setData again.
                listener.onShopDeleted(v, item);
            }
        });
        return convertView;
    }

    /**
     * Order matters: the bean is updated first, the redraw then recomputes the shop total, and the
     * listener is told last. For example, plus on a count of 2 sets 3 and the total rises by one
     * unit price.
     */
    private void changeCount(ShopCartInfoBean item, int count) {
        item.setNumber(count);
        notifyDataSetChanged();
        listener.onBuyCountChanged(item);
    }
}
