/*
 * Decides what the advance-payment tab requests and whether a payment may start, using the
 * community, user and house stored in UserModel. Each handle callback adds a placeholder at
 * position 0 of the server list before the view shows it. The subject and parking-number callbacks
 * also keep values from the first real entry: the fees end date, the standard ID and the hand ID.
 * A payment goes fetchPaymentCode, then the view's code request, then submitPayment, which checks
 * the code, the subject and the amount before goToPayment. requestPrestore rewrites the date texts
 * into dash form before the prestore query, and handlePrestoreList puts the sum of the amounts
 * into the input.
 */
package app.payment.ui;

import java.util.ArrayList;
import java.util.List;

import util.ListUtil;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.ParkingNumBean;
import thwy.cust.android.bean.Payment.PreSubjectKeyValueBean;
import thwy.cust.android.bean.Payment.Prestore;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class PrePaymentPresenterImpl implements PaymentContract.PrePaymentPresenter
{
    private PaymentContract.PrePaymentView view;
    private UserModel userModel;
    /**
     * handId is null until the parking numbers arrive, and "" when the server returns none; it is
     * passed through to PayActivity.
     */
    private String feesEndDate, handId;
    /**
     * Taken from the first real subject; an empty subject list leaves the earlier value in place.
     */
    private long stanId;

    public PrePaymentPresenterImpl(PaymentContract.PrePaymentView view)
    {
        this.view = view;
        userModel = new UserModel();
    }

    @Override
    public void initPage()
    {
        view.initAdapters();
        view.bindPayButton();
    }

    @Override
    public void loadPayData()
    {
        CommunityBean community = userModel.loadCommunity();
        if (community == null)
        {
            view.showMsg("请先选择小区!");
            return;
        }
        String commId = community.getId();
        UserBean user = userModel.loadUserBean();
        if (user == null)
        {
            view.showMsg("异常操作!");
            return;
        }
        HousesBean house = userModel.loadHousesBean();
        if (house == null)
        {
            view.showMsg("请先选择房屋!");
            return;
        }
        String roomId = house.getRoomID();
        String custId = house.getCustID();
        view.loadSubjects(commId, custId, roomId);
        view.loadParkingNumbers(commId, custId, roomId);
    }

    @Override
    public void submitPayment(Object item, String amount, String paymentCode)
    {
        if(paymentCode == null)
        {
            return;
        }
        // A code of "1" blocks prepayment; the message asks the user to pay outstanding arrears
        // first.
        if (paymentCode.equals("1"))
        {
            view.showMsg("缴清欠费后才能进行预缴");
            return;
        }
        if (item == null)
        {
            view.showMsg("请先选择费项!");
            return;
        }
        PreSubjectKeyValueBean costItem = (PreSubjectKeyValueBean) item;
        // The placeholder subject has value 0, so choosing it is refused in the same way as
        // choosing nothing.
        if (costItem.getValue() == 0)
        {
            view.showMsg("请先选择费项!");
            return;
        }
        if (ListUtil.isEmpty(amount))
        {
            view.showMsg("输入金额有误!");
            return;
        }
        // The subject's numeric value as text; for example 12 becomes "12".
        String costId = String.valueOf(costItem.getValue());
        String subject = costItem.getKey();
        if (userModel.loadUserBean() == null)
        {
            view.showMsg("数据异常!");
            return;
        }
        HousesBean house = userModel.loadHousesBean();
        if (house == null)
        {
            view.showMsg("请先选择房屋!");
            return;
        }
        String custId = house.getCustID();
        String roomId = house.getRoomID();
        // amount is the trimmed text; for example "100.5" becomes 100.5, and "." is refused.
        double payAmount;
        try
        {
            payAmount = Double.parseDouble(amount);
        }
        catch (NumberFormatException e)
        {
            view.showMsg("输入金额有误!");
            return;
        }
        view.goToPayment(custId, roomId, costId, subject, payAmount, handId);
    }

    @Override
    public void requestPrestore(PreSubjectKeyValueBean bean, String beginDate, String endDate)
    {
        HousesBean house = userModel.loadHousesBean();
        if (house == null)
        {
            view.showMsg("请选择预房屋");
            view.refreshPage();
            return;
        }
        if (bean == null)
        {
            view.showMsg("请选择预缴费项");
            view.refreshPage();
            return;
        }
        if (ListUtil.isEmpty(bean.getKey()))
        {
            view.showMsg("请选择预缴费项");
            view.refreshPage();
            return;
        }
        if (bean.getKey().equals("请选择预缴费项"))
        {
            view.showMsg("请选择预缴费项");
            view.refreshPage();
            return;
        }

        if (ListUtil.isEmpty(beginDate))
        {
            view.showMsg("请选择开始日期");
            view.refreshPage();
            return;
        }

        if (ListUtil.isEmpty(endDate))
        {
            view.showMsg("请选择结束日期");
            view.refreshPage();
            return;
        }

        // Text in the picker's pattern is cut at 年, 月 and 日 and joined with dashes, keeping the
        // digits as written, so a one-digit month stays one digit. Text without 年 is sent
        // unchanged.
        if (beginDate.contains("年") && endDate.contains("年"))
        {
            try
            {
                String[] begins = beginDate.split("年");
                String[] temp = begins[1].split("月");
                String[] ms = temp[1].split("日");
                beginDate = begins[0] + "-" + temp[0] + "-" + ms[0];
                String[] ends = endDate.split("年");
                temp = ends[1].split("月");
                ms = temp[1].split("日");
                endDate = ends[0] + "-" + temp[0] + "-" + ms[0];
            }
            catch (Exception e)
            {
                // After this message the query still goes out, with the dates as far as they were
                // converted before the exception.
                view.showMsg("数据异常");
            }
        }

        // The selected subject's value is sent as the cost ID, and the community ID comes from the
        // house.
        view.loadPrestoreList(house.getCustID(), house.getCommunityID(), house.getRoomID(), bean.getValue(), beginDate, endDate);
    }

    @Override
    public void handlePrestoreList(List<Prestore> list)
    {
        if (list == null)
        {
            list = new ArrayList<>();
        }
        // Sums in float; for example 50.5 and 49.5 give 100.0, and an empty list gives 0.
        float total = 0;
        for (Prestore s : list)
        {
            total += s.getAmount();
        }
        view.setAmount(total);
        // The null leading entry is added after the sum, so the loop never reads it.
        list.add(0, null);
        view.showPrestores(list);
    }

    @Override
    public void handleSubjects(List<PreSubjectKeyValueBean> input)
    {
        if (input == null)
        {
            input = new ArrayList<>();
        }
        PreSubjectKeyValueBean bean = new PreSubjectKeyValueBean();
        bean.setKey("请选择预缴费项");
        bean.setValue(0L);
        // The placeholder shifts the server entries to positions 1 onward, matching the spinner
        // positions used in showSubjects.
        input.add(0, bean);
        view.showSubjects(input);
        // A size above 1 means the server sent at least one subject; otherwise only feesEndDate is
        // reset.
        if (input.size() > 1)
        {
            feesEndDate = input.get(1).getFeesEndDate();
            stanId = input.get(1).getStanID();
        }
        else
        {
            feesEndDate = "";
        }
    }

    @Override
    public void handleParkingNumbers(List<ParkingNumBean> list)
    {
        if (list == null)
        {
            list = new ArrayList<>();
        }
        ParkingNumBean bean = new ParkingNumBean();
        bean.setParkName("请选择车位号");
        // ID "0" marks the parking placeholder, in the same way value 0 marks the subject
        // placeholder.
        bean.setParkID("0");
        list.add(0, bean);
        view.showParkingNumbers(list);
        if (list.size() > 1)
        {
            handId = list.get(1).getHandID();
        }
        else
        {
            handId = "";
        }
    }

    @Override
    public void fetchPaymentCode()
    {
        HousesBean houseBean = userModel.loadHousesBean();
        if (houseBean == null)
        {
            view.showMsg("请先选择房屋!");
            return;
        }
        String custId = houseBean.getCustID();
        // The community ID comes from the house here, while loadPayData uses the stored
        // community's ID.
        String commId = houseBean.getCommunityID();
        String roomId = houseBean.getRoomID();
        view.loadPaymentCode(custId, commId, roomId);
    }
}
