/*
 * Shows a guide screen that invites the user to turn on face recognition. initData reads the
 * optional "heading" and "subheading" strings from the fragment arguments, and initViews uses
 * them, so initData must run first for them to appear. initViews also binds the views, wires their
 * clicks and registers link-click tracking on the shared ClickLinkManager. Tapping apply starts a
 * LoginTask of the face-open-apply type with a request built from the login state. Tapping cancel
 * finishes the host activity.
 */
package com.meituan.passport.mtui.face;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.passport.UserCenter;
import com.meituan.passport.ClickLinkManager;
import com.meituan.passport.BaseFragment;
import com.meituan.passport.ServiceFactory;
import com.meituan.passport.clickaction.ClickActionBuilder;
import com.meituan.passport.mtui.R;
import com.meituan.passport.pojo.request.ApplyRequest;
import com.meituan.passport.service.LoginTask;
import com.meituan.passport.service.LoginType;
import com.meituan.passport.utils.ActivityUtils;
import com.meituan.passport.utils.EventTracker;
import com.meituan.passport.utils.SpannableHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description:人脸识别开通引导
 */
public class FaceCollectionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each method below checks this field through PatchProxy first; when PatchProxy reports
     * support, the call goes through accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when the fragment has no arguments or the keys are absent.
     */
    public String headingText;
    public String subheadingText;

    /**
     * Bound in initViews; onClick compares the clicked view against these references.
     */
    public TextView headingView;
    public TextView subheadingView;
    public TextView applyCollectionView;
    public TextView cancelCollectionView;
    public TextView tipsView;

    @Override
    public final void initData(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "832638610fdf8b61a4f21fd9b4298542", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "832638610fdf8b61a4f21fd9b4298542");
            return;
        }
        Bundle args = getArguments();
        // With no arguments the fields keep their values and the layout's own texts remain.
        if (args != null) {
            headingText = args.getString("heading");
            subheadingText = args.getString("subheading");
        }
    }

    @Override
    public final void initViews(View view, Bundle savedState) {
        if (PatchProxy.isSupport(new Object[]{view, savedState}, this, changeQuickRedirect, false, "99f15dbe9470ddb9b7041e0bdf8c6153", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedState}, this, changeQuickRedirect, false, "99f15dbe9470ddb9b7041e0bdf8c6153");
            return;
        }
        headingView = (TextView) view.findViewById(R.id.heading);
        subheadingView = (TextView) view.findViewById(R.id.subheading);
        applyCollectionView = (TextView) view.findViewById(R.id.apply_collection);
        cancelCollectionView = (TextView) view.findViewById(R.id.cancel_collection);
        tipsView = (TextView) view.findViewById(R.id.tips);

        // Both strings must be non-empty, so if only one is given neither is set and the layout
        // texts stay as a pair.
        if (!TextUtils.isEmpty(headingText) && !TextUtils.isEmpty(subheadingText)) {
            headingView.setText(headingText);
            subheadingView.setText(subheadingText);
        }
        applyCollectionView.setOnClickListener(this);
        cancelCollectionView.setOnClickListener(this);
        // Replaces whatever listener the shared ClickLinkManager instance held, so link taps are
        // logged under this page's ids while this fragment is the latest to set it.
        ClickLinkManager.getInstance().linkClickListener = new ClickLinkManager.OnLinkClickListener() {
            @Override
            public final void onLinkClick() {
                EventTracker.trackClick(this, "b_group_3lo0385z_mc", "c_group_omwuwsrs");
            }
        };
        // The movement method makes the spans that applySpans adds to the tips text respond to
        // taps.
        tipsView.setMovementMethod(ClickLinkManager.getInstance());
        SpannableHelper.applySpans(tipsView);
        EventTracker.trackPageView(this, "c_group_omwuwsrs", null);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.passport_fragment_face_collection_guide;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f1769c41e056dcf7fb3a173cb8b33299", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f1769c41e056dcf7fb3a173cb8b33299");
            return;
        }
        // Views are matched by identity, so clicks from any other view do nothing.
        if (view == applyCollectionView) {
            goToFaceCollection();
            EventTracker.trackClick(this, "b_group_zngb1ty9_mc", "c_group_omwuwsrs");
        } else if (view == cancelCollectionView && isAdded()) {
            ActivityUtils.finishActivity(getActivity());
            EventTracker.trackClick(this, "b_group_lo7iv430_mc", "c_group_omwuwsrs");
        }
    }

    private void goToFaceCollection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abdb0c8af66529a607c25aca3c976f87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abdb0c8af66529a607c25aca3c976f87");
            return;
        }
        // The container and request must be set before start; the request is built fresh on each
        // tap.
        LoginTask task = ServiceFactory.getInstance().create(LoginType.TYPE_FACE_OPEN_APPLY);
        task.setContainer(this);
        task.setRequest(buildApplyRequest());
        task.start();
    }

    private ApplyRequest buildApplyRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "16a947fcca4e3599824d9feeb1fe36e6", 4611686018427387904L)) {
            // A dispatched result is cast and returned in place of a locally built request.
            return (ApplyRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "16a947fcca4e3599824d9feeb1fe36e6");
        }
        ApplyRequest request = new ApplyRequest();
        // Token only when a user is logged in, otherwise empty
        request.token = ClickActionBuilder.of(UserCenter.getInstance(getContext()).isLogin() ? UserCenter.getInstance(getContext()).getToken() : "");
        // The type is always the constant 1, wrapped with ClickActionBuilder like the token.
        request.type = ClickActionBuilder.of(Integer.valueOf(1));
        return request;
    }
}
