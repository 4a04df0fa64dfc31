/*
 * Screen driven by QrIntentPresenter, which sets it up and gives it the encoded code image.
 */
package app.door.view;

import android.graphics.Bitmap;

/**
 * @class QrCode的view接口
 */
public interface QrCodeView
{
    void initActionBar();

    void initListener();

    void setImageBitmap(Bitmap bitmap);
}
