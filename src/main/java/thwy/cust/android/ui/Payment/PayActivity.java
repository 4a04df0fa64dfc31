/*
 * Shows a payment subject and amount taken from the intent. The pay button sends one pay request
 * carrying the customer, room, cost, fees and hand ids plus that amount. A successful answer is
 * read as a JSON object and its State field is shown. A failed answer shows its text. Either way
 * the text appears both in the result view and as a toast.
 */
package thwy.cust.android.ui.Payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import io.reactivex.Observable;

import thwy.cust.android.R;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 支付: shows the subject and the amount handed over, pays them through the server and shows
 * the state of the payment it answers.
 */
public class PayActivity extends BaseActivity {
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_pay);
        final Intent intent = getIntent();
        // A missing Amount extra counts as 0, and 0 is still shown and sent.
        final double amount = intent.getDoubleExtra("Amount", 0);
        ((TextView) findViewById(R.id.tv_subject)).setText(intent.getStringExtra("Subject"));
        ((TextView) findViewById(R.id.tv_amount)).setText(getString(R.string.pay_amount, amount));
        resultText = findViewById(R.id.tv_result);
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is built anew on every tap, from the same extras and amount.
                pay(HttpApi.pay(extra(intent, "CustID"), extra(intent, "RoomID"), extra(intent, "CostID"),
                        extra(intent, "FeesID"), extra(intent, "HandID"), amount));
            }
        });
    }

    /** A missing extra is sent as "". */
    private static String extra(Intent intent, String name) {
        String value = intent.getStringExtra(name);
        // PaymentActivity puts CostID and HandID as empty strings; an extra that was never put
        // also reaches the server as an empty string rather than null.
        return value == null ? "" : value;
    }

    private void pay(Observable<String> request) {
        addRequest(request, new RequestCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                super.onResult(isSuccess, data);
                String answer = data.toString();
                if (isSuccess) {
                    // On success data must be a JSONObject or the cast throws; a missing State
                    // field gives an empty string through optString.
                    answer = ((JSONObject) data).optString("State");
                }
                resultText.setText(answer);
                showMsg(answer);
            }
        });
    }
}
