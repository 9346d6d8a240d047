// Stand-in for the IM UI SDK's chat fragment: the message view and send panel adapters it is
// given (its message list and send panel are the SDK's, not in the tree).
package com.sankuai.xm.imui.session;

import android.support.v4.app.Fragment;

import com.sankuai.xm.imui.common.panel.adapter.DefaultSendPanelAdapter;
import com.sankuai.xm.imui.common.panel.adapter.ISendPanelAdapter;
import com.sankuai.xm.imui.session.view.adapter.IMsgViewAdapter;
import com.sankuai.xm.imui.session.view.adapter.impl.MsgViewAdapter;

public class SessionFragment extends Fragment {
    public IMsgViewAdapter getMsgViewAdapter() {
        return new MsgViewAdapter();
    }

    public ISendPanelAdapter getSendPanelAdapter() {
        return new DefaultSendPanelAdapter();
    }
}
