/*
 * Shows property beans in a RecyclerView using data-bound rows. Each row shows the bean's heading
 * and issue date, and a tap on the row passes that bean to the listener given to the constructor.
 * setProperties replaces the list and addProperties appends to it, and both refresh the whole
 * list.
 */
package app.property;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import databinding.ItemPropertyBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BindingViewHolder;
import thwy.cust.android.bean.Property.PropertyBean;

public class PropertyAdapter extends RecyclerView.Adapter
{
    private Context context;
    private List<PropertyBean> properties;
    private OnPropertyClickListener listener;

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        ItemPropertyBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.item_property, parent, false);
        BindingViewHolder vh = new BindingViewHolder(binding.getRoot());
        vh.setBinding(binding);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        BindingViewHolder vh = (BindingViewHolder) holder;
        ItemPropertyBinding binding = (ItemPropertyBinding) vh.getBinding();
        // The bean is final so the click listener below captures the one bound here. Rebinding the
        // row to another position installs a new listener.
        final PropertyBean property = properties.get(position);
        if (property != null)
        {
            binding.tvHeading.setText(property.getHeading());
            binding.tvIssueDate.setText(property.getIssueDate());

            binding.llItem.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onclick(property);
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        return properties == null ? 0 : properties.size();
    }

    public PropertyAdapter(Context context, OnPropertyClickListener listener)
    {
        this.context = context;
        this.listener = listener;
        this.properties = new ArrayList<>();
    }

    public void setProperties(List<PropertyBean> properties)
    {
        // The list passed in is kept by reference, and null becomes an empty list. Later calls to
        // addProperties therefore append into that same caller-owned list.
        this.properties = properties == null ? new ArrayList<PropertyBean>() : properties;
        notifyDataSetChanged();
    }

    public void addProperties(List<PropertyBean> properties)
    {
        // A null batch adds nothing but still triggers a full refresh.
        if (properties == null)
            properties = new ArrayList<>();

        this.properties.addAll(properties);
        notifyDataSetChanged();
    }

    public interface OnPropertyClickListener
    {
        void onclick(PropertyBean property);
    }
}
