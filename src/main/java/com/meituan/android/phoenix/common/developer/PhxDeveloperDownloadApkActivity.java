/*
 * Debug-only developer screen that finds the newest develop and stage test builds and lets the
 * user download one or open related web pages. Outside debug mode, onCreate closes the screen. In
 * debug mode, initViews binds the views and loadApkList either reveals an emulator link or asks
 * the test-distribution server for the latest develop and stage packages in parallel. The two
 * replies are zipped into a Pair by pairLatestApks and shown by updateApkViews, which uses
 * compareVersion and the build dates to choose one or two download slots and stores each shown
 * ApkInfoBean as its button's tag. A tap on a download button reads that tag back in onClick and
 * hands it to ApkDownloader, while link rows open fixed pages through UriRouter.
 */
package com.meituan.android.phoenix.common.developer;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.phoenix.atom.utils.RxSchedulerUtils;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.developer.bean.ApkInfoBean;
import com.meituan.android.phoenix.common.developer.bean.ApkListBean;
import com.meituan.android.phoenix.common.developer.item.TextItem;
import com.meituan.android.phoenix.common.developer.util.ApkDownloader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.model.CollectionUtils;

import rx.Observable;

/**
 * 开发者模式的下载测试包界面
 */
public class PhxDeveloperDownloadApkActivity extends PhxDeveloperBaseActivity
        implements TextItem.OnTextItemClickListener, View.OnClickListener {
    /**
     * Shared static read by every method's PatchProxy check; the static methods pass null as the
     * target instead of this.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * First download slot. It shows the stage build, or the develop build when that is shown
     * alone, and its download button carries the chosen ApkInfoBean as its tag.
     */
    public TextView apkNameView;
    /**
     * Fields ending in 2 form the second slot, used only when both builds are offered; it then
     * holds the develop build.
     */
    public TextView apkNameView2;
    public LinearLayout apkLayout;
    public LinearLayout apkLayout2;
    /**
     * Wraps both slots; it is hidden on a load failure or when neither channel returned a build.
     */
    public LinearLayout recentApkLayout;
    public TextView versionNameView;
    public TextView versionNameView2;
    public TextView downloadApkView;
    public TextView downloadApkView2;

    /**
     * Each call asks for the first page holding one Android build of the given appName, so a reply
     * is expected to carry at most one ApkInfoBean. loadApkList calls it once with phoenix_develop
     * and once with phoenix_stage.
     */
    public interface AppTestService {
        @GET("/api/v1/apps.json?platform=Android&index=1&pageSize=1")
        Observable<ApkListBean> getApkList(@Query("appName") String appName);
    }

    /**
     * 版本比较，例如：2.2.2 >= 2.2.1，返回1，2.2.2 <= 2.2.3，返回-1，2.3.1 >= 2.3，返回1
     */
    public static int compareVersion(String left, String right) {
        Object[] objArr = {left, right};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12240719)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12240719)).intValue();
        }
        // A null on either side counts as equal.
        if (left == null || right == null) {
            return 0;
        }
        // The dot is escaped because split takes a regex. Segments stay strings: a longer segment
        // ranks higher, and only segments of equal length fall back to compareTo. For "2.10" vs
        // "2.9", the second segment returns 2 - 1 = 1.
        String[] leftArr = left.split("\\.");
        String[] rightArr = right.split("\\.");
        int length = Math.min(leftArr.length, rightArr.length);
        int diff = 0;
        for (int i = 0; i < length; i++) {
            diff = leftArr[i].length() - rightArr[i].length();
            // The result is the raw length or compareTo difference, so callers should test only
            // its sign; for "2.2.2" vs "2.2.3" it is '2' - '3' = -1.
            if (diff != 0 || (diff = leftArr[i].compareTo(rightArr[i])) != 0) {
                return diff;
            }
        }
        // Reached only when every shared segment matched, so the version with more segments ranks
        // higher: "2.3.1" vs "2.3" gives 3 - 2 = 1, and equal strings give 0.
        return diff == 0 ? leftArr.length - rightArr.length : diff;
    }

    /**
     * 将两个接口返回的Apk放到一个Pair当中
     *
     * @return Pair<开发包, 测试包>
     */
    public static Pair<ApkInfoBean, ApkInfoBean> pairLatestApks(ApkListBean developInfo, ApkListBean stageInfo) {
        Object[] objArr = {developInfo, stageInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14519323)) {
            return (Pair) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14519323);
        }
        // Only the first app of each list is used. A null reply or an empty list leaves that side
        // null, so the Pair may hold one or two nulls.
        ApkInfoBean developApk = null;
        ApkInfoBean stageApk = null;
        if (developInfo != null && !CollectionUtils.isEmpty(developInfo.getApps())) {
            developApk = developInfo.getApps().get(0);
        }
        if (stageInfo != null && !CollectionUtils.isEmpty(stageInfo.getApps())) {
            stageApk = stageInfo.getApps().get(0);
        }
        return new Pair(developApk, stageApk);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10666784)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10666784);
            return;
        }
        super.onCreate(savedInstanceState);
        // Outside debug mode the activity finishes without inflating a layout or starting a
        // request.
        if (DebugUtils.isDebugMode()) {
            // The layout must exist before initViews looks up views, and loadApkList's callbacks
            // write to the fields initViews fills.
            setContentView(Layout2.phx_activity_developer_download_apk);
            initViews();
            loadApkList();
            return;
        }
        finish();
    }

    @Override // com.meituan.android.phoenix.common.developer.PhxDeveloperBaseActivity
    public void initToolbar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11090162)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11090162);
            return;
        }
        // Same window setup as PhxDeveloperDeviceInfoActivity.initToolbar. Light status bar
        // (8192) needs API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(8192 | 1024);
            getWindow().addFlags(Integer.MIN_VALUE);
            getWindow().clearFlags(67108864);
            getWindow().setStatusBarColor(0);
        }
        Toolbar toolbar = (Toolbar) findViewById(ResourceIds.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9917682)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9917682);
            return;
        }
        // The three link rows each get a label, a trailing arrow and this activity as tap
        // listener; loadApkList makes the emulator row visible only on an emulator.
        initToolbar();
        ((TextItem) findViewById(ResourceIds.tv_download_recent)).setText("没有合适的安装包？点这里去查找").setArrowVisible(true).setOnTextItemClickListener(this);
        ((TextItem) findViewById(ResourceIds.tv_download_official)).setText("去官网下载正式包").setArrowVisible(true).setOnTextItemClickListener(this);
        ((TextItem) findViewById(ResourceIds.tv_download_mrn)).setText("检测到您是模拟器，点这里去下载测试包").setArrowVisible(true).setOnTextItemClickListener(this);
        this.recentApkLayout = (LinearLayout) findViewById(ResourceIds.ll_recent_apk);
        this.apkLayout = (LinearLayout) findViewById(ResourceIds.ll_apk);
        this.versionNameView = (TextView) findViewById(ResourceIds.tv_version_name);
        this.apkNameView = (TextView) findViewById(ResourceIds.tv_apk_name);
        this.downloadApkView = (TextView) findViewById(ResourceIds.tv_download_apk);
        // Both download buttons share this activity as click listener. Their tags stay unset until
        // updateApkViews runs, so a tap before then reaches downloadApk with null and is ignored.
        this.downloadApkView.setOnClickListener(this);
        this.apkLayout2 = (LinearLayout) findViewById(ResourceIds.ll_apk_2);
        this.versionNameView2 = (TextView) findViewById(ResourceIds.tv_version_name_2);
        this.apkNameView2 = (TextView) findViewById(ResourceIds.tv_apk_name_2);
        this.downloadApkView2 = (TextView) findViewById(ResourceIds.tv_download_apk_2);
        this.downloadApkView2.setOnClickListener(this);
    }

    public final void loadApkList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7316297)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7316297);
            return;
        }
        // On an emulator no request is made; only the emulator download link is made visible (0 is
        // View.VISIBLE), and the recent-build section keeps its layout state.
        if (DeviceUtils.isEmulator()) {
            ((TextItem) findViewById(ResourceIds.tv_download_mrn)).setVisibility(0);
        } else {
            // A separate Retrofit for the test-distribution host, reusing the app's existing call
            // factory and adding RxJava and Gson support so that AppTestService returns
            // Observables of ApkListBean.
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://apptest.example").callFactory(PhoenixAtom.peekInstance().getRetrofit().callFactory()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory.create()).build();
            // zip emits once, after both requests succeed, and combines the replies through
            // pairLatestApks; an error in either request goes to onApkListError instead. The
            // transformer moves results to the main thread so views can be touched, and
            // bindToLifecycle ties the subscription to this activity.
            Observable.zip(retrofit.create(AppTestService.class).getApkList("phoenix_develop"), retrofit.create(AppTestService.class).getApkList("phoenix_stage"), (developInfo, stageInfo) -> pairLatestApks(developInfo, stageInfo))
                    .compose(RxSchedulerUtils.ioToMainTransformer()).compose(bindToLifecycle()).subscribe(pair -> onApkListLoaded(pair), error -> onApkListError(error));
        }
    }

    private void onApkListLoaded(Pair<ApkInfoBean, ApkInfoBean> apkInfoBean) {
        Object[] objArr = {apkInfoBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2252675)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2252675);
            return;
        }
        // first is the develop build and second the stage build, in the order pairLatestApks
        // builds the Pair.
        updateApkViews(apkInfoBean.first, apkInfoBean.second);
    }

    private void onApkListError(Throwable ignored) {
        Object[] objArr = {ignored};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12321156)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12321156);
            return;
        }
        // Any failure only hides the recent-build section (8 is View.GONE); the error itself is
        // not shown.
        this.recentApkLayout.setVisibility(8);
    }

    /**
     * 展示最新的开发预发包
     */
    public final void updateApkViews(ApkInfoBean developApk, ApkInfoBean stageApk) {
        Object[] objArr = {developApk, stageApk};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9266599)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9266599);
        } else if (developApk == null && stageApk == null) {
            this.recentApkLayout.setVisibility(8);
        } else if (developApk != null && stageApk != null) {
            // Stage is preferred when its version is at least the develop version; for example,
            // stage 2.5.0 against develop 2.4.9 shows only stage in the first slot.
            if (compareVersion(stageApk.getVersion(), developApk.getVersion()) >= 0) {
                this.apkLayout.setVisibility(0);
                this.apkLayout2.setVisibility(8);
                this.versionNameView.setText("v" + stageApk.getVersion());
                this.versionNameView.setVisibility(0);
                this.apkNameView.setText(stageApk.getFileName());
                // This tag is what onClick later passes to downloadApk.
                this.downloadApkView.setTag(stageApk);
                this.recentApkLayout.setVisibility(0);
            } else if (DateUtils.daysBetween(developApk.getCreateTime(), stageApk.getCreateTime(), "yyyy-MM-dd HH:mm:ss") > 3) {
                this.apkLayout.setVisibility(0);
                this.apkLayout2.setVisibility(8);
                this.versionNameView.setText("v" + developApk.getVersion());
                this.versionNameView.setVisibility(0);
                this.apkNameView.setText(developApk.getFileName());
                this.downloadApkView.setTag(developApk);
                this.recentApkLayout.setVisibility(0);
            } else {
                // Otherwise both builds are offered, stage in the first slot and develop in the
                // second.
                this.apkLayout.setVisibility(0);
                this.apkLayout2.setVisibility(0);
                this.versionNameView.setText("v" + stageApk.getVersion());
                this.versionNameView.setVisibility(0);
                this.apkNameView.setText(stageApk.getFileName());
                this.downloadApkView.setTag(stageApk);
                this.versionNameView2.setText("v" + developApk.getVersion());
                this.versionNameView2.setVisibility(0);
                this.apkNameView2.setText(developApk.getFileName());
                this.downloadApkView2.setTag(developApk);
                this.recentApkLayout.setVisibility(0);
            }
        }
    }

    @Override // com.meituan.android.phoenix.common.developer.item.TextItem.OnTextItemClickListener
    public void onItemClick(TextItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The check is inverted here: the body runs when PatchProxy does not take the call. Each
        // known row id opens a fixed page, and any other id does nothing.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 585579)) {
            int id = item.getId();
            if (id == ResourceIds.tv_download_develop) {
                openUrl("https://apptest.example/app/packages/phoenix_develop?platform=android");
            } else if (id == ResourceIds.tv_download_stage) {
                openUrl("https://apptest.example/app/packages/phoenix_stage?platform=android");
            } else if (id == ResourceIds.tv_download_recent) {
                openUrl("https://apptest.example/");
            } else if (id == ResourceIds.tv_download_official) {
                openUrl("https://official.example/");
            } else if (id == ResourceIds.tv_download_mrn) {
                openUrl("http://aci.example/job/hotel/view/phoenix/job/phoenix_assemble_android_for_mrn/");
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 585579);
        }
    }

    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3808475)) {
            // Both buttons download whatever ApkInfoBean updateApkViews stored as their tag.
            int id = view.getId();
            if (id == ResourceIds.tv_download_apk) {
                downloadApk((ApkInfoBean) view.getTag());
            } else if (id == ResourceIds.tv_download_apk_2) {
                downloadApk((ApkInfoBean) view.getTag());
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3808475);
        }
    }

    public final void openUrl(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13416044)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13416044);
        } else {
            UriRouter.openWebPage(this, url);
        }
    }

    public final void downloadApk(ApkInfoBean apkInfo) {
        Object[] objArr = {apkInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16623981)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16623981);
        } else if (apkInfo != null) {
            ApkDownloader.downloadApk(this, apkInfo);
        }
    }
}
