/*
 * Bundles the home page's two lists, filled from outside.
 */
package thwy.cust.android.bean.News;

import java.util.List;

import thwy.cust.android.bean.Community.NotifyInfoBean;

/** The home page's notices (banner) and reminders (ticker). */
public class MainPageInfoBean {
    /**
     * Either list is null when absent, so callers check before iterating.
     */
    private List<NotifyInfoBean> Infos;
    private List<RemindBean> Remind;

    public List<NotifyInfoBean> getInfos() {
        return Infos;
    }

    public List<RemindBean> getRemind() {
        return Remind;
    }
}
