/*
 * Builds its content in code as a bare FrameLayout with a generated id, then puts a
 * BundleManageFragment2 into it under the tag "bundles". The fragment does all the browsing; the
 * activity only hosts it.
 */
package com.sankuai.waimai.alita.assistant.bundle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

/**
 * The Alita bundles kept on this device: shows the bundle store's browser.
 */
public class AlitaBundleManageActivity extends FragmentActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // generateViewId gives an id that will not clash with the app's resource ids, so the
        // transaction can name the container.
        content.setId(android.view.View.generateViewId());
        setContentView(content);
        // The fragment manager restores the fragment by itself after a recreation, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(content.getId(), new BundleManageFragment2(), "bundles").commit();
        }
    }
}
