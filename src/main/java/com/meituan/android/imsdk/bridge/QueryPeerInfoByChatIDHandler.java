/*
 * Answers a web-page bridge call by looking up a chat peer's profile card. It reads the chat id,
 * category, uuid, channel and sid from the call's arguments, builds a VCardQuery and passes it to
 * IMUIManager. The answer arrives later in a listener, which turns either the returned entity or
 * the failure code and message into a JSON object sent back through jsCallback.
 */
package com.meituan.android.imsdk.bridge;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.ContentChangeListener;
import com.sankuai.xm.im.vcard.VCardQuery;
import com.sankuai.xm.ui.IMUIManager;
import com.sankuai.xm.ui.entity.ImageDeleteListener;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryPeerInfoByChatIDHandler extends BaseJsHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        // When PatchProxy reports a redirect here, accessDispatch runs instead and none of the
        // query below is built or sent.
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3494187)) {
            JSONObject param = jsBean().argsJson;
            final long chatId = param.optLong("chatID");
            final int category = param.optInt("category");
            final String uuid = param.optString("uuid");
            // A missing channel defaults to -1, which the cast to short below keeps as -1.
            final int channel = param.optInt("channel", -1);
            final String sid = param.optString("sid", "");

            // category is passed twice, in the second and last positions; optLong and optInt give
            // 0 for missing keys, so an empty argument object still builds a query with chat id 0.
            VCardQuery request = VCardQuery.create(chatId, category, (short) channel, uuid, category);
            request.setSid(sid);
            IMUIManager.getInstance().queryVCard(request, new ContentChangeListener<ImageDeleteListener>() {
                @Override
                public void onSuccess(ImageDeleteListener entity) {
                    jsCallback(buildSuccJsonObject(chatId, entity));
                }

                @Override
                public void onFailure(int i, String s) {
                    jsCallback(buildExceptionJsonObject(i, s));
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3494187);
        }
    }

    /**
     * The chat id echoed back is the one from the request; sid, name and avatarURL come from
     * entity, and a null value removes that key instead of writing a JSON null.
     */
    private JSONObject buildSuccJsonObject(long chatID, ImageDeleteListener entity) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chatID", chatID);
            jsonObject.put("sid", entity.sid);
            jsonObject.put("name", entity.name);
            jsonObject.put("avatarURL", entity.avatarUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * On a JSONException the partly filled object is still returned, so the page gets fewer keys
     * rather than no callback.
     */
    private JSONObject buildExceptionJsonObject(int code, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("statusCode", code);
            jsonObject.put("errorMsg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
