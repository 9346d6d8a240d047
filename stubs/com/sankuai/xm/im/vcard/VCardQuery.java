// Stand-in for the IM SDK's business-card query: whose card (chat id, category, channel, message
// uuid, type) and the session's sid.
package com.sankuai.xm.im.vcard;

public class VCardQuery {
    public long chatId;
    public int category;
    public short channel;
    public String uuid;
    public int type;
    public String sid;

    public static VCardQuery create(long chatId, int category, short channel, String uuid, int type) {
        VCardQuery query = new VCardQuery();
        query.chatId = chatId;
        query.category = category;
        query.channel = channel;
        query.uuid = uuid;
        query.type = type;
        return query;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
