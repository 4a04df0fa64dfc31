/*
 * Holds a repair's content, image addresses and schedule steps.
 */
package thwy.cust.android.bean.Repair;

import java.util.List;

/**
 * 报修详情: 内容, 图片地址和处理进度.
 */
public class RepairDetailBean {
    private String IncidentContent;
    /**
     * A plain array that is null when no images came.
     */
    private String[] Images;
    private List<ScheduleBean> Schedules;

    public String getIncidentContent() {
        return IncidentContent;
    }

    public String[] getImages() {
        return Images;
    }

    public List<ScheduleBean> getSchedules() {
        return Schedules;
    }
}
