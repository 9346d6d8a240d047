/*
 * Subclass of RecordVideoView that passes the context and config color string to the parent
 * constructor and adds no behavior of its own.
 */
package com.meituan.phoenix.mrn.video.record.view;

import android.content.Context;

import com.dianping.video.view.RecordVideoView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义 VideoRecordView
 */
public class VideoRecordView extends RecordVideoView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VideoRecordView(Context context, String configColor) {
        super(context, configColor);
        // super must run first, so the PatchProxy check comes after it; the check has no return
        // because nothing else follows in the body.
        if(PatchProxy.isSupport(new Object[]{context,configColor},this,changeQuickRedirect,13106305)){
            PatchProxy.accessDispatch(new Object[]{context,configColor},this,changeQuickRedirect,13106305);
        }
    }


}
