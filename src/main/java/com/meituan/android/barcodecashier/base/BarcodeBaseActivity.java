/*
 * Builds the shared page shell for the barcode screens. onCreate calls setupToolbar, which hides
 * the support action bar and replaces the window content with a vertical contentLayout topped by
 * an inflated bar. It then wires the back and menu buttons, and applyCustomUI colors the
 * background, title, icons and status bar from configured resources. The setContentView overrides
 * put subclass layouts into contentLayout below that bar, so they depend on setupToolbar having
 * run. bgColor, resolved during styling, is reused for dialog buttons and for the nb_color query
 * parameter of menu links, while the request helpers build paycode parameter maps and send them
 * through the Retrofit client with the caller's callback.
 */
package com.meituan.android.barcodecashier.base;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.barcodecashier.AppColors;
import com.meituan.android.barcodecashier.BarcodeIdRes;
import com.meituan.android.barcodecashier.BarcodeLayoutRes;
import com.meituan.android.barcodecashier.BarcodeStringRes;
import com.meituan.android.barcodecashier.DimenIds;
import com.meituan.android.barcodecashier.DrawableIds;
import com.meituan.android.barcodecashier.StyleIds;
import com.meituan.android.barcodecashier.barcode.entity.Menu;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestService;
import com.meituan.android.barcodecashier.utils.DrawableUtils;
import com.meituan.android.barcodecashier.widget.IcsLinearLayout;
import com.meituan.android.paybase.common.activity.PayPageHost;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.ToastUtils;
import com.meituan.android.paybase.webview.WebViewActivity;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.retrofit.RetrofitClient;
import com.meituan.android.paycommon.lib.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base activity for Barcode, define barcode-specify features and styles of the
 * UI.
 */
public abstract class BarcodeBaseActivity extends PayPageHost {
    /**
     * Hook with an empty body; dismissAndShowToast calls it with false before showing its toast,
     * so a subclass that overrides it receives that call.
     */
    public void setLoadingVisible(boolean visible) {
        // do nothing
    }

    public HashMap<String, Object> errorToMap(Object result) {
        // When PatchProxy reports a redirect for this method, the dispatched result is returned
        // and the body below is skipped; the same guard opens most methods in this class.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 15149669)) {
            return (HashMap<String, Object>) PatchProxy.accessDispatch(new Object[]{result}, this,
                    changeQuickRedirect, 15149669);
        }
        // Stays null for any input that is not a PayException, null included, so callers must
        // handle a null map.
        HashMap<String, Object> errorMap = null;
        if (result instanceof PayException) {
            errorMap = new HashMap<>();
            PayException err = (PayException) result;
            // The three keys mirror the exception's getters, so the map carries the code, message
            // and level under the names code, message and level.
            errorMap.put("code", err.getCode());
            errorMap.put("message", err.getMessage());
            errorMap.put("level", err.getLevel());
        }
        return errorMap;
    }

    // Closing the dialog needs no further handling.
    public static void onCancelDialog(Dialog dialog) {
        // Only the redirect guard runs here; without a redirect the call leaves the dialog
        // untouched.
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, 6830673)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, 6830673);
        }
    }

    /**
     * Reached from BindBankcardListener when the bind-bankcard dialog's right button is pressed:
     * switches the loading hook off, then shows message as a toast for duration.
     */
    public static void dismissAndShowToast(BarcodeBaseActivity activity, String message, int duration,
            Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{activity, message, duration, dialog}, null, changeQuickRedirect,
                2341653)) {
            PatchProxy.accessDispatch(new Object[]{activity, message, duration, dialog}, null, changeQuickRedirect,
                    2341653);
            return;
        }
        activity.setLoadingVisible(false);
        ToastUtils.showToast(activity, message, duration);
    }

    /**
     * Static redirect handle passed to every PatchProxy guard in this class and shared by all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound by setupToolbar from the inflated top bar; setTopTitle and applyCustomUI use it, so
     * both need setupToolbar to have run first.
     */
    public TextView titleView;
    /**
     * Background color as an ARGB int; 0 means not yet resolved, and appendColorParam replaces 0
     * with the default conch color before using it.
     */
    public int bgColor;
    /**
     * Color applied to titleView by applyCustomUI, either the configured title color or
     * barcode_text_color3.
     */
    public int titleColor;
    /**
     * Vertical container created by setupToolbar; it holds the top bar first and then whatever
     * setContentView adds, and is null until setupToolbar runs.
     */
    public LinearLayout contentLayout;

    /**
     * Static bridges called from the anonymous click listeners, each forwarding to the matching
     * instance method on the given activity.
     */
    public static void onOverviewClick(BarcodeBaseActivity activity) {
        activity.showMenu();
    }

    public static void dismissMenuFrom(BarcodeBaseActivity activity) {
        activity.dismissMenu();
    }

    public static String appendColorTo(BarcodeBaseActivity activity, String url) {
        return activity.appendColorParam(url);
    }

    /**
     * Created lazily by the first showMenu and reused afterwards; its content panel is rebuilt on
     * every show.
     */
    public Dialog menuDialog;

    public BarcodeBaseActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2024693)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2024693);
            return;
        }
        // 0 marks the background color as unresolved until applyCustomUI or appendColorParam fills
        // it in.
        bgColor = 0;
        titleColor = Color.WHITE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13438857)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13438857);
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so the shell and contentLayout exist before a subclass
        // that called super.onCreate goes on to call setContentView.
        setupToolbar(BarcodeLayoutRes.barcode__layout_toolbar);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1610075)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1610075);
            return;
        }
        super.onDestroy();
        // Closes a still-showing menu dialog as the activity is destroyed.
        dismissMenu();
    }

    public void showToast(String info, int duration) {
        if (PatchProxy.isSupport(new Object[]{info, duration}, this, changeQuickRedirect, 16436892)) {
            PatchProxy.accessDispatch(new Object[]{info, duration}, this, changeQuickRedirect, 16436892);
            return;
        }
        ToastUtils.showToast(this, info, duration);
    }

    /**
     * Returning null, the default, makes showMenu return without showing anything; subclasses
     * return entries to fill the menu.
     */
    public ArrayList<Menu> getMenus() {
        return null;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (PatchProxy.isSupport(new Object[]{layoutResID}, this, changeQuickRedirect, 4817033)) {
            PatchProxy.accessDispatch(new Object[]{layoutResID}, this, changeQuickRedirect, 4817033);
            return;
        }
        // Inflates with attachToRoot true into contentLayout, appending below the top bar instead
        // of replacing the window content; contentLayout is null before setupToolbar runs.
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 2664829)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 2664829);
            return;
        }
        // Appends the view below the top bar rather than replacing the whole content.
        contentLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (PatchProxy.isSupport(new Object[]{view, params}, this, changeQuickRedirect, 1021339)) {
            PatchProxy.accessDispatch(new Object[]{view, params}, this, changeQuickRedirect, 1021339);
            return;
        }
        contentLayout.addView(view, params);
    }

    public boolean isAlipaySimple(String code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, 6371379)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{code}, this, changeQuickRedirect, 6371379);
        }
        // TextUtils.equals compares null-safely, so a null code returns false here and in the
        // other two pay-type checks.
        return TextUtils.equals(code, "alipaysimple");
    }

    public boolean isQuickBank(String code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, 3313816)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{code}, this, changeQuickRedirect, 3313816);
        }
        return TextUtils.equals(code, "quickbank");
    }

    public boolean isWxPay(String code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, 13451767)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{code}, this, changeQuickRedirect, 13451767);
        }
        return TextUtils.equals(code, "wxpay");
    }

    public void requestOpenPaycode(HashMap<String, String> params, RequestCallback callback) {
        if (PatchProxy.isSupport(new Object[]{params, callback}, this, changeQuickRedirect, 7492348)) {
            PatchProxy.accessDispatch(new Object[]{params, callback}, this, changeQuickRedirect, 7492348);
            return;
        }
        // The client is created with the caller's callback, so the outcome of openPaycode(params)
        // is delivered to that callback.
        RetrofitClient.getInstance().create(BarcodeRequestService.class, callback, 13).openPaycode(params);
    }

    public void requestPreOpenPaycode(HashMap<String, String> params, RequestCallback callback) {
        if (PatchProxy.isSupport(new Object[]{params, callback}, this, changeQuickRedirect, 14449512)) {
            PatchProxy.accessDispatch(new Object[]{params, callback}, this, changeQuickRedirect, 14449512);
            return;
        }
        RetrofitClient.getInstance().create(BarcodeRequestService.class, callback, 14).preOpenPaycode(params);
    }

    public void requestPreOpenByType(String pType, RequestCallback callback) {
        if (PatchProxy.isSupport(new Object[]{pType, callback}, this, changeQuickRedirect, 6639645)) {
            PatchProxy.accessDispatch(new Object[]{pType, callback}, this, changeQuickRedirect, 6639645);
            return;
        }
        // Example: pType "wxpay" gives {biz_code=paycode, scene=108, pay_type=wxpay}, sent as a
        // pre-open request.
        HashMap<String, String> params = new HashMap<>();
        params.put("biz_code", "paycode");
        params.put("scene", String.valueOf(108));
        params.put("pay_type", pType);
        requestPreOpenPaycode(params, callback);
    }

    public void requestPayType(String pType, RequestCallback callback) {
        if (PatchProxy.isSupport(new Object[]{pType, callback}, this, changeQuickRedirect, 47069)) {
            PatchProxy.accessDispatch(new Object[]{pType, callback}, this, changeQuickRedirect, 47069);
            return;
        }
        // Same map as requestPreOpenByType but without scene, and sent to openPaycode instead of
        // preOpenPaycode.
        HashMap<String, String> params = new HashMap<>();
        params.put("biz_code", "paycode");
        params.put("pay_type", pType);
        requestOpenPaycode(params, callback);
    }

    public void requestPayToken(String pType, String pToken, RequestCallback callback) {
        if (PatchProxy.isSupport(new Object[]{pType, pToken, callback}, this, changeQuickRedirect, 3138306)) {
            PatchProxy.accessDispatch(new Object[]{pType, pToken, callback}, this, changeQuickRedirect,
                    3138306);
            return;
        }
        // Example: pType "wxpay" with a token gives {biz_code=paycode, pay_type=wxpay,
        // pay_token=<pToken>} for openPaycode.
        HashMap<String, String> params = new HashMap<>();
        params.put("biz_code", "paycode");
        params.put("pay_type", pType);
        params.put("pay_token", pToken);
        requestOpenPaycode(params, callback);
    }

    public void openWebView(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 9809924)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 9809924);
            return;
        }
        // Null or empty URLs are ignored, so a menu item without a URL only dismisses the menu.
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.open(this, url);
        }
    }

    // Replaces the content view with a vertical container holding the custom top bar.
    public final void setupToolbar(int topResID) {
        if (PatchProxy.isSupport(new Object[]{topResID}, this, changeQuickRedirect, 8260623)) {
            PatchProxy.accessDispatch(new Object[]{topResID}, this, changeQuickRedirect, 8260623);
            return;
        }
        // The support action bar is hidden because the inflated layout supplies its own top bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ViewGroup motherView = (ViewGroup) findViewById(android.R.id.content);
        // Clearing android.R.id.content drops anything set as content before, so a second call
        // discards the earlier layout and builds a new contentLayout.
        motherView.removeAllViews();
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        motherView.addView(contentLayout);
        // The bar is inflated before any page content so it stays first in the vertical container.
        LayoutInflater.from(this).inflate(topResID, contentLayout, true);
        // findViewById looks these ids up in the inflated bar; a bar layout without barcode_back
        // or barcode_overview makes the setOnClickListener calls throw a NullPointerException.
        ImageView back = (ImageView) findViewById(BarcodeIdRes.barcode_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        ImageView overview = (ImageView) findViewById(BarcodeIdRes.barcode_overview);
        // The overview button goes through showMenu, which shows nothing unless getMenus returns a
        // list.
        overview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onOverviewClick(BarcodeBaseActivity.this);
            }
        });
        titleView = (TextView) findViewById(BarcodeIdRes.top_title);
        // Styling runs last because it needs titleView and both buttons to be bound.
        applyCustomUI(motherView, back, overview);
    }

    /**
     * 设置顶部标题
     */
    public void setTopTitle(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 3176536)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 3176536);
            return;
        }
        // Throws a NullPointerException if called before setupToolbar has bound titleView.
        titleView.setText(text);
    }

    public final void setIconResource(ImageView iconView, int resID) {
        if (PatchProxy.isSupport(new Object[]{iconView, resID}, this, changeQuickRedirect, 11615746)) {
            PatchProxy.accessDispatch(new Object[]{iconView, resID}, this, changeQuickRedirect, 11615746);
            return;
        }
        // -1 is treated as "no configured icon", in which case the icon from the bar layout stays.
        if (resID != -1) {
            iconView.setImageResource(resID);
        }
    }

    public final void applyCustomUI(View root, ImageView back, ImageView overview) {
        // Holds the resolved start color that feeds bgColor below; it stays 0 if the color lookup
        // throws.
        int from = 0;
        if (PatchProxy.isSupport(new Object[]{root, back, overview}, this, changeQuickRedirect, 1912644)) {
            PatchProxy.accessDispatch(new Object[]{root, back, overview}, this, changeQuickRedirect, 1912644);
            return;
        }
        // Cases: start and end both configured give a top-left to bottom-right gradient, start
        // alone gives a flat color, and no start gives the default barcode__bg drawable whether or
        // not an end is configured.
        int bgStartId = ResourceUtils.getResourceId(PayConfig.ResourceKey.BARCODE_BG_GRADIENT_START);
        int bgEndId = ResourceUtils.getResourceId(PayConfig.ResourceKey.BARCODE_BG_GRADIENT_END);
        boolean hasStartColor = bgStartId >= 0;
        if (hasStartColor) {
            if (bgEndId >= 0) {
                try {
                    from = ContextCompat.getColor(this, bgStartId);
                    int to = ContextCompat.getColor(this, bgEndId);
                    root.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                            new int[]{from, to}));
                } catch (Resources.NotFoundException r) {
                    // A missing color resource is logged and the root keeps its previous
                    // background.
                    AnalyticsReporter.logException(r, "BarCodeActivity_setCustomUI", null);
                }
            } else {
                try {
                    from = ContextCompat.getColor(this, bgStartId);
                    root.setBackgroundColor(from);
                } catch (Resources.NotFoundException r) {
                    AnalyticsReporter.logException(r, "BarCodeActivity_setCustomUI", null);
                }
            }
        } else {
            root.setBackgroundResource(DrawableIds.barcode__bg);
        }
        // With a configured start id, bgColor takes from even when a failed lookup left it 0;
        // otherwise the default conch color is used.
        if (bgStartId > 0) {
            this.bgColor = from;
        } else {
            this.bgColor = getResources().getColor(AppColors.barcode__conch_bg);
        }
        int titleColorId = ResourceUtils.getResourceId(PayConfig.ResourceKey.BARCODE_TITLE_COLOR);
        // -1 selects the default title color; any other id is resolved as a color resource.
        if (titleColorId == -1) {
            this.titleColor = getResources().getColor(AppColors.barcode_text_color3);
        } else {
            this.titleColor = getResources().getColor(titleColorId);
        }
        titleView.setTextColor(titleColor);
        applyIcons(back, overview);
        // The status bar gets bgColor, which for a gradient is its start color.
        setStatusBarColor(bgColor);
    }

    public void setStatusBarColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 12404336)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 12404336);
            return;
        }
        try { // 尝试更改状态栏颜色失败也不必显示异常
            Window window = getWindow();
            // The draws-system-bar-backgrounds flag must be set for the status bar color to be
            // drawn; any exception from these calls is printed and the page carries on.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void applyIcons(ImageView back, ImageView overview) {
        if (PatchProxy.isSupport(new Object[]{back, overview}, this, changeQuickRedirect, 8602139)) {
            PatchProxy.accessDispatch(new Object[]{back, overview}, this, changeQuickRedirect, 8602139);
            return;
        }
        // Both keys go through setIconResource, so an unconfigured key leaves that button's icon
        // as inflated.
        int backIconId = ResourceUtils.getResourceId(PayConfig.ResourceKey.BARCODE_RETURN_ICON);
        int configIconId = ResourceUtils.getResourceId(PayConfig.ResourceKey.BARCODE_CONFIG_ICON);
        setIconResource(back, backIconId);
        setIconResource(overview, configIconId);
    }

    public void showBindBankcardDialog(String title, String message, int duration) {
        if (PatchProxy.isSupport(new Object[]{title, message, Integer.valueOf(duration)}, this, changeQuickRedirect,
                3510846)) {
            PatchProxy.accessDispatch(new Object[]{title, message, Integer.valueOf(duration)}, this,
                    changeQuickRedirect, 3510846);
            return;
        }
        // The left button uses the shared CloseDialogListener, and the right one uses
        // BindBankcardListener, which toasts message for duration; the buttons take bgColor, so
        // styling should have run first.
        PayDialog.MessageDialogBuilder diagBuilder = new PayDialog.MessageDialogBuilder(this);
        diagBuilder.setLeftButton(getResources().getString(BarcodeStringRes.barcode__dailog_left_close),
                CloseDialogListener.getInstance())
                .setRightButton(getResources().getString(BarcodeStringRes.barcode__dailog_right_bind_bankcard),
                        BindBankcardListener.create(this, message, duration))
                .setButtonColor(bgColor).setTitle(title).build().show();
    }

    public final String appendColorParam(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 361762)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 361762);
        }
        // Example: a URL with no query gains ?nb_color=<hex>, and one that already has a query
        // gains &nb_color=<hex>, where the hex text comes from DrawableUtils.colorToHex.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // The default is written back into bgColor, so later dialogs and links use it as well.
        if (bgColor == 0) {
            bgColor = getResources().getColor(AppColors.barcode__conch_bg);
        }
        builder.appendQueryParameter("nb_color", DrawableUtils.colorToHex(bgColor));
        return builder.toString();
    }

    public final void showMenu() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12778624)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12778624);
            return;
        }
        ArrayList<Menu> menus = getMenus();
        // No menu list means no dialog is created or shown.
        if (menus == null) {
            return;
        }
        if (menuDialog == null) {
            menuDialog = new Dialog(this, StyleIds.Dialog_Fullscreen);
        }
        Window window = menuDialog.getWindow();
        // The dialog window can be null, in which case the menu is silently skipped.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(DrawableIds.barcode__menu_transparent_bg);
        // A fresh panel is inflated on every call, and setContentView below replaces the previous
        // one, so items from an earlier showing are not duplicated.
        LinearLayout menuPanel = (IcsLinearLayout) LayoutInflater.from(this).inflate(
                BarcodeLayoutRes.barcode__menu_dialog_layout2, null);
        for (Menu m : menus) {
            // The URL rides on the item as its tag and is read back in onClick.
            TextView menuItem = createMenuItem(m.getName(), m.getUrl());
            menuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = (String) v.getTag();
                    dismissMenuFrom(BarcodeBaseActivity.this);
                    BarcodeBaseActivity activity = BarcodeBaseActivity.this;
                    // Non-empty URLs get nb_color appended before opening; empty ones pass through
                    // and openWebView then ignores them.
                    activity.openWebView(TextUtils.isEmpty(url) ? url : appendColorTo(activity, url));
                    HashMap<String, Object> labMap = new HashMap<>();
                    labMap.put("title", m.getName());
                    // Each item click is logged with the item's name under title.
                    AnalyticsReporter.logClick("b_pay_ks3r02wb_mc", labMap);
                }
            });
            menuPanel.addView(menuItem);
        }
        menuDialog.setContentView(menuPanel);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With top and right gravity, lp.x and lp.y are offsets from the right and top edges, and
        // the width comes from barcode__menu_width.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        lp.y = getResources().getDimensionPixelSize(DimenIds.barcode__menu_margin_top);
        lp.x = getResources().getDimensionPixelSize(DimenIds.barcode__menu_margin_right);
        lp.width = getResources().getDimensionPixelSize(DimenIds.barcode__menu_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Touching outside or pressing back closes the menu.
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.setCancelable(true);
        menuDialog.show();
        // Opening the menu is logged once per show.
        AnalyticsReporter.logClick("b_pay_nsicfjt0_mc", null);
    }

    public final void dismissMenu() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15655397)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15655397);
            return;
        }

        // Does nothing when the menu was never created or is already hidden, so onDestroy can call
        // it unconditionally.
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
    }

    public final TextView createMenuItem(String name, String url) {
        if (PatchProxy.isSupport(new Object[]{name, url}, this, changeQuickRedirect, 10581868)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{name, url}, this, changeQuickRedirect,
                    10581868);
        }
        TextView item = new TextView(this);
        item.setHeight(getResources().getDimensionPixelSize(DimenIds.barcode__menu_item_height));
        item.setTextColor(getResources().getColor(AppColors.barcode_text_color));
        // The size is passed in raw pixels because getDimensionPixelSize has already converted it;
        // passing it as sp would scale it a second time.
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(DimenIds.barcode__text_size_14));
        item.setGravity(Gravity.CENTER);
        item.setText(name);
        item.setTag(url);
        return item;
    }

}
