/*
 * Turns an exception into a negative integer error code by looking up its exact runtime class,
 * with fixed fallback codes for a null, unmapped runtime or other unmapped exception.
 */
package com.sankuai.statictunnel.common;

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

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import org.apache.http.conn.ConnectTimeoutException;

public class ExceptionCodeMapper {

    /**
     * Keys are matched against getClass() exactly, so each entry covers only that class and not
     * its subclasses; the Exception entry, for example, is reached only by a plain Exception
     * instance.
     */
    public static Map<Class, Integer> codeMap = new HashMap<Class, Integer>(){{
        // java.io and java.net
        put(IOException.class, -500);
        put(SocketException.class, -501);
        put(BindException.class, -502);
        put(ConnectException.class, -503);
        put(HttpRetryException.class, -504);
        put(MalformedURLException.class, -505);
        put(NoRouteToHostException.class, -506);
        put(PortUnreachableException.class, -507);
        put(ProtocolException.class, -508);
        put(SocketTimeoutException.class, -509);
        put(UnknownHostException.class, -510);
        put(UnknownServiceException.class, -511);
        put(URISyntaxException.class, -512);
        // javax
        put(SSLException.class, -551);
        put(SSLHandshakeException.class, -552);
        put(SSLKeyException.class, -553);
        put(SSLPeerUnverifiedException.class, -554);
        put(SSLProtocolException.class, -555);
        // other exception
        put(Exception.class, -599);

        // httpClient and others
        put(ConnectTimeoutException.class, -406);
        put(InterruptedIOException.class, -407);
        put(IllegalArgumentException.class, -417);
        put(IllegalStateException.class, -418);
    }};

    /**
     * Checks in this order: null gives -5010, an exact map hit gives the mapped code, any other
     * RuntimeException gives -5011, and anything else gives -5012. For example,
     * SSLHandshakeException gives -552 and NullPointerException gives -5011.
     * FileNotFoundException, an IOException subclass with no entry of its own, gives -5012.
     */
    public static int toErrorCode(Exception e) {
        if(e == null) {
            return -5010;
        }
        Integer code = codeMap.get(e.getClass());
        if(code != null) {
            return code;
        }

        // Reached only after a map miss, so IllegalArgumentException and IllegalStateException
        // keep their own codes instead of -5011.
        if(e instanceof RuntimeException) {
            return -5011;
        }
        return -5012;
    }
}
