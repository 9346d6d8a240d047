/*
 * Checks that a patch file or directory on disk matches an expected MD5 string before it is used.
 * verifyFilePath turns a path string into a File and hands it to verifyFileMd5. verifyFileMd5
 * rejects null, missing or empty-digest input, compares a plain file against two digests from
 * Md5Utils, and compares a directory against a single directory digest. Each mismatch is logged
 * through LoaderLog. Both methods first let PatchProxy redirect the call through the shared static
 * changeQuickRedirect.
 */
package com.meituan.android.loader.impl.control;

import android.text.TextUtils;

import com.meituan.android.loader.impl.LoaderLog;
import com.meituan.android.loader.impl.utils.Md5Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class PatchFileVerifier {
    /**
     * Shared by both methods, which pass it to PatchProxy together with their own numeric ids.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean verifyFileMd5(String patchMd5, File localFile) {
        Object[] objArr = {patchMd5, localFile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Robust hot-patch hook: a loaded patch may replace this method's body
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5901808)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5901808)).booleanValue();
        }
        // Cheap guards run before any hashing, so a null or missing file, or an empty expected
        // digest, returns false without reading the disk contents.
        if (localFile == null) {
            return false;
        }
        if (!localFile.exists()) {
            return false;
        }
        if (TextUtils.isEmpty(patchMd5)) {
            return false;
        }
        if (!localFile.isDirectory()) {
            // A plain file is accepted if either of its two MD5 values matches
            String localFileMd5 = Md5Utils.getLocalFileMd5(localFile);
            String realFileMd5 = Md5Utils.getRealFileMd5(localFile);
            if (patchMd5.equals(localFileMd5) || patchMd5.equals(realFileMd5)) {
                return true;
            }
            // On a mismatch, the expected digest, both computed digests and the absolute path are
            // logged so the failure can be traced.
            StringBuilder sb = new StringBuilder();
            sb.append("啊，localfile 不可用！patchMd5:");
            sb.append(patchMd5);
            sb.append(", localFileMd5:");
            sb.append(localFileMd5);
            sb.append(", realFileMd5:");
            sb.append(realFileMd5);
            sb.append(", localFile:");
            sb.append(localFile.getAbsolutePath());
            LoaderLog.log(sb.toString());
            return false;
        }
        // A directory has only one digest to match, unlike a plain file.
        String assetsFileMd5 = Md5Utils.getDirectoryMd5(localFile);
        if (patchMd5.equals(assetsFileMd5)) {
            return true;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("啊，assets localfile 不可用！patchMd5:");
        sb2.append(patchMd5);
        sb2.append(", localFileMd5:");
        sb2.append(assetsFileMd5);
        sb2.append(" localFile:");
        sb2.append(localFile.getAbsolutePath());
        LoaderLog.log(sb2.toString());
        return false;
    }

    public static boolean verifyFilePath(String filePath, String patchMd5) {
        Object[] objArr = {filePath, patchMd5};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The same redirect hook as in verifyFileMd5, with its own id.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6849536)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6849536)).booleanValue();
        } else if (filePath == null) {
            return false;
        } else {
            return verifyFileMd5(patchMd5, new File(filePath));
        }
    }
}
