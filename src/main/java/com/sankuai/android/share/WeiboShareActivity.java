/*
 * Hosts a Weibo share. onCreate reads the share bean and the caller's hash code and creates the
 * WbShareHandler. Each onResume loads the share image unless destroyed is set. SDK callbacks and
 * the back key finish with a code in extra_call_back: 0 success, 1 fail, 2 cancel. onShareReady
 * and onImageLoaded are empty here unless overridden.
 */
package com.sankuai.android.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MenuItem;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class WeiboShareActivity extends FragmentActivity implements WbShareCallback {

    /**
     * Identifies the caller to ShareMessageHelper; 0 when the launching intent lacks the extra.
     */
    public int hashCode;
    public WbShareHandler shareHandler;
    public ShareBaseBean shareData;
    public boolean destroyed = false;
    /**
     * On failure the bundled default logo is passed on instead; a null bitmap on success is
     * dropped. Neither path does anything once the activity is finishing.
     */
    public Target imageTarget = new Target() {

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            if (!isFinishing()) {
                Bitmap bitmap = BitmapFactory.decodeResource(WeiboShareActivity.this.getResources(),
                        R.drawable.phx_ic_share_default_logo);
                onImageLoaded(bitmap);
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            if (!isFinishing()) {
                if (bitmap != null) {
                    onImageLoaded(bitmap);
                }
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    public void onShareReady() {

    }

    public void onImageLoaded(Bitmap bitmap) {

    }

    /**
     * Falls back to a fixed image URL when there is no share data or its URL is empty.
     */
    public String getShareImageUrl() {
        String imageUrl = shareData != null ? shareData.getImageUrl() : "";
        if ((TextUtils.isEmpty(imageUrl))) {
            imageUrl = "http://p1.cdn.example/mmc/__32063339__5800600.png";
        }
        return imageUrl;
    }

    /**
     * Requires non-null shareData. A local image goes straight to onShareReady, a remote URL is
     * fetched by Picasso into imageTarget, and an empty URL reports onImageLoaded(null).
     */
    public void loadShareImage() {
        if (!TextUtils.isEmpty(shareData.getImageUrl()) && shareData.isLocalImage()) {
            onShareReady();
        } else if (!TextUtils.isEmpty(shareData.getImageUrl())) {
            Picasso.with(WeiboShareActivity.this).load(getShareImageUrl()).into(imageTarget);
        } else {
            onImageLoaded(null);
        }
    }

    /**
     * Always RESULT_OK; the outcome is carried only by the extra_call_back value.
     */
    public void finishWithResult(int result) {
        Intent data = new Intent();
        data.putExtra("extra_call_back", result);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // no result data: treat the share as cancelled
        if (data == null || data.getExtras() == null) {
            // Set before finishing so onResume, which follows onActivityResult, skips the image
            // load.
            destroyed = true;
            onWbShareCancel();
        }
        shareHandler.doResultIntent(data, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareData = getIntent().getParcelableExtra("extra_share_data");
        hashCode = getIntent().getIntExtra("hashCode", 0);
        if (savedInstanceState != null) {
            destroyed = savedInstanceState.getBoolean("destory_flag");
        }
        // Missing data ends the activity only on a fresh start; after a restore, destroyed is true
        // and this check is skipped.
        if (!destroyed && shareData == null) {
            ShareMessageHelper.sendMessage(hashCode, getString(R.string.share_data_none));
            finish();
            return;
        }
        shareHandler = new WbShareHandler(this);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the SDK's result intent to the handler, which calls back into the WbShareCallback
        // methods below.
        shareHandler.doResultIntent(intent, this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!destroyed) {
            loadShareImage();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Always true, whatever the current value, so any recreated instance is treated as already
        // started.
        outState.putBoolean("destory_flag", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWbShareSuccess() {
        ShareMessageHelper.sendMessage(hashCode, "微博分享成功");
        finishWithResult(0);
    }

    @Override
    public void onBackPressed() {
        finishWithResult(2);
    }

    @Override
    public void onWbShareCancel() {
        finishWithResult(2);

    }

    @Override
    public void onWbShareFail() {
        finishWithResult(1);
    }
}
