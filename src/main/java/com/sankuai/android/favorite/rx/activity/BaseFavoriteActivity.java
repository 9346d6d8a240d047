package com.sankuai.android.favorite.rx.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.sankuai.android.favorite.rx.config.FavoriteConfig;
import com.sankuai.android.favorite.rx.config.FavoriteConfigHolder;

/**
 * Base of the favorites screens: asks the host app's config whether a user is signed in, opens
 * its sign-in screen, and sets the content up again once sign-in succeeds.
 */
public class BaseFavoriteActivity extends AppCompatActivity {
    public static final int REQUEST_SIGN_IN = 1;

    public boolean isLoggedIn() {
        FavoriteConfig config = FavoriteConfigHolder.instance;
        return config != null && config.isLogin(this);
    }

    /**
     * Without a host config there is no sign-in to open, so the screen closes.
     */
    public void startSignIn() {
        FavoriteConfig config = FavoriteConfigHolder.instance;
        if (config == null) {
            finish();
            return;
        }
        config.login(this, REQUEST_SIGN_IN);
    }

    public void setupContent() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SIGN_IN) {
            return;
        }
        if (isLoggedIn()) {
            setupContent();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
