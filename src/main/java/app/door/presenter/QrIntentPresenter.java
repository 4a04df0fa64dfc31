/*
 * Reads the "QrCode" extra from the launching intent, encodes it with QrCodeEncoder into a bitmap
 * for the view, then sets up the view's action bar and listeners.
 */
package app.door.presenter;

import android.content.Intent;

import com.google.zxing.WriterException;

import app.door.contract.QrIntentContract;
import app.door.view.QrCodeView;
import util.ListUtil;
import app.util.QrCodeEncoder;

/**
 * @class QrCode的实现类
 */
public class QrIntentPresenter implements QrIntentContract
{
    private QrCodeView view;

    private String qrCode;

    public QrIntentPresenter(QrCodeView view)
    {
        this.view = view;
    }

    @Override
    public void onIntentReceived(Intent intent)
    {
        qrCode = intent.getStringExtra("QrCode");
        if (!ListUtil.isEmpty(qrCode))
        {
            try
            {
                view.setImageBitmap(QrCodeEncoder.encode(qrCode));
            }
            catch (WriterException e)
            {
                // An encoding failure is only logged; the action bar and listeners are still set
                // up, and no image is shown.
                e.printStackTrace();
            }
        }
        view.initActionBar();
        view.initListener();
    }
}
