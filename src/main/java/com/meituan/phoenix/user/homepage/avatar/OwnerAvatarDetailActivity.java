/*
 * Shows one image URL full screen as the end of a shared-element transition. The static launch
 * method stores the URL in an Intent extra, tags the tapped view with a transition name and starts
 * this activity with a scene transition. onCreate inflates the bound layout, hands itself to the
 * binding and then calls initViews. initViews gives the target image the same transition name,
 * publishes the URL through shareImageUrl and closes the screen on a tap. Tapping the layout or
 * pressing back finishes through supportFinishAfterTransition. Each method first asks PatchProxy
 * whether a patch replaces it, and runs its own body only when none does.
 */
package com.meituan.phoenix.user.homepage.avatar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.ActivityOwnerAvatarBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OwnerAvatarDetailActivity extends BaseActivity {

    /**
     * Passed to PatchProxy by every method here to look up a replacement.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Bound by the layout through the activity variable, and set once in initViews from the launch
     * extra. It holds null when that extra is absent.
     */
    public ObservableField<String> shareImageUrl;

    public OwnerAvatarDetailActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e75b3fec865207f3ef227bdb605cf00b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e75b3fec865207f3ef227bdb605cf00b");
        } else {
            this.shareImageUrl = new ObservableField<>();
        }
    }

    /**
     * The context is cast to Activity, so any other Context fails with ClassCastException. The
     * view must be non-null, because it is the source of the shared element.
     */
    public static void launch(Context context, View view, String str) {
        Object[] objArr = new Object[]{context, view, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "970449d5a21ae9a8190d83e36edbd69f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "970449d5a21ae9a8190d83e36edbd69f");
            return;
        }
        Intent intent = new Intent(context, OwnerAvatarDetailActivity.class);
        intent.putExtra("extra_share_image_url", str);
        // setTransitionName exists only from API 21. Both ends must use the same name,
        // "share_element_product_detail_owner_avatar", for the transition to match the views.
        if (Build.VERSION.SDK_INT >= 21) {
            view.setTransitionName("share_element_product_detail_owner_avatar");
        }
        context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, "share_element_product_detail_owner_avatar").toBundle());
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = new Object[]{bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "df1b875080af760b4ed0ab291895eb00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "df1b875080af760b4ed0ab291895eb00");
            return;
        }
        super.onCreate(bundle);
        ((ActivityOwnerAvatarBinding) DataBindingUtil.setContentView((Activity) this, (int) R.layout.phx_activity_owner_avatar)).setActivity(this);
        // Runs after setContentView, because findViewById in initViews needs the inflated layout.
        initViews();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "393fc99afd7c73e8d163f3e8e298c3fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "393fc99afd7c73e8d163f3e8e298c3fe");
            return;
        }
        ImageView imageView = (ImageView) findViewById(R.id.owner_avatar);
        // Matches the name set in launch, so the tapped view animates into this ImageView.
        if (Build.VERSION.SDK_INT >= 21) {
            imageView.setTransitionName("share_element_product_detail_owner_avatar");
        }
        // getStringExtra returns null if launch was bypassed, and the binding then receives null.
        this.shareImageUrl.set(getIntent().getStringExtra("extra_share_image_url"));
        findViewById(R.id.owner_avatar_layout).setClickable(true);
        findViewById(R.id.owner_avatar_layout).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                Object[] objArr = new Object[]{view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b04c39038829e670e33724ddc611c8de", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b04c39038829e670e33724ddc611c8de");
                } else {
                    // Finishing after the transition plays the shared-element animation in
                    // reverse, back to the source view.
                    OwnerAvatarDetailActivity.this.supportFinishAfterTransition();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0facb6c057003484db88945e1ba52059", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0facb6c057003484db88945e1ba52059");
            return;
        }
        // The back press also calls supportFinishAfterTransition, so back closes the screen like a
        // tap does.
        super.onBackPressed();
        supportFinishAfterTransition();
    }
}
