/*
 * Checks that the loading manager's loading prop drives the frame animation set as the progress
 * image's background: false leaves it stopped and true starts it.
 */
package com.meituan.android.phoenix.atom.mrn.viewmanager.loadingview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

import com.meituan.phoenix.mrn.AppViewManagers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewManagerTest {
    @Test
    public void loadingPropStartsTheViewsFrameAnimation() {
        ReactApplicationContext app = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        LoadingViewManager manager = AppViewManagers.made(app, LoadingViewManager.class);
        LoadingView view = manager.createViewInstance(new ThemedReactContext(app, app));
        // The drawable is taken before any prop is set, so both checks watch the same animation
        // instance.
        AnimationDrawable animation = (AnimationDrawable) view.progressImage.getBackground();

        manager.setLoading(view, false);
        assertFalse(animation.isRunning());
        manager.setLoading(view, true);
        assertTrue(animation.isRunning());
    }
}
