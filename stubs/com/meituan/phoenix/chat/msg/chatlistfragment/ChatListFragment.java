// Stand-in for the chat library's chat list (its package holds no file of the app): the sessions
// the IM client holds, newest first, a row each with its chat id and its last text.
package com.meituan.phoenix.chat.msg.chatlistfragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.session.entry.SessionEntry;

import java.util.ArrayList;
import java.util.List;

public class ChatListFragment extends ListFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final List<String> rows = new ArrayList<>();
        IMClient.getInstance().getAllSessions(new IMClient.OperationCallback<List<SessionEntry>>() {
            @Override
            public void onResult(List<SessionEntry> sessions) {
                for (SessionEntry session : sessions) {
                    String text = session.getMessage() instanceof TextMessage ? ((TextMessage) session.getMessage()).getText() : "";
                    rows.add(session.getSessionId().getChatId() + " " + text);
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }
}
