// Stand-in for the MSI bridge's error of an API call: its code (of), or an alternate code that the
// bridge reports as a switch-off (ofAlternate).
package com.meituan.msi.api;

public class MsiError {
    public final int code;
    public final boolean alternate;

    MsiError(int code, boolean alternate) {
        this.code = code;
        this.alternate = alternate;
    }

    /** An error of a code and an alternate code that the bridge reports beside it. */
    public MsiError(int code, int alternateCode) {
        this(code, false);
        this.alternateCode = alternateCode;
    }

    public int alternateCode;

    public static MsiError create(int code) {
        return of(code);
    }

    public static MsiError of(int code) {
        return new MsiError(code, false);
    }

    public static MsiError fromCode(int code) {
        return of(code);
    }

    /** An error of the API's own code. */
    public static MsiError fromApiCode(int code) {
        return of(code);
    }

    public static MsiError ofAlternate(int code) {
        return new MsiError(code, true);
    }
}
