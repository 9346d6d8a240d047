/*
 * Shows on one guide step whether the user's identity check is done, and passes taps on that step
 * to a GuidePresenter. While the presenter's verified flag is false, executeBindings shows the
 * step as a call to verify and keeps it clickable. Once the flag is true, it sets the done text
 * and disables the step, so further taps do not reach the presenter.
 */
package com.meituan.phoenix.group.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.group.R;
import com.meituan.phoenix.user.guest.guide.GuidePresenter;

/** Binding of layout activity_to_be_landlord_guide: the verification step, done or to do. */
public class ActivityToBeLandlordGuideBinding extends ViewDataBinding {
    public final TextView verifyStep;
    private GuidePresenter guidePresenter;

    public ActivityToBeLandlordGuideBinding(View root) {
        super(root);
        verifyStep = root.findViewById(R.id.tv_guide_verify);
        verifyStep.setOnClickListener(v -> guidePresenter.onVerifyClick());
    }

    public void setGuidePresenter(GuidePresenter guidePresenter) {
        this.guidePresenter = guidePresenter;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, guidePresenter.verified);
        verifyStep.setText(guidePresenter.verified.get() ? "身份认证：已完成" : "身份认证：去认证");
        verifyStep.setEnabled(!guidePresenter.verified.get());
    }
}
