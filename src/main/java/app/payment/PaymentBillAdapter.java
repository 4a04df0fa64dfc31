/*
 * Feeds an animated expandable list with bill data. Each group is a year whose header shows its
 * title with 年 and its due total, and each child is a month whose row holds its own RecyclerView
 * of fees. Callers pass the year list to setGroups, which replaces the shared groups list and
 * triggers a rebind; the count and view methods look beans up by position in that same list. Month
 * rows show and hide their fee list with a header tap, which is separate from the list's own group
 * expansion.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.databinding.BillItemBinding;
import app.databinding.BillTitleBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.AnimatedExpandableListView;
import thwy.cust.android.bean.Payment.PaymentFeesBean;
import thwy.cust.android.bean.Payment.PaymentFeesGroupBean;
import thwy.cust.android.bean.Payment.PaymentFeesItemBean;

public class PaymentBillAdapter extends AnimatedExpandableListView.AnimatedBaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<PaymentFeesGroupBean> groups;

    /**
     * Money is shown with at least one integer digit and exactly two decimals: 5 becomes 5.00 and
     * 1234.5 becomes 1234.50.
     */
    private DecimalFormat format;

    public PaymentBillAdapter(Context context) {
        format = new DecimalFormat("######0.00");
        this.context = context;
        inflater = LayoutInflater.from(context);
        groups = new ArrayList<>();
    }

    public List<PaymentFeesGroupBean> getGroups() {
        return groups;
    }

    /**
     * Keeps the caller's list itself, so later edits to it appear after the next rebind. A null
     * list makes getGroupCount and getRealChildrenCount report zero.
     */
    public void setGroups(List<PaymentFeesGroupBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Paired with getGroupId and getChildId, which return plain positions.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        BillTitleBinding binding;
        // A recycled header brings its binding in the view tag, so inflation happens once per
        // header view; the tag must hold a BillTitleBinding for the cast below.
        if (null == convertView) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_payment_title, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            view = convertView;
            binding = (BillTitleBinding) view.getTag();
        }
        // The arrow follows the expansion state the list passes in, not anything stored in the
        // bean.
        if (isExpanded) {
            binding.arrowImage.setImageResource(R.mipmap.group_select);
        } else {
            binding.arrowImage.setImageResource(R.mipmap.group_unselect);
        }
        // With a null bean the texts are not set, so a recycled view keeps the previous year's
        // text.
        PaymentFeesGroupBean group = groups.get(groupPosition);
        if (group != null) {
            binding.titleText.setText(group.getTitle() + "年");
            binding.sumText.setText("本年费用合计" + format.format(group.getDueAmountSum()) + "元");
        }
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        BillItemBinding binding;
        // Month rows use the same tag-held binding reuse as headers, here with BillItemBinding.
        if (null == convertView) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_payment_bill_item, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            view = convertView;
            binding = (BillItemBinding) view.getTag();
        }
        PaymentFeesGroupBean group = groups.get(groupPosition);
        if (group != null) {
            List<PaymentFeesItemBean> children = group.getList();
            // A missing or empty month list leaves the row unbound, so a recycled view keeps
            // whatever it last showed.
            if (children != null && children.size() > 0) {
                PaymentFeesItemBean child = children.get(childPosition);
                // A recycled row may have its fee list closed; it opens again, as the arrow shows.
                binding.feesList.setVisibility(View.VISIBLE);
                binding.arrowImage.setImageResource(R.mipmap.group_select);
                binding.titleText.setText(child.getTitle() + "月");
                binding.sumText.setText("本月费用合计" + format.format(child.getDueAmountSum()) + "元");
                // The tap only flips this row's fee list visibility and its arrow. Nothing is
                // saved in the bean, so the next bind of the row reopens it.
                binding.headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (binding.feesList.getVisibility() == View.VISIBLE) {
                            binding.feesList.setVisibility(View.GONE);
                            binding.arrowImage.setImageResource(R.mipmap.group_unselect);
                        } else {
                            binding.feesList.setVisibility(View.VISIBLE);
                            binding.arrowImage.setImageResource(R.mipmap.group_select);
                        }
                    }
                });
                // A new item adapter is built on every bind and replaces the one the recycled row
                // last held.
                final PaymentFeesItemAdapter adapter = new PaymentFeesItemAdapter(context, new PaymentFeesItemAdapter.OnPayClickListener() {
                    @Override
                    public void onSelect(List<PaymentFeesBean> children) {
                        boolean paid = true;
                        if (children != null) {
                            for (PaymentFeesBean bean : children) {
                                if (bean != null && !bean.isSelect()) {
                                    paid = false;
                                    break;
                                }
                            }
                        }
                    }
                });
                binding.feesList.setLayoutManager(new LinearLayoutManager(context));
                binding.feesList.setNestedScrollingEnabled(true);
                binding.feesList.setAdapter(adapter);
                // Copies the month's selected flag onto each of its fees before they are handed
                // over, so the fees show the month's state. This loop needs the month's fee list
                // to be non-null.
                for (int i = 0; i < child.getList().size(); i++) {
                    child.getList().get(i).setSelect(child.isSelect());
                }
                adapter.setPaid(true);
                adapter.setFees(child.getList());
            }
        }
        return view;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns zero for a missing group list, a null year or a null month list. A position out
        // of range still throws from List.get.
        if (groups != null) {
            PaymentFeesGroupBean group = groups.get(groupPosition);
            if (group != null) {
                List<PaymentFeesItemBean> children = group.getList();
                if (children != null) {
                    return children.size();
                }
            }
        }
        return 0;
    }

    @Override
    public int getGroupCount() {
        if (groups != null) {
            return groups.size();
        }
        return 0;
    }

    /**
     * Ids are plain positions, in line with hasStableIds returning true.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Looks the year up by index with no bounds check, and returns null only when the group list
     * is null.
     */
    public PaymentFeesGroupBean getGroupBean(int groupPosition) {
        if (groups != null) {
            return groups.get(groupPosition);
        }
        return null;
    }

    /**
     * Returns null when the list or the year is null or the year has no month list. Positions are
     * not range-checked.
     */
    public PaymentFeesItemBean getChildBean(int groupPosition, int childPosition) {
        if (groups != null) {
            PaymentFeesGroupBean parent = groups.get(groupPosition);
            if (parent != null) {
                List<PaymentFeesItemBean> children = parent.getList();
                if (children != null) {
                    return children.get(childPosition);
                }
            }
        }
        return null;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupBean(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildBean(groupPosition, childPosition);
    }

}
