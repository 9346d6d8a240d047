// Stand-in for the IM UI SDK's business card, under the name the chat's other integration gives it:
// the peer's sid, name and avatar.
package com.sankuai.xm.ui.entity;

public class ImageDeleteListener {
    public String sid;
    public String name;
    public String avatarUrl;
}
