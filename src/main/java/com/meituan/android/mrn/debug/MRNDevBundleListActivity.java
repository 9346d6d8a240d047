/*
 * Provides a debug screen that lists locally stored MRN bundles and lets a developer filter them
 * by name, lock a version, view its path, delete it, install one from a picked zip, or clear them
 * all. loadBundles fills allBundles from MRNBundleManager and copies it into shownBundles, the
 * very list BundleListAdapter displays. Every filter, lock or delete therefore changes
 * shownBundles in place and then calls notifyDataSetChanged. The add button starts a file chooser
 * with request code 1. onActivityResult turns the returned Uri into a path for installBundle,
 * which unzips into files/mrn/assets and registers the bundle with MRNBundleStore.
 */
package com.meituan.android.mrn.debug;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.debug.adapter.BundleListAdapter;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNBundleStore;
import com.meituan.android.mrn.utils.FileUtils;
import com.meituan.android.mrn.utils.ZipUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.ToastMessage;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MRNDevBundleListActivity extends AppCompatActivity {
    /**
     * Patch hook passed to every PatchProxy.isSupport call in this class. When isSupport returns
     * true, the call goes to PatchProxy.accessDispatch with the same arguments and the method's
     * own body is skipped; otherwise the normal body runs. Each anonymous class below declares its
     * own field of this name.
     */
    public static ChangeQuickRedirect quickRedirect;
    //动态权限相关
    private static String[] storagePermissions;
    /**
     * Request code for requestPermissions in onCreate, matched again in
     * onRequestPermissionsResult. It is set to 1, the same number the file chooser uses, but
     * permission results and activity results come back through separate callbacks.
     */
    private static int storagePermissionRequestCode;
    private ListView bundleList;
    /**
     * The ListView shows this view whenever the adapter has no items, for example after the clear
     * button empties shownBundles.
     */
    private View emptyView;
    private View addButton;
    /**
     * Text in this field is the filter keyword: each change re-runs filterBundles, and
     * installBundle applies it again after a successful install.
     */
    private EditText addEdit;
    private BundleListAdapter adapter;
    /**
     * Used by installBundle to cut a zip's base name down to its leading "rn_<a>_<b>_<version>"
     * part, where the version is digits and dots only.
     */
    private Pattern bundleNamePattern;

    /**
     * The complete list last loaded from MRNBundleManager; filterBundles always selects from this
     * list, never from shownBundles.
     */
    private List<MRNBundle> allBundles;
    /**
     * The subset matching the current keyword. It is the same object the adapter holds, so after
     * onCreate it must be cleared and refilled rather than reassigned; loadBundles and
     * filterBundles both do this.
     */
    private List<MRNBundle> shownBundles;
    /**
     * Attached to the adapter in onCreate. It is created in the constructor so that it exists
     * before the adapter is built.
     */
    public BundleListAdapter.OnBundleClickListener itemListener;

    static {
        // Sets the storage permission pair and request code unless a patch takes over the static
        // setup.
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "df913e9dcc62b9db79878d294d5b8d42", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "df913e9dcc62b9db79878d294d5b8d42", new Class[0], Void.TYPE);
        } else {
            storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            storagePermissionRequestCode = 1;
        }
    }

    public MRNDevBundleListActivity() {
        super();
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "58b2b1d9385640d6d0592d6d4efb6dbe", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "58b2b1d9385640d6d0592d6d4efb6dbe", new Class[0], Void.TYPE);
            return;
        }
        // Example: the base name "rn_a_b_1.0.2-copy" matches as "rn_a_b_1.0.2", because the
        // version part stops at the first character that is not a digit or dot.
        bundleNamePattern = Pattern.compile("^rn_.+_.+_[.0-9]+");
        allBundles = new ArrayList<>();
        shownBundles = new ArrayList<>();
        // Opens a three-item action dialog for the tapped bundle. The item order decides the
        // switch index: 0 toggles the lock, 1 shows the path, 2 deletes.
        itemListener = new BundleListAdapter.OnBundleClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onBundleClick(final MRNBundle bundle, View view) {
                if (PatchProxy.isSupport(new Object[]{bundle, view}, this, quickRedirect, false, "08379be522bce6953d3fa53b5bb1b0da", 4611686018427387904L, new Class[]{MRNBundle.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bundle, view}, this, quickRedirect, false, "08379be522bce6953d3fa53b5bb1b0da", new Class[]{MRNBundle.class, View.class}, Void.TYPE);
                } else {
                    // Captured when the dialog is built. Both the item labels and the delete guard
                    // in case 2 read this copy rather than bundle.locked at tap time.
                    final boolean locked = bundle.locked;
                    // The third label changes with the lock state, but the item stays tappable, so
                    // case 2 must still check the lock before deleting.
                    String[] items = {locked ? "解锁该版本包" : "锁定使用该版本包", "真实文件路径", locked ? "此包被锁定，无法删除" : "删除本地包"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(MRNDevBundleListActivity.this);
                    builder.setTitle(bundle.name + ":" + bundle.version);

                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect quickRedirect;

                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "2756495eec302f3f42a4e7d378c6eafc", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "2756495eec302f3f42a4e7d378c6eafc", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                return;
                            }
                            // which is the index into items, so 0 to 2 are the only values the
                            // three items produce.
                            switch (which) {
                                case 0:
                                    toggleLock(MRNDevBundleListActivity.this, bundle);
                                    break;

                                case 1:
                                    showRealPath(MRNDevBundleListActivity.this, bundle);
                                    break;

                                case 2:
                                    if (locked) {
                                        showMessage(MRNDevBundleListActivity.this, "此包被锁定，无法删除，请先解锁");
                                    } else {
                                        confirmDelete(MRNDevBundleListActivity.this, bundle);
                                    }
                                    break;

                                // Reached only if which falls outside the three item indexes.
                                default:
                                    showMessage(MRNDevBundleListActivity.this, "搞不懂你想要干嘛（switch走到default里了，是不是没写break）");
                                    break;
                            }
                        }
                    });

                    builder.show();
                }
            }
        };

    }

    /**
     * Resolves a chooser Uri to a filesystem path. A content Uri is queried for its "_data" column
     * and the first row is read; a file Uri returns its path part directly. Any other scheme, an
     * empty cursor or a caught Exception yields null.
     */
    private static String getRealPathFromUri(Context context, Uri contentUri) throws URISyntaxException {
        if (PatchProxy.isSupport(new Object[]{context, contentUri}, null, quickRedirect, true, "51a0a3316f7b809494b0a344abff0d55", 4611686018427387904L, new Class[]{Context.class, Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, contentUri}, null, quickRedirect, true, "51a0a3316f7b809494b0a344abff0d55", new Class[]{Context.class, Uri.class}, String.class);
        }
        String path = null;
        if ("content".equalsIgnoreCase(contentUri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
                // Throws if the provider has no "_data" column. A null cursor also throws at this
                // call. Both are Exceptions and end in the catch below, so the method returns
                // null.
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
                // Only the first row is read; if the cursor is empty, path stays null.
                if (cursor.moveToFirst()) {
                    path = cursor.getString(columnIndexOrThrow);
                }
                cursor.close();
            } catch (Exception ignored) {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable throwable) {
                if (cursor != null) {
                    cursor.close();
                }
                throw throwable;
            }
        } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
            return contentUri.getPath();
        }
        // installBundle treats a null path as empty and returns without changing anything.
        return path;
    }

    /**
     * Returns the live list, not a copy, so a caller that clears it also empties what the adapter
     * shows.
     */
    public static List getShownBundles(MRNDevBundleListActivity activity) {
        return activity.shownBundles;
    }

    /**
     * Does not notify the adapter. Callers either notify it themselves or call filterBundles,
     * which does. In onCreate this runs before the adapter exists, which is why shownBundles is
     * already filled when the adapter is built.
     */
    private void loadBundles() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ef1bb7ea0cf2668e9467a8cf7ffda95c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ef1bb7ea0cf2668e9467a8cf7ffda95c", new Class[0], Void.TYPE);
            return;
        }
        // allBundles is replaced by whatever list the manager returns, so later filtering reads
        // the new list.
        allBundles = MRNBundleManager.sharedInstance().getAllBundles();
        if (shownBundles == null) {
            shownBundles = new ArrayList<>();
        } else {
            shownBundles.clear();
        }
        // shownBundles now holds every bundle; the keyword in addEdit is not applied here.
        shownBundles.addAll(allBundles);
    }

    /**
     * Returns without any message in online bundle mode. Only main bundles can be locked; for
     * dependency bundles a toast explains that their versions come from the main bundle.
     */
    public static void toggleLock(MRNDevBundleListActivity activity, MRNBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, activity, quickRedirect, false, "383341852aeadef6cb4b6a54b8ef1bed", 4611686018427387904L, new Class[]{MRNBundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, activity, quickRedirect, false, "383341852aeadef6cb4b6a54b8ef1bed", new Class[]{MRNBundle.class}, Void.TYPE);
            return;
        }
        if (MrnDebugSettings.onlineBundleMode) {
            return;
        }
        // type 1 is a main bundle, anything else is a dependency
        if (bundle.bundleType == 1) {
            // Flips this bundle's lock, then unlocks every other shown bundle with the same name.
            // Example: with rn_x 1.0 locked, locking 2.0 leaves 2.0 locked and 1.0 unlocked. Only
            // bundles in the current filtered list are checked.
            bundle.locked = !bundle.locked;
            for (MRNBundle other : activity.shownBundles) {
                if (!other.equals(bundle) && other.name.equals(bundle.name) && other.locked) {
                    other.locked = false;
                }
            }
            // Redraws the rows so the new lock states show at once.
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.showToast("依赖包暂不支持版本锁定，一般主包会指定其依赖包的版本");
        }
    }

    /**
     * Rebuilds shownBundles from allBundles, keeping names that contain the keyword.
     * String.contains is case-sensitive, and an empty keyword matches every bundle. Example: "foo"
     * keeps rn_foo_x but drops rn_Foo_x.
     */
    public static void filterBundles(MRNDevBundleListActivity activity, String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, activity, quickRedirect, false, "69c504629753075c53e8cf8fea3f5de6", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, activity, quickRedirect, false, "69c504629753075c53e8cf8fea3f5de6", new Class[]{String.class}, Void.TYPE);
            return;
        }
        activity.shownBundles.clear();
        for (int i = 0; i < activity.allBundles.size(); i++) {
            MRNBundle bundle = activity.allBundles.get(i);
            if (bundle.name.contains(keyword)) {
                activity.shownBundles.add(bundle);
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * All in-activity messages go through the ToastMessage widget, except the install and clear
     * results, which use Toast.
     */
    private void showToast(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, quickRedirect, false, "ff1f6b86877ff8c58391ee06a1fef50e", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, quickRedirect, false, "ff1f6b86877ff8c58391ee06a1fef50e", new Class[]{String.class}, Void.TYPE);
        } else {
            new ToastMessage(this, msg, 0).show();
        }
    }

    /**
     * Static accessor so the anonymous listener classes can reach the private adapter field.
     */
    public static BundleListAdapter getAdapter(MRNDevBundleListActivity activity) {
        return activity.adapter;
    }

    /**
     * Shows bundle.path in a dialog with no buttons set; it is for reading only.
     */
    public static void showRealPath(MRNDevBundleListActivity activity, MRNBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, activity, quickRedirect, false, "3ec33f166daaf8d41e6bae36965872eb", 4611686018427387904L, new Class[]{MRNBundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, activity, quickRedirect, false, "3ec33f166daaf8d41e6bae36965872eb", new Class[]{MRNBundle.class}, Void.TYPE);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("真实路径");
        builder.setMessage(bundle.path);
        builder.show();
    }

    /**
     * Static wrapper so the dialog listener can call the private showToast.
     */
    public static void showMessage(MRNDevBundleListActivity activity, String msg) {
        activity.showToast(msg);
    }

    /**
     * Installs a bundle zip from an absolute path. An empty path or a file that does not exist
     * returns silently. A zip that fails to unzip after three attempts throws IOException.
     */
    private void installBundle(String bundlePath) throws IOException {
        if (PatchProxy.isSupport(new Object[]{bundlePath}, this, quickRedirect, false, "1258be737a4bdfb94026b36cfb1ac169", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundlePath}, this, quickRedirect, false, "1258be737a4bdfb94026b36cfb1ac169", new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (TextUtils.isEmpty(bundlePath)) {
            return;
        }
        final File zipFile = new File(bundlePath);
        if (zipFile.exists()) {
            // Removes every ".zip" occurrence, not only a trailing one, before the pattern trims
            // the name further.
            String bundleName = zipFile.getName().replace(".zip", "");
            try {
                // If the pattern does not match, bundleName keeps the stripped file name
                // unchanged. Any error from matching is swallowed for the same result.
                Matcher m = bundleNamePattern.matcher(bundleName);
                if (m.find() && !TextUtils.isEmpty(m.group())) {
                    bundleName = m.group();
                }
            } catch (Throwable e) {
                //ignore
            }

            // Bundles unpack under the app's internal files directory; the result of mkdirs is not
            // checked.
            final File outputDir = new File(getFilesDir(), "mrn/assets");
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            Log.d("BundlList", "bundleName:" + bundleName + " and zipFile:" + zipFile + " and outputDir:" + outputDir);
            boolean ret = false;
            // Stops at the first successful unzip, so the archive is extracted at most three
            // times.
            for (int i = 0; i < 3; ++i) {//retry -->3 times
                ret = ZipUtils.unzip(zipFile, outputDir);
                if (ret) {
                    break;
                }
            }

            if (!ret) {
                // onActivityResult catches this and shows its message in a toast.
                throw new IOException(String.format("unzip %s failed", bundlePath));
            }
            // Expects the archive to contain a top-level directory named exactly bundleName. If
            // MRNBundle.fromDir returns null for it, only a failure toast is shown.
            final File bundleDir = new File(outputDir, bundleName);
            final MRNBundle bundle = MRNBundle.fromDir(bundleDir);
            if (bundle != null) {
                // After the bundle is registered, the list is reloaded and the current keyword
                // applied again, so the new bundle appears only if it matches the filter.
                MRNBundleStore.getInstance().addBundle(bundle);
                Toast.makeText(this, "安装成功:" + bundleDir.getPath(), Toast.LENGTH_SHORT).show();
                loadBundles();
                filterBundles(this, addEdit.getText().toString());
            } else {
                Toast.makeText(this, "安装失败:", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Static wrapper so the delete-confirmation listener can call the private loadBundles.
     */
    public static void reloadBundles(MRNDevBundleListActivity activity) {
        activity.loadBundles();
    }

    /**
     * Online bundle mode and dependency bundles only get a toast. A main bundle gets a
     * confirmation dialog, and only its positive button deletes.
     */
    public static void confirmDelete(final MRNDevBundleListActivity activity, final MRNBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, activity, quickRedirect, false, "c3a2019a79eb6e0e3b6d27f5559b4431", 4611686018427387904L, new Class[]{MRNBundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, activity, quickRedirect, false, "c3a2019a79eb6e0e3b6d27f5559b4431", new Class[]{MRNBundle.class}, Void.TYPE);
            return;
        }
        if (MrnDebugSettings.onlineBundleMode) {
            activity.showToast("线上包不支持删除");
            return;
        }
        if (bundle.bundleType == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("确认删除");
            builder.setMessage(bundle.name + ":" + bundle.version);
            builder.setCancelable(true);
            // 添加取消
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "965dd94be73fcb06a67b33800e93dc6a", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "965dd94be73fcb06a67b33800e93dc6a", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // Order: remove from the store, delete the files, reload from the manager,
                    // refresh. The reload resets shownBundles to every bundle, so any keyword
                    // filter is not applied again here.
                    MRNBundleStore.getInstance().removeBundle(bundle);
                    deleteBundleFiles(activity, bundle);
                    reloadBundles(activity);
                    getAdapter(activity).notifyDataSetChanged();
                }
            });

            builder.show();
        } else {
            //依赖包不能删除
            activity.showToast("依赖包暂不支持删除");
        }
    }

    /**
     * Rebuilds the directory name as name_version under the store's bundle directory, for example
     * rn_a_b plus 1.0.2 gives rn_a_b_1.0.2; bundle.path is not used. Any exception is swallowed.
     */
    public static void deleteBundleFiles(MRNDevBundleListActivity activity, MRNBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, activity, quickRedirect, false, "4df1a8695fefbb7c12ceda79af64a82d", 4611686018427387904L, new Class[]{MRNBundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, activity, quickRedirect, false, "4df1a8695fefbb7c12ceda79af64a82d", new Class[]{MRNBundle.class}, Void.TYPE);
            return;
        }
        try {
            final File bundleDir = new File(MRNBundleStore.getInstance().getBundleDir(), String.format("%s_%s", bundle.name, bundle.version));
            if (bundleDir.exists()) {
                FileUtils.deleteRecursive(bundleDir);
            }
            // If the directory is still there after the recursive delete, one plain delete is
            // tried.
            if (bundleDir.exists()) {
                bundleDir.delete();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, "4301b7134935cc82782ae5cc11f35f59", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, "4301b7134935cc82782ae5cc11f35f59", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        //选择文件回调处理
        if (resultCode == this.RESULT_OK) {
            if (requestCode == 1) {
                Uri uri = data.getData();
                // Shows the raw Uri path first. Any exception from resolving or installing is
                // logged and shown in a toast instead of propagating.
                Toast.makeText(this, "文件路径：" + uri.getPath().toString(), Toast.LENGTH_SHORT).show();
                try {
                    installBundle(getRealPathFromUri(this, uri));
                } catch (Exception e) {
                    Log.e("MRNTest", e.getMessage(), e);
                    Toast.makeText(this, "安装异常:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "32ea9183b5fe1899f1efcfbebedd2534", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "32ea9183b5fe1899f1efcfbebedd2534", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.mrn_common_dev_bundle_list);
        setTitle("本地包管理");

        // Each of these two PatchProxy checks can replace one block: the initial load and the view
        // setup.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c3c63ae39312197b929f562d27ca8327", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c3c63ae39312197b929f562d27ca8327", new Class[0], Void.TYPE);
        } else {
            loadBundles();
        }
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "924406b5a11cb25343f8acb35e60115a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "924406b5a11cb25343f8acb35e60115a", new Class[0], Void.TYPE);
        } else {
            bundleList = (ListView) findViewById(R.id.mrn_bundle_list);
            emptyView = findViewById(R.id.mrn_bundle_empty);
            addEdit = (EditText) findViewById(R.id.mrn_bundle_add_edit);
            addButton = findViewById(R.id.mrn_bundle_add_btn);

            bundleList.setEmptyView(emptyView);
            // The adapter gets shownBundles itself, so later in-place changes show up after
            // notifyDataSetChanged.
            adapter = new BundleListAdapter(this, shownBundles);
            adapter.onBundleClickListener = itemListener;
            bundleList.setAdapter(adapter);

            // Every edit re-filters from allBundles, so deleting characters widens the list again.
            addEdit.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect quickRedirect;

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, quickRedirect, false, "e798a7ec17db3c8530d31b10502bfe31", 4611686018427387904L, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, quickRedirect, false, "e798a7ec17db3c8530d31b10502bfe31", new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    } else {
                        filterBundles(MRNDevBundleListActivity.this, s.toString());
                    }
                }

                public void afterTextChanged(Editable s) {
                }
            });
            addButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // On API levels above 21 the write permission is checked on each tap: if
                    // granted, the chooser opens; if denied, a toast asks for it. Lower levels
                    // open the chooser directly. Request code 1 is what onActivityResult checks.
                    if (Build.VERSION.SDK_INT > 21) {
                        if (ActivityCompat.checkSelfPermission(MRNDevBundleListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("*/*");
                            startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), 1);
                        } else if (ActivityCompat.checkSelfPermission(MRNDevBundleListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                            Toast.makeText(MRNDevBundleListActivity.this, "当前无SD卡文件读写权限，请开启", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), 1);
                    }
                }
            });

            // Clears every bundle from the store and empties the shown list, then asks for an app
            // restart.
            findViewById(R.id.mrn_bundle_clear).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "bd8424370deb3a8c324fd6257c436995", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "bd8424370deb3a8c324fd6257c436995", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    MRNBundleStore.getInstance().clearAllBundles();
                    MRNDevBundleListActivity.getShownBundles(MRNDevBundleListActivity.this).clear();
                    MRNDevBundleListActivity.getAdapter(MRNDevBundleListActivity.this).notifyDataSetChanged();
                    Toast.makeText(MRNDevBundleListActivity.this, "清包完成！请重启App!", Toast.LENGTH_SHORT).show();
                }
            });
        }

        // On API levels above 21, asks for both read and write storage permission when write is
        // not yet granted.
        if (Build.VERSION.SDK_INT > 21) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, storagePermissions, storagePermissionRequestCode);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, "2d4706643befa91ebae0cad6588b1cc3", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, "2d4706643befa91ebae0cad6588b1cc3", new Class[]{MenuItem.class}, Boolean.TYPE);
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, quickRedirect, false, "255deb6d4e3715a5b374710ade2f47a2", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, quickRedirect, false, "255deb6d4e3715a5b374710ade2f47a2", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == storagePermissionRequestCode) {
            for (int i = 0; i < permissions.length; i++) {
                Log.i("MainActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
            }
        }
    }
}
