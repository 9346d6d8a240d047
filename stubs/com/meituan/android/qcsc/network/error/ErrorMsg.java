// Stand-in for the ride network library's error message: how it is shown (1 a toast, 2 a pop-up,
// 3 a web page) and what is shown.
package com.meituan.android.qcsc.network.error;

public class ErrorMsg {
    public int msgType;
    public PopUp.Text toast;
    public PopUp popUp;
    public SkipWeb skipWeb;

    public static class SkipWeb {
        public String urlPath;
    }
}
