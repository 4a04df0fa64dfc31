/*
 * Shows neighbour posts in a RecyclerView, one row each with title, user and date, and the agree
 * count. The adapter keeps its own copy of the list. setData replaces that copy and redraws every
 * row. Clicks go back through the NeighbourView callback given to the constructor, with a
 * whole-row click and an agree-count click sent separately.
 */
package km;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.Neighbour.NeighbourBean;

/**
 * Rows of neighbour posts: a click on a row opens it, a click on its agree count agrees with it.
 */
public class NeighbourAdapter extends RecyclerView.Adapter<NeighbourAdapter.Holder> {

    public interface NeighbourView {
        void onNotifyInfoClick(NotifyInfoBean model);

        void onNeighbourClick(NeighbourBean model);

        void onNoticeEmpty(String message);

        void onAgreeClick(NeighbourBean model, int position);
    }

    private final Context context;
    private final NeighbourView view;
    /**
     * Owned by the adapter; setData copies into it, so later changes to the caller's list do not
     * show until setData is called again.
     */
    private final List<NeighbourBean> list = new ArrayList<>();

    public NeighbourAdapter(Context context, NeighbourView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * A null list clears the rows rather than failing.
     */
    public void setData(List<NeighbourBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_neighbour, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final NeighbourBean model = list.get(position);
        holder.title.setText(model.getTitle());
        // The neighbour_user string takes two format arguments, the user name then the publish
        // date.
        holder.user.setText(context.getString(R.string.neighbour_user, model.getUserName(), model.getPubDate()));
        holder.agree.setText(context.getString(R.string.neighbour_agree, model.getAgreeCount()));
        // The accent colour shows the user has already agreed; otherwise the tab text colour is
        // used.
        holder.agree.setTextColor(context.getResources().getColor(model.getIsAgree() ? R.color.colorAccent : R.color.main_tab_text));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.onNeighbourClick(model);
            }
        });
        holder.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the one from binding, because rows
                // may have moved since. It can be RecyclerView.NO_POSITION (-1) if the row is
                // being removed.
                view.onAgreeClick(model, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView user;
        final TextView agree;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_neighbour_title);
            user = itemView.findViewById(R.id.tv_neighbour_user);
            agree = itemView.findViewById(R.id.tv_neighbour_agree);
        }
    }
}
