/*
 * Backs a RecyclerView of saved quick replies, keeping its own list of beans and an edit-mode flag
 * that every bound row reads. Rows hand their clicks back to the adapter, which either fills the
 * input through the activity, passes an item to the activity for editing, or opens a confirmation
 * dialog that leads to a server-side delete. The delete call runs on a shared, materialized
 * observable, so one request feeds a success branch and a failure branch, and both branches clear
 * the loading state the request set. Each method first asks PatchProxy whether a replacement is
 * registered under its number and, if so, delegates to it and returns.
 */
package com.meituan.android.phoenix.imui.conversation.plugin.commonfaq;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.imui.api.MessagesService;
import com.meituan.android.phoenix.imui.bean.phoenix.CommonFaqBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Notification;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CommonFaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by onBindViewHolder for every row; in edit mode the delete and edit controls are shown,
     * and tapping a row does not send it.
     */
    public boolean editMode;
    /**
     * Same object as context, since the constructor takes both from the activity; this is why
     * sendItem can cast context to the callback type.
     */
    public CommonFaqCallback callback;
    public Context context;
    /**
     * Owned by the adapter: setItems copies the given list into a new one, so later changes by the
     * caller do not alter the rows behind the adapter's notifications.
     */
    public ArrayList<CommonFaqBean> items;

    public CommonFaqAdapter(CommonFaqActivity commonFaqActivity) {
        Object[] args = {commonFaqActivity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4858785)) {
            PatchProxy.accessDispatch(args, this, redirect, 4858785);
            return;
        }
        this.items = new ArrayList<>();
        this.context = commonFaqActivity;
        this.callback = commonFaqActivity;
    }

    public void setItems(List<CommonFaqBean> list) {
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10156864)) {
            PatchProxy.accessDispatch(args, this, redirect, 10156864);
            return;
        }
        // A null list throws here, before the old items are replaced.
        this.items = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        Object[] args = {new Byte(editMode ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9540513)) {
            PatchProxy.accessDispatch(args, this, redirect, 9540513);
            return;
        }
        notifyDataSetChanged();
        this.editMode = editMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        boolean isLast;
        Object[] args = {holder, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14096324)) {
            PatchProxy.accessDispatch(args, this, redirect, 14096324);
            return;
        }
        // Marks the final row: with three items, only i = 2 gives 2 + 1 == 3.
        if (i + 1 == getItemCount()) {
            isLast = true;
        } else {
            isLast = false;
        }
        // Only the one holder type created by onCreateViewHolder is bound; any other holder is
        // left untouched.
        if (holder instanceof CommonFaqViewHolder) {
            ((CommonFaqViewHolder) holder).bind(this.items.get(i), this.editMode, isLast);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] args = {viewGroup, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10615590)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(args, this, redirect, 10615590);
        }
        // Passes false so RecyclerView, not the inflater, attaches the row to the parent; the
        // holder keeps this adapter to route its clicks.
        return new CommonFaqViewHolder(LayoutInflater.from(this.context).inflate(R.layout.phx_im_listitem_common_faq, viewGroup, false), this);
    }

    /**
     * Started from the dialog's positive button with the row position that was current when the
     * dialog opened; the dialog and action arguments are not used here.
     */
    private void requestDelete(final int i, MaterialDialog dialog, DialogAction action) {
        Object[] args = {new Integer(i), dialog, action};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7286236)) {
            PatchProxy.accessDispatch(args, this, redirect, 7286236);
            return;
        }
        Retrofit retrofit = PhoenixAtom.peekInstance().getRetrofit();
        // Captured by value so the success handler can find the row again by id, since positions
        // may shift while the request is in flight.
        final String id = String.valueOf(this.items.get(i).getId());
        // Turned off again in onDeleteSuccess or onDeleteFailed, whichever branch fires.
        this.callback.setLoading(true);
        // The body maps idList to a one-element list holding the same id. observeOn moves delivery
        // to the main thread, materialize then wraps every event, an error included, as a
        // Notification, and share lets the two subscriptions below use one upstream subscription
        // rather than sending the request twice.
        Observable<? extends Notification<?>> deleteCommonFaqObservable = retrofit.create(MessagesService.class).deleteCommonFaq(new HashMap<String, ArrayList<String>>() {
            {
                put("idList", new ArrayList<String>() {
                    {
                        add(String.valueOf(CommonFaqAdapter.this.items.get(i).getId()));
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).materialize().share();
        // Success path: each value is matched to the id's current index. With ids [5, 7, 9] and 7
        // being deleted, if 5 is removed first, indexOfId returns 0 and the right row still goes;
        // -1 means the row is already gone. Because errors arrive as notifications, this
        // subscription's own error handler only routes to ignoreError.
        deleteCommonFaqObservable.filter(Notification::isOnNext).map(Notification::getValue).subscribe(value -> onDeleteSuccess(indexOfId(id), value), error -> ignoreError(error));
        // Failure path: the wrapped throwable is unpacked and passed to onDeleteFailed.
        deleteCommonFaqObservable.filter(Notification::isOnError).map(Notification::getThrowable).subscribe(error -> onDeleteFailed(error));
    }

    /**
     * Discards the error; only a registered patch can give it behaviour.
     */
    public static void ignoreError(Throwable error) {
        Object[] args = {error};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 4140607)) {
            PatchProxy.accessDispatch(args, null, redirect, 4140607);
        }
    }

    private void onDeleteSuccess(int i, Object result) {
        Object[] args = {new Integer(i), result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9323107)) {
            PatchProxy.accessDispatch(args, this, redirect, 9323107);
            return;
        }
        // Removes from the list before notifyItemRemoved so the count RecyclerView reads already
        // matches. The row is removed at the current position i of the deleted id, if still listed.
        if (i >= 0) {
            this.items.remove(i);
            notifyItemRemoved(i);
        }
        // Runs even when the id was no longer listed, so the activity is still told and the
        // loading state is cleared.
        this.callback.notifyListChanged();
        this.callback.setLoading(false);
    }

    /**
     * Linear scan comparing ids as strings, the same form requestDelete captured; returns the
     * first match or -1.
     */
    private int indexOfId(String id) {
        for (int j = 0; j < this.items.size(); j++) {
            if (String.valueOf(this.items.get(j).getId()).equals(id)) {
                return j;
            }
        }
        return -1;
    }

    private void onDeleteFailed(Throwable error) {
        Object[] args = {error};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12026303)) {
            PatchProxy.accessDispatch(args, this, redirect, 12026303);
            return;
        }
        this.callback.setLoading(false);
        // Shows the message ApiExceptionParser extracts from the throwable; the row stays in the
        // list.
        ToastUtils.showShortToast(this.context, ApiExceptionParser.parse(error).message);
    }

    /**
     * Closes the dialog without any request; the action is not used.
     */
    public static void dismissDialog(MaterialDialog dialog, DialogAction action) {
        Object[] args = {dialog, action};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11047817)) {
            PatchProxy.accessDispatch(args, null, redirect, 11047817);
            return;
        }
        dialog.dismiss();
    }

    public String getContentAt(int i) {
        Object[] args = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15125051)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 15125051);
        }
        return this.items.get(i).getContent();
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    /**
     * Passes the bean itself to the activity, which decides how to edit it.
     */
    public void onItemSelected(int i) {
        Object[] args = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4041545)) {
            PatchProxy.accessDispatch(args, this, redirect, 4041545);
            return;
        }
        this.callback.selectItem(this.items.get(i));
    }

    /**
     * Relies on context being the activity that also implements CommonFaqCallback, as set in the
     * constructor.
     */
    public void sendItem(int i) {
        Object[] args = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5234350)) {
            PatchProxy.accessDispatch(args, this, redirect, 5234350);
            return;
        }
        ((CommonFaqCallback) this.context).fillInputText(getContentAt(i));
    }

    @Override
    public int getItemCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12195611)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 12195611)).intValue();
        }
        return this.items.size();
    }

    /**
     * Not cancelable, so the dialog closes only through its buttons: the positive one starts
     * requestDelete with this position, and the negative one just dismisses it.
     */
    public void showDeleteDialog(final int i) {
        Object[] args = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2403464)) {
            PatchProxy.accessDispatch(args, this, redirect, 2403464);
            return;
        }
        new MaterialDialog.Builder(this.context).title("提示").content("不再需要这条常用回复？").positiveText("删除").negativeText("取消").cancelable(false).onPositive((dialog, action) -> requestDelete(i, dialog, action)).onNegative((dialog, action) -> dismissDialog(dialog, action)).build().show();
    }
}
