package com.meituan.android.phoenix.common.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.OnShareListener;

/**
 * The app's share panel: the channels of the "extra_share_data" bundle (a SparseArray of
 * ShareBaseBean by channel flag: 128 WeChat friends, 256 WeChat moments) to pick from; the picked
 * channel's image is handed to WeChat, and the share's outcome posted under
 * SHARE_RESULT_STATUS_KEY. Leaving the panel shares nothing.
 */
public class ShareDialogActivity extends Activity {
    public static final String SHARE_RESULT_STATUS_KEY = "SHARETOKEN_SHARE_RESULT_STATUS";
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getIntent().getBundleExtra("extra_share_data");
        SparseArray<ShareBaseBean> channels = data == null ? null : data.getSparseParcelableArray("extra_share_data");
        if (channels == null || channels.size() == 0) {
            finish();
            return;
        }
        String[] names = new String[channels.size()];
        for (int i = 0; i < channels.size(); i++) {
            names[i] = channels.keyAt(i) == 256 ? "朋友圈" : "微信好友";
        }
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> share(channels.valueAt(which)))
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    void share(ShareBaseBean bean) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(WECHAT_PACKAGE)
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(bean.getImageUrl()))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(send);
            Messenger.getInstance().post(OnShareListener.ShareStatus.COMPLETE, SHARE_RESULT_STATUS_KEY);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(this, "未安装微信");
        }
        finish();
    }
}
