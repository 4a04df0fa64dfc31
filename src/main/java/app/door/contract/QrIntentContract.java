package app.door.contract;

import android.content.Intent;

/**
 * @interface  二维码的Contract接口
 */
public interface QrIntentContract
{
    /**
     * @function 初始化QrCode
     */
    void onIntentReceived(Intent intent);
}
