/*
 * Receives per-cell results from a list renderer: items refused for lacking a bundle, each render
 * success or failure, and completion with partial success.
 */
package com.dianping.ad.commonsdk.pegasus.view;

import com.dianping.ad.commonsdk.pegasus.PegasusCallback;
import com.dianping.ad.commonsdk.pegasus.PegasusView;

public interface PegasusListCallback extends PegasusCallback {

    public void onRenderFailed(String cellName, String data);

    public void onInvalidItem(String cellName, String id);

    public void onRenderComplete(PegasusView view);

    public void onRenderSucceeded(String cellName, String data);
}
