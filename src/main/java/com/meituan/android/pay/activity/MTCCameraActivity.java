/*
 * Runs a full-screen camera scan of a bank card. It asks for the camera permission, opens the back
 * camera with a preview size close to the screen and a picture size of matching aspect ratio, then
 * passes each preview frame through ExtractBankCard and BankCardOcr. In each camera session, the
 * first frame that yields a non-empty number sets the scanned flag, which stops further handling,
 * and opens DisplayCardNumActivity with the number and a cropped strip of the card. A RESULT_OK
 * reply from that activity may upload the full card image as Base64 JPEG; the confirmed number
 * then goes back to the caller. onResume opens the camera and starts a timer that re-runs auto
 * focus every 1.8 s, and onPause stops both and releases the camera.
 */
package com.meituan.android.pay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.meituan.android.indentifycard.BankCardOcr;
import com.meituan.android.indentifycard.ExtractBankCard;
import com.meituan.android.pay.R;
import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.pay.retrofit.RequestParams;
import com.meituan.android.pay.widget.view.CameraPreview;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.activity.BaseActivity;
import com.meituan.android.paycommon.lib.analyse.AnalyseReport;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.PayDialog;
import com.meituan.android.paycommon.lib.utils.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MTCCameraActivity extends BaseActivity {
    /**
     * Size in pixels of the card image that extractBankCard writes and cardOcr reads; 428 × 270 =
     * 115560, which is the length of the pixel arrays in the preview callback.
     */
    private static final int NUM_PHOTO_WIDTH = 428;
    private static final int NUM_PHOTO_HEIGHT = 270;
    public static ChangeQuickRedirect patchRedirect;
    private Camera.AutoFocusCallback autoFocusCallback;
    private Camera.PreviewCallback previewCallback;
    private Button backButton;
    private Camera camera;
    private CameraPreview cameraPreview;
    private BankCardOcr cardOcr;
    private Button flickerButton;
    private ExtractBankCard bankCardExtractor;
    private ViewGroup rootLayout;
    /**
     * Wall-clock time taken in onCreate; both back handlers subtract it to log how long the screen
     * stayed open, in whole seconds.
     */
    private long startTime;
    private FrameLayout surfaceLayout;
    private int surfaceWidth;
    /**
     * Read from the launching intent's "uploadPic" extra and false without one; it gates the card
     * image upload in onActivityResult.
     */
    private boolean uploadPic;
    /**
     * Full 428×270 card image from the frame whose number was recognized; it is the image encoded
     * and uploaded when the upload conditions hold.
     */
    private Bitmap scannedBitmap;
    /**
     * Set by the first frame that yields a card number, so later frames return early and
     * DisplayCardNumActivity starts once per camera session; openCamera clears it.
     */
    private boolean scanned;
    /**
     * Counts frames in which a card was extracted and OCR ran, whether or not digits came out;
     * reset in openCamera, logged after a result and compared with 5 before an upload.
     */
    private int recognitionCount;
    /**
     * Drives AutoFocusTask; replaced in openCamera and cancelled and cleared in onPause.
     */
    private Timer focusTimer;
    /**
     * Rationale state captured just before the permission request; onRequestPermissionsResult
     * combines it with the state after a denial to choose which dialog to show.
     */
    private boolean shouldShowCameraRationale;
    private boolean rationaleDialogShown;

    /**
     * Sets defaults and builds the two camera callbacks. They read bankCardExtractor and cardOcr,
     * which exist only after onCreate, and frames reach them only once openCamera has installed
     * the callback.
     */
    public MTCCameraActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "901c1b96f7888b63cfb3faa984dca43e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "901c1b96f7888b63cfb3faa984dca43e", new Class[0], Void.TYPE);
            return;
        }
        this.camera = null;
        this.cameraPreview = null;
        this.cardOcr = null;
        this.bankCardExtractor = null;
        this.uploadPic = false;
        this.scannedBitmap = null;
        this.scanned = false;
        this.recognitionCount = 0;
        // Handles every preview frame: checks the buffer size and sharpness, cuts out the card,
        // runs OCR, formats the digits and, on the first success, hands off to
        // DisplayCardNumActivity.
        this.previewCallback = new Camera.PreviewCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onPreviewFrame(byte[] bytes, Camera camera) {
                if (PatchProxy.isSupport(new Object[]{bytes, camera}, this, patchRedirect, false, "2438651ee4f9e5b1536a2ba2a4a0ca4b", 4611686018427387904L, new Class[]{byte[].class, Camera.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bytes, camera}, this, patchRedirect, false, "2438651ee4f9e5b1536a2ba2a4a0ca4b", new Class[]{byte[].class, Camera.class}, Void.TYPE);
                    return;
                }
                // The size is read again for every frame; if reading the parameters throws, size
                // stays null and the frame is dropped.
                Camera.Size size = null;
                try {
                    size = camera.getParameters().getPreviewSize();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (size != null) {
                    int width = size.width;
                    int height = size.height;
                    // The buffer must hold exactly width × height × 3/2 bytes, the
                    // 12-bits-per-pixel layout of the default NV21 preview format; for 1920×1080
                    // that is 3,110,400 bytes. Frames of any other length, and frames isClear
                    // rejects, are skipped before the costlier extraction.
                    if (bytes.length == (width * height * 3) / 2 && MTCCameraActivity.this.bankCardExtractor.isClear(bytes, width, height)) {
                        int[] digits = new int[23];
                        int[] digitFlags = new int[23];
                        int[] numberBounds = new int[2];
                        // Each buffer holds one 428×270 image of 115560 pixels.
                        int[] cardPixels = new int[115560];
                        int[] cardPixelsCopy = new int[115560];
                        // A return of 1 means a card was found and cardPixels was filled; any
                        // other value skips the frame without counting it.
                        boolean extracted = MTCCameraActivity.this.bankCardExtractor.extractBankCard(bytes, width, height, cardPixels, 0, 0) == 1;
                        // The copy is taken before cardOcr receives cardPixels, and the bitmaps
                        // below are built only from the copy.
                        System.arraycopy(cardPixels, 0, cardPixelsCopy, 0, 115560);
                        if (extracted) {
                            // The return value is the digit count read into digits, with spacing
                            // flags in digitFlags and two row bounds of the number in
                            // numberBounds; zero or less produces no number.
                            int cardOcr = MTCCameraActivity.this.cardOcr.cardOcr(MTCCameraActivity.NUM_PHOTO_WIDTH, MTCCameraActivity.NUM_PHOTO_HEIGHT, cardPixels, digits, digitFlags, numberBounds);
                            MTCCameraActivity.this.recognitionCount = MTCCameraActivity.this.recognitionCount + 1;
                            String cardNum;
                            if (cardOcr > 0) {
                                StringBuilder builder = new StringBuilder();
                                int digitIndex = 0;
                                int position = 0;
                                // digitIndex walks digits while position walks digitFlags, and
                                // each zero flag uses up one extra flag slot. With flags
                                // 1,1,1,1,0,1 and digits 1,2,3,4,5, the loop appends 1234, finds
                                // flag 0 at position 4, appends a space and then 5, giving "1234
                                // 5".
                                while (digitIndex < cardOcr) {
                                    // A zero flag puts a space before the next digit
                                    if (digitFlags[position] == 0) {
                                        position++;
                                        builder.append(" ");
                                    }
                                    builder = builder.append(digits[digitIndex]);
                                    digitIndex++;
                                    position++;
                                }
                                cardNum = builder.toString();
                            } else {
                                cardNum = null;
                            }
                            // An empty number, or any frame after one that already succeeded, ends
                            // here; only the first success in a session goes on.
                            if (TextUtils.isEmpty(cardNum) || MTCCameraActivity.isScanned(MTCCameraActivity.this)) {
                                return;
                            }
                            // Set before the next activity starts, so frames still delivered in
                            // the meantime stop at the check above.
                            MTCCameraActivity.this.scanned = true;
                            // The copy passed here, together with the lower number bound, is what
                            // the full bitmap below is built from.
                            MTCCameraActivity.this.bankCardExtractor.getLegalImage(MTCCameraActivity.NUM_PHOTO_WIDTH, MTCCameraActivity.NUM_PHOTO_HEIGHT, cardPixelsCopy, numberBounds[1]);
                            MTCCameraActivity.this.scannedBitmap = Bitmap.createBitmap(cardPixelsCopy, MTCCameraActivity.NUM_PHOTO_WIDTH, MTCCameraActivity.NUM_PHOTO_HEIGHT, Bitmap.Config.ARGB_8888);
                            // The strip is the full card width and spans rows numberBounds[0] to
                            // numberBounds[1]; with bounds 150 and 190 it is 428×40 pixels, read
                            // from offset 428 × 150 = 64200 with a stride of 428.
                            Bitmap createBitmap = Bitmap.createBitmap(MTCCameraActivity.NUM_PHOTO_WIDTH, numberBounds[1] - numberBounds[0], Bitmap.Config.ARGB_8888);
                            createBitmap.setPixels(cardPixelsCopy, MTCCameraActivity.NUM_PHOTO_WIDTH * numberBounds[0], MTCCameraActivity.NUM_PHOTO_WIDTH, 0, 0, MTCCameraActivity.NUM_PHOTO_WIDTH, numberBounds[1] - numberBounds[0]);
                            Intent intent = new Intent(MTCCameraActivity.this, DisplayCardNumActivity.class);
                            intent.putExtra("numPhoto", createBitmap);
                            intent.putExtra("cardNum", cardNum);
                            // Request code 1111 is matched in onActivityResult, which returns the
                            // confirmed number to this activity's caller.
                            MTCCameraActivity.this.startActivityForResult(intent, 1111);
                            AnalyseReport.logEvent(MTCCameraActivity.this.getString(R.string.mpay__mge_cid_scan_card), MTCCameraActivity.this.getString(R.string.mpay__mge_act_got_result));
                            // Logs how many frames were analysed before this result arrived.
                            AnalyseReport.logEvent(MTCCameraActivity.this.getString(R.string.mpay__mge_cid_scan_card), String.valueOf(MTCCameraActivity.this.recognitionCount));
                        }
                    }
                }
            }
        };
        // Auto focus results are forwarded to applyCameraState.
        this.autoFocusCallback = (success, focusedCamera) -> applyCameraState(success, focusedCamera);
    }

    public static Bitmap setScannedBitmap(MTCCameraActivity activity, Bitmap bitmap) {
        activity.scannedBitmap = bitmap;
        return bitmap;
    }

    public static ExtractBankCard getBankCardExtractor(MTCCameraActivity activity) {
        return activity.bankCardExtractor;
    }

    /**
     * Compresses the bitmap to JPEG at quality 70 and encodes the bytes with Base64 flag 0
     * (DEFAULT, which wraps lines). It returns null for a null bitmap or when an IOException
     * occurs before the encoding. The stream is in memory, so closing it before toByteArray still
     * leaves the data readable.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        String base64 = null;
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "90a4f77f579561823ec641e6ab54e07e", 4611686018427387904L, new Class[]{Bitmap.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "90a4f77f579561823ec641e6ab54e07e", new Class[]{Bitmap.class}, String.class);
        } else if (bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                try {
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                    base64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
                    if (byteArrayOutputStream != null) {
                        try {
                            byteArrayOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (byteArrayOutputStream != null) {
                        try {
                            byteArrayOutputStream.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                }
                return base64;
            } catch (Throwable error) {
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                throw error;
            }
        } else {
            return null;
        }
    }

    /**
     * Positive-button handler of the permission dialog; it closes the scanner.
     */
    public static void finishOnDialogConfirm(MTCCameraActivity activity, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, activity, patchRedirect, false, "97789cd8c588c507dde84c9ba8ecd565", 4611686018427387904L, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, activity, patchRedirect, false, "97789cd8c588c507dde84c9ba8ecd565", new Class[]{Dialog.class}, Void.TYPE);
        } else {
            activity.finish();
        }
    }

    /**
     * Switches between "torch" and "off", swaps the button drawable to match, and writes the
     * parameters back. A camera without a flash mode returns null from getFlashMode, so equals
     * throws and the catch leaves everything as it was; onCreate and openCamera hide the button in
     * the cases they detect.
     */
    public static void toggleFlash(MTCCameraActivity activity, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, activity, patchRedirect, false, "a19ee17f37d045eaaa6c181dae3eb834", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, activity, patchRedirect, false, "a19ee17f37d045eaaa6c181dae3eb834", new Class[]{View.class}, Void.TYPE);
        } else if (activity.camera != null) {
            try {
                Camera.Parameters parameters = activity.camera.getParameters();
                if (parameters.getFlashMode().equals("torch")) {
                    parameters.setFlashMode("off");
                    activity.flickerButton.setBackgroundResource(R.drawable.cashier__flicker_normal);
                } else {
                    parameters.setFlashMode("torch");
                    activity.flickerButton.setBackgroundResource(R.drawable.cashier__flicker_pressed);
                }
                activity.camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void applyCameraState(boolean success, Camera camera) {
        if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), camera}, null, patchRedirect, true, "971a9eb859be3f5bfa8934fe9ed78bd5", 4611686018427387904L, new Class[]{Boolean.TYPE, Camera.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), camera}, null, patchRedirect, true, "971a9eb859be3f5bfa8934fe9ed78bd5", new Class[]{Boolean.TYPE, Camera.class}, Void.TYPE);
        }
    }

    public static boolean setScanned(MTCCameraActivity activity, boolean value) {
        activity.scanned = true;
        return true;
    }

    public static BankCardOcr getCardOcr(MTCCameraActivity activity) {
        return activity.cardOcr;
    }

    /**
     * Logs the stay time in whole seconds (12,345 ms gives 12) and then finishes directly without
     * going through onBackPressed, so the event is logged once per exit.
     */
    public static void onBackButtonClicked(MTCCameraActivity activity, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, activity, patchRedirect, false, "541e317a63296a96209267924cce9093", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, activity, patchRedirect, false, "541e317a63296a96209267924cce9093", new Class[]{View.class}, Void.TYPE);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis() - activity.startTime;
        AnalyseReport.logEventWithLabel(activity.getString(R.string.mpay__mge_cid_scan_card), activity.getString(R.string.mpay__mge_act_on_back_press), activity.getString(R.string.mpay__mge_lab_stay_time, new Object[]{Long.valueOf(currentTimeMillis / 1000)}));
        activity.finish();
    }

    /**
     * Post-increment: returns the count as it was before one is added.
     */
    public static int incrementRecognitionCount(MTCCameraActivity activity) {
        int count = activity.recognitionCount;
        activity.recognitionCount = count + 1;
        return count;
    }

    /**
     * Read by the preview callback to stop after the first recognized number.
     */
    public static boolean isScanned(MTCCameraActivity activity) {
        return activity.scanned;
    }

    public static int getRecognitionCount(MTCCameraActivity activity) {
        return activity.recognitionCount;
    }

    /**
     * Used by AutoFocusTask, which can see null once onPause has released the camera.
     */
    public static Camera getCamera(MTCCameraActivity activity) {
        return activity.camera;
    }

    /**
     * Opens and configures the camera when the permission is held and no camera is open, then
     * resets the scan state and restarts the focus timer. onResume and a granted permission both
     * call it; the null check stops the second call from opening a camera twice.
     */
    private void openCamera() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5a8d9956cea98050e5acd8e3a9da01ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5a8d9956cea98050e5acd8e3a9da01ae", new Class[0], Void.TYPE);
            return;
        }
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6a64efb9f716dd68ff2e9333360db78c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6a64efb9f716dd68ff2e9333360db78c", new Class[0], Void.TYPE);
        } else if (PermissionUtils.hasPermission(this, "android.permission.CAMERA") && this.camera == null) {
            AnalyseReport.logEvent(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_open_camera));
            try {
                // Camera.open() opens the first back-facing camera; failures surface as a
                // RuntimeException in the catch below.
                this.camera = Camera.open();
                Camera.Parameters parameters = this.camera.getParameters();
                List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                Camera.Size previewSize;
                if (PatchProxy.isSupport(new Object[]{supportedPreviewSizes, defaultDisplay}, this, patchRedirect, false, "a99582a61416ee0ba981afbe181c81f0", 4611686018427387904L, new Class[]{List.class, Display.class}, Camera.Size.class)) {
                    previewSize = (Camera.Size) PatchProxy.accessDispatch(new Object[]{supportedPreviewSizes, defaultDisplay}, this, patchRedirect, false, "a99582a61416ee0ba981afbe181c81f0", new Class[]{List.class, Display.class}, Camera.Size.class);
                } else {
                    // Picks the supported preview size closest to the screen by summed absolute
                    // error and stops at an exact match. On a 1080×1920 portrait display,
                    // 1920×1080 scores 0 and is taken at once, while 1280×720 scores 640 + 360 =
                    // 1000. An empty list leaves previewSize null, so the dereference after this
                    // block throws inside the try.
                    int minDiff = Integer.MAX_VALUE;
                    Camera.Size bestSize = null;
                    if (!CollectionUtils.isEmpty(supportedPreviewSizes)) {
                        Iterator<Camera.Size> sizeIterator = supportedPreviewSizes.iterator();
                        bestSize = null;
                        while (true) {
                            if (!sizeIterator.hasNext()) {
                                break;
                            }
                            Camera.Size candidate = sizeIterator.next();
                            // The preview is rotated by 90 degrees, so width is matched against the display height
                            int diff = Math.abs(candidate.width - defaultDisplay.getHeight()) + Math.abs(candidate.height - defaultDisplay.getWidth());
                            if (diff == 0) {
                                bestSize = candidate;
                                break;
                            } else if (diff < minDiff) {
                                minDiff = diff;
                                bestSize = candidate;
                            }
                        }
                    }
                    previewSize = bestSize;
                }
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                parameters.setFocusMode("auto");
                parameters.setJpegQuality(100);
                List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
                // Aspect ratio used to pick the picture size; for a 1920×1080 preview it is about
                // 1.78.
                float previewRatio = (float) previewSize.width / previewSize.height;
                Camera.Size pictureSize;
                if (PatchProxy.isSupport(new Object[]{supportedPictureSizes, new Float(previewRatio)}, this, patchRedirect, false, "208b171981eda6ac97e0e44d91eec8c9", 4611686018427387904L, new Class[]{List.class, Float.TYPE}, Camera.Size.class)) {
                    pictureSize = (Camera.Size) PatchProxy.accessDispatch(new Object[]{supportedPictureSizes, new Float(previewRatio)}, this, patchRedirect, false, "208b171981eda6ac97e0e44d91eec8c9", new Class[]{List.class, Float.TYPE}, Camera.Size.class);
                } else {
                    // Picks the picture size whose width/height ratio is nearest the preview's.
                    // Because the test is <=, a later entry with an equal difference replaces an
                    // earlier one. With a ratio of 1.78, 4000×3000 (1.33) loses to 3840×2160
                    // (1.78).
                    Camera.Size bestSize = null;
                    float minRatioDiff = Float.MAX_VALUE;
                    if (!CollectionUtils.isEmpty(supportedPictureSizes)) {
                        Iterator<Camera.Size> sizeIterator = supportedPictureSizes.iterator();
                        bestSize = null;
                        while (true) {
                            if (!sizeIterator.hasNext()) {
                                break;
                            }
                            Camera.Size candidate = sizeIterator.next();
                            if (Math.abs(((float) candidate.width) / ((float) candidate.height) - previewRatio) <= minRatioDiff) {
                                minRatioDiff = Math.abs(((float) candidate.width) / ((float) candidate.height) - previewRatio);
                                bestSize = candidate;
                            }
                        }
                    }
                    pictureSize = bestSize;
                }
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
                this.camera.setParameters(parameters);
                // The display is rotated by 90 degrees for portrait, which is why the preview
                // width was matched against the display height above.
                this.camera.setDisplayOrientation(90);
                // Clearing the container first keeps a single CameraPreview when the camera is
                // reopened after onPause.
                this.surfaceLayout.removeAllViews();
                this.cameraPreview = new CameraPreview(this, this.camera, this.surfaceWidth);
                this.surfaceLayout.addView(this.cameraPreview);
                // The callback is installed before startPreview, so the first frames are analysed
                // as well.
                this.camera.setPreviewCallback(this.previewCallback);
                this.camera.startPreview();
            } catch (Exception e) {
                AnalyseReport.logEvent(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_fail_open_camera));
                // A RuntimeException, which Camera.open throws when the camera cannot be used,
                // shows the dialog that closes the screen; other exceptions are only printed.
                if (e instanceof RuntimeException) {
                    showPermissionDeniedDialog();
                } else {
                    e.printStackTrace();
                }
            }
        }
        // Reset even when no camera was opened, so each resume starts a fresh session: the scanned
        // gate reopens and the count starts at 0.
        this.recognitionCount = 0;
        this.scanned = false;
        // Periodically retrigger auto focus while the preview runs
        if (this.focusTimer != null) {
            this.focusTimer.cancel();
        }
        // Runs AutoFocusTask at once and then every 1800 ms on the Timer's own thread; the earlier
        // timer is cancelled first, so one timer runs at a time.
        this.focusTimer = new Timer();
        this.focusTimer.schedule(new AutoFocusTask(), 0L, 1800L);
        try {
            // A null or empty flash mode means the camera offers no flash control, so the button
            // is set to GONE (8).
            if (this.camera != null && TextUtils.isEmpty(this.camera.getParameters().getFlashMode())) {
                this.flickerButton.setVisibility(8);
            }
        } catch (Exception e) {
        }
    }

    public static Camera.AutoFocusCallback getAutoFocusCallback(MTCCameraActivity activity) {
        return activity.autoFocusCallback;
    }

    /**
     * Asks only for the camera permission, and only when it is missing. The rationale state is
     * saved before the system dialog so the result handler can tell the cases apart; request code
     * 11 is the one the result handler receives.
     */
    private void requestCameraPermission() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2fd88bc5eaed25df70ab6c14eeec2639", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2fd88bc5eaed25df70ab6c14eeec2639", new Class[0], Void.TYPE);
            return;
        }
        ArrayList permissions = new ArrayList();
        if (!PermissionUtils.hasPermission(this, "android.permission.CAMERA")) {
            permissions.add("android.permission.CAMERA");
            this.shouldShowCameraRationale = PermissionUtils.shouldShowRationale(this, "android.permission.CAMERA");
        }
        if (!permissions.isEmpty()) {
            String[] permissionArray = new String[permissions.size()];
            PermissionUtils.requestPermissions(this, (String[]) permissions.toArray(permissionArray), 11);
        }
    }

    /**
     * Logs the failure and shows a dialog whose only button finishes the activity. It is reached
     * from a failed camera open, from a denial, and from the rationale dialog's callback.
     */
    private void showPermissionDeniedDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2899a9a77c9018129a3b279380de2fb6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2899a9a77c9018129a3b279380de2fb6", new Class[0], Void.TYPE);
            return;
        }
        AnalyseReport.logEventWithLabel(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_fail_get_perimission), getString(R.string.mpay__mge_lab_fail_get_camera_perimission));
        new PayDialog.Builder(this).setMessage(getString(R.string.mpay__camera_without_permission)).setPositiveButton(getString(R.string.mpay__ok), dialog -> finishOnDialogConfirm(this, dialog)).build().show();
    }

    /**
     * Callback target of the rationale dialog shown in onRequestPermissionsResult.
     */
    public static void showPermissionDenied(MTCCameraActivity activity) {
        if (PatchProxy.isSupport(new Object[0], activity, patchRedirect, false, "fd1b5b34fa163be6fb125f8bc92275ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], activity, patchRedirect, false, "fd1b5b34fa163be6fb125f8bc92275ae", new Class[0], Void.TYPE);
        } else {
            activity.showPermissionDeniedDialog();
        }
    }

    @Override
    public final HashMap<String, Object> getLogParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "51305f5c1d1e75f18e51ac1941531f3e", 4611686018427387904L, new Class[0], HashMap.class)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "51305f5c1d1e75f18e51ac1941531f3e", new Class[0], HashMap.class);
        }
        HashMap<String, Object> logParams = super.getLogParams();
        if (PermissionUtils.hasPermission(this, "android.permission.CAMERA")) {
            logParams.put("IS_LIMIT", "TRUE");
        } else {
            logParams.put("IS_LIMIT", "FALSE");
        }
        return logParams;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, patchRedirect, false, "4f457b97a327133c840d560d0a069a4e", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, patchRedirect, false, "4f457b97a327133c840d560d0a069a4e", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 11) {
            this.rationaleDialogShown = false;
            requestCameraPermission();
        } else if (requestCode == 1111 && resultCode == -1) {
            // Android delivers this result before onResume, so recognitionCount still holds the
            // count of the session that found the number. The upload runs only when the caller
            // asked for it and either the number was marked fixed or more than 5 frames were
            // needed.
            if (this.uploadPic && (intent.getBooleanExtra("fixed", false) || this.recognitionCount > 5)) {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b143b48466d83e443858f76733b41aa4", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b143b48466d83e443858f76733b41aa4", new Class[0], Void.TYPE);
                } else {
                    String bitmapToBase64 = bitmapToBase64(this.scannedBitmap);
                    PayRequestService payRequestService = PayRetrofit.getInstance().create(PayRequestService.class, null, 0);
                    HashMap params;
                    if (PatchProxy.isSupport(new Object[]{bitmapToBase64}, null, RequestParams.changeQuickRedirect, true, "c1861bf9c4bed83e768faaea78a22469", 4611686018427387904L, new Class[]{String.class}, HashMap.class)) {
                        params = (HashMap) PatchProxy.accessDispatch(new Object[]{bitmapToBase64}, null, RequestParams.changeQuickRedirect, true, "c1861bf9c4bed83e768faaea78a22469", new Class[]{String.class}, HashMap.class);
                    } else {
                        // trans_id and pay_token are sent only as a pair, when both are non-empty;
                        // userid is added on its own when non-empty.
                        params = new HashMap();
                        params.put("image", bitmapToBase64);
                        if (!TextUtils.isEmpty(RequestParams.getParam("trans_id")) && !TextUtils.isEmpty(RequestParams.getParam("pay_token"))) {
                            params.put("trans_id", RequestParams.getParam("trans_id"));
                            params.put("pay_token", RequestParams.getParam("pay_token"));
                        }
                        if (!TextUtils.isEmpty(RequestParams.getParam("userid"))) {
                            params.put("userid", RequestParams.getParam("userid"));
                        }
                    }
                    // The call's result is not read here, so the flow below goes on whatever the
                    // upload returns.
                    payRequestService.uploadCardPic(params, PayConfig.getInstance().getRequestExtra());
                }
            }
            if (intent.getBooleanExtra("fixed", false)) {
                AnalyseReport.logEvent(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_got_fail_result));
            }
            // The number returned is the "fixedNum" extra from DisplayCardNumActivity, not the
            // scanned string. It is placed on this activity's own launching intent, which becomes
            // the result.
            String stringExtra = intent.getStringExtra("fixedNum");
            Intent resultIntent = getIntent();
            resultIntent.putExtra("cardNum", stringExtra);
            setResult(-1, resultIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "02063c2d3acd6bf1e214adbdc1a868cb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "02063c2d3acd6bf1e214adbdc1a868cb", new Class[0], Void.TYPE);
            return;
        }
        // Same stay-time event as the back button, logged before the default back handling
        // finishes the activity.
        long currentTimeMillis = System.currentTimeMillis() - this.startTime;
        AnalyseReport.logEventWithLabel(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_on_back_press), getString(R.string.mpay__mge_lab_stay_time, new Object[]{Long.valueOf(currentTimeMillis / 1000)}));
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "d6fdb49d9cf6523531a06f33f8c99339", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "d6fdb49d9cf6523531a06f33f8c99339", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.mpay__activity_camara_acitvity);
        getSupportActionBar().hide();
        AnalyseReport.logEventWithLabel(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_start_scan), getString(R.string.mpay__mge_lab_start_acan));
        requestCameraPermission();
        this.flickerButton = (Button) findViewById(R.id.btn_flicker);
        this.backButton = (Button) findViewById(R.id.btn_back);
        this.rootLayout = (ViewGroup) findViewById(R.id.root);
        this.surfaceLayout = (FrameLayout) findViewById(R.id.surface);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Width available to the preview inside the root padding; a 1080-pixel visible frame with
        // 32 pixels of padding on each side gives 1016.
        this.surfaceWidth = (rect.width() - this.rootLayout.getPaddingLeft()) - this.rootLayout.getPaddingRight();
        this.startTime = System.currentTimeMillis();
        if (getIntent() != null) {
            this.uploadPic = getIntent().getBooleanExtra("uploadPic", false);
        }
        // Without flash hardware the button is hidden (8 is GONE) and no click handler is
        // attached.
        if (!getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            this.flickerButton.setVisibility(8);
        } else {
            this.flickerButton.setOnClickListener(view -> toggleFlash(this, view));
        }
        this.backButton.setOnClickListener(view -> onBackButtonClicked(this, view));
        // The OCR engines are created last, and the preview callback relies on them; frames reach
        // that callback only after onResume has called openCamera.
        this.cardOcr = new BankCardOcr();
        this.bankCardExtractor = new ExtractBankCard();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8b17fd00fda549c2434d91c8e045f9de", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8b17fd00fda549c2434d91c8e045f9de", new Class[0], Void.TYPE);
            return;
        }
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "10199120e5d0c489056b37b197ac8478", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "10199120e5d0c489056b37b197ac8478", new Class[0], Void.TYPE);
        } else if (this.camera != null) {
            if (this.focusTimer != null) {
                this.focusTimer.cancel();
                this.focusTimer = null;
            }
            try {
                this.camera.setPreviewCallback(null);
                this.camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 0 is VISIBLE; a hidden button keeps its drawable untouched.
            if (this.flickerButton.getVisibility() == 0) {
                this.flickerButton.setBackgroundResource(R.drawable.cashier__flicker_normal);
            }
            this.camera.release();
            this.camera = null;
        }
        // openCamera starts the timer even when no camera was opened, so it is cancelled here in
        // that case too.
        if (this.focusTimer != null) {
            this.focusTimer.cancel();
            this.focusTimer = null;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, patchRedirect, false, "c01650555068ba996040bccf362b0cd1", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, patchRedirect, false, "c01650555068ba996040bccf362b0cd1", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int index = 0; index < permissions.length; index++) {
            if (permissions[index].equals("android.permission.CAMERA")) {
                if (!PermissionUtils.isGranted(grantResults[index])) {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "17207bc6b6befcb629383bda55076651", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "17207bc6b6befcb629383bda55076651", new Class[0], Void.TYPE);
                    } else if (PermissionUtils.shouldShowRationale(this, "android.permission.CAMERA") || this.shouldShowCameraRationale) {
                        showPermissionDeniedDialog();
                    } else {
                        this.rationaleDialogShown = true;
                        PermissionUtils.showRationaleDialog(this, getString(R.string.mpay__permission_camera_message), 11, () -> showPermissionDenied(this));
                    }
                } else {
                    openCamera();
                }
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0bb4dd2f0d2c50f703d5cbdd6864581e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0bb4dd2f0d2c50f703d5cbdd6864581e", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Each resume reopens the camera released in onPause and starts a new scan session.
        openCamera();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "32b514d6836d2c999e0e37234537fcda", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "32b514d6836d2c999e0e37234537fcda", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "01c8c3140babd95844189daa1d7162d6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "01c8c3140babd95844189daa1d7162d6", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Logs a fixed event id each time the screen becomes visible.
        AnalyseReport.logEventWithLabel("b_jnbDw", "POP", null);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "62b8bc11b004b838454f9ea9f9eb8e2a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "62b8bc11b004b838454f9ea9f9eb8e2a", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Logs a fixed event id each time the screen stops being visible.
        AnalyseReport.logEventWithLabel("b_r3Uej", "CLOSE", null);
    }

    /**
     * Timer task that restarts auto focus on the current camera. It reads the camera again on
     * every run, because onPause may have released it and set it to null.
     */
    final class AutoFocusTask extends TimerTask {
        public static ChangeQuickRedirect patchRedirect;

        public AutoFocusTask() {
            if (PatchProxy.isSupport(new Object[]{MTCCameraActivity.this}, this, patchRedirect, false, "d19c3147f53f0dd5bca446bc8a9a978e", 4611686018427387904L, new Class[]{MTCCameraActivity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MTCCameraActivity.this}, this, patchRedirect, false, "d19c3147f53f0dd5bca446bc8a9a978e", new Class[]{MTCCameraActivity.class}, Void.TYPE);
            }
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c8f839c652b1833425ac75ba2c74cc80", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c8f839c652b1833425ac75ba2c74cc80", new Class[0], Void.TYPE);
            } else if (MTCCameraActivity.getCamera(MTCCameraActivity.this) != null) {
                try {
                    // Cancelling first clears any focus pass still in progress, so the new
                    // autoFocus call starts over with its callback.
                    MTCCameraActivity.getCamera(MTCCameraActivity.this).cancelAutoFocus();
                    MTCCameraActivity.getCamera(MTCCameraActivity.this).autoFocus(MTCCameraActivity.getAutoFocusCallback(MTCCameraActivity.this));
                } catch (Exception e) {
                    // Focus failures are ignored; the next run tries again
                }
            }
        }
    }
}
