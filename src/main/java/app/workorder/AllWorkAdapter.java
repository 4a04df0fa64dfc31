/*
 * Lists work orders in a RecyclerView, one data-bound row each with content, date and a state
 * label. The state text picks the label's background, and a finished order instead shows whether
 * it has been evaluated. Taps pass the row's bean to an optional listener. The LayoutInflater is
 * created once in the constructor and reused by every onCreateViewHolder. setWorks replaces the
 * list and addWorks appends to it.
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

import databinding.ItemAllWorkItemBinding;

import util.ListUtil;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BindingViewHolder;
import thwy.cust.android.bean.Allwork.AllWorkBean;

public class AllWorkAdapter extends RecyclerView.Adapter
{
    private Context context;
    private LayoutInflater inflater;
    private List<AllWorkBean> works;
    private OnWorkClickListener listener;

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ItemAllWorkItemBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.item_all_work_item, parent, false);
        BindingViewHolder vh = new BindingViewHolder(binding.getRoot());
        vh.setBinding(binding);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        BindingViewHolder vh = (BindingViewHolder) holder;
        ItemAllWorkItemBinding binding = (ItemAllWorkItemBinding) vh.getBinding();
        final AllWorkBean work = works.get(position);
        if (work != null)
        {
            binding.tvContent.setText(work.getIncidentContent());
            String state = work.getState();
            // hasEvaluate only matters in the finished-state branch below, where 0 selects one
            // text and any other value selects the other.
            final int hasEvaluate = work.getHasEvaluate();

            // The raw state text is shown first, and only the finished case overwrites it.
            binding.tvState.setText(state);
            binding.tvDate.setText(work.getIncidentDate());
            // A switch on a null String throws NullPointerException, so no state takes the default.
            switch (state == null ? "" : state)
            {
                // The first two states and any unmatched state all share the underway background.
                case "已受理":
                    binding.tvState.setBackgroundResource(R.drawable.drawable_underway);
                    break;

                case "进行中":
                    binding.tvState.setBackgroundResource(R.drawable.drawable_underway);
                    break;

                case "待评价":
                    binding.tvState.setBackgroundResource(R.drawable.drawable_assess);
                    break;

                // For example, hasEvaluate 0 replaces the text with the not-evaluated label, while
                // 1 or 2 gives the evaluated label.
                case "完成":
                    binding.tvState.setBackgroundResource(R.drawable.drawable_complete);
                    if (hasEvaluate == 0)
                        binding.tvState.setText("未评价");

                    else
                        binding.tvState.setText("已评价");

                    break;

                case "取消":
                    binding.tvState.setBackgroundResource(R.drawable.drawable_cancel);
                    break;

                default:
                    binding.tvState.setBackgroundResource(R.drawable.drawable_underway);
                    break;
            }

            binding.llItem.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The listener may be null, in which case taps do nothing.
                    if (listener != null)
                        listener.onClick(work);
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        return ListUtil.isEmpty(works) ? 0 : works.size();
    }

    public AllWorkAdapter(Context context, OnWorkClickListener listener)
    {
        this.context = context;
        this.listener = listener;
        this.works = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void setWorks(List<AllWorkBean> works)
    {
        // Keeps the caller's list by reference, and null becomes an empty list.
        this.works = works == null ? new ArrayList<AllWorkBean>() : works;
        notifyDataSetChanged();
    }

    public void addWorks(List<AllWorkBean> works)
    {
        // A null batch appends nothing yet still refreshes all rows. The appended items go into
        // whatever list setWorks stored.
        if (works == null)
            works = new ArrayList<>();

        if (this.works == null)
            this.works = new ArrayList<>();

        this.works.addAll(works);
        notifyDataSetChanged();
    }

    public interface OnWorkClickListener
    {
        void onClick(AllWorkBean work);
    }
}
