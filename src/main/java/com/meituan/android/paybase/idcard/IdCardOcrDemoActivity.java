package com.meituan.android.paybase.idcard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.analyse.cat.CatUtils;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paybase.idcard.bean.AuthenticationInfo;
import com.meituan.android.paybase.idcard.bean.CustomColorInfo;
import com.meituan.android.paybase.idcard.request.IdCardOcrRequestService;
import com.meituan.android.paybase.idcard.utils.OcrColorUtils;
import com.meituan.android.paybase.idcard.utils.OcrParamsHolder;
import com.meituan.android.paybase.idcard.widgets.CircleImageView;
import com.meituan.android.paybase.net.PayRetrofit;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.widgets.actionsheetdialog.ActionItem;
import com.meituan.android.paybase.widgets.actionsheetdialog.ActionSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the ID card sample page and lets the user capture or pick photos of the card.
 */
public class IdCardOcrDemoActivity extends OcrBaseActivity implements RequestCallback {
    /**
     * Passed to each PatchProxy check below. When PatchProxy.isSupport reports true for a method,
     * the call is routed through accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public IdCardOcrDemoActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    /**
     * Starts this page by URI rather than by class. str is appended as a query parameter that
     * initParams reads back as the item, and str2 becomes needHandIdPhoto. setPackage keeps the
     * VIEW intent inside the calling app's own package, so only that package can resolve it.
     */
    public static void startFromUri(Activity activity, String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{activity, str, str2}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Activity.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, str, str2}, null, changeQuickRedirect, true, "", new Class[]{Activity.class, String.class, String.class}, Void.TYPE);
            return;
        }
        Uri.Builder buildUpon = Uri.parse("meituanpayment://identify/idcard").buildUpon();
        buildUpon.appendQueryParameter("", str).appendQueryParameter("needHandIdPhoto", str2);
        Intent intent = new Intent("android.intent.action.VIEW", buildUpon.build());
        intent.setFlags(603979776);
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
    }

    /**
     * Runs when the photo-source sheet is dismissed without a choice. It only logs a click event
     * tagged with the current item and button_id cancel, so the page stays open and the user can
     * tap start again.
     */
    public static void onCancelClicked(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, null, changeQuickRedirect, true, "", new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        AnalyseUtils.logEvent("", "", new AnalyseUtils.MapBuilder().add("item", OcrParamsHolder.getItem()).add("button_id", "cancel").map, AnalyseUtils.EventType.CLICK, -1);
    }

    /**
     * Posted from onRequestSuccess when the user is not authenticated. It replaces the result with
     * an intent whose result extra is fail and closes the page, which also clears OcrParamsHolder
     * through the finish override.
     */
    public static void finishOnAuthenticationFailed(IdCardOcrDemoActivity idCardOcrDemoActivity) {
        if (PatchProxy.isSupport(new Object[0], idCardOcrDemoActivity, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], idCardOcrDemoActivity, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        AnalyseUtils.logTechEvent("", "", "", OcrParamsHolder.getItem(), "");
        Intent intent = new Intent();
        intent.putExtra("result", "fail");
        idCardOcrDemoActivity.setResult(-1, intent);
        idCardOcrDemoActivity.finish();
    }

    /**
     * Chooses the action by the item's special action, not by its position. Capture opens
     * IdCardCaptureActivity, upload opens the photo selector, and any other value does nothing.
     * The strings must match those set in showPhotoSourceDialog.
     */
    public static void onActionItemClicked(IdCardOcrDemoActivity idCardOcrDemoActivity, int i, ActionItem actionItem) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), actionItem}, idCardOcrDemoActivity, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, ActionItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), actionItem}, idCardOcrDemoActivity, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, ActionItem.class}, Void.TYPE);
            return;
        }
        String specialAction = actionItem.getSpecialAction();
        // Switching on a String calls hashCode on it, so the item's special action must be
        // non-null here.
        switch (specialAction) {
            case "capture":
                AnalyseUtils.logAction("", new AnalyseUtils.MapBuilder().add("type", "").map);
                AnalyseUtils.logEvent("", "", new AnalyseUtils.MapBuilder().add("item", OcrParamsHolder.getItem()).add("button_id", "shoot").map, AnalyseUtils.EventType.CLICK, -1);
                idCardOcrDemoActivity.startActivity(new Intent(idCardOcrDemoActivity, IdCardCaptureActivity.class));
                break;
            case "upload":
                AnalyseUtils.logAction("", new AnalyseUtils.MapBuilder().add("type", "").map);
                AnalyseUtils.logEvent("", "", new AnalyseUtils.MapBuilder().add("item", OcrParamsHolder.getItem()).add("button_id", "album").map, AnalyseUtils.EventType.CLICK, -1);
                // Opens the selector with the arguments 2, 2 and 1. This page handles returned
                // paths in onActivityResult when the result code is 20, and in onNewIntent when
                // upload_card is present.
                PhotoSelectorActivity.start(idCardOcrDemoActivity, 2, 2, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Click handler for the start button; it is installed only in the authenticated branch of
     * onRequestSuccess. It logs the click, then the item and needHandIdPhoto pair, and opens the
     * photo-source sheet.
     */
    public static void onStartCaptureClicked(IdCardOcrDemoActivity idCardOcrDemoActivity, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, idCardOcrDemoActivity, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, idCardOcrDemoActivity, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
            return;
        }
        AnalyseUtils.logEvent("", "", new AnalyseUtils.MapBuilder().add("item", OcrParamsHolder.getItem()).map, AnalyseUtils.EventType.CLICK, -1);
        AnalyseUtils.logTechInfo("", "", OcrParamsHolder.getItem(), OcrParamsHolder.getNeedHandIdPhoto());
        idCardOcrDemoActivity.showPhotoSourceDialog();
    }

    /**
     * Reached from onRequestException and has the same outcome as finishOnAuthenticationFailed: a
     * result intent with result=fail, then finish.
     */
    public static void finishOnRequestException(IdCardOcrDemoActivity idCardOcrDemoActivity) {
        if (PatchProxy.isSupport(new Object[0], idCardOcrDemoActivity, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], idCardOcrDemoActivity, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        AnalyseUtils.logTechEvent("", "", "", OcrParamsHolder.getItem(), "");
        Intent intent = new Intent();
        intent.putExtra("result", "fail");
        idCardOcrDemoActivity.setResult(-1, intent);
        idCardOcrDemoActivity.finish();
    }

    /**
     * Builds a two-entry action sheet whose items are told apart by the special actions capture
     * and upload. Item clicks go to onActionItemClicked. The cancel listener is assigned directly
     * on builder.params before create, so it is in place when the dialog is shown.
     */
    private void showPhotoSourceDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        List<ActionItem> list = new ArrayList<>();
        list.add(new ActionItem("", null, "capture"));
        list.add(new ActionItem("", null, "upload"));
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(this)
                .setItems(list).setOnItemClickListener((position, actionItem) -> onActionItemClicked(this, position, actionItem));
        DialogInterface.OnCancelListener listener = IdCardOcrDemoActivity::onCancelClicked;
        builder.params.onCancelListener = listener;
        builder.create().show();
    }

    /**
     * Clears item, needHandIdPhoto and userName before reading the launch URI, so values left by
     * an earlier page do not carry over. An empty or missing item or needHandIdPhoto becomes "0";
     * for example, ?needHandIdPhoto= gives "0". customerId is written only when a URI is present
     * and may be null. With no URI at all, the three cleared fields stay null.
     */
    private void initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        OcrParamsHolder.setItem(null);
        OcrParamsHolder.setNeedHandIdPhoto(null);
        OcrParamsHolder.setUserName(null);
        Uri data = getIntent().getData();
        if (data != null) {
            String item = data.getQueryParameter("");
            OcrParamsHolder.setItem(TextUtils.isEmpty(item) ? "0" : item);
            String needHandIdPhoto = data.getQueryParameter("needHandIdPhoto");
            OcrParamsHolder.setNeedHandIdPhoto(TextUtils.isEmpty(needHandIdPhoto) ? "0" : needHandIdPhoto);
            OcrParamsHolder.setCustomerId(data.getQueryParameter("customerId"));
        }
    }

    /**
     * Sets the default title. An authenticated reply that carries a user name later replaces it
     * with a spanned title naming that user.
     */
    private void initTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        ((TextView) findViewById(R.id.demo_title)).setText(R.string.paybase__ocr_card_demo_title);
    }

    /**
     * showProgress here pairs with hideProgress in onRequestFinish around the authentication
     * request.
     */
    @Override
    public final void onRequestStart(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        showProgress();
    }

    /**
     * Any failure of the authentication request ends the page. The finish is posted to a new
     * Handler on the current thread's looper, so it runs after this callback returns. The posted
     * call then replaces this bare result with one carrying result=fail.
     */
    @Override
    public final void onRequestException(int i, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), exception}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), exception}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        setResult(-1);
        new Handler().post(() -> finishOnRequestException(this));
    }

    @Override
    public final void onRequestSuccess(int i, Object obj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // This page issues a single request (id 1 in onCreate), and obj is cast to
        // AuthenticationInfo without checking i.
        AuthenticationInfo authenticationInfo = (AuthenticationInfo) obj;
        // Only an isAuthenticated value of exactly 1 counts as authenticated; 0 or any other value
        // takes the fail branch.
        if (authenticationInfo.getIsAuthenticated() == 1) {
            CustomColorInfo customColorInfo = authenticationInfo.getCustomColorInfo();
            // Colours are initialised from the reply before any OcrColorUtils getter below is used
            // for the button, the title span or the step circles.
            OcrColorUtils.initColors(this, customColorInfo);
            ((GradientDrawable) findViewById(R.id.start_capture).getBackground()).setColor(OcrColorUtils.getCommonColor());
            // The start button is enabled and given its click handler only on this path, so
            // capture cannot begin from this page before authentication succeeds.
            findViewById(R.id.start_capture).setEnabled(true);
            findViewById(R.id.start_capture).setOnClickListener(view -> onStartCaptureClicked(this, view));
            if (authenticationInfo.getIdentityCardInfo() != null) {
                String userName = authenticationInfo.getIdentityCardInfo().getUserName();
                if (!TextUtils.isEmpty(userName)) {
                    // The name is kept in OcrParamsHolder until finish or the next initParams
                    // clears it.
                    OcrParamsHolder.setUserName(userName);
                    TextView textView = (TextView) findViewById(R.id.demo_title);
                    String format = String.format("请上传 %1$s 本人身份证正反面照片", userName);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
                    // The template has four characters before the placeholder, so indexOf normally
                    // returns 4. For a two-character name the span covers [4, 6), exactly the
                    // inserted name. indexOf returns the first match, so a name that also occurs
                    // in those leading characters would shift the highlight there.
                    int indexOf = format.indexOf(userName);
                    // Highlight the user name inside the title
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(OcrColorUtils.getCommonColor()), indexOf, indexOf + userName.length(), 34);
                    textView.setText(spannableStringBuilder);
                    ((CircleImageView) findViewById(R.id.circle_one)).setCicleColor(OcrColorUtils.getDemoCheckedColor());
                    ((CircleImageView) findViewById(R.id.circle_two)).setCicleColor(OcrColorUtils.getDemoFaultColor());
                    ((CircleImageView) findViewById(R.id.circle_three)).setCicleColor(OcrColorUtils.getDemoFaultColor());
                    ((CircleImageView) findViewById(R.id.circle_four)).setCicleColor(OcrColorUtils.getDemoFaultColor());
                }
            }
        } else {
            // Not authenticated: same posted-finish pattern as onRequestException, ending with
            // result=fail.
            setResult(-1);
            new Handler().post(() -> finishOnAuthenticationFailed(this));
        }
    }

    @Override
    public final void onRequestFinish(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        hideProgress();
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // Clears all four holder fields so the static state does not outlive this page, and starts
        // CleanOcrCacheService before the real finish. Each close path in this class goes through
        // this override: back press, results in onNewIntent, and both failure handlers.
        OcrParamsHolder.setItem(null);
        OcrParamsHolder.setNeedHandIdPhoto(null);
        OcrParamsHolder.setUserName(null);
        OcrParamsHolder.setCustomerId(null);
        startService(new Intent(this, CleanOcrCacheService.class));
        super.finish();
    }

    @Override
    public final HashMap<String, Object> getAnalyseParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], HashMap.class)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], HashMap.class);
        }
        // Adds the current item to the base class's analytics parameters, so page-level events
        // carry the value that initParams read from the URI.
        HashMap<String, Object> analyseParams = super.getAnalyseParams();
        analyseParams.put("item", OcrParamsHolder.getItem());
        return analyseParams;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 20 carries the photos picked in the selector
        if (resultCode == 20) {
            // A missing upload_card extra falls back to 10, as in onNewIntent. data is
            // dereferenced without a null check, so a return with result code 20 must carry an
            // intent.
            uploadPhotos(data.getStringArrayExtra("paths"), 1, data.getIntExtra("upload_card", 10));
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        // Back cancels the flow. The result is set to 0 before finish, so the caller sees a cancel
        // rather than the fail result of the error paths.
        AnalyseUtils.logAction("", (Map) null);
        AnalyseUtils.logTechEvent("", "", "", OcrParamsHolder.getItem(), OcrParamsHolder.getNeedHandIdPhoto());
        setResult(0);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // initParams runs before super.onCreate, so OcrParamsHolder already holds this launch's
        // values if the base class reads them during its own creation.
        initParams();
        super.onCreate(bundle);
        setContentView(R.layout.paybase__ocr_activity_id_card_demo);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        initTitle();
        ImageView imageView = (ImageView) findViewById(R.id.ocr_img_front);
        ImageView imageView2 = (ImageView) findViewById(R.id.ocr_img_back);
        ((CircleImageView) findViewById(R.id.circle_two)).setCicleColor(getResources().getColor(R.color.paybase__ocr_color_demo_negative));
        ((CircleImageView) findViewById(R.id.circle_three)).setCicleColor(getResources().getColor(R.color.paybase__ocr_color_demo_negative));
        ((CircleImageView) findViewById(R.id.circle_four)).setCicleColor(getResources().getColor(R.color.paybase__ocr_color_demo_negative));
        // Step circles two to four start in the negative demo colour, and onRequestSuccess
        // recolours all four once custom colours arrive. Both sample card images load as ARGB_8888
        // bitmaps.
        PayBaseConfig.getProvider().getImageLoader().load(R.drawable.paybase__ocr_id_card_front).config(Bitmap.Config.ARGB_8888).into(imageView);
        PayBaseConfig.getProvider().getImageLoader().load(R.drawable.paybase__ocr_id_card_back).config(Bitmap.Config.ARGB_8888).into(imageView2);
        // The request sends the item, plus customerId only when it is non-empty. The service is
        // created with this activity as callback and id 1, so the RequestCallback methods above
        // handle the reply.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("", OcrParamsHolder.getItem());
        if (!TextUtils.isEmpty(OcrParamsHolder.getCustomerId())) {
            hashMap.put("customerId", OcrParamsHolder.getCustomerId());
        }
        PayRetrofit.getInstance().create(IdCardOcrRequestService.class, this, 1).getAuthentication(hashMap);
        AnalyseUtils.logAction("", new AnalyseUtils.MapBuilder().add("", OcrParamsHolder.getItem()).add("needHold", OcrParamsHolder.getNeedHandIdPhoto()).map);
        CatUtils.logRate("", 200);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        // Returning screens deliver results here as new intents. A result extra of cancel sets
        // result 0; success and any other value set -1. In each case the whole incoming intent
        // becomes the result data and the page finishes.
        super.onNewIntent(intent);
        if (intent.getExtras() != null && intent.getExtras().containsKey("result")) {
            String stringExtra = intent.getStringExtra("result");
            if ("cancel".equals(stringExtra)) {
                AnalyseUtils.logTechEvent("", "", "", OcrParamsHolder.getItem(), OcrParamsHolder.getNeedHandIdPhoto());
                setResult(0, intent);
            } else if ("success".equals(stringExtra)) {
                AnalyseUtils.logTechEvent("", "", "", OcrParamsHolder.getItem(), OcrParamsHolder.getNeedHandIdPhoto());
                setResult(-1, intent);
            } else {
                AnalyseUtils.logTechEvent("", "", "", OcrParamsHolder.getItem(), OcrParamsHolder.getNeedHandIdPhoto());
                setResult(-1, intent);
            }
            finish();
        }
        // This check is independent of the one above, so an intent carrying both result and
        // upload_card finishes the page and still starts an upload. upload_card defaults to 10 as
        // in onActivityResult.
        if (intent.getExtras() != null && intent.getExtras().containsKey("upload_card")) {
            int intExtra = intent.getIntExtra("upload_card", 10);
            uploadPhotos(intent.getStringArrayExtra("paths"), 1, intExtra);
        }
    }

    @Override
    public final String getPageName() {
        return "";
    }
}
