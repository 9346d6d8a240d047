/*
 * Builds a banner click handler that always dismisses the dialog first and then, when the url is
 * non-empty, opens it with ACTION_VIEW.
 */
package com.meituan.phoenix.guest.order.status.invite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.model.main.MainService;

/** The invite popup's banner: closes the popup and opens the banner's link. */
public final class InviteBannerClickListener {
    private InviteBannerClickListener() {
    }

    public static View.OnClickListener create(Dialog dialog, String url, Activity activity, MainService.OperationBean.ActivityResult activityResult) {
        return view -> {
            dialog.dismiss();
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                // An opaque URI such as "tel:123" is opened as parsed; hierarchical ones, with or
                // without a scheme, are rebuilt through UriRouter.buildUri first.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri.isOpaque() ? uri : UriRouter.buildUri(url)));
            }
        };
    }
}
