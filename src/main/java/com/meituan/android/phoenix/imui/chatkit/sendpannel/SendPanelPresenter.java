/*
 * Connects the conversation screen's emoji panel to the shared SmileyPanelManager. The constructor
 * hands the singleton to the parent controller and registers this presenter as the selection
 * listener. The two getters expose the manager's tab styles and per-tab spanners. A tapped smiley
 * becomes an emotion message that is sent to the current session.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel;

import com.meituan.android.phoenix.atom.im.IMMessageFactory;
import com.meituan.android.phoenix.imui.chatkit.panel.controller.EmojiPanelController;
import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelMenuItem;
import com.meituan.android.phoenix.imui.chatkit.panel.SmileySpanner;
import com.meituan.android.phoenix.imui.chatkit.panel.SmileyPanelView;
import com.meituan.android.phoenix.imui.chatkit.util.CollectionUtils;
import com.meituan.android.phoenix.imui.conversation.ConversationActivity;
import com.meituan.android.phoenix.imui.conversation.ConversationMessageSender;
import com.sankuai.xm.im.message.bean.EmotionMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendPanelPresenter extends EmojiPanelController implements EmojiPanelController.OnSmileySelectedListener{

    public ConversationActivity activity;

    public SendPanelPresenter(ConversationActivity activity){
        super(activity, SmileyPanelManager.getInstance());
        this.activity = activity;
        // Passes itself as the listener, so panel selections come back to onSmileySelected below.
        setListener(this);
    }

    @Override
    public Map<PanelMenuItem, SmileyPanelView.SmileyStyle> getStyleMap() {
        List<SmileyPanelManager.SmileyTab> smileyTabs = SmileyPanelManager.getInstance().getTabs();
        if(CollectionUtils.isCollectionEmpty(smileyTabs)){
            return null;
        }
        Map<PanelMenuItem, SmileyPanelView.SmileyStyle> map = new HashMap<>();
        for (SmileyPanelManager.SmileyTab smileyTab : smileyTabs){
            if(smileyTab.panelConfig != null){
                map.put(smileyTab, smileyTab.panelConfig);
            }
        }
        return map.isEmpty() ? null : map;
    }

    @Override
    public void onSmileySelected(EmojiPanelController controller, String item, PanelMenuItem smileyTab) {
        //表情点击
        EmotionMessage message = IMMessageFactory.createSmileyMessage(smileyTab.text, (String) smileyTab.tag, item);
        // The tab's tag is cast to String when the message is built, so a tab whose tag is not a
        // String throws ClassCastException before anything is sent.
        ConversationMessageSender.sendMessageToCurrentSession(activity, message, false);
    }

    /**
     * 获取表情包监听
     */
    @Override
    public Map<PanelMenuItem, SmileySpanner> getSmileyParserMap(){
        // Returns the manager's own map rather than a copy, so changes made through it are seen by
        // every user of the singleton.
        return SmileyPanelManager.getInstance().getTabPanelMap();
    }

}
