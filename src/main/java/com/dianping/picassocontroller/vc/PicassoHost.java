package com.dianping.picassocontroller.vc;

import android.content.Context;

import com.dianping.picasso.model.PicassoModel;
import com.dianping.picassocontroller.monitor.ErrorCallback;

import org.json.JSONObject;

/**
 * What hosts a Picasso page, as its bridge modules see it: the context it runs in. A page given as
 * a script (with its props, size and name) runs on Picasso's JS engine, which is not rebuilt: no
 * method of the script runs, and the model it computes is empty.
 */
public class PicassoHost {
    public static class PicassoHostOptions {
    }

    private final Context context;
    public PicassoModel picassoModel;
    public int hostType;
    public PicassoHostOptions options;
    public ErrorCallback errorCallback;

    public PicassoHost(Context context) {
        this.context = context;
    }

    public PicassoHost(Context context, String jsContent, JSONObject props, JSONObject size, String jsName) {
        this(context);
    }

    public Context getContext() {
        return context;
    }

    public void setHostType(int hostType) {
        this.hostType = hostType;
    }

    public void setOptions(PicassoHostOptions options) {
        this.options = options;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void callMethod(String method) {
    }

    public PicassoModel computeModel() {
        return new PicassoModel();
    }

    public void destroy() {
    }
}
