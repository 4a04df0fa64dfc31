/*
 * Shows the prepaid balance of each fee item in a pull-to-refresh list. onCreateView creates the
 * binding and the adapter, then onActivityCreated attaches the refresh listener and runs the first
 * load. The first load reads the community, user and house from UserModel and keeps their IDs in
 * fields, and each pull-to-refresh reuses those stored IDs. Replies are parsed into PreBalanceBean
 * lists, given a placeholder row when empty, prefixed with a null entry and handed to the adapter.
 */
package app.payment.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FragmentPaymentBalanceBinding;
import http.HttpCallback;
import app.payment.PaymentBalanceAdapter;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.PreBalanceBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseFragment;

public class PaymentBalanceFragment extends BaseFragment
{

    private FragmentPaymentBalanceBinding binding;
    private PaymentBalanceAdapter adapter;
    /**
     * These three are set only by loadPaymentData, which stores communityId before the user and
     * house checks; if a check fails, the remaining IDs stay null and a refresh sends those
     * values.
     */
    private String communityId;
    private String roomId;
    private String custId;

    com.cjj.MaterialRefreshListener refreshListener = new com.cjj.MaterialRefreshListener()
    {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout)
        {
            // A pull sends the same request as the first load, using the stored IDs.
            loadBalanceList(custId, communityId, roomId);
        }

        @Override
        public void onfinish()
        {
            super.onfinish();
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The binding exists here because onCreateView runs before onActivityCreated.
        setupRefresh();
        loadPaymentData();
    }

    private void setupRefresh()
    {
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(refreshListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_balance, container, false);
        adapter = new PaymentBalanceAdapter(getContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    private void loadPaymentData()
    {
        UserModel model = new UserModel();
        CommunityBean community = model.loadCommunity();
        if (community == null)
        {
            showMsg("请先选择小区!");
            return;
        }
        // The community ID comes from the stored community, not from the house.
        communityId = community.getId();
        UserBean user = model.loadUserBean();
        if (user == null)
        {
            showMsg("异常操作!");
            return;
        }
        HousesBean house = model.loadHousesBean();
        if (house == null)
        {
            showMsg("请先选择房屋!");
            return;
        }
        roomId = house.getRoomID();
        custId = house.getCustID();
        loadBalanceList(custId, communityId, roomId);
    }

    private void loadBalanceList(String custId, String communityId, String roomId)
    {
        addRequest(HttpApi.getPreBalance(custId, communityId, roomId), new HttpCallback()
        {
            @Override
            protected void onResult(boolean isOk, Object data)
            {
                if (isOk)
                {
                    Gson gson = new Gson();
                    List<PreBalanceBean> list = gson.fromJson(data.toString(), new TypeToken<List<PreBalanceBean>>()
                    {
                    }.getType());
                    handleBalanceList(list);
                }
                else
                {
                    // A refused reply shows the "暂无" placeholder row before the server's message.
                    handleBalanceList(null);
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable ex, boolean isOnCallback, String msg)
            {
                // On failure the list keeps its earlier rows; onFinish still hides the progress
                // indicator.
                showMsg(msg);
            }

            @Override
            protected void onStart()
            {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish()
            {
                setProgressVisible(false);
                // Both refresh indicators are stopped after every request, so a pull never leaves
                // the layout spinning.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    private void handleBalanceList(List<PreBalanceBean> list)
    {
        // An empty or missing list becomes a single "暂无" row with value 0.00.
        if (list == null || list.size() == 0)
        {
            list = new ArrayList<>();
            PreBalanceBean bean = new PreBalanceBean();
            bean.setKey("暂无");
            bean.setValue(0.00);
            list.add(bean);
        }
        // A null is placed first, so the adapter always gets one more item than there are rows;
        // for example, two balances become [null, a, b].
        list.add(0, null);
        showBalance(list);
    }

    public void showBalance(List<PreBalanceBean> list)
    {
        adapter.setItems(list);
    }
}
