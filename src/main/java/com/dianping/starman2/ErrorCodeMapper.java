/*
 * Turns an exception into a negative integer error code and sorts codes back into groups.
 * getErrorCode checks in a fixed order: class-plus-message matches in socketErrorCodes, then in
 * canceledCodes, then an exact-class lookup in exceptionCodes, then fallbacks for
 * RuntimeException, IOException and anything else. isCanceledCode and isNetworkCode test which
 * group a code belongs to, and Response2 uses isCanceledCode to report cancellation.
 */
package com.dianping.starman2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.internal.http2.StreamResetException;

import org.apache.http.conn.ConnectTimeoutException;

public class ErrorCodeMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keys are sample instances matched by class and message in a loop, not by map lookup, because
     * Exception keeps identity equality; a SocketException with any other message skips this table
     * and later gets -404.
     */
    public static final Map<Exception, Integer> socketErrorCodes = new HashMap<Exception, Integer>() {{
        put(new SocketException("Socket closed"), -600);
        put(new SocketException("Socket is closed"), -601);
    }};
    /**
     * Matched the same way and checked before exceptionCodes, so an IllegalStateException with
     * message released gets -501 and never reaches the -418 entry, while one with another message
     * gets -418.
     */
    public static final Map<Exception, Integer> canceledCodes = new HashMap<Exception, Integer>() {{
        put(new IOException("Canceled"), -500);
        put(new IllegalStateException("released"), -501);
    }};
    /**
     * Looked up by exact runtime class, so SocketTimeoutException gets -405 even though it extends
     * InterruptedIOException, and a subclass with no entry of its own does not inherit its
     * parent's code but falls to the -302, -301 or -300 branch.
     */
    public static Map<Class, Integer> exceptionCodes = new HashMap<Class, Integer>() {{
        put(BindException.class, -400);
        put(ConnectException.class, -401);
        put(NoRouteToHostException.class, -402);
        put(PortUnreachableException.class, -403);
        put(SocketException.class, -404);
        put(SocketTimeoutException.class, -405);

        put(ConnectTimeoutException.class, -406);
        put(InterruptedIOException.class, -407);
        put(HttpRetryException.class, -408);
        put(MalformedURLException.class, -409);
        put(ProtocolException.class, -410);
        put(UnknownHostException.class, -411);
        put(UnknownServiceException.class, -412);
        put(URISyntaxException.class, -413);
        put(NullPointerException.class, -414);

        put(SSLHandshakeException.class, -415);
        put(StreamResetException.class, -416);

        put(IllegalArgumentException.class, -417);
        put(IllegalStateException.class, -418);
    }};

    /**
     * 错误码对应如下：
     * <p/>
     * -300 ~ -303：其他异常
     * -400 ~ -499：网络类异常
     * -500 ~ -599：取消和禁用异常
     * -600 ~ -699：Socket异常
     */
    public static int getErrorCode(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, 16189791)) {
            return (int) PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, 16189791);
        }
        // 没有异常的时候，返回 -303
        if (e == null) {
            return -303;
        }
        // 同一类型的 Exception 根据 message 区分原因
        for (Exception k : socketErrorCodes.keySet()) {
            // A null message on e never matches, since every key has a non-null message and
            // equals(null) is false.
            if (e.getClass().equals(k.getClass()) && k.getMessage().equals(e.getMessage())) {
                return socketErrorCodes.get(k);
            }
        }
        for (Exception k : canceledCodes.keySet()) {
            if (e.getClass().equals(k.getClass()) && k.getMessage().equals(e.getMessage())) {
                return canceledCodes.get(k);
            }
        }
        // 这些错误码必须在 RuntimeException 和 IOException 之前，因为他们是这两类异常的子类
        // 如果放在后面，会变成此处规定的父类的错误码。
        Integer code = exceptionCodes.get(e.getClass());
        if (code != null) {
            return code;
        }

        // 其他运行时异常
        if (e instanceof RuntimeException) {
            return -302;
        }
        // 其他 io 异常
        if (e instanceof IOException) {
            return -301;
        }
        // 其他异常
        return -300;
    }

    public static boolean isCanceledCode(int code) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code)}, null, changeQuickRedirect, 12792646)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Integer(code)}, null, changeQuickRedirect, 12792646);
        }
        // The code is autoboxed for contains, so only -500 and -501 count as canceled.
        return canceledCodes.values().contains(code);
    }

    public static boolean isNetworkCode(int code) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code)}, null, changeQuickRedirect, 4891997)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Integer(code)}, null, changeQuickRedirect, 4891997);
        }
        // The whole -400 to -499 band counts, so every exceptionCodes value from -400 through -418
        // is a network code, including -414 for NullPointerException; -303 and the cancel and
        // socket codes are not.
        return (code >= -499 && code <= -400);
    }
}
