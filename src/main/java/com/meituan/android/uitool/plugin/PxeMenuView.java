/*
 * A floating overlay window that either shows a small icon or a bar of tool functions, and turns
 * taps into deep-link launches and listener callbacks. show() adds the view to the WindowManager
 * using lazily built layout params, and dismiss() removes it. Touches on the icon or the bar drag
 * the window, and when the finger lifts the window snaps to the nearer side edge. Each menu item
 * calls openFunction, which starts an activity with a functionType query parameter and records the
 * active type in currentFunction. The bar buttons keep their state as an Integer tag on each view,
 * so that getMarkViewStatus can read it back later.
 */
package com.meituan.android.uitool.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meituan.android.uitool.UiToolManager;
import com.meituan.android.uitool.base.EventReporter;
import com.meituan.android.uitool.biz.mark.PxeMarkActivity;
import com.meituan.android.uitool.biz.uitest.utils.DensityManager;
import com.meituan.android.uitool.biz.uitest.utils.UetoolConfig;
import com.meituan.android.uitool.library.ColorResources;
import com.meituan.android.uitool.library.R;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.plugin.model.TextSpan;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.ApplicationHolder;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.android.uitool.utils.MockState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主控制窗口（悬浮）
 * <p>两种状态：悬浮图标，点击后展开为PXE Tool菜单条。
 */
public class PxeMenuView extends LinearLayout implements View.OnTouchListener, View.OnClickListener {
    /**
     * Holds DisplayUtils.getScreenHeight(). onTouch uses it as the upper bound for the window's y
     * offset.
     */
    public static final int screenWidth = DisplayUtils.getScreenHeight();
    /**
     * Holds DisplayUtils.getScreenWidth(). onTouch uses it as the upper bound for x, and it sets
     * the midpoint for the edge snap.
     */
    public static final int screenHeight = DisplayUtils.getScreenWidth();

    public FrameLayout menuContainer;
    public SeekBar seekBar;
    public ImageView deleteView, pxeIcon, iconToCloseView;
    public View openBarContainer;
    public TextView showHideView, connectView, markView;
    public WindowManager windowManager;
    /**
     * Stays null until getWindowLayoutParams() builds it during show(). The null checks in onClick
     * depend on this.
     */
    public WindowManager.LayoutParams layoutParams;
    public boolean attachedToWindow;
    public List<TextSpan> menuItems;

    public LinearLayout menuItemContainer;
    /**
     * The one highlighted menu item view, or null. toggleSelection keeps at most one item
     * highlighted.
     */
    public View selectedView;
    public ItemClickListener itemClickListener;
    public PxeMarkActivity markActivity;

    public float touchDownX;
    public float touchDownY;
    public int touchSlop = 0;
    public float lastRawX;
    public float lastRawY;
    /**
     * The function type that was last opened. -1 means none. openFunction toggles it back to -1
     * when the same type is opened twice in a row.
     */
    public int currentFunction = -1;

    public PxeMenuView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LinearLayout.inflate(context, LayoutIdRes.pxe_menu_container, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.END);

        // Uses the application context rather than the view's context, so the window can be added
        // and removed no matter which activity is in front.
        windowManager = ((WindowManager) ApplicationHolder.getAppContext().getSystemService(Context.WINDOW_SERVICE));

        menuContainer = (FrameLayout) findViewById(ViewIdRes.menuContainer);
        // This is integer division, so the result is 0 only when height < width. For example,
        // 1080/1920 = 0 fixes the bar at 375dp, while 1920/1080 = 1 leaves the layout's own width.
        if (DisplayUtils.getScreenHeight() / DisplayUtils.getScreenWidth() < 1) {
            ViewGroup.LayoutParams layoutParams = menuContainer.getLayoutParams();
            layoutParams.width = DisplayUtils.dpToPx(375.0F);
            menuContainer.setLayoutParams(layoutParams);
        }
        seekBar = (SeekBar) findViewById(ViewIdRes.seekBar);
        deleteView = (ImageView) findViewById(ViewIdRes.menuDeleteView);
        openBarContainer = findViewById(ViewIdRes.openBarContainer);
        showHideView = (TextView) findViewById(ViewIdRes.showHideUIView);
        connectView = (TextView) findViewById(ViewIdRes.connectUIView);
        markView = (TextView) findViewById(ViewIdRes.markUIView);
        menuItemContainer = (LinearLayout) findViewById(ViewIdRes.menuItemContainer);
        pxeIcon = (ImageView)findViewById(ViewIdRes.pxeIconView);
        iconToCloseView = (ImageView)findViewById(ViewIdRes.iconToCloseView);

        menuItems = createMenuItems();
        // Builds one view per TextSpan. Between every neighbouring pair it puts a zero-width
        // spacer with weight 1, so six items get five spacers and are spread evenly across the
        // bar.
        for (int i = 0; i < menuItems.size(); i++) {
            final TextSpan item = menuItems.get(i);
            final View itemView = createItemView(item);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            menuItemContainer.addView(itemView);
            if (i != menuItems.size() - 1) {
                View view = new View(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                menuItemContainer.addView(view, layoutParams);
            }
        }

        // Starting state: the mark button is enabled, the show/hide button is gone, the connect
        // button is enabled and the seek bar is hidden.
        setMarkViewStatus(1);
        setShowHideViewStatus(3);
        setConnectUIViewStatus(1);
        seekBar.setVisibility(INVISIBLE);
        // The bar and the icon share the touch listener, so either one can drag the window.
        menuContainer.setOnTouchListener(this);
        deleteView.setOnClickListener(this);
        showHideView.setOnClickListener(this);
        connectView.setOnClickListener(this);
        markView.setOnClickListener(this);
        pxeIcon.setOnClickListener(this);
        pxeIcon.setOnTouchListener(this);
        iconToCloseView.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int warpValue, boolean fromUser) {
                if (itemClickListener != null) {
                    itemClickListener.onProgressChanged(warpValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Tints the item's text and icon with the theme colour when highlight is true and white
     * otherwise. A null view is ignored, so this can be passed an empty selection.
     */
    public final void setItemHighlight(boolean highlight, View view) {
        if (view == null) {
            return;
        }
        TextView textView = (TextView) view.findViewById(ViewIdRes.textView);
        ImageView iconView = (ImageView) view.findViewById(ViewIdRes.iconView);

        int color = highlight ? getResources().getColor(ColorResources.pxe_theme_color)
                : getResources().getColor(ColorResources.pxe_white);
        textView.setTextColor(color);
        iconView.setColorFilter(color);
    }

    public void clearSelection() {
        setItemHighlight(false, selectedView);
        selectedView = null;
    }

    /**
     * Removes the view only if the framework reports it as attached. Any exception from the
     * WindowManager is logged rather than thrown.
     */
    public void dismiss() {
        try {
            if (isAttached()) {
                if (windowManager != null) {
                    windowManager.removeView(this);
                    attachedToWindow = false;
                }
            }
        } catch (Exception e) {
            Log.e("FoodUEMenu", "dismiss", e);
        }
    }

    /**
     * Inflates one menu item. The icon comes from the span's end offset and the title from its
     * text. A click goes to handleMenuItemClick along with this view, so that the view can be
     * highlighted.
     */
    public final View createItemView(final TextSpan item) {
        View itemView = LayoutInflater.from(getContext()).inflate(LayoutIdRes.pxe_menu_item_view, null);
        ImageView iconView = (ImageView) itemView.findViewById(ViewIdRes.iconView);
        TextView titleView = (TextView) itemView.findViewById(ViewIdRes.textView);
        iconView.setImageResource(item.getEndOffset());
        titleView.setText(item.getTitle());

        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleMenuItemClick(item, itemView);
            }
        });
        return itemView;
    }

    /**
     * Each span's start offset is the functionType that openFunction sends, from 0 to 5, and its
     * end offset is the drawable id for the icon. Type 7 has no entry here.
     */
    public final List<TextSpan> createMenuItems() {
        List<TextSpan> items = new ArrayList<>();
        items.add(new TextSpan("", 0, R.drawable.pxe_menu_measure));
        items.add(new TextSpan("", 1, R.drawable.pxe_menu_position));
        items.add(new TextSpan("", 2, R.drawable.pxe_menu_attr));
        items.add(new TextSpan("", 3, R.drawable.pxe_menu_mock));
        items.add(new TextSpan("", 4, R.drawable.pxe_menu_color));
        items.add(new TextSpan("", 5, R.drawable.pxe_menu_uitool));

        return items;
    }

    /**
     * Built once and cached in the field, so every later drag or resize changes the same instance
     * that was passed to addView.
     */
    public final WindowManager.LayoutParams getWindowLayoutParams() {
        if (layoutParams == null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            PxeMenuView.this.layoutParams = layoutParams;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 修改windowType
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // 8.0以下
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            } else {
                // 8.0+
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            // Not focusable, so key input and the soft keyboard stay with the app window
            // underneath the overlay.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // With BOTTOM gravity, y is measured upward from the bottom edge. This is why onTouch
            // adds lastRawY - rawY.
            layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
            return layoutParams;
        }
        return layoutParams;
    }

    /**
     * Returns without doing anything if there is no current activity. The item is highlighted or
     * un-highlighted only when openFunction accepts the launch. After that, the seek bar is reset
     * to 10, the mark button is enabled again, and the listener gets code 5.
     */
    public final void handleMenuItemClick(TextSpan item, View view) {
        final Activity activity = ActivityUtils.getCurrentActivity();
        if (activity == null) {
            return;
        }
        if (openFunction(item.getStartOffset(), activity)) {
            toggleSelection(view);
        }
        seekBar.setProgress(10);
        setMarkViewStatus(1);
        dispatchItemClick(5);
    }

    /**
     * Returns the listener's answer, or false when no listener is set. The delete button uses this
     * result to choose its path.
     */
    public final boolean dispatchItemClick(int type) {
        if (itemClickListener != null) {
            return itemClickListener.onItemClick(type);
        }
        return false;
    }

    /**
     * Closes what the tool has open (the mark page, the chosen function) before it stops.
     */
    public void shutdown() {
        // resetMenu runs first so that an open mark page is finished before the active function
        // and the highlight are cleared.
        resetMenu();
        clearCurrentFunction();
        clearSelection();
    }

    /**
     * Restores the density before removing the window, but only when the tool is enabled, to match
     * the install step in show().
     */
    public void dismissAndStopTest() {
        if (UiToolManager.isEnabled()) {
            DensityManager.restoreDensity();
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // The icon expands into the full bar, and the window becomes full width. Before show(),
        // layoutParams is null and only the visibility changes.
        if (v.getId() == ViewIdRes.pxeIconView) {
            pxeIcon.setVisibility(GONE);
            openBarContainer.setVisibility(VISIBLE);
            if(layoutParams != null){
                layoutParams.width = LayoutParams.MATCH_PARENT;
                windowManager.updateViewLayout(PxeMenuView.this, layoutParams);
            }

            EventReporter.reportClick("");
        } else if (v.getId() == ViewIdRes.menuDeleteView) {
            // 用户决定达到目的，结束Pxe流程和悬浮窗返回组件
            if (dispatchItemClick(6)) {
                resumeFunction();
            } else {
                if (ActivityUtils.getLastActivity() != null) {
                    openFunction(7, ActivityUtils.getLastActivity());
                } else {
                    UiToolManager.stop();
                }
            }
        } else if (v.getId() == ViewIdRes.showHideUIView) {
            dispatchItemClick(2);
            reportStatus(1, "");
        } else if (v.getId() == ViewIdRes.connectUIView) {
            resumeFunction();
            openMarkPage();
            reportStatus(1, "");
        }  else if (v.getId() == ViewIdRes.markUIView) {
            reportStatus(1, "");
            resumeFunction();
            // 判断是否是调试模式
            if (!MockState.isDebugMode()) {
                openMarkPage();
            } else {
                dispatchItemClick(3);
            }
        } else if (v.getId() == ViewIdRes.iconToCloseView) {
            // Collapses back to the icon and shrinks the window to wrap content, so the rest of
            // the screen is no longer covered.
            pxeIcon.setVisibility(VISIBLE);
            openBarContainer.setVisibility(GONE);
            if(layoutParams != null){
                layoutParams.width = LayoutParams.WRAP_CONTENT;
                windowManager.updateViewLayout(PxeMenuView.this, layoutParams);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        // Returning true on ACTION_DOWN takes the whole gesture, so the icon's normal click never
        // fires. A tap has to be detected here by hand.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = e.getRawX();
                touchDownY = e.getRawY();

                lastRawX = touchDownX;
                lastRawY = touchDownY;
                break;

            // This assumes show() has already created layoutParams. Example: a move 30px right and
            // 50px up changes x from 100 to 130 and y from 200 to 250, then both are clamped so
            // the container stays on screen.
            case MotionEvent.ACTION_MOVE:
                layoutParams.x += e.getRawX() - lastRawX;
                layoutParams.x = Math.min(Math.max(0, layoutParams.x), screenHeight - menuContainer.getWidth());
                layoutParams.y += lastRawY - e.getRawY();
                layoutParams.y = Math.min(Math.max(0, layoutParams.y), screenWidth - menuContainer.getHeight());
                windowManager.updateViewLayout(PxeMenuView.this, layoutParams);

                lastRawX = e.getRawX();
                lastRawY = e.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                // Counts as a tap only if the finger stays within touchSlop on both axes between
                // down and up. Anything larger is treated as a drag.
                if (view == pxeIcon && Math.abs(e.getRawX() - touchDownX) < touchSlop &&
                        Math.abs(e.getRawY() - touchDownY) < touchSlop) {
                    pxeIcon.performClick();
                } else {
                    // 贴边效果
                    if (layoutParams.x + (menuContainer.getWidth() / 2) < screenHeight / 2) {
                        layoutParams.x = 0;
                    } else {
                        layoutParams.x = screenHeight - menuContainer.getWidth();
                    }
                    windowManager.updateViewLayout(PxeMenuView.this, layoutParams);
                }
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * 菜单重置到初始状态
     */
    public void resetMenu() {
        // Finishes the registered mark page before restoring the buttons to their initial states.
        // The seek bar is set to GONE here, while setSeekBarVisible only ever uses INVISIBLE.
        if (markActivity != null) {
            markActivity.finish();
        }
        setMarkViewStatus(1);
        setShowHideViewStatus(3);
        setConnectUIViewStatus(1);
        seekBar.setVisibility(View.GONE);
    }

    /**
     * Sends currentFunction again to the last activity, unless no function is active or the active
     * type is the close type 7. openFunction toggles its state, so sending the same type also sets
     * currentFunction back to -1.
     */
    public void resumeFunction() {
        Activity activity = ActivityUtils.getLastActivity();
        if (currentFunction != -1 && currentFunction != 7 && activity != null) {
            openFunction(currentFunction, activity);
        }
    }

    /**
     * Besides changing the colour, this also turns clicks on or off, so a disabled button ignores
     * taps.
     */
    public void setTextEnabled(TextView textView, boolean enable){
        if(enable){
            textView.setTextColor(getResources().getColor(ColorResources.pxe_white));
        }else {
            textView.setTextColor(getResources().getColor(ColorResources.pxe_trans_white));
        }
        textView.setClickable(enable);
    }

    /**
     * Installs the density override only when the tool is enabled, and turns the mock switch off
     * on every fresh attach. If addView throws, the flag is left false.
     */
    public void show() {
        try {
            if (!isAttached()) {
                if (UiToolManager.isEnabled()) {
                    DensityManager.install();
                }
                UetoolConfig.setMockSwitchOn(false);
                windowManager.addView(this, getWindowLayoutParams());
                attachedToWindow = true;
            }
        } catch (Exception e) {
            Log.e("FoodUEMenu", "failed add to window", e);
            attachedToWindow = false;
        }
    }

    /**
     * Only statuses 0 and 1 change how the button looks. Any value is stored as its tag.
     */
    public void setConnectUIViewStatus(int status){
        if(status == 0){
            setTextEnabled(connectView, false);
        }else if(status == 1){
            setTextEnabled(connectView, true);
        }
        connectView.setTag(status);
    }

    /**
     * Status 2 switches to the theme background but leaves the enabled state as it was. The tag is
     * read back by getMarkViewStatus.
     */
    public void setMarkViewStatus(int status) {
        if (status == 0) {
            markView.setBackgroundResource(R.drawable.pxe_btn_white_bg);
            setTextEnabled(markView, false);
            markView.setText("");
        } else if (status == 1) {
            markView.setBackgroundResource(R.drawable.pxe_btn_white_bg);
            setTextEnabled(markView, true);
            markView.setText("");
        } else if (status == 2) {
            markView.setBackgroundResource(R.drawable.pxe_btn_theme_bg);
            markView.setText("");
        }
        markView.setTag(status);
    }

    public void setSeekBarVisible(boolean visible) {
        if (visible) {
            seekBar.setVisibility(View.VISIBLE);
        } else {
            seekBar.setVisibility(View.INVISIBLE);
        }
    }

    public void setShowHideUIViewClickable(boolean clickable){
        showHideView.setClickable(clickable);
        setTextEnabled(showHideView, clickable);
    }

    /**
     * Statuses 1 and 2 also show or hide the seek bar. Status 3 removes the button from the layout
     * without touching the seek bar.
     */
    public void setShowHideViewStatus(int status) {
        if (status == 0) {
            showHideView.setVisibility(View.VISIBLE);
            setTextEnabled(showHideView, false);
            showHideView.setText("");
        } else if (status == 1) {
            showHideView.setVisibility(View.VISIBLE);
            setTextEnabled(showHideView, true);
            showHideView.setText("");
            seekBar.setVisibility(VISIBLE);
        } else if (status == 2) {
            showHideView.setVisibility(View.VISIBLE);
            setTextEnabled(showHideView, true);
            showHideView.setText("");
            seekBar.setVisibility(INVISIBLE);
        } else if (status == 3) {
            showHideView.setVisibility(View.GONE);
        }

        showHideView.setTag(status);
    }

    public void setVisible(boolean visible) {
        if (visible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public final boolean openFunction(int type, Activity activity) {
        // 特色需求，重置后判断是否成功，失败则阻断执行
        if(type == 3 && markActivity != null) {
            resetMenu();
            if(markActivity.hasUnsavedMarks()) {
                return false;
            }
        }

        // Only the functionType parameter changes between calls. setPackage makes sure the intent
        // resolves inside this app, and the zero animations make the switch happen instantly.
        Uri.Builder builder = Uri.parse("demoapp://www.app.example/food/pxe").buildUpon();
        builder.appendQueryParameter("functionType", type + "");
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(ApplicationHolder.getAppContext().getPackageName());
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);

        // If the same type is opened twice, it counts as switching that function off.
        if (currentFunction == type) {
            currentFunction = -1;
        } else {
            currentFunction = type;
        }

        // 除了关闭功能，其他功能都统计
        if(type != 7) {
            String title = "";
            for (TextSpan item : menuItems) {
                if (item.getStartOffset() == type) {
                    title = item.getTitle();
                    break;
                }
            }
            reportStatus(currentFunction != -1 ? 1 : 0, title);
        }

        return true;
    }

    public final void reportStatus(int status, String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("title", title);
        EventReporter.reportClickWithLabel("", map);
    }

    /**
     * A registered listener takes over as code 1. Otherwise the mark deep link is started from the
     * current activity, and nothing happens if there is none.
     */
    public final void openMarkPage(){
        if(itemClickListener != null){
            itemClickListener.onItemClick(1);
        } else {
            final Activity activity = ActivityUtils.getCurrentActivity();
            if (activity == null) {
                return;
            }
            Uri.Builder builder = Uri.parse("demoapp://www.app.example/food/pxemark").buildUpon();
            Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
            intent.setPackage(ApplicationHolder.getAppContext().getPackageName());
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Tapping the selected view again clears it. Tapping another view moves the single highlight
     * onto that view.
     */
    public final void toggleSelection(View view) {
        if (selectedView == view) {
            selectedView = null;
            setItemHighlight(false, view);
        } else {
            setItemHighlight(false, selectedView);
            selectedView = view;
            setItemHighlight(true, view);
        }
    }

    public int getMarkViewStatus() {
        // The cast depends on the setMarkViewStatus call in the constructor having stored an
        // Integer tag.
        return (Integer) markView.getTag();
    }

    /**
     * Asks the framework rather than reading the attachedToWindow field, so it stays correct even
     * if the field was never updated.
     */
    public final boolean isAttached() {
        return isAttachedToWindow();
    }

    public void clearCurrentFunction() {
        currentFunction = -1;
    }

    /**
     * Registers the open mark page so that resetMenu and openFunction can finish it or check it
     * for unsaved marks.
     */
    public void setCurrentPxeMarkActivity(PxeMarkActivity activity) {
        this.markActivity = activity;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSeekBarProgress(int progress) {
        seekBar.setProgress(progress);
    }

    /**
     * Tells the listener about a close request using code 4.
     */
    public void notifyCloseRequest(){
        dispatchItemClick(4);
    }

    /**
     * pxe菜单的点击事件
     */
    public static interface ItemClickListener {
        boolean onItemClick(int position);
        void onProgressChanged(int warpValue);
    }
}
