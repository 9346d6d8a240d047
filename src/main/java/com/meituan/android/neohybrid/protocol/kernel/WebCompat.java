/*
 * Abstracts a web kernel so a host can create its view, initialize it with a ProtocolContext and
 * saved state, forward lifecycle, activity-result, permission and back-press events to it, and use
 * it to load URLs, reload, run JavaScript and read the kernel name and user agent.
 */
package com.meituan.android.neohybrid.protocol.kernel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.neohybrid.protocol.callback.WebCallback;
import com.meituan.android.neohybrid.protocol.context.ProtocolContext;

public interface WebCompat {

    View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container);

    void init(@NonNull ProtocolContext protocolContext, @Nullable Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    boolean onBackPressed();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void onDestroy();

    void reload();

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    /**
     * Returns a String to the caller directly, while callJsWithCallback returns nothing and takes
     * a WebCallback instead.
     */
    String callJs(String js, Object[] params);

    void callJsWithCallback(String js, Object[] params, WebCallback callback);

    void setOptions(KernelOptions options);

    String getKernel();

    String getUserAgent();

    void loadUrl(String url);

    View getView();
}
