/*
 * Debug screen that sends one check-update request to the address shown on screen and lists the
 * returned bundles as indented JSON that can be narrowed by name. onCreate binds the views, and a
 * tap on the force button calls requestUpdateInfo, which sends the request on an IO thread and
 * handles the reply on the main thread. A successful reply becomes a list of BundleEntry trees
 * stored in the bundles field. showFilteredBundles filters that list, serializes it with Gson and
 * pretty-prints it through formatJson. Each edit of the search box filters the same stored list
 * again, so searching never sends a request, while a failed request clears the list and hides the
 * search box.
 */
package com.meituan.android.mrn.debug;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.meituan.android.mrn.R;
import com.meituan.android.mrn.config.CallFactoryProvider;
import com.meituan.android.mrn.config.MRNConfig;
import com.meituan.android.mrn.config.MRNConfigHolder;
import com.meituan.android.mrn.config.MRNConfigStorage;
import com.meituan.android.mrn.update.IMRNCheckUpdate;
import com.meituan.android.mrn.update.MRNCheckUpdateRequest;
import com.meituan.android.mrn.update.MRNCheckUpdateResponse;
import com.meituan.android.mrn.update.UpdateConfigManager;
import com.meituan.android.mrn.utils.GsonConverterProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 远程包管理调试页面：展示远程请求地址，并拉取、筛选包更新信息
 */
public class MRNDevUpdateConfigActivity extends AppCompatActivity {
    /**
     * Passed to every PatchProxy.isSupport check in this class; when a check succeeds,
     * accessDispatch handles the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private TextView remoteAddressView;

    private EditText searchEdit;
    /**
     * Latest parsed reply, one entry per top-level bundle; null before any successful reply and
     * after a failed one, which showFilteredBundles checks before drawing anything.
     */
    private List<BundleEntry> bundles;

    private View hostLayout;

    private TextView forceButton;

    /**
     * Holds either the formatted bundle JSON or the failure text written by the request observer.
     */
    private TextView bundleListText;

    public MRNDevUpdateConfigActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9885718b1d5475724d0247f3bd3aeffb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9885718b1d5475724d0247f3bd3aeffb", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns one tab per nesting level; zero or a negative count gives an empty string because
     * the loop never runs.
     */
    private String indent(int number) {
        if (PatchProxy.isSupport(new Object[]{new Integer(number)}, this, patchRedirect, false, "748f658592b809a095bc126ca3e8f9a8", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(number)}, this, patchRedirect, false, "748f658592b809a095bc126ca3e8f9a8", new Class[]{Integer.TYPE}, String.class);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number; i++) {
            sb.append('\t');
        }
        return sb.toString();
    }

    /**
     * Pretty-prints JSON one character at a time with a running depth counter: braces and
     * non-empty brackets open a new tab-indented line, commas break the line at the current depth,
     * and colons get a trailing space. Example: {"a":[1,2]} becomes "{", then "a": [ indented
     * once, then 1, and 2 indented twice, then ] indented once and } at depth zero.
     */
    private String formatJson(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, patchRedirect, false, "78acb538700c5e17eef60bcfff4d45ac", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{json}, this, patchRedirect, false, "78acb538700c5e17eef60bcfff4d45ac", new Class[]{String.class}, String.class);
        }
        // Null or empty input returns an empty string rather than being scanned.
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        final int length = json.length();
        int number = 0;
        // key holds the current character and last the previous one, so a closing bracket can tell
        // whether it directly follows its opening bracket.
        char key = 0;

        // Iterate through each character, trying to prettify it.
        for (int i = 0; i < length; i++) {
            // Grab the next character.
            char last = key;
            key = json.charAt(i);

            if (key == '{') {
                number++;
                sb.append(key).append("\n");
                sb.append(indent(number));
            } else if (key == '}') {
                // Depth is lowered before indenting, so the closing brace lines up with the line
                // that holds its opening brace.
                number--;
                sb.append("\n");
                sb.append(indent(number));
                sb.append(key);
            } else if (key == ',') {
                sb.append(key).append("\n");
                sb.append(indent(number));
            } else if (key == ':') {
                sb.append(key).append(" ");
            } else if (key == '[') {
                number++;

                // Looks one character ahead so an empty array "[]" stays on one line; depth still
                // rises here and falls at the matching ']', so the counter stays balanced.
                if (json.charAt(i + 1) == ']') {
                    sb.append(key);
                } else {
                    sb.append(key).append("\n");
                    sb.append(indent(number));
                }
            } else if (key == ']') {
                number--;

                // Pairs with the look-ahead above: a ']' right after '[' is appended with no line
                // break, otherwise it drops to a new line at the reduced depth.
                if (last == '[') {
                    sb.append(key);
                } else {
                    sb.append("\n").append(indent(number)).append(key);
                }
            } else {
                sb.append(key);
            }
        }

        return sb.toString();
    }

    /**
     * Sets up the up arrow, layout and title, then binds the views and wires the force button to
     * requestUpdateInfo and the search box to showFilteredBundles.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "645954893e50278b141209fc51049db0", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "645954893e50278b141209fc51049db0", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.mrn_common_update_config);
        setTitle("远程包管理");
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "68bc1260f64a6c95074f5bc5545d713b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "68bc1260f64a6c95074f5bc5545d713b", new Class[0], Void.TYPE);
            return;
        }
        hostLayout = findViewById(R.id.ll_host);

        remoteAddressView = (TextView) findViewById(R.id.tv_remote_address);
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "20283f8e09293ee52e38ebdb2ae3a23c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "20283f8e09293ee52e38ebdb2ae3a23c", new Class[0], Void.TYPE);
        } else {
            // requestUpdateInfo reads its base URL back from this view, so the text shown here is
            // exactly what gets requested.
            remoteAddressView.setText(UpdateConfigManager.getInstance().getRemoteAddress());
        }

        forceButton = (TextView) findViewById(R.id.mrn_dev_force_btn);

        searchEdit = (EditText) findViewById(R.id.search_bundle_edit);

        bundleListText = (TextView) findViewById(R.id.bundle_list_text);
        forceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUpdateInfo(MRNDevUpdateConfigActivity.this);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit and filters the bundles already stored; no network request is
            // made.
            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, "be3c38cefe5ca718ec8c52a2b3a75765", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, "be3c38cefe5ca718ec8c52a2b3a75765", new Class[]{Editable.class}, Void.TYPE);
                    return;
                }
                showFilteredBundles(MRNDevUpdateConfigActivity.this, s.toString());
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog, builds a Retrofit client for the on-screen address
     * and sends one check-update request. The observer receives the reply on the main thread,
     * rebuilds the bundles list or writes a failure text, and closes the dialog after a delay.
     */
    public static void requestUpdateInfo(final MRNDevUpdateConfigActivity activity) {
        if (PatchProxy.isSupport(new Object[0], activity, patchRedirect, false, "7c450fb8728f57d956bb339c351690d0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], activity, patchRedirect, false, "7c450fb8728f57d956bb339c351690d0", new Class[0], Void.TYPE);
            return;
        }

        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("正在拉取包信息，后台已开启静默下载，请稍候……");
        dialog.setCancelable(false);
        dialog.show();

        final MRNConfig localConfig = MRNConfigHolder.getConfig();
        final String remoteAddressStr = activity.remoteAddressView.getText().toString();
        // With no address there is nothing to request, so the dialog closes at once and a toast is
        // shown instead.
        if (TextUtils.isEmpty(remoteAddressStr)) {
            dialog.dismiss();
            Toast.makeText(activity, "未定义请求地址，请确认后重试", Toast.LENGTH_SHORT).show();
        } else {
            // A new client is built on each tap, so an address change applies to the next request;
            // the Rx call adapter makes the service return an Observable, and the Gson converter
            // parses the reply body.
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(remoteAddressStr)
                    .callFactory(CallFactoryProvider.createCallFactory(activity))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterProvider.create())
                    .build();

            final IMRNCheckUpdate checkUpdate = retrofit.create(IMRNCheckUpdate.class);
            // A null version name or user id is sent as an empty string, the platform is fixed to
            // "Android", and the last argument is left null.
            final MRNCheckUpdateRequest updateRequest =
                    new MRNCheckUpdateRequest(
                            "Android",
                            localConfig.getAppName(),
                            String.valueOf(localConfig.getVersionCode()),
                            localConfig.getVersionName() == null ? "" : localConfig.getVersionName(),
                            localConfig.getUuid(),
                            localConfig.getUserId() == null ? "" : localConfig.getUserId(),
                            null);

            // A stored interval of zero or less is raised to 1, so the request always carries a
            // positive interval.
            long interval = MRNConfigStorage.getInstance(activity).getUpdateInterval();
            if (interval <= 0) {
                interval = 1L;
            }
            // Collects failure text; one builder is created per request and shared by onError and
            // onNext.
            final StringBuilder builder = new StringBuilder();

            // The request runs on the IO scheduler while every observer callback runs on the main
            // thread, which the callbacks need because they touch views and the dialog.
            checkUpdate.checkUpdate(interval, "", updateRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MRNCheckUpdateResponse>() {
                        /**
                         * 显示ProgressMessage，并延迟关闭对话框
                         *
                         * @param msg
                         */
                        private void showProgressMessage(final String msg) {
                            // A null or empty msg keeps the current dialog text. If the dialog is
                            // showing, it closes 1500 ms later through a Handler bound to the main
                            // thread, where this callback runs.
                            if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "6e7a6378e88b76dd628ad2ea1b1fbdbd", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "6e7a6378e88b76dd628ad2ea1b1fbdbd", new Class[]{String.class}, Void.TYPE);
                                return;
                            }
                            if (!TextUtils.isEmpty(msg)) {
                                dialog.setMessage(msg);
                            }
                            if (dialog != null && dialog.isShowing()) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d7c93878443dfe3be2316599e3a59bc5", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d7c93878443dfe3be2316599e3a59bc5", new Class[0], Void.TYPE);
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                }, 1500L);
                            }
                        }

                        @Override
                        public final void onCompleted() {
                            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f76694770d30869352ebf194bfe6e9bf", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f76694770d30869352ebf194bfe6e9bf", new Class[0], Void.TYPE);
                                return;
                            }
                            // On normal completion the dialog closes after the delay with its text
                            // unchanged; onCompleted comes after onNext, so the list is already
                            // drawn.
                            showProgressMessage(null);
                        }

                        @Override
                        public final void onError(Throwable throwable) {
                            if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, "68f1d68a73c38c10b71d196ae59872e2", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, "68f1d68a73c38c10b71d196ae59872e2", new Class[]{Throwable.class}, Void.TYPE);
                                return;
                            }
                            // Puts the error message in the list area, hides the search box and
                            // clears the stored bundles, so later searches leave this text in
                            // place.
                            builder.append("请求失败").append("\n");
                            builder.append(throwable.getMessage());
                            getBundleListText(activity).setText(builder.toString());
                            getSearchEdit(activity).setVisibility(View.GONE);
                            setBundles(activity, null);
                            showProgressMessage("请求失败，请重试");
                        }

                        @Override
                        public final void onNext(MRNCheckUpdateResponse response) {
                            MRNCheckUpdateResponse jsonObject = response;
                            if (PatchProxy.isSupport(new Object[]{jsonObject}, this, patchRedirect, false, "41992d46fc514dadad70c70f15cfff43", 4611686018427387904L, new Class[]{MRNCheckUpdateResponse.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{jsonObject}, this, patchRedirect, false, "41992d46fc514dadad70c70f15cfff43", new Class[]{MRNCheckUpdateResponse.class}, Void.TYPE);
                                return;
                            }
                            // Only a non-null reply with code 0 and a non-null body and bundle
                            // list counts as success; anything else takes the failure branch
                            // below.
                            if (jsonObject != null && jsonObject.code == 0 && jsonObject.body != null && jsonObject.body.bundles != null) {
                                getSearchEdit(activity).setVisibility(View.VISIBLE);
                                List<com.meituan.android.mrn.update.Bundle> bundles = jsonObject.body.bundles;
                                // One list object is reused across requests: it is created on the
                                // first success and then cleared, so entries from an earlier reply
                                // are not kept.
                                if (getBundles(activity) == null) {
                                    setBundles(activity, new ArrayList<BundleEntry>());
                                }
                                getBundles(activity).clear();
                                if (bundles != null) {
                                    for (com.meituan.android.mrn.update.Bundle bundleObj : bundles) {
                                        BundleEntry parent =
                                                new BundleEntry(bundleObj.bundleName, bundleObj.bundleVersion);
                                        // Each bundle's meta entries become its children, one
                                        // level deep; children stays null when meta is absent or
                                        // empty, and Gson then leaves that key out of the JSON.
                                        if (bundleObj.meta != null && bundleObj.meta.size() > 0) {
                                            parent.children = new ArrayList<>();
                                            for (com.meituan.android.mrn.update.Bundle child : bundleObj.meta) {
                                                parent.children.add(new BundleEntry(child.bundleName, child.bundleVersion));
                                            }
                                        }
                                        getBundles(activity).add(parent);
                                    }
                                }
                                // A null search term shows every bundle; text already typed in the
                                // search box is not applied again here.
                                showFilteredBundles(activity, null);
                            } else {
                                // The dialog is not closed in this branch; onCompleted closes it.
                                builder.append("请求失败").append("\n");
                                getBundleListText(activity).setText(builder.toString());
                                getSearchEdit(activity).setVisibility(View.GONE);
                                setBundles(activity, null);
                            }
                        }
                    });
        }
    }

    /**
     * Draws the bundles that match searchTerm as formatted JSON under a header line. With no
     * stored bundles it returns early, so the current text, such as a failure message, stays on
     * screen.
     */
    public static void showFilteredBundles(MRNDevUpdateConfigActivity activity, String searchTerm) {
        if (PatchProxy.isSupport(new Object[]{searchTerm}, activity, patchRedirect, false, "afba0bec09103b0f45fb42a4c1a5543a", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchTerm}, activity, patchRedirect, false, "afba0bec09103b0f45fb42a4c1a5543a", new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (activity.bundles == null || activity.bundles.size() <= 0) {
            return;
        }
        List<BundleEntry> filteredBundles = getFilteredBundles(activity, searchTerm);
        // Gson turns each BundleEntry into an object with bundleName, bundleVersion and, when set,
        // a nested children array.
        String jsonStr = new Gson().toJson(filteredBundles);
        final String jsonText = "请稍候，正在更新的包信息如下：\n" + activity.formatJson(jsonStr);
        activity.bundleListText.setText(jsonText);
    }

    /**
     * These static accessors let the anonymous observer and listeners read and write the
     * activity's private fields through the activity reference they hold.
     */
    public static List getBundles(MRNDevUpdateConfigActivity activity) {
        return activity.bundles;
    }

    public static TextView getBundleListText(MRNDevUpdateConfigActivity activity) {
        return activity.bundleListText;
    }

    public static EditText getSearchEdit(MRNDevUpdateConfigActivity activity) {
        return activity.searchEdit;
    }

    /**
     * Returns the list it stored so the call can be used inline; passing null clears the stored
     * bundles.
     */
    public static List setBundles(MRNDevUpdateConfigActivity activity, List list) {
        activity.bundles = list;
        return list;
    }

    /**
     * The action bar's up arrow finishes this screen; other items fall through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "808ab873a2f7cd59fce90341cae2e989", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "808ab873a2f7cd59fce90341cae2e989", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 获取符合名称的Bundle列表
     *
     * @param activity
     * @param searchTerm
     * @return searchTerm为空时，返回全量bundles
     */
    private static List<BundleEntry> getFilteredBundles(MRNDevUpdateConfigActivity activity, String searchTerm) {
        if (PatchProxy.isSupport(new Object[]{searchTerm}, activity, patchRedirect, false, "621628141a71f61780395a910141a872", 4611686018427387904L, new Class[]{String.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{searchTerm}, activity, patchRedirect, false, "621628141a71f61780395a910141a872", new Class[]{String.class}, List.class);
        }
        // Returns null when nothing is stored; showFilteredBundles checks the same condition first
        // and never reaches this case.
        if (activity.bundles == null || activity.bundles.size() <= 0) {
            return null;
        }
        // An empty term returns the stored list itself, not a copy.
        if (TextUtils.isEmpty(searchTerm)) {
            return activity.bundles;
        } else {
            List<BundleEntry> filtered = new ArrayList<>();
            for (BundleEntry entry : activity.bundles) {
                // Matching is a case-sensitive substring test on top-level names only; a matching
                // parent is kept with all its children, and child names are not searched. For
                // example, "home" keeps "app-home" but not "Home".
                if (entry.bundleName.contains(searchTerm)) {
                    filtered.add(entry);
                }
            }
            return filtered;
        }
    }

    /**
     * One bundle's name and version, with optional nested entries taken from its meta list; the
     * field names become the JSON keys shown on screen.
     */
    static final class BundleEntry {
        public String bundleName;

        public String bundleVersion;
        public List<BundleEntry> children;

        public BundleEntry(String name, String version) {
            this.bundleName = name;
            this.bundleVersion = version;
        }
    }
}
