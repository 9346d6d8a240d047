/*
 * Shows an auto-reply card of tappable questions from a PhxAutoReplyV2ExtensionBean, at most five
 * at a time, with a change button that pages through longer lists. setExtensionBean stores the
 * bean and sets the page state in displayCount and totalCount. renderQuestions rebuilds the
 * visible rows from that stored bean, and the change button's listener advances the same two
 * fields. Tapping a question row sends its text as a chat message through ConversationSender
 * unless ImBusiness reports that sending is disabled.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.im.ImMessageFactory;
import com.meituan.android.phoenix.imui.business.ImBusiness;
import com.meituan.android.phoenix.imui.conversation.ConversationSender;
import com.meituan.android.phoenix.imui.util.ImEventTracker;
import com.meituan.android.phoenix.model.im.bean.PhxAutoReplyV2ExtensionBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.xm.im.message.bean.TextMessage;

import java.util.HashMap;

/**
 * Auto Reply Question view
 */
public class AutoReplyViewV2 extends BaseMessageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    public View rootView;
    public LinearLayout questionsLayout;
    public View changeButtonLayout;
    public TextView titleView;

    public PhxAutoReplyV2ExtensionBean extensionBean;

    /**
     * displayCount is the exclusive end index of the questions now shown, and totalCount is the
     * size of the bound list. Both setExtensionBean and the change button listener read and write
     * these fields.
     */
    public int displayCount = 0;
    public int totalCount = 0;

    public AutoReplyViewV2(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8ff41f99007b9d18a1f0bd9d86885235", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8ff41f99007b9d18a1f0bd9d86885235");
            return;
        }
    }

    public AutoReplyViewV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0dd9258c7911b7b98575cfb07906a6cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0dd9258c7911b7b98575cfb07906a6cd");
            return;
        }
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "01bb4379242386e75ef9718bbb3ff03d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "01bb4379242386e75ef9718bbb3ff03d");
            return;
        }
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_auto_reply_card_v2, this, true);
        questionsLayout = rootView.findViewById(R.id.ll_questions);
        changeButtonLayout = rootView.findViewById(R.id.ll_btn);
        titleView = rootView.findViewById(R.id.tv_title);
    }

    public void setExtensionBean(final PhxAutoReplyV2ExtensionBean extensionBean) {
        if (PatchProxy.isSupport(new Object[]{extensionBean}, this, changeQuickRedirect, false, "2b0282324cc2ae9adfbfcfc431cde42e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{extensionBean}, this, changeQuickRedirect, false, "2b0282324cc2ae9adfbfcfc431cde42e");
            return;
        }
        // The field is replaced only after this check. On a null bean or empty list the old bean,
        // questions, title and listener stay.
        if (extensionBean != null && !CollectionUtils.isEmpty(extensionBean.getQuestionList())) {
            this.extensionBean = extensionBean;
            totalCount = extensionBean.getQuestionList().size();
            // A list longer than five gets the change button and shows its first five questions;
            // for example, 12 questions render indices 0 to 4. A list of five or fewer is shown
            // all at once with the button hidden.
            if (totalCount > 5) {
                changeButtonLayout.setVisibility(View.VISIBLE);
                displayCount = 5;
                renderQuestions(0, displayCount);
            } else {
                changeButtonLayout.setVisibility(View.GONE);
                displayCount = totalCount;
                renderQuestions(0, displayCount);
            }
            // An empty title keeps whatever text the layout or an earlier bean set.
            if (!TextUtils.isEmpty(extensionBean.getTitle())) {
                titleView.setText(extensionBean.getTitle());
            }

            // For 12 questions, the first click renders indices 5 to 9 with displayCount 10. The
            // second click renders 10 and 11, with displayCount clamped to 12. The third click
            // finds displayCount equal to totalCount and goes back to indices 0 to 4.
            changeButtonLayout.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "9e5fee995f2616bd7f27131a6cc86288", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "9e5fee995f2616bd7f27131a6cc86288");
                        return;
                    }
                    AutoReplyViewV2.this.onCardClick();
                    ImEventTracker.track(context, R.string.phx_cid_im_chat_page, R.string.phx_bid_im_mc_chat_page_auto_reply_change_btn);
                    // show the next page of up to 5 questions, or start over from the first page
                    if (displayCount < totalCount) {
                        int oldDisplayCount = displayCount;
                        displayCount += 5;
                        if (displayCount >= totalCount) {
                            displayCount = totalCount;
                        }
                        renderQuestions(oldDisplayCount, displayCount);
                    } else {
                        displayCount = 5;
                        renderQuestions(0, displayCount);
                    }
                }
            });
            // This is recorded on every successful bind, including rebinds of the same view.
            ImEventTracker.trackView(context, R.string.phx_cid_im_chat_page, R.string.phx_bid_im_mv_chat_page_auto_reply_card);
        }
    }

    private View createQuestionView(final String question) {
        if (PatchProxy.isSupport(new Object[]{question}, this, changeQuickRedirect, false, "9d238d0616538f1603dba7bfe33ca85d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{question}, this, changeQuickRedirect, false, "9d238d0616538f1603dba7bfe33ca85d");
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_auto_reply_item_v2, this, false);
        TextView tvQuestion = view.findViewById(R.id.tv_question);
        tvQuestion.setText(question);
        // Each row captures its own question string, so each row sends and tracks its own text.
        view.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "1a9ed15c2c6f03dc8b5d0f980bebf808", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "1a9ed15c2c6f03dc8b5d0f980bebf808");
                    return;
                }
                AutoReplyViewV2.this.onCardClick();
                // The tap is tracked with the question as a parameter before the send check, so it
                // is recorded even when sending is disabled.
                ImEventTracker.trackWithParam(context, R.string.phx_cid_im_chat_page, R.string.phx_bid_im_mc_chat_page_auto_reply_question, "question", question);
                if (!ImBusiness.getInstance().isSendDisabled()) {
                    TextMessage message = ImMessageFactory.createTextMessage(question);
                    HashMap<String, Object> localExtension = new HashMap<>();
                    // This map is passed to sendMessage alongside the message and tags it with
                    // phxMsgType CardQuestion; the message text itself is just the question.
                    localExtension.put("phxMsgType", "CardQuestion");
                    ConversationSender.sendMessage(context, message, false, localExtension);
                }
            }
        });
        return view;
    }

    /**
     * index is the first position and count is the exclusive end, not a number of items, so
     * renderQuestions(5, 10) shows positions 5 to 9. The method reads the stored extensionBean, so
     * setExtensionBean must assign that field before calling it.
     */
    private void renderQuestions(int index, int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), new Integer(count)}, this, changeQuickRedirect, false, "6c632cf6a437cfc6493b12f15bde64a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), new Integer(count)}, this, changeQuickRedirect, false, "6c632cf6a437cfc6493b12f15bde64a1");
            return;
        }
        // Clearing first means each call shows a single page instead of appending to the previous
        // one.
        questionsLayout.removeAllViews();
        // If the list is shorter than count, nothing is added and the layout is left empty.
        if (extensionBean.getQuestionList().size() >= count) {
            for (int i = index; i < count; i++) {
                // Null or empty question strings are skipped, so a page can show fewer than five
                // rows.
                if (!TextUtils.isEmpty(extensionBean.getQuestionList().get(i))) {
                    questionsLayout.addView(createQuestionView(extensionBean.getQuestionList().get(i)));
                }
            }
        }
    }
}
