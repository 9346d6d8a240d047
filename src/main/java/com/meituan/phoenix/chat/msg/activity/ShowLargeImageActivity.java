/*
 * Shows the images for one message uuid full screen in a swipeable pager backed by
 * ImagePagerAdapter. Selecting a page updates a "current/total" indicator and refreshes the
 * adapter. When the pager comes to rest on a page different from the last one it rested on, the
 * indicator is shown and a delayed task hides it 1500 ms later. The activity registers itself with
 * ChatBridge under "ShowLargeImageActivity" in onCreate and unregisters in onDestroy.
 */
package com.meituan.phoenix.chat.msg.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.chat.msg.adapter.ImagePagerAdapter;
import com.meituan.phoenix.chat.msg.chatbridge.ChatBridge;
import com.meituan.phoenix.chat.msg.service.ChatServiceListener;
import com.meituan.phoenix.chat.msg.view.photodrawee.MultiTouchViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShowLargeImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ChatServiceListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Zero-based index of the selected page, set by onPageSelected; its start value 0 makes
     * onCreate open the first image.
     */
    public int currentPage = 0;
    private ImagePagerAdapter adapter;
    /**
     * Page the pager last came to rest on; compared with currentPage so the indicator is flashed
     * only after an actual page change.
     */
    public int lastSettledPage = 0;
    public TextView pageIndicator;
    private MultiTouchViewPager pager;
    public int scrollState = 0;
    /**
     * Created when the activity is built, so hideIndicatorTask is posted to the main thread's
     * looper.
     */
    public Handler handler = new Handler();
    public Runnable hideIndicatorTask = new Runnable() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28915, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28915, new Class[0], Void.TYPE);
                return;
            }
            // 4 is View.INVISIBLE: the indicator disappears but keeps its layout space.
            ShowLargeImageActivity.this.pageIndicator.setVisibility(4);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 28872, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 28872, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_large_image);
        this.pageIndicator = (TextView) findViewById(R.id.large_pic_num);
        // Registered under the class name; onDestroy removes the same key.
        ChatBridge.getInstance().register("ShowLargeImageActivity", this);
        this.pager = (MultiTouchViewPager) findViewById(R.id.pager_large_image);
        String uuid = getIntent().getStringExtra("uuid");
        // The adapter shows the images tied to the uuid extra from the starting intent.
        this.adapter = new ImagePagerAdapter(this, uuid);
        this.pager.setAdapter(this.adapter);
        this.pager.setOnPageChangeListener(this);
        if (Build.VERSION.SDK_INT >= 14) {
            this.pager.setOffscreenPageLimit(0);
        }
        this.adapter.refresh();
        // false jumps to currentPage without the scroll animation.
        this.pager.setCurrentItem(this.currentPage, false);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, 28873, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, 28873, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Cancels a pending hide so the indicator stays up while pages keep changing.
        // onPageScrollStateChanged schedules a new hide once the pager reports state 0.
        this.handler.removeCallbacks(this.hideIndicatorTask);
        this.currentPage = position;
        // Shown one-based: selecting position 2 of 5 images shows "3/5".
        this.pageIndicator.setText((this.currentPage + 1) + "/" + this.adapter.getCount());
        this.adapter.refresh();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (PatchProxy.isSupport(new Object[]{new Integer(state)}, this, patchRedirect, false, 28874, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(state)}, this, patchRedirect, false, 28874, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (state == 0 && this.lastSettledPage != this.currentPage) {
            this.lastSettledPage = this.currentPage;
            if (this.pageIndicator.getVisibility() != View.VISIBLE) {
                this.pageIndicator.setVisibility(View.VISIBLE);
            }
            // Hides the indicator 1500 ms after the pager settles, unless another page selection
            // cancels it first.
            this.handler.postDelayed(this.hideIndicatorTask, 1500);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28876, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28876, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28877, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28877, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Unregisters after the super call, using the key passed to register in onCreate.
        ChatBridge.getInstance().unregister("ShowLargeImageActivity");
    }

    @Override
    public final void onImageUpdated(String msgid, int position) {
    }

    @Override
    public final void onChatMessage(int eventId, String msgid, String data) {
        // Any work for a chat event has to go through the UI-thread hook below; the activity
        // itself does nothing with eventId, msgid or data.
        if (PatchProxy.isSupport(new Object[]{new Integer(eventId), msgid, data}, this, patchRedirect, false, 28878, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(eventId), msgid, data}, this, patchRedirect, false, 28878, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
        } else {
            // The UI-thread handler only carries the patch hook.
            runOnUiThread(() -> {
                if (PatchProxy.isSupport(new Object[]{new Integer(eventId), msgid, data}, this, patchRedirect, false, 28879, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(eventId), msgid, data}, this, patchRedirect, false, 28879, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
                }
            });
        }
    }
}
