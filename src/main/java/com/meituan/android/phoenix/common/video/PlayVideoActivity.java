/*
 * Screen that plays one video described by query parameters on the launching intent's data URI.
 * onCreate sets the layout and calls parseIntent, which copies the parameters into fields and
 * picks the source to play. If a source is found, addVideoFragment puts a VideoFragment built from
 * those fields into video_container. Otherwise the activity finishes at once. onResume reports a
 * page view each time the screen comes to the front, and the other lifecycle overrides only defer
 * to super after the patch check.
 */
package com.meituan.android.phoenix.common.video;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.StringResourceIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlayVideoActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw query values; localPath and url are kept only so parseIntent can choose between them.
     */
    public String localPath;
    /**
     * Both ids fall back to 0 when the parameter is absent or cannot be parsed, and are passed to
     * the fragment for analytics.
     */
    public long poiId;
    public long productId;
    public String title;
    public String url;
    /**
     * Source handed to the fragment; it is set only by parseIntent, so it is null until that has
     * run.
     */
    public String videoUrl;

    public final void addVideoFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12420382)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12420382);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace instead of add keeps at most one fragment in the container; all four values come
        // from the fields, so parseIntent must have filled them first.
        transaction.replace(ResourceIds.video_container, VideoFragment.newInstance(this.videoUrl, this.title, this.poiId, this.productId));
        transaction.commit();
    }

    public final boolean parseIntent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14644869)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 14644869)).booleanValue();
        } else if (getIntent() == null || getIntent().getData() == null) {
            return false;
        } else {
            Uri data = getIntent().getData();
            this.url = data.getQueryParameter("url");
            this.localPath = data.getQueryParameter("localPath");
            this.title = data.getQueryParameter("title");
            // 0 is the fallback passed to the parser, so for example poiId=abc or no poiId at all
            // gives 0.
            this.poiId = NumberUtils.parseIntOrDefault(data.getQueryParameter("poiId"), 0);
            this.productId = NumberUtils.parseIntOrDefault(data.getQueryParameter("productId"), 0);
            // A local file takes precedence over the remote url
            String str = !TextUtils.isEmpty(this.localPath) ? this.localPath : this.url;
            this.videoUrl = str;
            return !TextUtils.isEmpty(str);
        }
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13656442)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13656442);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1224851)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1224851);
            return;
        }
        super.onCreate(bundle);
        setContentView(Layout2.phx_fragment_play_video);
        // Parsing must come first because addVideoFragment reads the fields it sets.
        if (parseIntent()) {
            addVideoFragment();
        } else {
            // Closes the screen at once when no playable source was found.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16381042)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16381042);
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7292372)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7292372);
            return;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16689779)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16689779);
            return;
        }
        super.onResume();
        // Sent after super.onResume, so it fires again every time the screen returns from the
        // background.
        AnalyticsHelper.sendContextPageViewWithParams(this, StringResourceIds.phx_cid_video_play);
    }
}
