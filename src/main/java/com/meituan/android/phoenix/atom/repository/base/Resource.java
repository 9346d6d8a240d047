/*
 * Wraps a result with a status of success, error or loading, optional data and an optional
 * message. Static factories build each status; ofNullable and ofNullableWithMessage choose success
 * or error by whether data is null, and isError and isSuccess test a resource that may itself be
 * null.
 */
package com.meituan.android.phoenix.atom.repository.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Resource<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public Status status;

    @Nullable
    public T data;

    @Nullable
    public String message;

    public Resource(@NonNull Status status, @Nullable T data, @Nullable String message) {
        if(PatchProxy.isSupport(new Object[]{status, data, message}, this, changeQuickRedirect, 12323756)) {
            PatchProxy.accessDispatch(new Object[]{status, data, message}, this, changeQuickRedirect, 12323756);
            return;
        }
        this.status = status;
        this.data = data;
        this.message = message;
    }

    /**
     * Null data gives an error carrying errorMessage and null data; any other value gives success,
     * so a present value never yields an error here.
     */
    public static <T> Resource<T> ofNullableWithMessage(@Nullable T data, String errorMessage) {
        if(PatchProxy.isSupport(new Object[]{data, errorMessage}, null, changeQuickRedirect, 10052264)) {
            return (Resource<T>) PatchProxy.accessDispatch(new Object[]{data, errorMessage}, null, changeQuickRedirect, 10052264);
        }
        if (data == null) {
            return error(errorMessage, data);
        } else {
            return success(data);
        }
    }

    public static <T> Resource<T> ofNullable(@Nullable T data) {
        if(PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, 5439958)) {
            return (Resource<T>) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, 5439958);
        }
        return ofNullableWithMessage(data, "null data");
    }

    /**
     * An error may still carry data alongside its message; RealChain's fallback passes an empty
     * message and null data.
     */
    public static <T> Resource<T> error(String msg, @Nullable T data) {
        if(PatchProxy.isSupport(new Object[]{msg, data}, null, changeQuickRedirect, 8500467)) {
            return (Resource<T>) PatchProxy.accessDispatch(new Object[]{msg, data}, null, changeQuickRedirect, 8500467);
        }
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> boolean isError(@Nullable Resource<T> resource) {
        if(PatchProxy.isSupport(new Object[]{resource}, null, changeQuickRedirect, 2363436)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{resource}, null, changeQuickRedirect, 2363436);
        }
        // A missing resource counts as an error, so callers need no separate null check.
        return resource == null || resource.status == Status.ERROR;
    }

    public static <T> boolean isSuccess(@Nullable Resource<T> resource) {
        if(PatchProxy.isSupport(new Object[]{resource}, null, changeQuickRedirect, 7130276)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{resource}, null, changeQuickRedirect, 7130276);
        }
        // A loading resource is neither success nor error: isSuccess and isError both return false
        // for it.
        return resource != null && resource.status == Status.SUCCESS;
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        if(PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, 797796)) {
            return (Resource<T>) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, 797796);
        }
        // Loading never carries a message, and its data may be null.
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> success(@NonNull T data) {
        if(PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, 15508360)) {
            return (Resource<T>) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, 15508360);
        }
        // Data is not checked here, so success(null) still gives SUCCESS status with null data;
        // ofNullable is the path that maps null to an error.
        return new Resource<>(Status.SUCCESS, data, null);
    }

    @Override
    public String toString() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12262610)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12262610);
        }
        // A null message appears as 'null' inside the quotes, and null data prints as null.
        return "Resource{" +
                "status=" + status +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }
}
