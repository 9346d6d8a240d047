// Stand-in for the IM UI SDK's message view adapter: the callbacks its message views use.
package com.sankuai.xm.imui.session.view.adapter;

public interface IMsgViewAdapter {
    ICommonAdapter getCommonAdapter();
}
