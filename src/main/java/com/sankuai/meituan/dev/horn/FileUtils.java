/*
 * Filesystem helpers that hold no state apart from the redirect field. copy duplicates a single
 * file, or recursively a whole directory tree, into a target path. listFileNames returns the names
 * of the plain files directly inside one directory, without descending into subdirectories.
 */
package com.sankuai.meituan.dev.horn;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void copy(File src, File target) throws IOException {
        if (PatchProxy.isSupport(new Object[]{src, target}, null, changeQuickRedirect, 988664)) {
            PatchProxy.accessDispatch(new Object[]{src, target}, null, changeQuickRedirect, 988664);
            return;
        }
        if (!src.isDirectory()) {
            // the target is a file, so only its parent directory may need creating
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }

            // Bytes move in 1024-byte chunks until read returns -1 at end of stream. The target
            // file is created, or truncated if it already exists.
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(target);
            byte[] buf = new byte[1024];

            int len;
            do {
                len = in.read(buf);
                if (len <= 0) {
                    break;
                }
                out.write(buf, 0, len);
            } while (true);

            in.close();
            out.close();
        } else {
            // In the directory case the target is made with mkdir, not mkdirs, so its parent has
            // to exist already. Each child is then copied by a recursive call, and files reach the
            // branch above.
            if (!target.exists()) {
                target.mkdir();
            }

            String[] sub = src.list();
            String[] names = sub;
            int count = sub.length;

            for (int i = 0; i < count; ++i) {
                String item = names[i];
                copy(new File(src, item), new File(target, item));
            }
        }

    }

    public static List listFileNames(File dir) {
        if (PatchProxy.isSupport(new Object[]{dir}, null, changeQuickRedirect, 1157)) {
            return (List) PatchProxy.accessDispatch(new Object[]{dir}, null, changeQuickRedirect, 1157);
        } else {
            ArrayList res = new ArrayList();
            // A path that is not a directory yields an empty list, and subdirectories are skipped.
            // A directory holding a.txt and logs/ gives ["a.txt"].
            if (dir.isDirectory()) {
                String[] names = dir.list();
                int count = names.length;

                for (int i = 0; i < count; ++i) {
                    String name = names[i];
                    File f = new File(dir, name);
                    if (f.isFile()) {
                        res.add(f.getName());
                    }
                }
            }

            return res;
        }
    }
}
