// Stand-in for the binary archive library's decode failure (the archive format is not served).
package com.dianping.archive;

public class ArchiveException extends Exception {
    public ArchiveException(String message) {
        super(message);
    }
}
