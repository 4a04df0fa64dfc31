/*
 * Shows the visitor code as a QR image. The launching intent is handed to QrIntentPresenter, which
 * drives this screen through the QrCodeView methods for the title, the back button and the bitmap.
 */
package thwy.cust.android.ui.OpenDoor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.door.presenter.QrIntentPresenter;
import app.door.view.QrCodeView;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/** 访客二维码: shows the code handed over in the "QrCode" extra as a QR image. */
public class QrCodeActivity extends BaseActivity implements QrCodeView {
    private ImageView qrCodeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_qr_code);
        // The image view is looked up before the presenter runs, because the presenter may call
        // setImageBitmap during onIntentReceived.
        qrCodeImage = findViewById(R.id.iv_qrcode);
        new QrIntentPresenter(this).onIntentReceived(getIntent());
    }

    @Override
    public void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.qr_code_title);
    }

    @Override
    public void initListener() {
        finishOnClick(R.id.tv_back);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        qrCodeImage.setImageBitmap(bitmap);
    }
}
