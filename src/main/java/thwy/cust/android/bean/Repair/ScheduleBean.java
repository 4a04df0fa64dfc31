/*
 * Holds one schedule step's handler name, time text and phone text.
 */
package thwy.cust.android.bean.Repair;

/**
 * 工单的一步处理进度: 处理人, 时间, 联系电话 (多个号码以逗号分隔).
 */
public class ScheduleBean {
    private String Name;
    private String Data;
    private String Phone;

    public String getName() {
        return Name;
    }

    public String getData() {
        return Data;
    }

    public String getPhone() {
        return Phone;
    }
}
