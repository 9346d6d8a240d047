/*
 * Keeps downloaded content temporarily, either as an in-memory byte array or as a file, along with
 * its headers and a validity flag. It converts between the two forms on demand. The readBytes
 * method loads the file into memory when no bytes are held, and saveToFile writes held bytes to a
 * new file when no existing file is held. The delete method removes the file from disk and drops
 * the bytes. The constructor fills nothing in, so callers must set the fields through the setters
 * first.
 */
package com.sankuai.statictunnel.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.statictunnel.LogAndMonitor.Logger;
import com.sankuai.statictunnel.common.StringListMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TempDownloadData {
    public StringListMap headers;
    public byte[] bytes;
    public File file;
    /**
     * Changed only through setValid; nothing in this class reads it otherwise.
     */
    public boolean valid;

    public static ChangeQuickRedirect changeQuickRedirect;

    public TempDownloadData() {
    }

    public byte[] readBytes() {
        Object[] o = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(o, this, redirect, 6210219)) {
            return (byte[])PatchProxy.accessDispatch(o, this, redirect, 6210219);
        } else {
            // Bytes already held, including those loaded earlier from the file, are returned
            // without touching the file; an empty array counts as absent.
            if (this.bytes == null || this.bytes.length == 0) {
                if (this.file == null || !this.file.exists()) {
                    Logger.logMessage("temp download data:" + this.hashCode() + "Getting byte array error: temp bytes is null and temp file is not exist.");
                    return null;
                }

                long fileSize = this.file.length();
                // A Java array holds at most Integer.MAX_VALUE elements, so a larger file cannot
                // be buffered and null is returned.
                if (fileSize > 2147483647L) {
                    Logger.reportError("TempDownloadData", "File size is too large and can not buffer to byte[]: " + fileSize);
                    return null;
                }

                try {
                    FileInputStream is = new FileInputStream(this.file);
                    byte[] buf = new byte[(int)fileSize];

                    int readCount;
                    // A read may return fewer bytes than asked, so this loops until the buffer is
                    // full or read returns -1 at end of file; if the file shrank meanwhile, the
                    // tail of buf stays zero.
                    for(int readSum = 0; readSum < buf.length && (readCount = is.read(buf, readSum, buf.length - readSum)) >= 0; readSum += readCount) {
                    }

                    is.close();
                    // Keeping the loaded array lets later calls skip the file read.
                    this.bytes = buf;
                } catch (IOException e) {
                    // If opening or reading the file fails, bytes keeps its earlier value.
                    Logger.logException("TempDownloadData", e);
                }
            }

            return this.bytes;
        }
    }

    public File saveToFile(File parentDir, String fileName) {
        Object[] o = new Object[]{parentDir, fileName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(o, this, redirect, 157437)) {
            return (File)PatchProxy.accessDispatch(o, this, redirect, 157437);
        } else {
            // An existing file is returned as it is, and the held bytes are not written to it.
            if (this.file == null || !this.file.exists()) {
                if (this.bytes != null && this.bytes.length != 0) {
                    // Replaces this.file, dropping any earlier reference to a file that no longer
                    // exists.
                    this.file = new File(parentDir, fileName);

                    try {
                        // Makes an empty file when none exists; opening the stream then truncates
                        // the file before the write.
                        this.file.createNewFile();
                        FileOutputStream os = new FileOutputStream(this.file);
                        os.write(this.bytes);
                        os.flush();
                        os.close();
                    } catch (IOException e) {
                        // On failure the new file is removed and null is returned.
                        Logger.logException("TempDownloadData", e);
                        this.file.delete();
                        this.file = null;
                    }
                } else {
                    Logger.logMessage("temp download data:" + this.hashCode() + "Getting file error: temp file is null, and temp byte array is not exist.");
                    return null;
                }
            }

            return this.file;
        }
    }

    public void delete() {
        Object[] o = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(o, this, redirect, 11481927)) {
            PatchProxy.accessDispatch(o, this, redirect, 11481927);
        } else {
            // The file reference is kept after the file is removed, so a later readBytes finds the
            // file missing and returns null.
            if (this.file != null && this.file.exists()) {
                this.file.delete();
            }

            if (this.bytes != null) {
                this.bytes = null;
            }

        }
    }

    public StringListMap getHeaders() {
        return this.headers;
    }

    public boolean getValid() {
        return this.valid;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setHeaders(StringListMap headers) {
        this.headers = headers;
    }
}
