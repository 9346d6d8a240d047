/*
 * Plain holder for one upload reply: the url and id given to the image, a status code and a
 * private error text.
 */
package com.meituan.phoenix.guest.review.imagepicker.image.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

@NoProguard
public class UploadImageResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    private String error;
    public int status;
    public int id;

    /**
     * Sets nothing, so id and status start at 0 and the strings at null.
     */
    public UploadImageResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "411509d93162a076e97a1357e12b70a3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "411509d93162a076e97a1357e12b70a3", new Class[0], Void.TYPE);
        }

    }
}
