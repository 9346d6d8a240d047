// Stand-in for the chat library's large image pager adapter (its package holds no file of the app):
// a page for each image message (kept file) of the chat that holds the message with the uuid,
// oldest first, from what the IM client holds; refresh reads them again and gives the screen the
// page count and, on the first load, the page of the uuid's image.
package com.meituan.phoenix.chat.msg.adapter;

import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.phoenix.chat.msg.activity.ShowLargeImageActivity;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.XmImageMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.session.entry.SessionEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * refresh clears the paths, collects the IM client's session ids, then keeps the image paths of
 * each session holding the uuid's message; these count only if the client answers its callbacks
 * before returning. On the first refresh, currentPage gets the uuid's page: images A and B, then
 * the uuid's text message, gives page 1. scrollState gets the page count.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final ShowLargeImageActivity context;
    private final String uuid;
    private final List<String> paths = new ArrayList<>();
    private boolean loaded;

    public ImagePagerAdapter(ShowLargeImageActivity context, String uuid) {
        this.context = context;
        this.uuid = uuid;
    }

    public void refresh() {
        paths.clear();
        final List<SessionId> sessions = new ArrayList<>();
        IMClient.getInstance().getAllSessions(new IMClient.OperationCallback<List<SessionEntry>>() {
            @Override
            public void onResult(List<SessionEntry> result) {
                for (SessionEntry entry : result) {
                    sessions.add(entry.getSessionId());
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        for (SessionId session : sessions) {
            IMClient.getInstance().getMessages(session, 0, 0, new IMClient.ResultCallback<List<IMMessage>>() {
                @Override
                public void onResult(List<IMMessage> messages) {
                    List<String> images = new ArrayList<>();
                    int page = -1;
                    for (IMMessage message : messages) {
                        if (message instanceof XmImageMessage && ((XmImageMessage) message).getPath() != null) {
                            images.add(((XmImageMessage) message).getPath());
                        }
                        if (message.getMsgUuid().equals(uuid)) {
                            page = Math.max(images.size() - 1, 0);
                        }
                    }
                    if (page >= 0) {
                        paths.addAll(images);
                        if (!loaded) {
                            context.currentPage = page;
                        }
                    }
                }
            });
        }
        loaded = true;
        context.scrollState = paths.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
