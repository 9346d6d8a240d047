/*
 * Top bar of a video player. It inflates a layout holding a back icon, a share icon and a title
 * into this RelativeLayout, hides all three, and handles clicks on the icons in onClick. Every
 * constructor ends by calling initView, which assigns the child views and registers this view as
 * their click listener. A back-icon click goes to the OnBackClickListener set through
 * setClickBackCallback, and setTitle copies a VideoSource's title into the title view. Each method
 * can be replaced wholesale when PatchProxy reports a redirect on changeQuickRedirect.
 */
package com.meituan.android.phoenix.common.video.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.mtplayer.core.VideoSource;
import com.meituan.android.mtplayer.utils.ViewUtils;
import com.meituan.android.phoenix.common.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlayerTopView extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These package-private fields are assigned only in initView's inflation step and stay null
     * until it runs.
     */
    ImageView backIcon;
    ImageView shareIcon;
    TextView titleView;
    private PlayerView.PlayerViewCallback playerViewCallback;
    /**
     * Optional. While it is null, back-icon clicks do nothing.
     */
    private OnBackClickListener clickBackCallback;

    public PlayerTopView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "57376e9cca25ed22c38a08f8223eaa55", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "57376e9cca25ed22c38a08f8223eaa55", new Class[]{Context.class}, Void.TYPE);
        } else {
            // If the constructor redirect applies, initView is skipped entirely and backIcon,
            // shareIcon and titleView stay null.
            initView();
        }
    }

    public PlayerTopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "e37bb4b550b54a1fbbf61909295192a6", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "e37bb4b550b54a1fbbf61909295192a6", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initView();
        }
    }

    @SuppressLint({"NewApi"})
    public PlayerTopView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "6c83d82a88249114239f70b6b26cb533", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "6c83d82a88249114239f70b6b26cb533", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            initView();
        }
    }

    /**
     * Three separate redirect checks follow: one for the whole method, one for the inflation step
     * and one for listener registration. Each can be replaced on its own.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56af49eb683d2a9a7ac34e666545a499", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56af49eb683d2a9a7ac34e666545a499", new Class[0], Void.TYPE);
            return;
        }
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c323fd7900c8ede590450584de541748", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c323fd7900c8ede590450584de541748", new Class[0], Void.TYPE);
        } else {
            // With attachToRoot set to true, inflate returns this view itself, so findViewById
            // searches the children just added.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.phx_mtplayer_player_cover_top, this, true);
            this.backIcon = (ImageView) inflate.findViewById(R.id.player_back_icon);
            this.shareIcon = (ImageView) inflate.findViewById(R.id.player_share_icon);
            this.titleView = (TextView) inflate.findViewById(R.id.player_name);
            // All three views start GONE, and nothing in this class makes them visible again.
            this.backIcon.setVisibility(8);
            this.shareIcon.setVisibility(8);
            this.titleView.setVisibility(8);
        }
        // The listener step dereferences backIcon and shareIcon, so it relies on the inflation
        // step above having assigned them.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4968c5f2ca3d3f858074dccc2da0ca43", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4968c5f2ca3d3f858074dccc2da0ca43", new Class[0], Void.TYPE);
            return;
        }
        // One listener serves both icons, and onClick tells the two apart by view id.
        this.backIcon.setOnClickListener(this);
        this.shareIcon.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "80b1f1c3bd32523b32f15bd761d8fa24", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "80b1f1c3bd32523b32f15bd761d8fa24", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only the player_back_icon and player_share_icon ids reach a branch. Any other id falls
        // through with no effect.
        int id = view.getId();
        if (id == R.id.player_back_icon) {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c4cf90558d7ea87958a1be6078951dc8", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c4cf90558d7ea87958a1be6078951dc8", new Class[0], Void.TYPE);
            } else if (this.clickBackCallback != null) {
                this.clickBackCallback.onBackClick();
            }
        } else if (id == R.id.player_share_icon && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d0de2ebfe3d2f057bfa90722d2744497", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d0de2ebfe3d2f057bfa90722d2744497", new Class[0], Void.TYPE);
        }
    }

    public void setClickBackCallback(OnBackClickListener onBackClickListener) {
        this.clickBackCallback = onBackClickListener;
    }

    public void setPlayerViewCallback(PlayerView.PlayerViewCallback playerViewCallback) {
        this.playerViewCallback = playerViewCallback;
    }

    /**
     * A null source leaves the current title unchanged. This method does not change the title
     * view's visibility.
     */
    void setTitle(VideoSource videoSource) {
        if (PatchProxy.isSupport(new Object[]{videoSource}, this, changeQuickRedirect, false, "880262bc64d4b44896a0160b4f1d4597", 4611686018427387904L, new Class[]{VideoSource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{videoSource}, this, changeQuickRedirect, false, "880262bc64d4b44896a0160b4f1d4597", new Class[]{VideoSource.class}, Void.TYPE);
        } else if (videoSource != null) {
            ViewUtils.setText(this.titleView, videoSource.getTitle());
        }
    }

    /**
     * Called from onClick, so it runs on the thread that dispatches the view's click events.
     */
    public interface OnBackClickListener {
        void onBackClick();
    }
}
