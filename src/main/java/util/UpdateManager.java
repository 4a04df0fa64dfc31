/*
 * Sends the new-version request through the activity's addRequest and reads the answer in an
 * HttpCallback. On success the data's text is parsed as JSON with the keys VersionCode,
 * VersionName and Url. Only a VersionCode above the installed package's versionCode opens the
 * dialog. The dialog's download button opens Url with a view intent.
 */
package util;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import http.HttpCallback;

import thwy.cust.android.R;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseActivity;

/** Asks the server for the newest version; when it is newer than this app, a dialog offers its download address. */
public class UpdateManager {
    private final BaseActivity activity;

    public UpdateManager(BaseActivity activity) {
        this.activity = activity;
    }

    public void checkUpdate() {
        activity.addRequest(HttpApi.getNewVersion(), new HttpCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                // The base callback's own onResult still runs before this check.
                super.onResult(isSuccess, data);
                // A failed request ends quietly, and no dialog appears.
                if (!isSuccess) {
                    return;
                }
                try {
                    JSONObject version = new JSONObject(data.toString());
                    // A VersionCode of 5 against an installed 4 shows the dialog; equal codes, or
                    // a lower one, do not.
                    if (version.getInt("VersionCode") > appVersionCode()) {
                        showUpdateDialog(version.getString("VersionName"), version.getString("Url"));
                    }
                } catch (JSONException | PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private int appVersionCode() throws PackageManager.NameNotFoundException {
        // Flag 0 asks for the basic package info, which is enough to read versionCode.
        return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
    }

    private void showUpdateDialog(String versionName, final String url) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(activity.getString(R.string.update_message, versionName, url))
                .setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_VIEW with the parsed address lets the system choose the app that
                        // opens it.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton(R.string.update_later, null)
                .show();
    }
}
