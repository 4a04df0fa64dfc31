/*
 * Shows past payments in a plain list. Each row shows an amount and a date, and its order area is
 * rebuilt on every bind: one block per detail (a title followed by one inflated line per charged
 * subject), or a single 暂无数据 placeholder when there are no details. Rows reuse a view holder whose
 * fields ViewInjector fills from their @ViewInject ids. setBills replaces the shared list and
 * rebinds, and rows further down than any seen so far slide in with an animation.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import injector.ViewInjector;
import annotation.ViewInject;
import util.DateFormatter;
import util.DensityUtil;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.PayMentHistoryBean;

/**
 * @describe 缴费历史适配器
 */
public class PaymentHistoryAdapter extends BaseAdapter {

    private Context context;

    private List<PayMentHistoryBean> bills;

    /**
     * Holds the highest position animated so far and starts at 2. On the first pass, rows 0 to 2
     * appear without animation, and each later row animates only the first time the list reaches
     * past it; scrolling back up animates nothing.
     */
    private int lastPosition = 2;

    public PaymentHistoryAdapter(Context context) {
        this.context = context;
        bills = new ArrayList<>();
    }

    /**
     * Keeps the given list itself. A null list is allowed and makes getCount return zero.
     */
    public PaymentHistoryAdapter(Context context, List<PayMentHistoryBean> bills) {
        this.context = context;
        this.bills = bills;
    }

    @Override
    public int getCount() {
        return bills == null ? 0 : bills.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    public PayMentHistoryBean getBean(int position) {
        // Indexes without a bounds check and returns null only when the list is null.
        return bills == null ? null : bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        PaymentHistoryViewHolder holder;
        if (null == convertView) {
            holder = new PaymentHistoryViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_payment_history, null);
            // The injector fills the holder's annotated fields from the newly inflated view, so
            // each row view is injected once and later binds read the holder from its tag.
            ViewInjector.getInstance().inject(holder, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PaymentHistoryViewHolder) view.getTag();
        }
        PayMentHistoryBean item = bills.get(position);
        if (item != null) {
            holder.amountText.setText("缴费金额：" + item.getBillsAmount() + "元");
            holder.dateText.setText(item.getBillsDate());
            List<PayMentHistoryBean.HistoryDetail> list = item.getData();
            // Blocks from a recycled row are cleared first; otherwise they would pile up across
            // binds.
            holder.orderLayout.removeAllViews();
            if (list != null && list.size() > 0) {
                for (PayMentHistoryBean.HistoryDetail detail : list) {
                    holder.orderLayout.addView(buildDetailView(detail));
                }
            } else {
                holder.orderLayout.addView(buildEmptyView());
            }
        } else {
            // A null bill shows a zero amount and the current time in the given pattern, with an
            // empty order area.
            holder.orderLayout.removeAllViews();
            holder.amountText.setText("缴费金额：0元");
            holder.dateText.setText(DateFormatter.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        }
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, position > lastPosition ? R.anim.up_from_bottom : R.anim.down_from_top);
            view.startAnimation(animation);
            lastPosition = position;
        }
        return view;
    }

    private View buildEmptyView() {
        LinearLayoutCompat root = new LinearLayoutCompat(context);
        // Built in code: a full-width row holding a vertical wrapper with one 40dp-high text line
        // indented 20dp from the left. The size comes from getDimension, which is already in
        // pixels, hence COMPLEX_UNIT_PX.
        root.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        LinearLayoutCompat wrapper = new LinearLayoutCompat(context);
        wrapper.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        wrapper.setOrientation(LinearLayoutCompat.VERTICAL);
        AppCompatTextView titleText = new AppCompatTextView(context);
        LinearLayoutCompat.LayoutParams titleParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, (int) DensityUtil.dp2px(context, 40));
        titleParams.setMargins((int) DensityUtil.dp2px(context, 20), 0, 0, 0);
        titleText.setLayoutParams(titleParams);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        titleText.setTextColor(ContextCompat.getColor(context, R.color.mySubTitle));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_16));
        titleText.setText("暂无数据");
        wrapper.addView(titleText);
        root.addView(wrapper);
        return root;
    }

    private View buildDetailView(PayMentHistoryBean.HistoryDetail detail) {
        // Uses the same layout as the empty view, but with the detail's title in the red_d83538
        // color, followed by one subject line per content entry. A null or empty content list
        // gives the title alone.
        LinearLayoutCompat root = new LinearLayoutCompat(context);
        root.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        LinearLayoutCompat wrapper = new LinearLayoutCompat(context);
        wrapper.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        wrapper.setOrientation(LinearLayoutCompat.VERTICAL);
        AppCompatTextView titleText = new AppCompatTextView(context);
        LinearLayoutCompat.LayoutParams titleParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, (int) DensityUtil.dp2px(context, 40));
        titleParams.setMargins((int) DensityUtil.dp2px(context, 20), 0, 0, 0);
        titleText.setLayoutParams(titleParams);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        titleText.setTextColor(ContextCompat.getColor(context, R.color.red_d83538));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_16));
        titleText.setText(detail.getTitle());
        wrapper.addView(titleText);
        List<PayMentHistoryBean.SubjectDetail> details = detail.getContent();
        if (details != null && details.size() > 0) {
            for (PayMentHistoryBean.SubjectDetail sd : details) {
                wrapper.addView(buildSubjectView(sd));
            }
        }
        root.addView(wrapper);
        return root;
    }

    private View buildSubjectView(PayMentHistoryBean.SubjectDetail detail) {
        // Fills the money text from a format string resource with the charge amount first and the
        // bill type second, so the resource must take two arguments in that order.
        View root = LayoutInflater.from(context).inflate(R.layout.item_payment_history_item, null);
        AppCompatTextView subject = root.findViewById(R.id.tv_subject);
        AppCompatTextView money = root.findViewById(R.id.tv_subject_value);
        subject.setText(detail.getCostName());
        money.setText(String.format(context.getString(R.string.online_payment_pay_money_history), detail.getChargeAmount(), detail.getBillType()));
        return root;
    }

    public void setBills(List<PayMentHistoryBean> bills) {
        // A null list becomes an empty one, so getCount and getView keep working after this call.
        this.bills = bills == null ? new ArrayList<>() : bills;
        notifyDataSetChanged();
    }

    /**
     * The fields are set only by ViewInjector, from the resource ids in their annotations.
     */
    static final class PaymentHistoryViewHolder {
        @ViewInject(value = R.id.tv_all_amount)
        AppCompatTextView amountText;
        @ViewInject(value = R.id.tv_date)
        AppCompatTextView dateText;
        @ViewInject(value = R.id.ll_order)
        LinearLayoutCompat orderLayout;
    }
}
