package app.door.view;

import java.util.List;

import thwy.cust.android.bean.OpenDoor.OpenBean;

/**
 * @interface 开门页面的View接口
 */
public interface DoorOpenView
{
    /**
     * @function 弹出对话框
     */
    void showDialog();

    /**
     * Called from the presenter's init, before initListener and before any device list is
     * requested. The action bar and listeners exist before any list or open result arrives.
     */
    void initActionBar();
    /**
     * @function 按钮监听函数
     */
    void initListener();
    /**
     * @function 显示消息
     * @param msg 消息
     */
    void showMsg(String msg);
    /**
     * 调用接口获取用户的设备列表的API
     * @param commID 社区号
     * @param mobile 手机号码
     */
    void getDoorCardList(String commID,String mobile);
    /**
     * 调用接口获取访客二维码的API
     * @param commID 社区号
     * @param cardId 门禁卡号
     * @param personCode 人员编码
     */
    void getVisitorQRCode(String commID , String cardId , String personCode);
    /**
     * 显示门禁列表
     * @param list 门禁列表的数据
     */
    void showOpenList(List<OpenBean> list);
    /**
     * 跳转二维码页面
     */
    void toQrCodeActivity(String qrCode);
    /**
     * 开门
     */
    void open(String doorId,String cardId);
    /**
     * 蓝牙开门
     */
    void getBluetoothOpenDoor(String blueId,String doorName,String personCode);

}
