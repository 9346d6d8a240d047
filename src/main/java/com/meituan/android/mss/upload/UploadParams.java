/*
 * Describes the target of an upload: a bucket, an object name and an optional tag, with MD5
 * checking off unless checkMd5 is set afterwards. UploadManager validates the bucket and object
 * name and reads checkMd5.
 */
package com.meituan.android.mss.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UploadParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean checkMd5;
    public String bucket;
    public String objectName;
    /**
     * UploadManager does not read the tag.
     */
    public String tag;

    public UploadParams(String bucket, String objectName) {
        // The two-argument form delegates with an empty tag, so checkMd5 also starts as false.
        this(bucket, objectName, "");
        Object[] objArr = {bucket, objectName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4687377)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4687377);
        }
    }

    public UploadParams(String bucket, String objectName, String tag) {
        Object[] objArr = {bucket, objectName, tag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3079245)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3079245);
            return;
        }
        this.checkMd5 = false;
        this.bucket = bucket;
        this.objectName = objectName;
        this.tag = tag;
    }
}
