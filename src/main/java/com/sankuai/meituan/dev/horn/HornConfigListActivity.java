/*
 * Hosts three pages in a tabbed ViewPager: an environment page from HornDevFragment and two
 * HornConfigFragment pages, the cache page built with false and the debug page built with true.
 * Selecting the cache page reinitializes HornConfigStore and asks for a refresh. The refresh is
 * queued on a single background thread that only posts message 1 to FragmentHandler. The reload
 * itself happens when the handler calls the cache fragment's onStart on the thread that created
 * the handler. The handler holds the activity and cache fragment weakly and drops the message when
 * either is gone.
 */
package com.sankuai.meituan.dev.horn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.meituan.android.common.horn.devtools.Layouts;
import com.meituan.android.common.horn.devtools.ViewIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class HornConfigListActivity extends FragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single worker thread shared by every instance because the field is static, so queued refresh
     * tasks run one at a time in submission order.
     */
    public static final Executor executor = Jarvis.newSingleThreadExecutor("Devtools-Horn");
    public Fragment environmentFragment;
    public Fragment cacheFragment;
    public Fragment debugFragment;
    public List<Fragment> pageFragments;
    public List<String> pageTitles;
    /**
     * Created in onCreate on the UI thread, so it is bound to that thread's Looper and its
     * messages are handled there; refreshInBackground relies on it being set.
     */
    public FragmentHandler fragmentHandler;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * 在线程池里执行刷新操作，通过handler通知缓存页面
     */
    public final void refreshInBackground() {
        // When PatchProxy.isSupport reports a redirect for this method, the call goes to
        // PatchProxy.accessDispatch and the body below is skipped; the same guard opens the other
        // methods here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1504545)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1504545);
            return;
        }
        // Executor.execute may throw, for example a RejectedExecutionException, so the failure is
        // printed and the refresh is simply not queued.
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    /**
                     * 转发给handler
                     */
                    fragmentHandler.sendEmptyMessage(1);
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15440015)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15440015);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_horn_config);
        tabLayout = (TabLayout) findViewById(ViewIds.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("环境切换"));
        tabLayout.addTab(tabLayout.newTab().setText("缓存文件"));
        tabLayout.addTab(tabLayout.newTab().setText("Debug文件编辑"));

        // All three fragments are made here, and cacheFragment is the same instance handed to the
        // handler, so the handler restarts the page shown at index 1.
        environmentFragment = HornDevFragment.newInstance();
        cacheFragment = HornConfigFragment.newInstance(false);
        debugFragment = HornConfigFragment.newInstance(true);
        pageFragments = new ArrayList<>();
        pageTitles = new ArrayList<>();
        viewPager = (ViewPager) findViewById(ViewIds.viewPager);
        fragmentHandler = new FragmentHandler(this, cacheFragment);
        pageFragments.add(environmentFragment);
        pageFragments.add(cacheFragment);
        pageFragments.add(debugFragment);
        pageTitles.add("环境切换");
        pageTitles.add("缓存文件");
        pageTitles.add("Debug文件编辑");
        // The fragment and title lists are filled in matching order; index 1 in both is the cache
        // page that onPageSelected tests for.
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(),pageFragments,pageTitles);
        viewPager.setAdapter(fragmentTabAdapter);
        // A limit of 5 exceeds the three pages, so the pager keeps every fragment instead of
        // destroying off-screen ones, and the cache fragment stays added when the handler checks
        // isAdded.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int j) {

            }

            @Override
            public void onPageSelected(int i) {
                //如果是cache页面，重新获取一下
                if (i == 1) {
                    // Store initialization runs synchronously here before the refresh is queued,
                    // so it has finished before the handler restarts the fragment.
                    HornConfigStore.init(HornConfigListActivity.this);
                    refreshFromActivity(HornConfigListActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        Log.i("DevHornConfigActivity", "onCreate");
    }

    public static class FragmentHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Weak references let the activity and fragment be collected even while a message is still
         * queued.
         */
        public WeakReference<Activity> activityRef;
        public WeakReference<Fragment> fragmentRef;

        public FragmentHandler(Activity activity, Fragment fragment) {
            if (PatchProxy.isSupport(new Object[]{activity, fragment}, this, changeQuickRedirect, 6553450)) {
                PatchProxy.accessDispatch(new Object[]{activity, fragment}, this, changeQuickRedirect, 6553450);
                return;
            }
            this.activityRef = new WeakReference<>(activity);
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 11301933)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 11301933);
                return;
            }
            Activity activity = this.activityRef.get();
            // A finishing activity is skipped, so onStart is not called on a page that is being
            // torn down.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            Fragment fragment = this.fragmentRef.get();
            // isAdded is false once the fragment is detached from its activity, and then it is not
            // restarted.
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            //重新走一遍fragment的生命周期
            fragment.onStart();
        }
    }

    /**
     * Static entry used by the page listener; it only forwards to refreshInBackground.
     */
    public static void refreshFromActivity(HornConfigListActivity activity) {
        activity.refreshInBackground();
    }
}
