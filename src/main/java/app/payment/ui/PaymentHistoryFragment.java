/*
 * Shows the payment history for a date range as the view half of a view–presenter pair.
 * onCreateView inflates the binding, then onActivityCreated builds PaymentHistoryPresenterImpl,
 * whose onViewCreated calls back into initDatePickers, initHistoryList and initRefresh. The query
 * button and pull-to-refresh both pass the two date labels' text to presenter.loadHistoryPage,
 * which checks it and calls requestHistory. The HTTP callback parses the JSON reply and hands the
 * list to presenter.handleHistory, which ends in showHistory or a message. The request's onFinish
 * calls finishRefresh, as does each early return in the presenter.
 */
package app.payment.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cjj.MaterialRefreshLayout;

import java.util.List;

import app.payment.PaymentHistoryAdapter;
import app.databinding.PaymentHistoryBinding;
import http.HttpCallback;
import com.google.gson.reflect.TypeToken;
import util.DateFormatter;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.PayMentHistoryBean;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.PrePayMent.PrePayMentActivity;
import thwy.cust.android.view.DatePickDialogView;

public class PaymentHistoryFragment extends BaseFragment implements PayHistoryContract.PayHistoryView{

    /**
     * Set in onCreateView; every other method reads views through it, so none of them may run
     * before the layout is inflated.
     */
    private PaymentHistoryBinding binding;
    private PaymentHistoryAdapter adapter;
    private PayHistoryContract.PayHistoryPresenter presenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here, after onCreateView, because onViewCreated immediately calls initDatePickers,
        // initHistoryList and initRefresh, and all three touch binding.
        presenter = new PaymentHistoryPresenterImpl(this);
        presenter.onViewCreated();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_history,container,false);
        return binding.getRoot();
    }


    @Override
    public void initDatePickers() {
        // Both labels start at today's date in the pattern the presenter later cuts apart at 年, 月
        // and 日, so any text written to these labels must keep those three markers.
        binding.tvStartDate.setText(DateFormatter.getCurrentDate("yyyy年M月dd日"));
        binding.tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickDialogView(getActivity()).dateTimePickDialog(binding.tvStartDate, true, false, "yyyy年M月dd日").show();
            }
        });

        binding.tvEndDate.setText(DateFormatter.getCurrentDate("yyyy年M月dd日"));
        binding.tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickDialogView(getActivity()).dateTimePickDialog(binding.tvEndDate, true, false, "yyyy年M月dd日").show();
            }
        });
        binding.btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the labels when clicked, so the dates the pickers last wrote are the ones
                // sent.
                presenter.loadHistoryPage(binding.tvStartDate.getText().toString(), binding.tvEndDate.getText().toString());
            }
        });
    }

    @Override
    public void initHistoryList() {
        // showHistory uses this adapter, so initHistoryList has to run before any result arrives.
        adapter = new PaymentHistoryAdapter(getContext());
        binding.historyList.setAdapter(adapter);
    }

    @Override
    public void requestHistory(String custId, String communityId, String roomId, String startDate, String endDate) {
        // The callback below drives the host activity's progress indicator and ends the
        // pull-to-refresh state.
        addRequest(HttpApi.getPaymentHistory(custId, communityId, roomId, startDate, endDate), new HttpCallback() {
            @Override
            protected void onResult(boolean success, Object object) {
                if (success) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // A successful payload is read as a JSON array of PayMentHistoryBean; the
                    // TypeToken keeps the generic element type that erasure would otherwise drop.
                    List<PayMentHistoryBean> data = gson.fromJson(object.toString(), new TypeToken<List<PayMentHistoryBean>>() {
                    }.getType());
                    // The presenter chooses between showing the list and an empty-result message.
                    presenter.handleHistory(data);
                } else {
                    showMsg(object.toString());
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean networkError, String responseString) {
                // Network or HTTP failures show the raw response text.
                showMsg(responseString);
            }

            @Override
            protected void onStart() {
                ((PrePayMentActivity) getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                ((PrePayMentActivity) getActivity()).setProgressVisible(false);
                // Runs after success and failure alike, so the refresh indicator stops after
                // either outcome.
                finishRefresh();
            }
        });
    }

    @Override
    public void showHistory(List<PayMentHistoryBean> list) {
        adapter.setBills(list);
    }

    @Override
    public void initRefresh() {
        // Pulling down reloads with the current date range, just like the query button.
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(refreshListener);
    }

    @Override
    public void finishRefresh() {
        binding.refreshLayout.finishRefresh();
    }

    /**
     * Only onRefresh does work; the load-more and finish hooks just defer to the base listener.
     */
    com.cjj.MaterialRefreshListener refreshListener = new com.cjj.MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            presenter.loadHistoryPage(binding.tvStartDate.getText().toString(), binding.tvEndDate.getText().toString());
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            super.onRefreshLoadMore(materialRefreshLayout);
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }
    };
}
