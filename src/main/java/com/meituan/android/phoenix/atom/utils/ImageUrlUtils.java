/*
 * Rewrites image URLs so that the image servers return resized, cropped, lower-quality or WebP
 * variants. Each size helper passes resizeUrl a format such as "@%dw_1l_%dQ" and its numbers.
 * resizeUrl trims the URL and returns non-http(s) URLs and unlisted hosts unchanged. For a listed
 * host whose URL has no "@", it fills the format through appendFormatSuffix and may then add a
 * WebP suffix through toWebpUrl. stripUrlSuffix cuts a URL at its first "@", so getThumbnailUrl
 * and getAvatarUrl can resize from the unsized original. Most methods first offer their arguments
 * to PatchProxy and return its result instead when it reports support.
 */
package com.meituan.android.phoenix.atom.utils;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ImageUrlUtils {
    /**
     * Passed with each method's arguments and a per-method number to PatchProxy.isSupport; only
     * when that reports true does a method return PatchProxy.accessDispatch's result instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Fills each "%d" of the format in turn with the given numbers and appends the result to the path.
    public static String appendFormatSuffix(@NonNull String imagePath, String s, int... iArr) {
        Object[] objArr = new Object[]{imagePath, s, iArr};
        ChangeQuickRedirect changeQuickRedirect = ImageUrlUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11423997)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11423997);
        }
        String str = "";
        try {
            // With no numbers or an empty format the suffix stays "", so the path comes back
            // unchanged; e.g. ("u", "@%dw_%dh", 240, 160) gives "u@240w_160h".
            if (iArr.length > 0 && !TextUtils.isEmpty(s)) {
                try {
                    for (int i : iArr) {
                        // Each number replaces only the first remaining "%d", so numbers fill
                        // placeholders left to right; extra numbers are ignored and extra
                        // placeholders stay as "%d".
                        s = s.replaceFirst("%d", String.valueOf(i));
                    }
                } catch (Exception unused) {
                }
                str = s;
            }
        } catch (Exception unused) {
        }
        // A null number array throws inside the try and is swallowed, so the path is returned as
        // is; a null imagePath becomes the text "null" through string concatenation.
        return imagePath + str;
    }

    public static String getCroppedUrl(String str, int i, int i2) {
        Object[] objArr = new Object[]{str, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = ImageUrlUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11548883)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11548883);
        } else if (TextUtils.isEmpty(str)) {
            return str;
        } else {
            // Quality is fixed at 80: for 240 by 240 the suffix is "@240w_240h_1c_1l_80Q".
            return resizeUrl(str, "@%dw_%dh_1c_1l_%dQ", i, i2, 80);
        }
    }

    public static String getWidthFromUrl(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = ImageUrlUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5349320)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5349320);
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            try {
                // Reads the digits of the first "@" followed by digits and "w": for
                // "x.jpg@720w_1l_80Q" it returns "720"; a URL without such a suffix gives null.
                Matcher matcher = Pattern.compile("@(\\d+)w").matcher(str);
                if (matcher.find()) {
                    String group = matcher.group(1);
                    if (NumberUtils.isDigitsOnly(group)) {
                        return group;
                    }
                }
                return null;
            } catch (Exception unused) {
                return null;
            }
        }
    }

    public static boolean isHttpOrHttpsUrl(String str) {
        boolean z;
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = ImageUrlUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16571562)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16571562)).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            if (!URLUtil.isHttpUrl(str)) {
                if (!URLUtil.isHttpsUrl(str)) {
                    z = false;
                    return z;
                }
            }
            z = true;
            return z;
        }
    }

    // Only image hosts that understand the "@..." processing suffix get one appended.
    public static String resizeUrl(String url, String resizeFormat, int... widthAndHeightAndQuality) {
        Object[] objArr = new Object[]{url, resizeFormat, widthAndHeightAndQuality};
        ChangeQuickRedirect changeQuickRedirect = ImageUrlUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1794300)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1794300);
        } else if (TextUtils.isEmpty(url)) {
            // Null or empty input returns "" rather than null.
            return "";
        } else {
            // Trimming happens before the scheme check, so surrounding spaces don't make a valid
            // URL fail it, and every returned value is trimmed.
            String trim = url.trim();
            if (!isHttpOrHttpsUrl(trim)) {
                return trim;
            }
            // getHost can be null for odd URLs; TextUtils.equals then matches nothing and the
            // trimmed URL is returned.
            String host = Uri.parse(trim).getHost();
            if (TextUtils.equals(host, "cdn-a.example") || TextUtils.equals(host, "cdn-b.example") ||
					TextUtils.equals(host, "cdn-c.example") || TextUtils.equals(host, "cdn-d.example") ||
					TextUtils.equals(host, "cdn-e.example") || TextUtils.equals(host, "store-test.example") ||
					TextUtils.equals(host, "store-test-internal.example") || TextUtils.equals(host, "store.example") ||
					TextUtils.equals(host, "store-internal.example") || TextUtils.equals(host, "bucket.example")) {
                // A URL already holding "@" is taken as sized and returned unchanged, which keeps
                // a second suffix from being appended; callers wanting a new size must strip it
                // first, as getThumbnailUrl does.
                if (!trim.contains("@")) {
                    trim = appendFormatSuffix(trim, resizeFormat, widthAndHeightAndQuality);
                    if (DebugUtils.webpEnabled && PhxDynamicCfgMgr.getConfig().isEnableRequestWebp()) {
                        trim = toWebpUrl(trim);
                    }
                }
                return trim;
            }
            return trim;
        }
    }

    public static String stripUrlSuffix(String url) {
        Object[] objArr = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = ImageUrlUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1370432)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1370432);
        } else if (TextUtils.isEmpty(url) || !url.contains("@")) {
            return url;
        } else {
            int indexOf = url.indexOf("@");
            if (indexOf < 0) {
                return url;
            }
            return url.substring(0, indexOf);
        }
    }

    // Storage hosts need an "@" before the ".webp" suffix when the URL has none yet.
    public static String toWebpUrl(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = ImageUrlUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11251862)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11251862);
        } else if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            // Already-WebP and GIF URLs are left alone; both checks are substring matches anywhere
            // in the URL, host and query included.
            if (str.contains(".webp")) {
                return str;
            }
            if (str.contains(".gif")) {
                return str;
            }
            String host = Uri.parse(str).getHost();
            if (TextUtils.equals(host, "cdn-a.example") || TextUtils.equals(host, "cdn-b.example") ||
					TextUtils.equals(host, "cdn-d.example") || TextUtils.equals(host, "cdn-c.example") ||
					TextUtils.equals(host, "cdn-e.example")) {
                return str + ".webp";
            } else if (!TextUtils.equals(host, "store-test.example") && !TextUtils.equals(host, "store-test-internal.example") &&
					!TextUtils.equals(host, "store.example") && !TextUtils.equals(host, "store-internal.example") &&
					!TextUtils.equals(host, "bucket.example")) {
                // Any other host, including a null one, gets no WebP suffix.
                return str;
            } else {
                if (str.contains("@")) {
                    return str + ".webp";
                }
                return str + "@.webp";
            }
        }
    }

    public static String getThumbnailUrl(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = ImageUrlUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5542802)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5542802);
        }
        // Strips any existing suffix first, because resizeUrl skips URLs containing "@"; the
        // result asks for 50 by 50 at quality 60, "@50w_50h_1l_60Q", without the crop flag
        // getCroppedUrl adds.
        return resizeUrl(stripUrlSuffix(str), "@%dw_%dh_1l_%dQ", 50, 50, 60);
    }

    public static String getSquareThumbnailUrl(String url) {
        Object[] objArr = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = ImageUrlUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13357543)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13357543);
        }
        // No stripping here, so an already-sized URL is returned as is.
        return getCroppedUrl(url, 240, 240);
    }

    @Deprecated
    public static String getWidth720Url(String url) {
        Object[] objArr = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = ImageUrlUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13535406)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13535406);
        }
        // Width only at quality 80, giving "@720w_1l_80Q".
        return resizeUrl(url, "@%dw_1l_%dQ", 720, 80);
    }

    public static String getWidth240Url(String url) {
        Object[] objArr = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = ImageUrlUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15458826)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15458826);
        }
        // Gives "@240w_1l_80Q", the same suffix as getWidthUrl with 240.
        return resizeUrl(url, "@%dw_1l_%dQ", 240, 80);
    }

    public static String getWidth320Url(String url) {
        Object[] objArr = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = ImageUrlUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8802075)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8802075);
        }
        // Gives "@320w_1l_80Q".
        return resizeUrl(url, "@%dw_1l_%dQ", 320, 80);
    }

    public static String getWidthUrl(String url, int width) {
        Object[] objArr = new Object[]{url, Integer.valueOf(width)};
        ChangeQuickRedirect changeQuickRedirect = ImageUrlUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6782372)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6782372);
        }
        // getSmallImageUrl and getLargeImageUrl go through here, so their output matches
        // getWidth240Url and getWidth720Url.
        return resizeUrl(url, "@%dw_1l_%dQ", width, 80);
    }

    public static String getLargeSquareUrl(String url) {
        Object[] objArr = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = ImageUrlUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5261601)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5261601);
        }
        // A 720 by 720 crop at quality 80, without stripping an existing suffix.
        return getCroppedUrl(url, 720, 720);
    }

    /** A list-sized image: 240 pixels wide. */
    public static String getSmallImageUrl(String url) {
        return getWidthUrl(url, 240);
    }

    /** A full-screen image: 720 pixels wide. */
    public static String getLargeImageUrl(String url) {
        return getWidthUrl(url, 720);
    }

    /** An avatar: the square thumbnail, made from the original even when the URL is already sized. */
    public static String getAvatarUrl(String url) {
        // This helper has no PatchProxy check of its own; only the methods it calls have one.
        return getSquareThumbnailUrl(stripUrlSuffix(url));
    }
}
