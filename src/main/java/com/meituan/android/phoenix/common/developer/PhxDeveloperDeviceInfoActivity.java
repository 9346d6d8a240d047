/*
 * Developer screen that shows identifiers of the running install and signed-in user as tappable
 * key-value rows: uuid, user and push tokens, user ids, version, channel, build time and MAC
 * address. onCreate inflates the layout and then calls initInfoItems, which sets up the toolbar
 * and fills each row, registering the activity as the row click listener. A tap flows through
 * onItemClick to copyToClipboard, which puts the row's text on the system clipboard and confirms
 * with a toast. Each method first offers the call to PatchProxy and skips its own body when
 * accessDispatch takes it.
 */
package com.meituan.android.phoenix.common.developer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.phoenix.atom.utils.PushTokenUtil;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.developer.item.KeyValueItem;
import com.meituan.android.phoenix.common.developer.item.TextItem;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Acts as its own TextItem click listener, so every row filled in initInfoItems sends its taps
 * back to onItemClick.
 */
public class PhxDeveloperDeviceInfoActivity extends PhxDeveloperBaseActivity implements TextItem.OnTextItemClickListener {
    /**
     * Static and shared by all instances; each method reads it in its PatchProxy check before
     * doing any work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initToolbar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2720218)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2720218);
            return;
        }
        // Window styling runs only from API 23, the level that added the light status-bar flag
        // (8192); setting the status bar colour to 0 makes the bar fully transparent.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(8192 | 1024);
            getWindow().addFlags(Integer.MIN_VALUE);
            getWindow().clearFlags(67108864);
            getWindow().setStatusBarColor(0);
        }
        Toolbar toolbar = (Toolbar) findViewById(ResourceIds.toolbar);
        // The toolbar is optional in the layout; without it no action bar is installed and no up
        // button is shown.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4904998)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4904998);
            return;
        }
        // setContentView must come before initInfoItems, because every findViewById there needs
        // the inflated layout; otherwise the lookups return null and the chained setKeyValue calls
        // throw.
        super.onCreate(savedInstanceState);
        setContentView(Layout2.phx_activity_device_info);
        initInfoItems();
    }

    /**
     * Stores the text as a plain-text clip labelled "info", turning a null text into an empty
     * string so the clip can always be built; the toast is shown after every copy, even an empty
     * one.
     */
    public final void copyToClipboard(String text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8793741)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8793741);
            return;
        }
        ((ClipboardManager) getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("info", text == null ? "" : text));
        ToastUtils.showToast(this, "复制成功");
    }

    public final void initInfoItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1242958)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1242958);
            return;
        }
        // Toolbar setup happens here, after onCreate has already set the content view. Each row
        // gets a label and a value, and because setKeyValue returns the item, the click listener
        // can be chained onto it. Numeric ids go through String.valueOf. In the dx uid row,
        // missing cached user info gives String.valueOf(""), an empty value, while present info
        // gives the uid's decimal text, so 12345 shows as "12345".
        initToolbar();
        ((KeyValueItem) findViewById(ResourceIds.tv_uuid)).setKeyValue("uuid：", AppInfo.uuid).setOnTextItemClickListener(this);
        ((KeyValueItem) findViewById(ResourceIds.tv_user_token)).setKeyValue("UserToken：", UserCenter.getInstance(this).getToken()).setOnTextItemClickListener(this);
        ((KeyValueItem) findViewById(ResourceIds.tv_push_token)).setKeyValue("PushToken：", PushTokenUtil.getPushToken(this)).setOnTextItemClickListener(this);
        ((KeyValueItem) findViewById(ResourceIds.tv_user_id)).setKeyValue("榛果用户id：", String.valueOf(UserDataRepository.getUserId())).setOnTextItemClickListener(this);
        ((KeyValueItem) findViewById(ResourceIds.tv_mt_user_id)).setKeyValue("美团id：", String.valueOf(UserDataRepository.getMtUserId())).setOnTextItemClickListener(this);
        ((KeyValueItem) findViewById(ResourceIds.tv_dx_uid)).setKeyValue("大象id：", String.valueOf(UserDataRepository.getCachedUserInfo() == null ? "" : Long.valueOf(UserDataRepository.getCachedUserInfo().getDxUid()))).setOnTextItemClickListener(this);
        ((KeyValueItem) findViewById(ResourceIds.tv_version_name)).setKeyValue("版本名：", AppInfo.versionName).setOnTextItemClickListener(this);
        ((KeyValueItem) findViewById(ResourceIds.tv_version_code)).setKeyValue("版本号：", String.valueOf(AppInfo.versionCode)).setOnTextItemClickListener(this);
        ((KeyValueItem) findViewById(ResourceIds.tv_channel_name)).setKeyValue("渠道名：", AppInfo.channel).setOnTextItemClickListener(this);
        ((KeyValueItem) findViewById(ResourceIds.tv_build_code)).setKeyValue("构建号：", DeviceUtils.getBuildTime(this)).setOnTextItemClickListener(this);
        ((KeyValueItem) findViewById(ResourceIds.tv_mac_address)).setKeyValue("mac address：", AppInfo.macAddress).setOnTextItemClickListener(this);
    }

    @Override // com.meituan.android.phoenix.common.developer.item.TextItem.OnTextItemClickListener
    public void onItemClick(TextItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5750316)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5750316);
            return;
        }
        // The clipboard receives whatever text the tapped item reports through TextItem.getText,
        // which need not be the value passed to setKeyValue.
        copyToClipboard(item.getText());
    }
}
