/*
 * Common base for screens. It runs network requests on the io scheduler with their callbacks on
 * the main thread, and collects every subscription in one CompositeDisposable that is disposed in
 * onDestroy. It also supplies toasts, the loading dialog, status bar styling and a back-button
 * helper. Its RequestCallback ties the dialog to a request's start and finish and toasts failures.
 */
package thwy.cust.android.ui.Base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.tw369.statusmanager.StatusBarUtil;

import http.HttpCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import util.LoadingDialogUtil;
import util.ToastUtil;

import thwy.cust.android.R;
import thwy.cust.android.app.App;

public class BaseActivity extends AppCompatActivity implements BaseView {
    /**
     * Every subscription made by addRequest. Once this is disposed in onDestroy, anything added
     * later is disposed at once.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    public AppComponent getAppComponent() {
        // The cast holds only when the manifest names App as the application class; otherwise it
        // throws ClassCastException.
        return ((App) getApplication()).getAppComponent();
    }

    public void initStatusBar() {
        initStatusBar(false);
    }

    public void initStatusBar(boolean lightMode) {
        StatusBarUtil.setLightMode(this, lightMode);
    }

    /** Runs the request off the main thread; its callback runs on it until this screen is destroyed. */
    public void addRequest(Observable<String> request, HttpCallback callback) {
        // subscribeWith returns the callback itself, which is why HttpCallback must also be a
        // Disposable for it to be added here.
        requests.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback));
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Called with true from RequestCallback.onStart and with false from its onFinish.
        if (visible) {
            LoadingDialogUtil.getInstance(this).show(getString(R.string.loading));
        } else {
            LoadingDialogUtil.getInstance(this).dismiss();
        }
    }

    /** A tap on the view closes this screen. */
    protected void finishOnClick(int viewId) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /** Shows the loading dialog while a request runs and its failure as a message. */
    protected abstract class RequestCallback extends HttpCallback {
        @Override
        protected void onStart() {
            setProgressVisible(true);
        }

        /**
         * Only the message is shown; the throwable and the networkError flag are not used.
         */
        @Override
        protected void onFailure(Throwable e, boolean networkError, String msg) {
            showMsg(msg);
        }

        /**
         * Hides the dialog that onStart opened.
         */
        @Override
        protected void onFinish() {
            setProgressVisible(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending request callbacks from running on a
        // screen that is being torn down.
        requests.dispose();
        super.onDestroy();
    }
}
