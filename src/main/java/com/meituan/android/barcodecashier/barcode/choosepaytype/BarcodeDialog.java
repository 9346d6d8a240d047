/*
 * Shows a payment code enlarged in a dialog, either as a QR image or as a 1D barcode card with its
 * digits, chosen once from payType. initViews wires only the views of that mode. show plays the
 * matching entrance animation and raises window brightness. Each hide animation dismisses the
 * dialog when it ends. The card entrance ends by giving the main layout a CardClickListener
 * through CardAnimEndListener, so a tap runs hideCardAnimation; the QR entrance hands its
 * container to QrAnimEndListener.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.barcodecashier.R;
import com.meituan.android.barcodecashier.utils.DrawableUtils;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.config.PayProvider;

public class BarcodeDialog extends Dialog {

    public LinearLayout mainLayout;
    //一维码
    public ImageView barcode1dImage;
    public TextView numberCodeText;
    public ImageView securityIcon;
    //二维码
    public RelativeLayout qrContainer;
    public ImageView qrImage;
    public String payType;

    /**
     * The constructor calls initViews at once, so payType must be assigned first, because
     * isQrCodeType reads it to decide which views exist.
     */
    public BarcodeDialog(Context context, String payType, int theme) {
        super(context, theme);
        this.payType = payType;
        initViews();
    }

    /**
     * Turns the card to landscape over 300 ms. The layout gets the screen height as its width and
     * the screen width as its height, then rotates 90 degrees while fading in and shifting by half
     * the difference of the sides. For a 1080x1920 screen the layout becomes 1920x1080 and moves
     * by -420 in x and 420 in y.
     */
    public void showCardAnimation() {
        CardAnimEndListener listener = new CardAnimEndListener(this);
        int screenWidth = getScreenSize()[0];
        int screenHeight = getScreenSize()[1];
        ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
        params.width = screenHeight;
        params.height = screenWidth;
        int translationX = (screenWidth - screenHeight) / 2;
        int translationY = (screenHeight - screenWidth) / 2;

        ObjectAnimator opacAnimator = ObjectAnimator.ofFloat(mainLayout, "alpha", 0, 1);
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(mainLayout, "rotation", 0, 90);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(mainLayout, "translationX", 0, translationX);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(mainLayout, "translationY", 0, translationY);
        AnimatorSet set = new AnimatorSet();
        set.play(rotateAnimator).with(opacAnimator).with(translationXAnimator).with(translationYAnimator);
        set.setDuration(200L + 100L);
        set.start();
        set.addListener(listener);
    }

    /**
     * The container fades in while the QR image grows to 1.5 times its size, all in 200 ms.
     */
    public void showQrAnimation() {
        QrAnimEndListener listener = new QrAnimEndListener(this);
        ObjectAnimator opacAnimator = ObjectAnimator.ofFloat(qrContainer, "alpha", 0, 1);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(qrImage, "scaleX", 1f, 1.5f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(qrImage, "scaleY", 1f, 1.5f);
        AnimatorSet set = new AnimatorSet();
        set.play(opacAnimator).with(scaleXAnimator).with(scaleYAnimator);
        set.setDuration(200L);
        set.start();
        set.addListener(listener);
    }


    /**
     * TextUtils.equals treats null as unequal to the literal, so a null payType selects the
     * barcode card mode.
     */
    public final boolean isQrCodeType() {
        return TextUtils.equals("type_qr_code", payType);
    }

    /**
     * Reverses showQrAnimation by fading the container out and shrinking the image from 1.5 back
     * to 1. Clearing the click listener at start stops taps on the container during the fade.
     * dismiss runs only when the set ends.
     */
    public final void hideQrAnimation() {

        ObjectAnimator opacAnimator = ObjectAnimator.ofFloat(qrContainer, "alpha", 1, 0);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(qrImage, "scaleX", 1.5f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(qrImage, "scaleY", 1.5f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.play(opacAnimator).with(scaleXAnimator).with(scaleYAnimator);
        set.setDuration(200L);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                qrContainer.setOnClickListener(null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    /**
     * Reverses showCardAnimation over 300 ms: rotation from 90 back to 0, a fade out, offsets
     * returned to 0 and a scale from 1.5 to 1. The card's click listener is removed at start, so a
     * repeated tap cannot start the hide again, and the dialog is dismissed at the end.
     */
    public final void hideCardAnimation() {
        int screenWidth = getScreenSize()[0];
        int screenHeight = getScreenSize()[1];
        ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
        params.width = screenHeight;
        params.height = screenWidth;
        int translationX = (screenWidth - screenHeight) / 2;
        int translationY = (screenHeight - screenWidth) / 2;

        ObjectAnimator opacAnimator = ObjectAnimator.ofFloat(mainLayout, "alpha", 1, 0);
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(mainLayout, "rotation", 90, 0);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(mainLayout, "translationY", translationY, 0);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(mainLayout, "translationX", translationX, 0);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mainLayout, "scaleX", 1.5f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mainLayout, "scaleY", 1.5f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.play(rotateAnimator).with(opacAnimator).with(translationYAnimator).with(scaleXAnimator).with(scaleYAnimator).with(translationXAnimator);
        set.setDuration(200L + 100L);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mainLayout.setOnClickListener(null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    /**
     * Returns width then height in pixels from the current display metrics, so the values follow
     * the current orientation.
     */
    public final int[] getScreenSize() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * Only the views of the active mode are looked up. In QR mode barcode1dImage, numberCodeText
     * and securityIcon stay null, and in card mode qrImage stays null, so showBarcode and
     * setQrBitmap must be called only in their own mode.
     */
    public final void initViews() {
        setContentView(R.layout.barcode__dialog_bigger_image);
        qrContainer = (RelativeLayout) findViewById(R.id.barcode_dialog_bg_qr);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        if (isQrCodeType()) {
            qrContainer.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
            qrImage = (ImageView) findViewById(R.id.barcode_bigger);
        } else {
            qrContainer.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            // This listener handles taps until the entrance animation ends, when
            // CardAnimEndListener replaces it.
            mainLayout.setOnClickListener(PayTypeClickListener.create(this));
            barcode1dImage = (ImageView) findViewById(R.id.barcode_iv_1d_barcode);
            numberCodeText = (TextView) findViewById(R.id.barcode_tv_number_code);
            securityIcon = (ImageView) findViewById(R.id.barcode_security_icon);
            PayConfig.getProvider().getImageLoader().load("https://static.example/travelcube/a78642a4f7604e60881d55d32ef935491258.png").into(this.securityIcon);
            // Letter spacing is in ems and widens the gaps between the shown digits.
            numberCodeText.setLetterSpacing(0.28f);
        }
        this.setCancelable(true);//返回键取消
    }


    public void showBarcode(String code) {
        PayProvider provider = PayConfig.getProvider();
        // The pay provider renders the code as a 900 by 200 bitmap, and the text line shows the
        // same code after DrawableUtils.formatWithSpaces.
        barcode1dImage.setImageBitmap(provider.createBarcode(code, 900, 200));
        numberCodeText.setText(DrawableUtils.formatWithSpaces(code));
    }

    public void setQrBitmap(Bitmap bitmap) {
        qrImage.setImageBitmap(bitmap);
    }


    /**
     * screenBrightness takes values from 0 to 1 and overrides the system level only while this
     * window is shown. The null check skips the change when the dialog has no window.
     */
    public final void setBrightness() {
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = 0.8f;
        getWindow().setAttributes(attributes);
    }


    /**
     * The entrance animation and the brightness are set up before super.show, so both apply as the
     * dialog first appears.
     */
    @Override
    public void show() {
        if (isQrCodeType()) {
            showQrAnimation();
        } else {
            showCardAnimation();
        }
        setBrightness();
        super.show();
    }

    /**
     * These static accessors let the listener classes in this package reach the dialog's views and
     * hide animations.
     */
    public static RelativeLayout getQrContainer(BarcodeDialog dialog) {
        return dialog.qrContainer;
    }

    public static void hideQr(BarcodeDialog dialog) {
        dialog.hideQrAnimation();
    }

    public static LinearLayout getMainLayout(BarcodeDialog dialog) {
        return dialog.mainLayout;
    }

    public static void hideCard(BarcodeDialog dialog) {
        dialog.hideCardAnimation();
    }

    // click on the 1D barcode layout closes the dialog
    public static void onMainLayoutClick(BarcodeDialog dialog, View view) {
        dialog.dismiss();
    }

}
