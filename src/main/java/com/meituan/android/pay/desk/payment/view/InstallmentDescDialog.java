/*
 * Shows a dialog that explains installment rates, with a title, a body text, a three-column header
 * and one inflated row per table entry. The constructor stores the rate bean and builds the views
 * through initViews only when the bean is non-null. initViews fills the header through
 * setTableCell and each row through bindTableRow. The confirm button and the back key both close
 * the dialog. Every method first asks PatchProxy whether a replacement is registered under its
 * number; if one is, that replacement runs and the method's own body is skipped.
 */
package com.meituan.android.pay.desk.payment.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.pay.common.payment.bean.installment.InstallmentDescTable;
import com.meituan.android.pay.common.payment.bean.installment.InstallmentRateDescBean;
import com.meituan.android.pay.desk.DeskIds;
import com.meituan.android.pay.desk.LayoutIds;
import com.meituan.android.paybase.dialog.BaseDialog;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class InstallmentDescDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InstallmentRateDescBean installmentRateDesc;

    public InstallmentDescDialog(Context context, InstallmentRateDescBean installmentRateDescBean) {
        super(context);
        Object[] objArr = {context, installmentRateDescBean};
        ChangeQuickRedirect changeQuickRedirect = InstallmentDescDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5182812)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5182812);
            return;
        }
        this.installmentRateDesc = installmentRateDescBean;
        // A null bean skips building the views, so the dialog never gets its layout and is
        // dismissed right away.
        if (this.installmentRateDesc == null) {
            dismiss();
        } else {
            initViews();
        }
    }

    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = InstallmentDescDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13604812)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13604812);
            return;
        }
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView
        // or the framework throws.
        requestWindowFeature(1);
        setContentView(LayoutIds.mpay__show_installment_desc);
        // The container may be missing from the layout. Rows are then still inflated and bound but
        // are never added, because of the guard further down.
        ViewGroup viewGroup = (ViewGroup) findViewById(DeskIds.desc_container);
        findViewById(DeskIds.btn_confirm).setOnClickListener(view -> onConfirmClick(this, view));
        TextView textView = (TextView) findViewById(DeskIds.tab_title);
        TextView textView2 = (TextView) findViewById(DeskIds.tab_content);
        TextView textView3 = (TextView) findViewById(DeskIds.tab_title_first);
        TextView textView4 = (TextView) findViewById(DeskIds.tab_title_second);
        TextView textView5 = (TextView) findViewById(DeskIds.tab_title_third);
        InstallmentRateDescBean installmentRateDescBean = this.installmentRateDesc;
        if (installmentRateDescBean != null) {
            textView.setText(installmentRateDescBean.getTitle());
            textView2.setText(this.installmentRateDesc.getContent());
            // Header cells take indexes 0 to 2 of the tableTitle list, and a short list leaves the
            // layout's own text in the cells it does not reach. For example, a two-item list fills
            // the first and second cells and leaves the third untouched.
            setTableCell(textView3, this.installmentRateDesc.getTableTitle(), 0);
            setTableCell(textView4, this.installmentRateDesc.getTableTitle(), 1);
            setTableCell(textView5, this.installmentRateDesc.getTableTitle(), 2);
            // Null entries are skipped, so they produce no row, and the rows are appended in list
            // order.
            if (!CollectionUtils.isEmpty(this.installmentRateDesc.getTableList())) {
                for (InstallmentDescTable installmentDescTable : this.installmentRateDesc.getTableList()) {
                    if (installmentDescTable != null) {
                        // Inflating with a null parent drops the root's layout_ attributes, so
                        // addView then gives the row the container's default layout params.
                        View inflate = LayoutInflater.from(getContext()).inflate(LayoutIds.mpay__show_installment_desc_item, null);
                        bindTableRow(inflate, installmentDescTable);
                        if (!(viewGroup == null || inflate == null)) {
                            viewGroup.addView(inflate);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills one row with the period, the fee rate and the annualized rate in columns one to three.
     * A null view does nothing, and a null entry hides the row with 8 (GONE) instead of showing
     * empty cells.
     */
    public final void bindTableRow(View view, InstallmentDescTable installmentDescTable) {
        Object[] objArr = {view, installmentDescTable};
        ChangeQuickRedirect changeQuickRedirect = InstallmentDescDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11580488)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11580488);
        } else if (view != null) {
            TextView textView = (TextView) view.findViewById(DeskIds.title_first);
            TextView textView2 = (TextView) view.findViewById(DeskIds.title_second);
            TextView textView3 = (TextView) view.findViewById(DeskIds.title_third);
            if (installmentDescTable != null) {
                textView.setText(installmentDescTable.getPeriod());
                textView2.setText(installmentDescTable.getFeeRate());
                textView3.setText(installmentDescTable.getAnnualizedRate());
                return;
            }
            view.setVisibility(8);
        }
    }

    /**
     * Sets the text to list[i] only when the view exists, the list is non-empty, i is in range and
     * the item is non-empty; otherwise the view keeps its current text. For example, ["Period",
     * ""] with i = 1 leaves the cell as it was, and i = 3 fails the size check before list.get is
     * reached, so no IndexOutOfBoundsException is thrown.
     */
    public final void setTableCell(TextView textView, List<String> list, int i) {
        Object[] objArr = {textView, list, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = InstallmentDescDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7083549)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7083549);
        } else if (textView != null && !CollectionUtils.isEmpty(list) && i < list.size() && !TextUtils.isEmpty(list.get(i))) {
            textView.setText(list.get(i));
        }
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = InstallmentDescDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12524027)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12524027);
            return;
        }
        super.onBackPressed();
        // cancel() follows super so that the back key closes the dialog even when the inherited
        // handling does not cancel it, as with a non-cancelable dialog.
        cancel();
    }

    // Click handler of the confirm button: closes the dialog.
    public static void onConfirmClick(InstallmentDescDialog dialog, View view) {
        Object[] objArr = {dialog, view};
        ChangeQuickRedirect changeQuickRedirect = InstallmentDescDialog.changeQuickRedirect;
        // Because the method is static, the patch check passes null as the receiver and carries
        // the dialog in the argument array instead.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6384420)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6384420);
            return;
        }
        dialog.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = InstallmentDescDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12213099)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12213099);
            return;
        }
        // Only forwards to the superclass, leaving a patchable hook at attach time.
        super.onAttachedToWindow();
    }
}
