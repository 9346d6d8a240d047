/*
 * Shows a one-line tip on the pay desk page when the desk data yields non-empty tip text. The tip
 * view lives in the shared container under its own tag: show inflates it or makes it visible
 * again, hide sets it gone, and refresh writes the tip into its page_tip text view. isAvailable
 * and refresh both get the text from DeskDataHelper.getPageTip. Calls are expected in the order
 * ViewHelper.refreshComponent uses: isAvailable first, then show before refresh, so the tip layout
 * exists when refresh looks up page_tip.
 */
package com.meituan.android.pay.desk.component.view;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.desk.DeskIds;
import com.meituan.android.pay.desk.LayoutIds;
import com.meituan.android.pay.desk.component.DeskComponent;
import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.desk.component.data.DeskDataHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PageTipComponent implements DeskComponent {
    /**
     * Static hook read at the top of every method. When PatchProxy reports support for a call, the
     * patched code runs through accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout container;
    public DeskData deskData;

    public PageTipComponent(LinearLayout container2, DeskData deskData2) {
        Object[] objArr = {container2, deskData2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15734713)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15734713);
            return;
        }
        this.container = container2;
        this.deskData = deskData2;
    }

    @Override
    public void show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13231989)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13231989);
            return;
        }
        // addTaggedView reuses a child that already carries this tag, so calling show many times
        // still leaves only one tip view in the container.
        ViewHelper.addTaggedView(this.container, DeskIds.mpay__desk_tip, LayoutIds.paycommon__password_page_tip);
    }

    @Override
    public void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6041960)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6041960);
            return;
        }
        ViewHelper.hideTaggedView(this.container, DeskIds.mpay__desk_tip);
    }

    @Override
    public boolean isAvailable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14067673)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14067673)).booleanValue();
        }
        // Unlike refresh, this reads the container's context without a null check, so a non-null
        // container is a precondition here.
        return !TextUtils.isEmpty(DeskDataHelper.getPageTip(this.container.getContext(), this.deskData));
    }

    @Override
    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5301508)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5301508);
            return;
        }
        LinearLayout linearLayout = this.container;
        // A null container makes refresh do nothing, with no error.
        if (linearLayout != null) {
            String tip = DeskDataHelper.getPageTip(linearLayout.getContext(), this.deskData);
            // This lookup only finds the text view after show has inflated the tip layout into the
            // container.
            TextView pageTip = (TextView) this.container.findViewById(DeskIds.page_tip);
            // An empty or null tip leaves the text view's earlier text and visibility as they
            // were.
            if (!TextUtils.isEmpty(tip)) {
                pageTip.setText(tip);
                pageTip.setVisibility(0);
            }
        }
    }
}
