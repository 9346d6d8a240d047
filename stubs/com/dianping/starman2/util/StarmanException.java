// Stand-in for the network library's wrapper: carries a non-I/O failure through OkHttp's chain as
// an IOException, with the original kept.
package com.dianping.starman2.util;

import java.io.IOException;

public class StarmanException extends IOException {
    public final Exception exception;

    public StarmanException(Exception exception) {
        super(exception);
        this.exception = exception;
    }
}
