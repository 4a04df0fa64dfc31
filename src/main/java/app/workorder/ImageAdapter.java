/*
 * Shows an array of image URLs as a RecyclerView of data-bound image rows. Each row loads its
 * image with Picasso at a fixed size, with a loading placeholder. setImageUrls replaces the array
 * and refreshes every row.
 */
package app.workorder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import databinding.ItemImageBinding;

import util.ListUtil;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BindingViewHolder;

public class ImageAdapter extends RecyclerView.Adapter
{
    private Context context;
    private String[] imageUrls;

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        ItemImageBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.item_image, parent, false);
        BindingViewHolder vh = new BindingViewHolder(binding.getRoot());
        vh.setBinding(binding);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        BindingViewHolder vh = (BindingViewHolder) holder;
        ItemImageBinding binding = (ItemImageBinding) vh.getBinding();
        final String imageUrl = imageUrls[position];
        // A null or empty URL shows no image, also on a reused row.
        if (!ListUtil.isEmpty(imageUrl))
        {
            // Picasso loads asynchronously and scales the image to 320x240, showing the
            // placeholder until the load ends. Loading into the same ImageView replaces any
            // request still pending for it, so a reused row does not end up with an older image.
            Picasso.with(context).load(imageUrl)
                    .resize(320, 240)
                    .placeholder(R.mipmap.loading)
                    .into(binding.ivImage);
        }
        else
        {
            binding.ivImage.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount()
    {
        // Null and empty arrays both give 0, and setImageUrls already maps null to an empty array.
        return imageUrls != null && imageUrls.length != 0 ? imageUrls.length : 0;
    }

    public ImageAdapter(Context context)
    {
        this.context = context;
        this.imageUrls = new String[]{};
    }

    public void setImageUrls(String[] imageUrls)
    {
        this.imageUrls = imageUrls == null ? new String[]{} : imageUrls;
        notifyDataSetChanged();
    }
}
