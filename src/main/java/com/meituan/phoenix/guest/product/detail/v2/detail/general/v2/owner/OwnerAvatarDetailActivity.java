/*
 * Shows an owner avatar image in a full activity, entered through a shared-element transition from
 * the view that was tapped. The static launch method puts the image URL in the intent and starts
 * this activity with a scene transition keyed by a fixed transition name. onCreate binds the
 * layout to this activity, gives the avatar ImageView that same name and publishes the URL through
 * imageUrl. Pressing back or tapping the layout finishes through supportFinishAfterTransition, so
 * the exit can reverse the shared-element animation.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.owner;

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
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.OwnerAvatarBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OwnerAvatarDetailActivity extends BaseActivity {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts empty in the constructor and is filled from the intent extra in onCreate. Because it
     * is observable, any binding expression that reads it updates when the value is set.
     */
    public ObservableField<String> imageUrl;

    public OwnerAvatarDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "cdf5e765ee16c81779bb96032c57be37", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "cdf5e765ee16c81779bb96032c57be37", new Class[0], Void.TYPE);
            return;
        }
        this.imageUrl = new ObservableField<>();
    }

    /**
     * Context is cast to Activity for the transition options, so it must be an Activity. view is
     * the source element of the shared transition and str is the image URL. A null URL is still
     * passed through as the extra.
     */
    public static void launch(Context context, View view, String str) {
        if (PatchProxy.isSupport(new Object[]{context, view, str}, null, patchRedirect, true, "7b1a8103d36400439bdf32ba0252ccbf", 4611686018427387904L, new Class[]{Context.class, View.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, view, str}, null, patchRedirect, true, "7b1a8103d36400439bdf32ba0252ccbf", new Class[]{Context.class, View.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, OwnerAvatarDetailActivity.class);
        intent.putExtra("extra_share_image_url", str);
        // setTransitionName exists only from API 21. The name set here must match the one onCreate
        // gives the target ImageView so the system can pair the two views.
        if (Build.VERSION.SDK_INT >= 21) {
            view.setTransitionName("share_element_product_detail_owner_avatar");
        }
        // The same fixed name is passed again to identify the shared element in the transition
        // bundle.
        context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, "share_element_product_detail_owner_avatar").toBundle());
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1c0c3f23d24b3eccc15df3b4af810fb1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1c0c3f23d24b3eccc15df3b4af810fb1", new Class[0], Void.TYPE);
            return;
        }
        // The default back handling runs first, and then a finish that runs the reversed
        // shared-element exit is requested.
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "05ec3a40959df6e9e5b3f93dc35c22e6", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "05ec3a40959df6e9e5b3f93dc35c22e6", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        ((OwnerAvatarBinding) DataBindingUtil.setContentView(this, R.layout.phx_activity_owner_avatar)).setActivity(this);
        // A second, separate patch guard covers the remaining view setup. If a patch handles it,
        // onCreate returns here with the layout already set but with no transition name, URL or
        // click listener.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a72de2a8b5bed28ddf42e8acf816adac", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a72de2a8b5bed28ddf42e8acf816adac", new Class[0], Void.TYPE);
            return;
        }
        ImageView imageView = (ImageView) findViewById(R.id.owner_avatar);
        // This uses the same name as launch, so the incoming transition lands on this ImageView.
        if (Build.VERSION.SDK_INT >= 21) {
            imageView.setTransitionName("share_element_product_detail_owner_avatar");
        }
        String stringExtra = getIntent().getStringExtra("extra_share_image_url");
        // The binding already exists at this point, so setting the observable updates it. A
        // missing extra leaves the value null.
        this.imageUrl.set(stringExtra);
        findViewById(R.id.owner_avatar_layout).setClickable(true);
        // The whole layout acts as a dismiss target. A tap anywhere closes the activity the same
        // way back does.
        findViewById(R.id.owner_avatar_layout).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "e332113b96a53f383f76483fb927fa2f", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "e332113b96a53f383f76483fb927fa2f", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                OwnerAvatarDetailActivity.this.supportFinishAfterTransition();
            }
        });
    }
}
