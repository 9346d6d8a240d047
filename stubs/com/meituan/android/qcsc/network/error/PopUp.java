// Stand-in for the ride network library's error pop-up: its title, content and buttons.
package com.meituan.android.qcsc.network.error;

public class PopUp {
    public Text title;
    public Text content;
    public Text button;
    public Text jumpButton;

    public static class Text {
        public String text;
    }
}
