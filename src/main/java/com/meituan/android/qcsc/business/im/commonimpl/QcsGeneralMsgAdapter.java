/*
 * Renders IM general messages whose payload is a JSON object, and handles clicks on them.
 * getViewType maps message type 0 to view type 0 and every other type to -1, and getViewTypes
 * reports only 0. createView inflates the layout and stores a ViewHolder of its title, content and
 * action views as the tag. bindView reads that tag, fills the views from the JSON keys msg_title,
 * msg_content and action_text, and attaches a click listener. Clicks go to handleMessageClick,
 * which either opens a scheme or forwards to the MsgActionHandler supplied through
 * setActionHandler.
 */
package com.meituan.android.qcsc.business.im.commonimpl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.business.im.common.action.MsgActionHandler;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.IGeneralMsgAdapter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class QcsGeneralMsgAdapter implements IGeneralMsgAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives clicks that are not opened as a scheme; while it is null, those clicks do nothing.
     */
    public MsgActionHandler actionHandler;

    /**
     * Caches the views found in createView so that bindView can fill them without looking them up
     * again.
     */
    public class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public LinearLayout actionWrapper;
        public TextView actionView;
        public TextView contentView;
        public TextView titleView;

        public ViewHolder() {
            Object[] args = {QcsGeneralMsgAdapter.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 4081016)) {
                PatchProxy.accessDispatch(args, this, redirect, 4081016);
            }
        }
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void release() {
    }

    public void setActionHandler(MsgActionHandler msgActionHandler) {
        this.actionHandler = msgActionHandler;
    }

    @Override
    public int getViewType(GeneralMessage generalMessage) {
        Object[] args = {generalMessage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16317577)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 16317577)).intValue();
        } else if (generalMessage.getType() == 0) {
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public Set<Integer> getViewTypes() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2952146)) {
            return (Set) PatchProxy.accessDispatch(args, this, redirect, 2952146);
        }
        // Lists every view type this adapter produces, which is only 0.
        return new HashSet<>(Arrays.asList(0));
    }

    @Override
    @NonNull
    public View createView(Context context, MessageEntity<GeneralMessage> sessionMsg, ViewGroup viewGroup) {
        Object[] args = {context, sessionMsg, viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11778036)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 11778036);
        }
        // With a non-null viewGroup, inflate attaches the layout to it and returns viewGroup
        // itself, so the lookups and the tag below act on that returned view.
        View view = LayoutInflater.from(context).inflate(LayoutRes2.qcsc_layout_im_general_msg, viewGroup);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.titleView = (TextView) view.findViewById(IdRes.tv_msg_title);
        viewHolder.contentView = (TextView) view.findViewById(IdRes.tv_msg_content);
        viewHolder.actionWrapper = (LinearLayout) view.findViewById(IdRes.ll_im_msg_action_wrapper);
        viewHolder.actionView = (TextView) view.findViewById(IdRes.tv_im_msg_action);
        // bindView fills views only when this tag is a ViewHolder.
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, MessageEntity<GeneralMessage> sessionMsg) {
        Object[] args = {view, sessionMsg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2612254)) {
            PatchProxy.accessDispatch(args, this, redirect, 2612254);
            return;
        }
        Object tag = view.getTag();
        // A null entity or message skips binding entirely, and no click listener is set.
        if (sessionMsg != null && sessionMsg.getMessage() != null) {
            if ((tag instanceof ViewHolder) && sessionMsg.getMessage() instanceof GeneralMessage) {
                ViewHolder viewHolder = (ViewHolder) tag;
                GeneralMessage message = sessionMsg.getMessage();
                try {
                    // The data bytes are decoded with the platform default charset and parsed as
                    // JSON; a parse failure is caught below and leaves the views as they were.
                    JSONObject json = new JSONObject(new String(message.getData()));
                    String title = json.optString("msg_title");
                    // optString returns an empty string for a missing key, so a missing title
                    // leaves the view's existing text unchanged.
                    if (viewHolder.titleView != null && !TextUtils.isEmpty(title)) {
                        viewHolder.titleView.setText(title);
                    }
                    String content = json.optString("msg_content");
                    if (viewHolder.contentView != null && !TextUtils.isEmpty(content)) {
                        viewHolder.contentView.setText(content);
                    }
                    String actionText = json.optString("action_text");
                    // An empty or missing action_text hides the action row (8 is View.GONE);
                    // otherwise the row is shown (0 is View.VISIBLE) with that text.
                    if (viewHolder.actionWrapper == null || TextUtils.isEmpty(actionText)) {
                        viewHolder.actionWrapper.setVisibility(8);
                    } else {
                        viewHolder.actionWrapper.setVisibility(0);
                        viewHolder.actionView.setText(actionText);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This is set even when the tag or type check above failed; handleMessageClick repeats
            // the GeneralMessage check itself.
            view.setOnClickListener(clickedView -> handleMessageClick(this, sessionMsg, clickedView));
        }
    }

    /**
     * Opens the message's scheme directly for msg_type 2; otherwise passes the click to the action handler.
     */
    public static void handleMessageClick(QcsGeneralMsgAdapter adapter, MessageEntity sessionMsg, View view) {
        Object[] args = {adapter, sessionMsg, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10235487)) {
            PatchProxy.accessDispatch(args, null, redirect, 10235487);
        } else if (sessionMsg.getMessage() instanceof GeneralMessage) {
            GeneralMessage message = (GeneralMessage) sessionMsg.getMessage();
            try {
                JSONObject json = new JSONObject(new String(message.getData()));
                // Defaults apply when a key is absent or not a number: msg_type becomes 0 and
                // business_type becomes 1.
                int msgType = json.optInt("msg_type", 0);
                int businessType = json.optInt("business_type", 1);
                String scheme = null;
                // Example: with {"msg_type":2,"msg_scheme":"s"} and a non-null view, s is opened
                // and the method returns. With msg_type 2 but an empty scheme or a null view, it
                // falls through and passes the empty scheme string to the handler.
                if (msgType == 2) {
                    scheme = json.optString("msg_scheme");
                    if (view != null && !TextUtils.isEmpty(scheme)) {
                        NavigationUtils.openScheme(view.getContext(), scheme);
                        return;
                    }
                }
                // For any msg_type other than 2, the scheme passed on stays null; a missing
                // msg_order_id gives an empty string.
                String orderId = json.optString("msg_order_id");
                MsgActionHandler handler = adapter.actionHandler;
                if (handler != null) {
                    handler.handleAction(view, msgType, businessType, orderId, scheme, sessionMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
