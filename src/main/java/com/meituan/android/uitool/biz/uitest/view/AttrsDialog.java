/*
 * A floating attribute dialog lists the candidate views around a tapped point together with the
 * parameters of the chosen one, and lets the user drag it around or hand an item to an upload
 * callback. The callback must be set with setAttrCallback before the first show, because onCreate
 * finds the child lists and passes attrCallback to them only once. showAtRect calls show() first,
 * which runs onCreate on the first show, then sizes and places the window beside the clicked
 * view's rect, then fills both lists through showItems. The two upload buttons share clickedItem:
 * the first button records it and the second reuses it.
 */
package com.meituan.android.uitool.biz.uitest.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.uitool.biz.uitest.base.AttrDialogCallback;
import com.meituan.android.uitool.biz.uitest.base.ViewItem;
import com.meituan.android.uitool.biz.uitest.base.item.SelectableItem;
import com.meituan.android.uitool.biz.uitest.base.item.UploadHelper;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.R;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.android.uitool.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AttrsDialog extends Dialog implements View.OnClickListener {

    public CustomParamsListView paramsListView;
    public CustomViewsListView viewsListView;
    public View dragBar;
    public AttrDialogCallback attrCallback;
    public TextView uploadImgView;
    public TextView uploadOldImgView;

    /**
     * Snapshot of the views list, refilled on each tap of the upload button.
     */
    public List<UploadHelper> items = new ArrayList<>();
    /**
     * Item last sent by the upload button, and reused by the old-image button; it stays null until
     * that first upload.
     */
    public ViewItem clickedItem;

    public final void setListeners() {
        uploadImgView.setOnClickListener(this);
        uploadOldImgView.setOnClickListener(this);
        // 拖动drag bar移动弹窗位置
        dragBar.setOnTouchListener(new View.OnTouchListener() {
            // Raw screen position of the previous touch event, so each MOVE applies only the
            // distance moved since the last event.
            private float lastRawX, lastRawY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - lastRawX;
                        float dy = event.getRawY() - lastRawY;
                        Window window = getWindow();
                        WindowManager.LayoutParams params = window.getAttributes();
                        // Clamps the window so it stays fully on screen, in [0, screen - width].
                        // For example, with a 1080 screen, a width of 1000, x 50 and dx +60,
                        // min(80, 110) gives 80.
                        params.x = (int) Math.max(Math.min(DisplayUtils.getScreenWidth() - params.width, params.x + dx), 0);
                        params.y = (int) Math.max(Math.min(DisplayUtils.getScreenHeight() - params.height, params.y + dy), 0);
                        window.setAttributes(params);
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        break;
                }
                // Consumes every event, DOWN included, so the bar keeps receiving the MOVE events
                // that follow.
                return true;
            }
        });
    }

    public final void setCallbacks() {
        viewsListView.setAttrDialogCallback(attrCallback);
        paramsListView.setAttrDialogCallback(attrCallback);
    }

    public AttrsDialog(Context context) {
        super(context, R.style.pxe_Theme_Holo_Dialog_background_Translucent);
    }


    /**
     * The views list already receives the clicked item through setItems, so only the parameters
     * list needs the selection here.
     */
    public void showItems(List<ViewItem> viewItems, ViewItem clickedItem) {
        fillValidViews(viewItems, clickedItem);
        updateSelection(clickedItem);
    }

    public final void findViews() {
        paramsListView = findViewById(ViewIdRes.paramsListView);
        viewsListView = findViewById(ViewIdRes.validViews);
        dragBar = findViewById(ViewIdRes.drag_bar);
        uploadImgView = findViewById(ViewIdRes.uploadImg);
        uploadOldImgView = findViewById(ViewIdRes.uploadOldImg);
    }

    /**
     * Marks exactly the entries equal to clickedItem as selected. clickedItem must not be null,
     * since equals is called on it, and an empty input gives an empty list.
     */
    public final void fillValidViews(List<ViewItem> viewItems, ViewItem clickedItem) {
        List<UploadHelper> selectableItems = new ArrayList<>();
        int size = viewItems.size();
        for (int i = 0; i < size; i++) {
            ViewItem item = viewItems.get(i);
            selectableItems.add(new SelectableItem(item, clickedItem.equals(item)));
        }
        viewsListView.setItems(selectableItems, clickedItem);
    }

    public void showAtRect(List<ViewItem> viewItems, ViewItem clickedItem) {
        setCanceledOnTouchOutside(true);
        // show() runs onCreate first, so the list views used by showItems below exist before they
        // are filled.
        show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        // The window is nearly full-width and about half the screen high, each side reduced by
        // 15dp.
        layoutParams.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(15);
        layoutParams.height = DisplayUtils.getScreenHeight() / 2 - DisplayUtils.dpToPx(15);
        // Aligns the dialog's left edge with the clicked view, pulled left as needed so the whole
        // width fits.
        layoutParams.x = Math.max(Math.min(DisplayUtils.getScreenWidth() - layoutParams.width, clickedItem.getRect().left), 0);
        // 选中的View在屏幕上半部分时显示在其下方，否则显示在其上方
        if (clickedItem.getRect().centerY() < DisplayUtils.getScreenHeight() / 2) {
            layoutParams.y = Math.max(Math.min(DisplayUtils.getScreenHeight() - layoutParams.height, clickedItem.getRect().bottom + DisplayUtils.dpToPx(10)), 0);
        } else {
            // Places the window's bottom 10dp above the view, clamped to [0, screen - height]. For
            // example, with a screen of 2000, a height of 960, top 1500 and 10dp taken as 25, this
            // gives 1500 - 960 - 25 = 515.
            layoutParams.y = Math.min(Math.max(0, clickedItem.getRect().top - layoutParams.height - DisplayUtils.dpToPx(10)), DisplayUtils.getScreenHeight() - layoutParams.height);
        }
        window.setAttributes(layoutParams);
        showItems(viewItems, clickedItem);
    }

    public final void updateSelection(ViewItem selectedItem) {
        paramsListView.setSelectedItem(selectedItem);
    }

    /**
     * Unlike updateSelection, this also moves the selection in the views list.
     */
    public void refreshItem(ViewItem selectedItem) {
        paramsListView.setSelectedItem(selectedItem);
        viewsListView.setSelectedItem(selectedItem);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ViewIdRes.uploadImg) {
            // The item comes from the parameters list at tap time, not from the one passed to
            // showAtRect.
            clickedItem = paramsListView.getCurrentClickedItem();
            items.clear();
            items.addAll(viewsListView.getItems());
            attrCallback.onUploadImage(clickedItem);
        } else if (viewId == ViewIdRes.uploadOldImg) {
            if (clickedItem == null) {
                ToastUtils.showDialogToast(this, "你未曾选中某个View", Toast.LENGTH_SHORT);
                return;
            }
            attrCallback.onUploadImage(clickedItem);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIdRes.pxe_dialog_attrs);
        findViews();
        setListeners();
        setCallbacks();
    }

    public void setAttrCallback(AttrDialogCallback callback) {
        this.attrCallback = callback;
    }
}
