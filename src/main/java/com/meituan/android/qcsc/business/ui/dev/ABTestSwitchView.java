/*
 * Developer panel that lets a tester pick an A/B test arm with radio buttons. initView inflates
 * the layout, reads the integer stored under "test_ab_test_switch" through BaseSdkHelper and
 * checks the matching button. It then installs a listener that writes the chosen arm back on every
 * change, so the stored value and the selection stay in step. Both constructors route to initView
 * unless a PatchProxy patch takes over the call.
 */
package com.meituan.android.qcsc.business.ui.dev;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.meituan.android.qcsc.basesdk.BaseSdkHelper;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ABTestSwitchView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ABTestSwitchView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch for this method id, the call is handed to it and the
        // normal body, here initView, is skipped; the same guard opens each method below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3834994)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3834994);
            return;
        }
        initView(context);
    }

    public final void initView(final Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5875889)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5875889);
            return;
        }
        inflate(context, LayoutRes2.qcsc_view_ab_switch, this);
        RadioGroup abSwitchRg = (RadioGroup) findViewById(IdRes.rg_ab_switch);
        // A missing key falls back to 0, which selects the default button.
        int state = BaseSdkHelper.getInstance(context).getInt("test_ab_test_switch", 0);
        // Mapping: 2 checks B, 1 checks A, and any other stored value (for example 5) checks
        // default without rewriting what is stored.
        if (state == 2) {
            abSwitchRg.check(IdRes.rb_ab_b);
        } else if (state == 1) {
            abSwitchRg.check(IdRes.rb_ab_a);
        } else {
            abSwitchRg.check(IdRes.rb_ab_default);
        }
        // The listener is attached only after the initial check, so restoring the saved state does
        // not write it back.
        abSwitchRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Inverse of the read mapping: B stores 2, A stores 1, and any other checked id
                // stores 0.
                if (checkedId == IdRes.rb_ab_b) {
                    BaseSdkHelper.getInstance(context).setInt("test_ab_test_switch", 2);
                } else if (checkedId == IdRes.rb_ab_a) {
                    BaseSdkHelper.getInstance(context).setInt("test_ab_test_switch", 1);
                } else {
                    BaseSdkHelper.getInstance(context).setInt("test_ab_test_switch", 0);
                }
            }
        });
    }

    /**
     * Inflation constructor; attrs go only to super, and initView reads none of them.
     */
    public ABTestSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8596158)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8596158);
            return;
        }
        initView(context);
    }
}
