/*
 * Drives the main screen: it sets up pages and tabs, keeps tab icons and status-bar mode in step,
 * checks login and runs the open-door flows. The QR flow runs openDoorByBle, then the view's
 * getDoorCardList, whose result calls onCardSelected. That stores the first card and its person
 * code and calls requestVisitorQrCode, and the view's result then calls showQrCode.
 * selectedOpenBean and personCode persist, so later openDoorByBle calls skip the card list.
 * connectBle and startBleScan share one lazily created BleClient, created by whichever runs first.
 */
package thwy.cust.android.ui.Main;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import util.ListUtil;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.BleClient;

public class MainPresenter implements MainContract.Presenter {

  private MainContract.View view;
  private UserModel userModel;
  /**
   * Loaded once in start and read only by refreshDoorCards; the door methods reload the community
   * themselves.
   */
  private CommunityBean community;
  private BleClient bleClient;
  private List<String> bleAddresses;

  private List<OpenBean> doorCards;
  private OpenBean selectedOpenBean;
  /**
   * Starts empty, which makes the first openDoorByBle fetch the door card list.
   */
  private String personCode = "";


  @Inject
  public MainPresenter(MainContract.View view, UserModel userModel) {
    this.view = view;
    this.userModel = userModel;
  }

  @Override
  public void start() {
    // The pager must exist before switchTab, because switchTab ends in switchView on that pager.
    view.initViewPager();
    view.initListener();
    switchTab(0);
    community = userModel.loadCommunity();
    view.checkUpdate();
    UserBean user = userModel.loadUserBean();
    // Push alias setup is skipped without a stored user; checkLogin on resume then sends the user
    // to login.
    if (user != null)
      view.checkJPush(user.getMobile());
  }

  /**
   * Uses the community cached by start. Nothing is requested when the user or that community is
   * null.
   */
  public void refreshDoorCards() {
    UserBean user = userModel.loadUserBean();
    if (user != null && community != null)
      view.getDoorCardList(community.getCommID(), user.getMobile());
  }

  /**
   * Marks one tab as pressed and the rest as normal. The status bar is light only for indexes 2
   * and 3, and index 3 looks the same as 2. The community icon is normal in every case. Any index,
   * even one outside 0 to 3, is still passed to switchView; in that case the icons stay unchanged.
   */
  @Override
  public void switchTab(int index) {
    switch (index) {
      case 0:
        view.setTvIndexDrawable(R.mipmap.main_index_pressed);
        view.setTvCommunityDrawable(R.mipmap.main_lease_nomal);
        view.setTvDesignDrawable(R.mipmap.main_shopping_nomal);
        view.setTvUserDrawable(R.mipmap.main_user_nomal);
        view.setStatusBarLightMode(false);
        break;
      case 1:
        view.setTvIndexDrawable(R.mipmap.main_index_nomal);
        view.setTvCommunityDrawable(R.mipmap.main_lease_nomal);
        view.setTvDesignDrawable(R.mipmap.main_shopping_pressed);
        view.setTvUserDrawable(R.mipmap.main_user_nomal);
        view.setStatusBarLightMode(false);
        break;
      case 2:
        view.setTvIndexDrawable(R.mipmap.main_index_nomal);
        view.setTvCommunityDrawable(R.mipmap.main_lease_nomal);
        view.setTvDesignDrawable(R.mipmap.main_shopping_nomal);
        view.setTvUserDrawable(R.mipmap.main_user_pressed);
        view.setStatusBarLightMode(true);
        break;
      case 3:
        view.setTvIndexDrawable(R.mipmap.main_index_nomal);
        view.setTvCommunityDrawable(R.mipmap.main_lease_nomal);
        view.setTvDesignDrawable(R.mipmap.main_shopping_nomal);
        view.setTvUserDrawable(R.mipmap.main_user_pressed);
        view.setStatusBarLightMode(true);
        break;
      default:
        break;
    }
    view.switchView(index);
  }

  @Override
  public void checkLogin() {
    UserBean userBean = userModel.loadUserBean();
    if (userBean == null) {
      // Clears any leftover user data before redirecting, so the login screen starts from nothing.
      userModel.deleteAllUser();
      view.showMsg("请先登录");
      view.toLoginActivity();
    }
  }

  @Override
  public void connectBle() {
    // The target list is rebuilt on every call, while the client is created only once.
    bleAddresses = new ArrayList<>();
    bleAddresses.add("38:d2:69:c2:7f:13");
    if (bleClient == null)
      bleClient = view.initOneKeyControl();
    // The progress indicator is shown only when connect reports true; a client that could not be
    // initialized connects nothing.
    if (bleClient != null && bleClient.connect(bleAddresses))
      view.setProgressVisible(true);
  }

  @Override
  public void startBleScan() {
    // When Bluetooth is unavailable nothing happens here; checkBleStatus has already shown the
    // reason.
    if (view.checkBleStatus()) {
      // The scan answers through the BLE client, so it is set up first.
      if (bleClient == null)
        bleClient = view.initBleApi();
      view.setProgressVisible(true);
      view.startJsScan();
    }
  }

  @Override
  public void openDoorByBle() {
    if (ListUtil.isEmpty(personCode)) { //点击开门,由于身份码为空,要先去获取身份码
      UserBean user = userModel.loadUserBean();
      CommunityBean community = userModel.loadCommunity();
      // Without a stored user or community nothing is requested and no message is shown.
      if (user != null && community != null)
        view.getDoorCardList(community.getCommID(), user.getMobile());
    } else //已经有了身份码,直接去获取二维码
      requestVisitorQrCode();
  }

  /**
   * The selected card id and the person code are sent only when both are non-empty; otherwise both
   * go as empty strings. For example, a card id with an empty person code produces a request with
   * "" and "". A missing house shows a message; a missing community with a house present does
   * nothing.
   */
  @Override
  public void requestVisitorQrCode() {
    CommunityBean community = userModel.loadCommunity();
    HousesBean house = userModel.loadHousesBean();
    String cardId;
    if (selectedOpenBean != null && !ListUtil.isEmpty(selectedOpenBean.getCardId()))
      cardId = selectedOpenBean.getCardId();
     else
      cardId = "";

    if (house != null && community != null) {
      String roomId = house.getRoomID();


      if (!ListUtil.isEmpty(cardId) && !ListUtil.isEmpty(personCode))
        view.getVisitorQRCode(community.getCommID(), cardId, personCode, roomId);
      else
        view.getVisitorQRCode(community.getCommID(), "", "", roomId);

    } else if (house == null)
      view.showMsg("该小区没有绑定房屋");
  }

  /**
   * Selects the first card but leaves personCode untouched, unlike onCardSelected.
   */
  @Override
  public void setOpenBeans(List<OpenBean> openBeans) {
    if (openBeans == null)
      openBeans = new ArrayList<>();
    if (openBeans.size() > 0)
      selectedOpenBean = openBeans.get(0);
  }

  @Override
  public void onCardSelected(List<OpenBean> cards) {
    // A null or empty list keeps the earlier selection and person code, and the QR code is still
    // requested with them.
    if (cards != null && cards.size() > 0) {
      selectedOpenBean = cards.get(0);
      personCode = cards.get(0).getPersonCode();
    }
    requestVisitorQrCode();
  }

  @Override
  public void showQrCode(String qrCode) {
    // An empty code is dropped silently, without a message.
    if (!ListUtil.isEmpty(qrCode))
      view.toQrCodeActivity(qrCode);
  }
}
