// Stand-in for the ride network library's error body: the client the conflicting order came from
// (1 the group app, 2 the review app, 3 the ride app).
package com.meituan.android.qcsc.network.error;

public class ErrorBody {
    public int clientType;
}
