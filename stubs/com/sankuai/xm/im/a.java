// Stand-in for the IM SDK's operation callback under its shipped name: the same callback as Callback.
package com.sankuai.xm.im;

public interface a<T> extends Callback<T> {
}
