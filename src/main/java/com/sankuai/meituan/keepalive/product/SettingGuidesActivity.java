/*
 * Screen that lists setting guides and reacts to taps. onCreate styles the status bar and action
 * bar, binds views, reads fromType and installs an adapter that starts with no data. onResume
 * fetches the list from GuideUtil each time, picking the recommended or the full list by fromType,
 * and hands it to the adapter. A tap goes to the static listener when the guide has a handlerName,
 * otherwise to GuideLauncher when it has a target. fromType and sListener are static, so they are
 * shared by every instance of this screen.
 */
package com.sankuai.meituan.keepalive.product;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.keepalive.ColorRes2;
import com.sankuai.keepalive.DrawableRes2;
import com.sankuai.keepalive.IdRes2;
import com.sankuai.keepalive.LayoutRes2;
import com.sankuai.keepalive.StringRes2;
import com.sankuai.meituan.keepalive.util.GuideUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingGuidesActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ListView listView;
    /**
     * Created in onCreate and filled in onResume. The click handler reads rows from it rather than
     * from guides.
     */
    public GuideAdapter adapter;
    public List<SettingGuide> guides;
    public TextView emptyView;
    // 为 1 时展示语音播报通知的设置引导
    public static int fromType;
    public ActionBar actionBar;
    /**
     * This class only reads it. While it is null, taps on guides with a handlerName do nothing.
     */
    public static OnGuideClickListener sListener;

    /**
     * Callback for guides that carry a handlerName. It receives this activity as the context and
     * the tapped guide.
     */
    public interface OnGuideClickListener {

        void onGuideClick(Context context, SettingGuide settingGuide);

    }

    public void setupActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14578065)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14578065);
            return;
        }
        actionBar = getSupportActionBar();
        // Themes without an action bar return null here, and the screen is then shown without one.
        if (actionBar == null) {
            return;
        }
        // Zero elevation removes the shadow under the bar.
        getSupportActionBar().setElevation(0f);
        // The subclass hook runs before the back-arrow settings below, so those calls win for any
        // property both set.
        configureActionBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(DrawableRes2.ic_actionbar_back_black);
        actionBar.show();
    }

    /**
     * Empty hook for subclasses to adjust the action bar.
     */
    public void configureActionBar(ActionBar actionBar) {
    }

    /**
     * Must run after setContentView, or findViewById returns null for both views.
     */
    public final void findViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4281292)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4281292);
            return;
        }
        listView = (ListView) findViewById(IdRes2.lv_setting_guides);
        emptyView = (TextView) findViewById(IdRes2.tv_empty);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 42455)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 42455);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.act_setting_guides);
        // 设置status bar 为白色并且字体变黑
        if (Build.VERSION.SDK_INT >= 23) {
            // getColor(int, Theme) and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exist only from API 23.
            // Older devices keep the default status bar.
            Window window = getWindow();
            // setStatusBarColor takes effect only with translucency cleared and bar-background
            // drawing enabled.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(ColorRes2.white, null));
            //设置状态栏字体为深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setupActionBar();
        findViews();
        if (getIntent() != null) {
            // A missing extra yields 0, which also resets the static value left by an earlier
            // launch.
            fromType = getIntent().getIntExtra("fromType", 0);
            if (fromType == 1) {
                setTitle(StringRes2.auto_voice_broadcast_notice);
            }
        }
        // The adapter starts with a null list, and getCount reports 0 until onResume supplies
        // data.
        adapter = new GuideAdapter(this, null);
        // The empty view is shown whenever the adapter count is 0, including before the first
        // load.
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter == null || adapter.isEmpty()) {
                    return;
                }
                // The bounds check guards against a tap on a position that no longer exists after
                // a reload.
                if (position >= adapter.getCount()) {
                    return;
                }
                SettingGuide guide = adapter.getGuides().get(position);
                // handlerName takes precedence. A guide with both fields goes only to the
                // callback, and the return below stops the launch even when no listener is set.
                if (!TextUtils.isEmpty(guide.handlerName)) {
                    //回调
                    if (sListener != null) {
                        sListener.onGuideClick(SettingGuidesActivity.this, guide);
                    }
                    return;
                }
                // A guide with neither field does nothing when tapped, which matches getView
                // drawing no arrow for it.
                if (!TextUtils.isEmpty(guide.target)) {
                    //直接启动
                    GuideLauncher.launch(SettingGuidesActivity.this, guide);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 8878262)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 8878262);
        }
        int itemId = item.getItemId();
        // The action-bar back arrow simply closes this screen.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1683132)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1683132);
            return;
        }
        super.onResume();
        // The list is fetched again on every resume, so changes made while the user was in a
        // settings screen show on return.
        if (fromType == 1) {
            guides = GuideUtil.getRecommendedGuideList(this);
        } else {
            guides = GuideUtil.getSettingGuideList(this);
        }

        // A null or empty result is replaced by a fresh empty list, so after the first resume the
        // adapter never holds null.
        if (CollectionUtils.isEmpty(guides)) {
            guides = new ArrayList<>();
        }
        // setGuides also calls notifyDataSetChanged, so the list redraws straight away.
        adapter.setGuides(guides);
    }


    /**
     * Static nested adapter that reaches the activity only through the context it is given. It
     * renders each guide's title plus a "go to settings" label.
     */
    public static class GuideAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<SettingGuide> guides;
        public Context context;

        public void setGuides(List<SettingGuide> guides) {
            if (PatchProxy.isSupport(new Object[]{guides}, this, changeQuickRedirect, 14951290)) {
                PatchProxy.accessDispatch(new Object[]{guides}, this, changeQuickRedirect, 14951290);
                return;
            }
            // The list is kept by reference, and the change is announced at once so the ListView
            // refreshes.
            this.guides = guides;
            notifyDataSetChanged();
        }

        public GuideAdapter(Context context, List<SettingGuide> guides) {
            if (PatchProxy.isSupport(new Object[]{context, guides}, this, changeQuickRedirect, 10455462)) {
                PatchProxy.accessDispatch(new Object[]{context, guides}, this, changeQuickRedirect, 10455462);
                return;
            }
            this.context = context;
            this.guides = guides;
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10075560)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10075560);
            }
            int size = 0;
            // A null list counts as zero rows, which covers the period between onCreate and the
            // first onResume.
            if (guides != null) {
                size = guides.size();
            }
            return size;
        }

        @Override
        public Object getItem(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 1179691)) {
                return PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 1179691);
            }
            // No null guard is needed here, because when guides is null getCount is 0 and no
            // position is requested.
            return guides.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. The click handler ignores the id and uses the position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, changeQuickRedirect, 15414810)) {
                return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, changeQuickRedirect, 15414810);
            }
            if (convertView == null) {
                // The row is inflated with a null parent, so the item layout's root layout_*
                // attributes are not applied.
                convertView = LayoutInflater.from(context).inflate(LayoutRes2.item_setting_guide, null);
            }
            final SettingGuide guide = guides.get(position);
            TextView tvTitle = (TextView) convertView.findViewById(IdRes2.tv_title);
            TextView tvGo = (TextView) convertView.findViewById(IdRes2.tv_goto_settings);
            tvTitle.setText(guide.title);
            tvGo.setText(context.getString(StringRes2.go_setting));
            // The arrow is shown only for actionable guides. Passing -1 clears it on a recycled
            // row that previously had one.
            if (TextUtils.isEmpty(guide.handlerName) && TextUtils.isEmpty(guide.target)) {
                DrawableUtils.setCompoundDrawable(tvGo, -1, DrawableUtils.RIGHT);
            } else {
                DrawableUtils.setCompoundDrawable(tvGo, DrawableRes2.ic_right, DrawableUtils.RIGHT);
            }
            return convertView;
        }

        /**
         * Returns the adapter's live list, the same instance set by setGuides.
         */
        public List<SettingGuide> getGuides() {
            return guides;
        }
    }
}
