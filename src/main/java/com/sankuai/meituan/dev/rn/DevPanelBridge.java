/*
 * Exposes a developer settings panel to React Native under the module name returned by getName.
 * JavaScript calls the @ReactMethod entry points to read and change debug switches and to run
 * one-off debug actions. A change goes to onPreferenceChange, which logs it and hands it to
 * process to apply its side effect. Only when process returns true is the raw value written to the
 * default SharedPreferences under the same key, and getPreference reads that store back so the
 * panel can show the current state. Many switches are also saved through a CIPStorage adapter, and
 * most paths dereference the current Activity, so they need one in the foreground. Each method
 * declared directly in the class first asks PatchProxy whether a redirect exists for it and, if
 * so, delegates to it and skips its own body.
 */
package com.sankuai.meituan.dev.rn;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.base.push.pushservice.PushConfig;
import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.debug.SharkFloatingWindow;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.base.CityController;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.CIPStorageSPAdapter;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.kitefly.KiteFlyDevTools;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.fmp.FmpConfig;
import com.meituan.android.pt.mtcity.CityList;
import com.meituan.android.singleton.AppContextProvider;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.hotel.android.hplus.fmplog.FmpLogConfig;
import com.meituan.mmp.lib.DebugHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.snare.SnareTestManager;
import com.sankuai.meituan.BuildConfigFlags;
import com.sankuai.meituan.abtestv2.ABTestV2;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.android.ui.widget.ToastWidget;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.dev.DevEnv;
import com.sankuai.meituan.dev.DevToolsConfig;
import com.sankuai.meituan.dev.FpsTraceDev;
import com.sankuai.meituan.dev.SharkDebug;
import com.sankuai.meituan.dev.TestEnvSwitcher;
import com.sankuai.meituan.dev.TopicMockHelper;
import com.sankuai.meituan.dev.abtest.DevABTestConfig;
import com.sankuai.meituan.dev.customLocation.CustomLocationManager;
import com.sankuai.meituan.dev.retrofit2.DevRequestHelper;
import com.sankuai.meituan.dev.retrofit2.DevRetrofit;
import com.sankuai.meituan.model.ApiConfig;
import com.sankuai.meituan.model.dao.City;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.RequestCallback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.switchtestenv.SwitchTestEnv;
import com.sankuai.network.NetworkConfig;
import com.sankuai.network.NetworkRequestManager;
import com.sankuai.xm.devtools.XmDevTools;

import java.util.HashMap;
import java.util.List;

/**
 * Because the class extends ReactContextBaseJavaModule, getCurrentActivity returns whichever
 * Activity the React host shows at the moment of each call, so two calls in one method can see
 * different activities.
 */
public class DevPanelBridge extends ReactContextBaseJavaModule {
    /**
     * Static hook that every PatchProxy.isSupport call below receives; it stays null unless
     * something assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor. getPreference, onPreferenceChange and the mmp storage switch
     * use this context instead of the current Activity, so their SharedPreferences work does not
     * depend on a foreground screen.
     */
    public Context context;

    public DevPanelBridge(ReactApplicationContext reactContext) {
        super(reactContext);
        // When a redirect is present it replaces the whole constructor body, so context is
        // assigned only on the unpatched path.
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 16710576)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 16710576);
        } else {
            this.context = reactContext;
        }
    }

    /**
     * Keys used by the save helpers below. The mock-URL and mock-id constants equal the very keys
     * that process matches, so each of those values lands under one key in both the default
     * preferences and the adapter store.
     */
    public static final String DIANPING_MOCK_ENABLE = "dianping_mock_enable";
    public static final String DIANPING_MOCK_URL = "dianping_mock_url";
    public static final String DIANPING_MOCK_DPID = "dianping_mock_dpid";
    public static final String MEITUAN_MOCK_ENABLE = "meituan_mock_enable";

    /**
     * Type codes sent by the panel. TYPE_BOOLEAN makes onPreferenceChange store a boolean and
     * makes getPreference answer "true" or "false"; any other number, TYPE_STRING included, is
     * handled as text.
     */
    public static final int TYPE_BOOLEAN = 1;
    public static final int TYPE_STRING = 2;

    /**
     * Request code passed to requestPermissions when frame tracing is switched on without storage
     * write access.
     */
    public static final int DEV_TRACE_OPS_REQUEST_SDCARD = 1;

    /**
     * Applies the side effect for one key and returns whether onPreferenceChange should persist
     * the value. It returns false only for an empty or hostless mock URL, for a server address
     * that SharkDebug rejects, or when frame tracing has just requested a permission; every other
     * path, unmatched keys included, returns true. The type argument does not pick the branch,
     * because switches are recognised by the exact text "true".
     */
    private boolean process(String key, int type, String value) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(type), value}, this, changeQuickRedirect, 13454033)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{key, new Integer(type), value}, this, changeQuickRedirect, 13454033);
        }
        // String.valueOf turns a null value into the text "null" instead of failing, and the same
        // holds in the other branches that use it.
        if ("hotel_no_persistent_switch_test_env".equals(key)) {
            TestEnvSwitcher.setEnv(getCurrentActivity(), String.valueOf(value));
            return true;
        } else if ("dianping_shark_debug".equals(key)) {
            // Any text other than exactly "true", such as "TRUE" or null, turns debug off.
            // Preparing and applying SharkDebug happen only when it is turned on, so turning it
            // off only calls NVGlobal.setDebug.
            boolean isDebug = "true".equals(value);
            NVGlobal.setDebug(isDebug, false);
            if (isDebug) {
                SharkDebug.prepareDebug(getCurrentActivity());
                SharkDebug.applyDebug(getCurrentActivity());
            }
            return true;
        } else if ("dianping_shark_switch_tunnel".equals(key)) {
            // When the value is true, the tunnel is pointed at a fixed debug host and port;
            // otherwise null and 0 are passed. getSharkSwitchTunnelChecked reads this back through
            // debugTunnelIP.
            if ("true".equals(value)) {
                NVGlobal.debugTunnelAddress("10.66.70.32", 8000);
            } else {
                NVGlobal.debugTunnelAddress(null, 0);
            }
            return true;
        } else if ("switch_shark_floatingwindow".equals(key)) {
            if ("true".equals(value)) {
                SharkFloatingWindow.show(getCurrentActivity());
            } else {
                SharkFloatingWindow.hide();
            }
            return true;
        } else if ("dianping_shark_debug_tunnel".equals(key)) {
            SharkDebug.setDebugTunnel(value);
            return true;
        } else if ("dianping_shark_debug_server_address".equals(key)) {
            // Returns SharkDebug's own result, so a rejected address is not written to the default
            // preferences.
            return SharkDebug.setDebugServerAddress(value);
        } else if ("enable_dianping_mock".equals(key)) {
            // Stores the flag, then appmockinnerRegister either clears the second mock flag or
            // starts registration.
            saveMockEnable(String.valueOf(value).equals("true"));
            return true;
        } else if ("dianping_mock_url".equals(key)) {
            // Validated before it is saved. Empty text, text that HttpUrl.parse cannot read, or a
            // URL without a host returns false, and then neither store changes. A null value first
            // becomes the text "null", which then goes through parsing like any other text.
            String mockUrl = String.valueOf(value);
            if (TextUtils.isEmpty(mockUrl)) {
                return false;
            } else {
                HttpUrl url = HttpUrl.parse(mockUrl);
                if (url == null || TextUtils.isEmpty(url.host())) {
                    return false;
                } else {
                    saveMockUrl(mockUrl);
                    return true;
                }
            }
        } else if ("dianping_mock_dpid".equals(key)) {
            saveMockDpid(String.valueOf(value));
            return true;
        } else if ("network_timeout_select_value".equals(key)) {
            // The picker and the free-text field both feed the same stored integer;
            // saveSimulateNetworkTimeoutValue decides what happens to text that is not a number.
            saveSimulateNetworkTimeoutValue(String.valueOf(value));
            return true;
        } else if ("network_timeout_input_value".equals(key)) {
            saveSimulateNetworkTimeoutValue(String.valueOf(value));
            return true;
        } else if ("change_i_url".equals(key)) {
            // Assigned exactly as given, null included, with no checking.
            ApiConfig.customIUrl = value;
            return true;
        } else if ("enable_i_test".equals(key)) {
            // Chooses between two fixed base URLs; any text other than "true" selects the second
            // one.
            if (String.valueOf(value).equals("true"))
                ApiConfig.setIUrlBase("http://staging.portal.example");
            else
                ApiConfig.setIUrlBase("http://portal.example");
            return true;
        } else if ("custom_location_debug".equals(key)) {
            // State 2 is saved for on and 0 for off. The previously saved location is passed back
            // in, so toggling the switch keeps the coordinates.
            int state = "true".equals(value) ? 2 : 0;
            CustomLocationManager.save(getCurrentActivity().getApplicationContext(), state, CustomLocationManager.getLocation());
            return true;
        } else if ("custom_location_edit".equals(key)) {
            // Expects "latitude,longitude": for example "31.2,121.5" gives latitude 31.2 and
            // longitude 121.5, and Double.valueOf ignores surrounding spaces, so "31.2, 121.5"
            // also works. A wrong part count or an unparsable number returns true early, so
            // nothing is saved here while onPreferenceChange still stores the raw text.
            String[] locations = value.split(",");
            if (locations.length != 2) {
                return true;
            }
            double latitude;
            double longitude;
            try {
                latitude = Double.valueOf(locations[0]);
                longitude = Double.valueOf(locations[1]);
            } catch (NumberFormatException e) {
                return true;
            }
            // The provider string only labels the Location. The current state is read back, so
            // editing the coordinates never turns the feature on or off.
            Location l = new Location("mark");
            l.setLatitude(latitude);
            l.setLongitude(longitude);
            CustomLocationManager.save(AppContextProvider.getContext(), CustomLocationManager.getState(), l);
            return true;
        } else if ("open_locate_debug".equals(key)) {
            LogUtils.setLogEnabled("true".equals(value));
            return true;
        } else if ("open_webview_host_enable".equals(key)) {
            // Saved under a different adapter key than the panel key; see enableWebviewDebug.
            enableWebviewDebug(TextUtils.equals(String.valueOf(value), "true"));
            return true;
        } else if ("enable_knb_debuggable".equals(key)) {
            KNBWebManager.enableDebugMode(TextUtils.equals(String.valueOf(value), "true"));
            return true;
        } else if ("show_imeituan_protocol".equals(key)) {
            saveShowImeituanProtocolEnable(String.valueOf(value).equals("true"));
            return true;
        } else if ("enable_mge_toast".equals(key)) {
            saveMgeEnable(String.valueOf(value).equals("true"));
            return true;
        } else if ("enable_horn_mock".equals(key)) {
            // These four switches pass the application context of the current Activity and the
            // parsed flag straight to each library.
            Horn.mock(getCurrentActivity().getApplicationContext(), String.valueOf(value).equals("true"));
            return true;
        } else if ("enable_horn_debug".equals(key)) {
            Horn.debug(getCurrentActivity().getApplicationContext(), String.valueOf(value).equals("true"));
            return true;
        } else if ("enable_kitefly_mock".equals(key)) {
            KiteFlyDevTools.setMock(getCurrentActivity().getApplicationContext(), String.valueOf(value).equals("true"));
            return true;
        } else if ("enable_kitefly_debug".equals(key)) {
            KiteFlyDevTools.setDebug(getCurrentActivity().getApplicationContext(), String.valueOf(value).equals("true"));
            return true;
        } else if ("enable_arbiter_log".equals(key)) {
            ArbiterHook.setDebug(String.valueOf(value).equals("true"));
            return true;
        } else if ("enable_fps_trace_debug".equals(key)) {
            // On API 23 and above, missing write access to external storage triggers the system
            // permission request and returns false, so the switch is not stored as on and
            // FpsTraceDev.start is not reached. Below API 23 there is no runtime check, and
            // turning tracing off needs no permission.
            String s = String.valueOf(value);
            if (s.equals("true")) {
                if (Build.VERSION.SDK_INT >= 23) {
                    int permissionCheck = ContextCompat.checkSelfPermission(getCurrentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        getCurrentActivity().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                DEV_TRACE_OPS_REQUEST_SDCARD);
                        return false;
                    }
                }
                FpsTraceDev.start(getCurrentActivity().getApplicationContext());
            } else
                FpsTraceDev.stop(getCurrentActivity().getApplicationContext());
            return true;
        } else if ("enable_fmp_debug".equals(key)) {
            String s = String.valueOf(value);
            // The two static flags are set directly; the only record besides them is the default
            // preferences entry written by onPreferenceChange.
            FmpConfig.debug = s.equals("true");
            return true;
        } else if ("enable_fmp_log_debug_for_moguyun".equals(key)) {
            String s = String.valueOf(value);
            FmpLogConfig.debug = s.equals("true");
            return true;
        } else if ("cs_switch_env".equals(key)) {
            // The environment text is saved without any checking.
            saveCSEnv(String.valueOf(value));
            return true;
        } else if ("enable_dianping_spider".equals(key)) {
            String s = String.valueOf(value);
            if (s.equals("true")) {
                SharedPreferences spiderSettings = PreferenceManager
                        .getDefaultSharedPreferences(getCurrentActivity());
                // Only the on path acts. The proxy address comes from a default preferences entry
                // with a built-in fallback and is set as the host for each of the fourteen
                // NetworkConfig hosts below. Turning it off returns true without touching the
                // hosts.
                String spiderUrl = spiderSettings.getString("dianping_spider_url", "spider-proxy.example:5555");

                // Route every network host through the spider proxy
                NetworkConfig config = NetworkRequestManager.getInstance(getCurrentActivity()).getConfig();
                config.setMapiHost(spiderUrl);
                config.setApiHost(spiderUrl);
                config.setLocateHost(spiderUrl);
                config.setConfigHost(spiderUrl);
                config.setMHost(spiderUrl);
                config.setWwwHost(spiderUrl);
                config.setImageHost(spiderUrl);
                config.setPayHost(spiderUrl);
                config.setTrackHost(spiderUrl);
                config.setMessageHost(spiderUrl);
                config.setPushHost(spiderUrl);
                config.setSearchHost(spiderUrl);
                config.setUserHost(spiderUrl);
                config.setFeedHost(spiderUrl);
            }
            return true;
        } else if ("enable_topic_mock".equals(key)) {
            String s = String.valueOf(value);
            boolean enable = s.equals("true");
            // Disabling clears TopicMockHelper before the flag is saved. Enabling only saves the
            // flag; the mock time itself comes from setTopicSelectedDate.
            if (!enable) {
                TopicMockHelper.clear(getCurrentActivity());
            }
            saveMtTopicMockEnable(enable);
            return true;
        } else if ("snare_dev_enable_child_thread".equals(key)) {
            String s = String.valueOf(value);
            boolean enable = s.equals("true");
            SnareTestManager.getInstance().setChildThreadCrash(enable);
            return true;
        } else if ("mmp_debug".equals(key)) {
            DebugHelper.debug = String.valueOf(value).equals("true");
            return true;
        } else if ("mmp_dev_env".equals(key)) {
            boolean result = String.valueOf(value).equals("true");
            // Written to the "mmp" storage area using the context field rather than the current
            // Activity.
            CIPStorageCenter.instance(context, "mmp").setBoolean("mmp_host_beta_enable", result);
            return true;
        } else if ("mmp_debug_webview".equals(key)) {
            // This branch has no return of its own and reaches the final return true.
            DebugHelper.debugWebView = String.valueOf(value).equals("true");
        }

        // Keys that match no branch are still accepted, so onPreferenceChange stores them
        // unchanged.
        return true;
    }

    /**
     * Builds a new adapter on each call from the default storage center of the current Activity;
     * each save helper calls it once per write.
     */
    private CIPStorageSPAdapter getDefaultCIPStorageSPAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3520708)) {
            return (CIPStorageSPAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3520708);
        }
        return CIPStorageSPAdapter.create(CIPStorageCenter.getDefaultStorageCenter(getCurrentActivity()));
    }

    private void saveCSEnv(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, 7005692)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, 7005692);
            return;
        }
        getDefaultCIPStorageSPAdapter().setString("cs_env", value, getDefaultSpName());
    }

    /**
     * As in the other boolean helpers, the flag reaches PatchProxy boxed as a Byte of 1 or 0.
     */
    private void saveMgeEnable(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9120754)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9120754);
            return;
        }
        getDefaultCIPStorageSPAdapter().setBoolean("enable_mge_toast", enable, getDefaultSpName());
    }

    private void saveMockDpid(String mockDpid) {
        if (PatchProxy.isSupport(new Object[]{mockDpid}, this, changeQuickRedirect, 16696537)) {
            PatchProxy.accessDispatch(new Object[]{mockDpid}, this, changeQuickRedirect, 16696537);
            return;
        }
        getDefaultCIPStorageSPAdapter().setString(DIANPING_MOCK_DPID, mockDpid, getDefaultSpName());
    }

    /**
     * The flag is stored before registration is attempted, so it reflects the request even if
     * registration fails later.
     */
    private void saveMockEnable(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6178825)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6178825);
            return;
        }
        getDefaultCIPStorageSPAdapter().setBoolean(DIANPING_MOCK_ENABLE, enable, getDefaultSpName());
        appmockinnerRegister(enable);
    }

    /**
     * Keeps a second mock flag in step with registration. Turning off clears it at once. Turning
     * on sends a registration request only in debug builds or on one internal-test channel, and
     * sets the flag only after that request succeeds; on any other build nothing happens.
     */
    private void appmockinnerRegister(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10430626)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10430626);
            return;
        }
        if (!enable) {
            getDefaultCIPStorageSPAdapter().setBoolean("enable_dianping_mock", false, getDefaultSpName());
        } else if (BuildConfigFlags.isDebug || TextUtils.equals("meituaninternaltest", AppBaseInfo.channel)) {
            // The call is built inside create, so the current Activity is looked up when
            // DevRequestHelper invokes the factory, not when it is enqueued.
            DevRequestHelper.enqueue(new DevRequestHelper.RequestFactory<Void>() {
                @Override
                public Call<Void> create() {
                    Context context = getCurrentActivity().getApplicationContext();
                    return DevRetrofit.getService(context).requestUrl("https://registry.example/mw/register?_=0__0&redirect=true");
                }
            }, new RequestCallback<Void>() {
                // Success means a non-null response with a successful status; the body type is
                // Void, so nothing is read from it.
                private boolean parseFromResponse(Response<Void> response) {
                    return response != null && response.isSuccessful();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // A toast is shown only when an Activity exists and is not finishing, because
                    // the answer can arrive after the user has left the screen.
                    final Activity activity = getCurrentActivity();
                    if (activity != null && !activity.isFinishing()) {
                        new ToastWidget(activity, "注册失败", -1).show();
                    }
                }

                @Override
                public void onResponse(final Call<Void> response, Response<Void> rsp) {
                    String toastDesc;
                    if (parseFromResponse(rsp)) {
                        toastDesc = "注册成功";

                        // A storage failure here is swallowed so the success toast still appears.
                        try {
                            getDefaultCIPStorageSPAdapter().setBoolean("enable_dianping_mock", true, getDefaultSpName());
                        } catch (Throwable th) {
                        }
                    } else {
                        toastDesc = "注册失败";
                    }
                    final Activity activity = getCurrentActivity();
                    if (activity != null && !activity.isFinishing()) {
                        new ToastWidget(activity, toastDesc, -1).show();
                    }
                }
            });
        }
    }

    /**
     * The panel key is stored as text by onPreferenceChange, while this adapter entry uses its own
     * key with a boolean value.
     */
    private void enableWebviewDebug(boolean enableWebviewDebug) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enableWebviewDebug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7452677)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enableWebviewDebug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7452677);
            return;
        }
        CIPStorageSPAdapter sp = getDefaultCIPStorageSPAdapter();
        sp.setBoolean("enable_webview_host_debug", enableWebviewDebug, getDefaultSpName());
    }

    /**
     * Reached only after process has checked that the URL parses and has a host.
     */
    private void saveMockUrl(String mockUrl) {
        if (PatchProxy.isSupport(new Object[]{mockUrl}, this, changeQuickRedirect, 15513163)) {
            PatchProxy.accessDispatch(new Object[]{mockUrl}, this, changeQuickRedirect, 15513163);
            return;
        }
        getDefaultCIPStorageSPAdapter().setString(DIANPING_MOCK_URL, mockUrl, getDefaultSpName());
    }

    private void saveShowImeituanProtocolEnable(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8028125)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8028125);
            return;
        }
        getDefaultCIPStorageSPAdapter().setBoolean("show_imeituan_protocol", enable, getDefaultSpName());
    }

    /**
     * Integer.valueOf turns "30" into 30 and stores it. Empty text, "null" or "3s" throws, the
     * throw is swallowed, and the earlier integer stays. process still returns true for these
     * keys, so the default preferences keep the raw text either way.
     */
    private void saveSimulateNetworkTimeoutValue(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, 8919453)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, 8919453);
            return;
        }
        try {
            int intValue = Integer.valueOf(value);
            getDefaultCIPStorageSPAdapter().setInteger("simulate_network_timeout_value", intValue, getDefaultSpName());
        } catch (Throwable th) {
        }
    }

    /**
     * Called in this class only from statisticsMock.
     */
    private void saveMtMockEnable(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11297379)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11297379);
            return;
        }
        getDefaultCIPStorageSPAdapter().setBoolean(MEITUAN_MOCK_ENABLE, enable, getDefaultSpName());
    }

    private void saveMtTopicMockEnable(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6128099)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6128099);
            return;
        }
        getDefaultCIPStorageSPAdapter().setBoolean("enable_topic_mock", enable, getDefaultSpName());
    }

    /**
     * The package name plus "_preferences": a package "a.b" gives "a.b_preferences", the file name
     * Android uses for default SharedPreferences. It needs a current Activity.
     */
    private String getDefaultSpName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7412787)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                            7412787);
        }
        return getCurrentActivity().getPackageName() + "_preferences";
    }


    /**
     * Creates a DevToolsConfig from the application context and initialises XmDevTools with it.
     * The "xmdev" click in onPreferenceClick opens that same singleton.
     */
    @ReactMethod
    public void devPanelInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1512415)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1512415);
            return;
        }
        DevToolsConfig panel = new DevToolsConfig(getCurrentActivity().getApplicationContext());
        XmDevTools.getInstance().init(panel);
    }


    /**
     * Answers the time text that setTopicSelectedDate writes, or an empty string when none has
     * been set.
     */
    @ReactMethod
    public void getTopicSelectedDate(Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 3797394)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect,
                            3797394);
            return;
        }
        SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(getCurrentActivity());
        String timeStamp = prefer.getString("topic_mock_time", "");
        callback.invoke(timeStamp);
    }

    /**
     * apply writes to disk asynchronously but updates memory at once, so a getTopicSelectedDate
     * that follows in this process already sees the new text. The same text is then handed to
     * TopicMockHelper.
     */
    @ReactMethod
    public void setTopicSelectedDate(String timeStamp) {
        if (PatchProxy.isSupport(new Object[]{timeStamp}, this, changeQuickRedirect, 16338360)) {
            PatchProxy.accessDispatch(new Object[]{timeStamp}, this, changeQuickRedirect, 16338360);
            return;
        }
        SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(getCurrentActivity());
        SharedPreferences.Editor editor = prefer.edit();
        editor.putString("topic_mock_time", timeStamp);
        editor.apply();
        TopicMockHelper.setMockTime(getCurrentActivity(), timeStamp);
    }

    /**
     * Runs one-off actions for button entries. The five named cases answer true through the
     * callback, while snare_dev keys and unknown keys never invoke it, so the panel gets no answer
     * for them.
     */
    @ReactMethod
    public void onPreferenceClick(String key, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{key, callback}, this, changeQuickRedirect, 4289392)) {
            PatchProxy.accessDispatch(new Object[]{key, callback}, this, changeQuickRedirect, 4289392);
            return;
        }
        final Activity activity = getCurrentActivity();
        switch (key) {
            case "open_new_ab_test":
                ABTestV2.getInstance(activity).openDebugPage(activity, DevABTestConfig.getConfig());
                callback.invoke(true);
                break;
            // Copies the push token text to the system clipboard.
            case "push_token":
                ((ClipboardManager) activity.getSystemService("clipboard")).setText(PushConfig.getPushToken(activity));
                callback.invoke(true);
                break;
            case "xmdev":
                XmDevTools.getInstance().open(activity);
                callback.invoke(true);
                break;
            // Selects the fixed debug city with id 8000. If the controller does not know it, a
            // placeholder City with zero coordinates is built and appended to the cached city list
            // when that list exists and contains no equal City; the id is then set either way.
            case "city_mingwangxing_dev":
                CityController manager = CityControllerSingleton.getInstance();
                CityList cityList = CityList.getInstance(getCurrentActivity().getApplicationContext());
                City mingwangxing = manager.getCity(8000L);
                if (mingwangxing == null) {
                    List<City> cities = cityList.getCityData().cityList;
                    mingwangxing = new City(8000L, "Z", "冥王星", Double.valueOf(0), Double.valueOf(0), "mingwangxing", false, "", false);
                    if (cities != null && !cities.contains(mingwangxing)) {
                        cities.add(mingwangxing);
                    }
                }
                manager.setCityId(mingwangxing.getId(), getCurrentActivity().getApplicationContext());
                callback.invoke(true);
                break;
            case "switch_test_env":
                SwitchTestEnv.switchTo(DevEnv.testEnv);
                callback.invoke(true);
                break;
            default:
                // Crash and memory test actions share this prefix, and an unmatched key with the
                // prefix does nothing. The gc case only asks the VM to collect and then to run
                // finalization.
                if (key.startsWith("snare_dev")) {
                    switch (key) {
                        case "snare_dev_dump_hprof":
                            SnareTestManager.getInstance().dumpHprof();
                            break;
                        case "snare_dev_java_soe_crash":
                            SnareTestManager.getInstance().makeCrash("SOE");
                            break;
                        case "snare_dev_java_oom_crash":
                            SnareTestManager.getInstance().makeCrash("OOM");
                            break;
                        case "snare_dev_gc":
                            Runtime.getRuntime().gc();
                            Runtime.getRuntime().runFinalization();
                            break;
                        case "snare_dev_webview_crash":
                            SnareTestManager.getInstance().makeCrash("WEB");
                            break;
                        case "snare_dev_java_crash":
                            SnareTestManager.getInstance().makeJavaCrash();
                            break;
                        case "snare_dev_jni_crash":
                            SnareTestManager.getInstance().makeJNICrash();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Applies and stores the change as onPreferenceChange does (as text), then answers the stored
     * value: the new one when it was accepted, the one kept before when it was not.
     */
    @ReactMethod
    public void devPanelChangePreference(String key, String content, final Callback callback) {
        if (PatchProxy.isSupport(new Object[]{key, content, callback}, this, changeQuickRedirect, 9046211)) {
            PatchProxy.accessDispatch(new Object[]{key, content, callback}, this, changeQuickRedirect, 9046211);
            return;
        }
        // The type is fixed to TYPE_STRING, so even a "true" switch is stored as text and read
        // back with getString, and the answer is whatever the store holds after process accepted
        // or rejected the value.
        onPreferenceChange(key, TYPE_STRING, content);
        getPreference(key, TYPE_STRING, callback);
    }

    /**
     * Reads the default preferences of the context field. Booleans answer "true" or "false", with
     * false when the key is missing; other types answer the stored string, or null when it is
     * missing. SharedPreferences throws ClassCastException when a key is read as a different type
     * from the one it was stored with, so callers must pass the type used when storing.
     */
    @ReactMethod
    public void getPreference(String key, int type, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(type), callback}, this, changeQuickRedirect, 4232839)) {
            PatchProxy.accessDispatch(new Object[]{key, new Integer(type), callback}, this, changeQuickRedirect, 4232839);
            return;
        }
        SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(context);
        if (type == TYPE_BOOLEAN) {
            boolean checked = prefer.getBoolean(key, false);
            callback.invoke(checked ? "true" : "false");
        } else {
            callback.invoke(prefer.getString(key, null));
        }
    }

    /**
     * Only when process accepts the value is it written. A boolean is stored as true exactly when
     * the text is "true", and other types are stored as the raw text, null included. apply updates
     * memory at once, so a getPreference call right after it sees the new value.
     */
    @ReactMethod
    public void onPreferenceChange(String key, int type, String newValue) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(type), newValue}, this, changeQuickRedirect, 2274532)) {
            PatchProxy.accessDispatch(new Object[]{key, new Integer(type), newValue}, this, changeQuickRedirect, 2274532);
            return;
        }
        Log.i(getName(), "onPreferenceChange: " + "key = " + key + ", type = " + type + ", value = " + newValue);

        if (process(key, type, newValue)) {
            SharedPreferences prefer = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefer.edit();

            if (type == TYPE_BOOLEAN) {
                editor.putBoolean(key, "true".equals(newValue));
            } else {
                editor.putString(key, newValue);
            }

            editor.apply();
        }
    }

    /**
     * Mock and debug are switched together, and the choice is saved through saveMtMockEnable. The
     * URI is parsed and set only when enabling, after mock mode is on, so a null uri is never
     * parsed when disabling.
     */
    @ReactMethod
    public void statisticsMock(boolean enable, String uri) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0), uri}, this, changeQuickRedirect, 2551360)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0), uri}, this, changeQuickRedirect, 2551360);
            return;
        }
        if (enable) {
            Statistics.enableMock();
            Statistics.enableDebug();
            Statistics.setMockUri(Uri.parse(uri));
            saveMtMockEnable(true);
        } else {
            Statistics.disableMock();
            Statistics.disableDebug();
            saveMtMockEnable(false);
        }
    }

    /**
     * Answers a boolean, unlike the text answers of getPreference.
     */
    @ReactMethod
    public void getSharkDebugMode(Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 12925981)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 12925981);
            return;
        } else {
            callback.invoke(SharkDebug.isDebugMode(getCurrentActivity()));
        }

    }

    @ReactMethod
    public void getSharkSwitchTunnelChecked(Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 13279829)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 13279829);
            return;
        } else {
            // True only when debug mode is on and a tunnel IP is set; the && means the tunnel is
            // not checked when debug is off.
            callback.invoke(SharkDebug.isDebugMode(getCurrentActivity()) && NVGlobal.debugTunnelIP() != null);
        }
    }

    @ReactMethod
    public void getChannel(Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 98580)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 98580);
        } else {
            callback.invoke(AppBaseInfo.channel);
        }
    }

    /**
     * The answer has the "latitude,longitude" shape that the coordinate-edit key parses, so the
     * panel can send it back unchanged: 31.2 and 121.5 give "31.2,121.5".
     */
    @ReactMethod
    public void getMockLocation(Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 8590096)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 8590096);
        } else {
            callback.invoke(CustomLocationManager.getLocation().getLatitude() + "," + CustomLocationManager.getLocation().getLongitude());
        }
    }

    @ReactMethod
    public void hornRegister(final String fileName, ReadableMap options, final Callback callback) {
        if (PatchProxy.isSupport(new Object[]{fileName, options, callback}, this, changeQuickRedirect, 3297554)) {
            PatchProxy.accessDispatch(new Object[]{fileName, options, callback}, this, changeQuickRedirect, 3297554);
        } else {
            // Options are converted to a HashMap only when present; otherwise Horn.register
            // receives null.
            HashMap optionMap = null;
            if (options != null) {
                optionMap = options.toHashMap();
            }
            Horn.register(fileName, new HornCallback() {
                // Set on the first change; onChanged is synchronized so the check and set happen
                // as one step even when changes arrive on several threads.
                private boolean invoked;

                @Override
                public synchronized void onChanged(boolean isMock, String paramString) {
                    // The bridge callback can be invoked only once; later changes are not sent.
                    if (invoked) {
                        return;
                    }
                    invoked = true;
                    callback.invoke(isMock, paramString);
                }
            }, optionMap);
        }

    }

    /**
     * The name JavaScript uses to find this module, and the log tag used by onPreferenceChange.
     */
    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14943167)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14943167);
        }
        return "DevPanelBridge";
    }


}
