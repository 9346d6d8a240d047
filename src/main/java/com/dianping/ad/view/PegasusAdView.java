/*
 * Hosts an ad fetcher inside a LinearLayout ad slot and connects it to the host screen.
 * Construction registers application-wide activity lifecycle callbacks, then creates the fetcher
 * and routes its error, item-click and scroll-offset hooks back through this view. bindData turns
 * page extras into a request bundle, starts the fetcher with a numeric slot id and then pauses it.
 * On attach, the view finds its nearest RecyclerView or ScrollView ancestor and hooks scrolling,
 * so that visibility or exposure is re-checked once scrolling settles. Resume and pause of the
 * host activity are forwarded to the fetcher, and its destruction releases the fetcher.
 */
package com.dianping.ad.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dianping.ad.common.OnAdItemClickListener;
import com.dianping.ad.commonsdk.pegasus.CountProvider;
import com.dianping.ad.commonsdk.pegasus.ErrorReporter;
import com.dianping.ad.commonsdk.pegasus.PegasusAdFetcher;
import com.dianping.ad.commonsdk.pegasus.PegasusCallback;
import com.dianping.ad.commonsdk.pegasus.PegasusListView;
import com.dianping.ad.commonsdk.pegasus.PegasusView;
import com.dianping.codelog.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 飞马广告视图
 */
public class PegasusAdView extends LinearLayout implements AdViewMarker {

    /**
     * Receives this view when the fetcher reports an error; it is only called when non-null.
     */
    private AdViewCallback renderListener;

    /**
     * Set by loadAd; getScrollEvent reads it to choose between per-scroll refreshes and idle
     * detection for a ScrollView parent.
     */
    public String slotId;

    /**
     * Created once in the constructor; release and refreshData cast it to PegasusListView, so
     * those calls need the runtime object to be of that type.
     */
    private PegasusAdFetcher pegasusView;

    /**
     * Running sum of RecyclerView dy values; for example, scrolling down 120 then up 40 leaves 80.
     * The fetcher pulls it through the CountProvider set in initPegasusView.
     */
    private int scrollOffset = 0;

    /**
     * Last ScrollView Y sampled by watchScrollIdle, used as the baseline for the next comparison.
     */
    private int lastScrollY;

    /**
     * hasScrollListener keeps a later re-attach from adding a second scroll hook.
     */
    private boolean hasScrollListener, activityResumed = true;

    private OnAdItemClickListener onAdItemClickListener;
    /**
     * Bound to the main looper, so delayedTask runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted 500 ms after a RecyclerView parent comes to rest, telling the fetcher it is visible.
     */
    private Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            if (pegasusView != null) {
                pegasusView.onVisible();
            }
        }
    };

    public PegasusAdView(Context context) {
        this(context, null);
    }

    public PegasusAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The callbacks are registered before the fetcher exists; setActivityResumeStatus checks
        // for null, so an early lifecycle event is harmless.
        registerActivityCallbacks();
        initPegasusView();
    }

    private void registerActivityCallbacks() {
        // Callbacks registered on the Application fire for every activity, which is why each
        // handler below first compares against this view's own activity.
        Application application = (Application) getContext().getApplicationContext();

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // activity is never null here, so a null result from getActivity just makes the
                // comparison fail and the event is ignored.
                if (!activity.equals(getActivity(getContext()))) return;
                setActivityResumeStatus(true);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (!activity.equals(getActivity(getContext()))) return;
                // Both pause and stop report the activity as not resumed.
                setActivityResumeStatus(false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (!activity.equals(getActivity(getContext()))) return;
                setActivityResumeStatus(false);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (!activity.equals(getActivity(getContext()))) return;
                // Releases the fetcher, then unregisters so the application no longer holds this
                // view after its activity is gone.
                release();
                application.unregisterActivityLifecycleCallbacks(this);
            }
        });
    }

    /**
     * 获取当前视图绑定的Activity
     */
    public static Activity getActivity(Context context) {
        // Unwraps the ContextWrapper chain until an Activity appears; a chain that ends without
        // one, such as the application context, yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void initPegasusView() {

        pegasusView = new PegasusAdFetcher(getContext());
        pegasusView.setRenderCallback(new PegasusCallback() {
            @Override
            public void attachView(PegasusView pegasusView) {
            }

            @Override
            public void onError(String s) {
                // pegasusView here is the outer fetcher field; on error the fetcher is hidden and
                // emptied before the listener is told.
                if (pegasusView != null) {
                    pegasusView.setVisibility(View.GONE);
                    pegasusView.removeAllViews();
                }
                if (renderListener != null) {
                    renderListener.onAdEvent(PegasusAdView.this);
                }
            }
        });
        // Item clicks arrive through the ErrorReporter interface; the int code is dropped and the
        // three strings are forwarded.
        pegasusView.setViewItemClickCallBack(new ErrorReporter() {
            @Override
            public void reportError(int i, String s, String tabTitle, String feedback) {
                if (onAdItemClickListener != null) {
                    onAdItemClickListener.onAdItemClick(s, tabTitle, feedback);
                }
            }

        });
        pegasusView.setScrollListener(new CountProvider() {
            @Override
            public int getCount() {
                return scrollOffset;
            }
        });
        // The fetcher is the only child this layout adds.
        addView(pegasusView);
    }

    public void setOnAdItemClickListener(OnAdItemClickListener onAdItemClickListener) {
        this.onAdItemClickListener = onAdItemClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent search runs on the first attach that finds a scrolling ancestor; if none is
        // found, the flag stays false and the next attach tries again.
        if (!hasScrollListener) {
            getScrollEvent();
        }
    }

    private void getScrollEvent() {
        // Walks up the ancestors, and the first RecyclerView or ScrollView found is the only one
        // hooked.
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof RecyclerView) {
                hasScrollListener = true;
                ((RecyclerView) parent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    int lastState = -1000;

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Acts only on the change into the idle state. lastState starts at -1000,
                        // so the first idle also counts. Cancelling before reposting means several
                        // stops within 500 ms produce a single onVisible.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastState != RecyclerView.SCROLL_STATE_IDLE) {
                            handler.removeCallbacks(delayedTask);
                            handler.postDelayed(delayedTask, 500);
                        }
                        lastState = newState;
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // dy is positive when content scrolls down, so the sum follows the net
                        // vertical position since the hook was added.
                        scrollOffset += dy;
                    }
                });
                break;
            }
            if (parent instanceof ScrollView) {
                hasScrollListener = true;
                // Slot "50014" uses touch-based idle detection; every other value, including an
                // empty one, refreshes on each scroll-changed event.
                if (TextUtils.isEmpty(slotId) || !slotId.equals("50014")) {
                    ((ScrollView) parent).getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            refreshData();
                        }
                    });
                } else {
                    watchScrollIdle((ScrollView) parent);
                }
                break;
            }
            parent = parent.getParent();
        }
    }

    public void setActivityResumeStatus(boolean activityResumed) {
        if (pegasusView != null) {
            pegasusView.setActivityResumeStatus(activityResumed);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bindData(Bundle incomingBundle, Bundle extras, JSONObject jsonObject) {
        // Only extras feed the request; the other two arguments are ignored.
        loadAd(extras);
    }

    private void loadAd(Bundle extras) {
        this.slotId = (String) extras.get("slotId");

        // Extras keys are renamed to the fetcher's request keys, for example viewShopId becomes
        // shopid and categoryIds becomes categoryids.
        Bundle bundle = new Bundle();
        bundle.putString("slotid", slotId);
        bundle.putString("shopname", extras.getString("poi_shopname"));
        bundle.putString("shopid", extras.getString("viewShopId"));
        bundle.putString("pageCid", extras.getString("pageCid"));
        // If the plain key is empty, the same key with a trailing space is tried; if both are
        // empty, shopcityid is left unset.
        if (!TextUtils.isEmpty(extras.getString("poi_city_id"))) {
            bundle.putString("shopcityid", extras.getString("poi_city_id"));
        } else if (!TextUtils.isEmpty(extras.getString("poi_city_id "))) {
            bundle.putString("shopcityid", extras.getString("poi_city_id "));
        }
        bundle.putString("shoplat", extras.getString("poi_lat"));
        if (!TextUtils.isEmpty(extras.getString("poi_lng"))) {
            bundle.putString("shoplng", extras.getString("poi_lng"));
        } else if (!TextUtils.isEmpty(extras.getString("poi_lng "))) {
            bundle.putString("shoplng", extras.getString("poi_lng "));
        }
        bundle.putString("channel", extras.getString("channel"));
        bundle.putString("categoryids", extras.getString("categoryIds"));
        // A fixed package version and ab tag are sent with every request.
        bundle.putString("packagever", "142");

        bundle.putString("abTag", "adfe_pegasus_t1");
        // Defaults are written first and replaced only by non-empty extras; backgroundColor and
        // viewDealId are added only when present.
        bundle.putString("foodpoiabtag", "left");
        if (!TextUtils.isEmpty(extras.getString("ad_food_poi_ui"))) {
            bundle.putString("foodpoiabtag", extras.getString("ad_food_poi_ui"));
        }
        bundle.putString("food_horizon", "");
        if (!TextUtils.isEmpty(extras.getString("food_horizon"))) {
            bundle.putString("food_horizon", extras.getString("food_horizon"));
        }
        bundle.putString("expInfo", "");
        if (!TextUtils.isEmpty(extras.getString("expInfo"))) {
            bundle.putString("expInfo", extras.getString("expInfo"));
        }
        if (!TextUtils.isEmpty(extras.getString("backgroundColor"))) {
            bundle.putString("backgroundColor", extras.getString("backgroundColor"));
        }
        if (!TextUtils.isEmpty(extras.getString("viewDealId"))) {
            bundle.putString("viewDealId", extras.getString("viewDealId"));
        }

        // An empty slot uses 50004. A non-numeric slot such as "abc" makes parseInt throw, so the
        // code falls back to 50004 and logs the bad value.
        if (TextUtils.isEmpty(slotId)) {
            pegasusView.onCreate(50004, bundle);
        } else {
            try {
                pegasusView.onCreate(Integer.parseInt(slotId), bundle);
            } catch (Exception e) {
                pegasusView.onCreate(50004, bundle);
                Logger.error(PegasusAdFetcher.class, "businessSlot_error:" + slotId, e.getMessage());
            }
        }
        // The fetcher is paused right after creation; resume state afterwards comes through
        // setActivityResumeStatus.
        pegasusView.onPause();
    }

    public void release() {
        if (pegasusView != null) {
            ((PegasusListView) pegasusView).onDestroy();
        }
    }

    /**
     * 飞马 刷新数据
     */
    public boolean refreshData() {
        // Triggers an exposure check and then onInvisible; the method returns true whether or not
        // a fetcher exists.
        if (pegasusView != null) {
            ((PegasusListView) pegasusView).checkExposure();
            pegasusView.onInvisible();
        }
        return true;
    }

    /**
     * 监听滑动事件的常用方法 Scrollview 没有 OnScrollListener，两个过渡方案：
     * 1. 覆写 ScrollView 的 onScrollChanged() 方法 - 只能在自定义的 ScrollView 中使用
     * 2. onTouchListener + Runnable
     */
    private void watchScrollIdle(final View scrollView) {
        // Compares the current Y with the stored baseline. If they are equal, scrolling has
        // stopped and refreshData runs once. Otherwise the baseline is updated and the check
        // repeats after 500 ms. For example, a finger lifted at Y=300 and a reading of 420 after
        // 500 ms reschedules; an unchanged 420 on the next check refreshes.
        final Runnable scrollChecker = new Runnable() {
            @Override
            public void run() {
                int newPosition = scrollView.getScrollY();

                if (lastScrollY - newPosition == 0) {//has stopped
                    refreshData();
                    return;
                }
                lastScrollY = scrollView.getScrollY();
                scrollView.postDelayed(this, 500);
            }
        };

        // setOnTouchListener replaces any listener already on this ScrollView. Returning false
        // leaves the ScrollView's own touch handling intact.
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    lastScrollY = scrollView.getScrollY();
                    // On finger lift the baseline is reset and any pending checker is cancelled,
                    // so only one polling chain runs at a time.
                    scrollView.removeCallbacks(scrollChecker);
                    scrollView.postDelayed(scrollChecker, 500);
                }
                return false;
            }
        });
    }
}
