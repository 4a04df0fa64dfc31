/*
 * Pairs the advance-payment view with its presenter: the view sends the network requests and fills
 * the widgets, and the presenter validates input and decides what to request or show. Requests are
 * started through the view's load methods, and their results come back to the presenter's handle
 * methods or to submitPayment, with null passed on failure.
 */
package app.payment.ui;

import java.util.List;

import thwy.cust.android.bean.Payment.ParkingNumBean;
import thwy.cust.android.bean.Payment.PreSubjectKeyValueBean;
import thwy.cust.android.bean.Payment.Prestore;

public interface PaymentContract
{
    interface PrePaymentView
    {
        /**
         * initAdapters and bindPayButton are run by initPage and must come before any show method,
         * which fills the adapters they create.
         */
        void initAdapters();
        void bindPayButton();
        void loadSubjects(String commId, String custId, String roomId);
        void showSubjects(List<PreSubjectKeyValueBean> list);
        void setAmount(float amount);
        void refreshPage();
        void showParkingNumbers(List<ParkingNumBean> list);
        void loadParkingNumbers(String commId, String custId, String roomId);
        void loadPaymentCode(String custId, String commId, String roomId);
        void loadPrestoreList(String custId, String commId, String roomId, long costId, String beginDate, String endDate);
        void showPrestores(List<Prestore> list);
        void goToPayment(String custId, String roomId, String costId, String subject, double amount, String handId);
        void showMsg(String msg);
    }

    interface PrePaymentPresenter
    {
        void initPage();
        void loadPayData();
        void handleSubjects(List<PreSubjectKeyValueBean> list);
        void requestPrestore(PreSubjectKeyValueBean bean, String beginDate, String endDate);
        void handlePrestoreList(List<Prestore> list);
        void handleParkingNumbers(List<ParkingNumBean> list);
        void fetchPaymentCode();
        /**
         * item is the subject spinner's selection; the implementation casts it to
         * PreSubjectKeyValueBean.
         */
        void submitPayment(Object item, String amount, String paymentCode);
    }
}
