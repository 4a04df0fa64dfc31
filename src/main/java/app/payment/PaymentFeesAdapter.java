/*
 * Drives an animated expandable list for choosing fees, with three levels: years (groups), months
 * (children) and the fees inside each month, each carrying its own select flag. The year-header
 * checkboxes use GroupClickListener and the month checkboxes use ChildClickListener. These
 * listeners, toggleChild, selectAll and the nested PaymentFeesItemAdapter callback all change
 * flags in the shared groups list and then call notifyDataSetChanged, so every row rebinds from
 * the beans. A year toggle also runs through syncSelection, which carries the choice to earlier or
 * later years, and the clickable flag decides whether checkbox taps take effect.
 */
package app.payment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.Collator;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.databinding.FeesItemBinding;
import app.databinding.FeesTitleBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.AnimatedExpandableListView;
import thwy.cust.android.bean.Payment.PaymentFeesBean;
import thwy.cust.android.bean.Payment.PaymentFeesGroupBean;
import thwy.cust.android.bean.Payment.PaymentFeesItemBean;

public class PaymentFeesAdapter extends AnimatedExpandableListView.AnimatedBaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<PaymentFeesGroupBean> groups;

    private DecimalFormat format;

    /**
     * Year checkboxes read this flag when they are bound, while month checkboxes read it when
     * clicked. A change therefore reaches month rows at once but reaches year headers only after
     * they rebind.
     */
    private boolean clickable = true;

    public PaymentFeesAdapter(Context context) {
        this(context, null);
    }

    /**
     * A null list becomes an empty one, so the public constructor always starts with a non-null
     * list.
     */
    private PaymentFeesAdapter(Context context, List<PaymentFeesGroupBean> groups) {
        format = new DecimalFormat("######0.00");
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.groups = groups == null ? new ArrayList<>() : groups;
    }

    public List<PaymentFeesGroupBean> getGroups() {
        return groups;
    }

    /**
     * GroupClickListener also calls this to rebind after syncSelection. The caller's list is kept
     * itself, not copied.
     */
    public void setGroups(List<PaymentFeesGroupBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        FeesTitleBinding binding;
        if (null == convertView) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_payment_fees_title, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            view = convertView;
            binding = (FeesTitleBinding) view.getTag();
        }
        if (isExpanded) {
            binding.arrowImage.setImageResource(R.mipmap.group_select);
        } else {
            binding.arrowImage.setImageResource(R.mipmap.group_unselect);
        }
        PaymentFeesGroupBean group = groups.get(groupPosition);
        if (group != null) {
            binding.titleText.setText(group.getTitle() + "年");
            // Both totals use the two-decimal format. A due sum of 300 and debts of 120.5 read as
            // 本年费用合计300.00元, 本年未交费用120.50元.
            binding.sumText.setText("本年费用合计" + format.format(group.getDueAmountSum()) + "元, " +
                    "本年未交费用" + format.format(group.getDebtsAmountSum()) + "元");
            // The checkbox state comes only from the bean. Toggling is done by the click listener,
            // not a checked-change listener, so setting the state here does not feed back into the
            // model.
            binding.selectCheck.setChecked(group.isSelect());
            // The year checkbox gets a new listener, holding this group's position, only while
            // clickable; otherwise a recycled header's old listener is removed.
            binding.selectCheck.setOnClickListener(clickable ? new GroupClickListener(groupPosition) : null);
        }
        return view;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        FeesItemBinding binding;
        // Month rows reuse the FeesItemBinding stored in the view tag.
        if (null == convertView) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_payment_fees_title_item, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            view = convertView;
            binding = (FeesItemBinding) view.getTag();
        }
        PaymentFeesGroupBean group = groups.get(groupPosition);
        if (group != null) {
            List<PaymentFeesItemBean> children = group.getList();
            // A missing or empty month list leaves a recycled row showing its previous content.
            if (children != null && children.size() > 0) {
                PaymentFeesItemBean child = children.get(childPosition);
                binding.selectCheck.setChecked(child.isSelect());
                binding.arrowImage.setImageResource(R.mipmap.group_select);
                binding.titleText.setText(child.getTitle() + "月");
                binding.sumText.setText("本月费用合计" + format.format(child.getDueAmountSum()) + "元, " +
                        "本月未交费用" + format.format(child.getDebtsAmountSum()) + "元");
                // This only shows or hides the fee list locally. The state is not stored, so a
                // rebind leaves the list as the recycled view had it.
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
                // When the fee adapter reports its list, the month counts as fully chosen if no
                // non-null fee is unselected; a null or empty list also counts as fully chosen.
                final PaymentFeesItemAdapter adapter = new PaymentFeesItemAdapter(context, new PaymentFeesItemAdapter.OnPayClickListener() {
                    @Override
                    public void onSelect(List<PaymentFeesBean> list) {
                        boolean paid = true;
                        if (list != null) {
                            for (PaymentFeesBean bean : list) {
                                if (bean != null && !bean.isSelect()) {
                                    paid = false;
                                    break;
                                }
                            }
                        }
                        // If that result disagrees with the month checkbox, toggleChild flips the
                        // month, which resets each of its fees to the month's new flag and
                        // recomputes the year. For example, if the month is checked and one fee is
                        // unchecked, paid is false while the box is checked, so the whole month
                        // and all its fees become unchecked.
                        if ((paid && !binding.selectCheck.isChecked()) || (!paid && binding.selectCheck.isChecked())) {
                            // The positions were captured at bind time, so the callback acts on
                            // the month this row held when it was bound.
                            toggleChild(childPosition, groupPosition);
                        }
                    }
                });
                binding.feesList.setLayoutManager(new LinearLayoutManager(context));
                binding.feesList.setNestedScrollingEnabled(true);
                binding.feesList.setAdapter(adapter);
                adapter.setFees(child.getList());
                // Each bind installs a new position-bound listener, replacing the one the recycled
                // row carried.
                binding.selectCheck.setOnClickListener(new ChildClickListener(groupPosition, childPosition));
            }
        }
        return view;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns zero for a missing list, a null year or a null month list. An out-of-range
        // position still throws.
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
     * Ids are positions, matching hasStableIds.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public PaymentFeesGroupBean getGroupBean(int groupPosition) {
        if (groups != null) {
            return groups.get(groupPosition);
        }
        return null;
    }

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

    /**
     * 校正组件中的选中状态
     */
    private List<PaymentFeesGroupBean> syncSelection(PaymentFeesGroupBean parent, List<PaymentFeesGroupBean> parents) {
        // Compares each year's title with the toggled year's title using a China-locale Collator.
        // When the toggled year is now selected, every year sorting before it is selected along
        // with all its months and fees. When it is now deselected, every year sorting after it is
        // deselected in the same way. With titles 2019, 2020 and 2021, selecting 2020 also selects
        // 2019, and deselecting 2020 also deselects 2021. A comparison result of 0 changes
        // nothing. Returns the same list, or null if it was null.
        Collator collator = Collator.getInstance(Locale.CHINA);
        if (parents == null) {
            return null;
        }
        if (parent == null) {
            return parents;
        }
        for (int i = 0; i < parents.size(); i++) {
            PaymentFeesGroupBean p = parents.get(i);
            int result = collator.compare(p.getTitle(), parent.getTitle());
            boolean selected = parent.isSelect();
            List<PaymentFeesItemBean> children = p.getList();
            int childSize = children == null ? 0 : children.size();
            if (result < 0 && selected) {
                p.setSelect(true);
                for (int j = 0; j < childSize; j++) {
                    children.get(j).setSelect(true);
                    selectFees(children.get(j));
                }
            }
            if (result > 0 && !selected) {
                p.setSelect(false);
                for (int j = 0; j < childSize; j++) {
                    children.get(j).setSelect(false);
                    selectFees(children.get(j));
                }
            }
        }
        return parents;
    }

    /** Gives a month's fees the month's state. */
    private static void selectFees(PaymentFeesItemBean month) {
        // A month without a fee list is skipped. The month's own flag must be set first, because
        // the fees copy whatever it holds at call time.
        if (month.getList() != null) {
            for (PaymentFeesBean fee : month.getList()) {
                fee.setSelect(month.isSelect());
            }
        }
    }

    /**
     * Sets years, months and their fees. The rows are rebound even when the list is empty.
     */
    public void selectAll(boolean select) {
        // Months are set before their year, and each month's fees copy the month's new flag
        // through selectFees. Null years are skipped, and a year with no months still gets its own
        // flag.
        if (groups != null && groups.size() > 0) {
            for (PaymentFeesGroupBean group : groups) {
                if (group != null) {
                    List<PaymentFeesItemBean> children = group.getList();
                    if (children != null && children.size() > 0) {
                        for (PaymentFeesItemBean child : children) {
                            child.setSelect(select);
                            selectFees(child);
                        }
                    }
                    group.setSelect(select);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Does not rebind. Year headers that are already bound keep the listener they got until the
     * next notifyDataSetChanged.
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void toggleChild(int childPosition, int groupPosition) {
        // Flips one month, pushes the new flag down to its fees, then marks the year selected only
        // if every month is selected. For example, in a year with month A selected and month B
        // unselected, toggling B selects B and its fees and the year becomes selected; toggling A
        // afterwards clears the year. The year, its month list and each month must be non-null.
        List<PaymentFeesItemBean> children = groups.get(groupPosition).getList();
        PaymentFeesItemBean bean = children.get(childPosition);
        boolean select = bean.isSelect();
        bean.setSelect(!select);
        List<PaymentFeesBean> grandChildren = bean.getList();
        int grandChildrenNum = grandChildren == null ? 0 : grandChildren.size();
        for (int i = 0; i < grandChildrenNum; i++) {
            grandChildren.get(i).setSelect(bean.isSelect());
        }
        boolean all = true;
        int childrenNum = children.size();
        for (int i = 0; i < childrenNum; i++) {
            PaymentFeesItemBean bean2 = children.get(i);
            if (!bean2.isSelect()) {
                all = false;
            }
        }
        groups.get(groupPosition).setSelect(all);
        notifyDataSetChanged();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupBean(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildBean(groupPosition, childPosition);
    }

    /**
     * Captures the year position at bind time. An instance is attached only while clickable is
     * true.
     */
    class GroupClickListener implements View.OnClickListener {

        private int groupPosition;

        GroupClickListener(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            // Flips the year and copies the new flag to all its months and their fees.
            // syncSelection then spreads the flag to earlier or later years before setGroups
            // rebinds the list.
            PaymentFeesGroupBean group = groups.get(groupPosition);
            group.setSelect(!group.isSelect());
            List<PaymentFeesItemBean> children = group.getList();
            int len = children == null ? 0 : children.size();
            boolean select = group.isSelect();
            for (int jj = 0; jj < len; jj++) {
                PaymentFeesItemBean bean = children.get(jj);
                bean.setSelect(select);
                List<PaymentFeesBean> list = bean.getList();
                int len2 = list == null ? 0 : list.size();
                for (int i = 0; i < len2; i++) {
                    list.get(i).setSelect(bean.isSelect());
                }
            }
            // syncSelection returns this same list here, so setGroups in effect just triggers
            // notifyDataSetChanged.
            setGroups(syncSelection(group, groups));
        }

    }

    /**
     * Captures a month's position at bind time. The clickable flag is checked on each click rather
     * than at binding.
     */
    class ChildClickListener implements View.OnClickListener {

        private int groupPosition;

        private int childPosition;

        ChildClickListener(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            // Because clickable is read on each click, taps stop changing the model as soon as
            // setClickable(false) is called, even without a rebind.
            if (!clickable) {
                return;
            }
            toggleChild(childPosition, groupPosition);
        }
    }

}
