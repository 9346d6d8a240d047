/*
 * Holds the views shared by title bars: a root view, a left back area, and a right area with one
 * text button and two image buttons. bindViews finds the two ViewStubs under the given parent,
 * inflates both, and caches the views found in each. setBackClickListener then works on the cached
 * back layout, so it must come after bindViews.
 */
package com.meituan.android.phoenix.imui.chatkit.titlebar;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TitleBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout layoutBack;
    public ImageView backImage;
    public TextView backText;
    public View rootView;
    public ViewStub leftViewStub;
    public ViewStub rightViewStub;
    public TextView rightTextButton;
    public ImageView rightImageButton2;
    public ImageView rightImageButton3;

    public void bindViews(View parent) {
        Object[] args = {parent};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15579998)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15579998);
            return;
        }

        rootView = parent.findViewById(R.id.rootview);

        leftViewStub = (ViewStub) parent.findViewById(R.id.titlebar_left_view);
        rightViewStub = (ViewStub) parent.findViewById(R.id.title_bar_right_view);

        // inflate swaps the stub for its layout and returns that layout's root, which is searched
        // for the back views.
        View leftView = leftViewStub.inflate();
        layoutBack = (LinearLayout) leftView.findViewById(R.id.ly_back_view);
        backImage = (ImageView) leftView.findViewById(R.id.img_back);
        backText = (TextView) leftView.findViewById(R.id.text_back);

        // The right stub is inflated the same way, so all three right buttons are created and
        // cached together.
        View rightView= rightViewStub.inflate();
        rightTextButton = (TextView) rightView.findViewById(R.id.btn_right_text_button);
        rightImageButton2 = (ImageView) rightView.findViewById(R.id.btn_right_image_button2);
        rightImageButton3 = (ImageView) rightView.findViewById(R.id.btn_right_image_button3);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        Object[] args = {listener};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14044771)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14044771);
            return;
        }

        // layoutBack is assigned only in bindViews and is null before that call.
        layoutBack.setOnClickListener(listener);
    }
}
