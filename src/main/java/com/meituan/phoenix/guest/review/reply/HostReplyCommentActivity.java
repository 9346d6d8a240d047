/*
 * Activity that keeps a comment bean and an order id and writes them into the saved-instance-state
 * bundle. onCreate only calls super, and the home menu item is consumed without navigating.
 */
package com.meituan.phoenix.guest.review.reply;

import android.os.Bundle;
import android.view.MenuItem;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.model.review.bean.CommentBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HostReplyCommentActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CommentBean commentBean;
    public long orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4061015)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4061015);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 9085440)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 9085440);
        }
        switch (item.getItemId()) {
            // Returning true consumes the toolbar home/up press, so super does not handle it and
            // nothing happens.
            case android.R.id.home:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, 3411152)){
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, 3411152);
            return;
        }
        super.onSaveInstanceState(outState);
        // State is written only when there is something to keep: a non-null bean or a positive
        // orderId. If only one is set, the other is saved too, as a null bean or as the
        // non-positive id.
        if (commentBean != null || orderId > 0) {
            outState.putSerializable("key_extra_comment_bean", commentBean);
            outState.putLong("orderId", orderId);
        }
    }

}
