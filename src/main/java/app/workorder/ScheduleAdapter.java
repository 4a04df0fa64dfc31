/*
 * Lists schedule entries with a name and a data field, each with a call control. Tapping call
 * reads the entry's phone text. Text with commas goes to the listener split into an array, any
 * other non-empty text goes as one number, and empty text shows a toast instead. setSchedules
 * replaces the list and refreshes all rows.
 */
package app.workorder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import databinding.ItemScheduleBinding;

import util.ListUtil;
import util.ToastUtil;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BindingViewHolder;
import thwy.cust.android.bean.Repair.ScheduleBean;

public class ScheduleAdapter extends RecyclerView.Adapter
{
    private Context context;
    private List<ScheduleBean> schedules;
    private OnPhoneSelectListener listener;

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        ItemScheduleBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.item_schedule, parent, false);
        BindingViewHolder vh = new BindingViewHolder(binding.getRoot());
        vh.setBinding(binding);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        BindingViewHolder vh = (BindingViewHolder) holder;
        ItemScheduleBinding binding = (ItemScheduleBinding) vh.getBinding();
        // The bean is final, so the click handler reads its phone at tap time, not at bind time.
        final ScheduleBean schedule = schedules.get(position);
        if (schedule != null)
        {
            binding.tvName.setText(schedule.getName());
            binding.tvData.setText(schedule.getData());

            binding.llCall.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // String.split turns "123,456" into {"123","456"}. Trailing empty strings are
                    // dropped, but an empty middle entry such as the one in "123,,456" stays in
                    // the array.
                    if (!ListUtil.isEmpty(schedule.getPhone()))
                    {
                        // Several numbers are stored comma-separated
                        if (schedule.getPhone().contains(","))
                            listener.onclick(schedule.getPhone().split(","));

                        else
                            listener.onclick(schedule.getPhone());
                    }

                    else
                        ToastUtil.show(context, "该用户没有设置电话!");
                }
            });
        }
        // Applies the binding's pending changes now, before the row is laid out, rather than on
        // the next frame. It runs even when the bean is null.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount()
    {
        return schedules != null && schedules.size() != 0 ? schedules.size() : 0;
    }

    public ScheduleAdapter(Context context, OnPhoneSelectListener listener)
    {
        this.context = context;
        this.schedules = new ArrayList<>();
        this.listener = listener;
    }

    public void setSchedules(List<ScheduleBean> schedules)
    {
        this.schedules = schedules == null ? new ArrayList<ScheduleBean>() : schedules;
        notifyDataSetChanged();
    }

    public interface OnPhoneSelectListener
    {
        /**
         * There are two overloads: the array form receives the split multi-number text, and the
         * String form receives a single number.
         */
        void onclick(String[] phones);

        void onclick(String phone);
    }
}
