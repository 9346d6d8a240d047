/*
 * Base response shape holding one error field; BaseDataEntity extends it to add a typed payload.
 */
package com.meituan.android.pt.mtpush.retrofit;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class BaseEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Error error;
}
