/*
 * Wraps the text of a process's status file under /proc, builds instances from a pid or from a
 * Parcel, and extracts the UID from that text. Every constructor and method first asks
 * PatchProxy.isSupport whether a replacement applies; when it does, the result of
 * PatchProxy.accessDispatch is used in place of the method body. Reading and parcelling of the raw
 * text are left to the ProcFile superclass, and getUid scans the inherited content field line by
 * line.
 */
package com.meituan.android.common.dfingerprint.collection.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.Locale;

public final class Status extends ProcFile {
    public static ChangeQuickRedirect patchRedirect;
    public static final Parcelable.Creator<Status> CREATOR;

    static {
        Parcelable.Creator<Status> creator = null;
        // When the dispatch branch runs, no creator is built, so CREATOR stays null.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "9b97b000060a0982fcfd7a27db581016", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "9b97b000060a0982fcfd7a27db581016", new Class[0], Void.TYPE);
        } else {
            creator = new Parcelable.Creator<Status>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final Status createFromParcel(Parcel parcel) {
                    // Goes through the two-argument public constructor because the Parcel-only
                    // constructor is private.
                    return PatchProxy.isSupport(new Object[]{parcel}, this, patchRedirect, false, "5a43d023d2f99220176869c06e83f42e", 4611686018427387904L, new Class[]{Parcel.class}, Status.class) ? (Status) PatchProxy.accessDispatch(new Object[]{parcel}, this, patchRedirect, false, "5a43d023d2f99220176869c06e83f42e", new Class[]{Parcel.class}, Status.class) : new Status(parcel, null);
                }

                @Override
                public final Status[] newArray(int i) {
                    return new Status[i];
                }
            };
        }
        // Assigned once after the branch so the static final field is set on both paths.
        CREATOR = creator;
    }

    private Status(Parcel parcel) {
        super(parcel);
        if (PatchProxy.isSupport(new Object[]{parcel}, this, patchRedirect, false, "233a668cae62905168abc0b146310f14", 4611686018427387904L, new Class[]{Parcel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, patchRedirect, false, "233a668cae62905168abc0b146310f14", new Class[]{Parcel.class}, Void.TYPE);
        }
    }

    /**
     * The Object argument is ignored; it only gives the creator a public signature that differs
     * from the private Parcel constructor.
     */
    public Status(Parcel parcel, Object status1) {
        this(parcel);
        if (PatchProxy.isSupport(new Object[]{parcel, null}, this, patchRedirect, false, "11da657552e4290e6c07a6c66a735474", 4611686018427387904L, new Class[]{Parcel.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, null}, this, patchRedirect, false, "11da657552e4290e6c07a6c66a735474", new Class[]{Parcel.class, Object.class}, Void.TYPE);
        }
    }

    private Status(String str) throws IOException {
        super(str);
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "3b87bae914fe8213b86f7c0e101e5f55", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "3b87bae914fe8213b86f7c0e101e5f55", new Class[]{String.class}, Void.TYPE);
        }
    }

    /**
     * Locale.ENGLISH keeps the pid in ASCII digits whatever the device locale is, so pid 1234
     * always gives "/proc/1234/status".
     */
    public static Status forPid(int i) throws IOException {
        return PatchProxy.isSupport(new Object[]{new Integer(i)}, null, patchRedirect, true, "e20fa874ace2294710493bc0118f0d64", 4611686018427387904L, new Class[]{Integer.TYPE}, Status.class) ? (Status) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, null, patchRedirect, true, "e20fa874ace2294710493bc0118f0d64", new Class[]{Integer.TYPE}, Status.class) : new Status(String.format(Locale.ENGLISH, "/proc/%d/status", Integer.valueOf(i)));
    }

    // Reads the first value of the "Uid:" line; -1 if it is missing or unparsable.
    public final int getUid() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e8be62a5d1c919095a6736bb4aa184ca", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e8be62a5d1c919095a6736bb4aa184ca", new Class[0], Integer.TYPE)).intValue();
        }
        try {
            String str = null;
            // A dispatched lookup may supply the "Uid" value directly, skipping the line scan.
            if (PatchProxy.isSupport(new Object[]{"Uid"}, this, patchRedirect, false, "34c3de766d838a4b8244dff08bfcf745", 4611686018427387904L, new Class[]{String.class}, String.class)) {
                str = (String) PatchProxy.accessDispatch(new Object[]{"Uid"}, this, patchRedirect, false, "34c3de766d838a4b8244dff08bfcf745", new Class[]{String.class}, String.class);
            } else {
                String[] split2 = this.content.split("\n");
                int length = split2.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    String str2 = split2[i];
                    // Matches only lines that begin with the key and colon, so a key appearing
                    // mid-line is not taken.
                    if (str2.startsWith("Uid" + ":")) {
                        // For "Uid:\t10123\t10123\t10123\t10123", the part after "Uid:" is trimmed
                        // to "10123\t10123\t10123\t10123".
                        str = str2.split("Uid" + ":")[1].trim();
                        break;
                    }
                    i++;
                }
            }
            // Splitting on runs of whitespace and keeping index 0 yields the first of the listed
            // IDs, 10123 in that example; a null str throws here and falls into the catch.
            return Integer.parseInt(str.split("\\s+")[0]);
        } catch (Exception e) {
            // Any exception, including a non-numeric field or NumberFormatException, collapses to
            // -1 instead of propagating.
            return -1;
        }
    }
}
