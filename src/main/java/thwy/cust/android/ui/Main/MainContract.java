/*
 * Declares both halves of the main screen's model-view-presenter split. View lists the work
 * MainActivity does on request: tab icons, paging, navigation, network requests, Bluetooth setup
 * and push alias. Presenter lists the entry points the activity calls on user actions and on
 * network results.
 */
package thwy.cust.android.ui.Main;

import android.support.annotation.DrawableRes;

import java.util.List;

import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.service.BleClient;
import thwy.cust.android.ui.Base.BaseView;

/**
 * View is implemented by MainActivity and Presenter by MainPresenter. The presenter drives every
 * view call.
 */
public interface MainContract {

	interface View extends BaseView {

    void initViewPager();

    void initListener();

    /**
     * 切换到对应索引的fragment
     */
    void switchView(int index);

    void setTvIndexDrawable(@DrawableRes int resId);

    void setTvCommunityDrawable(@DrawableRes int resId);

    void setTvDesignDrawable(@DrawableRes int resId);

    void setTvUserDrawable(@DrawableRes int resId);

    void toLoginActivity();

    void toOpenDoorActivity();

    void checkUpdate();

    /**
     * Returns null when the BLE client cannot be initialized.
     */
    BleClient initOneKeyControl();

    void setStatusBarLightMode(boolean isLight);

    void getDoorCardList(String CommID, String OwnerTel);

    void getVisitorQRCode(String CommID, String CardId, String PersonCode, String RoomId);

    void toQrCodeActivity(String qrCode);

    void startJsScan();

    BleClient initBleApi();

    /**
     * False means Bluetooth is missing or could not be switched on; the implementation has already
     * shown a message in that case.
     */
    boolean checkBleStatus();

    void checkJPush(String mobile);
  }

	/**
	 * Empty interface with no members; MainModule implements it.
	 */
	interface Marker {
	}

	interface Presenter {

    void start();

    void checkLogin();

    void connectBle();

    void startBleScan();

    void openDoorByBle();

    void requestVisitorQrCode();

    /**
     * A null list is treated as empty and leaves the current selection as it is.
     */
    void setOpenBeans(List<OpenBean> cardList);

    void onCardSelected(List<OpenBean> cards);

    void showQrCode(String qrCode);

    void switchTab(int index);
  }

}
