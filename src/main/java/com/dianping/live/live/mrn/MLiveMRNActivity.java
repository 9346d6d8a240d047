/*
 * Shows a live-room page that can start playing a stream in a native preview view before the
 * MLiveMRNFragment is installed, when a config switch and the launch URI's query allow it.
 * onCreate reads the config and the query, sends an MApi GET for the play URL, and inflates the
 * preview layout. The response, the player init callbacks and the player events each lead either
 * to starting preview playback or to setUpFragment. setUpFragment is guarded by contentShown, so
 * only the first trigger installs the fragment: a failed request, no URL, a player error, player
 * event 2003 or a 1500 ms timeout. Shared fields such as startTime, statsParams and fftPlayed tie
 * timing logs and statistics together across these asynchronous callbacks, and onDestroy stops the
 * player, aborts the request and unregisters receivers.
 */
package com.dianping.live.live.mrn;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dianping.archive.DPObject;
import com.dianping.dataservice.RequestHandler;
import com.dianping.dataservice.mapi.CacheType;
import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.dataservice.mapi.MApiRequests;
import com.dianping.dataservice.mapi.MApiResponse;
import com.dianping.live.R;
import com.dianping.live.live.utils.LiveConfigUtils;
import com.dianping.live.live.utils.LiveStateUtils;
import com.dianping.live.live.utils.LogHelper;
import com.dianping.live.live.utils.NetWorkStateReceiver;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.mrn.config.MApiServiceProvider;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.container.MrnBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class MLiveMRNActivity extends MRNBaseActivity
        implements RequestHandler<MApiRequest, MApiResponse>, PermissionAwareActivity {
    /**
     * When this is non-null and PatchProxy.isSupport accepts a method's arguments and id, that
     * method hands the call to PatchProxy.accessDispatch and skips its own body. Every method
     * below that starts with this check behaves the same way.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String TAG = "MLiveFFT";
    /**
     * Held weakly so this activity does not keep the listener alive. Only the listener from the
     * most recent requestPermissions call is kept.
     */
    public WeakReference<PermissionListener> permissionCallback;
    /**
     * Set once setUpFragment has committed the fragment. Later calls to setUpFragment then return
     * at once, so the many fallback paths can all call it freely.
     */
    public boolean contentShown;
    public LivePlayerWrapper prePlayer;
    public MLivePlayerView prePlayView;
    /**
     * Filled in onRequestFinish from the response and read by startPrePlay and the 2003
     * statistics. It stays null when no entry in the response is marked as the default.
     */
    public String playUrl;
    public String fftRequestUrl;
    public String liveId;
    public String tryLive;
    public String isOrganizer;
    public String liveType;
    public String fftClose;
    /**
     * Taken at the very start of onCreate. Each timing log and the statistic reported for event
     * 2003 is measured from this moment.
     */
    public long startTime;
    /**
     * Becomes true on the first player event 2003. The 1500 ms timeout in startPrePlay checks it
     * to decide whether to fall back to the fragment.
     */
    public boolean fftPlayed;
    /**
     * Result of checkFftEnabled. When false, no request is sent and the fragment is set up
     * straight away in onCreate.
     */
    public boolean firstFrameOpt;
    public NetWorkStateReceiver netReceiver, floatNetReceiver;
    /**
     * Starts at 1, a value that none of the branches in startPrePlay tests for. It is replaced by
     * the result of getIntParam once preview playback is attempted.
     */
    public int playResult;
    /**
     * One map is reused for both statistic writes, so the 2003 write overwrites keys such as
     * "code" that onCreate set earlier.
     */
    public Map<String, Object> statsParams;
    public PlayerCallback playerListener;
    public PlayerConfig playerConfig;
    /**
     * Only assigned inside checkFftEnabled when fftOnlyCold is true. Otherwise it keeps the
     * constructor's false.
     */
    public boolean fftCold;
    /**
     * Kept so that onDestroy, through resetPlayers, can abort the request if it is still in
     * flight.
     */
    public MApiRequest request;
    /**
     * Every player event code, in the order received. The list is created only together with the
     * default listener in initPrePlayer.
     */
    public List<Integer> playCodes;

    public MLiveMRNActivity() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9778978)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9778978);
            return;
        }
        statsParams = new HashMap<>();
        fftPlayed = false;
        firstFrameOpt = false;
        playResult = 1;
        contentShown = false;
        fftCold = false;
    }

    @Override
    public void onRequestFinish(MApiRequest mapiRequest, MApiResponse mapiResponse) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{mapiRequest, mapiResponse}, this, changeQuickRedirect, 13638998)) {
            PatchProxy.accessDispatch(new Object[]{mapiRequest, mapiResponse}, this, changeQuickRedirect, 13638998);
            return;
        }
        // The result is cast straight to DPObject. A non-DPObject result would throw here rather
        // than fall back.
        DPObject dpo = (DPObject) mapiResponse.result();
        if (dpo != null) {
            if (dpo.getArray("showUrl") != null && dpo.getArray("showUrl").length > 0) {
                // If several entries have defaultType set, the last one wins. Entries without the
                // flag are ignored even when they carry a url.
                for (DPObject showUrl : dpo.getArray("showUrl")) {
                    if (showUrl != null) {
                        String url = showUrl.getString("url");
                        if (showUrl.getBoolean("defaultType")) {
                            playUrl = url;
                        }
                    }
                }
            }
        }
        Log.d(TAG, "resp success:" + (System.currentTimeMillis() - startTime) + " " + playUrl);
        // No usable URL, whether from a null result, an empty array or no default entry, skips
        // preview playback and shows the fragment directly.
        if (playUrl != null && playUrl.length() > 0) {
            startPreInit();
        } else {
            setUpFragment();
        }
    }

    @Override
    public void onRequestFailed(MApiRequest mapiRequest, MApiResponse mapiResponse) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{mapiRequest, mapiResponse}, this, changeQuickRedirect, 8366283)) {
            PatchProxy.accessDispatch(new Object[]{mapiRequest, mapiResponse}, this, changeQuickRedirect, 8366283);
            return;
        }
        // A failed request simply falls back to the normal fragment page. No retry is made.
        setUpFragment();
    }

    public final void startPreInit() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10753340)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10753340);
            return;
        }
        // With the init manager not yet ready, the outcome is decided by which callback fires.
        // onChanged abandons preview and shows the fragment, while onStatusChanged goes on to
        // create the player.
        LiveStateUtils.ChangeCallback changeCallback = new LiveStateUtils.ChangeCallback() {
            @Override
            public void onChanged(int i) {
                Log.d(TAG, "pre initFailed:" + (System.currentTimeMillis() - startTime));
                setUpFragment();
            }

            @Override
            public void onStatusChanged(int i) {
                Log.d(TAG, "pre initSuccess:" + (System.currentTimeMillis() - startTime));
                initPrePlayer();
            }
        };
        // When already initialised, the player starts on this call with no extra wait.
        if (MLiveInitManager.getInstance().isReady(getApplicationContext())) {
            Log.d(TAG, "pre checkMLiveReady:" + (System.currentTimeMillis() - startTime));
            initPrePlayer();
        } else {
            MLiveInitManager.getInstance().init(getApplicationContext(), changeCallback);
        }
    }

    @Override
    public void onBackPressed() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4521380)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4521380);
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // When the fragment in the content container is an MrnBaseFragment, back handling goes to
        // it and the activity's default back behaviour is not run.
        if (fragment instanceof MrnBaseFragment) {
            ((MrnBaseFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6272677)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6272677);
            return;
        }
        startTime = System.currentTimeMillis();
        Log.d(TAG, "onCreate:" + 0 + "（" + startTime + "）");
        // hasQueryParams is checked first so that the getData() chain below cannot be reached with
        // a null intent or URI.
        if (hasQueryParams() && getIntent().getData().getQueryParameterNames().contains("liveId")) {
            liveId = getIntent().getData().getQueryParameter("liveId");
        }
        // Defaulting to "" keeps a null out of the statistics map and out of the liveid parameter
        // that sendRequest appends.
        if (liveId == null) {
            liveId = "";
        }
        statsParams.put("liveId", liveId);
        statsParams.put("code", "0000");
        Statistics.getChannel("gc").writeSystemCheck(
                AppUtil.generatePageInfoKey(this), "b_gc_mlive_sc", statsParams, "c_gc_6uvcyn40");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // This runs before super.onCreate so that the network request goes out as early as
        // possible. checkFftEnabled must come before sendRequest, because it fills fftRequestUrl
        // and tryLive.
        firstFrameOpt = checkFftEnabled();
        if (firstFrameOpt) {
            sendRequest();
        }
        super.onCreate(savedInstanceState);
        // The preview layout is always shown, whether or not preview is enabled. setUpFragment
        // later puts the fragment into the same android.R.id.content container.
        View view = createPreView(this);
        view.setVisibility(View.VISIBLE);
        view.setBackground(getResources().getDrawable(R.drawable.live_room_new_bg));
        setContentView(view);
        setStatusBarTransparent(this);
        if (firstFrameOpt) {
            Log.d(TAG, "开始首帧优化:" + (System.currentTimeMillis() - startTime));
            // Only in preview mode is the player view looked up. initPrePlayer later attaches the
            // player to it.
            prePlayView = (MLivePlayerView) view.findViewById(R.id.live_pre_play_view);
        } else {
            setUpFragment();
        }
    }

    public final void sendRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14199715)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14199715);
            return;
        }
        // fftRequestUrl has already been checked to be non-empty in checkFftEnabled, which is the
        // only path that reaches here.
        Uri.Builder builder = Uri.parse(fftRequestUrl).buildUpon();
        builder.appendQueryParameter("liveid", liveId);
        builder.appendQueryParameter("trylive", tryLive);
        // The cache is disabled so each page open fetches a fresh play URL. The request is kept in
        // a field so it can be aborted later.
        request = MApiRequests.createGet(builder.toString(), CacheType.DISABLED);
        Log.d(TAG, "sendRequest:" + (System.currentTimeMillis() - startTime));
        MApiServiceProvider.getService(getApplicationContext()).exec(request, this);
    }

    public final void setStatusBarTransparent(@NonNull Activity activity) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 423592)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 423592);
            return;
        }
        // From API 23 the layout extends under a transparent status bar. Older versions only get
        // the translucent-status flag.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public View createPreView(Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12745620)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12745620);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with no parent, so its root layout params are not resolved
        // against a container until setContentView.
        return inflater.inflate(R.layout.prelive_view, null);
    }

    public final void setUpFragment() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14926008)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14926008);
            return;
        }
        if (contentShown) {
            return;
        }
        Log.d(TAG, "setUpFragment: " + (System.currentTimeMillis() - startTime));
        Uri.Builder builder = new Uri.Builder();
        // Only query parameters whose name and value are both non-empty are copied. For example,
        // ?liveId=12&type=&a=1 becomes ?liveId=12&a=1.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().getQueryParameterNames() != null
                && getIntent().getData().getQueryParameterNames().size() > 0) {
            for (String name : getIntent().getData().getQueryParameterNames()) {
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                String value = getIntent().getData().getQueryParameter(name);
                if (!TextUtils.isEmpty(value)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        Fragment fragment = new MLiveMRNFragment();
        Bundle localArgument = fragment.getArguments();
        if (localArgument == null) {
            localArgument = new Bundle();
        }
        // The fragment receives a URI holding only the filtered query. The scheme and path of the
        // launch URI are not passed on.
        localArgument.putParcelable("mrn_arg", builder.build());
        fragment.setArguments(localArgument);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(android.R.id.content, fragment);
        // This commit is allowed after the state is saved, because setUpFragment can run from the
        // delayed timeout or from player callbacks that arrive after onSaveInstanceState.
        transaction.commitAllowingStateLoss();
        // Set only after the commit, so a second call made before this point would build another
        // fragment.
        contentShown = true;
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15307188)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15307188);
            return;
        }
        super.onDestroy();
        // The player is stopped before resetPlayers drops the reference to it. Reversing these two
        // calls would make stopPrePlay receive null and do nothing.
        stopPrePlay(prePlayer);
        resetPlayers();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The catch stops that from breaking destruction.
        try {
            if (netReceiver != null) {
                unregisterReceiver(netReceiver);
            }
            if (floatNetReceiver != null) {
                unregisterReceiver(floatNetReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public final void resetPlayers() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13259563)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13259563);
            return;
        }
        prePlayer = null;
        playerConfig = null;
        playerListener = null;
        // Aborting keeps onRequestFinish or onRequestFailed from reaching this destroyed activity
        // after it has gone.
        if (request != null) {
            MApiServiceProvider.getService(getApplicationContext()).abort(request, this, true);
        }
        request = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, 1528998)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, 1528998);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallback != null && permissionCallback.get() != null) {
            // The result is forwarded only while the listener is still strongly reachable
            // somewhere else. Otherwise only the superclass handling runs.
            permissionCallback.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener callback) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{permissions, requestCode, callback}, this, changeQuickRedirect, 8511478)) {
            PatchProxy.accessDispatch(new Object[]{permissions, requestCode, callback}, this, changeQuickRedirect, 8511478);
            return;
        }
        permissionCallback = new WeakReference<>(callback);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public final void startPrePlay(LivePlayerWrapper player) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{player}, this, changeQuickRedirect, 14900797)) {
            PatchProxy.accessDispatch(new Object[]{player}, this, changeQuickRedirect, 14900797);
            return;
        }
        Log.d(TAG, "startPrePlay: " + (System.currentTimeMillis() - startTime));
        // The listener must be attached before getIntParam starts playback, or early events,
        // including 2003, would be missed.
        player.setStateCallback(playerListener);
        player.setListener(playerConfig);
        // play type 1 only for non-rtmp urls ending in .flv, 0 otherwise
        int playType = playUrl.matches("^rtmp://.*") || !playUrl.matches(".*\\.flv$") ? 0 : 1;
        // A zero result is taken as success. Any other value falls back to the fragment at once,
        // and -1, -2 and -3 each get their own log line.
        playResult = player.getIntParam(playUrl, playType);
        if (playResult == 0) {
            Log.d(TAG, "startPrePlay success: " + (System.currentTimeMillis() - startTime));
            // The fallback fires 1500 ms after a successful start unless event 2003 has set
            // fftPlayed by then. For example, an event at 900 ms suppresses it, while a stream
            // with no event shows the fragment at 1500 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!fftPlayed) {
                        Log.d(TAG, "timeout:" + (System.currentTimeMillis() - startTime));
                        setUpFragment();
                    }
                }
            }, 1500);
        } else {
            setUpFragment();
            if (playResult == -1) {
                Log.d(TAG, "启动失败，playUrl 为空");
            } else if (playResult == -2) {
                Log.d(TAG, "启动失败，playUrl 非法");
            } else if (playResult == -3) {
                Log.d(TAG, "启动失败，playType 非法");
            }
        }

    }

    public final void initPrePlayer() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10699330)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10699330);
            return;
        }
        Log.d(TAG, "initPrePlayer:" + (System.currentTimeMillis() - startTime));
        // The player, config and listener are created lazily, so any values set earlier through
        // setPrePlayer, setPlayerConfig or setPlayerListener are reused as they are.
        if (prePlayer == null) {
            prePlayer = new LivePlayerWrapper(getApplicationContext());
        }
        if (playerConfig == null) {
            playerConfig = new PlayerConfig();
        }
        if (playerListener == null) {
            playCodes = new ArrayList<>();
            playerListener = new PlayerCallback() {
                @Override
                public void onNetStatus(Bundle bundle) {

                }

                @Override
                public void onPlayEvent(int code, Bundle bundle) {
                    // Every event code is recorded before it is dispatched, including codes that
                    // no branch below handles.
                    playCodes.add(code);
                    LogHelper.logWarning("MLive_Logan: Float Player Code " + code);
                    if (code == 2007) {
                        long currentTime = System.currentTimeMillis();
                        Log.d(TAG, "better loading:" + (currentTime - startTime));
                    } else if (code == 2001) {
                        long currentTime = System.currentTimeMillis();
                        Log.d(TAG, "better 已连接服务器:" + (currentTime - startTime));
                    } else if (code == 2002) {
                        long currentTime = System.currentTimeMillis();
                        Log.d(TAG, "better 开始拉流:" + (currentTime - startTime));
                    } else if (code == 2004) {
                        long currentTime = System.currentTimeMillis();
                        Log.d(TAG, "better 视频播放开始:" + (currentTime - startTime));
                    } else if (code == 2008) {
                        long currentTime = System.currentTimeMillis();
                        Log.d(TAG, "better 启动软解:" + (currentTime - startTime));
                    } else if (code == 2003) {
                        long currentTime = System.currentTimeMillis();
                        Log.d(TAG, "better FFT:" + (currentTime - startTime));
                        // Only the first 2003 event writes the statistic and sets fftPlayed. The
                        // fragment setup after it is still attempted every time but is idempotent.
                        if (!fftPlayed) {
                            statsParams.put("liveId", liveId);
                            statsParams.put("fft", currentTime - startTime);
                            statsParams.put("isFloat", false);
                            statsParams.put("pullUrl", playUrl);
                            statsParams.put("isCold", fftCold);
                            statsParams.put("isPreOpt", true);
                            statsParams.put("code", "2003");
                            Statistics.getChannel("gc").writeSystemCheck(
                                    AppUtil.generatePageInfoKey(MLiveMRNActivity.this), "b_gc_mlive_sc", statsParams, "c_gc_6uvcyn40");
                            fftPlayed = true;
                        }
                        setUpFragment();
                    } else if (code == 2009) {
                        Log.e("MLive_Logan", "获取视频流分辨率成功");
                        // A missing or non-Integer bundle value leaves the dimension at 0, which
                        // turns off the render-mode switch below.
                        Object param1 = bundle.get("EVT_PARAM1");
                        int videoWidth = 0;
                        if (param1 instanceof Integer) {
                            videoWidth = (Integer) param1;
                        }
                        Object param2 = bundle.get("EVT_PARAM2");
                        int videoHeight = 0;
                        if (param2 instanceof Integer) {
                            videoHeight = (Integer) param2;
                        }
                        // landscape streams (16:9 or wider) switch to render mode 1
                        if (videoWidth != 0 && videoHeight != 0 && videoWidth * 9 / 16 >= videoHeight) {
                            prePlayer.setRenderMode(1);
                        }
                    }
                }
            };
        }
        // The view comes from onCreate's lookup. It is only set when firstFrameOpt is true, which
        // is the only case that reaches here.
        prePlayer.setPlayerView(prePlayView);
        startPrePlay(prePlayer);
    }

    public final boolean checkFftEnabled() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5288255)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5288255);
        }
        // fftRequestUrl is assigned even when the switch is off, because the config is read before
        // any early return.
        Map<String, Object> ffmap = LiveConfigUtils.getFftConfig(getApplicationContext());
        boolean fftSwitch = (boolean) ffmap.get("fftSwitch");
        boolean fftOnlyCold = (boolean) ffmap.get("fftOnlyCold");
        fftRequestUrl = (String) ffmap.get("fftRequestUrl");
        JSONArray fftType = (JSONArray) ffmap.get("fftType");
        if (!fftSwitch) {
            return false;
        }
        // The assignment sits inside the condition, so it runs only when fftOnlyCold is true. When
        // LiveStateUtils.enabledFlag is then false, preview is disabled.
        if (fftOnlyCold && !(fftCold = LiveStateUtils.enabledFlag)) {
            return false;
        }
        if (fftRequestUrl != null && fftRequestUrl.length() > 0 && fftType != null && fftType.length() > 0 && hasQueryParams()) {
            Set<String> params = getIntent().getData().getQueryParameterNames();
            if (params.contains("trylive")) {
                tryLive = getIntent().getData().getQueryParameter("trylive");
            } else {
                // A missing trylive defaults to the string "false", so sendRequest never appends a
                // null value.
                tryLive = "false";
            }
            if (params.contains("isOrganizer")) {
                isOrganizer = getIntent().getData().getQueryParameter("isOrganizer");
            }
            boolean isPlayback = false;
            if (params.contains("type")) {
                liveType = getIntent().getData().getQueryParameter("type");
                // isPlayback becomes true only when the query's type exactly equals one of the
                // configured fftType strings.
                for (int i = 0; i < fftType.length(); i++) {
                    if (liveType.equals(fftType.optString(i))) {
                        isPlayback = true;
                        break;
                    }
                }
            }
            if (params.contains("fftClose")) {
                fftClose = getIntent().getData().getQueryParameter("fftClose");
            }
            // All of these must hold: isOrganizer is exactly "false", type matched the list, and
            // fftClose is absent or not "1". A missing isOrganizer alone disables preview.
            if (isOrganizer != null && isOrganizer.equals("false") && liveType != null && isPlayback && (fftClose == null || !fftClose.equals("1"))) {
                return true;
            }
        }
        return false;
    }

    public final void stopPrePlay(LivePlayerWrapper player) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{player}, this, changeQuickRedirect, 14138547)) {
            PatchProxy.accessDispatch(new Object[]{player}, this, changeQuickRedirect, 14138547);
            return;
        }
        // A null player, as after resetPlayers, is ignored. Otherwise the state callback is
        // cleared between the two other calls, so no further events reach the listener.
        if (player != null) {
            player.getCurrentPosition();
            player.setStateCallback(null);
            player.getStatus(true);
        }
    }

    public final boolean hasQueryParams() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7468780)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7468780);
        }
        // True only when the intent, its data URI and the name set all exist and the set is
        // non-empty. Callers rely on this before reading query parameters.
        return getIntent() != null && getIntent().getData() != null && getIntent().getData().getQueryParameterNames() != null
                && getIntent().getData().getQueryParameterNames().size() > 0;
    }

    public boolean isFirstFrameOpt() {
        return firstFrameOpt;
    }

    /**
     * Setting this to true also stops the 1500 ms fallback and the 2003 statistic from acting.
     */
    public void setFftPlayed(boolean fftPlayed) {
        this.fftPlayed = fftPlayed;
    }

    public String getLiveId() {
        return liveId;
    }

    public NetWorkStateReceiver getFloatNetReceiver() {
        return floatNetReceiver;
    }

    public NetWorkStateReceiver getNetReceiver() {
        return netReceiver;
    }

    /**
     * Whatever receivers are set through these setters are unregistered in onDestroy.
     */
    public void setFloatNetReceiver(NetWorkStateReceiver receiver) {
        this.floatNetReceiver = receiver;
    }

    public void setNetReceiver(NetWorkStateReceiver receiver) {
        this.netReceiver = receiver;
    }

    public int getPlayResult() {
        return playResult;
    }

    public long getStartTime() {
        return startTime;
    }

    public LivePlayerWrapper getPrePlayer() {
        return prePlayer;
    }

    /**
     * initPrePlayer keeps a non-null player set here instead of creating its own.
     */
    public void setPrePlayer(LivePlayerWrapper player) {
        this.prePlayer = player;
    }

    /**
     * A listener set here before initPrePlayer means playCodes is never created, so getPlayCodes
     * then returns null.
     */
    public void setPlayerListener(PlayerCallback listener) {
        this.playerListener = listener;
    }

    /**
     * This object is handed to the player through setListener in startPrePlay.
     */
    public void setPlayerConfig(PlayerConfig config) {
        this.playerConfig = config;
    }

    /**
     * This is the live list, not a copy. It is null until initPrePlayer has created the default
     * listener.
     */
    public List<Integer> getPlayCodes() {
        return playCodes;
    }

    /**
     * This can only be true when fftOnlyCold was enabled in the config when checkFftEnabled ran.
     */
    public boolean isFftCold() {
        return fftCold;
    }

    public boolean isFftPlayed() {
        return fftPlayed;
    }
}
