/*
 * Fragment counterpart of BaseActivity, with the same request handling and with the toast and
 * loading dialog bound to the host activity. It adds a helper that requests a single permission.
 * requestPermission answers at once when the permission is already held; otherwise it stores the
 * consumer and asks the system. onRequestPermissionsResult passes the answer to that consumer and
 * then clears it. Only one consumer is kept, so a second request made before the first answer
 * replaces the first.
 */
package thwy.cust.android.ui.Base;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import http.HttpCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import util.LoadingDialogUtil;
import util.ToastUtil;

import thwy.cust.android.R;

public class BaseFragment extends Fragment implements BaseView {
    /**
     * Request code that marks this class's permission requests in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST = 0x100;
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * Consumer waiting for the system's answer; null when nothing is pending.
     */
    private Consumer<Boolean> permissionResult;

    /** Runs the request off the main thread; its callback runs on it until this fragment is destroyed. */
    public void addRequest(Observable<String> request, HttpCallback callback) {
        requests.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(callback));
    }

    @Override
    public void showMsg(String msg) {
        // getActivity() is null while the fragment is detached, so these helpers need an attached
        // fragment.
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) {
            LoadingDialogUtil.getInstance(getActivity()).show(getString(R.string.loading));
        } else {
            LoadingDialogUtil.getInstance(getActivity()).dismiss();
        }
    }

    /** Asks for the permission when it is not granted yet and hands the answer to result. */
    public void requestPermission(String permission, Consumer<Boolean> result) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
            answer(result, true);
        } else {
            permissionResult = result;
            // Fragment.requestPermissions routes the answer back to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{permission}, PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST && permissionResult != null) {
            // An empty grantResults, as happens when the request is interrupted, counts as denied.
            answer(permissionResult, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            // Cleared after answering, so a later stray result cannot call the same consumer
            // twice.
            permissionResult = null;
        }
    }

    private void answer(Consumer<Boolean> result, boolean granted) {
        try {
            // Consumer.accept may throw checked exceptions; they are logged under the tag
            // permission instead of being thrown on.
            result.accept(granted);
        } catch (Exception e) {
            Log.e("permission", e.toString());
        }
    }

    @Override
    public void onDestroy() {
        // Pending requests are disposed before the fragment goes away, so no callback reaches a
        // dead fragment.
        requests.dispose();
        super.onDestroy();
    }
}
