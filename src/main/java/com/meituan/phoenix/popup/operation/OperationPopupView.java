/*
 * Builds a popup card that shows either a static image or a Lottie animation loaded from a URL,
 * with an optional close button. After construction, callers register their listeners and call
 * updateContent. The view is itself the click listener for the content frame and the close icon,
 * and onClick passes each tap to the stored listener that matches the tapped view's id. The
 * constructor, initView, updateContent and onClick first ask PatchProxy whether the static
 * redirect supports them, and if it does they dispatch there and skip their own body.
 */
package com.meituan.phoenix.popup.operation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.mrn.viewmanager.lottie.PHXLottieAnimationView;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OperationPopupView extends RelativeLayout implements View.OnClickListener {
    /**
     * Shared static redirect that PatchProxy checks before each guarded method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public ImageView closeView;
    public FrameLayout contentLayout;
    public ImageView opImage;
    public PHXLottieAnimationView lottieView;

    /**
     * Set by setClickListener and called from onClick when the content frame is tapped; while it
     * is null, such taps do nothing.
     */
    public View.OnClickListener clickListener;
    public View.OnClickListener closeListener;

    public OperationPopupView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3876455)) {
            PatchProxy.accessDispatch(args, this, redirect, 3876455);
            return;
        }
        initView(context);
    }

    public final void initView(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10114067)) {
            PatchProxy.accessDispatch(args, this, redirect, 10114067);
            return;
        }
        this.context = context;
        // attachToRoot is true, so the returned view is this layout itself and the lookups below
        // search its inflated children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.phx_main_pop_operation, this, true);
        this.contentLayout = (FrameLayout) inflate.findViewById(R.id.fl_content);
        this.opImage = (ImageView) inflate.findViewById(R.id.iv_op_image);
        this.lottieView = (PHXLottieAnimationView) inflate.findViewById(R.id.lottie);
        this.closeView = (ImageView) inflate.findViewById(R.id.iv_close);
        // Both clickable children go to this view's onClick, which tells them apart by id.
        this.closeView.setOnClickListener(this);
        this.contentLayout.setOnClickListener(this);
    }

    /**
     * 初始化数据
     *
     * @param imageUrl  图片或动画地址
     * @param showClose 是否显示关闭按钮
     * @param isLottie  是否为 Lottie 动画
     */
    public void updateContent(String imageUrl, boolean showClose, boolean isLottie) {
        Object[] args = new Object[3];
        args[0] = imageUrl;
        args[1] = new Byte(showClose ? (byte) 1 : (byte) 0);
        args[2] = new Byte(isLottie ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12683311)) {
            PatchProxy.accessDispatch(args, this, redirect, 12683311);
            return;
        }
        // Exactly one of the image and animation views is left visible: 8 is View.GONE and 0 is
        // View.VISIBLE.
        if (isLottie) {
            this.opImage.setVisibility(8);
            this.lottieView.setVisibility(0);
            this.lottieView.setAnimationFromUrl(imageUrl);
        } else {
            this.opImage.setVisibility(0);
            this.lottieView.setVisibility(8);
            // A null URL, or one containing '@', is passed through unchanged; any other URL is
            // first rewritten by ImageUrlUtils.getWidth320Url.
            String url = (imageUrl == null || imageUrl.contains("@")) ? imageUrl : ImageUrlUtils.getWidth320Url(imageUrl);
            ImageLoader.loadImage(this.context, url, this.opImage, R.color.phx_image_background, R.color.phx_transparent, true, true);
        }
        // The close icon is shown or removed independently of which content type was chosen.
        this.closeView.setVisibility(showClose ? 0 : 8);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7149475)) {
            PatchProxy.accessDispatch(args, this, redirect, 7149475);
            return;
        }
        // A tap on any other view falls through both branches and does nothing, and a null
        // listener also makes its tap a no-op.
        int id = view.getId();
        if (id == R.id.fl_content) {
            if (this.clickListener != null) {
                this.clickListener.onClick(view);
            }
        } else if (id == R.id.iv_close && this.closeListener != null) {
            this.closeListener.onClick(view);
        }
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public void setCloseListener(View.OnClickListener onClickListener) {
        this.closeListener = onClickListener;
    }
}
