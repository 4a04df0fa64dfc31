/*
 * Handles JPush alias and tag operation results. An alias result counts only if its sequence
 * matches the one stored in SharedPrefs and its error code is 0. It then records the time and
 * alias. If a stored mobile differs from the alias, it sets the alias to the mobile again under a
 * new random sequence, so the next result is checked against that sequence. Tag results are
 * logged, and those with sequence 10 show a dialog of alias and tags.
 */
package thwy.cust.android.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import java.util.Random;
import java.util.Set;

import util.ListUtil;
import thwy.cust.android.app.App;
import thwy.cust.android.app.SharedPrefs;
import thwy.cust.android.ui.Notify.NotifyActivity;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // Results carrying another sequence belong to a different request and are ignored, so they
        // cannot overwrite the stored alias or time.
        if (jPushMessage.getSequence() != SharedPrefs.getInstance().getJpushSequence()) {
            return;
        }
        if (jPushMessage.getErrorCode() != 0) {
            Log.e("aliasErr", jPushMessage.getErrorCode() + "");
            return;
        }
        SharedPrefs.getInstance().setTime(System.currentTimeMillis());
        String alias = jPushMessage.getAlias();
        Log.e("alias", alias);
        SharedPrefs.getInstance().setAlias(alias);

        String mobile = SharedPrefs.getInstance().getMobile(App.getInstance());
        // Without a stored mobile, the reported alias is kept as is.
        if (ListUtil.isEmpty(mobile)) {
            return;
        }
        if (!mobile.equals(alias)) {
            // nextInt may return any int, negative included; the stored sequence is what the next
            // callback is compared against.
            int sequence = new Random().nextInt();
            SharedPrefs.getInstance().setMobile(App.getInstance(), mobile);
            // The alias is set again to the stored mobile, under a new sequence this receiver accepts.
            SharedPrefs.getInstance().setJpushSequence(sequence);
            JPushInterface.setAlias(context, sequence, mobile);
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        Log.e("查看推送相关信息", ":" + jPushMessage.getErrorCode() + ":" + jPushMessage.getSequence() + ":" + jPushMessage.getTags());

        Set<String> tags = jPushMessage.getTags();
        Log.e("TagsCount", tags.size() + "");
        // Tags are joined with a trailing separator; for example, tags a and b give "a : b : ".
        StringBuilder allTags = new StringBuilder();
        for (String tag : tags) {
            allTags.append(tag);
            allTags.append(" : ");
        }

        // Only tag operations issued with sequence 10 show the dialog, and it is built on
        // NotifyActivity.instance.
        if (jPushMessage.getSequence() == 10) {
            AlertDialog.Builder builder = new AlertDialog.Builder(NotifyActivity.instance);
            builder.setMessage("Alias:" + SharedPrefs.getInstance().getAlias() + "TAGS:" + allTags);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    builder.create().dismiss();
                }
            });

            builder.create().show();

        }

    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }


}
