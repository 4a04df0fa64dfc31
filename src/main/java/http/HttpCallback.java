/*
 * Turns one raw string response per request into calls on overridable hooks. onNext parses the
 * JSON and passes its Result flag and data to onResult. A parse error goes to onFailure with
 * networkError false. onError reports a network failure and then finishes. onFinish comes from
 * onComplete on the normal path, so subclasses override only the hooks they need.
 */
package http;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

import thwy.cust.android.R;
import thwy.cust.android.app.App;

/**
 * Reads the server's {"Result": true|false, "data": ...} answer: onStart when the request starts,
 * onResult with the flag and the data, onFailure when the request fails or the answer is not such
 * JSON, and onFinish at the end.
 */
public abstract class HttpCallback extends DisposableObserver<String> {

    @Override
    protected void onStart() {
    }

    @Override
    public void onNext(String response) {
        Object data;
        boolean isSuccess;
        try {
            JSONObject json = new JSONObject(response);
            isSuccess = json.getBoolean("Result");
            data = json.get("data");
        } catch (JSONException e) {
            onFailure(e, false, App.getInstance().getString(R.string.netErr));
            return;
        }
        onResult(isSuccess, data);
    }

    @Override
    public void onError(Throwable e) {
        // networkError is true so callers can tell a transport failure from a bad answer. onFinish
        // is called here because a stream that errors never reaches onComplete.
        onFailure(e, true, App.getInstance().getString(R.string.netErr));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    protected void onResult(boolean isSuccess, Object data) {
    }

    protected void onFailure(Throwable e, boolean networkError, String msg) {
    }

    protected void onFinish() {
    }
}
