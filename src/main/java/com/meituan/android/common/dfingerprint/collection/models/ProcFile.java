/*
 * Reads a file's text in the constructor, so the object carries the content itself and can cross a
 * Parcel without reading the file again. The parcel constructor reads path and then content, the
 * same order writeToParcel writes them.
 */
package com.meituan.android.common.dfingerprint.collection.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * A file under /proc, read whole when it is made; it is parcelled as its path and content.
 */
public class ProcFile implements Parcelable {
    public final String path;
    public final String content;

    protected ProcFile(String path) throws IOException {
        this.path = path;
        this.content = readFile(path);
    }

    protected ProcFile(Parcel parcel) {
        this.path = parcel.readString();
        this.content = parcel.readString();
    }

    /**
     * Lines are joined with "\n" and no trailing newline, so a file holding "a\nb\n" gives "a\nb";
     * an empty file gives "".
     */
    public static String readFile(String path) throws IOException {
        StringBuilder content = new StringBuilder();
        BufferedReader reader = new BufferedReader(new FileReader(path));
        try {
            String line;
            String separator = "";
            while ((line = reader.readLine()) != null) {
                content.append(separator).append(line);
                separator = "\n";
            }
        } finally {
            // The reader is closed even when reading throws, and the IOException still reaches the
            // caller.
            reader.close();
        }
        return content.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the parcel constructor's reads.
        dest.writeString(path);
        dest.writeString(content);
    }
}
