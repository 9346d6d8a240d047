package com.meituan.android.qcsc.business.order.model.order;

/**
 * How the dispatch of an order to a driver stands, by the server's code.
 */
public enum DispatchState {
    UNKNOWN(-1),
    DISPATCHING(0),
    SUCCESS(1),
    FAILED(2);

    public final int code;

    DispatchState(int code) {
        this.code = code;
    }

    /** The state of a code; UNKNOWN for a code that none has. */
    public static DispatchState fromCode(int code) {
        for (DispatchState state : values()) {
            if (state.code == code) {
                return state;
            }
        }
        return UNKNOWN;
    }
}
