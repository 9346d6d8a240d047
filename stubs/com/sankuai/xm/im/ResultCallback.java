// Stand-in for the IM SDK's result callback under its top-level name: the same callback as the
// client's own (IMClient.ResultCallback).
package com.sankuai.xm.im;

public abstract class ResultCallback<T> extends IMClient.ResultCallback<T> {
}
