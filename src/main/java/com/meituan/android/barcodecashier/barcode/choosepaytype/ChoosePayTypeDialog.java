/*
 * A full-width dialog anchored to the bottom of the screen that lists pay sub-types and records
 * the one the user taps. The constructor builds the views once through initView. That call wires
 * the cancel button, the list's item clicks and a one-shot layout listener back to this dialog.
 * setSelectedIndex must come before setPaySubTypes, because the index is read only when items
 * arrive. A tap on an enabled row stores the choice for getSelectedSubType, and both that tap and
 * the cancel button end in cancel(). The lifecycle and listener methods first offer each call to
 * PatchProxy and skip their own body when it takes the call.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meituan.android.barcodecashier.BarcodeIdRes;
import com.meituan.android.barcodecashier.BarcodeLayoutRes;
import com.meituan.android.barcodecashier.BarcodeStringRes;
import com.meituan.android.barcodecashier.StyleIds;
import com.meituan.android.barcodecashier.barcode.entity.PaySubType;
import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class ChoosePayTypeDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Passed to each PatchProxy check below, together with a number unique to each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ListView listView;
    public PayTypeAdapter adapter;
    public Context context;
    /**
     * Measured in onGlobalLayout to decide whether the list height needs capping.
     */
    public View barcodeContainer;
    /**
     * Holds the row the user picked. It is set in onItemClick just before the dialog closes and
     * stays null until a tap or setSelectedSubType.
     */
    public PaySubType selectedSubType;
    /**
     * Handed to the adapter's setMarkColor whenever items arrive; defaults to 0.
     */
    public int selectedIndex = 0;

    /**
     * dialogId goes straight to Dialog's theme constructor, and initView then builds the views
     * unless a redirect takes the call.
     */
    public ChoosePayTypeDialog(Context context, int dialogId) {

        super(context, dialogId);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(dialogId)}, this, changeQuickRedirect, 11196154)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(dialogId)}, this, changeQuickRedirect, 11196154);
            return;
        }
        initView(context);
    }

    /** The page's theme colour, for the dialog's cancel action. */
    public void setThemeColor(int color) {
        ((android.widget.TextView) findViewById(BarcodeIdRes.paytype_cancel)).setTextColor(color);
    }

    /**
     * Drops the list and adapter references, after which the null-adapter guard in onItemClick
     * makes every tap return early.
     */
    public void releaseViews(){
        adapter = null;
        listView = null;
    }

    /**
     * Runs from the constructor. requestWindowFeature comes before setContentView because Android
     * rejects window features once content is set. Gravity and animation are applied only when a
     * window exists.
     */
    public final void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12560348)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12560348);
            return;
        }
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setWindowAnimations(StyleIds.barcode__dialogWindowAnim);
        }
        setContentView(BarcodeLayoutRes.barcode__dialog_choose_paytype);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        findViewById(BarcodeIdRes.paytype_cancel).setOnClickListener(this);
        barcodeContainer = findViewById(BarcodeIdRes.barcode_container);
        listView = (ListView)findViewById(BarcodeIdRes.paytype_list);
        adapter = new PayTypeAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Lets the list height be capped once real sizes are known after the first layout pass.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Replaces the adapter's rows and then marks the row at selectedIndex, so a new index must be
     * set before this call to show.
     */
    public void setPaySubTypes(ArrayList<PaySubType> subTypes) {

        if (PatchProxy.isSupport(new Object[]{subTypes}, this, changeQuickRedirect, 14369607)) {
            PatchProxy.accessDispatch(new Object[]{subTypes}, this, changeQuickRedirect, 14369607);
            return;
        }

        adapter.setItems(subTypes);
        adapter.setMarkColor(selectedIndex);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 1750889)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 1750889);
            return;
        }
        // The id check keeps any other view sharing this listener from closing the dialog.
        if (BarcodeIdRes.paytype_cancel == v.getId()) {
            cancel();
        }
    }

    @Override
    public void onGlobalLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16185465)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16185465);
            return;
        }

        // Removed first, so the height cap runs only on the first global layout and not again
        // after its own resize.
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The cap is 296 converted by DensityUtils.dip2px for this screen.
        int maxHeight = DensityUtils.dip2px(getContext(), 296.0f);
        // Example: if the cap is 592 pixels and the header is 100, a 700-pixel container fixes the
        // list at 492. A container of 592 or less keeps its natural list height.
        if (barcodeContainer.getHeight() > maxHeight) {
            int height = maxHeight - findViewById(BarcodeIdRes.barcode_header).getHeight();
            listView.getLayoutParams().height = height;
            listView.postInvalidate();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, 9205514)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, 9205514);
            return;
        }

        // Taps are ignored once releaseViews has cleared the adapter, or while it holds no item
        // list.
        if (adapter == null || adapter.getItems() == null) {
            return;
        }

        // The holder is read from a view tag keyed by a string resource id, so the adapter must
        // store it under that same key.
        PayTypeAdapter.PayTypeViewHolder holder = (PayTypeAdapter.PayTypeViewHolder)view.getTag(BarcodeStringRes.barcode__holder_tag_k);
        // Only sub-types whose status is "0" (case ignored) can be chosen. Any other status,
        // including null, returns with the dialog still open and nothing recorded.
        if (!"0".equalsIgnoreCase(holder.getSubType().getStatus())) {
            return;
        }

        // Card-pay rows become the choice without moving the selected mark. Any other type clears
        // the flag on every row and sets it on the tapped one, so only that row stays marked.
        if (!TextUtils.equals(PaySubType.SUB_PAYTYPE_CARDPAY, holder.getSubType().getPayType())) {
            ArrayList<PaySubType> subTypes = adapter.getItems();
            for (int i = 0; i < subTypes.size(); i++) {
                subTypes.get(i).setSelected(false);
            }
            holder.getSubType().setSelected(true);
        }
        // Stored before cancel() so the choice is already readable through getSelectedSubType as
        // the dialog closes.
        selectedSubType = holder.getSubType();
        cancel();
    }

    /**
     * 设置Dialog width全屏
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4927376)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4927376);
            return;
        }
        super.onStart();
        // Width is the display's full pixel width, taken from the context saved in initView.
        if (getWindow().getAttributes() != null) {
            getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        }

    }

    public PaySubType getSelectedSubType() {
        return selectedSubType;
    }

    public void setSelectedSubType(PaySubType selectedSubType) {
        this.selectedSubType = selectedSubType;
    }

    /**
     * Takes effect only on the next setPaySubTypes call and does not re-mark rows already shown.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
