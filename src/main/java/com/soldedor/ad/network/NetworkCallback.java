/*
 * okhttp3 Callback whose failure and response handlers do nothing, so subclasses override only the
 * one they need; used as is, an enqueued call's outcome is dropped.
 */
package com.soldedor.ad.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NetworkCallback implements Callback {
    public void onFailure(Call call, IOException iOException) {
    }

    public void onResponse(Call call, Response response) {
    }
}
