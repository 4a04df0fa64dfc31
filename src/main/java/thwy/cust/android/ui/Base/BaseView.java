/*
 * Minimal view contract shared by BaseActivity and BaseFragment: a short message and the loading
 * indicator.
 */
package thwy.cust.android.ui.Base;

public interface BaseView {

    void showMsg(String msg);

    void setProgressVisible(boolean visible);
}
