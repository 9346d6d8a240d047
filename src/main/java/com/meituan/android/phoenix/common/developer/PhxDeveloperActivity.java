/*
 * Builds a developer settings screen whose rows either open other debug screens or toggle a local
 * mock switch. onCreate inflates the layout and initItems labels each row and registers this
 * activity as its click or switch listener. Taps reach onItemClick or onSwitchChanged, which
 * branch on the row's view id. The popupWindow field is shared between onItemClick, which stores
 * the popup it opens, and onActivityResult, which writes a returned URL into it. Every method
 * first asks PatchProxy whether a replacement is registered for it and, if so, hands the call to
 * PatchProxy.accessDispatch and skips its own body.
 */
package com.meituan.android.phoenix.common.developer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.dianping.nvnetwork.MockManager;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.MenuIds;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.StyleIds;
import com.meituan.android.phoenix.common.developer.item.SwitchItem;
import com.meituan.android.phoenix.common.developer.item.TextItem;
import com.meituan.android.phoenix.common.developer.popupwindow.HistoryEditPopup;
import com.meituan.android.phoenix.common.developer.popupwindow.ImageTokenPopup;
import com.meituan.android.phoenix.common.developer.popupwindow.UriJumpPopup;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.debug.PrivacyDebugActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.dev.horn.HornConfigActivity;
import com.sankuai.waimai.alita.assistant.AlitaDevSettingActivity;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.HashMap;
import java.util.Map;

public class PhxDeveloperActivity extends PhxDeveloperBaseActivity implements TextItem.OnTextItemClickListener, SwitchItem.OnSwitchChangeListener {
    /**
     * Holds whichever popup onItemClick opened last, from UriJumpPopup or ImageTokenPopup. It
     * stays null until one is opened, and onActivityResult checks for null before writing into it.
     */
    public HistoryEditPopup popupWindow;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onItemClick(TextItem item) {
        // The argument array and the int key passed to PatchProxy identify this method. When
        // isSupport returns true, accessDispatch runs instead and the body below never executes.
        // Each method in the class repeats this guard.
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect2 = PhxDeveloperActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6497203)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6497203);
            return;
        }
        // Dispatches on the row's view id. An id matching no branch does nothing, so a new row set
        // up in initItems also needs a branch here.
        int id = item.getId();
        if (id == ResourceIds.tv_device_info) {
            // Device info, environment and local AB test rows all open the same MRN bundle. Only
            // the "router" parameter differs ("Info", "EnvSetting", "LocalABTest"), and it selects
            // the page inside that bundle.
            HashMap<String, String> navParams = new HashMap<String, String>();
            navParams.put("router", "Info");
            MrnRouter.openPage(this, "zhenguo", "debug", "zhenguo-debug", navParams);
        } else if (id == ResourceIds.tv_set_env) {
            HashMap<String, String> navParams = new HashMap<String, String>();
            navParams.put("router", "EnvSetting");
            MrnRouter.openPage(this, "zhenguo", "debug", "zhenguo-debug", navParams);
        } else if (id == ResourceIds.tv_open_any_page) {
            // show2 returns the popup, which is kept so a later onActivityResult can fill its
            // input field.
            popupWindow = new UriJumpPopup(this).show2();
        } else if (id == ResourceIds.tv_alita_debug) {
            startActivity(new Intent(PhxDeveloperActivity.this, AlitaDevSettingActivity.class));
        } else if (id == ResourceIds.tv_pxe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://www.app.example/food/pxe?&functionType=7")));
        } else if (id == ResourceIds.tv_update_user_token) {
            popupWindow = new ImageTokenPopup(this).show2();
        } else if (id == ResourceIds.tv_more_switch) {
            startActivity(new Intent(PhxDeveloperActivity.this, PhxDeveloperSwitchActivity.class));
        } else if (id == ResourceIds.tv_ab_test) {
            HashMap<String, String> navParams = new HashMap<String, String>();
            navParams.put("router", "LocalABTest");
            MrnRouter.openPage(this, "zhenguo", "debug", "zhenguo-debug", navParams);
        } else if (id == ResourceIds.tv_native_ab_test) {
            startActivity(new Intent(PhxDeveloperActivity.this, PhxDeveloperAbTestActivity.class));
        } else if (id == ResourceIds.tv_open_rn_dev_page) {
            startActivity(new Intent(PhxDeveloperActivity.this, PhxDeveloperRNSettingActivity.class));
        } else if (id == ResourceIds.tv_mt_pay_setting) {
            Intent intent = new Intent("com.meituan.android.intent.action.pay.settings");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // setPackage keeps this implicit intent inside this app. Without it, another app that
            // declares the same action could receive it.
            intent.setPackage(getPackageName());
            startActivity(intent);
        } else if (id == ResourceIds.tv_download_apk) {
            startActivity(new Intent(PhxDeveloperActivity.this, PhxDeveloperDownloadApkActivity.class));
        } else if (id == ResourceIds.tv_horn_setting) {
            startActivity(new Intent(this, HornConfigActivity.class));
        } else if (id == ResourceIds.tv_push_dev) {
            startActivity(new Intent(PhxDeveloperActivity.this, PhxDeveloperPushDevActivity.class));
        } else if (id == ResourceIds.tv_logan_log) {
            // 日志上报
            LogUtils2.uploadLogs(this);
        } else if (id == ResourceIds.tv_privacy_dev) {
            // 隐私SDK调试模式
            startActivity(new Intent(PhxDeveloperActivity.this, PrivacyDebugActivity.class));
        }
    }

    @Override
    public void onSwitchChanged(SwitchItem item, boolean isChecked) {
        // The boolean is boxed as a Byte, 1 or 0, before it goes into the PatchProxy argument
        // array.
        Object[] objArr = {item, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = PhxDeveloperActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2464389)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2464389);
            return;
        }
        // Only the AppMock switch has a handler, so other switches that call this listener are
        // ignored.
        if (item.getId() == ResourceIds.sw_open_app_mock) {
            setAppMockEnabled(isChecked);
        }
    }

    @Override
    public void initToolbar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = PhxDeveloperActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7263151)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7263151);
            return;
        }
        // setStatusBarColor and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR both need API 23 or later, so
        // older versions keep the default status bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be
        // set and FLAG_TRANSLUCENT_STATUS cleared, or the transparent color is not applied.
        // LAYOUT_FULLSCREEN lets content draw under the status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        Toolbar toolbar = (Toolbar) findViewById(ResourceIds.toolbar);
        // The null check lets a layout without a toolbar skip action bar setup.
        // getSupportActionBar is only called after setSupportActionBar has installed the toolbar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PrivacyAop.enter and exit bracket the whole method, so exit is called on the early
        // PatchProxy return as well as at the end.
        PrivacyAop.enter();
        Object[] objArr = {new Integer(requestCode), new Integer(resultCode), data};
        ChangeQuickRedirect changeQuickRedirect2 = PhxDeveloperActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2152268)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2152268);
            PrivacyAop.exit();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The URL is applied only when all of these hold: request code 1001, resultCode -1
        // (Activity.RESULT_OK), a popup has been opened, and the extras carry a non-null
        // "result_url". If any one fails, the result is dropped without notice.
        if (requestCode == 1001 && resultCode == -1 && popupWindow != null && data != null && data.getExtras() != null && data.getExtras().getString("result_url") != null) {
            String url = data.getExtras().getString("result_url");
            popupWindow.setInputText(url);
        }
        PrivacyAop.exit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = PhxDeveloperActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3097438)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3097438);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initItems runs, because every findViewById in it looks up
        // rows from this layout.
        setContentView(Layout2.phx_activity_developer);
        initItems();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Object[] objArr = {menu};
        ChangeQuickRedirect changeQuickRedirect2 = PhxDeveloperActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10150907)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10150907)).booleanValue();
        }
        // The doc action's title is recolored by a span covering its full length, so the whole
        // label uses the light color. Calling showToolTip here ties the first-run hint to menu
        // creation, after the toolbar actions exist.
        getMenuInflater().inflate(MenuIds.menu_developer_page, menu);
        MenuItem item4 = menu.findItem(ResourceIds.action_view_doc);
        SpannableString item4Str = new SpannableString(item4.getTitle());
        item4Str.setSpan(new ForegroundColorSpan(Color.parseColor("#f2f5f8")), 0, item4Str.length(), 0);
        item4.setTitle(item4Str);
        showToolTip();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect2 = PhxDeveloperActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5772553)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5772553)).booleanValue();
        }
        // Returns true for every item, including ids not handled here, so no selection passes on
        // to the superclass.
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
        } else if (i == ResourceIds.action_view_doc) {
            // The doc link is opened in a web page and also copied to the clipboard, so the same
            // URL can be shared.
            String url = "https://wiki.example/page/113509776";
            UriRouter.openWebPage(this, url);
            copyToClipboard(url);
        }
        return true;
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = PhxDeveloperActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6315473)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6315473);
            return;
        }
        // The listener is detached before setChecked and reattached afterwards. This keeps the
        // resync with DebugUtils.appMockEnabled from reaching onSwitchChanged as if the user had
        // toggled it, which would start registration or clear mock settings. Running it on each
        // resume also corrects the switch after returning from the scan page started by
        // setAppMockEnabled.
        super.onResume();
        SwitchItem switchItem = (SwitchItem) findViewById(ResourceIds.sw_open_app_mock);
        switchItem.setOnSwitchChangeListener(null).setChecked(DebugUtils.appMockEnabled).setOnSwitchChangeListener(this);
    }

    public final void copyToClipboard(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = PhxDeveloperActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4982556)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4982556);
            return;
        }
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE. A null URL is replaced with an
        // empty string, so the clip is always plain text labeled "url".
        ClipboardManager clipboard = (ClipboardManager) getSystemService("clipboard");
        if (url == null) {
            url = "";
        }
        ClipData clip = ClipData.newPlainText("url", url);
        clipboard.setPrimaryClip(clip);
    }

    public final void initItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = PhxDeveloperActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8843219)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8843219);
            return;
        }
        // initToolbar runs first, so the action bar is in place before any rows are set up. Each
        // setter returns the item, which lets one chain set label, arrow and listener.
        initToolbar();
        ((TextItem) findViewById(ResourceIds.tv_device_info)).setText("查看用户和设备信息").setArrowVisible(true).setOnTextItemClickListener(this).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                boolean onDeviceInfoLongClick;
                onDeviceInfoLongClick = PhxDeveloperActivity.this.onDeviceInfoLongClick(view);
                return onDeviceInfoLongClick;
            }
        });
        ((TextItem) findViewById(ResourceIds.tv_set_env)).setText("切换测试环境").setArrowVisible(true).setOnTextItemClickListener(this).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                boolean onEnvLongClick;
                onEnvLongClick = PhxDeveloperActivity.this.onEnvLongClick(view);
                return onEnvLongClick;
            }
        });
        ((TextItem) findViewById(ResourceIds.tv_open_any_page)).setText("打开任意页面").setArrowVisible(true).setOnTextItemClickListener(this);
        ((TextItem) findViewById(ResourceIds.tv_alita_debug)).setText("Alita端智能Debug入口").setArrowVisible(true).setOnTextItemClickListener(this);
        ((TextItem) findViewById(ResourceIds.tv_pxe)).setText("洋葱(UI验收工具)").setArrowVisible(true).setOnTextItemClickListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_open_app_mock)).setTextAndChecked("注册/反注册 AppMock", DebugUtils.appMockEnabled).setOnSwitchChangeListener(this);
        ((TextItem) findViewById(ResourceIds.tv_open_rn_dev_page)).setText("MRN设置").setArrowVisible(true).setOnTextItemClickListener(this);
        ((TextItem) findViewById(ResourceIds.tv_ab_test)).setText("RN页面的AbTest切换").setArrowVisible(true).setOnTextItemClickListener(this);
        ((TextItem) findViewById(ResourceIds.tv_native_ab_test)).setText("Native页面的AbTest切换").setArrowVisible(true).setOnTextItemClickListener(this);
        ((TextItem) findViewById(ResourceIds.tv_more_switch)).setText("更多开关配置").setArrowVisible(true).setOnTextItemClickListener(this);
        ((TextItem) findViewById(ResourceIds.tv_download_apk)).setText("下载安装包").setArrowVisible(true).setOnTextItemClickListener(this);
        ((TextItem) findViewById(ResourceIds.tv_horn_setting)).setText("Horn设置").setArrowVisible(true).setOnTextItemClickListener(this);
        ((TextItem) findViewById(ResourceIds.tv_update_user_token)).setText("修改上传图片的Token").setArrowVisible(true).setOnTextItemClickListener(this);
        ((TextItem) findViewById(ResourceIds.tv_push_dev)).setText("Push设置").setArrowVisible(true).setOnTextItemClickListener(this);
        ((TextItem) findViewById(ResourceIds.tv_mt_pay_setting)).setText("打开美团支付设置页面").setArrowVisible(true).setOnTextItemClickListener(this);
        ((TextItem) findViewById(ResourceIds.tv_logan_log)).setText("上报logan日志").setArrowVisible(true).setOnTextItemClickListener(this);
        ((TextItem) findViewById(ResourceIds.tv_privacy_dev)).setText("隐私SDK调试模式").setArrowVisible(true).setOnTextItemClickListener(this);
    }

    /**
     * Enabling does not set DebugUtils.appMockEnabled here. It either registers with a fixed mock
     * URL on an emulator or opens the QR scan page on a device. The switch then shows whatever
     * flag value is present when onResume next runs.
     */
    public final void setAppMockEnabled(boolean enable) {
        Object[] objArr = {Byte.valueOf(enable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = PhxDeveloperActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11681054)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11681054);
        } else if (enable) {
            if (DeviceUtils.isEmulator()) {
                DebugUtils.registerAppMock(this, "https://mock.example/mw/register?_=0__0");
            } else {
                Map<String, String> queryParams = new HashMap<>();
                queryParams.put("ignore_check", "1");
                UriRouter.openPage(this, "scan/qrcode", queryParams);
            }
        } else {
            // Disabling clears the in-memory flag, the stored flag, the stored mock URL and the
            // MockManager setting together. This keeps a restart from bringing mock mode back.
            DebugUtils.appMockEnabled = false;
            PhxStorageUtils.putBoolean(this, "enable_dianping_mock", false);
            PhxStorageUtils.putString(this, "dianping_mock_url", "");
            MockManager.getInstance().setMockEnabled(false);
        }
    }

    public final void showToolTip() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = PhxDeveloperActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9092727)) {
            // The stored show time doubles as a "seen" marker. The default of -1 means never
            // shown, and any positive time blocks the tooltip permanently, because this code never
            // resets the key.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9092727);
        } else if (PhxStorageUtils.getLongWithDefault(this, "SP_KEY_DEVELOP_LAST_SHOW_TOOL_TIP_TIME", -1L) > 0) {
            // the tooltip has already been shown once
        } else {
            // The anchor sits 38dp in from the right screen edge and 48dp down, near the doc
            // action in the toolbar. For example, on a 1080-pixel-wide screen where dpToPx(38)
            // returns 114, the anchor x is 966.
            int posX = AppInfo.screenWidth - DeviceUtils.dpToPx(38.0f);
            int posY = DeviceUtils.dpToPx(48.0f);
            Point displayPoint = new Point(posX, posY);
            // The tooltip closes on a touch inside it but not outside, and it is shown after a
            // delay of 1000 with an overlay. The timeout given with the close policy is
            // Integer.MAX_VALUE.
            Tooltip.make(this, new Tooltip.Builder(100)
                    .anchor(displayPoint, Tooltip.Gravity.BOTTOM)
                    .closePolicy(new Tooltip.ClosePolicy().insidePolicy(true, true).outsidePolicy(false, false), 2147483647L)
                    .text("查看说明文档<br/>点击可以复制链接哦").maxWidth(DeviceUtils.dpToPx(200.0f)).showDelay(1000L).withArrow(true).withOverlay(true).withStyleId(StyleIds.DeveloperToolTipStyle)
                    .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT).build()).show();
            // The time is saved right after show is called, so the tooltip counts as seen even if
            // the activity is closed before its delay ends.
            PhxStorageUtils.putLong(this, "SP_KEY_DEVELOP_LAST_SHOW_TOOL_TIP_TIME", DateUtils.getNowMillis());
        }
    }

    private boolean onDeviceInfoLongClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = PhxDeveloperActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15317640)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15317640)).booleanValue();
        }
        // Returning true consumes the long press, so the short-click MRN device info page does not
        // open as well.
        startActivity(new Intent(PhxDeveloperActivity.this, PhxDeveloperDeviceInfoActivity.class));
        return true;
    }

    private boolean onEnvLongClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = PhxDeveloperActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5615706)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5615706)).booleanValue();
        }
        // Like the device info long press, this opens a native screen and consumes the event, so
        // the MRN environment page is not opened too.
        startActivity(new Intent(PhxDeveloperActivity.this, PhxDeveloperEnvActivity.class));
        return true;
    }
}
