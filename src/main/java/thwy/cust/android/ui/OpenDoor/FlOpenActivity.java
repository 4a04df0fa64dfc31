/*
 * Door-opening screen that acts as the view of a DoorOpenPresenter: the presenter decides what to
 * do and calls back into this activity, which makes the requests and shows the results. Loaded
 * door cards return to the presenter through onOpenListLoaded, and a visitor code through
 * onVisitorQrCodeLoaded. The presenter in turn calls showOpenList, toQrCodeActivity or open. Every
 * request uses RequestCallback, so a loading dialog covers it and its failures are toasted.
 */
package thwy.cust.android.ui.OpenDoor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.door.presenter.DoorOpenPresenter;
import app.door.view.DoorOpenView;

import thwy.cust.android.R;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseActivity;

/** 开门: the user's door cards; opens a door through the server or shows the visitor QR code. */
public class FlOpenActivity extends BaseActivity implements DoorOpenView {
    private DoorOpenPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_fl_open);
        // The field is assigned before init, so any view callback made during init already finds
        // the presenter.
        presenter = new DoorOpenPresenter(this);
        presenter.init();
    }

    @Override
    public void showDialog() {
        // the presenter shows no dialog of its own; the door chooser is showOpenList
    }

    @Override
    public void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.open_door_title);
    }

    @Override
    public void initListener() {
        finishOnClick(R.id.tv_back);
        // The open, visitor and refresh buttons only forward to the presenter; whether to open at
        // once or show the door list is decided there.
        findViewById(R.id.btn_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openDoorOrShowList();
            }
        });
        findViewById(R.id.btn_visitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.showVisitorQRCode();
            }
        });
        findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onRefresh();
            }
        });
    }

    @Override
    public void getDoorCardList(String commID, String mobile) {
        // On success the answer text is parsed as a JSON array of OpenBean and passed back through
        // onOpenListLoaded. On failure only the message is shown and the presenter is not told.
        addRequest(HttpApi.getDoorCardList(commID, mobile), new RequestCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                super.onResult(isSuccess, data);
                if (!isSuccess) {
                    showMsg(data.toString());
                    return;
                }
                List<OpenBean> list = new Gson().fromJson(data.toString(), new TypeToken<List<OpenBean>>() {
                }.getType());
                presenter.onOpenListLoaded(list);
            }
        });
    }

    @Override
    public void getVisitorQRCode(String commID, String cardId, String personCode) {
        // The fourth argument is always an empty string. On success the raw answer text is handed
        // to the presenter as the code.
        addRequest(HttpApi.getVisitorQRCode(commID, cardId, personCode, ""), new RequestCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                super.onResult(isSuccess, data);
                if (isSuccess) {
                    presenter.onVisitorQrCodeLoaded(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }
        });
    }

    @Override
    public void showOpenList(final List<OpenBean> list) {
        // Each row is labelled with its door id at the same index as in list. Tapping the second
        // of doors A, B and C gives which = 1, which opens list.get(1), door B. An empty list
        // shows a dialog with no rows.
        String[] doors = new String[list.size()];
        for (int i = 0; i < doors.length; i++) {
            doors[i] = list.get(i).getDoorId();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.open_door_choose)
                .setItems(doors, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.openDoor(list.get(which));
                    }
                })
                .show();
    }

    @Override
    public void toQrCodeActivity(String qrCode) {
        Intent intent = new Intent();
        // With SINGLE_TOP, a QR screen already on top is not stacked a second time.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, QrCodeActivity.class);
        intent.putExtra("QrCode", qrCode);
        startActivity(intent);
    }

    @Override
    public void open(String doorId, String cardId) {
        // Success shows open_door_success and failure shows the answer text; the presenter is not
        // notified either way.
        addRequest(HttpApi.openDoor(doorId, cardId), new RequestCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                super.onResult(isSuccess, data);
                showMsg(isSuccess ? getString(R.string.open_door_success) : data.toString());
            }
        });
    }

    @Override
    public void getBluetoothOpenDoor(String blueId, String doorName, String personCode) {
        // Bluetooth opening runs from the main screen's popup (MainActivity.BleCallback)
    }
}
