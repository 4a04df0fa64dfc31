/*
 * Holds one static instance tied to the context that built it. A call with a different, non-null
 * context dismisses the old dialog and builds a new one. A null context before any instance exists
 * returns null.
 */
package util;

import android.app.ProgressDialog;
import android.content.Context;

/** One loading dialog at a time; getInstance(null) returns the one already made. */
public class LoadingDialogUtil {
    private static LoadingDialogUtil instance;
    private final Context context;
    private final ProgressDialog dialog;

    private LoadingDialogUtil(Context context) {
        this.context = context;
        dialog = new ProgressDialog(context);
        // The back key cannot close it, so only dismiss ends it.
        dialog.setCancelable(false);
    }

    public static LoadingDialogUtil getInstance(Context context) {
        // Contexts are compared by identity, so a new activity always gets its own dialog.
        if (context != null && (instance == null || instance.context != context)) {
            if (instance != null) {
                instance.dismiss();
            }
            instance = new LoadingDialogUtil(context);
        }
        return instance;
    }

    public void show(String msg) {
        dialog.setMessage(msg);
        dialog.show();
    }

    public void dismiss() {
        // The check lets dismiss be called when nothing is showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
