/*
 * Shows a payment agreement row in a cash-desk container. add places the contract layout under a
 * tag, refresh fills its prefix, name and prompt text from the CashDesk agreement and repay help,
 * and remove passes the same tag to ViewHelper.hideTaggedView. refresh relies on add having run
 * first, because it looks up the child TextViews without null checks. Clicks go through
 * UrlClickListener and HelpClickListener back to the static openContract and showHelpAlert, which
 * open the contract page or a help dialog and report click analytics.
 */
package com.meituan.android.pay.desk.component.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.common.payment.bean.RepayHelp;
import com.meituan.android.pay.common.payment.data.PayDesk;
import com.meituan.android.pay.common.payment.utils.PayUtils;
import com.meituan.android.pay.common.promotion.bean.Agreement;
import com.meituan.android.pay.desk.DeskIds;
import com.meituan.android.pay.desk.DeskStringIds;
import com.meituan.android.pay.desk.LayoutIds;
import com.meituan.android.pay.desk.component.DeskComponent;
import com.meituan.android.pay.desk.component.bean.standardcomponent.CashDesk;
import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.android.paybase.common.dialog.MessageDialog;
import com.meituan.android.paycommon.lib.webview.specialcontainer.dialogclose.WebViewDialogCloseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AgreementComponent implements DeskComponent {

    /**
     * Checked by every PatchProxy.isSupport guard in this class; when a guard reports support, the
     * call is handed to accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DeskData deskData;

    /**
     * Parent of the tagged contract view; its context must be an Activity for the help dialog to
     * be offered.
     */
    public LinearLayout container;

    public  AgreementComponent(LinearLayout container, DeskData deskData) {
        if (PatchProxy.isSupport(new Object[]{container, deskData}, this, changeQuickRedirect, 8657180)) {
            PatchProxy.accessDispatch(new Object[]{container, deskData}, this, changeQuickRedirect, 8657180);
            return;
        }
        this.container = container;
        this.deskData = deskData;
    }

    @Override
    public void add() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3562349)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3562349);
            return;
        }
        // add and remove both use the contract-view tag, so the two calls must keep using the same
        // id.
        ViewHelper.addTaggedView(container, DeskIds.mpay__desk_contract_view, LayoutIds.paycommon__credit_pay_contract);
    }

    @Override
    public void remove() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1940554)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1940554);
            return;
        }
        ViewHelper.hideTaggedView(container, DeskIds.mpay__desk_contract_view);
    }

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8033575)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8033575);
            return;
        }
        // Unlike isApplicable, this method uses deskData without a null check, so it must only be
        // called when deskData is non-null.
        PayDesk payDesk = deskData.getDesk();
        // Only a CashDesk carries an agreement and repay help, so any other desk leaves the row as
        // it is.
        if (container == null || container.getContext() == null || payDesk == null || !(payDesk instanceof CashDesk)) {
            return;
        }
        CashDesk cashDesk = (CashDesk) payDesk;
        Agreement agreement = cashDesk.getAgreement();
        RepayHelp repayHelp = cashDesk.getRepayHelp();

        // Both parts are required; if either is missing, no text is set and the views keep
        // whatever an earlier refresh wrote.
        if (agreement == null || repayHelp == null) {
            return;
        }

        // These lookups assume add has already inflated the contract layout; otherwise the setText
        // calls below throw NullPointerException.
        TextView protocolPrefix = (TextView) container.findViewById(DeskIds.meituanpay__protocol_prefix);
        TextView protocol = (TextView) container.findViewById(DeskIds.meituanpay__protocol);
        TextView prompt = (TextView) container.findViewById(DeskIds.meituanpay__prompt);

        protocolPrefix.setText(agreement.getAgreementPrefix());
        protocol.setText(agreement.getName());
        String url = agreement.getUrl();
        // With a null or empty URL, the name is still shown but no click listener is attached, and
        // the missing link is logged through CatAnalyse together with the current pay_type.
        if (!TextUtils.isEmpty(url)) {
            protocol.setOnClickListener(UrlClickListener.create(this, url));
        } else {
            CatAnalyse.log("urlIsNull", PayUtils.getParam("pay_type") + "协议链接为空");
        }
        prompt.setText(repayHelp.getPrompt());
        // The Activity check matters because showHelpAlert casts the container context to Activity
        // to build the dialog.
        if (repayHelp.getHelpAlert() != null && container.getContext() instanceof Activity) {
            prompt.setOnClickListener(HelpClickListener.create(this, repayHelp));
        }
    }

    @Override
    public boolean isApplicable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13785853)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13785853);
        }
        if (null == deskData) {
            return false;
        }
        PayDesk payDesk = deskData.getDesk();
        // True only for a CashDesk with an agreement; repayHelp is not checked, so an applicable
        // component can still leave its text unset in refresh.
        if (payDesk instanceof CashDesk && ((CashDesk) payDesk).getAgreement() != null) {
            return true;
        }
        return false;
    }

    public static void showHelpAlert(AgreementComponent owner, RepayHelp help, View v) {
        if (PatchProxy.isSupport(new Object[]{owner, help, v}, null, changeQuickRedirect, 3729002)) {
            PatchProxy.accessDispatch(new Object[]{owner, help, v}, null, changeQuickRedirect, 3729002);
            return;
        }
        // The dialog shows the help alert's title and content with one button that has no
        // listener. getHelpAlert() is assumed non-null, which refresh checks before it attaches
        // this handler.
        new MessageDialog.MessageDialogBuilder((Activity) owner.container.getContext())
                .setTitle(help.getHelpAlert().getTitle())
                .setMessage(help.getHelpAlert().getContent())
                .setPositiveButton("知道了", null)
                .create().show();
        // Two click events are reported: one through report, with the pay type under meituan_type,
        // and one through reportEvent, with it under pay_type.
        AnalyticsReporter.report("b_2cjj8kmp", owner.container.getContext().getString(DeskStringIds.mpay__mge_act_click_credit_pay),
                new AnalyticsReporter.AnalyseParamsBuilder().put("meituan_type", PayUtils.getParam("pay_type")).build(),
                AnalyticsReporter.EventType.CLICK, -1);
        AnalyticsReporter.reportEvent("b_pay_ydukcds9_mc", new AnalyticsReporter.AnalyseParamsBuilder()
                .put("pay_type", PayUtils.getParam("pay_type")).build());
    }

    public static void openContract(AgreementComponent owner, String url, View v) {
        if (PatchProxy.isSupport(new Object[]{owner, url, v}, null, changeQuickRedirect, 5727059)) {
            PatchProxy.accessDispatch(new Object[]{owner, url, v}, null, changeQuickRedirect, 5727059);
            return;
        }
        // Opens the URL in WebViewDialogCloseActivity using the container context, then reports
        // the same pair of click events as showHelpAlert under different event ids.
        WebViewDialogCloseActivity.open(owner.container.getContext(), url);
        AnalyticsReporter.report("b_b3c68uu4",
                owner.container.getContext().getString(DeskStringIds.mpay__mge_act_click_user_contract),
                new AnalyticsReporter.AnalyseParamsBuilder().put("meituan_type", PayUtils.getParam("pay_type")).build(),
                AnalyticsReporter.EventType.CLICK, -1);
        AnalyticsReporter.reportEvent("b_pay_b2sav7h1_mc", new AnalyticsReporter.AnalyseParamsBuilder()
                .put("pay_type", PayUtils.getParam("pay_type")).build());
    }
}
