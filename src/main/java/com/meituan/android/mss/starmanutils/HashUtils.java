/*
 * Turns a string into a key by hashing its bytes with a pooled MessageDigest and printing the
 * result as hexadecimal. Each digest is taken from a small pool, used by one caller, reset and
 * handed back, so repeated calls can reuse instances instead of creating new ones. When no digest
 * can be obtained, the string's hashCode is used instead.
 */
package com.meituan.android.mss.starmanutils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;

public class HashUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds at most five idle digests; every access is guarded by the class monitor.
     */
    public static final LinkedList<MessageDigest> digestPool = new LinkedList<>();

    public static String hash(String source) {
        Object[] objArr = {source};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12109120)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12109120);
        }
        String str = null;
        MessageDigest obtainDigest = obtainDigest();
        if (obtainDigest != null) {
            obtainDigest.update(source.getBytes());
            // Signum 1 keeps the number non-negative, and toString(16) drops leading zeros, so the
            // hex key can be shorter than twice the digest length.
            str = new BigInteger(1, obtainDigest.digest()).toString(16);
            // The digest is reset before it is recycled, so the next caller starts from an empty
            // state.
            obtainDigest.reset();
        } else {
            // The fallback key is a decimal int and may be negative.
            str = String.valueOf(source.hashCode());
        }
        if (obtainDigest != null) {
            recycleDigest(obtainDigest);
        }
        return str;
    }

    public static MessageDigest obtainDigest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        MessageDigest digest = null;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8401065)) {
            return (MessageDigest) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8401065);
        }
        synchronized (HashUtils.class) {
            // poll and push both work at the head of the list, so the digest returned last is the
            // next one handed out.
            if (!digestPool.isEmpty()) {
                digest = digestPool.poll();
            }
        }
        if (digest == null) {
            try {
                // On NoSuchAlgorithmException the trace is printed and null is returned, which
                // hash turns into the hashCode fallback.
                digest = MessageDigest.getInstance("");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return digest;
    }

    public static void recycleDigest(MessageDigest digest) {
        Object[] objArr = {digest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2726221)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2726221);
            return;
        }
        synchronized (HashUtils.class) {
            // With five already pooled, the extra digest is dropped rather than kept.
            if (digestPool.size() >= 5) {
                return;
            }
            digestPool.push(digest);
        }
    }
}
