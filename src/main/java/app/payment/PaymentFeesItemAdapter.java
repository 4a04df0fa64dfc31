/*
 * Renders a RecyclerView of fees. Each row shows the cost name with an optional date range, an
 * amount sentence and a selection icon. Rows are data-bound views held in BindingViewHolder.
 * setFees supplies the list, and setPaid switches every later bind between the paid and unpaid
 * text and icon. Row taps forward the adapter's current list to OnPayClickListener, so selection
 * state is kept by whoever handles onSelect.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import databinding.ItemPaymentFeesItemBinding;

import util.ListUtil;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BindingViewHolder;
import thwy.cust.android.bean.Payment.PaymentFeesBean;

/**
 * Lists payment fees. Tapping a row hands the whole list to the listener, not the tapped fee.
 */
public class PaymentFeesItemAdapter extends RecyclerView.Adapter
{
    private Context context;
    private LayoutInflater inflater;
    private List<PaymentFeesBean> fees;
    private OnPayClickListener listener;
    /**
     * One formatter serves every amount on every row. DecimalFormat rounds half-even by default,
     * so 0.125 gives "0.12".
     */
    private DecimalFormat amountFormat;
    /**
     * Read on each bind, so a change through setPaid affects only rows bound afterwards.
     */
    private boolean paid = false;

    public PaymentFeesItemAdapter(Context context, OnPayClickListener listener)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // Always two decimals, at least one integer digit and no grouping, e.g. 1234.5 ->
        // "1234.50" and 0.5 -> "0.50".
        this.amountFormat = new DecimalFormat("######0.00");
        this.listener = listener;
    }

    // Paid fees hide the selection icon and show only the totals.
    public void setPaid(boolean paid)
    {
        // Does not call notifyDataSetChanged. Rows already shown change only after the caller
        // refreshes them, for example through setFees.
        this.paid = paid;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates through DataBindingUtil, so the row's views come back as a typed binding.
        ItemPaymentFeesItemBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.item_payment_fees_item, parent, false);
        // The binding is stored in the holder so onBindViewHolder can get it back without another
        // inflate or lookup.
        BindingViewHolder vh = new BindingViewHolder(binding.getRoot());
        vh.setBinding(binding);
        return vh;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Holders always come from onCreateViewHolder, so these casts hold.
        BindingViewHolder vh = (BindingViewHolder) holder;
        ItemPaymentFeesItemBinding binding = (ItemPaymentFeesItemBinding) vh.getBinding();
        PaymentFeesBean fee = fees.get(position);
        // A null fee skips all updates, including the click listener.
        if (fee != null)
        {
            // Keeps only the text before the first space, e.g. "day time" -> "day". A value with
            // no space stays empty.
            String feeStateDate = "";
            if (!ListUtil.isEmpty(fee.getFeesStateDate()) && fee.getFeesStateDate().contains(" "))
                feeStateDate = fee.getFeesStateDate().split(" ")[0];

            String feeEndDate = "";
            if (!ListUtil.isEmpty(fee.getFeesEndDate()) && fee.getFeesEndDate().contains(" "))
                feeEndDate = fee.getFeesEndDate().split(" ")[0];

            // The range is appended only when both dates yield a part. Otherwise only the cost
            // name shows.
            if (ListUtil.isEmpty(feeStateDate) || ListUtil.isEmpty(feeEndDate))
                binding.tvCostName.setText(fee.getCostName());

            else
                binding.tvCostName.setText(fee.getCostName() + "(" + feeStateDate + "~" + feeEndDate + ")");

            // The total is always due plus late fee, e.g. due 100 and late fee 5 -> "105.00".
            // Unpaid rows also show the debt amount and always the late fee, even when it is 0.
            if (paid)
            {
                // A paid row mentions the late fee only when it is positive.
                if (fee.getLateFeeAmount() > 0)
                    binding.tvAmount.setText("本期费用合计" + amountFormat.format(fee.getDueAmount() + fee.getLateFeeAmount()) + "元, 含违约金" + amountFormat.format(fee.getLateFeeAmount()) + "元");

                else
                    binding.tvAmount.setText("本期费用合计" + amountFormat.format(fee.getDueAmount() + fee.getLateFeeAmount()) + "元");
            }

            else
                binding.tvAmount.setText("本期费用合计" + amountFormat.format(fee.getDueAmount() + fee.getLateFeeAmount()) + "元, 本期未交费用" + amountFormat.format(fee.getDebtsAmount()) + "元，含违约金" + amountFormat.format(fee.getLateFeeAmount()) + "元");

            // Set on every bind because holders are reused between paid and unpaid states.
            binding.ivSelect.setVisibility(paid ? View.GONE : View.VISIBLE);
            // The icon mirrors the fee's isSelect and is reset on every bind, so a recycled view
            // never keeps another fee's state.
            if (fee.isSelect())
                binding.ivSelect.setImageResource(R.mipmap.pay_select);

            else
                binding.ivSelect.setImageResource(R.mipmap.pay_no_select);

            // Clears any icon listener left on a reused view.
            binding.ivSelect.setOnClickListener(null);
            // A new listener is made on each bind. It reads the fees field when clicked, so a tap
            // after setFees passes the newest list even if the row was bound earlier.
            binding.llItem.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // This adapter never changes isSelect itself. The listener gets the full list.
                    if (listener != null)
                        listener.onSelect(fees);
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        // Before setFees is called, fees is null and the list shows no rows.
        return fees == null ? 0 : fees.size();
    }

    public void setFees(List<PaymentFeesBean> fees)
    {
        // Null becomes an empty list. Otherwise the caller's list is kept by reference, not
        // copied.
        this.fees = fees == null ? new ArrayList<PaymentFeesBean>() : fees;
        // Redraws every row, which also applies any earlier setPaid change.
        notifyDataSetChanged();
    }

    public interface OnPayClickListener
    {
        /**
         * Receives the same list object the adapter holds, so changes made to it there show on the
         * next bind.
         */
        void onSelect(List<PaymentFeesBean> fees);
    }
}
