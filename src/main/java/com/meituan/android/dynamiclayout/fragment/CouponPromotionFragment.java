/*
 * Shows a dynamically rendered coupon promotion dialog inside a fragment and reports to a
 * ConfirmCallback when the user is done with it. showCouponFragment packs the layout, trade
 * number, transaction id and bind-card flag into arguments, and onCreate unpacks them.
 * onViewCreated turns the layout data into JSON, uses isNeedCheckPlatformView to decide whether a
 * recommendation view from SuggestionManager should join it, and hands the JSON to
 * DynamicLayoutLoader. After the Picasso view is first laid out with a positive width,
 * onGlobalLayout appends that recommendation view and a confirm button below it. Script actions go
 * through onPicassoAction, which re-renders, opens a page for a result or sends a request, and
 * almost every ending, failures included, funnels into notifyConfirm.
 */
package com.meituan.android.dynamiclayout.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dianping.picasso.PicassoView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.dynamiclayout.DynamicLayoutLoader;
import com.meituan.android.dynamiclayout.bean.CouponResponseInfo;
import com.meituan.android.dynamiclayout.bean.DynamicJsData;
import com.meituan.android.dynamiclayout.callback.LoadCallback;
import com.meituan.android.dynamiclayout.download.JsBundleInfo;
import com.meituan.android.dynamiclayout.retrofit.PicassoRequestService;
import com.meituan.android.dynamiclayout.upload.PicassoMgeModel;
import com.meituan.android.finpicassomodule.R;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.dialog.MessageHelper;
import com.meituan.android.paybase.moduleinterface.PaymentFinish;
import com.meituan.android.paybase.moduleinterface.picasso.coupondialog.ConfirmCallback;
import com.meituan.android.paybase.moduleinterface.picasso.coupondialog.DynamicLayout;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.GsonProvider;
import com.meituan.android.paybase.utils.ScreenUtils;
import com.meituan.android.paybase.utils.StringUtils;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.pt.mtsuggestion.SuggestionManager;
import com.meituan.android.pt.mtsuggestion.view.SuggestionView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态优惠界面
 */
public class CouponPromotionFragment extends PayBaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, PaymentFinish, RequestCallback {
    /**
     * 优惠券请求对应的RequestCode
     */
    public static int couponRequestCode = 378;
    /**
     * Label reported as downloadStyle in the view event logged when no suggestion view is obtained
     * and mode is BANNER; windowDownloadStyle below is used for every other mode.
     */
    public static final String bannerDownloadStyle = "";
    public static final String windowDownloadStyle = "";
    /**
     * Checked by the PatchProxy.isSupport guard at the top of each method; when a guard reports
     * support, the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 点击优惠浮层的关闭按钮对应的RequestCode
     */
    public static int closeResultCode = 366;
    /**
     * 点击优惠浮层的开通按钮对应的RequestCode
     */
    public static int reopenResultCode = 367;
    /**
     * Receiver of onClickCouponDialogConfirm, resolved in onAttach; notifyConfirm does nothing
     * while it is null.
     */
    public ConfirmCallback confirmCallback;
    /**
     * Container the dynamic layout renders into, assigned in onCreateView, so loadDynamicLayout
     * and onGlobalLayout can run only after the view exists.
     */
    public PicassoView picassoView;
    /**
     * Recommendation view built in getJsonData, or null when SuggestionManager returns none;
     * onGlobalLayout attaches it to corners_linear_layout once.
     */
    public View platformView;
    /**
     * Result of isNeedCheckPlatformView stored by getJsonData; it gates both building and
     * attaching the recommendation view.
     */
    public boolean needPlatformView;
    /**
     * Serialized layout taken from the arguments; when it is null, onViewCreated renders nothing
     * and does not call notifyConfirm either.
     */
    public DynamicLayout dynamicLayout;
    public String tradeNo;
    public String transId;
    /**
     * mode, requestId and platformCode are copied from the recoPlatform object in
     * isNeedCheckPlatformView and forwarded to SuggestionManager; mode also picks the height ratio
     * and the analytics style labels.
     */
    public String mode;
    public String requestId;
    public String platformCode;
    /**
     * When true, isNeedCheckPlatformView returns false at once, so no recommendation view is
     * built.
     */
    public boolean walletBindCard;
    /**
     * Elapsed-realtime stamp written by PlatformViewLayoutListener on each layout pass of the
     * recommendation view.
     */
    public long lastLayoutTime;

    public CouponPromotionFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        this.picassoView = null;
        this.platformView = null;
        this.needPlatformView = false;
        this.tradeNo = null;
        this.transId = null;
        this.walletBindCard = false;
        this.lastLayoutTime = 0L;
    }

    /**
     * Static accessors let PlatformViewLayoutListener, a separate class, reach fragment state;
     * this one stores the time and returns the same value.
     */
    public static long setLastLayoutTime(CouponPromotionFragment fragment, long time) {
        fragment.lastLayoutTime = time;
        return time;
    }

    public static void callConfirm(CouponPromotionFragment fragment) {
        fragment.notifyConfirm();
    }

    public static PicassoView getPicassoView(CouponPromotionFragment fragment) {
        return fragment.picassoView;
    }

    public static String getPicStyleOf(CouponPromotionFragment fragment) {
        return fragment.getPicStyle();
    }

    @Override
    public final boolean isCloseable() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "");
            return;
        }
        super.onAttach(activity);
        // Resolution order: the target fragment wins, then the host activity, then a public
        // no-argument getConfirmCallBack method that reflection finds on the activity.
        if (getTargetFragment() instanceof ConfirmCallback) {
            this.confirmCallback = (ConfirmCallback) getTargetFragment();
        } else if (activity instanceof ConfirmCallback) {
            this.confirmCallback = (ConfirmCallback) activity;
        } else {
            // A missing method, a failing invocation or a returned object that is not a
            // ConfirmCallback all throw inside this try and are only logged, which leaves the
            // callback null.
            try {
                this.confirmCallback = (ConfirmCallback) activity.getClass().getMethod("getConfirmCallBack").invoke(activity);
            } catch (Exception e) {
                AnalyseUtils.logException(e);
            }
        }
        // Without a callback the dialog could never report completion, so the host activity is
        // finished instead.
        if (this.confirmCallback == null) {
            AnalyseUtils.logCustom("", new AnalyseUtils.MapBuilder().map);
            activity.finish();
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        // The keys must match those written in showCouponFragment; a fragment created without
        // arguments keeps dynamicLayout null and shows nothing.
        if (getArguments() != null) {
            this.dynamicLayout = (DynamicLayout) getArguments().getSerializable("dynamiclayout");
            this.tradeNo = getArguments().getString("tradeno");
            this.transId = getArguments().getString("transid");
            this.walletBindCard = getArguments().getBoolean("walletbindcard");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "", 6917529027641081856L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "");
        }
        // The layout must provide dynamic_coupon_content as a PicassoView and
        // corners_linear_layout, which later code looks up by id.
        View inflate = layoutInflater.inflate(R.layout.finpicassomodule__fragment_coupon_promotion, viewGroup, false);
        this.picassoView = (PicassoView) inflate.findViewById(R.id.dynamic_coupon_content);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "");
            return;
        }
        super.onViewCreated(view, bundle);
        if (this.dynamicLayout != null) {
            DynamicLayout dynamicLayout = this.dynamicLayout;
            if (PatchProxy.isSupport(new Object[]{dynamicLayout}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{dynamicLayout}, this, patchRedirect, false, "");
            } else if (dynamicLayout == null || TextUtils.isEmpty(dynamicLayout.getJsName()) || dynamicLayout.getJsData() == null) {
                notifyConfirm();
            } else {
                // getJsonData runs before loadDynamicLayout so that needPlatformView and
                // platformView are already set when onGlobalLayout reads them.
                String jsonData = getJsonData(dynamicLayout.getJsData());
                if (TextUtils.isEmpty(jsonData)) {
                    notifyConfirm();
                } else {
                    loadDynamicLayout(new JsBundleInfo(dynamicLayout.getJsName(), dynamicLayout.getJsPath(), jsonData));
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "");
            return;
        }
        super.onActivityCreated(bundle);
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        // Hides the action bar; the cast assumes the host is an AppCompatActivity and throws
        // ClassCastException for any other activity.
        if (getActivity() != null) {
            ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.hide();
            }
        }
    }

    private void loadDynamicLayout(final JsBundleInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false, "");
            return;
        }
        // The listener is registered before rendering so that the first layout with a real width
        // can attach the recommendation view and button.
        this.picassoView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        try {
            // The action lambda passes the same info object to onPicassoAction, so a re-render
            // there edits this bundle's jsonData.
            DynamicLayoutLoader.load(this.picassoView, info, true, model -> onPicassoAction(this, info, model), new LoadCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onFailed(String message) {
                    if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "", 6917529027641081856L)) {
                        PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "");
                    } else {
                        // A load failure closes the dialog instead of leaving it empty.
                        CouponPromotionFragment.this.notifyConfirm();
                    }
                }
            }, getPageInfo());
        } catch (Exception e) {
            // Exceptions thrown by the loader are logged and also end in notifyConfirm.
            AnalyseUtils.logCustomWithTag("", new AnalyseUtils.MapBuilder().add("scene", "CouponPromotionFragment_refresh").add("message", e.getMessage()).map, "");
            notifyConfirm();
        }
    }

    /**
     * Common exit point: tells the callback the user is done; with a null callback this does
     * nothing.
     */
    private void notifyConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else if (this.confirmCallback != null) {
            this.confirmCallback.onClickCouponDialogConfirm();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, patchRedirect, false, "");
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // closeResultCode and any unknown code end the dialog; reopenResultCode makes
        // corners_linear_layout VISIBLE (0) again after onPicassoAction hid it before launching
        // the page.
        if (requestCode == closeResultCode) {
            notifyConfirm();
        } else if (requestCode == reopenResultCode) {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            } else if (getView() != null) {
                getView().findViewById(R.id.corners_linear_layout).setVisibility(0);
            }
        } else {
            notifyConfirm();
        }
    }

    @Override
    public void onGlobalLayout() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        // Waits for the first pass in which picassoView has a positive width; until then the
        // listener stays registered and passes with width 0 are ignored.
        if (getView() != null && this.picassoView != null && this.picassoView.getWidth() > 0) {
            int width = this.picassoView.getWidth();
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(width)}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(width)}, this, patchRedirect, false, "");
            } else if (getView() != null) {
                // The null-parent check keeps the recommendation view from being added twice when
                // a re-render registers this listener again.
                if (this.needPlatformView && this.platformView != null && this.platformView.getParent() == null) {
                    ViewGroup viewGroup = (ViewGroup) getView().findViewById(R.id.corners_linear_layout);
                    viewGroup.addView(this.platformView);
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.finpicassomodule__button_coupon_promotion, (ViewGroup) null);
                    // The confirm button gets the Picasso view's pixel width and wrap-content
                    // height (-2), so it lines up under the rendered content; a click goes to
                    // onCouponButtonClick.
                    viewGroup.addView(inflate, new ViewGroup.LayoutParams(width, -2));
                    inflate.setOnClickListener(v -> onCouponButtonClick(this, v));
                }
            } else {
                notifyConfirm();
            }
            // The listener is removed only after a pass with a positive width; API 16 renamed the
            // removal method, hence the version split.
            if (Build.VERSION.SDK_INT >= 16) {
                this.picassoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                this.picassoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }

    /**
     * Returns true only when the bind-card flag is off, the nested payload object has a haveAd
     * entry whose text is neither yes nor YES, and mode is exactly BANNER or WINDOW; for example
     * haveAd no with mode WINDOW gives true, and mode banner in lower case gives false.
     */
    private boolean isNeedCheckPlatformView(JsonObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, patchRedirect, false, "", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, patchRedirect, false, "")).booleanValue();
        }
        try {
            if (this.walletBindCard) {
                return false;
            }
            JsonElement jsonElement = jsonObject.get("");
            if (jsonElement != null && jsonElement.isJsonObject()) {
                JsonElement haveAdElement = jsonElement.getAsJsonObject().get("haveAd");
                // A missing haveAd, like a missing or non-object nested entry below, calls
                // notifyConfirm and returns false.
                if (haveAdElement == null) {
                    notifyConfirm();
                    return false;
                }
                JsonElement recoPlatformElement = jsonElement.getAsJsonObject().get("recoPlatform");
                if (recoPlatformElement != null && recoPlatformElement.isJsonObject()) {
                    JsonElement modeElement = null;
                    JsonElement requestIdElement = null;
                    JsonElement platformCodeElement = null;
                    try {
                        modeElement = recoPlatformElement.getAsJsonObject().get("mode");
                        requestIdElement = recoPlatformElement.getAsJsonObject().get("requestId");
                        platformCodeElement = recoPlatformElement.getAsJsonObject().get("");
                    } catch (Exception e) {
                        AnalyseUtils.logExceptionWithInfo(e, "", null);
                    }
                    // The fields keep their earlier values when recoPlatform is absent; a
                    // non-primitive entry makes getAsString throw, and the outer catch turns that
                    // into false.
                    this.mode = modeElement != null ? modeElement.getAsString() : null;
                    this.requestId = requestIdElement != null ? requestIdElement.getAsString() : null;
                    this.platformCode = platformCodeElement != null ? platformCodeElement.getAsString() : null;
                }
                String asString = haveAdElement.getAsString();
                boolean hasNoAd;
                if (PatchProxy.isSupport(new Object[]{asString}, this, patchRedirect, false, "", 6917529027641081856L)) {
                    hasNoAd = !((Boolean) PatchProxy.accessDispatch(new Object[]{asString}, this, patchRedirect, false, "")).booleanValue();
                } else {
                    hasNoAd = !TextUtils.equals(asString, "yes") && !TextUtils.equals(asString, "YES");
                }
                return hasNoAd && StringUtils.equalsAny(this.mode, new CharSequence[]{"BANNER", "WINDOW"});
            }
            notifyConfirm();
            return false;
        } catch (Exception e) {
            AnalyseUtils.logCustomWithTag("", new AnalyseUtils.MapBuilder().add("scene", "CouponPromotionFragment_isNeedCheckPlatformView").add("message", e.getMessage()).map, "");
            return false;
        }
    }

    /**
     * Converts the layout data to a JSON tree, sets needPlatformView, and when it is needed builds
     * the recommendation view and adds a picassoTransMsg object before serializing; any exception
     * yields null, which onViewCreated treats as a reason to close.
     */
    private String getJsonData(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "");
        }
        try {
            JsonElement jsonTree = GsonProvider.getInstance().toJsonTree(obj);
            JsonObject asJsonObject = jsonTree.getAsJsonObject();
            this.needPlatformView = isNeedCheckPlatformView(asJsonObject);
            if (this.needPlatformView && getView() != null) {
                // The dialog width is 83% of the screen width, rounded up: a 1080 px screen gives
                // ceil(896.4) = 897 px.
                int dialogWidth = (int) Math.ceil(ScreenUtils.getScreenWidth(getContext()) * 0.83f);
                String finalMoney = getFinalMoney(asJsonObject);
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(dialogWidth), finalMoney}, this, patchRedirect, false, "", 6917529027641081856L)) {
                    this.platformView = (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(dialogWidth), finalMoney}, this, patchRedirect, false, "");
                } else {
                    // Converted to dp for SuggestionManager: 897 px at density 3 gives 299.
                    int dialogWidthDp = (int) Math.ceil(dialogWidth / getContext().getResources().getDisplayMetrics().density);
                    HashMap hashMap = new HashMap();
                    hashMap.put("scene", "pay_popup");
                    hashMap.put("request_code", "682");
                    hashMap.put("dialog_width", String.valueOf(dialogWidthDp));
                    hashMap.put("tradeno", this.tradeNo);
                    hashMap.put("trans_id", this.transId);
                    hashMap.put("finalMoney", finalMoney);
                    hashMap.put("mode", this.mode);
                    hashMap.put("request_id", this.requestId);
                    hashMap.put("", this.platformCode);
                    SuggestionView suggestionView = SuggestionManager.getInstance().getSuggestionView(getContext(), hashMap);
                    if (suggestionView != null) {
                        suggestionView.setOnSuggestionViewClickListener(new SuggestionViewClickListener(this));
                        // 按展示样式换算出推荐视图允许的最大高度
                        final float heightRatio = TextUtils.equals(this.mode, "BANNER") ? 0.48231512f : TextUtils.equals(this.mode, "WINDOW") ? 0.7717042f : 0.0f;
                        // For the 897 px example, BANNER allows about 432.6 px and WINDOW about
                        // 692.2 px; PlatformViewLayoutListener hides the view once its laid-out
                        // height goes past this limit.
                        final float maxHeight = dialogWidth * heightRatio;
                        suggestionView.getViewTreeObserver().addOnGlobalLayoutListener(new PlatformViewLayoutListener(this, suggestionView, maxHeight));
                    } else {
                        // With no view available, a view event records both the style and the
                        // download style.
                        AnalyseUtils.logEvent("", "", "", new AnalyseUtils.MapBuilder().add("picStyle", getPicStyle()).add("downloadStyle", TextUtils.equals(this.mode, "BANNER") ? bannerDownloadStyle : windowDownloadStyle).map, AnalyseUtils.EventType.VIEW, -1);
                    }
                    AnalyseUtils.logEvent("", "", "", new AnalyseUtils.MapBuilder().add("picStyle", getPicStyle()).map, AnalyseUtils.EventType.VIEW, -1);
                    this.platformView = suggestionView;
                }
                DynamicJsData dynamicJsData = new DynamicJsData();
                // picassoTransMsg tells the script whether a recommendation view comes with it:
                // sourceType is platform when one was built and none otherwise, plus a matching
                // platformView flag.
                dynamicJsData.setSourceType(this.platformView == null ? "none" : "platform");
                dynamicJsData.setPlatformView(this.platformView == null ? "" : "yes");
                asJsonObject.add("picassoTransMsg", GsonProvider.getInstance().toJsonTree(dynamicJsData));
            }
            // jsonTree and asJsonObject are the same object, so the added picassoTransMsg is part
            // of the serialized output.
            return GsonProvider.getInstance().toJson(jsonTree);
        } catch (Exception e) {
            AnalyseUtils.logCustomWithTag("", new AnalyseUtils.MapBuilder().add("scene", "CouponPromotionFragment_getJsonData").add("message", e.getMessage()).map, "");
            return null;
        }
    }

    /**
     * Reads transInfo.finalMoney, removes the decimal point and parses the rest as an Integer; a
     * missing transInfo or empty text yields 0, and a missing finalMoney or non-numeric text
     * throws and also yields 0.
     */
    private String getFinalMoney(JsonObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, patchRedirect, false, "", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, patchRedirect, false, "");
        }
        String finalMoney = null;
        try {
            JsonElement jsonElement = jsonObject.get("transInfo");
            if (jsonElement != null && jsonElement.isJsonObject()) {
                finalMoney = jsonElement.getAsJsonObject().get("finalMoney").getAsString();
            }
            return TextUtils.isEmpty(finalMoney) ? "0" : String.valueOf(Integer.valueOf(finalMoney.replace(".", "").replace("", "")));
        } catch (Exception e) {
            AnalyseUtils.logCustomWithTag("", new AnalyseUtils.MapBuilder().add("scene", "CouponPromotionFragment_getFinalMoney").add("message", e.getMessage()).map, "");
            return "0";
        }
    }

    /**
     * Maps mode to the picStyle label used in analytics events; any mode other than WINDOW or
     * BANNER yields null.
     */
    private String getPicStyle() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        if (TextUtils.equals(this.mode, "WINDOW")) {
            return "";
        }
        if (TextUtils.equals(this.mode, "BANNER")) {
            return "";
        }
        return null;
    }

    @Override
    public final void showCouponFragment(@NonNull FragmentActivity fragmentActivity, DynamicLayout dynamicLayout, String tradeNo, String transId, boolean walletBindCard) {
        if (PatchProxy.isSupport(new Object[]{fragmentActivity, dynamicLayout, tradeNo, transId, Byte.valueOf(walletBindCard ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentActivity, dynamicLayout, tradeNo, transId, Byte.valueOf(walletBindCard ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "");
            return;
        }
        // Builds a new fragment instead of reusing this instance and replaces whatever occupies
        // R.id.content; commit is asynchronous, so the new fragment's lifecycle starts on a later
        // main-thread pass.
        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        int content = R.id.content;
        CouponPromotionFragment fragment;
        if (PatchProxy.isSupport(new Object[]{dynamicLayout, tradeNo, transId, Byte.valueOf(walletBindCard ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "", 6917529027641081856L)) {
            fragment = (CouponPromotionFragment) PatchProxy.accessDispatch(new Object[]{dynamicLayout, tradeNo, transId, Byte.valueOf(walletBindCard ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "");
        } else {
            fragment = new CouponPromotionFragment();
            Bundle bundle = new Bundle();
            // onCreate reads these keys back.
            bundle.putSerializable("dynamiclayout", dynamicLayout);
            bundle.putString("tradeno", tradeNo);
            bundle.putString("transid", transId);
            bundle.putBoolean("walletbindcard", walletBindCard);
            fragment.setArguments(bundle);
        }
        transaction.replace(content, fragment);
        transaction.commit();
    }

    @Override
    public void onRequestSucc(int requestCode, Object obj) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), obj}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), obj}, this, patchRedirect, false, "");
            return;
        }
        // The server message is shown only for couponRequestCode, but any successful request ends
        // the dialog.
        if (requestCode == couponRequestCode) {
            CouponResponseInfo info = (CouponResponseInfo) obj;
            if (info != null) {
                info.isOpened();
                MessageHelper.showMessage(getActivity(), info.getMessage());
            }
        }
        notifyConfirm();
    }

    @Override
    public void onRequestException(int requestCode, Exception exc) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), exc}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), exc}, this, patchRedirect, false, "");
            return;
        }
        // A PayException of level 2 or 3 is shown and the dialog stays open; other levels are
        // shown and then end the dialog; other exception types get no handling here.
        if (exc instanceof PayException) {
            PayException payException = (PayException) exc;
            if (!(payException.getLevel() == 2 || payException.getLevel() == 3)) {
                ExceptionUtils.handleException(getActivity(), exc, null);
                notifyConfirm();
                return;
            }
            ExceptionUtils.handleException(getActivity(), exc, null);
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode)}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode)}, this, patchRedirect, false, "");
        } else {
            hideProgress();
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        // showProgress and hideProgress bracket each request that PayRetrofit sends with this
        // fragment as its callback.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode)}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode)}, this, patchRedirect, false, "");
        } else {
            showProgress();
        }
    }

    /**
     * Handles events from the rendered script. FeedbackModel and AdModel re-render the same bundle
     * with a Mode entry added to its JSON; other actions hide the dialog content, then open
     * clickURL for a result, or else post to requestPath, or else close directly.
     */
    public static void onPicassoAction(CouponPromotionFragment couponPromotionFragment, JsBundleInfo info, PicassoMgeModel picassoMgeModel) {
        if (PatchProxy.isSupport(new Object[]{info, picassoMgeModel}, couponPromotionFragment, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{info, picassoMgeModel}, couponPromotionFragment, patchRedirect, false, "");
            return;
        }
        String clickURL = picassoMgeModel.getClickURL();
        String requestPath = picassoMgeModel.getRequestPath();
        String requestBody = picassoMgeModel.getRequestBody();
        String clickAction = picassoMgeModel.getClickAction();
        if (TextUtils.equals(clickAction, "FeedbackModel") || TextUtils.equals(clickAction, "AdModel")) {
            try {
                // info.jsonData is replaced in place, so later actions on the same bundle see the
                // added Mode.
                JSONObject jSONObject = new JSONObject(info.jsonData);
                jSONObject.put("Mode", clickAction);
                info.jsonData = jSONObject.toString();
                couponPromotionFragment.loadDynamicLayout(info);
                return;
            } catch (JSONException e) {
                AnalyseUtils.logCustomWithTag("", new AnalyseUtils.MapBuilder().add("scene", "CouponPromotionFragment_refreshForPicassData").add("message", e.getMessage()).map, "");
                return;
            }
        }
        // CLOSE and any unknown action use closeResultCode; only REOPEN uses reopenResultCode,
        // which onActivityResult answers by showing the content again.
        int requestCode = closeResultCode;
        if (TextUtils.equals(clickAction, "CLOSE")) {
            AnalyseUtils.logCustom("", null);
            requestCode = closeResultCode;
        } else if (TextUtils.equals(clickAction, "REOPEN")) {
            requestCode = reopenResultCode;
        }
        if (PatchProxy.isSupport(new Object[0], couponPromotionFragment, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], couponPromotionFragment, patchRedirect, false, "");
        } else if (couponPromotionFragment.getView() != null) {
            // INVISIBLE (4) keeps the container's space while another page or request is in
            // progress.
            couponPromotionFragment.getView().findViewById(R.id.corners_linear_layout).setVisibility(4);
        }
        if (!TextUtils.isEmpty(clickURL)) {
            AnalyseUtils.logCustom("", null);
            // The result comes back to onActivityResult with this requestCode.
            UriUtils.openForResult(couponPromotionFragment, clickURL, requestCode);
        } else if (!TextUtils.isEmpty(requestPath)) {
            // Callbacks for this request arrive in this fragment's RequestCallback methods under
            // couponRequestCode.
            PicassoRequestService service = PayRetrofit.getInstance().create(PicassoRequestService.class, couponPromotionFragment, couponRequestCode);
            HashMap requestParams;
            if (PatchProxy.isSupport(new Object[]{requestBody}, couponPromotionFragment, patchRedirect, false, "", 6917529027641081856L)) {
                requestParams = (HashMap) PatchProxy.accessDispatch(new Object[]{requestBody}, couponPromotionFragment, patchRedirect, false, "");
            } else if (!TextUtils.isEmpty(requestBody)) {
                // requestBody must be a flat JSON object of strings; malformed JSON throws here,
                // and this method does not catch it.
                requestParams = (HashMap) new Gson().fromJson(requestBody, new TypeToken<HashMap<String, String>>() {
                }.getType());
            } else {
                requestParams = null;
            }
            service.startCouponRequest(requestPath, requestParams);
        } else {
            couponPromotionFragment.notifyConfirm();
        }
    }

    public static void onCouponButtonClick(CouponPromotionFragment couponPromotionFragment, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, couponPromotionFragment, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view}, couponPromotionFragment, patchRedirect, false, "");
            return;
        }
        // Confirm button added in onGlobalLayout: logs the click and closes the dialog.
        AnalyseUtils.logSimpleEvent("", "", null, AnalyseUtils.EventType.CLICK, -1);
        couponPromotionFragment.notifyConfirm();
    }
}
