/*
 * Shows per-subject balances in a RecyclerView, using one key-value row layout for every position.
 * Each holder looks up the row's two text views once. Rows are filled in onBindViewHolder, which
 * picks header or data by whether the item is null.
 */
package app.payment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.PreBalanceBean;

/**
 * The balance rows: subject, then balance. The null item at index 0 is the header.
 */
public class PaymentBalanceAdapter extends RecyclerView.Adapter<PaymentBalanceAdapter.BalanceHolder>
{
    private Context context;
    private List<PreBalanceBean> items = new ArrayList<>();

    public PaymentBalanceAdapter(Context context)
    {
        this.context = context;
    }

    public void setItems(List<PreBalanceBean> items)
    {
        // The list is kept by reference, and every row is redrawn.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public BalanceHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new BalanceHolder(LayoutInflater.from(context).inflate(R.layout.item_key_value, parent, false));
    }

    @Override
    public void onBindViewHolder(BalanceHolder holder, int position)
    {
        PreBalanceBean item = items.get(position);
        if (item == null)
        {
            holder.key.setText(R.string.subject);
            holder.value.setText(R.string.payment_balance);
        }
        else
        {
            holder.key.setText(item.getKey());
            // The value is formatted into the pay_amount string resource, so its wording and unit
            // come from that resource.
            holder.value.setText(context.getString(R.string.pay_amount, item.getValue()));
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    static class BalanceHolder extends RecyclerView.ViewHolder
    {
        TextView key;
        TextView value;

        BalanceHolder(View view)
        {
            super(view);
            // Looked up once per holder, so rebinding does no view searches.
            key = view.findViewById(R.id.tv_key);
            value = view.findViewById(R.id.tv_value);
        }
    }
}
