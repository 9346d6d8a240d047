/*
 * Static dispatch points for start, result (success, code, text, time), progress, finish and error
 * events aimed at a ClipperListener; every body is empty, so no listener method is called.
 */
package com.meituan.elsa.intf.clipper;

public final class ClipperHelper {

    /** 分发开始 */
    public static void dispatchStart(ClipperListener clipperListener){


    }
    
    /** 分发处理结果 */
    public static void dispatchResult(ClipperListener clipperListener, boolean success, int code, String result, long time){


    }

    /** 分发进度 */
    public static void dispatchFinish(ClipperListener clipperListener){
    }

    public static void dispatchProgress(ClipperListener clipperListener, int progress){



    }

    /** 分发错误 */
    public static void dispatchError(ClipperListener clipperListener, String errMsg){


    }
}
