// Stand-in for the binary archive library's reader. The archive format is not served and no
// decoder is written here: every read fails with an ArchiveException.
package com.dianping.archive;

/**
 * Unlike the library's reader, which decodes values from the archive and can skip unknown fields,
 * nothing here reads input, so skipping fails too.
 */
public class Unarchiver {
    static ArchiveException unsupported() {
        return new ArchiveException("the binary archive format is not available");
    }

    public int readMemberHash() throws ArchiveException {
        throw unsupported();
    }

    public int readFieldHash() throws ArchiveException {
        throw unsupported();
    }

    public boolean readBoolean() throws ArchiveException {
        throw unsupported();
    }

    public int readInt() throws ArchiveException {
        throw unsupported();
    }

    public long readLong() throws ArchiveException {
        throw unsupported();
    }

    public String readString() throws ArchiveException {
        throw unsupported();
    }

    public String[] readStringArray() throws ArchiveException {
        throw unsupported();
    }

    public <T> T readObject(DecodingFactory<T> factory) throws ArchiveException {
        throw unsupported();
    }

    public <T> T[] readArray(DecodingFactory<T> factory) throws ArchiveException {
        throw unsupported();
    }

    public void skipAny() throws ArchiveException {
        throw unsupported();
    }

    public void skipValue() throws ArchiveException {
        throw unsupported();
    }
}
