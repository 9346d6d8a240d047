/*
 * Declares a Retrofit endpoint that fetches one page of external comments for a product as an
 * RxJava Observable. It also declares the serializable body that the response is read into, which
 * holds a total count and the page's CommentBean list. Callers page through the comments by
 * passing a productId, a page number and a page size.
 */
package com.meituan.android.phoenix.common.product.detail.general.review.extcomment;

import android.support.annotation.Keep;

import com.meituan.android.phoenix.model.review.bean.CommentBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.io.Serializable;
import java.util.List;

import rx.Observable;

public interface ExtCommentService {

    /**
     * The pageNo argument is sent under the query key pageNow, so renaming the Java parameter does
     * not change the request.
     */
    @GET("/ugc/api/v1/product/extComments")
    Observable<ExtCommentList> getExtCommentBeanList(@Query("productId") long productId, @Query("pageNow") int pageNo, @Query("pageSize") int pageSize);


    @Keep
    class ExtCommentList implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * When PatchProxy reports a replacement, the call goes there; otherwise nothing runs and
         * both fields keep their defaults of 0 and null.
         */
        public ExtCommentList() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "491af515c26b3a910c4ff7b43ffa2b63", 4611686018427387904L, new Class[]{}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "491af515c26b3a910c4ff7b43ffa2b63", new Class[]{}, Void.TYPE);
            }
        }

        private int total;
        /**
         * Stays null if nothing sets it, so callers must check it before iterating.
         */
        private List<CommentBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CommentBean> getList() {
            return list;
        }

        public void setList(List<CommentBean> list) {
            this.list = list;
        }
    }
}
