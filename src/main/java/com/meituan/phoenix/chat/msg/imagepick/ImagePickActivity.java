/*
 * Hosts the image picker: it builds a custom title bar, reads the selection limit from the
 * launching intent, puts a BucketListFragment in the rl_img_bucket container and an
 * ImageGridFragment in the content container. The bucket container acts as an overlay whose
 * visibility is driven by the title bar's right button, by touches outside it, and by the back
 * key. Whenever the overlay is shown the title bar's back button is hidden, and the other way
 * round. currentBucketId records which grid is loaded so showBucketList does not stack a second
 * grid. Leaving by the back button or the back key ends the activity with RESULT_CANCELED.
 */
package com.meituan.phoenix.chat.msg.imagepick;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.meituan.phoenix.R;
import com.meituan.phoenix.chat.msg.activity.BaseActivity;
import com.meituan.phoenix.chat.msg.titlebar.TitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 图片选择Activity，入口类
 */
public class ImagePickActivity extends BaseActivity {
    /**
     * Read by every PatchProxy.isSupport guard in this class; as the guards are written, when
     * isSupport returns true the method body is skipped and accessDispatch runs in its place.
     */
    public static ChangeQuickRedirect patchRedirect;

    private TitleBar titleBar;

    /**
     * Passed to each new ImageGridFragment; read from the "limit" extra in onCreate, defaulting to
     * 1 when the extra is absent.
     */
    int imageLimit;// 图片最大选中数
    /**
     * Null until showBucketList first runs; it then holds the "percent_image_bucket_id" marker, so
     * later calls only hide the overlay instead of adding another grid.
     */
    public String currentBucketId = null;// 当前文件夹ID

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 28821, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 28821, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);

        // titleBar must be assigned before setTitle and setBackButtonVisible run, since both
        // return silently while it is null; its two hooks bracket setContentView in this order.
        this.titleBar = new TitleBar(this);
        titleBar.beforeSetContentView();
        setContentView(R.layout.chat_activity_fragment_frame);
        titleBar.afterSetContentView();

        titleBar.setRightText(R.string.pick_image_galleries);
        // The back button cancels and finishes; the right button toggles the bucket overlay.
        titleBar.backClickListener = view -> onBackButtonClick(view);
        titleBar.rightClickListener = view -> onGalleriesClick(view);
        setTitle(R.string.pick_image_recent_images);

        imageLimit = getIntent().getIntExtra("limit", 1);

        // On recreation the FragmentManager restores the bucket fragment itself, so it is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.rl_img_bucket, new BucketListFragment()).commit();
        }
        // Despite its name, this hides the overlay and loads the image grid into the content area.
        showBucketList();
    }

    /**
     * 处理点击空白时关闭popWidow
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, patchRedirect, false, 28822, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, patchRedirect, false, 28822, new Class[]{MotionEvent.class}, Boolean.TYPE);
        }
        // The overlay's bounds come from getLeft/getTop/getRight/getBottom, which are relative to
        // its parent, while getRawX/getRawY are screen coordinates.
        View popWindow = this
                .findViewById(R.id.rl_img_bucket);
        View content = this.findViewById(R.id.content);
        int screenHeight = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        Rect rect = new Rect(popWindow.getLeft(), popWindow.getTop(),
                popWindow.getRight(), popWindow.getBottom());
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        int contentHeight = content.getHeight();
        // Shifts y by the screen area above the content view. Example: screen height 1920, content
        // height 1600, raw y 500 gives y = 500 - 320 = 180, which is then tested against the
        // overlay's rectangle.
        y = y - (screenHeight - contentHeight);
        // A touch outside a visible overlay closes it, restores the back button and returns false
        // without calling super, so the touch is not passed to any child view.
        if ((!rect.contains(x, y))
                && findViewById(R.id.rl_img_bucket).getVisibility() == View.VISIBLE) {
            findViewById(R.id.rl_img_bucket).setVisibility(View.GONE);
            setBackButtonVisible(true);
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    // 当点击系统返回键时关闭popWindow或者结束当前Activity
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28823, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28823, new Class[0], Void.TYPE);
            return;
        }
        // The back key first closes an open overlay; only with the overlay hidden does it cancel
        // and finish.
        if(findViewById(R.id.rl_img_bucket).getVisibility() == View.VISIBLE){
            findViewById(R.id.rl_img_bucket).setVisibility(View.GONE);
            return;
        }
        cancelAndFinish();
    }

    // 显示或隐藏图片文件夹列表
    private void toggleBucketList() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28824, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28824, new Class[0], Void.TYPE);
            return;
        }
        // Only VISIBLE counts as open, so both the INVISIBLE state set by showBucketList and the
        // GONE state set here open the overlay on the next toggle.
        if (findViewById(R.id.rl_img_bucket).getVisibility() == View.VISIBLE) {
            findViewById(R.id.rl_img_bucket).setVisibility(View.GONE);
            setBackButtonVisible(true);
        } else {
            findViewById(R.id.rl_img_bucket).setVisibility(View.VISIBLE);
            setBackButtonVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28825, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28825, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
    }

    /**
     * 是否显示返回键
     */
    public final void setBackButtonVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 28826, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 28826, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Returns silently before onCreate has built the title bar.
        if (this.titleBar == null) return;
        if (visible) {
            this.titleBar.showBackButton();
        } else {
            this.titleBar.hideBackButton();
        }
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitle(int id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, patchRedirect, false, 28827, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, patchRedirect, false, 28827, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Titles go to the custom title bar; calls made while titleBar is null are dropped and are
        // not passed to the default window title.
        if (this.titleBar == null) return;
        this.titleBar.setTitle(id);
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitle(CharSequence title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, patchRedirect, false, 28828, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, patchRedirect, false, 28828, new Class[]{CharSequence.class}, Void.TYPE);
            return;
        }
        if (this.titleBar == null) return;
        this.titleBar.setTitle(title);
    }

    /**
     * 显示图片文件夹列表
     */
    public final void showBucketList() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28830, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28830, new Class[0], Void.TYPE);
        } else {
            // A grid is already loaded for the marker bucket, so this only hides the overlay and
            // brings back the back button.
            if (currentBucketId != null && currentBucketId.equals("percent_image_bucket_id")) {
                findViewById(R.id.rl_img_bucket).setVisibility(View.INVISIBLE);
                setBackButtonVisible(true);
            } else {
                // First call: record the marker, hide the overlay, and add a grid fragment
                // carrying the selection limit. addToBackStack records this replace on the
                // fragment back stack.
                currentBucketId = "percent_image_bucket_id";
                findViewById(R.id.rl_img_bucket).setVisibility(View.INVISIBLE);
                ImageGridFragment fragment = new ImageGridFragment();
                fragment.imageLimit = imageLimit;
                getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).addToBackStack((String) null).commit();
            }
        }
    }

    /**
     * 关闭
     */
    public final void cancelAndFinish() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28831, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28831, new Class[0], Void.TYPE);
        } else {
            // The result is set before finish so the caller receives RESULT_CANCELED.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    // 标题栏返回键点击
    private void onBackButtonClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 28834, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 28834, new Class[]{View.class}, Void.TYPE);
        } else {
            cancelAndFinish();
        }
    }

    // 标题栏文件夹按钮点击
    private void onGalleriesClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 28833, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 28833, new Class[]{View.class}, Void.TYPE);
        } else {
            toggleBucketList();
        }
    }

}
