/*
 * Declares a Retrofit GET that asks for one page of a product's external comments. It passes the
 * product id, page number and page size as query parameters and emits the parsed body through an
 * RxJava Observable. The nested ExtCommentList is that body type: a total count plus the
 * CommentBean entries of the page, filled through its setters or by the response converter.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.review.extcomment;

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
     * 点评列表
     *
     * @param productId 房源 id
     * @param page      点评列表的页码
     * @param count     页码中包含的点评数量
     * @return 返回评价结果
     */
    @GET("/ugc/api/v1/product/extComments")
    Observable<ExtCommentList> getExtCommentBeanList(@Query("productId") long productId, @Query("pageNow") int page,
                                            @Query("pageSize") int count);

    @Keep
    class ExtCommentList implements Serializable {
        /**
         * When set and PatchProxy.isSupport accepts a call, each method hands the call to
         * PatchProxy.accessDispatch instead of running its own body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private int total;
        private List<CommentBean> list;

        public ExtCommentList() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee7320516517b09a4725ecba423a4ff6", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee7320516517b09a4725ecba423a4ff6", new Class[0], Void.TYPE);
            }
        }

        public List<CommentBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<CommentBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

}
