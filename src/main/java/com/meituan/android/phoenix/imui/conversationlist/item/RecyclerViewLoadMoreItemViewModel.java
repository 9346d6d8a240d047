/*
 * Holds the observable state of the footer row of a conversation list, which shows loading
 * progress, a failure notice or an end-of-list notice. The constructor reads the three texts from
 * string resources. setStatus copies the matching text into displayText and toggles loading, which
 * a data-bound layout can observe. The setters return this, so calls can be chained.
 */
package com.meituan.android.phoenix.imui.conversationlist.item;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.IntDef;

import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecyclerViewLoadMoreItemViewModel implements com.kelin.mvvmlight.base.ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOADING_FAILED = 2;
    public static final int STATUS_NO_MORE_DATA = 3;

    @IntDef({STATUS_LOADING, STATUS_LOADING_FAILED, STATUS_NO_MORE_DATA})
    public @interface Status {
    }

    public ObservableBoolean loading;
    public ObservableField<String> displayText;

    public int status;
    public String loadingText;
    public String failedText;
    public String noMoreText;

    public RecyclerViewLoadMoreItemViewModel(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "24320cb41a18a3ca33630007d6cb634e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "24320cb41a18a3ca33630007d6cb634e");
            return;
        }
        this.loading = new ObservableBoolean(false);
        this.displayText = new ObservableField<>();
        this.status = 0;
        this.loadingText = context.getString(R.string.phx_im_cv_list_loadmore_loading);
        this.failedText = context.getString(R.string.phx_im_cv_list_loadmore_failed);
        this.noMoreText = context.getString(R.string.phx_im_cv_list_loadmore_no_more);
    }

    /**
     * This replaces only the stored text and does not update displayText, so the new text appears
     * on the next setStatus(STATUS_NO_MORE_DATA).
     */
    public RecyclerViewLoadMoreItemViewModel setNoMoreText(String noMoreText) {
        this.noMoreText = noMoreText;
        return this;
    }

    public RecyclerViewLoadMoreItemViewModel setStatus(@Status int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, "68d725c8ce74596412a6805eafe6335a", 4611686018427387904L)) {
            return (RecyclerViewLoadMoreItemViewModel) PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, "68d725c8ce74596412a6805eafe6335a");
        }
        // Any other value, such as 0, leaves loading and displayText as they were, but the value
        // is still stored in status below.
        if (status == STATUS_NO_MORE_DATA) {
            loading.set(false);
            displayText.set(noMoreText);
        } else if (status == STATUS_LOADING_FAILED) {
            loading.set(false);
            displayText.set(failedText);
        } else if (status == STATUS_LOADING) {
            loading.set(true);
            displayText.set(loadingText);
        }
        this.status = status;
        return this;
    }

    @Status
    public int getStatus() {
        return status;
    }
}
