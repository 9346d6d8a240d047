/*
 * Opens a screen where a host answers a guest's comment. start puts the CommentBean into an intent
 * extra, and onCreate binds the layout, builds a HostReplyPresenter and shows its title. initData
 * then reads the bean back and gives it to the presenter. The toolbar home button and the system
 * back key both go to presenter.goBack instead of finishing the activity directly. Every method
 * first asks PatchProxy whether the call should be redirected, and returns early if it should.
 */
package com.meituan.phoenix.review.reply;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.databinding.HostResponseCommentBinding;
import com.meituan.phoenix.review.list.ReviewListActions;
import com.meituan.phoenix.review.list.service.CommentBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HostReplyCommentActivity extends BaseActivity implements ReviewListActions.ReviewListActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HostReplyPresenter presenter;
    private HostResponseCommentBinding binding;

    public static void start(Context context, CommentBean bean) {
        // When isSupport returns true, accessDispatch handles the call and no intent is built or
        // started.
        if (PatchProxy.isSupport(new Object[]{context, bean}, null, changeQuickRedirect, true, 30866, new Class[]{Context.class, CommentBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, bean}, null, changeQuickRedirect, true, 30866, new Class[]{Context.class, CommentBean.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, HostReplyCommentActivity.class);
        // The key must match the one initData reads back, and the bean travels as a Serializable
        // extra.
        intent.putExtra("key_extra_comment_bean", bean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30867, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30867, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        this.binding = (HostResponseCommentBinding) DataBindingUtil.setContentView(this, R.layout.activity_host_response_comment);
        // The presenter is created before the next line reads presenter.title, so this order must
        // stay.
        this.presenter = new HostReplyPresenter(this);
        this.binding.title.setText(this.presenter.title);
        initToolbar();
        initData();
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30868, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30868, new Class[0], Void.TYPE);
            return;
        }
        // If the extra is absent, commentBean is null and is still passed on to setComment.
        CommentBean commentBean = (CommentBean) getIntent().getSerializableExtra("key_extra_comment_bean");
        // The binding gets the presenter before the comment is set on it.
        this.binding.setPresenter(this.presenter);
        this.presenter.setComment(commentBean);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 30869, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 30869, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is consumed here by returning true, so super never sees it, and it goes
                // down the same path as the back key.
                this.presenter.goBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30870, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30870, new Class[0], Void.TYPE);
        } else {
            // super.onBackPressed is not called, so whether the screen closes depends entirely on
            // presenter.goBack.
            this.presenter.goBack();
        }
    }
}
