/*
 * Lists phone numbers as tappable rows in a RecyclerView, each using the dialog_phone data-bound
 * layout. A tap on a row with a number hands that number to the listener given to the constructor.
 * setPhones replaces the array and refreshes the list.
 */
package app.workorder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import databinding.DialogPhoneBinding;

import util.ListUtil;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BindingViewHolder;

public class PhoneAdapter extends RecyclerView.Adapter
{
    private Context context;
    private String[] phones;
    private OnPhoneClickListener listener;

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        DialogPhoneBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.dialog_phone, parent, false);
        BindingViewHolder vh = new BindingViewHolder(binding.getRoot());
        vh.setBinding(binding);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        BindingViewHolder vh = (BindingViewHolder) holder;
        DialogPhoneBinding binding = (DialogPhoneBinding) vh.getBinding();
        final String phone = phones[position];
        // A null or empty entry shows nothing and dials nothing, also on a reused row.
        if (!ListUtil.isEmpty(phone))
        {
            binding.tvPhone.setText(phone);
            // A new click listener is set on every bind, so a tap reports the number bound to this
            // position and not one left from the row's earlier use.
            binding.llPhone.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onclick(phone);
                }
            });
        }
        else
        {
            binding.tvPhone.setText("");
            binding.llPhone.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount()
    {
        // No null check is needed here, because the constructor and setPhones both keep phones
        // non-null and turn null input into an empty array.
        return phones.length;
    }

    public PhoneAdapter(Context context, OnPhoneClickListener listener)
    {
        this.context = context;
        this.listener = listener;
        this.phones = new String[]{};
    }

    public void setPhones(String[] phones)
    {
        // The array is kept by reference, so changes made to it afterwards show only after another
        // notify.
        this.phones = phones == null ? new String[]{} : phones;
        notifyDataSetChanged();
    }

    public interface OnPhoneClickListener
    {
        void onclick(String phone);
    }
}
