/*
 * Holds one repair order. No setter or constructor sets its fields, so they are filled from
 * outside by reflection.
 */
package thwy.cust.android.bean.Allwork;

/**
 * 一条报修工单: 内容, 状态 (已受理/进行中/待评价/完成/取消), 是否已评价 (0 为未评价) 和报修时间.
 */
public class AllWorkBean {
    private String IncidentID;
    private String IncidentContent;
    private String State;
    /**
     * A primitive int, so a missing value reads as 0.
     */
    private int HasEvaluate;
    private String IncidentDate;

    public String getIncidentID() {
        return IncidentID;
    }

    public String getIncidentContent() {
        return IncidentContent;
    }

    public String getState() {
        return State;
    }

    public int getHasEvaluate() {
        return HasEvaluate;
    }

    public String getIncidentDate() {
        return IncidentDate;
    }
}
