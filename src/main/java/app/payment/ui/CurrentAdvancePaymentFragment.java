/*
 * Provides the screen for the advance-payment tab: it sends HTTP requests through addRequest,
 * parses the JSON replies with Gson, and passes the results to PrePaymentPresenterImpl, which
 * validates them and decides what to show. onCreateView creates the binding. onActivityCreated
 * builds the presenter, whose initPage creates the adapters and binds the buttons. Each onResume
 * then reloads subjects and parking numbers. The pay button fetches a payment code, and the reply
 * feeds submitPayment with the spinner choice and the amount text; if accepted, goToPayment opens
 * PayActivity. The query button sends the subject and dates to requestPrestore, and the prestore
 * reply comes back as a summed amount and a list.
 */
package app.payment.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Locale;

import app.databinding.FragmentCurrentAdvancePaymentBinding;
import http.HttpCallback;
import util.DateFormatter;
import app.payment.ParkingNumberAdapter;
import app.payment.PreSubjectSpinnerAdapter;
import app.payment.PrestoreAdapter;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.ParkingNumBean;
import thwy.cust.android.bean.Payment.PreSubjectKeyValueBean;
import thwy.cust.android.bean.Payment.Prestore;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.Payment.PayActivity;
import thwy.cust.android.ui.PrePayMent.PrePayMentActivity;
import thwy.cust.android.view.DatePickDialogView;

public class CurrentAdvancePaymentFragment extends BaseFragment implements PaymentContract.PrePaymentView
{
    /**
     * Created in onCreateView; every other method uses it and relies on that having run.
     */
    private FragmentCurrentAdvancePaymentBinding binding;
    private PaymentContract.PrePaymentPresenter presenter;
    private PreSubjectSpinnerAdapter subjectAdapter;
    private ParkingNumberAdapter parkingAdapter;
    /**
     * Set by setAmount, but a submission re-reads the amount from the input text, so a sum the
     * user edits after a query is what gets paid.
     */
    private float amount;
    private PrestoreAdapter prestoreAdapter;
    /**
     * Holds the last code returned by the payment-code request and is passed into submitPayment.
     */
    private String paymentCode = null, payButtonHolder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // initPage calls initAdapters and bindPayButton. This way the adapters and the click
        // handler exist before onResume, which comes later, triggers loadPayData.
        presenter = new PrePaymentPresenterImpl(this);
        presenter.initPage();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The layout is not attached here because the fragment returns its root for the system to
        // attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_current_advance_payment, container, false);
        return binding.getRoot();
    }

    @Override
    public void bindPayButton()
    {
        binding.payButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Payment starts by asking the server for a code; the rest continues in
                // loadPaymentCode's callback.
                presenter.fetchPaymentCode();
            }
        });
        // The prestore period, as the history tab picks its dates: the presenter cuts the text at
        // 年, 月 and 日.
        binding.tvStartDate.setText(DateFormatter.getCurrentDate("yyyy年M月dd日"));
        binding.tvEndDate.setText(DateFormatter.getCurrentDate("yyyy年M月dd日"));
        View.OnClickListener pickDate = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The picker writes the picked date back into the tapped view in the same pattern,
                // so the presenter's split at 年, 月 and 日 still works.
                new DatePickDialogView(getActivity()).dateTimePickDialog((TextView) view, true, false, "yyyy年M月dd日").show();
            }
        };
        binding.tvStartDate.setOnClickListener(pickDate);
        binding.tvEndDate.setOnClickListener(pickDate);
        binding.btnQuery.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The selection may be the placeholder at position 0, or null with no adapter set;
                // the presenter refuses both.
                presenter.requestPrestore((PreSubjectKeyValueBean) binding.subjectSpinner.getSelectedItem(),
                        binding.tvStartDate.getText().toString(), binding.tvEndDate.getText().toString());
            }
        });
    }

    @Override
    public void goToPayment(String custId, String roomId, String costId, String subject, double amount, String handId)
    {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PayActivity.class);
        // SINGLE_TOP reuses a PayActivity already on top of the stack instead of starting another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Amount", amount);
        intent.putExtra("RoomID", roomId);
        intent.putExtra("CostID", costId);
        // No fee ID is sent for a prepayment, so this extra is always empty.
        intent.putExtra("FeesID", "");
        intent.putExtra("CustID", custId);
        intent.putExtra("Subject", subject);
        intent.putExtra("HandID", handId);
        startActivity(intent);

    }

    @Override
    public void initAdapters()
    {
        subjectAdapter = new PreSubjectSpinnerAdapter(getContext());
        parkingAdapter = new ParkingNumberAdapter(getContext());
        prestoreAdapter = new PrestoreAdapter(getContext());
        binding.prestoreList.setAdapter(prestoreAdapter);
    }

    @Override
    public void loadSubjects(String commId, String custId, String roomId)
    {
        // Both the refused reply and the failure pass null, so the presenter still adds its
        // placeholder and the spinner is filled.
        addRequest(HttpApi.getPreSubjects(commId, custId, roomId), new HttpCallback()
        {
            @Override
            protected void onResult(boolean isOk, Object data)
            {
                if (isOk)
                {
                    Gson gson = new Gson();
                    // The reply's string form must be a JSON array of subjects; a parse exception
                    // is not caught here.
                    List<PreSubjectKeyValueBean> list = gson.fromJson(data.toString(), new TypeToken<List<PreSubjectKeyValueBean>>()
                    {
                    }.getType());
                    presenter.handleSubjects(list);
                }
                else
                {
                    presenter.handleSubjects(null);
                }
            }

            @Override
            protected void onFailure(Throwable ex, boolean isOnCallback, String msg)
            {
                presenter.handleSubjects(null);
            }

            @Override
            protected void onStart()
            {
            }

            @Override
            protected void onFinish()
            {
            }
        });
    }


    @Override
    public void showSubjects(List<PreSubjectKeyValueBean> list)
    {
        subjectAdapter.setItems(list);
        binding.subjectSpinner.setAdapter(subjectAdapter);
        // The listener is set again on every call and reads the list passed in this time, whose
        // position 0 is the placeholder and matches the spinner positions.
        binding.subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                PreSubjectKeyValueBean item = list.get(position);
                // The parking-number row is shown only for the parking-space service fee subject
                // and is hidden for every other subject, including the placeholder.
                if (item.getKey().equals("车位物业服务费"))
                {
                    binding.parkingLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    binding.parkingLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
            }
        });
    }

    @Override
    public void showParkingNumbers(List<ParkingNumBean> list)
    {
        parkingAdapter.setItems(list);
        // The presenter has already put its "请选择车位号" placeholder at position 0.
        binding.parkingSpinner.setAdapter(parkingAdapter);
    }

    @Override
    public void loadPaymentCode(String custId, String commId, String roomId)
    {
        // HttpApi takes the customer ID first, which is also this method's order.
        addRequest(HttpApi.getPaymentCode(custId, commId, roomId), new HttpCallback()
        {
            @Override
            protected void onResult(boolean isOk, Object data)
            {
                if (isOk)
                {
                    paymentCode = data.toString();
                    // The subject and amount are read when the reply arrives, not when the button
                    // was pressed.
                    Object item = binding.subjectSpinner.getSelectedItem();
                    String amount = binding.amountInput.getText().toString().trim();
                    presenter.submitPayment(item, amount, paymentCode);
                }
                else
                {
                    // On a refused reply the server's data is shown as the message and no payment
                    // starts.
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable ex, boolean isOnCallback, String msg)
            {
                showMsg(msg);
            }

            @Override
            protected void onStart()
            {
            }

            @Override
            protected void onFinish()
            {
            }
        });
    }

    @Override
    public void loadPrestoreList(String custId, String commId, String roomId, long costId, String beginDate, String endDate)
    {
        // A refused reply without failure does nothing, so the list and amount keep their earlier
        // contents.
        addRequest(HttpApi.getPrestoreList(custId, commId, roomId, costId, beginDate, endDate), new HttpCallback()
        {
            @Override
            protected void onResult(boolean isOk, Object data)
            {
                if (isOk)
                {
                    Gson gson = new Gson();
                    List<Prestore> list = gson.fromJson(data.toString(), new TypeToken<List<Prestore>>()
                    {
                    }.getType());
                    presenter.handlePrestoreList(list);
                }
            }

            @Override
            protected void onFailure(Throwable ex, boolean isOnCallback, String msg)
            {
                showMsg(msg);
            }

            @Override
            protected void onStart()
            {
                ((PrePayMentActivity) getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onFinish()
            {
                ((PrePayMentActivity) getActivity()).setProgressVisible(false);
                // Runs after every prestore request, whether it succeeded or failed.
                refreshPage();
            }
        });
    }

    @Override
    public void setAmount(float value)
    {
        this.amount = value;
        // The period's sum is what 预缴 then prepays.
        binding.amountInput.setText(String.format(Locale.CHINA, "%.2f", value));
    }

    @Override
    public void refreshPage()
    {

    }

    @Override
    public void showPrestores(List<Prestore> list)
    {
        prestoreAdapter.setItems(list);
    }

    @Override
    public void loadParkingNumbers(String commId, String custId, String roomId)
    {
        // HttpApi takes the customer ID first, so the first two arguments are swapped relative to
        // this method's parameters.
        addRequest(HttpApi.getParkingNumbers(custId, commId, roomId), new HttpCallback()
        {
            @Override
            protected void onResult(boolean isOk, Object data)
            {
                if (isOk)
                {
                    Gson gson = new Gson();
                    List<ParkingNumBean> list = gson.fromJson(data.toString(), new TypeToken<List<ParkingNumBean>>()
                    {
                    }.getType());
                    presenter.handleParkingNumbers(list);
                }
                else
                {
                    // Even after an error, the presenter is given null so the spinner still shows
                    // its placeholder.
                    showMsg(data.toString());
                    presenter.handleParkingNumbers(null);
                }
            }

            @Override
            protected void onFailure(Throwable ex, boolean isOnCallback, String msg)
            {
                showMsg(msg);
                presenter.handleParkingNumbers(null);
            }

            @Override
            protected void onStart()
            {
            }

            @Override
            protected void onFinish()
            {
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, including a return from PayActivity, so subjects and parking
        // numbers reload and the spinners reset to the placeholder.
        presenter.loadPayData();
    }
}
