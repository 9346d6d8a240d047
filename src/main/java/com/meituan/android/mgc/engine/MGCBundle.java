/*
 * Describes one game package archive on disk and reads script files out of it. getFileName builds
 * a name from appId and publishVersion and caches it when none is set. getArchiveName appends the
 * archive suffix to that name, and getMGCPkgAbsolutePath joins the result onto dir. initialize
 * opens a PackageFileHandler on that path and sets bundleBox from the archive's grandparent
 * folder. getJsContent needs that handler, and because the field is transient it is null after
 * deserialization until initialize runs again.
 */
package com.meituan.android.mgc.engine;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.mgc.engine.apkg.PackageFileEntry;
import com.meituan.android.mgc.engine.apkg.PackageFileHandler;
import com.meituan.android.mgc.utils.PackageEntryStream;
import com.meituan.android.mgc.utils.log.Logger2;

import java.io.File;
import java.io.Serializable;

@Keep
public class MGCBundle implements Serializable {

    public static final String TAG = "MGCBundle";
    public static final String BUNDLE_META = "meta.json";
    public static final String BASE_BUNDLE_ENTRANCE = "index.js";
    public static final String GAME_BUNDLE_ENTRANCE = "game.js";
    public static final String GAME_JSON = "game.json";
    /**
     * Values for bundleType: 0 marks a library package and 1 an entry package.
     */
    public static final int BUNDLE_TYPE_LIB = 0;
    public static final int BUNDLE_TYPE_ENTRY = 1;

    /**
     * 包实体所在的目录
     */
    public String dir;

    /**
     * 包实体的名称
     */
    public String fileName;

    /**
     * 归档包the archive package
     */
    public String archiveName;

    /**
     * Together with publishVersion, forms the default fileName when none was set.
     */
    public String appId;

    /**
     * 资源版本号
     */
    public String resourceVersion;

    /**
     * 对外发布版本号
     */
    public String publishVersion;
    /**
     * 屏幕方向
     */
    public String deviceOrientation;
    /**
     * 包类型，ENTRY、LIB
     */
    public int bundleType;

    /**
     * bundle dir
     * 来自 dev、preview、online 目录
     */
    public int bundleBox;

    /**
     * 包文件读取器
     */
    public transient PackageFileHandler packageFileHandler;

    /**
     * Returns archiveName if set, otherwise caches getFileName() plus
     * BundleConstants.ARCHIVE_SUFFIX; it returns null, leaving the field unset, while no file name
     * can be derived.
     */
    public String getArchiveName() {
        if (!TextUtils.isEmpty(archiveName)) {
            return archiveName;
        }
        if (TextUtils.isEmpty(getFileName())) {
            return null;
        }
        archiveName = getFileName() + BundleConstants.ARCHIVE_SUFFIX;
        return archiveName;
    }

    /**
     * 获取fileName(业务含义)
     */
    public String getFileName() {
        if (!TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        // Both parts are required; a missing one leaves fileName unset, so a later call can retry
        // once they are filled.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(publishVersion)) {
            return null;
        }
        // Example: appId "123" and publishVersion "1.0.2" give FILE_NAME_PREFIX followed by
        // "123_1.0.2".
        fileName = BundleConstants.FILE_NAME_PREFIX + appId + "_" + publishVersion;
        return fileName;
    }

    /**
     * Reads one archive entry as a string in the platform default charset. It returns null on a
     * null handler or empty name, a missing or unavailable entry, no stream, a short read or an
     * exception.
     */
    @Nullable
    public String getJsContent(String fileName) {
        Logger2.log(TAG, "MGCBundle.getJsContent, start, fileName = " + fileName);
        if (packageFileHandler == null || TextUtils.isEmpty(fileName)) {
            Logger2.log(TAG, "getJsContent param error, fileName = " + fileName);
            return null;
        }
        PackageFileEntry packageFileEntry = packageFileHandler.findEntry(fileName);
        // On a miss, builds and opens a new handler on the archive path and searches once more;
        // the previous handler is replaced, not closed here.
        if (packageFileEntry == null) {
            File file = new File(getMGCPkgAbsolutePath());
            packageFileHandler = new PackageFileHandler(file);
            packageFileHandler.open();
            packageFileEntry = packageFileHandler.findEntry(fileName);
        }

        if (packageFileEntry == null || !packageFileEntry.isAvailable()) {
            Logger2.log(TAG, "MGCBundle.getJsContent, isAvailable, fileName = " + fileName);
            Logger2.log(TAG, "getJsContent take index.js meta data error, and indexMetaData = " + packageFileEntry);
            return null;
        }
        PackageEntryStream stream = packageFileHandler.openEntryStream(fileName);
        if (stream == null) {
            Logger2.log(TAG, "MGCBundle.getJsContent, stream = null, fileName = " + fileName);
            return null;
        }
        // The buffer takes the entry's recorded size, so the reads below must fill exactly that
        // many bytes.
        int fileLength = packageFileEntry.size;
        byte[] bytes = new byte[fileLength];
        try {
            int reads = stream.read(bytes, 0, fileLength);
            if (reads <= 0) return null;
            // A read may return fewer bytes than requested, so this loops until the buffer is full
            // and treats 0 or -1 as truncation; e.g. size 10, first read 6, next read asks for 4
            // at offset 6.
            while (reads < fileLength) {
                int n = stream.read(bytes, reads, fileLength - reads);
                if (n <= 0) return null;
                reads += n;
            }
            return new String(bytes);
        } catch (Exception e) {
            Logger2.log(TAG, "MGCBundle.getJsContent, read exception = " + e.getMessage());
            return null;
        } finally {
            // Runs on every path after the stream opened, so later calls begin with the handler
            // this method closed.
            packageFileHandler.close();
        }
    }

    /**
     * Opens the archive and maps its grandparent folder name to bundleBox. For example,
     * .../preview/x/archive gives 2 and dev gives 3, while online or any other name gives 1. A
     * missing or empty grandparent name leaves bundleBox unchanged.
     */
    public void initialize() {
        File file = new File(getMGCPkgAbsolutePath());
        packageFileHandler = new PackageFileHandler(file);
        packageFileHandler.open();
        File dir = file.getParentFile();
        if (dir != null) {
            File parent = dir.getParentFile();
            if (parent != null) {
                String last = parent.getName();
                if (!TextUtils.isEmpty(last)) {
                    switch (last) {
                        case "dev":
                            bundleBox = 3;
                            break;
                        case "preview":
                            bundleBox = 2;
                            break;
                        case "online":
                            bundleBox = 1;
                            break;
                        default:
                            bundleBox = 1;
                            break;
                    }
                }
            }
        }
    }

    /**
     * 根据 dir+ArchiveName 组装好的的 MGC 包绝对路径
     */
    public String getMGCPkgAbsolutePath() {
        // String concatenation turns a null dir or null archive name into the text "null" rather
        // than throwing.
        return dir + File.separator + getArchiveName();
    }


    /**
     * get base js's  absolute path
     * 根据 MGC 包绝对路径组装好的的基础包入口 JS 绝对路径
     */
    public String getBaseEntryJsAbsolutePath() {
        // Treats the archive path as a directory and appends index.js after a separator.
        return getMGCPkgAbsolutePath() + File.separator + BASE_BUNDLE_ENTRANCE;
    }

    /**
     * Combines the file name and publishVersion with factor 31, consistent with equals; calling
     * getFileName may cache a derived name as a side effect.
     */
    @Override
    public int hashCode() {
        int result = getFileName() != null ? getFileName().hashCode() : 0;
        result = 31 * result + (publishVersion != null ? publishVersion.hashCode() : 0);
        return result;
    }

    /**
     * Two bundles match when the class, file name and publishVersion agree; dir, bundleType and
     * bundleBox play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MGCBundle bundle = (MGCBundle) o;

        if (getFileName() != null ? !getFileName().equals(bundle.getFileName()) : bundle.getFileName() != null)
            return false;
        return publishVersion != null ? publishVersion.equals(bundle.publishVersion) : bundle.publishVersion == null;
    }
}
