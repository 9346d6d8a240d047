// Stand-in for the hotel module's FMP log config: its debug switch, kept as set.
package com.meituan.hotel.android.hplus.fmplog;

public class FmpLogConfig {
    public static volatile boolean debug;
}
