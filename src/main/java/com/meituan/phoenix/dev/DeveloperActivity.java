/*
 * Builds a developer settings screen for switching the API host, two H5 hosts and their swim
 * lanes, opening typed or scanned links, and flipping debug toggles. onCreate inflates the layout,
 * then initViews runs one init method per screen section; each binds views and attaches listeners.
 * Buttons and checkboxes call either the static handlers, which take the activity explicitly, or
 * the shared onClick. Most changes update static DevConfig fields and persist them through
 * SpHelper into one preferences file. Scan icons start ScanBarcodeActivity with distinct request
 * codes, which onActivityResult uses to pick the input that receives the scanned result_url.
 */
package com.meituan.phoenix.dev;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.base.PhxBaseActivity;
import com.meituan.android.phoenix.atom.common.AppInfo;
import com.meituan.android.phoenix.atom.utils.DevConfig;
import com.meituan.android.phoenix.atom.utils.SpHelper;
import com.meituan.android.phoenix.atom.utils.ToastUtil;
import com.meituan.phoenix.construction.knb.KNBWebViewActivity;
import com.meituan.phoenix.group.R;
import com.meituan.phoenix.guest.utils.qrcode.ScanBarcodeActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements View.OnClickListener so the scan icons, swim-lane buttons, command buttons and the
 * four info rows share one onClick dispatcher keyed by view id. The host-save, open-page and APK
 * buttons use lambdas into static methods instead.
 */
public class DeveloperActivity extends PhxBaseActivity implements View.OnClickListener {

    /**
     * Static hook passed into every PatchProxy check in this class. The anonymous SeekBar listener
     * declares its own field with the same name, which shadows this one inside that listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * API默认地址
     */
    private static final String DEFAULT_HOST_URL_TEST = "http://gw.test.example";
    /**
     * Together with the test constant above, these fill defaultUrlSpinner in prod, stage, test
     * order in initIPUrl. saveHostUrl falls back to the selected entry when devUrlInput is empty.
     */
    private static final String DEFAULT_HOST_URL_STAGE = "http://gw.stage.example";
    private static final String DEFAULT_HOST_URL_PROD = "https://api.prod.example";

    /**
     * Knb地址
     */
    private static final String DEFAULT_KNB_URL_TEST = "http://h5.test.example";
    /**
     * These fill h5DefaultUrlSpinner in the same prod, stage, test order; saveH5HostUrl copies the
     * selected entry into DevConfig.knbHost.
     */
    private static final String DEFAULT_KNB_URL_STAGE = "http://h5.stage.example";
    private static final String DEFAULT_KNB_URL_PROD = "https://h5.prod.example";

    /**
     * 新H5默认地址
     */
    private static final String DEFAULT_HOST_NEW_URL_TEST = "http://channel.test.example";
    /**
     * These fill newH5DefaultUrlSpinner in prod, stage, test order; saveNewH5HostUrl copies the
     * selected entry into DevConfig.knbNewHost.
     */
    private static final String DEFAULT_HOST_NEW_URL_STAGE = "http://channel.stage.example";
    private static final String DEFAULT_HOST_NEW_URL_PROD = "https://channel.prod.example";

    /**
     * 默认地址
     */
    private Spinner defaultUrlSpinner;
    /**
     * 输入开发地址的editText
     */
    private EditText devUrlInput;
    /**
     * 显示当前域名的TextView
     */
    private TextView currentUrlView;

    /**
     * 默认地址
     */
    private Spinner h5DefaultUrlSpinner;
    /**
     * 显示当前域名的TextView
     */
    private TextView h5CurrentUrlView;

    /**
     * 新默认地址
     */
    private Spinner newH5DefaultUrlSpinner;
    /**
     * 显示当前H5域名的TextView
     */
    private TextView newH5CurrentUrlView;

    /**
     * 输入APK下载地址的editText
     */
    private EditText apkUrlInput;
    /**
     * 输入KNB地址的editText
     */
    private EditText knbUrlInput;

    /**
     * 输入新KNB地址的editText
     */
    private EditText newKnbUrlInput;
    /**
     * 网络图片Token
     */
    private EditText imageTokenInput;
    /**
     * 是否显示KNB TitleBar
     */
    private boolean showTitleBar;

    /**
     * Sets the only instance state that is not a view reference. When PatchProxy.isSupport returns
     * true, the work is handed to PatchProxy.accessDispatch and the constructor returns early, so
     * showTitleBar keeps Java's default false. Most methods below open with the same
     * guard-and-return pattern.
     */
    public DeveloperActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ebdd9d29df858b770365cd2e917de6f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ebdd9d29df858b770365cd2e917de6f", new Class[0], Void.TYPE);
            return;
        }
        // Starting at true makes both title-bar checkboxes render checked. Until one of them is
        // unchecked, openKnbPage and openKnbPageAgain pass "0".
        this.showTitleBar = true;
    }

    /**
     * Entry point of the screen; after the patch guard it runs the base-class setup, inflates the
     * layout and wires every section.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "47e6601333a2a2ab4ab29956a81bb10a", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "47e6601333a2a2ab4ab29956a81bb10a", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, because every init method looks up its
        // views with findViewById and would get null for each of them otherwise.
        setContentView(R.layout.activity_developer);
        initActionBar();
        initViews();
    }

    /**
     * Calls the section initialisers one after another. Each one binds its own views and listeners
     * and reads the current DevConfig values so the screen opens showing the stored settings.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3f0d8cce041f215f95ec6025b698992", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3f0d8cce041f215f95ec6025b698992", new Class[0], Void.TYPE);
            return;
        }
        initUUID();
        initIPUrl();
        initKnb();
        newInitKnb();
        initTrace();
        initApkUrl();
        initToggle();
        initImageToken();
        initMrn();
    }

    /**
     * Shows four identification values as labelled rows and registers the activity as their click
     * listener, so tapping a row sends it to onClick, which copies the value to the clipboard.
     */
    private void initUUID() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e9429f0cac09a26ef5cd25f38c75114", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e9429f0cac09a26ef5cd25f38c75114", new Class[0], Void.TYPE);
            return;
        }
        TextView textView = (TextView) findViewById(R.id.tv_uuid);
        TextView textView2 = (TextView) findViewById(R.id.tv_pushtoken);
        TextView textView3 = (TextView) findViewById(R.id.tv_mthash);
        TextView textView4 = (TextView) findViewById(R.id.tv_build_info);
        // The displayed text carries a label prefix, but onClick copies the raw value from
        // AppInfo. For example, the screen shows "UUID:abc" while the clipboard receives "abc".
        textView.setText("UUID:" + AppInfo.uuid);
        textView.setOnClickListener(this);
        textView2.setText("Push Token:" + AppInfo.pushToken);
        textView2.setOnClickListener(this);
        // onClick repeats the same lookup with the same key, so the copied value is fetched again
        // at click time rather than read back from this TextView.
        textView3.setText("MtHash:" + com.meituan.android.common.channel.a.a(this, "mthash"));
        textView3.setOnClickListener(this);
        textView4.setText("构建号:" + com.meituan.android.common.channel.a.a(this, "mtbuildtime"));
        textView4.setOnClickListener(this);
    }

    /**
     * Wires the API host section: it shows the current DevConfig.hostUrl, fills the default-host
     * spinner, hooks the save button, prefills the swim-lane field and hooks the two scan icons.
     */
    private void initIPUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "99c4680467af02e4fb17929b8b6ee86b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "99c4680467af02e4fb17929b8b6ee86b", new Class[0], Void.TYPE);
            return;
        }
        this.defaultUrlSpinner = (Spinner) findViewById(R.id.default_url_spinner);
        this.devUrlInput = (EditText) findViewById(R.id.et_dev_url);
        Button button = (Button) findViewById(R.id.btn_update_host_url);
        this.currentUrlView = (TextView) findViewById(R.id.current_url);
        // Shows the host in effect when the screen opens. saveHostUrl updates the text, but the
        // activity finishes right after, so the new text is seen only briefly.
        String currentConfig = DevConfig.hostUrl;
        this.currentUrlView.setText(currentConfig);
        // Spinner position 0 is selected by default, so an untouched spinner yields the prod host
        // when saveHostUrl falls back to it.
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new String[]{DEFAULT_HOST_URL_PROD, DEFAULT_HOST_URL_STAGE, DEFAULT_HOST_URL_TEST});
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.defaultUrlSpinner.setVisibility(View.VISIBLE);
        this.defaultUrlSpinner.setAdapter(arrayAdapter);
        // The lambda passes this activity explicitly because saveHostUrl is static. The View
        // argument only feeds the patch guard.
        button.setOnClickListener(v -> saveHostUrl(this, v));
        // Goes through onClick, which starts the scanner with request code 200; onActivityResult
        // then writes the scanned text into devUrlInput.
        findViewById(R.id.iv_scan_test_url).setOnClickListener(this);
        ((EditText) findViewById(R.id.et_dev_url_swim)).setText(DevConfig.hostSwimLane);
        // onClick routes this button to updateApiSwimLane, which reads et_dev_url_swim at click
        // time, so a scanned value (request 600) is saved only after the button is pressed.
        findViewById(R.id.btn_update_host_swimland).setOnClickListener(this);
        findViewById(R.id.iv_scan_api_host_swim_lane).setOnClickListener(this);
    }

    /**
     * Wires the first H5 section. Two buttons do different things: btn_update_h5_host_url stores
     * the spinner's host, while btn_update_knb_url opens whatever page is typed in knbUrlInput.
     * The typed URL never becomes the host.
     */
    private void initKnb() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "95c0960ce9262f7a5212cd5687408158", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "95c0960ce9262f7a5212cd5687408158", new Class[0], Void.TYPE);
            return;
        }
        this.h5DefaultUrlSpinner = (Spinner) findViewById(R.id.h5_default_url_spinner);
        this.h5CurrentUrlView = (TextView) findViewById(R.id.h5_current_url);
        this.knbUrlInput = (EditText) findViewById(R.id.et_knb_url);
        Button button = (Button) findViewById(R.id.btn_update_knb_url);
        ((Button) findViewById(R.id.btn_update_h5_host_url))
                .setOnClickListener(v -> saveH5HostUrl(this, v));
        // The adapter holds the three KNB constants in prod, stage, test order; position 0, prod,
        // is the default selection.
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new String[]{DEFAULT_KNB_URL_PROD, DEFAULT_KNB_URL_STAGE, DEFAULT_KNB_URL_TEST});
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.h5DefaultUrlSpinner.setAdapter(arrayAdapter);
        this.h5DefaultUrlSpinner.setVisibility(View.VISIBLE);
        // Shows the stored DevConfig.knbHost, which can differ from the spinner's default prod
        // selection until the user saves.
        this.h5CurrentUrlView.setText(DevConfig.knbHost);
        // Opens the typed page without saving anything and keeps the activity open.
        button.setOnClickListener(v -> openKnbPage(this, v));
        // onClick maps this icon to request code 400, whose result fills knbUrlInput.
        findViewById(R.id.iv_scan_knb_url).setOnClickListener(this);
        CheckBox checkBox = (CheckBox) findViewById(R.id.cb_is_show_title_bar);
        // setChecked runs before the listener is attached, so the initial sync never calls
        // setShowTitleBar.
        checkBox.setChecked(this.showTitleBar);
        // This checkbox and the one in newInitKnb write the same showTitleBar field. The last one
        // toggled decides the flag for both open buttons, and neither box updates the other's
        // checkmark.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> setShowTitleBar(this, buttonView, isChecked));
        ((EditText) findViewById(R.id.et_h5_url_swim)).setText(DevConfig.h5SwimLane);
        // onClick routes this to updateH5SwimLane, which stores the field, applies it through
        // DevConfig.applyH5SwimLane and finishes.
        findViewById(R.id.btn_update_h5_host_swimland).setOnClickListener(this);
        findViewById(R.id.iv_scan_h5_swim_lane).setOnClickListener(this);
    }

    /**
     * Mirrors initKnb for the second H5 host. It uses the new_ view ids, the knbNewHost and
     * newH5SwimLane values, and request codes 800 and 900. It shares the showTitleBar field with
     * the first section.
     */
    private void newInitKnb() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c469ec575fa77ff981769766421b2942", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c469ec575fa77ff981769766421b2942", new Class[0], Void.TYPE);
            return;
        }
        this.newH5DefaultUrlSpinner = (Spinner) findViewById(R.id.new_h5_default_url_spinner);
        this.newH5CurrentUrlView = (TextView) findViewById(R.id.new_h5_current_url);
        this.newKnbUrlInput = (EditText) findViewById(R.id.new_et_knb_url);
        Button button = (Button) findViewById(R.id.new_btn_update_knb_url);
        ((Button) findViewById(R.id.new_btn_update_h5_host_url))
                .setOnClickListener(v -> saveNewH5HostUrl(this, v));
        // Same prod, stage, test order as the other spinners, built from the DEFAULT_HOST_NEW
        // constants.
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new String[]{DEFAULT_HOST_NEW_URL_PROD, DEFAULT_HOST_NEW_URL_STAGE, DEFAULT_HOST_NEW_URL_TEST});
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.newH5DefaultUrlSpinner.setAdapter(arrayAdapter);
        this.newH5DefaultUrlSpinner.setVisibility(View.VISIBLE);
        this.newH5CurrentUrlView.setText(DevConfig.knbNewHost);
        // openKnbPageAgain reads newKnbUrlInput but applies the shared showTitleBar flag.
        button.setOnClickListener(v -> openKnbPageAgain(this, v));
        findViewById(R.id.new_iv_scan_knb_url).setOnClickListener(this);
        CheckBox checkBox = (CheckBox) findViewById(R.id.new_cb_is_show_title_bar);
        checkBox.setChecked(this.showTitleBar);
        // Writes the same showTitleBar field as the initKnb checkbox; see setNewShowTitleBar.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> setNewShowTitleBar(this, buttonView, isChecked));
        ((EditText) findViewById(R.id.new_et_h5_url_swim)).setText(DevConfig.newH5SwimLane);
        findViewById(R.id.new_btn_update_h5_host_swimland).setOnClickListener(this);
        // onClick maps this icon to request code 900, whose result fills new_et_h5_url_swim.
        findViewById(R.id.new_iv_scan_h5_swim_lane).setOnClickListener(this);
    }

    /**
     * Wires the APK download row: a prefilled URL, a button that hands the URL to the system, and
     * a scan icon that can replace the URL.
     */
    private void initApkUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a79ec90491d20c1fe56eaf196889dd3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a79ec90491d20c1fe56eaf196889dd3", new Class[0], Void.TYPE);
            return;
        }
        this.apkUrlInput = (EditText) findViewById(R.id.et_apk_url);
        // The field is prefilled on every launch and is never persisted. A scan result with
        // request code 300 overwrites it.
        this.apkUrlInput.setText("https://apptest.example/app/phoenix?platform=android");
        ((Button) findViewById(R.id.btn_apk_down_load))
                .setOnClickListener(v -> openApkUrl(this, v));
        // onClick starts the scanner with request code 300; onActivityResult puts the result into
        // apkUrlInput.
        findViewById(R.id.iv_scan_apk_down).setOnClickListener(this);
    }

    /**
     * Syncs each debug checkbox and the image-quality SeekBar with the current DevConfig values
     * and attaches handlers that write the new value back to DevConfig and SpHelper.
     */
    private void initToggle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "75759cbb2e455fb8f6dd8ade24d64828", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "75759cbb2e455fb8f6dd8ade24d64828", new Class[0], Void.TYPE);
            return;
        }
        CheckBox checkBox = (CheckBox) findViewById(R.id.iv_dev_mt_login_env);
        // The listener is attached before setChecked for the first four boxes. If setChecked
        // changes the box's state, CompoundButton fires the listener, and setLoginEnv rewrites
        // loginEnv as 1 or 3 and persists it.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> setLoginEnv(this, buttonView, isChecked));
        // The box shows checked only when loginEnv is exactly 1. Any other stored value, such as
        // 3, shows unchecked.
        checkBox.setChecked(DevConfig.loginEnv == 1);
        CheckBox checkBox2 = (CheckBox) findViewById(R.id.iv_dev_mt_pay_env);
        checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> setPayEnv(this, buttonView, isChecked));
        // Checked only when payEnvUrl equals the prod pay URL character for character. Any other
        // value, including the dev URL, shows unchecked.
        checkBox2.setChecked(TextUtils.equals(DevConfig.payEnvUrl, "https://pay.prod.example"));
        CheckBox checkBox3 = (CheckBox) findViewById(R.id.iv_dev_coupon);
        checkBox3.setOnCheckedChangeListener((buttonView, isChecked) -> setPopupStrategy(this, buttonView, isChecked));
        // Because the listener is already attached, a state change caused by this sync also
        // persists popupStrategy again through setPopupStrategy.
        checkBox3.setChecked(DevConfig.popupStrategy);
        CheckBox checkBox4 = (CheckBox) findViewById(R.id.cb_image_token);
        checkBox4.setOnCheckedChangeListener((buttonView, isChecked) -> setImageTokenTag(this, buttonView, isChecked));
        checkBox4.setChecked(DevConfig.imageTokenTag);
        CheckBox checkBox5 = (CheckBox) findViewById(R.id.cb_request_webp);
        checkBox5.setChecked(DevConfig.requestWebp);
        checkBox5.setOnCheckedChangeListener((buttonView, isChecked) -> setRequestWebp(this, buttonView, isChecked));
        SeekBar seekBar = (SeekBar) findViewById(R.id.sb_request_image_quality);
        TextView textView = (TextView) findViewById(R.id.tv_request_image_quality);
        // setProgress runs before the listener is attached, and the listener also filters on
        // fromUser, so opening the screen never writes the quality back.
        seekBar.setProgress(DevConfig.requestImageQuality);
        textView.setText("请求图片质量" + DevConfig.requestImageQuality);
        // Anonymous listener that persists image quality as the user drags. Only onProgressChanged
        // does any work; the start and stop tracking callbacks are empty.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Shadows the activity's static field of the same name, so the guard below checks this
            // listener's own hook.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public final void onStartTrackingTouch(SeekBar seekBar2) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public final void onStopTrackingTouch(SeekBar seekBar2) {
            }

            // Here i2 is the new progress and z is fromUser. The patch guard boxes z into a Byte
            // of 1 or 0, matching the other boolean handlers.
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public final void onProgressChanged(SeekBar seekBar2, int i2, boolean z) {
                if (PatchProxy.isSupport(new Object[]{seekBar2, Integer.valueOf(i2), Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "ed0bb048d34cdb84404a212d711e63aa", 4611686018427387904L, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{seekBar2, Integer.valueOf(i2), Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "ed0bb048d34cdb84404a212d711e63aa", new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
                } else if (z) {
                    // Only user drags reach this branch. For example, dragging to 75 sets
                    // requestImageQuality to 75, stores it under
                    // sp_dev_config_request_image_quality and shows "请求图片质量75".
                    DevConfig.requestImageQuality = i2;
                    SpHelper.put(DeveloperActivity.this, "phx_sp_env_config_file", "sp_dev_config_request_image_quality", DevConfig.requestImageQuality);
                    textView.setText("请求图片质量" + DevConfig.requestImageQuality);
                }
            }
        });
        // From here on each box is set before its listener is attached, so the initial sync never
        // triggers a write for these settings.
        CheckBox checkBox6 = (CheckBox) findViewById(R.id.cb_log_mge);
        checkBox6.setChecked(DevConfig.logMge);
        checkBox6.setOnCheckedChangeListener((buttonView, isChecked) -> setLogMge(this, buttonView, isChecked));
        CheckBox checkBox7 = (CheckBox) findViewById(R.id.cb_horn_debug);
        checkBox7.setChecked(DevConfig.hornDebug);
        checkBox7.setOnCheckedChangeListener((buttonView, isChecked) -> setHornDebug(this, buttonView, isChecked));
        CheckBox checkBox8 = (CheckBox) findViewById(R.id.cb_push_beta);
        checkBox8.setChecked(DevConfig.pushEnv);
        checkBox8.setOnCheckedChangeListener((buttonView, isChecked) -> setPushEnv(this, buttonView, isChecked));
        CheckBox checkBox9 = (CheckBox) findViewById(R.id.cb_user_local_time);
        checkBox9.setChecked(DevConfig.useLocalSystemTime);
        checkBox9.setOnCheckedChangeListener((buttonView, isChecked) -> setUserLocalTime(this, buttonView, isChecked));
        CheckBox checkBox10 = (CheckBox) findViewById(R.id.cb_is_report_cat_info);
        checkBox10.setChecked(DevConfig.reportCatInfo);
        checkBox10.setOnCheckedChangeListener((buttonView, isChecked) -> setReportCatInfo(this, buttonView, isChecked));
        CheckBox checkBox11 = (CheckBox) findViewById(R.id.cb_force_http);
        // Only the stored flag is reflected here. The TunnelSettings call in setSharkAllHttp runs
        // only when the user toggles the box.
        checkBox11.setChecked(DevConfig.sharkAllHttp);
        checkBox11.setOnCheckedChangeListener((buttonView, isChecked) -> setSharkAllHttp(this, buttonView, isChecked));
        CheckBox checkBox12 = (CheckBox) findViewById(R.id.cb_product_list_debug);
        checkBox12.setChecked(DevConfig.productListDebug);
        checkBox12.setOnCheckedChangeListener((buttonView, isChecked) -> setProductListDebug(this, buttonView, isChecked));
    }

    /**
     * Binds the token field and its scan icon. The field is not prefilled from
     * DevConfig.imageToken; only a scan result with request code 500 fills it, and that path also
     * stores the token.
     */
    private void initImageToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "780863b6c5d33ae06cd8edabd210db42", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "780863b6c5d33ae06cd8edabd210db42", new Class[0], Void.TYPE);
            return;
        }
        this.imageTokenInput = (EditText) findViewById(R.id.et_image_token);
        // onClick uses startScanForResult with request code 500 rather than startForResult.
        findViewById(R.id.iv_scan_token).setOnClickListener(this);
    }

    /**
     * Binds the trace scan icon, request code 1000, which fills new_et_trace_command, and the
     * execute button that runs executeTraceCommand on that text.
     */
    private void initTrace() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "883c9eefe769a59ac57c1c9b05fab13f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "883c9eefe769a59ac57c1c9b05fab13f", new Class[0], Void.TYPE);
            return;
        }
        findViewById(R.id.new_iv_scan_trace_command).setOnClickListener(this);
        findViewById(R.id.btn_execute_trace_command).setOnClickListener(this);
    }

    /**
     * Binds the MRN scan icon, request code 1100, which fills new_et_mrn_command, and the execute
     * button that builds and opens a link in executeMrnCommand.
     */
    private void initMrn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6049c0d486a59d86c8a575cbccfa5b7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6049c0d486a59d86c8a575cbccfa5b7", new Class[0], Void.TYPE);
            return;
        }
        findViewById(R.id.new_iv_scan_mrn_command).setOnClickListener(this);
        findViewById(R.id.btn_execute_mrn_command).setOnClickListener(this);
    }

    /**
     * Persists all three host values together, even when only one changed. The three host-save
     * handlers each call it after updating DevConfig and before finish, so the stored values match
     * memory when the screen closes.
     */
    private void saveConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f38eabb42ed6cfb9148b3ad4c3d7fc5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f38eabb42ed6cfb9148b3ad4c3d7fc5", new Class[0], Void.TYPE);
            return;
        }
        // All keys written on this screen go to the same preferences file, phx_sp_env_config_file.
        SpHelper.put(this, "phx_sp_env_config_file", "dev_config_host", DevConfig.hostUrl);
        SpHelper.put(this, "phx_sp_env_config_file", "dev_config_knb_host", DevConfig.knbHost);
        SpHelper.put(this, "phx_sp_env_config_file", "dev_config_knb_new_host", DevConfig.knbNewHost);
    }

    /**
     * Static handler called from the initIPUrl lambda with the activity passed explicitly. It
     * picks the new API host, shows it, persists all hosts and closes the screen.
     */
    public static void saveHostUrl(DeveloperActivity developerActivity, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, developerActivity, changeQuickRedirect, false, "b49035e01f173c8f7dc4a3058d0b795b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, developerActivity, changeQuickRedirect, false, "b49035e01f173c8f7dc4a3058d0b795b", new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(developerActivity.devUrlInput.getText().toString())) {
            String obj = developerActivity.devUrlInput.getText().toString();
            DevConfig.setHostUrl(obj);
            developerActivity.currentUrlView.setText(obj);
        } else {
            // With an empty input, the selected spinner entry is used; untouched, that is position
            // 0, the prod host.
            DevConfig.setHostUrl((String) developerActivity.defaultUrlSpinner.getSelectedItem());
            developerActivity.currentUrlView.setText((String) developerActivity.defaultUrlSpinner.getSelectedItem());
        }
        // saveConfig must run before finish so the new host is stored while the activity is still
        // alive.
        developerActivity.saveConfig();
        developerActivity.finish();
    }

    /**
     * Reads only the spinner, not knbUrlInput, so a typed H5 URL never becomes the KNB host. It
     * then persists and closes, like saveHostUrl.
     */
    public static void saveH5HostUrl(DeveloperActivity developerActivity, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, developerActivity, changeQuickRedirect, false, "625a3bf12edfef1f009ca9d53ad62750", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, developerActivity, changeQuickRedirect, false, "625a3bf12edfef1f009ca9d53ad62750", new Class[]{View.class}, Void.TYPE);
            return;
        }
        DevConfig.knbHost = (String) developerActivity.h5DefaultUrlSpinner.getSelectedItem();
        developerActivity.h5CurrentUrlView.setText((String) developerActivity.h5DefaultUrlSpinner.getSelectedItem());
        developerActivity.saveConfig();
        developerActivity.finish();
    }

    /**
     * Maps the checkbox to a login environment code and persists it under dev_config_login_env.
     */
    public static void setLoginEnv(DeveloperActivity developerActivity, CompoundButton compoundButton, boolean z) {
        int i2 = 1;
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "d114cce1c7e0216cd90a678ef4305630", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "d114cce1c7e0216cd90a678ef4305630", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Checked keeps i2 at 1 and unchecked sets it to 3. initToggle checks the box only when
        // the stored value is 1.
        if (!z) {
            i2 = 3;
        }
        DevConfig.loginEnv = i2;
        SpHelper.put(developerActivity, "phx_sp_env_config_file", "dev_config_login_env", DevConfig.loginEnv);
    }

    /**
     * Chooses between two fixed pay URLs and persists the choice under dev_config_pay_env.
     */
    public static void setPayEnv(DeveloperActivity developerActivity, CompoundButton compoundButton, boolean z) {
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "73763e36f518eb058d20b7027e32015c", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "73763e36f518eb058d20b7027e32015c", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Checked selects the prod URL that initToggle compares against; unchecked selects the dev
        // URL.
        DevConfig.payEnvUrl = z ? "https://pay.prod.example" : "http://pay.dev.example";
        SpHelper.put(developerActivity, "phx_sp_env_config_file", "dev_config_pay_env", DevConfig.payEnvUrl);
    }

    /**
     * Opens the URL typed or scanned into knbUrlInput in KNBWebViewActivity without changing any
     * stored setting.
     */
    public static void openKnbPage(DeveloperActivity developerActivity, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, developerActivity, changeQuickRedirect, false, "63868e9ff80f09071ec83649f2443b88", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, developerActivity, changeQuickRedirect, false, "63868e9ff80f09071ec83649f2443b88", new Class[]{View.class}, Void.TYPE);
            return;
        }
        String obj = developerActivity.knbUrlInput.getText().toString();
        // An empty input does nothing: no page opens and no message is shown.
        if (!TextUtils.isEmpty(obj)) {
            // showTitleBar true passes "0" and false passes "1". For example, with the box left at
            // its default checked state the page opens with "0".
            KNBWebViewActivity.start(developerActivity, obj, developerActivity.showTitleBar ? "0" : "1");
        }
    }

    /**
     * Mirrors the checkbox into DevConfig.popupStrategy and persists it under
     * sp_dev_config_popup_strategy.
     */
    public static void setPopupStrategy(DeveloperActivity developerActivity, CompoundButton compoundButton, boolean z) {
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "8ecca167cc29ccf2dd739e4e89fc9493", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "8ecca167cc29ccf2dd739e4e89fc9493", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        DevConfig.popupStrategy = z;
        SpHelper.put(developerActivity, "phx_sp_env_config_file", "sp_dev_config_popup_strategy", DevConfig.popupStrategy);
    }

    /**
     * Like saveH5HostUrl, but writes DevConfig.knbNewHost from newH5DefaultUrlSpinner. saveConfig
     * then persists all three hosts before finish.
     */
    public static void saveNewH5HostUrl(DeveloperActivity developerActivity, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, developerActivity, changeQuickRedirect, false, "b01bed719b39eba467fa69513f9327a7", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, developerActivity, changeQuickRedirect, false, "b01bed719b39eba467fa69513f9327a7", new Class[]{View.class}, Void.TYPE);
            return;
        }
        DevConfig.knbNewHost = (String) developerActivity.newH5DefaultUrlSpinner.getSelectedItem();
        developerActivity.newH5CurrentUrlView.setText((String) developerActivity.newH5DefaultUrlSpinner.getSelectedItem());
        developerActivity.saveConfig();
        developerActivity.finish();
    }

    /**
     * Mirrors the checkbox into DevConfig.imageTokenTag. It does not touch the token value itself,
     * which only the scan result path stores.
     */
    public static void setImageTokenTag(DeveloperActivity developerActivity, CompoundButton compoundButton, boolean z) {
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "6b6c62041f34f440eb3a90c03c599d24", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "6b6c62041f34f440eb3a90c03c599d24", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        DevConfig.imageTokenTag = z;
        SpHelper.put(developerActivity, "phx_sp_env_config_file", "config_mt_image_token_tag", DevConfig.imageTokenTag);
    }

    /**
     * Same flow as openKnbPage but reads newKnbUrlInput. It uses the shared showTitleBar flag, so
     * either section's checkbox affects it.
     */
    public static void openKnbPageAgain(DeveloperActivity developerActivity, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, developerActivity, changeQuickRedirect, false, "70f7422d515ff7a8e5fc3022c4a758fb", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, developerActivity, changeQuickRedirect, false, "70f7422d515ff7a8e5fc3022c4a758fb", new Class[]{View.class}, Void.TYPE);
            return;
        }
        String obj = developerActivity.newKnbUrlInput.getText().toString();
        if (!TextUtils.isEmpty(obj)) {
            KNBWebViewActivity.start(developerActivity, obj, developerActivity.showTitleBar ? "0" : "1");
        }
    }

    /**
     * Mirrors the checkbox into DevConfig.requestWebp and persists it under config_request_webp.
     */
    public static void setRequestWebp(DeveloperActivity developerActivity, CompoundButton compoundButton, boolean z) {
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "6efd454fab11034c866af17e4751522c", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "6efd454fab11034c866af17e4751522c", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        DevConfig.requestWebp = z;
        SpHelper.put(developerActivity, "phx_sp_env_config_file", "config_request_webp", DevConfig.requestWebp);
    }

    /**
     * Hands the field's text to the system as an ACTION_VIEW intent, without an emptiness check
     * and without persisting anything.
     */
    public static void openApkUrl(DeveloperActivity developerActivity, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, developerActivity, changeQuickRedirect, false, "93d804761e146abc6a49a01ef1ddcd82", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, developerActivity, changeQuickRedirect, false, "93d804761e146abc6a49a01ef1ddcd82", new Class[]{View.class}, Void.TYPE);
            return;
        }
        Uri parse = Uri.parse(developerActivity.apkUrlInput.getText().toString());
        developerActivity.startActivity(new Intent("android.intent.action.VIEW", parse));
    }

    /**
     * Same pattern as the other boolean handlers: update the DevConfig field, then persist it so
     * the value survives a restart.
     */
    public static void setLogMge(DeveloperActivity developerActivity, CompoundButton compoundButton, boolean z) {
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "bc7777b0b7d3e6de96463aa63aef99d5", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "bc7777b0b7d3e6de96463aa63aef99d5", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        DevConfig.logMge = z;
        SpHelper.put(developerActivity, "phx_sp_env_config_file", "config_log_mge", DevConfig.logMge);
    }

    /**
     * Persists the horn debug flag under config_enable_horn_debug after updating DevConfig.
     */
    public static void setHornDebug(DeveloperActivity developerActivity, CompoundButton compoundButton, boolean z) {
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "a541e8f70b165584b66189e471a7ad17", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "a541e8f70b165584b66189e471a7ad17", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        DevConfig.hornDebug = z;
        SpHelper.put(developerActivity, "phx_sp_env_config_file", "config_enable_horn_debug", DevConfig.hornDebug);
    }

    /**
     * Persists the push environment flag under sp_dev_config_push_env after updating DevConfig.
     */
    public static void setPushEnv(DeveloperActivity developerActivity, CompoundButton compoundButton, boolean z) {
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "11881c4467c135dcd03f3d61414be079", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "11881c4467c135dcd03f3d61414be079", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        DevConfig.pushEnv = z;
        SpHelper.put(developerActivity, "phx_sp_env_config_file", "sp_dev_config_push_env", DevConfig.pushEnv);
    }

    /**
     * Persists the local-time flag under sp_dev_config_user_local_time after updating DevConfig.
     */
    public static void setUserLocalTime(DeveloperActivity developerActivity, CompoundButton compoundButton, boolean z) {
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "be4ce8f6960b6e95f7918e55d5a0348e", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "be4ce8f6960b6e95f7918e55d5a0348e", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        DevConfig.useLocalSystemTime = z;
        SpHelper.put(developerActivity, "phx_sp_env_config_file", "sp_dev_config_user_local_system_time", DevConfig.useLocalSystemTime);
    }

    /**
     * Persists the report flag under sp_dev_config_is_report_cat_info after updating DevConfig.
     */
    public static void setReportCatInfo(DeveloperActivity developerActivity, CompoundButton compoundButton, boolean z) {
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "81da7cabaa93f4e3e26df2dc1f9c36a4", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "81da7cabaa93f4e3e26df2dc1f9c36a4", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        DevConfig.reportCatInfo = z;
        SpHelper.put(developerActivity, "phx_sp_env_config_file", "sp_dev_config_is_report_cat_info", DevConfig.reportCatInfo);
    }

    /**
     * Unlike the other toggles, this one also changes network behaviour immediately, in addition
     * to storing the flag.
     */
    public static void setSharkAllHttp(DeveloperActivity developerActivity, CompoundButton compoundButton, boolean z) {
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "d1ae6a1e22ed06b7df3f9aea7ccba9bd", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "d1ae6a1e22ed06b7df3f9aea7ccba9bd", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        DevConfig.sharkAllHttp = z;
        // Checked passes 3 to TunnelSettings.setForceTunnel and unchecked passes 2; the flag is
        // persisted afterwards.
        if (z) {
            com.dianping.nvnetwork.TunnelSettings.setForceTunnel(3);
        } else {
            com.dianping.nvnetwork.TunnelSettings.setForceTunnel(2);
        }
        SpHelper.put(developerActivity, "phx_sp_env_config_file", "sp_dev_config_is_shark_all_http", DevConfig.sharkAllHttp);
    }

    /**
     * Persists the product-list debug flag under sp_dev_config_is_product_list_debug after
     * updating DevConfig.
     */
    public static void setProductListDebug(DeveloperActivity developerActivity, CompoundButton compoundButton, boolean z) {
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "8db4b9229b2486aa5adb9aa906a62cda", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "8db4b9229b2486aa5adb9aa906a62cda", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        DevConfig.productListDebug = z;
        SpHelper.put(developerActivity, "phx_sp_env_config_file", "sp_dev_config_is_product_list_debug", DevConfig.productListDebug);
    }

    /**
     * Changes only the in-memory showTitleBar field, which is not persisted, so it resets to true
     * on the next launch.
     */
    public static void setShowTitleBar(DeveloperActivity developerActivity, CompoundButton compoundButton, boolean z) {
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "a00eae5b129c70999ecd1b7eca2b127b", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "a00eae5b129c70999ecd1b7eca2b127b", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        developerActivity.showTitleBar = z;
    }

    /**
     * Writes the same field as setShowTitleBar, so the two title-bar checkboxes share one value.
     */
    public static void setNewShowTitleBar(DeveloperActivity developerActivity, CompoundButton compoundButton, boolean z) {
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "463e15b354af029648a0a5b78d9cf30d", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, developerActivity, changeQuickRedirect, false, "463e15b354af029648a0a5b78d9cf30d", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        developerActivity.showTitleBar = z;
    }

    /**
     * Routes a scanner result to the input that matches the request code onClick used: 200 host,
     * 300 APK, 400 and 800 KNB pages, 500 image token, 600, 700 and 900 swim lanes, 1000 trace,
     * 1100 MRN.
     */
    @Override // android.app.Activity
    public void onActivityResult(int i2, int i3, Intent intent) {
        String stringExtra;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i2), Integer.valueOf(i3), intent}, this, changeQuickRedirect, false, "b68553c0cd3ef2c487da699fe0e8ab7a", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i2), Integer.valueOf(i3), intent}, this, changeQuickRedirect, false, "b68553c0cd3ef2c487da699fe0e8ab7a", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // The super call runs first, for every request code, before this screen's routing.
        super.onActivityResult(i2, i3, intent);
        if (i2 == 300) {
            // Each branch needs RESULT_OK (-1), a non-null intent and a non-empty result_url. A
            // cancelled scan or missing extra leaves the field unchanged.
            if (i3 == -1 && intent != null && !TextUtils.isEmpty(stringExtra = intent.getStringExtra("result_url"))) {
                this.apkUrlInput.setText(stringExtra);
            }
        } else if (i2 == 200) {
            if (i3 == -1 && intent != null && !TextUtils.isEmpty(stringExtra = intent.getStringExtra("result_url"))) {
                this.devUrlInput.setText(stringExtra);
            }
        } else if (400 == i2) {
            if (i3 == -1 && intent != null && !TextUtils.isEmpty(stringExtra = intent.getStringExtra("result_url"))) {
                this.knbUrlInput.setText(stringExtra);
            }
        } else if (800 == i2) {
            if (i3 == -1 && intent != null && !TextUtils.isEmpty(stringExtra = intent.getStringExtra("result_url"))) {
                this.newKnbUrlInput.setText(stringExtra);
            }
        } else if (500 == i2) {
            // Request 500 is the only code that persists immediately: the token is shown, copied
            // into DevConfig.imageToken and stored without pressing any button.
            if (i3 == -1 && intent != null && !TextUtils.isEmpty(stringExtra = intent.getStringExtra("result_url"))) {
                this.imageTokenInput.setText(stringExtra);
                DevConfig.imageToken = stringExtra;
                SpHelper.put(this, "phx_sp_env_config_file", "dev_config_mt_image_token", DevConfig.imageToken);
            }
        } else if (600 == i2) {
            // Fills the API swim-lane field only; pressing btn_update_host_swimland is still
            // needed to save it.
            if (i3 == -1 && intent != null && !TextUtils.isEmpty(stringExtra = intent.getStringExtra("result_url"))) {
                ((EditText) findViewById(R.id.et_dev_url_swim)).setText(stringExtra);
            }
        } else if (700 == i2) {
            // Fills the first H5 swim-lane field; updateH5SwimLane saves and applies it later.
            if (i3 == -1 && intent != null && !TextUtils.isEmpty(stringExtra = intent.getStringExtra("result_url"))) {
                ((EditText) findViewById(R.id.et_h5_url_swim)).setText(stringExtra);
            }
        } else if (900 == i2) {
            // Fills the second H5 swim-lane field; updateNewH5SwimLane saves and applies it later.
            if (i3 == -1 && intent != null && !TextUtils.isEmpty(stringExtra = intent.getStringExtra("result_url"))) {
                ((EditText) findViewById(R.id.new_et_h5_url_swim)).setText(stringExtra);
            }
        } else if (1000 == i2) {
            // Fills the trace command field; executeTraceCommand runs it only when its button is
            // pressed.
            if (i3 == -1 && intent != null && !TextUtils.isEmpty(stringExtra = intent.getStringExtra("result_url"))) {
                ((EditText) findViewById(R.id.new_et_trace_command)).setText(stringExtra);
            }
        } else if (1100 == i2 && i3 == -1 && intent != null && !TextUtils.isEmpty(stringExtra = intent.getStringExtra("result_url"))) {
            ((EditText) findViewById(R.id.new_et_mrn_command)).setText(stringExtra);
        }
    }

    /**
     * Dispatches by view id. Scan icons start the scanner with the request code that
     * onActivityResult expects, buttons run their update or execute methods, and the info rows
     * copy their values.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // When the patch guard dispatches, the else-if chain skips every branch, which has the
        // same effect as an early return.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6571dcd52e61f2f9a2cb919684f80d27", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6571dcd52e61f2f9a2cb919684f80d27", new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.iv_scan_test_url) {
            // Request codes 200, 300, 400 and 800 use startForResult; the others use
            // startScanForResult with false. onActivityResult treats both the same way.
            ScanBarcodeActivity.startForResult(this, 200);
        } else if (view.getId() == R.id.iv_scan_apk_down) {
            ScanBarcodeActivity.startForResult(this, 300);
        } else if (view.getId() == R.id.iv_scan_knb_url) {
            ScanBarcodeActivity.startForResult(this, 400);
        } else if (view.getId() == R.id.new_iv_scan_knb_url) {
            ScanBarcodeActivity.startForResult(this, 800);
        } else if (view.getId() == R.id.iv_scan_token) {
            ScanBarcodeActivity.startScanForResult(this, 500, false);
        } else if (view.getId() == R.id.btn_update_host_swimland) {
            updateApiSwimLane();
        } else if (view.getId() == R.id.btn_update_h5_host_swimland) {
            updateH5SwimLane();
        } else if (view.getId() == R.id.iv_scan_api_host_swim_lane) {
            ScanBarcodeActivity.startScanForResult(this, 600, false);
        } else if (view.getId() == R.id.iv_scan_h5_swim_lane) {
            ScanBarcodeActivity.startScanForResult(this, 700, false);
        } else if (view.getId() == R.id.new_iv_scan_h5_swim_lane) {
            ScanBarcodeActivity.startScanForResult(this, 900, false);
        } else if (view.getId() == R.id.new_btn_update_h5_host_swimland) {
            updateNewH5SwimLane();
        } else if (view.getId() == R.id.new_iv_scan_trace_command) {
            ScanBarcodeActivity.startScanForResult(this, 1000, false);
        } else if (view.getId() == R.id.btn_execute_trace_command) {
            executeTraceCommand();
        } else if (view.getId() == R.id.new_iv_scan_mrn_command) {
            ScanBarcodeActivity.startScanForResult(this, 1100, false);
        } else if (view.getId() == R.id.btn_execute_mrn_command) {
            executeMrnCommand();
        } else if (view.getId() == R.id.tv_uuid) {
            // Copies the raw value, without the "UUID:" label shown on screen.
            copyToClipboard(AppInfo.uuid);
        } else if (view.getId() == R.id.tv_pushtoken) {
            copyToClipboard(AppInfo.pushToken);
        } else if (view.getId() == R.id.tv_mthash) {
            // Looks the value up again with the same call as initUUID instead of reading the
            // displayed text.
            copyToClipboard(com.meituan.android.common.channel.a.a(this, "mthash"));
        } else if (view.getId() == R.id.tv_build_info) {
            copyToClipboard(com.meituan.android.common.channel.a.a(this, "mtbuildtime"));
        }
    }

    /**
     * Stores whatever is in the API swim-lane field, including an empty string, and closes the
     * screen. Unlike the H5 versions, it calls no apply step.
     */
    private void updateApiSwimLane() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc7c3e12e0e17835bc9b3b1046f96bfe", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc7c3e12e0e17835bc9b3b1046f96bfe", new Class[0], Void.TYPE);
            return;
        }
        // Reads the field at click time, so a scanned value counts only if it arrived before the
        // button was pressed.
        DevConfig.hostSwimLane = ((EditText) findViewById(R.id.et_dev_url_swim)).getText().toString();
        SpHelper.put(this, "phx_sp_env_config_file", "sp_dev_config_host_swim_lane", DevConfig.hostSwimLane);
        finish();
    }

    /**
     * Stores the first H5 swim lane and then calls DevConfig.applyH5SwimLane before closing.
     */
    private void updateH5SwimLane() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b87edbe4acbec566532fd80ad9012fbf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b87edbe4acbec566532fd80ad9012fbf", new Class[0], Void.TYPE);
            return;
        }
        DevConfig.h5SwimLane = ((EditText) findViewById(R.id.et_h5_url_swim)).getText().toString();
        SpHelper.put(this, "phx_sp_env_config_file", "sp_dev_config_h5_swim_lane", DevConfig.h5SwimLane);
        // Runs after SpHelper.put, so the apply step sees the new DevConfig.h5SwimLane value
        // already set.
        DevConfig.applyH5SwimLane(this);
        finish();
    }

    /**
     * Same as updateH5SwimLane for the second H5 host, using newH5SwimLane and applyNewH5SwimLane
     * with true.
     */
    private void updateNewH5SwimLane() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13817641b0348c764e7f4c7c0e16cf10", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13817641b0348c764e7f4c7c0e16cf10", new Class[0], Void.TYPE);
            return;
        }
        DevConfig.newH5SwimLane = ((EditText) findViewById(R.id.new_et_h5_url_swim)).getText().toString();
        SpHelper.put(this, "phx_sp_env_config_file", "sp_dev_config_new_h5_swim_lane", DevConfig.newH5SwimLane);
        DevConfig.applyNewH5SwimLane(this, true);
        finish();
    }

    /**
     * Passes the trace field's text to the holmes call and shows "执行成功" when it returns true,
     * otherwise "执行失败".
     */
    private void executeTraceCommand() {
        ToastUtil.show(this, com.meituan.android.common.holmes.c.a(this, ((EditText) findViewById(R.id.new_et_trace_command)).getText().toString()) ? "执行成功" : "执行失败");
    }

    /**
     * Builds a link from the MRN field, or falls back to the fixed default link when the field is
     * empty, and opens it with ACTION_VIEW.
     */
    private void executeMrnCommand() {
        // Used unchanged when the command field is empty.
        String str = "iaphx://iaphx.example/mrn?mrn_biz=zhenguo&mrn_entry=mrn-zhenguo-landlord&mrn_component=zhenguo-landlord";
        String obj = ((EditText) findViewById(R.id.new_et_mrn_command)).getText().toString();
        if (!TextUtils.isEmpty(obj)) {
            // keep only the query part of the scanned link
            if (obj.contains("?")) {
                obj = "iaphx://iaphx.example/mrn" + obj.substring(obj.indexOf('?'));
            }
            str = obj;
        }
        // Logs the final link at verbose level before launching, so the rewritten value can be
        // checked in logcat.
        Log.v("xxx", str);
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
    }

    /**
     * Copies str to the system clipboard and reports the outcome with a toast.
     */
    private void copyToClipboard(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "f4a96cdea53ee42938a1f665852b523d", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "f4a96cdea53ee42938a1f665852b523d", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE, so this is the system
        // ClipboardManager.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService("clipboard");
        // A missing clipboard service or a null or empty value both show the failure toast, and
        // nothing is copied.
        if (clipboardManager == null || TextUtils.isEmpty(str)) {
            ToastUtil.show(this, "复制失败，Kill app后重试~");
            return;
        }
        // Copies the text as a plain-text clip labelled "device", replacing the previous primary
        // clip.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("device", str));
        ToastUtil.show(this, "复制成功！");
    }
}
