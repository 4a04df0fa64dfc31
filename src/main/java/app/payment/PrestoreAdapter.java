/*
 * Adapts prestore records to a ListView with a key-value row. Each record shows its cost name and
 * date range beside its formatted amount, and a null record shows the header labels. Rows are
 * recycled through convertView and fully refilled on every call.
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
import thwy.cust.android.bean.Payment.Prestore;

/**
 * The prestore rows: subject and period, then the amount. The null item at index 0 is the header.
 */
public class PrestoreAdapter extends BaseAdapter
{
    private Context context;
    private List<Prestore> items = new ArrayList<>();

    public PrestoreAdapter(Context context)
    {
        this.context = context;
    }

    public void setItems(List<Prestore> items)
    {
        // Null becomes an empty list, so getCount never fails. A non-null list is kept by
        // reference.
        this.items = items == null ? new ArrayList<Prestore>() : items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_key_value, parent, false);
        }
        // Looked up on every call, because no holder is cached on the row.
        TextView key = convertView.findViewById(R.id.tv_key);
        TextView value = convertView.findViewById(R.id.tv_value);
        Prestore item = items.get(position);
        if (item == null)
        {
            key.setText(R.string.subject);
            value.setText(R.string.amount);
        }
        else
        {
            // Joined as the cost name, a space, then start~end, e.g. Water with a and b gives
            // "Water a~b".
            key.setText(item.getCostName() + " " + item.getStartDate() + "~" + item.getEndDate());
            value.setText(context.getString(R.string.pay_amount, item.getAmount()));
        }
        return convertView;
    }
}
