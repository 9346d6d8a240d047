/*
 * Shows the outcome of a network diagnosis, taken from the isSucceed and msg arguments, and offers
 * actions on it. onViewCreated switches the icon and texts to the failure variant when isSucceed
 * is false. In that case the complete and copy buttons both ask the host activity, through
 * DiagnosticActionListener, to pop back to the diagnosis. On success the message is Base64-encoded
 * and then either sent through an email chooser or copied to the clipboard. The remaining buttons
 * open a web page when some app can show it, or copy the host page's address.
 */
package com.meituan.phoenix.user.setting.diagnostic;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.base.LifecycleFragment;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.MessageBar;

import java.util.List;

public class DiagnosticCompleteFragment extends LifecycleFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView tvCompleteText;
    public Button btnComplete;
    /**
     * Set in onAttach only when the activity implements DiagnosticActionListener, and cleared in
     * onDetach. Every use checks for null, so under any other activity the failure buttons only
     * send analytics.
     */
    public DiagnosticActionListener listener;
    public TextView tvHint;
    public Button btnCopyToBoard;
    public Button btnToPhoenix;
    public TextView tvToPhoenixHint;
    public Button btnToPhoenixHost;
    public TextView tvToPhoenixHintHost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 16687808)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 16687808);
        }
        // Views are only looked up here; listeners and texts are set in onViewCreated, once these
        // fields are assigned.
        View view = inflater.inflate(R.layout.fragment_diagnostic_complete, container, false);
        tvCompleteText = (TextView) view.findViewById(R.id.diagnostic_complete_txt);
        btnComplete = view.findViewById(R.id.diagnostic_complete_btn);
        tvHint = view.findViewById(R.id.diagnostic_hint);
        btnCopyToBoard = view.findViewById(R.id.diagnostic_copy_to_board);
        btnToPhoenix = view.findViewById(R.id.diagnostic_to_phoenix);
        tvToPhoenixHint = view.findViewById(R.id.diagnostic_to_phoenix_hint);
        btnToPhoenixHost = view.findViewById(R.id.diagnostic_to_phoenix_host);
        tvToPhoenixHintHost = view.findViewById(R.id.diagnostic_to_phoenix_hint_host);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 4209815)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 4209815);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        btnComplete.setOnClickListener(this);
        btnToPhoenix.setOnClickListener(this);
        // The host hint text is clickable too; it copies the host address instead of opening it.
        tvToPhoenixHintHost.setOnClickListener(this);
        btnToPhoenixHost.setOnClickListener(this);
        btnCopyToBoard.setOnClickListener(this);
        // getArguments() must be non-null, so the fragment has to be created with a Bundle, as
        // DiagnosticActivity does. A missing isSucceed key reads as false and shows the failure
        // state.
        if (!getArguments().getBoolean("isSucceed")) {
            // Only the left drawable is set; the zeros leave the other three sides without a
            // drawable.
            tvCompleteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.im_selector_send_failed_bg,
                    0,
                    0,
                    0);
            tvCompleteText.setText(getResources().getString(R.string.diagnostic_fail));
            btnComplete.setText(getResources().getString(R.string.diagnostic_redo));
            tvHint.setText(getResources().getString(R.string.diagnostic_fail_hint));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 16208832)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 16208832);
            return;
        }
        super.onAttach(activity);
        if (activity instanceof DiagnosticActionListener) {
            listener = (DiagnosticActionListener) activity;
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11584418)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11584418);
            return;
        }
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 10964531)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 10964531);
            return;
        }
        int i = v.getId();
        if (i == R.id.diagnostic_complete_btn) {
            // The click is tracked before branching, so it is reported on both the retry path and
            // the send path.
            AnalyticsHelper.sendClickById(getContext(), R.string.phx_cid_group_check_network,
                    R.string.phx_bid_group_check_network_click_send_email);
            // After a failed diagnosis the button goes back to run it again
            if (!getArguments().getBoolean("isSucceed")) {
                if (listener != null) {
                    listener.popBackStack();
                }
            } else {
                // The message defaults to empty if missing. Base64.DEFAULT wraps long output into
                // lines and ends it with a newline, and getBytes uses the platform default
                // charset.
                String msg = getArguments().getString("msg", "");
                msg = Base64.encodeToString(msg.getBytes(), Base64.DEFAULT);
                // ACTION_SENDTO with a bare mailto: URI matches only email apps; recipient,
                // subject and body travel as extras.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"diagnostic.log@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Ping & Trace route");
                intent.putExtra(Intent.EXTRA_TEXT, msg);
                // A null from resolveActivity means no app can take the intent, and in that case a
                // MessageBar is shown instead of the chooser.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(Intent.createChooser(intent,
                            getResources().getString(R.string.diagnostic_pick_one)));
                } else {
                    new MessageBar(getActivity(),
                            getResources().getString(R.string.diagnostic_can_not_mail),
                            -1).show();
                }
            }
        } else if (i == R.id.diagnostic_copy_to_board) {
            AnalyticsHelper.sendClickById(getContext(), R.string.phx_cid_group_check_network,
                    R.string.phx_bid_group_check_network_click_copy_to_board);
            // Same split as the complete button: a failure pops back, and a success copies the
            // encoded message.
            if (!getArguments().getBoolean("isSucceed")) {
                if (listener != null) {
                    listener.popBackStack();
                }
            } else {
                String msg = getArguments().getString("msg", "");
                msg = Base64.encodeToString(msg.getBytes(), Base64.DEFAULT);
                copyToClipboard(msg);
            }
        } else if (i == R.id.diagnostic_to_phoenix) {
            AnalyticsHelper.sendClickById(getContext(), R.string.phx_cid_group_check_network,
                    R.string.phx_bid_group_check_network_click_to_h5);
            String uri = "https://i.homestay.example/";
            Uri uri1 = Uri.parse(uri);
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
            // The page is opened only if queryIntentActivities finds an app for it, which keeps
            // startActivity from throwing ActivityNotFoundException. With no app, the tap only
            // sends the tracking event.
            List<ResolveInfo> activities = getContext().getPackageManager()
                    .queryIntentActivities(intent1, 0);
            if (activities != null && !activities.isEmpty()) {
                startActivity(intent1);
            }
        } else if (i == R.id.diagnostic_to_phoenix_host) {
            // Tracked with the same bid as the guest page button, so analytics cannot tell the two
            // apart.
            AnalyticsHelper.sendClickById(getContext(), R.string.phx_cid_group_check_network,
                    R.string.phx_bid_group_check_network_click_to_h5);
            String uri = "https://www.homestay.example/host/orders/";
            Uri uri1 = Uri.parse(uri);
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
            List<ResolveInfo> activities = getContext().getPackageManager()
                    .queryIntentActivities(intent1, 0);
            if (activities != null && !activities.isEmpty()) {
                startActivity(intent1);
            }
        } else if (i == R.id.diagnostic_to_phoenix_hint_host) {
            // Unlike the other branches, this one sends no tracking event.
            String uri = "https://www.homestay.example/host/orders/";
            copyToClipboard(uri);
        }
    }

    /**
     * Puts msg on the system clipboard as plain text under the label text and confirms with a
     * short toast. It needs the fragment to be attached, since getContext() supplies the clipboard
     * service.
     */
    public final void copyToClipboard(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 591264)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 591264);
            return;
        }
        ClipboardManager cmb =
                (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mclipData = ClipData.newPlainText("text", msg);
        cmb.setPrimaryClip(mclipData);
        ToastUtils.showShortToast(getContext(), "复制成功");
    }

    /**
     * Implemented by DiagnosticActivity so the result screen can ask to return to the previous
     * fragment.
     */
    public interface DiagnosticActionListener {
        void popBackStack();
    }
}
