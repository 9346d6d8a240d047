/*
 * A FrameLayout that hosts one PegasusPureRecAgent, hands it slot parameters, and asks it to check
 * exposure when the surrounding UI lays out or scrolls. The constructor builds the agent and, for
 * an Activity context, listens to the content view's global layouts. Attaching to a window then
 * hooks the nearest RecyclerView or ScrollView ancestor, but only if setAutoRegisterExpose(true)
 * was called before attachment. All listeners end in checkExposure, and the flags scrollIdle and
 * scrollListenerAdded coordinate them.
 */
package com.dianping.ad.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dianping.ad.commonsdk.pegasus.PegasusCallback;
import com.dianping.ad.commonsdk.pegasus.PegasusView;
import com.dianping.ad.commonsdk.pegasus.pureRec.PegasusPureRecAgent;
import com.dianping.codelog.Logger;
import com.dianping.util.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class RecShopAdView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * False after construction and changed only through setAutoRegisterExpose; it is read only
     * when the view attaches, so a later change waits for the next attach.
     */
    public boolean autoRegisterExpose;
    /**
     * Null when initView got a null context or failed before assigning it; every use here is
     * guarded by a null check.
     */
    public PegasusPureRecAgent pureRecView;
    /**
     * Set true the first time a hooked RecyclerView goes idle and never reset here; from then on,
     * global layouts stop triggering exposure checks.
     */
    public boolean scrollIdle;
    /**
     * Keeps a scrolling ancestor from being hooked twice across re-attachments; set only when a
     * RecyclerView or ScrollView ancestor is found.
     */
    public boolean scrollListenerAdded;

    public RecShopAdView(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6964500)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6964500);
            return;
        }
        this.autoRegisterExpose = false;
        this.scrollIdle = false;
        initView(context);
    }

    private void getScrollEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8021470)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8021470);
        } else if (this.autoRegisterExpose && !this.scrollListenerAdded) {
            // Walks up from the direct parent and hooks only the nearest RecyclerView or
            // ScrollView; if neither exists, nothing is hooked and scrollListenerAdded stays
            // false, so the next attach tries again.
            ViewParent parent = getParent();
            while (parent != null) {
                if (parent instanceof RecyclerView) {
                    this.scrollListenerAdded = true;
                    ((RecyclerView) parent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                        private final int messageWhat = 10001;
                        // Bound to the main looper, so the delayed check runs on the UI thread.
                        private final Handler handler = new Handler(Looper.getMainLooper()) {
                            @Override
                            public void handleMessage(Message message) {
                                if (message.what == 10001) {
                                    RecShopAdView.this.checkExposure();
                                }
                            }
                        };

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                            // State 0 is RecyclerView.SCROLL_STATE_IDLE.
                            if (i == 0) {
                                // re-check exposure shortly after scrolling stops
                                RecShopAdView.this.scrollIdle = true;
                                // Dropping the pending message first debounces repeated idle
                                // events: going idle at 0 ms and again at 300 ms gives one check
                                // at 800 ms.
                                this.handler.removeMessages(10001);
                                this.handler.sendMessageDelayed(Message.obtain(this.handler, 10001), 500);
                            }
                        }
                    });
                    return;
                } else if (parent instanceof ScrollView) {
                    this.scrollListenerAdded = true;
                    ((ScrollView) parent).getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            RecShopAdView.this.checkExposure();
                        }
                    });
                    return;
                } else {
                    parent = parent.getParent();
                }
            }
        }
    }

    public final void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13930205)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13930205);
            return;
        }
        try {
            if (context != null) {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                this.pureRecView = new PegasusPureRecAgent(context);
                this.pureRecView.setVisibility(0);
                this.pureRecView.setRenderCallback(new PegasusCallback() {
                    @Override
                    public void attachView(PegasusView pegasusView) {
                    }

                    @Override
                    public void onError(String str) {
                        // On a render error the agent is hidden (8 is View.GONE) and emptied, so
                        // the failed ad takes no space.
                        if (RecShopAdView.this.pureRecView != null) {
                            RecShopAdView.this.pureRecView.setVisibility(8);
                            RecShopAdView.this.pureRecView.removeAllViews();
                        }
                    }
                });
                addView(this.pureRecView);
            }
            // Only an Activity context gets the layout hook; a view built with another context
            // gets exposure checks only from the scroll hook or outside calls.
            if (context instanceof Activity) {
                View findViewById = ((Activity) context).findViewById(android.R.id.content);
                if (findViewById != null) {
                    findViewById.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Every layout pass of the content view triggers a check until
                            // scrollIdle turns true.
                            if (!RecShopAdView.this.scrollIdle) {
                                RecShopAdView.this.checkExposure();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            Logger.error(RecShopAdView.class, "init", e.getMessage());
            e.printStackTrace();
        }
    }

    public void startAd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 871066)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 871066);
        } else if (this.pureRecView != null) {
            this.pureRecView.onDestroy();
        }
    }

    /**
     * Every listener here ends in this method; it does nothing when the agent was never created.
     */
    public void checkExposure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1682933)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1682933);
        } else if (this.pureRecView != null) {
            this.pureRecView.checkExposure();
            this.pureRecView.onInvisible();
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12623298)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12623298);
            return;
        }
        super.onAttachedToWindow();
        if (!this.scrollListenerAdded) {
            getScrollEvent();
        }
    }

    public void setAutoRegisterExpose(boolean z) {
        this.autoRegisterExpose = z;
    }

    public void setParam(Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, 13353111)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, 13353111);
            return;
        }
        // A null map, or a slotId that is not an integer such as "abc", throws inside the try and
        // is only logged, so the agent is not created.
        try {
            if (this.pureRecView != null) {
                Bundle bundle = new Bundle();
                // Nothing happens unless slotId is non-empty; then each entry is copied into the
                // bundle along with needStarAd="true", so {"slotId":"42","city":"1"} leads to
                // onCreate(42, a bundle holding slotId, city and needStarAd).
                if (!TextUtils.isEmpty(map.get("slotId"))) {
                    for (String str : map.keySet()) {
                        bundle.putString(str, map.get(str));
                    }
                    bundle.putString("needStarAd", "true");
                    this.pureRecView.onCreate(Integer.parseInt(map.get("slotId")), bundle);
                    this.pureRecView.onPause();
                }
            }
        } catch (Exception e) {
            LogUtil.error("RecShopAd", e.getMessage());
        }
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}, this, changeQuickRedirect, 16580450)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}, this, changeQuickRedirect, 16580450);
            return;
        }
        // Adds nothing beyond the patch redirect check before delegating to FrameLayout.
        super.onSizeChanged(i, i2, i3, i4);
    }
}
