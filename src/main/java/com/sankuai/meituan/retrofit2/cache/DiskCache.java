package com.sankuai.meituan.retrofit2.cache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Response bodies cached on disk under a key, one file each, with the time they were saved. When
 * the files pass maxSize bytes, the oldest go first. The folder may be deleted at any time.
 */
public class DiskCache {
    private final File directory;
    private final long maxSize;

    public DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    /** A cached body, its content type and the time (ms) it was saved. */
    public static final class Entry {
        public final String contentType;
        public final byte[] body;
        public final long savedAt;

        Entry(String contentType, byte[] body, long savedAt) {
            this.contentType = contentType;
            this.body = body;
            this.savedAt = savedAt;
        }
    }

    /** Returns null when nothing is cached under the key, or the file can't be read. */
    public synchronized Entry get(String key) {
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long savedAt = in.readLong();
            String contentType = in.readUTF();
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            return new Entry(contentType.isEmpty() ? null : contentType, body, savedAt);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void put(String key, String contentType, byte[] body) {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return;
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(fileFor(key)))) {
            out.writeLong(System.currentTimeMillis());
            out.writeUTF(contentType == null ? "" : contentType);
            out.writeInt(body.length);
            out.write(body);
        } catch (IOException e) {
            fileFor(key).delete();
            return;
        }
        trim();
    }

    private void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int k = 0; k < files.length && size > maxSize; k++) {
            size -= files[k].length();
            files[k].delete();
        }
    }

    private File fileFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(directory, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }
}
