/*
 * Shows an auto-reply card that lists question and answer pairs from a PhxAutoReplyExtensionBean,
 * with a button that opens the bean's more link. Construction inflates the card layout into this
 * view and looks up its children. setExtensionBean then rebuilds the rows with createItemView and
 * attaches the button handler, so the views must exist before a bean is bound.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.router.PhxRouter;
import com.meituan.android.phoenix.imui.util.ImEventTracker;
import com.meituan.android.phoenix.model.im.bean.PhxAutoReplyExtensionBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

/**
 * Auto Reply Question view
 */
@Deprecated
public class AutoReplyView extends BaseMessageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    public View rootView;
    public LinearLayout productsLayout;
    public View moreButton;
    public ImageView avatarView;

    public PhxAutoReplyExtensionBean extensionBean;

    public AutoReplyView(Context context) {
        // Delegates to the two-argument constructor, which stores the context and inflates the
        // views.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0b377b69459e30629f292bbcaafd2fac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0b377b69459e30629f292bbcaafd2fac");
            return;
        }
    }

    public AutoReplyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "437b0fb5e93e5d154fa2ba14256f4efa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "437b0fb5e93e5d154fa2ba14256f4efa");
            return;
        }
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "720ed5ed85076617ea2f48cd55f1bb63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "720ed5ed85076617ea2f48cd55f1bb63");
            return;
        }
        // Inflating with attachToRoot true adds the card layout as a child of this view, so the
        // lookups below find the children under rootView.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_auto_reply_card, this, true);
        productsLayout = rootView.findViewById(R.id.ll_products);
        moreButton = rootView.findViewById(R.id.tv_more_btn);
        avatarView = rootView.findViewById(R.id.iv_avatar);
    }

    public void setExtensionBean(final PhxAutoReplyExtensionBean extensionBean) {
        if (PatchProxy.isSupport(new Object[]{extensionBean}, this, changeQuickRedirect, false, "36073eaa5c16d2b66f9a06c5bbba409f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{extensionBean}, this, changeQuickRedirect, false, "36073eaa5c16d2b66f9a06c5bbba409f");
            return;
        }
        // The field is assigned before the check. A null bean or an empty reply list therefore
        // replaces the stored bean but leaves the old rows and listener on screen.
        this.extensionBean = extensionBean;
        if (this.extensionBean != null && !CollectionUtils.isEmpty(extensionBean.getReplyList())) {
            // Old rows are removed first, so a second call with a new bean shows only the new
            // replies and not both lists.
            productsLayout.removeAllViews();
            for (PhxAutoReplyExtensionBean.ReplyItemBean itemBean : extensionBean.getReplyList()) {
                productsLayout.addView(createItemView(itemBean));
            }

            //init tail
            moreButton.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "8eac03b6fc695c33bbde1cb3a31dd122", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "8eac03b6fc695c33bbde1cb3a31dd122");
                        return;
                    }
                    // The card click is reported before the URL check, so it is reported even when
                    // moreUrl is empty and nothing opens.
                    AutoReplyView.this.onCardClick();
                    if (!TextUtils.isEmpty(extensionBean.getMoreUrl())) {
                        PhxRouter.open(context, extensionBean.getMoreUrl());
                        ImEventTracker.track(context, R.string.phx_cid_im_chat_page, R.string.phx_bid_im_click_chat_page_auto_reply_more_btn);
                    }
                }
            });
            // An exposure event is recorded each time a bean with at least one reply is bound, not
            // once per view.
            ImEventTracker.track(context, R.string.phx_cid_im_chat_page, R.string.phx_bid_im_mv_chat_page_auto_reply_more_btn);
        }
    }

    private View createItemView(PhxAutoReplyExtensionBean.ReplyItemBean replyItemBean) {
        if (PatchProxy.isSupport(new Object[]{replyItemBean}, this, changeQuickRedirect, false, "f4d52bbef72ba1686f121566b1e43abc", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{replyItemBean}, this, changeQuickRedirect, false, "f4d52bbef72ba1686f121566b1e43abc");
        }
        // Passing this as the parent with attachToRoot false lets the inflater use this view's
        // layout params. The returned row stays unattached until the caller adds it to
        // productsLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_auto_reply_item, this, false);
        TextView tvQuestion = view.findViewById(R.id.tv_question);
        tvQuestion.setText(replyItemBean.getQuestion());
        TextView tvAnswer = view.findViewById(R.id.tv_answer);
        tvAnswer.setText(replyItemBean.getAnswer());
        return view;
    }
}
