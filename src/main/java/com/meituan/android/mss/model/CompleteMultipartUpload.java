/*
 * Models the XML body sent to complete a multipart upload: a CompleteMultipartUpload root holding
 * one Part element per uploaded part, read leniently because strict is false.
 */
package com.meituan.android.mss.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Request body that completes a multipart upload; holds one Part entry per uploaded part.
 */
@Root(name = "CompleteMultipartUpload", strict = false)
@Keep
public class CompleteMultipartUpload {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Inline means each Part is written directly under the root, with no wrapping list element.
     */
    @ElementList(entry = "Part", inline = true)
    public List<Part> parts;

    public CompleteMultipartUpload() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5843864)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5843864);
            return;
        }
        parts = new ArrayList<>();
    }
}
