// Stand-in for the remote-config SDK's listener, a callback under its other name.
package com.meituan.android.common.horn;

public interface HornListener extends HornCallback {
}
