/*
 * Shared base for the wallet's list pages: onCreateView finds the row container and the foot tip,
 * onActivityCreated sends the first request, and the page is its own request callback. A subclass
 * picks the backend call in request and turns the answer into rows in show. The base clears the
 * old rows before each show and routes progress and errors to the host activity when it is a
 * PayPageHost.
 */
package com.meituan.android.wallet.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paybase.common.activity.PayPageHost;
import com.meituan.android.paybase.net.PayRetrofit;
import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.fragment.BaseFragment;
import com.meituan.android.wallet.retrofit.WalletRequestService;

/**
 * A wallet page that loads one answer from the wallet backend and shows it as rows: a progress
 * while it loads, the rows on success, the host's load error (tap to retry) on failure.
 */
public abstract class WalletPageFragment<T> extends BaseFragment implements IRequestCallback {
    protected static final int REQ_PAGE = 1;

    private LinearLayout container;
    private TextView footTip;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.wallet__list_fragment, parent, false);
        container = view.findViewById(R.id.wallet_list_container);
        footTip = view.findViewById(R.id.wallet_list_foot_tip);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        load();
    }

    /**
     * Also used as the retry action of the load error, so every reload goes through the same
     * service and callback.
     */
    public final void load() {
        request(PayRetrofit.getInstance().create(WalletRequestService.class, this, REQ_PAGE));
    }

    /** Sends the page's request through the service. */
    protected abstract void request(WalletRequestService service);

    /** Shows the answer, through addRow and setFootTip. */
    protected abstract void show(T data);

    /**
     * Inflates a row into the container and hides each text that is null or empty, so callers pass
     * null for the parts a row lacks; the row is returned so that a click listener can be set on
     * it.
     */
    protected final View addRow(String title, String subtitle, String value, String status) {
        View row = LayoutInflater.from(getContext()).inflate(R.layout.wallet__list_item, container, false);
        setText(row, R.id.wallet_item_title, title);
        setText(row, R.id.wallet_item_subtitle, subtitle);
        setText(row, R.id.wallet_item_value, value);
        setText(row, R.id.wallet_item_status, status);
        container.addView(row);
        return row;
    }

    protected final void setFootTip(String tip) {
        setText(footTip, R.id.wallet_list_foot_tip, tip);
    }

    /**
     * Handles both a row, whose child is looked up by id, and the foot tip view itself, whose own
     * id matches and which is used directly.
     */
    private static void setText(View parent, int id, String text) {
        TextView view = parent.getId() == id ? (TextView) parent : (TextView) parent.findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRequestStart(int requestCode) {
        if (getActivity() instanceof PayPageHost) {
            ((PayPageHost) getActivity()).showProgress();
        }
    }

    /**
     * Returns when the view is gone; clearing first keeps a retry from adding its rows below the
     * old ones.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSucc(int requestCode, Object data) {
        if (getView() == null) {
            return;
        }
        container.removeAllViews();
        show((T) data);
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        // The retry error shows only while the view exists; onRequestFinal hides the progress in
        // either case.
        if (getActivity() instanceof PayPageHost && getView() != null) {
            ((PayPageHost) getActivity()).showLoadError(this::load);
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        if (getActivity() instanceof PayPageHost) {
            ((PayPageHost) getActivity()).hideProgress();
        }
    }
}
