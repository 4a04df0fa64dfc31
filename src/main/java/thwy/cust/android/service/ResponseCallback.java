/*
 * Adapts xUtils callbacks to three hooks that subclasses override: onResult, onFailed and
 * onFinally. onSuccess parses the response's toString as JSON and reads a boolean Result, or
 * result when Result is absent. It then passes the data field's text to onResult or onFailed.
 * Network errors and cancellation reach onFailed with a message, and onFinished always ends in
 * onFinally.
 */
package thwy.cust.android.service;

import android.util.Log;

import com.tencent.bugly.crashreport.BuglyLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import thwy.cust.android.app.App;
import util.ListUtil;
import thwy.cust.android.R;

/**
 * 解析返回的 JSON，按 Result/result 字段分发到成功或失败回调
 */
public class ResponseCallback<ResultType> implements Callback.CommonCallback<ResultType> {

    /**
     * 请求成功时的回调方法
     *
     * @param response 请求返回的结果
     */
    @Override
    public void onSuccess(final ResultType response) {
        try {
            // A parse error, a missing data field or a non-boolean flag throws JSONException and
            // becomes a netErr failure; for example, {"Result":true,"data":{"id":1}} calls
            // onResult with "{"id":1}".
            final JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("Result")) {
                if (jsonObject.getBoolean("Result")) {
                    onResult(jsonObject.get("data").toString());
                } else {
                    onFailed(jsonObject.get("data").toString());
                }
            } else if (jsonObject.has("result")) {
                if (jsonObject.getBoolean("result")) {
                    onResult(jsonObject.get("data").toString());
                } else {
                    onFailed(jsonObject.get("data").toString());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("data", response.toString());
            BuglyLog.e("JSONException", e.getLocalizedMessage() + "");
            onFailed(App.getInstance().getString(R.string.netErr));
        }

    }

    /**
     * 访问网络时发生异常
     *
     * @param ex 异常，可能为 null
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Logging happens only when the message is non-empty, but onFailed runs either way.
        if (ex != null && !ListUtil.isEmpty(ex.getMessage())) {
            BuglyLog.e("netErr", ex.getLocalizedMessage() + "");
            Log.e("netErr", ex.getLocalizedMessage() + "");
        }

        onFailed(App.getInstance().getString(R.string.netErr));
    }

    /**
     * 用户主动取消网络请求
     *
     * @param cex 取消请求时异常记录
     */
    @Override
    public void onCancelled(Callback.CancelledException cex) {
        // Cancellation reports fixed text instead of the netErr string.
        onFailed("操作被取消...");
    }

    /**
     * 请求结束(成功,失败,取消)
     */
    @Override
    public void onFinished() {
        onFinally();
    }

    // 请求结束后调用
    protected void onFinally() {
    }

    // 返回成功时调用，参数为 data 字段内容
    protected void onResult(String msg) {
    }

    // 返回失败或请求出错时调用
    protected void onFailed(String msg) {
    }
}
