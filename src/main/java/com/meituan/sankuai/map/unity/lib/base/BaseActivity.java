/*
 * Base screen for the map pages. During onCreate it keeps itself as the context and styles the
 * status bar. It also measures the display, generates a page key for the "ditu" statistics
 * channel, and finally calls the subclass's parsingIntent. Its own LifecycleRegistry is moved by
 * hand from the activity callbacks and returned as the lifecycle. Each setContentView overload
 * calls the subclass's initView afterwards unless shouldAutoInvokeInitView is false. The remaining
 * helpers cover dialogs, click and view records that share pageInfoKey, uploadParams and mCid, the
 * soft keyboard, runtime permissions and switches read from ConfigManager. Most methods open with
 * a PatchProxy guard: when isSupport is true, accessDispatch handles the call and the rest of the
 * body is skipped.
 */
package com.meituan.sankuai.map.unity.lib.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.ColorRes2;
import com.meituan.sankuai.map.unity.lib.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses supply parsingIntent, called at the end of onCreate, and initView, called after
 * content is set.
 */
public abstract class BaseActivity extends AppCompatActivity implements LifecycleOwner {
    /**
     * patch flag
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bundle given to onCreate, kept so the setContentView overloads can forward it to initView;
     * null on a first launch.
     */
    public Bundle savedInstanceState;
    /**
     * Set to this activity in onCreate; the ConfigManager switches below pass it, so they need
     * onCreate to have run.
     */
    public Context mContext;
    /**
     * Generated once in onCreate by AppUtil and used as the page key for every click and view
     * record.
     */
    public String pageInfoKey;
    /**
     * Not assigned in this class; passed as it stands, possibly null, to both statistics writes.
     */
    public String mCid;
    /**
     * Pixel size of the default display, read once in onCreate; 0 until then and not refreshed
     * afterwards.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Extra parameters sent with each click and view record; the same map instance is passed every
     * time, so entries put into it stay in later records.
     */
    public HashMap<String, Object> uploadParams;
    /**
     * When true, each setContentView overload runs initView right after the content is set;
     * setContentViewWithDataBinding clears it for a moment so that it can make the call itself.
     */
    public boolean shouldAutoInvokeInitView;
    public String mMapSource;

    /**
     * Sets the defaults: screen size 0 until onCreate measures it, an empty uploadParams map, an
     * empty map source and automatic initView turned on.
     */
    public BaseActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6652205)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6652205);
            return;
        }
        screenWidth = 0;
        screenHeight = 0;
        uploadParams = new HashMap<>();
        mMapSource = "";
        shouldAutoInvokeInitView = true;
    }

    /**
     * Tracks this activity for lifecycle observers; its state is set by hand in onCreate, onStart,
     * onResume and onDestroy.
     */
    public LifecycleRegistry mLifecycleRegistry;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1352649)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1352649);
            return;
        }

        // The registry is created and marked CREATED before super.onCreate, so getLifecycle is
        // already non-null while super.onCreate runs.
        mLifecycleRegistry = new LifecycleRegistry(this);
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);

        super.onCreate(savedInstanceState);
        mContext = this;
        this.savedInstanceState = savedInstanceState;
        // Status bar styling runs for every subclass before the display is measured.
        setTitleBarStyle(ContextCompat.getColor(this, ColorRes2.transparent));
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The key exists before parsingIntent runs, and it is registered with "ditu" as this
        // page's default channel name.
        pageInfoKey = AppUtil.generatePageInfoKey(this);
        Statistics.setDefaultChannelName(pageInfoKey, "ditu");
        // Runs last, after mContext, the screen size and pageInfoKey have been set.
        parsingIntent();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15011855)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15011855);
            return;
        }
        super.onStart();
        mLifecycleRegistry.markState(Lifecycle.State.STARTED);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1472544)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1472544);
            return;
        }
        // Stop and pause leave the registry untouched, so after a stop it still reports RESUMED
        // until onStart or onDestroy marks it again.
        super.onStop();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12867242)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12867242);
            return;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 225844)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 225844);
            return;
        }
        super.onResume();
        mLifecycleRegistry.markState(Lifecycle.State.RESUMED);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9311680)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9311680);
            return;
        }
        super.onDestroy();
        // DESTROYED is marked only after super.onDestroy has returned.
        mLifecycleRegistry.markState(Lifecycle.State.DESTROYED);
    }

    @Override
    public Lifecycle getLifecycle() {
        // Null if called before onCreate has created the registry.
        return mLifecycleRegistry;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 7036614)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 7036614);
        }
        // The toolbar home item triggers onBackPressed; the event is still handed to super and
        // super's result is returned.
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 设置状态栏
     */
    public void setTitleBarStyle(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 9709568)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 9709568);
            return;
        }

        // Sets the status bar mode through StatusBarUtils, then lets the layout extend under the
        // status bar with stable insets.
        StatusBarUtils.setStatusBarMode(this, true);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, ColorRes2.color_01222222));
        // Reads back the visibility and overwrites it with 9216 whenever it differs, so the body
        // always ends with 9216 in place of the flags set two lines above.
        int systemUiVisibility = decorView.getSystemUiVisibility();
        if (systemUiVisibility != 9216) {
            decorView.setSystemUiVisibility(9216);
        }
    }

    /**
     * Called after content is set, with the Bundle saved in onCreate.
     */
    public abstract void initView(@Nullable Bundle savedInstanceState);

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (PatchProxy.isSupport(new Object[]{view, params}, this, changeQuickRedirect, 11119552)) {
            PatchProxy.accessDispatch(new Object[]{view, params}, this, changeQuickRedirect, 11119552);
            return;
        }
        super.setContentView(view, params);
        // initView runs after super.setContentView, so the new views already exist when it looks
        // them up; the other two overloads follow the same order.
        if (shouldAutoInvokeInitView) {
            initView(savedInstanceState);
        }
    }

    @Override
    public void setContentView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 6202700)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 6202700);
            return;
        }

        super.setContentView(view);
        if (shouldAutoInvokeInitView) {
            initView(savedInstanceState);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (PatchProxy.isSupport(new Object[]{layoutResID}, this, changeQuickRedirect, 12722382)) {
            PatchProxy.accessDispatch(new Object[]{layoutResID}, this, changeQuickRedirect, 12722382);
            return;
        }

        super.setContentView(layoutResID);
        if (shouldAutoInvokeInitView) {
            initView(savedInstanceState);
        }
    }

    /**
     * Makes initView run exactly once: automatic invocation is off while setContentView runs, then
     * initView is called directly and the flag is set back to true.
     */
    public void setContentViewWithDataBinding(@NonNull final Activity activity, final int layoutResID) {
        if (PatchProxy.isSupport(new Object[]{activity, layoutResID}, this, changeQuickRedirect, 2964754)) {
            PatchProxy.accessDispatch(new Object[]{activity, layoutResID}, this, changeQuickRedirect, 2964754);
            return;
        }
        shouldAutoInvokeInitView = false;
        setContentView(layoutResID);
        initView(savedInstanceState);
        shouldAutoInvokeInitView = true;
    }

    /**
     * Builds a one-button dialog and shows it at once; the confirm button calls confirmListener.
     */
    public void showAlertDialog(String title, String msg, String confirm, DialogInterface.OnClickListener confirmListener) {
        if (PatchProxy.isSupport(new Object[]{title, msg, confirm, confirmListener}, this, changeQuickRedirect, 3957100)) {
            PatchProxy.accessDispatch(new Object[]{title, msg, confirm, confirmListener}, this, changeQuickRedirect, 3957100);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(confirm, confirmListener)
                .show();
    }

    /**
     * Two-button variant, with separate listeners for the negative and positive buttons.
     */
    public void showAlertDialog(String title, String msg, String negative, DialogInterface.OnClickListener negativeListener, String positive, DialogInterface.OnClickListener positiveListener) {
        if (PatchProxy.isSupport(new Object[]{title, msg, negative, negativeListener, positive, positiveListener}, this, changeQuickRedirect, 1873299)) {
            PatchProxy.accessDispatch(new Object[]{title, msg, negative, negativeListener, positive, positiveListener}, this, changeQuickRedirect, 1873299);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(negative, negativeListener)
                .setPositiveButton(positive, positiveListener)
                .show();
    }

    /**
     * Called at the end of onCreate, after the screen size and page key are ready.
     */
    public abstract void parsingIntent();

    /**
     * Writes a click record on the "ditu" channel with the page key, the given element id, the
     * shared uploadParams and mCid.
     */
    public void addBackStatistics(String id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 13744091)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 13744091);
            return;
        }
        Statistics.getChannel("ditu").writeModelClick(pageInfoKey, id, uploadParams, mCid);
    }

    /**
     * Same inputs as addBackStatistics, but written as a view record instead of a click.
     */
    public void addBackDisplayStatistics(String id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 13835192)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 13835192);
            return;
        }
        Statistics.getChannel("ditu").writeModelView(pageInfoKey, id, uploadParams, mCid);
    }

    // edittext 获取焦点弹键盘
    public void showKeyBoard(EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, this, changeQuickRedirect, 4762906)) {
            PatchProxy.accessDispatch(new Object[]{editText}, this, changeQuickRedirect, 4762906);
            return;
        }
        // Uses a default delay of 300 ms.
        showKeyBoard(editText, 300);
    }

    // edittext 获取焦点弹键盘
    public void showKeyBoard(final EditText editText, long delay) {
        if (PatchProxy.isSupport(new Object[]{editText, new Long(delay)}, this, changeQuickRedirect, 15935781)) {
            PatchProxy.accessDispatch(new Object[]{editText, new Long(delay)}, this, changeQuickRedirect, 15935781);
            return;
        }
        // Posted on the EditText, so focus and the keyboard request run later on the UI thread
        // after delay milliseconds; SHOW_IMPLICIT asks for the keyboard without forcing it.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();//设置获取焦点
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//显示输入框
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, delay);
    }

    public void removeKeyBoard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14195280)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14195280);
            return;
        }

        //获取当前EditText所在窗口的输入法管理器
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //获取当前具有焦点的View
        View view = getCurrentFocus();
        // Does nothing when no view has focus; otherwise it hides the keyboard for that view's
        // window and then clears its focus.
        if (view != null) {
            //隐藏输入法并取出焦点
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

    //权限判断方法，主要用于一些会动态请求的获取权限的方法调用
    public void requestPermission(String[] permissions, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{permissions, new Integer(requestCode)}, this, changeQuickRedirect, 6288315)) {
            PatchProxy.accessDispatch(new Object[]{permissions, new Integer(requestCode)}, this, changeQuickRedirect, 6288315);
            return;
        }
        // Only the permissions returned by getDeniedPermissions are requested; if that list is
        // empty, no request is made and no result callback follows.
        String[] deniedPermissions = getDeniedPermissions(permissions);
        if (deniedPermissions != null && deniedPermissions.length > 0) {
            ActivityCompat.requestPermissions(this, deniedPermissions, requestCode);
        }
    }

    public boolean checkPermission(String[] permissions) {
        if (PatchProxy.isSupport(new Object[]{permissions}, this, changeQuickRedirect, 1207400)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{permissions}, this, changeQuickRedirect, 1207400);
        }
        // Before Android 6.0 permissions are granted at install, so this returns true without
        // checking; an empty array also gives true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            for (String validatePermission : permissions) {
                int permissionState = ContextCompat.checkSelfPermission(this, validatePermission);
                if (permissionState != 0) { //没有获权限
                    return false;
                }
            }
        }
        return true;
    }

    public String[] getDeniedPermissions(String[] permissions) {
        if (PatchProxy.isSupport(new Object[]{permissions}, this, changeQuickRedirect, 14209109)) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{permissions}, this, changeQuickRedirect, 14209109);
        }
        List<String> deniedList = new ArrayList<>();
        // A permission is listed when it is not granted, or when it is granted but
        // shouldShowRequestPermissionRationale returns true; the result may be empty but is never
        // null.
        for (String validatePermission : permissions) {
            int permissionState = ContextCompat.checkSelfPermission(this, validatePermission);
            if (permissionState != PackageManager.PERMISSION_GRANTED) { //没有获权限
                deniedList.add(validatePermission);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, validatePermission)) { //上次被拒绝
                deniedList.add(validatePermission);
            }
        }
        return deniedList.toArray(new String[0]);
    }

    /**
     * True only when every entry is PERMISSION_GRANTED; an empty array gives true.
     */
    public boolean verifyPermissions(int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{grantResults}, this, changeQuickRedirect, 13366449)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{grantResults}, this, changeQuickRedirect, 13366449);
        }

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each of these switches reads ConfigManager's on/off data for mContext at call time, so
     * values changed there show up on the next call.
     */
    public boolean isShowLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13522071)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13522071);
        }
        return ConfigManager.INSTANCE.getOnOffData(mContext).getShow_user_loc();
    }

    public boolean isShowSelectPoint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4035646)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4035646);
        }
        return ConfigManager.INSTANCE.getOnOffData(mContext).getShow_map_sel();
    }

    public boolean isShowHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12375049)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12375049);
        }
        return ConfigManager.INSTANCE.getOnOffData(mContext).getShow_history_record();
    }

    public boolean isCrossRoute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14233270)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14233270);
        }
        return ConfigManager.INSTANCE.getOnOffData(mContext).getCross_town();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 7306531)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 7306531);
        }
        // On a finger down outside the focused view, the keyboard is hidden and focus is cleared
        // before the event is dispatched.
        if (ev != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            // With no focused view the keyboard is still dismissed; only a touch inside the
            // focused view leaves it open.
            if (focus == null || !isTouchInView(focus, ev)) {
                removeKeyBoard();
            }
        }
        // The event always goes on to normal dispatch; hiding the keyboard does not consume it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hit test in screen coordinates: the view's top-left corner from getLocationOnScreen plus its
     * size form a half-open box, compared with the raw touch point. Example: a view at (100, 200)
     * sized 300 by 50 contains x in [100, 400) and y in [200, 250).
     */
    private boolean isTouchInView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }
}
