/*
 * Feeds a list of key/value beans to a spinner-style view. setItems swaps in a new list, and
 * getView shows each bean's key in a single text row while the bean's value rides along on that
 * row's label tag. Rows are reused through a holder stored on the view's tag.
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

import injector.ViewInjector;

import annotation.ViewInject;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.PreSubjectKeyValueBean;

public class PreSubjectSpinnerAdapter extends BaseAdapter
{
    private Context context;
    private List<PreSubjectKeyValueBean> items;

    public PreSubjectSpinnerAdapter(Context context)
    {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public void setItems(List<PreSubjectKeyValueBean> items)
    {
        // Keeps the caller's list itself, not a copy. Null becomes an empty list, so getCount and
        // getView need no null case.
        this.items = items == null ? new ArrayList<PreSubjectKeyValueBean>() : items;
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount()
    {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    public PreSubjectKeyValueBean getItemAt(int position)
    {
        // Throws IndexOutOfBoundsException for a position outside 0..getCount()-1. The null branch
        // cannot occur, since the constructor and setItems both leave items non-null.
        return this.items != null ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SpinnerViewHolder vh;
        // Only a new row is inflated and injected. A recycled one gets its holder back from the
        // tag and skips both steps.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner,
                    null);
            vh = new SpinnerViewHolder();
            ViewInjector.getInstance().inject(vh, convertView);
            convertView.setTag(vh);
        }

        else
            vh = (SpinnerViewHolder) convertView.getTag();

        PreSubjectKeyValueBean data = items.get(position);
        if (data != null)
        {
            vh.label.setText(data.getKey());
            // The label's tag carries the bean's value as a Long, so the value travels with the
            // row that shows its key.
            vh.label.setTag(Long.valueOf(data.getValue()));
        }

        return convertView;
    }

    class SpinnerViewHolder
    {
        @ViewInject(value = R.id.tv_item)
        TextView label;
    }
}
