/*
 * Holds a notice's title, image, content, link and image path strings, and renders all five as one
 * string through toString.
 */
package com.meituan.android.phoenix.imui.bean.chatkit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChatKitPubNoticeInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String image;
    public String content;
    public String link;
    public String imagePath;

    @Override
    public String toString() {
        // When PatchProxy reports a patch for this method, the patched string is returned and the
        // body below is skipped. Otherwise each field is quoted, so a null title prints as
        // title='null'.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7136346)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7136346);
        }
        return "ChatKitPubNoticeInfo{" +
            "title='" + title + '\'' +
            ", image='" + image + '\'' +
            ", content='" + content + '\'' +
            ", link='" + link + '\'' +
            ", imagePath='" + imagePath + '\'' +
            '}';
    }
}
