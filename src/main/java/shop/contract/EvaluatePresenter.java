/*
 * Declares the evaluation presenter: read an order from an Intent, submit ratings from a layout,
 * react to success.
 */
package shop.contract;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutCompat;

public interface EvaluatePresenter {
    void parseIntent(Intent intent);

    void submitEvaluation(LinearLayoutCompat llContent);

    void onSubmitSuccess();
}
