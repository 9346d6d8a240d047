/*
 * Static helpers for files and byte arrays. delete walks a file tree and removes its files;
 * readFile and writeFile move text between a File and a String. gz compresses an array with GZIP,
 * and the two ungz overloads inflate GZIP data into an array sized to fit. Every method first asks
 * PatchProxy whether the call is redirected; if it is, the method returns the dispatched result
 * and skips its own body. delete, readFile and writeFile are static synchronized, so they share
 * the class lock and never overlap, while gz and both ungz take no lock. The methods other than
 * delete catch exceptions, log them and return null or false.
 */
package com.meituan.android.common.locate.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ReporterUtils {
    /**
     * Shared by all PatchProxy.isSupport and accessDispatch calls in this class; nothing in this
     * class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReporterUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "be70917d613a255a96a2e0a309424d44", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "be70917d613a255a96a2e0a309424d44", new Class[0], Void.TYPE);
        }
    }

    /**
     * Removes every regular file under handle by recursing into each directory listing, but the
     * directories themselves are not deleted, so a tree ends up as empty folders. A path that is
     * neither a file nor a directory, such as one that does not exist, is ignored, and a null
     * handle throws. The recursive calls re-enter the class lock the caller already holds.
     */
    public static synchronized void delete(File handle) {
        if (PatchProxy.isSupport(new Object[]{handle}, null, changeQuickRedirect, true, "0276c43c3dc0b0250f6206d5686af77b", 4611686018427387904L, new Class[]{File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{handle}, null, changeQuickRedirect, true, "0276c43c3dc0b0250f6206d5686af77b", new Class[]{File.class}, Void.TYPE);
        } else if (handle.isFile()) {
            handle.delete();
        } else if (handle.isDirectory()) {
            File[] files = handle.listFiles();
            // listFiles returns null when a directory cannot be listed, so the walk stops for that
            // branch only.
            if (files != null) {
                for (File file : files) {
                    delete(file);
                }
            }
        }
    }

    /**
     * Returns a complete GZIP stream of original built in memory, or null if compression throws; a
     * null original throws inside the try and so also yields null.
     */
    public static byte[] gz(byte[] original) {
        if (PatchProxy.isSupport(new Object[]{original}, null, changeQuickRedirect, true, "b46c6737227eba3692c20612f53fbfff", 4611686018427387904L, new Class[]{byte[].class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{original}, null, changeQuickRedirect, true, "b46c6737227eba3692c20612f53fbfff", new Class[]{byte[].class}, byte[].class);
        }
        byte[] compressed = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream gz = new GZIPOutputStream(baos);
            gz.write(original);
            // Closing the GZIP stream finishes the deflater and writes the trailer, so reading
            // baos before this would give a truncated stream.
            gz.close();
            compressed = baos.toByteArray();
            baos.close();

            LogUtils.d("ReporterUtils execute gz result: " + compressed.length + ", original size: " + original.length);
        } catch (Exception e) {
            LogUtils.log(ReporterUtils.class, e);
        }
        return compressed;
    }

    /**
     * Returns the text with every line terminator dropped, because readLine strips them and
     * nothing is appended back: lines "ab" and "cd" come back as "abcd". A null or missing file
     * returns null, and an empty file returns an empty string. A read failure returns null because
     * result is only set after the loop finishes.
     */
    public static synchronized String readFile(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, true, "d7e0996026a9e3d5ba1c99c830ff6972", 4611686018427387904L, new Class[]{File.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, true, "d7e0996026a9e3d5ba1c99c830ff6972", new Class[]{File.class}, String.class);
        } else if (file == null || !file.exists()) {
            return null;
        } else {
            String result = null;
            FileReader fr = null;
            BufferedReader br = null;
            try {
                StringBuilder sb = new StringBuilder();
                fr = new FileReader(file);
                br = new BufferedReader(fr);
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
            } catch (Exception e) {
                LogUtils.log(ReporterUtils.class, e);
            } finally {
                try {
                    if (fr != null) {
                        fr.close();
                    }
                    if (br != null) {
                        br.close();
                    }
                } catch (IOException e) {
                    LogUtils.log(ReporterUtils.class, e);
                }
            }
            return result;
        }
    }

    /**
     * Inflates a whole GZIP stream into an array of exactly the inflated length, then closes the
     * wrappers and inputStream itself, so the caller cannot reuse the stream. Any failure,
     * including input without a valid GZIP header, returns null.
     */
    public static byte[] ungz(InputStream inputStream) {
        if (PatchProxy.isSupport(new Object[]{inputStream}, null, changeQuickRedirect, true, "a4c351f7ec1161d1b03948f79580a972", 4611686018427387904L, new Class[]{InputStream.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{inputStream}, null, changeQuickRedirect, true, "a4c351f7ec1161d1b03948f79580a972", new Class[]{InputStream.class}, byte[].class);
        }
        DataInputStream dis = null;
        GZIPInputStream zis = null;
        byte[] result = null;
        // With 2048-byte reads, four full reads bring offset to 8192 and 8192 + 2048 still fits in
        // 10240. After a fifth full read, offset is 10240 and buf doubles to 20480.
        byte[] buf = new byte[10 * 1024];
        try {
            zis = new GZIPInputStream(inputStream);
            dis = new DataInputStream(zis);
            int offset = 0;
            // Each read asks for up to 2048 bytes at offset. Whenever fewer than 2048 bytes remain
            // after offset, buf is doubled so the next call's range stays inside it.
            int bufLen = 2 * 1024;
            int sum = offset;
            // Reads in chunks, growing the buffer as needed
            while ((sum = dis.read(buf, offset, bufLen)) != -1) {
                // read may return fewer bytes than requested, so offset advances by the count
                // actually read, not by bufLen.
                offset += sum;
                if (offset + bufLen > buf.length) {
                    buf = Arrays.copyOf(buf, buf.length * 2);
                }
            }
            // Copies out only the filled prefix, so the returned length is the inflated size and
            // not the capacity of buf.
            result = new byte[offset];
            System.arraycopy(buf, 0, result, 0, offset);
            dis.close();
            zis.close();
            inputStream.close();
        } catch (Exception e) {
            LogUtils.d("ReportUtils execute unzip error");
        }
        return result;
    }

    /**
     * Runs the same loop as the stream overload over an in-memory stream of original; a null or
     * non-GZIP array lands in the catch and returns null.
     */
    public static byte[] ungz(byte[] original) {
        if (PatchProxy.isSupport(new Object[]{original}, null, changeQuickRedirect, true, "8a4e90b53836739cec8aeb025be13ede", 4611686018427387904L, new Class[]{byte[].class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{original}, null, changeQuickRedirect, true, "8a4e90b53836739cec8aeb025be13ede", new Class[]{byte[].class}, byte[].class);
        }
        ByteArrayInputStream bais = null;
        DataInputStream dis = null;
        GZIPInputStream zis = null;
        byte[] result = null;
        byte[] buf = new byte[50 * 1024];
        try {
            bais = new ByteArrayInputStream(original);
            zis = new GZIPInputStream(bais);
            dis = new DataInputStream(zis);
            int offset = 0;
            // Starts with a 51200-byte buffer and 2048-byte reads; buf is doubled whenever fewer
            // than 2048 bytes remain after offset.
            int bufLen = 2 * 1024;
            int sum = offset;
            // Reads in chunks, growing the buffer as needed
            while ((sum = dis.read(buf, offset, bufLen)) != -1) {
                offset += sum;
                if (offset + bufLen > buf.length) {
                    buf = Arrays.copyOf(buf, buf.length * 2);
                }
            }
            result = new byte[offset];
            System.arraycopy(buf, 0, result, 0, offset);
            dis.close();
            zis.close();
            bais.close();
        } catch (Exception e) {
            LogUtils.d("ReportUtils execute unzip error");
        }
        return result;
    }

    /**
     * Writes content to file, replacing it when isAppend is false or adding to its end when true.
     * Returns true once write returns without throwing; a later failure while flushing or closing
     * is only logged and leaves the result true. A null content or a file that cannot be opened
     * logs the exception and returns false.
     */
    public static synchronized boolean writeFile(File file, String content, boolean isAppend) {
        if (PatchProxy.isSupport(new Object[]{file, content, new Byte(isAppend ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "fe4d0ac795b0acd312f4d8ab74103942", 4611686018427387904L, new Class[]{File.class, String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{file, content, new Byte(isAppend ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "fe4d0ac795b0acd312f4d8ab74103942", new Class[]{File.class, String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        boolean result = false;
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, isAppend);
            writer.write(content);
            result = true;
        } catch (Exception e) {
            LogUtils.log(ReporterUtils.class, e);
        } finally {
            try {
                if (writer != null) {
                    writer.flush();
                    writer.close();
                }
            } catch (IOException e) {
                LogUtils.log(ReporterUtils.class, e);
            }
        }
        return result;
    }
}
