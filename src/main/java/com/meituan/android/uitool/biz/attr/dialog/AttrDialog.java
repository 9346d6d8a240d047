/*
 * Shows a floating dialog that lists a chosen view node's attributes next to that view. The
 * constructor makes the adapter and layout manager. onCreate, which the first show runs, attaches
 * them to the list in the layout. showFor then places the window below, above or centred relative
 * to the node's bounds and hands the node to the adapter.
 */
package com.meituan.android.uitool.biz.attr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.android.uitool.biz.attr.dialog.adapter.AttrAdapter;
import com.meituan.android.uitool.helper.mode.ViewNode;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.R;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AttrDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All sizes are fixed once, when the class initialises; the dialog keeps a 55 dp margin on
     * each side and is four 45 dp rows tall.
     */
    public static final int LEFT_MARGIN = DisplayUtils.dpToPx(55.0F);
    public static final int DIALOG_HEIGHT = DisplayUtils.dpToPx(45.0F) * 4;
    public static final int DIALOG_WIDTH = DisplayUtils.getScreenWidth() - LEFT_MARGIN * 2;
    public static final int GAP = DisplayUtils.dpToPx(20.0F);

    /**
     * Subtracted from the node's bounds before they are compared with window positions.
     */
    public static final int STATUS_BAR_HEIGHT = ActivityUtils.getStatusBarHeight();
    public static final int SCREEN_HEIGHT = DisplayUtils.getScreenHeight();

    public RecyclerView.LayoutManager layoutManager;
    public AttrAdapter pxeAdapter;

    public AttrDialog(@NonNull Context context) {
        super(context, R.style.Pxe_UE_Attr_Dialog);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14755271)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14755271);
            return;
        }
        // Created up front so onCreate can attach them and showFor can update them on any call.
        pxeAdapter = new AttrAdapter();
        layoutManager = new LinearLayoutManager(getContext());
    }

    public void showFor(ViewNode mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, 4482148)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, 4482148);
            return;
        }
        // show() comes first because on the first call it runs onCreate, which builds the content
        // and attaches the list before the window is sized.
        show();

        Window mWindow = getWindow();
        if (mWindow == null) {
            return;
        }

        WindowManager.LayoutParams params = mWindow.getAttributes();
        if (params == null) {
            params = new WindowManager.LayoutParams();
        }

        // Top-start gravity makes params.x and params.y offsets from the window's top-left corner.
        mWindow.setGravity(Gravity.TOP | Gravity.START);

        int bottom = mode.getBounds().bottom - STATUS_BAR_HEIGHT;
        int top = mode.getBounds().top - STATUS_BAR_HEIGHT;
        int topMargin = bottom + GAP;


        // The dialog sits below the node by default, above it when it would overflow the bottom
        // but fits above, and centred when neither fits; at 3x density (dialog 540, gap 60, screen
        // 1920, status bar 72) a node from 1400 to 1600 gives bottom 1528, which overflows, and
        // top 1328, so y becomes 728.
        if (bottom + DIALOG_HEIGHT + GAP > SCREEN_HEIGHT && top - GAP < DIALOG_HEIGHT) {
            topMargin = (SCREEN_HEIGHT - DIALOG_HEIGHT) / 2;
        } else if (bottom + DIALOG_HEIGHT + GAP > SCREEN_HEIGHT && top - GAP > DIALOG_HEIGHT) {
            topMargin = top - DIALOG_HEIGHT - GAP;
        }


        params.x = LEFT_MARGIN;
        params.y = topMargin;
        params.width = DIALOG_WIDTH;
        params.height = DIALOG_HEIGHT;

        mWindow.setAttributes(params);

        pxeAdapter.setMode(mode);
        // Each new node starts its list at the first row.
        layoutManager.scrollToPosition(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                1558427)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                    1558427);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutIdRes.pxe_attr_dialog);

        RecyclerView recyclerView = (RecyclerView) findViewById(ViewIdRes.list);
        recyclerView.setAdapter(pxeAdapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1862080)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1862080);
            return;
        }
        super.onStart();
    }
}
