/*
 * Container activity for MRN pages that first decides whether to handle a launch URI itself or
 * pass it on. On a fresh launch where the reported activity stack holds at most one activity, it
 * reopens the URI through the router and finishes. Which router path it takes depends on the user
 * mode. Otherwise the "isTransparent" query parameter picks between an opaque white page with
 * status-bar handling and a fully translucent window. In transparent mode it swaps in its own
 * loading and error layouts. Automatic analytics tracking is turned off for every instance.
 */
package com.meituan.android.phoenix.atom.mrn;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.utils.MRNStatusBarUtils;
import com.meituan.android.mrn.utils.TranslucentUtils;
import com.meituan.android.phoenix.atom.ColorRes2;
import com.meituan.android.phoenix.atom.LayoutIds;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.android.phoenix.atom.translucent.StatusBarTranslucentHelper;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.StatusBarUtils;

public class PhxMRNActivity extends MRNBaseActivity {
    public boolean transparent = false;
    @Override
    public View createErrorView(Context context) {
        // The transparent flag is set in onCreate from the launch URI. When it is false, the base
        // class error view is used.
        if (!transparent) {
            return super.createErrorView(context);
        }
        return LayoutInflater.from(context).inflate(LayoutIds.phx_mrn_activity_error_view, null);
    }
    @Override
    public View createLoadingView(Context context) {
        if (!transparent) {
            return super.createLoadingView(context);
        }
        return LayoutInflater.from(context).inflate(LayoutIds.phx_mrn_activity_loading_view, null);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routing happens only on first creation, so a recreated activity restores its page
        // instead of redirecting again.
        if (savedInstanceState == null) {
            if (routeFromIntent()) {
                finish();
                return;
            }
        }

        try {
            // getBooleanQueryParameter throws on non-hierarchical URIs, which is why the catch is
            // there. In that case the page stays opaque.
            if (getIntent() != null && getIntent().getData() != null) {
                transparent = getIntent().getData().getBooleanQueryParameter("isTransparent", false);
            }
        } catch (Exception ignored) {
        }

        if (!transparent) {
            rootView.setBackgroundResource(ColorRes2.white);
            // Opaque mode lets the root apply system window insets, so content is not drawn under
            // the status bar.
            rootView.setFitsSystemWindows(true);
            if (useMRNStatusBar()) {
                MRNStatusBarUtils.setTranslucent(this, true);
            } else {
                new StatusBarTranslucentHelper(this).setupTranslucent(this);
                StatusBarUtils.applyStatusBarStyle(this);
            }
        } else {
            // Transparent mode clears the window, the decor view and the root view, and switches
            // the window to a translucent format. Together these let the activity underneath show
            // through.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            TranslucentUtils.convertToTranslucent(this);
            TranslucentUtils.setTranslucentStatusBar(this);
            rootView.setBackgroundColor(0);
        }
        AnalyticsHelper.disableAutoTracking(this);
    }

    public final boolean routeFromIntent() {
        // Redirects only when a data URI exists and the reported activity count is at most one.
        // The true result makes onCreate finish this instance.
        if (getIntent().getData() != null && ActivityStack.getActivityCount() <= 1) {
             // re-open the uri through the router first, then finish self.
            if (isTargetUser(this)) {
                UriRouter.openLandlordPush(this, getIntent().getData().toString());
            } else {
                UriRouter.openGuestPush(this, getIntent().getData().toString());
            }
            return true;
        }
        return false;
    }

    public final boolean isTargetUser(Context context) {
        // User mode 2 sends the URI down the landlord push route, and any other mode goes down the
        // guest route.
        return UserDataRepository.getUserMode() == 2;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
