/*
 * Extends the zxing CaptureActivity with an AR scanning mode and switches the screen between QR
 * mode (mode 0), AR mode (mode 1) and an uploading state (mode 2). onCreate reads the launch Uri's
 * query for whether the mode switch is offered, the starting mode, album scanning, an AR title and
 * a strategy link, then restores the mode saved by onSaveInstanceState. createCaptureView looks up
 * the views and wires the two tabs. A tab change updates the handler's AR flag, sets mode, then
 * calls s4 for view visibility and C4 for tip and title placement. Both s4 and C4 branch on the
 * shared mode field, so mode must be assigned before they run.
 */
package com.meituan.android.scan;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.w;
import com.meituan.android.base.util.StatisticsLogger;
import com.meituan.android.scan.aralbum.AlbumView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ArSupportCaptureActivity extends com.google.zxing.client.android.CaptureActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = ArSupportCaptureActivity.class.getSimpleName();
    /**
     * Becomes true only when the Uri has openAR=1; while false, s4 hides the QR/AR switch
     * container outside the uploading state.
     */
    public boolean openAr;
    /**
     * Height of maskView from its first layout pass; C4 uses arView's height instead while this is
     * still 0 or less.
     */
    public int viewHeight;

    // 0: 扫码模式, 1: AR 模式, 2: 上传中
    public int mode;
    public ViewfinderView viewfinderView;
    public ArView arView;
    public ImageView qrMarker;
    public ImageView qrRedDotMarker;
    public ImageView arMarker;
    public ImageView arRedDotMarker;
    /**
     * Set in onCreate to false only for albumScanEnable=0; with no launch Uri it keeps Java's
     * default of false.
     */
    public boolean albumScanEnabled;
    public TextView arTitleView;
    public TextView tipView;
    public Button topTipsButton;
    public Button bottomTipsButton;
    public ImageView backButton;
    public ImageView flashlightButton;
    public AlbumView albumView;
    public TextView uploadingView;
    public ViewGroup switchContainer;
    public View maskView;
    /**
     * title, strategyTitle and strategyUrl come straight from the Uri query and stay null when the
     * parameter or the Uri is absent.
     */
    public String title;
    public String strategyUrl;
    public String strategyTitle;
    public View qrScanTab;
    public View arScanTab;
    public String customText;

    public ArSupportCaptureActivity() {
        // When the patch path returns early, mode is not assigned here but still holds Java's
        // default of 0.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                7392171)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    7392171);
            return;
        }
        mode = 0;
    }

    @Override
    public int X3() {
        return ScanLayoutIds.activity_ar_support_capture;
    }

    @Override
    public com.google.zxing.client.android.e O3() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                3859932)) {
            return (com.google.zxing.client.android.e) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    3859932);
        }
        // The handler's AR flag comes from mode at creation, and only mode 1 counts. Later tab
        // switches change the flag through setArMode.
        return new ArSupportCaptureHandler(this, B3(), mode == 1);

    }

    @Override
    public void createCaptureView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect,
                14055449)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect,
                    14055449);
            return;
        }
        viewfinderView = (ViewfinderView) view.findViewById(ScanIds.viewfinder_view);
        backButton = (ImageView) view.findViewById(ScanIds.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                r4();
            }
        });
        flashlightButton = (ImageView) view.findViewById(ScanIds.iv_flashlight);
        flashlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsLogger.moduleClick("b_group_o7oa0iw8_mc", null).setCid("c_9y81noj").send();
                U3();
            }
        });
        // albumView, the tip buttons and the markers below are looked up on the activity rather
        // than on the passed view.
        albumView = (AlbumView) findViewById(ScanIds.iv_album_view);

        // if the device does not have flashlight in its camera,
        // then remove the switch flashlight button...
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flashlightButton.setVisibility(View.GONE);
        }
        tipView = (TextView) view.findViewById(ScanIds.tv_tip);
        // Hidden until C4 positions and fills it for the current mode.
        tipView.setVisibility(View.GONE);

        arView = (ArView) view.findViewById(ScanIds.ar_view);

        maskView = view.findViewById(ScanIds.mask_view);
        maskView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so viewHeight records only the
                // first layout; later size changes do not update it.
                maskView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewHeight = maskView.getHeight();
            }
        });

        arTitleView = (TextView) view.findViewById(ScanIds.ar_title);
        uploadingView = (TextView) view.findViewById(ScanIds.ar_uploading);
        switchContainer = (ViewGroup) view.findViewById(ScanIds.scan_switch_container);
        topTipsButton = (Button) findViewById(ScanIds.top_tips);
        bottomTipsButton = (Button) findViewById(ScanIds.bottom_tips);
        arMarker = (ImageView) findViewById(ScanIds.ar_marker);
        arRedDotMarker = (ImageView) findViewById(ScanIds.ar_reddot_marker);
        qrRedDotMarker = (ImageView) findViewById(ScanIds.qr_reddot_marker);
        qrMarker = (ImageView) findViewById(ScanIds.qr_marker);

        qrScanTab = view.findViewById(ScanIds.qr_scan);
        qrScanTab.setOnClickListener(new View.OnClickListener() {

            /*b_group_0eifetbn_mc click */
            @Override
            public void onClick(View view) {
                StatisticsLogger.moduleClick("b_group_0eifetbn_mc", null).setCid("c_9y81noj").send();

                // A tap on the tab already shown does nothing. Any other mode, including 2,
                // switches in this order: handler flag, start callback, mode, views (s4), tips
                // (C4), entered callback.
                if (mode != 0){
                    if (e_3 != null) {
                        ((ArSupportCaptureHandler) e_3).setArMode(false);
                    }
                    onQrModeStart();
                    mode = 0;
                    s4();
                    C4();
                    onQrModeEntered();
                }

            }
        });
        arScanTab = view.findViewById(ScanIds.ar_scan);
        arScanTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the QR tab, except that no click statistics are sent.
                if (mode != 1){
                    if (e_3 != null) {
                        ((ArSupportCaptureHandler) e_3)
                                .setArMode(true);
                    }
                    onArModeStart();
                    mode = 1;
                    s4();
                    C4();
                    onArModeEntered();
                }
            }
        });
    }

    @Override
    public void C4() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                11181920)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    11181920);
            return;
        }
        // Changes topMargin in place on the view's existing LayoutParams object instead of setting
        // new params.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tipView.getLayoutParams();
        if (mode == 0) {
            // In QR mode the tip goes Q3(22) below the bottom edge of the rect from B3().g(). If
            // B3() or that rect is null, the method returns and leaves the tip as it was.
            if (B3() == null) {
                return;
            }
            Rect frameRect = B3().g();
            if (frameRect == null) {
                return;
            }
            lp.topMargin = frameRect.bottom + Q3(22);
            tipView.setText(getText(ScanStrings.scanner_tip));
            tipView.setCompoundDrawablePadding(0);
            tipView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tipView.setOnClickListener(null);
            tipView.setVisibility(View.VISIBLE);
            arTitleView.setVisibility(View.GONE);
        } else if (mode == 1) {
            // viewHeight can still be 0 if maskView has not been laid out yet, so arView's current
            // height is used.
            if (viewHeight <= 0) {
                viewHeight = arView.getHeight();
            }
            if (TextUtils.isEmpty(strategyTitle)) {
                // With no strategyTitle the tip is hidden in AR mode, so no strategy link is
                // offered.
                tipView.setVisibility(View.GONE);
            } else {
                int tipMargin = Q3(135);
                int tipPadding = Q3(22);
                // The tip sits below the centre. For example, with viewHeight 1600 and Q3
                // returning 405 and 66, the margin is 800 + 405 + 66 = 1271.
                lp.topMargin = viewHeight / 2 + tipMargin + tipPadding;
                tipView.setVisibility(View.VISIBLE);
                tipView.setText(strategyTitle);
                tipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without strategyUrl a toast is shown and nothing is opened.
                        if (!TextUtils.isEmpty(strategyUrl)) {
                            // An implicit VIEW intent, so whichever installed activity handles
                            // that Uri receives it.
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(strategyUrl));
                            intent.addCategory("android.intent.category.DEFAULT");
                            startActivity(intent);
                        } else {
                            Toast.makeText(ArSupportCaptureActivity.this, getString(ScanStrings.zxing_ar_server_fail_msg), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                tipView.setVisibility(View.VISIBLE);

            }

            if (TextUtils.isEmpty(title)) {
                arTitleView.setVisibility(View.GONE);
            } else {
                // lp is reassigned here, so from this point it refers to arTitleView's params, not
                // tipView's.
                lp = (FrameLayout.LayoutParams) arTitleView.getLayoutParams();
                int titleMargin = Q3(135);
                int titlePadding = Q3(42);
                // Mirrors the tip above the centre. With viewHeight 1600 and Q3 returning 405 and
                // 126, the margin is 1600 - (800 + 405 + 126) = 269. For an odd height, the
                // integer halving makes the first half one pixel larger.
                lp.topMargin = viewHeight - (viewHeight / 2 + titleMargin + titlePadding);
                arTitleView.setText(title);
                arTitleView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setCustomText(String text) {
        this.customText = text;
    }

    @Override
    public void s4() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                7835437)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    7835437);
            return;
        }
        // The markers of the mode being entered are hidden, and INVISIBLE keeps their space. In
        // mode 2 neither this branch nor the next one runs.
        if (mode == 0) {
            qrMarker.setVisibility(View.INVISIBLE);
            qrRedDotMarker.setVisibility(View.INVISIBLE);
            viewfinderView.setVisibility(View.VISIBLE);
            arView.setVisibility(View.GONE);
            // The AR animation is stopped whenever QR mode is shown.
            arView.stopAnimation();
            if (albumScanEnabled) {
                albumView.setVisibility(View.VISIBLE);
            } else {
                albumView.setVisibility(View.GONE);
            }
            topTipsButton.setVisibility(View.GONE);
            bottomTipsButton.setVisibility(View.GONE);
            qrScanTab.setSelected(true);
            arScanTab.setSelected(false);
            arTitleView.setVisibility(View.GONE);
        } else if (mode == 1) {
            arMarker.setVisibility(View.INVISIBLE);
            arRedDotMarker.setVisibility(View.INVISIBLE);
            viewfinderView.setVisibility(View.GONE);
            // Leaving QR mode calls viewfinderView.f(), as do the uploading state, onDestroy and
            // Y3.
            viewfinderView.f();
            arView.setVisibility(View.VISIBLE);
            albumView.setVisibility(View.GONE);
            topTipsButton.setVisibility(View.VISIBLE);
            bottomTipsButton.setVisibility(View.VISIBLE);
            qrScanTab.setSelected(false);
            arScanTab.setSelected(true);
            // With an empty title the title view keeps its current visibility; coming from mode 0
            // it is already GONE.
            if (!TextUtils.isEmpty(title)) {
                arTitleView.setText(title);
                arTitleView.setVisibility(View.VISIBLE);
            }
        }
        // A separate if, not an else of the chain above: this block runs for every mode and sets
        // the mask colour, the uploading text and the switch container. Mode 2 gets the
        // viewfinder_mask colour and hides the switch; modes 0 and 1 get a transparent mask.
        if (mode == 2) {
            maskView.setBackground(new ColorDrawable(getResources().getColor(ScanColors.viewfinder_mask)));
            uploadingView.setVisibility(View.VISIBLE);
            switchContainer.setVisibility(View.GONE);
            viewfinderView.setVisibility(View.GONE);
            viewfinderView.f();
            topTipsButton.setVisibility(View.VISIBLE);
            bottomTipsButton.setVisibility(View.VISIBLE);
            arView.setVisibility(View.GONE);
            albumView.setVisibility(View.GONE);
            arView.stopAnimation();
            tipView.setVisibility(View.GONE);
            arTitleView.setVisibility(View.GONE);
        } else {
            if (!openAr) {
                switchContainer.setVisibility(View.GONE);
            } else {
                switchContainer.setVisibility(View.VISIBLE);
            }
            maskView.setBackground(new ColorDrawable(Color.TRANSPARENT));
            uploadingView.setVisibility(View.GONE);
        }
    }

    public void decodePreviewFrame(byte[] frame, int width, int height, int orientation) {

    }



    @Override
    public void onCreate(Bundle icicle) {
        if (PatchProxy.isSupport(new Object[]{icicle}, this, changeQuickRedirect,
                8337429)) {
            PatchProxy.accessDispatch(new Object[]{icicle}, this, changeQuickRedirect,
                    8337429);
            return;
        }
        super.onCreate(icicle);
        Intent intent = getIntent();
        // Without a data Uri, openAr and albumScanEnabled stay false, mode keeps its current value
        // and the strings stay null.
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            // Only the exact string "1" enables the switch; any other value or absence leaves
            // openAr false.
            if (TextUtils.equals(uri.getQueryParameter("openAR"), "1")) {
                openAr = true;
            }
            mode = TextUtils.equals(uri.getQueryParameter("selectedAR"), "1") ? 1 : 0;
            // Inverted test: only an explicit "0" disables album scanning.
            albumScanEnabled = !TextUtils.equals(uri.getQueryParameter("albumScanEnable"), "0");
            title = uri.getQueryParameter("title");
            strategyTitle = uri.getQueryParameter("strategyTitle");
            strategyUrl = uri.getQueryParameter("strategyUrl");
        }
        // Saved state is read after the Uri, so on recreation the last mode shown wins over
        // selectedAR, and that includes mode 2.
        if (icicle != null) {
            mode = icicle.getInt("cureent_mode", 0);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                1191135)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    1191135);
            return;
        }
        // Relies on createCaptureView having set viewfinderView and arView. The views are stopped
        // before super.onDestroy, and pending handler messages are cancelled after it.
        viewfinderView.f();
        arView.stopAnimation();
        super.onDestroy();
        cancelPendingMessages();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                1457672)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    1457672);
            return;
        }
        super.onPause();
        // Leaving the screen hides the uploading text; this view is checked for null before use.
        if (uploadingView != null) {
            uploadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                8349228)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    8349228);
            return;
        }
        super.onResume();
        // Runs on every resume: the viewfinder gets the current B3() result, and the flash icon
        // goes back to its off image.
        viewfinderView.setCameraManager(B3());
        flashlightButton.setImageResource(ScanDrawables.scanner_flashlight_off);
    }

    @Override
    public void l4() {
    }

    @Override
    public boolean U3() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                16373657)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    16373657);
        }
        // The superclass result drives both outputs: true shows the on image with the "turn off"
        // description, and false shows the reverse.
        boolean toggled = super.U3();
        flashlightButton.setContentDescription(getString(toggled ? ScanStrings.zxing_turn_off_flash_button : ScanStrings.zxing_turn_on_flash_button));
        flashlightButton.setImageResource(toggled ? ScanDrawables.scanner_flashlight_on : ScanDrawables.scanner_flashlight_off);
        return toggled;
    }

    @Override
    public void Y3(w result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect,
                11379320)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect,
                    11379320);
            return;
        }
        super.Y3(result);
        // Called after the superclass has handled the result.
        viewfinderView.f();
    }

    public void onPreviewFrame(byte[] data, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{data, width, height}, this, changeQuickRedirect,
                10504020)) {
            PatchProxy.accessDispatch(new Object[]{data, width, height}, this, changeQuickRedirect,
                    10504020);
            return;
        }
        // Any incoming frame stops the AR animation. The frame is passed on only when B3() is
        // non-null, with B3().i() as the orientation argument.
        arView.stopAnimation();
        if (B3() != null) {
            this.decodePreviewFrame(data, width, height, B3().i());
        }
    }

    public boolean isArMode() {
        // The uploading state counts as AR, so callers of this method treat mode 2 like mode 1.
        return mode == 1 || mode == 2;
    }

    public void invalidateArView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                14270004)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    14270004);
            return;
        }
        arView.invalidate();
    }

    /**
     * Same steps as an AR tab click, but it skips the current-mode check and the start and entered
     * callbacks, so calling it in mode 1 just refreshes the views.
     */
    public void startArMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                14390065)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    14390065);
            return;
        }
        if (this.e_3 != null) {
            ((ArSupportCaptureHandler) this.e_3).setArMode(true);
        }
        mode = 1;
        s4();
        C4();
    }

    /**
     * AR 模式切换开始的监听回调
     */
    public void onArModeStart() {
    }

    /**
     * AR 模式切换完成的监听回调
     */
    public void onArModeEntered() {
    }

    /**
     * QR 模式切换开始的监听回调
     */
    public void onQrModeStart() {
    }

    /**
     * QR 模式切换完成的监听回调
     */
    public void onQrModeEntered() {
    }

    @Override
    public void R3() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                1439380)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    1439380);
            return;
        }
        viewfinderView.d();
    }

    /**
     * 取消掉之前发过的 handler 消息
     */
    public void cancelPendingMessages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                12216190)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    12216190);
            return;
        }
        if (this.e_3 != null) {
            // Only messages with codes 7 and 8 are removed; any others stay queued.
            this.e_3.removeMessages(7);
            this.e_3.removeMessages(8);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect,
                7402760)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect,
                    7402760);
            return;
        }
        super.onSaveInstanceState(outState);
        // Saved under "cureent_mode", the same key onCreate reads, so the two must change
        // together.
        outState.putInt("cureent_mode", mode);

    }
}
