/*
 * Plain holder for an image upload's result: url, error text, numeric status and id.
 */
package com.meituan.phoenix.review.imagepicker.image.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class UploadImageResult {
    public String url;
    String error;
    public int status;
    public int id;
    public static ChangeQuickRedirect changeQuickRedirect;
}
