package com.sankuai.titans.protocol.webcompat.jshost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sankuai.titans.protocol.bean.HostState;

import java.util.ArrayList;
import java.util.List;

/** A web page as the bridge hands it to its handlers: its activity and UI holder, and the answers it gets. */
public class PageHost implements JsHost2 {
    public final Activity activity;
    public final List<String> replies = new ArrayList<>();
    public JsHostWebHolder holder;

    public PageHost(Activity activity) {
        this.activity = activity;
    }

    public JsHostWebHolder getUIManager() {
        return holder;
    }

    public HostState getHostState() {
        return null;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void jsResponseCallback(String callbackId, String result) {
        replies.add(result);
    }
}
