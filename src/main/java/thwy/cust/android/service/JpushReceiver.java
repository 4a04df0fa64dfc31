/*
 * Receives JPush broadcasts and branches on the intent action. Each broadcast first has its extras
 * dumped to the log by printBundle. Registration, connection and rich-push callbacks are only
 * logged. Custom messages go to processCommand. For notifications, the extra JSON is parsed into
 * JPushCommandBean with Gson. Only an opened notification leads to navigation: NEWS_COMMUNITY
 * opens PropertyActivity, and four incident commands open RepairDetailActivity with the incident
 * id from the payload.
 */
package thwy.cust.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;
import thwy.cust.android.bean.JPushCommandBean;
import thwy.cust.android.ui.RepairDetail.RepairDetailActivity;
import thwy.cust.android.ui.property.PropertyActivity;

//极光推送接收器
public class JpushReceiver extends BroadcastReceiver {
    /**
     * Log tag shared by every log line in this receiver.
     */
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The dump is logged before any branch, so handled and unhandled actions alike show their
        // extras.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        // Calling equals on the literal means a null action matches no branch and falls through to
        // the final else.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // The registration id is only logged here, not stored.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] " + "接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] " + "接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCommand(bundle);


        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] " + "接收到推送下来的通知");
            // Bundle.getInt returns 0 when the key is absent.
            int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] " + "接收到推送下来的通知的ID: " + notificationId);
            String jsonExtra = bundle.getString("cn.jpush.android.EXTRA");
            Log.d(TAG, "[MyReceiver] " + "接收到推送下来的额外内容: " + jsonExtra);
            try {
                // Building a JSONObject first checks that the extra is valid JSON; malformed text
                // throws JSONException, which is caught below before Gson runs.
                JSONObject jsonObject = new JSONObject(jsonExtra);
                // Gson returns null for a JSON null payload, hence the bean check.
                JPushCommandBean bean = new Gson().fromJson(jsonExtra, JPushCommandBean.class);
                if (bean != null) {
                    String command = bean.getCommand();
                    switch (command) {
                        case "INCIDENT_PROGRESS_NOTIFY":

                            break;
                        default:
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // The connection flag reads as false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            //打开自定义的Activity
            String jsonExtra = bundle.getString("cn.jpush.android.EXTRA");
            try {
                JSONObject json = new JSONObject(jsonExtra);
                // The TypeToken yields the same type as JPushCommandBean.class, so this parse
                // matches the one in the notification-received branch.
                Type type = new TypeToken<JPushCommandBean>() {
                }.getType();
                JPushCommandBean bean = new Gson().fromJson(jsonExtra, type);
                if (bean != null) {
                    String command = bean.getCommand();
                    switch (command) {
                        // Community news opens PropertyActivity without extras.
                        case "NEWS_COMMUNITY":
                        {
                            Intent pintent = new Intent();
                            pintent.setClass(context, PropertyActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                            // receiver context, which is not an Activity; CLEAR_TOP finishes
                            // activities above an existing instance so it comes to the front.
                            pintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(pintent);
                        }
                        break;
                        // Assignment, snatch, processing and end commands all share one branch
                        // that opens the repair detail screen.
                        case "INCIDENT_ASSIGN":
                        case "INCIDENT_SNATCH":
                        case "INCIDENT_PROCESSING":
                        case "INCIDENT_END":
                        {
                            Intent pintent = new Intent();
                            pintent.setClass(context, RepairDetailActivity.class);
                            pintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The incident id comes from the bean's incidentid field and is passed
                            // under the key incidentId.
                            pintent.putExtra("incidentId", bean.getIncidentid());
                            context.startActivity(pintent);
                        }
                        break;
                        default:
                            break;
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Actions not listed above are only logged.
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Builds a multi-line dump with one line per bundle key. The notification id and connection
     * flag use typed getters, because Bundle.getString returns null for non-String values. The
     * extra JSON is expanded to one line per field, all labelled with the outer key; for example,
     * {"command":"NEWS_COMMUNITY"} gives "key:cn.jpush.android.EXTRA, value: [command -
     * NEWS_COMMUNITY]".
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    // An empty extra adds no line, and the loop moves on to the next key.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed extra JSON is reported to Bugly as a handled exception; lines
                    // already appended stay in the dump.
                    CrashReport.postCatchedException(e);
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Dispatches a custom message's command parsed from the extra JSON; a null bean, a bean without
     * a command or a malformed extra does nothing.
     */
    private void processCommand(Bundle bundle) {
        String jsonExtra = bundle.getString("cn.jpush.android.EXTRA");
        Gson gson = new Gson();
        JPushCommandBean bean;
        try {
            // Only Gson parses here, so the catch is for Gson's JsonSyntaxException rather than
            // org.json's JSONException.
            bean = gson.fromJson(jsonExtra, JPushCommandBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        if (bean != null) {
            String command = bean.getCommand();
            switch (command) {
                case "INCIDENT_PROCESSING":

                    break;
                case "INCIDENT_END":

                    break;
                default:
                    break;

            }
        }
    }
}
