/*
 * Shows the guide screen through data binding and hands its logic to a GuidePresenter bound into
 * the layout. onCreate creates the presenter, and onResume then calls getUserVerifyInfo on it
 * every time the screen comes to the foreground. Every overridden method first asks PatchProxy
 * whether a replacement is registered; if so, it runs that instead and returns.
 */
package com.meituan.phoenix.user.guest.guide;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.phoenix.group.R;
import com.meituan.phoenix.group.databinding.ActivityToBeLandlordGuideBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class ToBeLandlordGuideActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityToBeLandlordGuideBinding binding;
    /**
     * Created in onCreate and used in onResume. Android calls onCreate before the first onResume,
     * so it is non-null there.
     */
    private GuidePresenter presenter;

    public ToBeLandlordGuideActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f46a54a2ff519cd3f8c3f3745f428c08", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f46a54a2ff519cd3f8c3f3745f428c08", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A registered patch replaces the whole method, including the super call, so the base
        // class's handling is skipped in that case.
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "49f4bd3b496bcc7abda84796c51ee523", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "49f4bd3b496bcc7abda84796c51ee523", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2fd7a4f7f622b0fba8195896313bd86d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2fd7a4f7f622b0fba8195896313bd86d", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView both inflates the layout and returns its binding. The
        // binding must exist before the presenter can be attached to it below.
        binding = (ActivityToBeLandlordGuideBinding) DataBindingUtil.setContentView(this, R.layout.activity_to_be_landlord_guide);
        presenter = new GuidePresenter(this);
        binding.setGuidePresenter(presenter);
        // Called last, after the layout and presenter are both in place, so whatever it does can
        // rely on them.
        afterContentViewSet();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8660b293c6a50e81a98180b6c14c79c7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8660b293c6a50e81a98180b6c14c79c7", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Runs on every resume, not only the first, so coming back from another screen triggers a
        // fresh request.
        this.presenter.getUserVerifyInfo();
    }
}
