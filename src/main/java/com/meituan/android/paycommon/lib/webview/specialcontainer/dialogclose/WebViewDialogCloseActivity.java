/*
 * Opens a web page in a floating dialog with a close button. open checks the link: strings that
 * are not http(s) go to SchemeUtils, and http(s) ones start this activity with the url in its
 * extras. onCreate hides the action bar, makes the window transparent, inflates the dialog layout,
 * wires the close button to closeDialog through CloseClickListener, and then sizes the dialog.
 * createFragment supplies DialogCloseFragment as the web content. Every method except the
 * constructor first checks PatchProxy and, when a patch answers for its id, dispatches there
 * instead of running its own body.
 */
package com.meituan.android.paycommon.lib.webview.specialcontainer.dialogclose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meituan.android.paybase.utils.SchemeUtils;
import com.meituan.android.paybase.utils.ScreenUtils;
import com.meituan.android.paybase.webview.WebViewActivity;
import com.meituan.android.paybase.webview.WebViewFragment;
import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.widgets.CornersLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebViewDialogCloseActivity extends WebViewActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WebViewDialogCloseActivity() {
    }

    /**
     * Does nothing when the context is null or the url is null or empty.
     */
    public static void open(Context context, String url) {
        Object[] args = new Object[]{context, url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object)null, redirect, 8195906)) {
            PatchProxy.accessDispatch(args, (Object)null, redirect, 8195906);
        } else if (context != null && !TextUtils.isEmpty(url)) {
            // Only http(s) links are loaded in the dialog; anything else is handed off
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                SchemeUtils.openScheme(context, url);
            } else {
                Intent intent = new Intent(context, WebViewDialogCloseActivity.class);
                Bundle extras = new Bundle();
                // Stored under the key "url" so the base WebViewActivity can read it back from the
                // extras.
                extras.putSerializable("url", url);
                // Restricting the intent to the caller's own package keeps it from resolving to an
                // activity in another app.
                intent.setPackage(context.getPackageName());
                intent.putExtras(extras);
                // This value is Intent.FLAG_ACTIVITY_SINGLE_TOP, so a dialog already on top of the
                // task is reused instead of stacked again.
                intent.addFlags(536870912);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public WebViewFragment createFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Builds the fragment by class name, passing the activity's fragment arguments so
        // DialogCloseFragment receives the same arguments as the base fragment.
        return PatchProxy.isSupport(args, this, redirect, 9290766) ? (WebViewFragment)PatchProxy.accessDispatch(args, this, redirect, 9290766) : (WebViewFragment)Fragment.instantiate(this, DialogCloseFragment.class.getName(), this.getFragmentArguments());
    }

    public final void adjustDialogLayout() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14069734)) {
            PatchProxy.accessDispatch(args, this, redirect, 14069734);
        } else {
            // The dialog takes 90% of the screen height
            RelativeLayout rootView = (RelativeLayout)this.findViewById(R.id.root_view);
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            // For example, a screen height of 2000 px gives (int)(2000 × 0.9) = 1800 px; the float
            // result is truncated, not rounded.
            layoutParams.height = (int)((float)ScreenUtils.getScreenHeight(this) * 0.9F);
            rootView.setLayoutParams(layoutParams);
            CornersLinearLayout content = (CornersLinearLayout)this.findViewById(R.id.content);
            // The radius comes from a dimension resource, so it is already in pixels for this
            // screen density.
            content.setCorners(this.getResources().getDimension(R.dimen.paycommon__webview_round_conner));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = new Object[]{savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15560143)) {
            PatchProxy.accessDispatch(args, this, redirect, 15560143);
        } else {
            super.onCreate(savedInstanceState);
            // The action bar may be absent, so it is hidden only when one exists.
            if (this.getSupportActionBar() != null) {
                this.getSupportActionBar().hide();
            }

            // A transparent window background lets whatever lies outside the rounded dialog show
            // through.
            this.getWindow().setBackgroundDrawableResource(R.color.paybase__transparent);
            this.setContentView(R.layout.paycommon__webview_dialog_close);
            this.findViewById(R.id.webview_close).setOnClickListener(CloseClickListener.create(this));
            // This must follow setContentView, because findViewById on root_view and content
            // returns null before the layout is inflated.
            this.adjustDialogLayout();
        }
    }

    /**
     * Static so that CloseClickListener can call it; finishing the activity closes the whole
     * dialog.
     */
    public static void closeDialog(WebViewDialogCloseActivity activity, View view) {
        Object[] args = new Object[]{activity, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object)null, redirect, 5086778)) {
            PatchProxy.accessDispatch(args, (Object)null, redirect, 5086778);
        } else {
            activity.finish();
        }
    }
}
