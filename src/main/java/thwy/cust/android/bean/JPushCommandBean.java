/*
 * Carries a push command name and an incident id from the notification extra.
 */
package thwy.cust.android.bean;

/**
 * 推送附加内容 (cn.jpush.android.EXTRA) 里的指令和工单号.
 */
public class JPushCommandBean {
    private String command;
    private String incidentid;

    /** Empty when the extra names no command, so that it matches no case of a switch. */
    public String getCommand() {
        return command == null ? "" : command;
    }

    public String getIncidentid() {
        // Null when the extra holds no incidentid; unlike getCommand there is no fallback here.
        return incidentid;
    }
}
