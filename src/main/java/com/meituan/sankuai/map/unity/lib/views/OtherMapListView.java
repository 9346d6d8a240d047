/*
 * A full-screen translucent overlay that offers external map apps for navigation. The public
 * showMapList stores the route context, delegates to the private overload and then reports a list
 * click. The private overload counts the installed packages from churchyardList or overSeaList,
 * chosen by isOverseas. With exactly one installed it starts navigation in that app at once; with
 * several it builds a row per installed app plus a cancel row and slides the container up; with
 * none it shows a toast. A tap on a row or on the backdrop slides the container down and hides the
 * overlay.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.ColorRes2;
import com.meituan.sankuai.map.unity.lib.DimenRes;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.statistics.StatisticsState;
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils;
import com.meituan.sankuai.map.unity.lib.utils.ToastUtils;

@Keep
public class OtherMapListView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Packages checked when isOverseas is false; rows end up in the reverse of this order because
     * each row is inserted at the top.
     */
    public static final String[] churchyardList = {"com.autonavi.minimap", "com.tencent.map", "com.baidu.BaiduMap"};
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Packages checked when isOverseas is true.
     */
    public static final String[] overSeaList = {"com.baidu.BaiduMap", "com.google.android.apps.maps"};
    public String bid;
    public String cid;
    /**
     * Resolved in onFinishInflate; the show and exit animations and the row building need it to be
     * set.
     */
    public LinearLayout container;
    /**
     * Null until the public showMapList stores it; passed to navigation and to the click
     * statistic.
     */
    public String mapSource;
    public String poi_id;
    /**
     * poi_id and poi_name start empty, while cid and mapSource stay null until the public
     * showMapList sets them.
     */
    public String poi_name;

    public OtherMapListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15914001)) {
            PatchProxy.accessDispatch(args, this, redirect, 15914001);
            return;
        }
        this.bid = "";
        this.poi_id = "";
        this.poi_name = "";
        ViewGroup.inflate(context, LayoutRes2.widget_other_maplist, this);
        // Tints the whole overlay as a backdrop behind the map list.
        setBackgroundColor(getResources().getColor(ColorRes2.color_33000000));
    }

    @Override
    public void onFinishInflate() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15471931)) {
            PatchProxy.accessDispatch(args, this, redirect, 15471931);
            return;
        }
        super.onFinishInflate();
        // Clicks on the backdrop close the list; the rows have their own listeners, so tapping a
        // row does not reach this one.
        setOnClickListener(this);
        this.container = (LinearLayout) findViewById(IdRes.map_container);
    }

    private void exitAnimation() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4884883)) {
            PatchProxy.accessDispatch(args, this, redirect, 4884883);
            return;
        }
        // Type 1 is relative to self: Y moves from 0 to 1.0 of the container's height, sliding it
        // down out of sight over 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f);
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 8 is GONE; the whole overlay, not just the container, is hidden after the slide.
                OtherMapListView.this.setVisibility(8);
            }
        });
        this.container.startAnimation(translateAnimation);
    }

    public void showAnimation() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 604960)) {
            PatchProxy.accessDispatch(args, this, redirect, 604960);
            return;
        }
        // The overlay is made visible (0) before the slide, so the animation is seen; Y runs from
        // a full container height below back to 0.
        setVisibility(0);
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
        translateAnimation.setDuration(200);
        this.container.startAnimation(translateAnimation);
    }

    @Override
    public void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6814882)) {
            PatchProxy.accessDispatch(args, this, redirect, 6814882);
        } else {
            // Any click on the overlay itself closes it.
            exitAnimation();
        }
    }

    private void showMapList(Activity activity, boolean isOverseas, String origin, String originName, String destination, String destinationName, int navigationMode) {
        Object[] args = {activity, new Byte(isOverseas ? (byte) 1 : 0), origin, originName, destination, destinationName, new Integer(navigationMode)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13746481)) {
            PatchProxy.accessDispatch(args, this, redirect, 13746481);
            return;
        }
        // Clears rows from an earlier call so entries don't pile up.
        this.container.removeAllViews();
        // The installed count picks one of three paths: 1 navigates directly, more than 1 shows
        // the list, and 0 or less shows a toast.
        int installedCount = LatLngUtils.countInstalledApps(getContext(), isOverseas ? overSeaList : churchyardList);
        if (installedCount == 1) {
            // Only one map app installed: open it directly
            for (String packageName : isOverseas ? overSeaList : churchyardList) {
                if (LatLngUtils.isAppInstalled(getContext(), packageName)) {
                    // For two fixed cid values, bid is swapped before navigating; for any other
                    // cid, bid keeps its current value.
                    if (!TextUtils.isEmpty(this.cid) && "c_ditu_vjhh2opz".equals(this.cid)) {
                        this.bid = "b_ditu_mk07opn0_mc";
                    } else if (!TextUtils.isEmpty(this.cid) && "c_ditu_n68zrjha".equals(this.cid)) {
                        this.bid = "b_ditu_4iaqra84_mc";
                    }
                    LatLngUtils.startNavigation(getContext(), origin, originName, destination, destinationName, navigationMode, packageName, this.mapSource, this.bid, this.cid, this.poi_id, this.poi_name);
                }
            }
        } else if (installedCount > 1) {
            // The cancel row is added first, and since each row goes in at index 0 it ends up at
            // the bottom; e.g. with all three packages of churchyardList installed the rows read
            // third, second, first, then cancel.
            addTextView("cancel", null, null, null, null, 1, this.mapSource);
            for (String packageName : isOverseas ? overSeaList : churchyardList) {
                if (LatLngUtils.isAppInstalled(getContext(), packageName)) {
                    addTextView(packageName, origin, originName, destination, destinationName, navigationMode, this.mapSource);
                }
            }
            showAnimation();
        } else if (activity != null) {
            try {
                ToastUtils.show(activity, getContext().getResources().getString(StringRes2.no_other_navigation), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one full-width (-1) row of fixed dimen height, labelled by getMapName and tagged with
     * its package so the click handler can tell cancel apart.
     */
    private void addTextView(final String packageName, final String origin, final String originName, final String destination, final String destinationName, final int navigationMode, final String source) {
        Object[] args = {packageName, origin, originName, destination, destinationName, new Integer(navigationMode), source};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15242073)) {
            PatchProxy.accessDispatch(args, this, redirect, 15242073);
            return;
        }
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelOffset(DimenRes.map_item_height));
        textView.setText(getMapName(packageName));
        textView.setTag(packageName);
        textView.getPaint().setFakeBoldText(true);
        textView.setTextColor(getResources().getColor(ColorRes2.color_292929));
        // Unit 2 is SP and gravity 17 centers the label.
        textView.setTextSize(2, 16.0f);
        textView.setGravity(17);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "cancel" tag only closes the list; getMapName's default branch gives that
                // row the cancel label.
                if (TextUtils.equals((String) view.getTag(), "cancel")) {
                    OtherMapListView.this.exitAnimation();
                    return;
                }
                if (!TextUtils.isEmpty(OtherMapListView.this.cid) && "c_ditu_vjhh2opz".equals(OtherMapListView.this.cid)) {
                    OtherMapListView.this.bid = "b_ditu_mk07opn0_mc";
                } else if (!TextUtils.isEmpty(OtherMapListView.this.cid) && "c_ditu_n68zrjha".equals(OtherMapListView.this.cid)) {
                    OtherMapListView.this.bid = "b_ditu_4iaqra84_mc";
                }
                // Route values and source are captured when the row is built, while bid, cid,
                // poi_id and poi_name are read from the fields at click time.
                LatLngUtils.startNavigation(OtherMapListView.this.getContext(), origin, originName, destination, destinationName, navigationMode, packageName, source, OtherMapListView.this.bid, OtherMapListView.this.cid, OtherMapListView.this.poi_id, OtherMapListView.this.poi_name);
                OtherMapListView.this.exitAnimation();
            }
        });
        // Inserting at index 0 puts each new row above the earlier ones.
        this.container.addView(textView, 0, layoutParams);
    }

    private int getMapName(String packageName) {
        Object[] args = {packageName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1254901)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 1254901)).intValue();
        }
        int mapIndex;
        // Maps the package name to an index, then the index to a string resource; any unknown
        // package, including "cancel", falls to -1 and the cancel label.
        switch (packageName) {
            case "com.tencent.map":
                mapIndex = 0;
                break;
            case "com.google.android.apps.maps":
                mapIndex = 1;
                break;
            case "com.baidu.BaiduMap":
                mapIndex = 2;
                break;
            case "com.autonavi.minimap":
                mapIndex = 3;
                break;
            default:
                mapIndex = -1;
                break;
        }
        switch (mapIndex) {
            case 0:
                return StringRes2.tencent_map;
            case 1:
                return StringRes2.google_map;
            case 2:
                return StringRes2.baidu_map;
            case 3:
                return StringRes2.gaode_map;
            default:
                return StringRes2.cancel;
        }
    }

    /**
     * Sets cid, poi_id, poi_name and mapSource before delegating, so the direct-navigation path
     * and the rows see the current values.
     */
    public void showMapList(String mapSource, String cid, Activity activity, boolean isOverseas, String origin, String originName, String destination, String destinationName, int navigationMode, String poi_id, String poi_name) {
        Object[] args = {mapSource, cid, activity, new Byte(isOverseas ? (byte) 1 : 0), origin, originName, destination, destinationName, new Integer(navigationMode), poi_id, poi_name};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15028695)) {
            PatchProxy.accessDispatch(args, this, redirect, 15028695);
            return;
        }
        this.mapSource = mapSource;
        this.cid = cid;
        this.poi_id = poi_id;
        this.poi_name = poi_name;
        // Runs before bid is reassigned below, so a direct navigation uses the bid chosen inside
        // the private overload.
        showMapList(activity, isOverseas, origin, originName, destination, destinationName, navigationMode);
        // For the same two cid values a different bid is set for the report, overwriting the one
        // used for navigation; for other cid values the report carries whatever bid the private
        // overload left, starting as "".
        if (!TextUtils.isEmpty(cid) && "c_ditu_vjhh2opz".equals(cid)) {
            this.bid = "b_ditu_oy4gsnl5_mc";
        } else if (!TextUtils.isEmpty(cid) && "c_ditu_n68zrjha".equals(cid)) {
            this.bid = "b_ditu_jiettre9_mc";
        }
        // The mode is sent as text by string concatenation; e.g. 1 becomes "1".
        StatisticsState.reportMapListClick(activity, mapSource, "" + navigationMode, this.bid, cid, poi_id, poi_name);
    }
}
