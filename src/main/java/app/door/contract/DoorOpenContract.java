package app.door.contract;

import java.util.List;

import thwy.cust.android.bean.OpenDoor.OpenBean;

/**
 * @interface  开门的Contract接口
 */
public interface DoorOpenContract
{
    /**
     * @function 初始化
     */
    void init();
    /**
     * @function 刷新界面
     */
    void onRefresh();
    /**
     * @function 加载设备列表
     */
    void loadDoorCards();
    /**
     * @function 展示设备列表或开门
     */
    void openDoorOrShowList();
    /**
     * @function 显示访客二维码
     */
    void showVisitorQRCode();
    /**
     * @function 跳转二维码页面
     */
    void onVisitorQrCodeLoaded(String data);
    /**
     * @function 在列表加载后
     */
    void onOpenListLoaded(List<OpenBean> list);
    /**
     * @function 开门
     */
    void openDoor(OpenBean openBean);
    /**
     * @function 展示设备列表或开门
     */
    void openDoorFromList();
}
