/*
 * Checks the chosen date range and the stored community, user and house before payment history is
 * fetched, then decides how the result is shown. It reads community, user and house from UserModel
 * on every load rather than keeping them. onViewCreated sets up the view; loadHistoryPage turns
 * the two date labels into numbers and calls view.requestHistory; the view's callback returns the
 * list through handleHistory.
 */
package app.payment.ui;

import java.util.List;

import util.ListUtil;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.PayMentHistoryBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class PaymentHistoryPresenterImpl implements PayHistoryContract.PayHistoryPresenter {
    private PayHistoryContract.PayHistoryView view;
    private UserModel model;

    /**
     * Parts of the last requested range; overwritten on each loadHistoryPage.
     */
    private int startYear, startMonth, startDay, endYear, endMonth, endDay;

    public PaymentHistoryPresenterImpl(PayHistoryContract.PayHistoryView view) {
        this.view = view;
        model = new UserModel();
    }

    @Override
    public void onViewCreated() {
        view.initDatePickers();
        view.initHistoryList();
        view.initRefresh();
    }

    /**
     * Checks community, user and house in that order. Each failure ends the refresh with finishRefresh
     * so the spinner does not stay stuck.
     */
    @Override
    public void loadHistoryPage(String startDate, String endDate) {
        CommunityBean community = model.loadCommunity();
        if (community == null) {
            view.showMsg("请先选择小区!");
            view.finishRefresh();
            return;
        }

        UserBean user = model.loadUserBean();
        if (user == null) {
            view.showMsg("异常操作!");
            view.finishRefresh();
            return;
        }

        HousesBean house = model.loadHousesBean();
        if (house == null) {
            view.showMsg("请先选择房屋!");
            view.finishRefresh();
            return;
        }

        // Customer and room come from the selected house, the community id from the selected
        // community.
        String custId = house.getCustID();
        String roomId = house.getRoomID();

        //解析时间
        String startY = startDate.substring(0, startDate.indexOf("年"));
        // The year is the text before 年; an empty year ends the load with a message.
        if (ListUtil.isEmpty(startY)) {
            view.showMsg("数据异常!");
            view.finishRefresh();
            return;
        }
        // The month is the text between 年 and 月, the day the text between 月 and 日.
        String startM = startDate.substring(startDate.indexOf("年") + 1, startDate.indexOf("月"));
        String startD = startDate.substring(startDate.indexOf("月") + 1, startDate.indexOf("日"));
        String endY = endDate.substring(0, endDate.indexOf("年"));
        if (ListUtil.isEmpty(startY)) {
            view.showMsg("数据异常!");
            view.finishRefresh();
            return;
        }
        String endM = endDate.substring(endDate.indexOf("年") + 1, endDate.indexOf("月"));
        String endD = endDate.substring(endDate.indexOf("月") + 1, endDate.indexOf("日"));

        // Any part that is not a whole number lands in the catch and ends the refresh with a
        // message.
        try{
            startYear = Integer.parseInt(startY);
            startMonth = Integer.parseInt(startM);
            startDay = Integer.parseInt(startD);
            endYear = Integer.parseInt(endY);
            endMonth = Integer.parseInt(endM);
            endDay = Integer.parseInt(endD);
        }catch (Exception ex) {
            view.showMsg("数据异常!");
            view.finishRefresh();
            return;
        }

        // Parsing to int drops leading zeros, so a day written as 07 is sent as 7; the start is
        // set to 00:00:00 and the end to 23:59:59 so both end days are covered in full.
        view.requestHistory(custId, community.getId(), roomId, startYear+"-"+startMonth+"-"+startDay+" 00:00:00",
                endYear+"-"+endMonth+"-"+endDay+" 23:59:59");
    }

    @Override
    public void handleHistory(List<PayMentHistoryBean> list) {
        // Null and empty both give the no-results message and leave the list as it was.
        if(list == null || list.size() == 0){
            view.showMsg("没有查询到相关的信息");
        }else {
            view.showHistory(list);
        }
    }

    @Override
    public void loadHistory() {
        // Only ends the refresh; no request is made here.
        view.finishRefresh();
    }
}
