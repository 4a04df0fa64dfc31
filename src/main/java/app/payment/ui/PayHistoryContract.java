package app.payment.ui;

import java.util.List;

import thwy.cust.android.bean.Payment.PayMentHistoryBean;

/**
 * @interface 缴费历史
 */
public interface PayHistoryContract
{

    /**
     * @interface  视图层与controller的交互接口
     */
    interface PayHistoryView
    {
        /**
         * @function 设置起止日期与查询按钮
         */
        void initDatePickers();
        /**
         * @function 显示记录
         * @param list 记录列表
         */
         void showHistory(List<PayMentHistoryBean> list);
        /**
         * @function 设置记录列表
         */
        void initHistoryList();
        /**
         * @function 开启下拉刷新
         */
        void initRefresh();
        /**
         * @function 结束刷新
         */
        void finishRefresh();
        /**
         * @function 提示消息
         * @param msg 显示的消息
         */
        void showMsg(String msg);
        /**
         * @function 请求缴费历史
         */
        void requestHistory(String custId, String communityId, String roomId, String startDate, String endDate);
    }
    /**
     * @interface 页面加载实现Controller的代理接口
     */
    interface PayHistoryPresenter
    {
        /**
         * @function 当在活动中加载完成后
         */
        void onViewCreated();
        /**
         * @function 加载缴费历史界面
         * @param beginDate 开始日期
         * @param endDate 结束日期
         */
        void loadHistoryPage(String beginDate, String endDate);
        /**
         * @function 获取并处理缴费历史
         */
        void loadHistory();
        /**
         * 处理缴费历史
         * @param list 缴费历史列表
         */
        void handleHistory(List<PayMentHistoryBean> list);
    }
}
