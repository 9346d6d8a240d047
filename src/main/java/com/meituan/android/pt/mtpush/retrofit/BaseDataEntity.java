/*
 * Generic response wrapper that carries a payload of type T in data, next to the error field it
 * inherits from BaseEntity.
 */
package com.meituan.android.pt.mtpush.retrofit;

import com.meituan.android.turbo.annotations.JsonType;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

/*
    泛型JavaBean
*/
@JsonType
@NoProguard
public class BaseDataEntity<T> extends BaseEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T data;
}
