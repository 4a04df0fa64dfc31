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
         * @function 显示正在载入提示
         */
        void showLoading();
        /**
         * @function 显示记录
         * @param list 记录列表
         */
         void showHistory(List<PayMentHistoryBean> list);
        /**
         * @function 关闭正在载入提示
         */
        void hideLoading();
        /**
         * @function 显示无记录提示
         */
        void showEmpty();
        /**
         * @function 隐藏无记录提示
         */
        void hideEmpty();
        /**
         * @function 提示消息
         * @param msg 显示的消息
         */
        void showMsg(String msg);
        /**
         * @function 将列表元素中的缴费历史显示完全
         */
        void showHistoryItem(String attachName , String subject ,String amount ,String handName ,String payTime);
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
