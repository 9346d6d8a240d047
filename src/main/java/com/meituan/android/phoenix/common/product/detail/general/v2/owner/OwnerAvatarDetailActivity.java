/*
 * Shows an owner's avatar on its own screen, opened from a tapped avatar view with a
 * shared-element transition. start puts the image URL in the intent and gives the source view a
 * transition name. onCreate reads that URL back into the observable imageUrl and gives the same
 * name to its own avatar view so the two views pair up. A tap on the layout or the back key then
 * closes the screen through supportFinishAfterTransition.
 */
package com.meituan.android.phoenix.common.product.detail.general.v2.owner;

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
import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.OwnerAvatarBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OwnerAvatarDetailActivity extends BaseActivity {
    public static ChangeQuickRedirect redirect;
    /**
     * Observable holder for the avatar URL, filled in onCreate from the intent extra; the binding
     * receives this activity, so the layout can read it.
     */
    public ObservableField<String> imageUrl;

    public OwnerAvatarDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "26cb1c105c10cf34869658a290882647", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "26cb1c105c10cf34869658a290882647", new Class[0], Void.TYPE);
        } else {
            // Created per instance so the holder exists before onCreate sets its value.
            this.imageUrl = new ObservableField<>();
        }
    }

    /**
     * context must be an Activity, since it is cast for the scene transition; avatarView is the
     * view the animation starts from, and imgUrl travels as the extra that onCreate reads back.
     */
    public static void start(Context context, View avatarView, String imgUrl) {
        if (PatchProxy.isSupport(new Object[]{context, avatarView, imgUrl}, null, redirect, true, "c281ed1e05fa2194ea6f206626338fd1", 4611686018427387904L, new Class[]{Context.class, View.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, avatarView, imgUrl}, null, redirect, true, "c281ed1e05fa2194ea6f206626338fd1", new Class[]{Context.class, View.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, OwnerAvatarDetailActivity.class);
        intent.putExtra("extra_share_image_url", imgUrl);
        // Transition names exist only on API 21 and later; the same string is passed to
        // makeSceneTransitionAnimation and set on the target avatar in onCreate, and a mismatch
        // would lose the shared-element pairing.
        if (Build.VERSION.SDK_INT >= 21) {
            avatarView.setTransitionName("share_element_product_detail_owner_avatar");
        }
        context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, avatarView, "share_element_product_detail_owner_avatar").toBundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect, false, "69161bfc240f9a772c3d8cff1800c1c8", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirect, false, "69161bfc240f9a772c3d8cff1800c1c8", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // setContentView inflates the layout and returns its binding; binding the activity itself
        // exposes its public members, such as imageUrl, to the layout.
        OwnerAvatarBinding binding = (OwnerAvatarBinding) DataBindingUtil.setContentView(this, R.layout.phx_activity_owner_avatar);
        binding.setActivity(this);
        // A second patch point guards the view setup, so a patch can replace just this part after
        // the content view is in place.
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "16f8e8c523c7595d1500405f8e874bfd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "16f8e8c523c7595d1500405f8e874bfd", new Class[0], Void.TYPE);
        } else {
            ImageView avatar = (ImageView) findViewById(R.id.owner_avatar);
            if (Build.VERSION.SDK_INT >= 21) {
                avatar.setTransitionName("share_element_product_detail_owner_avatar");
            }
            // If the extra is missing, imageUrl is set to null.
            this.imageUrl.set(getIntent().getStringExtra("extra_share_image_url"));
            findViewById(R.id.owner_avatar_layout).setClickable(true);
            // Tapping anywhere on the layout closes the preview with the shared-element transition
            findViewById(R.id.owner_avatar_layout).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect redirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, "9cec4543c13b428882054aac424575aa", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, "9cec4543c13b428882054aac424575aa", new Class[]{View.class}, Void.TYPE);
                    } else {
                        OwnerAvatarDetailActivity.this.supportFinishAfterTransition();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "410d767dfa5647d97ec3da59e1236d50", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "410d767dfa5647d97ec3da59e1236d50", new Class[0], Void.TYPE);
            return;
        }
        super.onBackPressed();
        // supportFinishAfterTransition runs after the base back handling, so leaving by back uses
        // the same reverse shared-element exit as a tap on the layout.
        supportFinishAfterTransition();
    }

    /**
     * Overrides the base hook with an empty body, so no toolbar setup runs for this screen from
     * here.
     */
    @Override
    public final void initToolbar() {
    }
}
