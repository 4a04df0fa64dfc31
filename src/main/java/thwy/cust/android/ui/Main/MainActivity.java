/*
 * Hosts the main screen, a three-page pager with a bottom tab bar and an open-door popup, and
 * serves as the View side of MainContract. onCreate builds the presenter through MainComponentImpl
 * and calls start, which calls back into initViewPager, initListener and switchTab. Tab clicks go
 * to the presenter's switchTab. The open-door button shows a popup whose two action buttons also
 * call into the presenter, which then drives the setters, navigation and request methods here.
 * Network results come back through HttpCallback subclasses that hand their data to the presenter,
 * and Bluetooth door results arrive through the inner BleCallback.
 */
package thwy.cust.android.ui.Main;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import adapter.FragmentAdapter;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.tw369.statusmanager.StatusBarUtil;

import app.databinding.ActivityMainBinding;

import design.DesignFragment;

import http.HttpCallback;

import app.index.IndexFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import js.ble.service.client.JsBleClient;

import util.DensityUtil;
import util.ListUtil;
import util.UpdateManager;

import thwy.cust.android.R;
import thwy.cust.android.app.SharedPrefs;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.service.BleClient;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.UserFragment.UserFragment;
import thwy.cust.android.ui.OpenDoor.FlOpenActivity;
import thwy.cust.android.ui.OpenDoor.QrCodeActivity;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements MainContract.View {
  /**
   * Generated binding for activity_main; every view access goes through it, so it is assigned
   * before the presenter starts.
   */
  private ActivityMainBinding binding;
  /**
   * Set once in onCreate; every listener and callback in this activity forwards to it.
   */
  private MainContract.Presenter presenter;
  /**
   * Inflated on the first showPopup and reused afterwards.
   */
  private View popupView;
  /**
   * Created on the first showPopup with its styling, then reused for every later open.
   */
  private PopupWindow popupWindow;

  @Override
  protected void onCreate(@Nullable
      Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initStatusBar();
    binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
    // The activity passes itself to MainModule as the view, so the presenter it gets back calls
    // straight into this activity. build throws IllegalStateException if any of the three setters
    // is skipped.
    presenter = MainComponentImpl.builder()
        .setAppComponent(getAppComponent())
        .setActivityModule(new ActivityModule(this))
        .setMainModule(new MainModule(this))
        .build()
        .getPresenter();
    // Must follow the binding assignment, because start immediately calls initViewPager and
    // initListener, which both use binding.
    presenter.start();
  }

  @Override
  public void initViewPager() {
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(IndexFragment.newInstance());
    fragments.add(DesignFragment.newInstance());
    fragments.add(UserFragment.newInstance());
    // Fragment order fixes the page indexes: 0 index, 1 design, 2 user. switchTab and the tab
    // listeners rely on these numbers.
    binding.viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
    // The limit equals the page count (3), so all pages stay alive once created instead of being
    // destroyed when off screen.
    binding.viewPager.setOffscreenPageLimit(fragments.size());
    binding.viewPager.setPagingEnabled(false);
  }

  @Override
  public void initListener() {
    // Each listener passes the index of the matching page. tvCommunity gets no listener here, so
    // its index is reached only through toCommunity.
    binding.tvIndex.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.switchTab(0);
      }
    });
    binding.tvDesign.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.switchTab(1);
      }
    });
    binding.tvUser.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.switchTab(2);
      }
    });
    // The open-door button opens the local popup instead of calling the presenter directly.
    binding.openDoor.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showPopup();
      }
    });
  }

  /**
   * On every call the three buttons are looked up again, relabelled, recoloured and given fresh
   * listeners, so repeated opens replace the old listeners. Each action dismisses the popup before
   * handing off to the presenter.
   */
  private void showPopup() {
    if (popupView == null) {
      popupView = LayoutInflater.from(this).inflate(R.layout.pop_select_camera, null);
    }
    if (popupWindow == null) {
      popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
          WindowManager.LayoutParams.MATCH_PARENT);
      popupWindow.setFocusable(true);
      // A non-null background together with setOutsideTouchable lets a tap outside the popup
      // content dismiss it.
      popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
      popupWindow.setAnimationStyle(R.style.pop_anim_style);
      popupWindow.setOutsideTouchable(true);
    }
    Button bleOpenButton = popupView.findViewById(R.id.btn_to_camera);
    Button qrOpenButton = popupView.findViewById(R.id.btn_to_select);
    Button cancelButton = popupView.findViewById(R.id.btn_cancel);
    bleOpenButton.setText("蓝牙开门");
    qrOpenButton.setText("二维码开门");
    bleOpenButton.setTextColor(ContextCompat.getColor(this, R.color.material_blue));
    qrOpenButton.setTextColor(ContextCompat.getColor(this, R.color.material_blue));
    cancelButton.setTextColor(ContextCompat.getColor(this, R.color.material_blue));
    // The button labelled for Bluetooth starts a BLE scan through the presenter; startBleScan
    // itself checks that Bluetooth is available first.
    popupView.findViewById(R.id.btn_to_camera).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
        presenter.startBleScan();
      }
    });
    // The button labelled for QR code calls openDoorByBle. Without a person code, that method
    // fetches the door card list first; otherwise it requests the visitor QR code directly.
    popupView.findViewById(R.id.btn_to_select).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
        presenter.openDoorByBle();
      }
    });
    popupView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });
    // With MATCH_PARENT in both directions, the popup covers the whole window whatever anchor and
    // offsets are used.
    popupWindow.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
  }

  @Override
  public void switchView(int index) {
    // Passing false jumps to the page without the smooth-scroll animation.
    binding.viewPager.setCurrentItem(index, false);
  }

  /**
   * Public entry for other screens to change tab through the presenter, so the tab icons and
   * status-bar mode update along with the page.
   */
  public void toCommunity(int index) {
    presenter.switchTab(index);
  }

  /**
   * setCompoundDrawables draws nothing without bounds, so the icon is given an explicit 30dp
   * square and placed above the tab text.
   */
  @Override
  public void setTvIndexDrawable(@DrawableRes int resId) {
    Drawable drawable = ContextCompat.getDrawable(this, resId);
    drawable.setBounds(0, 0, (int) DensityUtil.dp2px(this, 30),
        (int) DensityUtil.dp2px(this, 30));
    binding.tvIndex.setCompoundDrawables(null, drawable, null, null);
  }

  /**
   * Same 30dp top-icon sizing as setTvIndexDrawable, applied to the community tab.
   */
  @Override
  public void setTvCommunityDrawable(@DrawableRes int resId) {
    Drawable drawable = ContextCompat.getDrawable(this, resId);
    drawable.setBounds(0, 0, (int) DensityUtil.dp2px(this, 30),
        (int) DensityUtil.dp2px(this, 30));
    binding.tvCommunity.setCompoundDrawables(null, drawable, null, null);
  }

  /**
   * Same 30dp top-icon sizing, applied to the design tab.
   */
  @Override
  public void setTvDesignDrawable(@DrawableRes int resId) {
    Drawable drawable = ContextCompat.getDrawable(this, resId);
    drawable.setBounds(0, 0, (int) DensityUtil.dp2px(this, 30),
        (int) DensityUtil.dp2px(this, 30));
    binding.tvDesign.setCompoundDrawables(null, drawable, null, null);
  }

  /**
   * Same 30dp top-icon sizing, applied to the user tab.
   */
  @Override
  public void setTvUserDrawable(@DrawableRes int resId) {
    Drawable drawable = ContextCompat.getDrawable(this, resId);
    drawable.setBounds(0, 0, (int) DensityUtil.dp2px(this, 30),
        (int) DensityUtil.dp2px(this, 30));
    binding.tvUser.setCompoundDrawables(null, drawable, null, null);
  }

  /**
   * Called by checkLogin when no user is stored. finish removes this screen, so back from the
   * login screen does not return here.
   */
  @Override
  public void toLoginActivity() {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(MainActivity.this, LoginActivity.class);
    startActivity(intent);
    finish();
  }

  /**
   * Unlike toLoginActivity, this screen is not finished, so back returns to the main screen.
   */
  @Override
  public void toOpenDoorActivity() {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(MainActivity.this, FlOpenActivity.class);
    startActivity(intent);
  }

  @Override
  public void checkUpdate() {
    new UpdateManager(this).checkUpdate();
  }

  /**
   * If Bluetooth is off, this asks the user to enable it but does not wait for the answer. It goes
   * straight on to create and init the client, and returns null with a message when init fails.
   * connectBle checks for that null.
   */
  @Override
  public BleClient initOneKeyControl() {
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (!bluetoothAdapter.isEnabled()) {
      startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 0xf008);
    }
    // BleCallback is an inner class, so its door results can call this activity's showMsg and
    // setProgressVisible.
    BleClient bleclient = new BleCallback();
    if (!bleclient.init(this)) {
      showMsg("无法初始化蓝牙设备");
      return null;
    }
    return bleclient;
  }

  @Override
  public void setStatusBarLightMode(boolean isLight) {
    StatusBarUtil.setLightMode(this, isLight);
  }

  @Override
  public void getDoorCardList(String CommID, String OwnerTel) {
    // A successful response body is parsed as a JSON array of OpenBean. An unsuccessful result
    // passes null, so the presenter still goes on to request a QR code with whatever card it
    // already holds. onFailure only shows the message and does not call the presenter.
    addRequest(HttpApi.getDoorCardList(CommID, OwnerTel), new HttpCallback() {
      @Override
      protected void onResult(boolean isSuccess, Object data) {
        super.onResult(isSuccess, data);
        if (isSuccess) {
          List<OpenBean> openBeanList =
              new Gson().fromJson(data.toString(), new com.google.gson.reflect.TypeToken<List<OpenBean>>() {
              }.getType());
          presenter.onCardSelected(openBeanList);
        } else {
          presenter.onCardSelected(null);
        }
      }

      @Override
      protected void onFailure(Throwable e, boolean networkError, String message) {
        showMsg(message);
      }

      @Override
      protected void onStart() {
        // onStart and onFinish bracket the request, so the progress indicator is visible for
        // exactly its duration.
        setProgressVisible(true);
      }

      @Override
      protected void onFinish() {
        setProgressVisible(false);
      }
    });
  }

  @Override
  public void getVisitorQRCode(String CommID, String CardId, String PersonCode, String RoomId) {
    // A successful result's text is the QR code handed to showQrCode; an unsuccessful result's
    // text is shown to the user as the message.
    addRequest(HttpApi.getVisitorQRCode(CommID, CardId, PersonCode, RoomId),
        new HttpCallback() {
          @Override
          protected void onResult(boolean isSuccess, Object data) {
            super.onResult(isSuccess, data);
            if (isSuccess) {
              presenter.showQrCode(data.toString());
            } else {
              showMsg(data.toString());
            }
          }

          @Override
          protected void onFailure(Throwable e, boolean networkError, String message) {
            showMsg(message);
          }

          @Override
          protected void onStart() {
            setProgressVisible(true);
          }

          @Override
          protected void onFinish() {
            setProgressVisible(false);
          }
        });
  }

  /**
   * The code string travels to QrCodeActivity under the extra key QrCode.
   */
  @Override
  public void toQrCodeActivity(String qrCode) {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(MainActivity.this, QrCodeActivity.class);
    intent.putExtra("QrCode", qrCode);
    startActivity(intent);
  }

  /**
   * The presenter shows the progress indicator just before starting this scan.
   */
  @Override
  public void startJsScan() {
    JsBleClient.startScan();
  }

  /**
   * Same steps as initOneKeyControl, but with its own enable-request code. startBleScan uses it
   * when no client exists yet.
   */
  @Override
  public BleClient initBleApi() {
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (!bluetoothAdapter.isEnabled()) {
      startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 0x9);
    }
    BleClient bleclient = new BleCallback();
    if (!bleclient.init(this)) {
      showMsg("无法初始化蓝牙设备");
      return null;
    }
    return bleclient;
  }

  /**
   * Returns false with a message when the device has no adapter or the enable call fails. enable
   * only starts switching Bluetooth on, so true can be returned before the adapter is actually on.
   */
  @Override
  public boolean checkBleStatus() {
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (bluetoothAdapter == null) {
      showMsg("当前手机不支持蓝牙功能");
      return false;
    }
    boolean bleStateOn = bluetoothAdapter.isEnabled();//获取蓝牙打开状态
    if (!bleStateOn) {
      if (!bluetoothAdapter.enable()) {// 打开蓝牙
        showMsg("开启蓝牙功能失败,请手动开启后再进行该操作");
        return false;
      }
    }
    return true;
  }

  /**
   * Stores the mobile and a fresh random sequence, which the alias callback uses to recognise its
   * own reply. On the first run (flag unset) it sets the alias to the mobile and raises the flag.
   * Later runs only query the alias, and only when more than 2000 ms have passed since the stored
   * time. For example, stored 10000 and now 11500 gives 1500, so no query; now 12500 gives 2500,
   * so getAlias runs.
   */
  @Override
  public void checkJPush(String mobile) {
    if (JPushInterface.isPushStopped(getApplicationContext())) {
      JPushInterface.resumePush(getApplicationContext());
    }
    //异步操作，结果在OnJPushAliasCallBack中判断是否是设置的流水号，如果是就进行别名操作
    int jpushsequence = new Random().nextInt();
    // Saved before the alias call so the callback can compare the returned alias with this mobile.
    SharedPrefs.getInstance().setMobile(this.getApplication(), mobile);
    SharedPrefs.getInstance().setJpushSequence(jpushsequence);
    boolean isset = SharedPrefs.getInstance().isSetAlias();
    if (isset) {
      long timenow = System.currentTimeMillis();
      long time = SharedPrefs.getInstance().getTime();
      if (timenow - time > 2 * 1000) {
        Log.e("查看推送标签的状态", "001");
        JPushInterface.getAlias(getApplicationContext(), jpushsequence);//获取别名操作
      }
    } else {
      Log.e("查看推送标签的状态", "002");
      JPushInterface.setAlias(getApplicationContext(), jpushsequence, mobile);//设置别名
      SharedPrefs.getInstance().setIsSetAlias(true);//更新推送状态为真
    }
  }

  /**
   * Handles alias replies. Replies with a sequence other than the last stored one are ignored, and
   * errors are shown with their code. If the returned alias differs from the stored mobile, the
   * alias is set again with the same sequence, so that reply also passes the sequence check.
   */
  public class OnJPushAliasCallBack extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
      super.onAliasOperatorResult(context, jPushMessage);
      Log.e("查看推送相关信息", "00002");
      if (jPushMessage.getSequence() != SharedPrefs.getInstance().getJpushSequence())
        return;
      if (jPushMessage.getErrorCode() != 0) {
        showMsg("获取/设置推送别名时错误(" + jPushMessage.getErrorCode() + ")");
        Log.e("aliasErr", jPushMessage.getErrorCode() + "");
        return;
      }
      String alias = jPushMessage.getAlias();
      Log.e("alias", alias + "");
      String currentMobile = SharedPrefs.getInstance().getMobile(MainActivity.this.getApplication());//获取最新的电话号码
      // With no stored mobile there is nothing to compare against, so the alias is left as it is.
      if (ListUtil.isEmpty(currentMobile))
        return;
      if (!currentMobile.equals(alias)) {
        SharedPrefs.getInstance().setMobile(getApplication(), currentMobile);
        JPushInterface.setAlias(getApplicationContext(), jPushMessage.getSequence(), currentMobile);//重设别名
      }
    }
  }

  /**
   * Maps a door-open result: type 0 counts as success, any other value as failure. The messages
   * are posted to the main looper so they display even when the result arrives on another thread.
   */
  public class BleCallback extends BleClient {
    @Override
    public void onResult(int type) {
      setProgressVisible(false);
      Log.e("蓝牙回调参数", type + "");
      if (type == 0) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            showMsg("开门成功");
          }
        });
      } else {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            showMsg("开门失败,请重试");
          }
        });
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to this screen. A missing user clears user data and redirects to login.
    presenter.checkLogin();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 按下键盘上返回按钮
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      // Back sends the whole task to the background instead of finishing, so the main screen and
      // its pages stay alive; other keys keep the default handling.
      moveTaskToBack(true);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
