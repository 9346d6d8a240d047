/*
 * Holds a single configuration object for chat messages and fills it in one pass. initialize runs
 * initBase, initActions, initOptions, initTextInput and initPlugins in that order, and only
 * initPlugins uses the context. The actions and options go into the lazily created
 * MessageMenuConfig. The text-input config is stored there and also forwarded to ChatKit. The
 * plugin map is handed to the ImuiManager plugin manager. Each method first asks PatchProxy, with
 * its own id, whether a replacement is registered; if one is, it dispatches to it and skips its
 * own body.
 */
package com.meituan.android.phoenix.imui.config;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.bean.ActionType;
import com.meituan.android.phoenix.imui.bean.OptionType;
import com.meituan.android.phoenix.imui.chatkit.panel.Panel;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins.CallbackPlugin;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins.FaqPlugin;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins.GuidePlugin;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins.HousePlugin;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins.NotifyPlugin;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins.PluginFactory;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins.PluginItem;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins.SendPanelPlugin;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class ChatConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChatConfigManager instance;
    public MessageMenuConfig config;

    /**
     * Uses double-checked locking. The outer null test skips the lock once the instance exists.
     * The inner test stops two threads that both saw null from each creating an instance.
     */
    public static ChatConfigManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1877449)) {
            return (ChatConfigManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1877449);
        }
        if (instance == null) {
            synchronized (ChatConfigManager.class) {
                if (instance == null) {
                    instance = new ChatConfigManager();
                }
            }
        }
        return instance;
    }

    @NonNull
    public synchronized MessageMenuConfig getConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8014480)) {
            return (MessageMenuConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8014480);
        }
        if (this.config == null) {
            this.config = new MessageMenuConfig();
        }
        return this.config;
    }

    public void initialize(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The test is inverted compared with the other methods here. The init steps run only when
        // no patch is registered; otherwise the call is dispatched.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14912160)) {
            initBase();
            initActions();
            initOptions();
            initTextInput();
            initPlugins(context);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14912160);
    }

    public final void initBase() {
    }

    public final void initActions() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 616983)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 616983);
            return;
        }
        // Key 1 gets COPY as its only action. A later setActions call with the same key replaces
        // this array rather than adding to it.
        getConfig().setActions(1, ActionType.COPY);
    }

    public final void initOptions() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5994008)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5994008);
            return;
        }
        // Keys 1 through 5 each get a separate one-element array holding DELETE. Each call
        // replaces any array already stored under its key.
        getConfig().setOptions(1, OptionType.DELETE);
        getConfig().setOptions(2, OptionType.DELETE);
        getConfig().setOptions(3, OptionType.DELETE);
        getConfig().setOptions(4, OptionType.DELETE);
        getConfig().setOptions(5, OptionType.DELETE);
    }

    public final void initTextInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2011245)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2011245);
            return;
        }
        // The constructor leaves enabled2 true, and setEnabledLegacy(false) only changes the
        // inherited enabled state.
        InputConfig inputConfig = new InputConfig();
        inputConfig.setEnabledLegacy(false);
        inputConfig.setState(Panel.InputMode.TEXT);
        // This also pushes the config into ChatKit, because the value passed is non-null.
        getConfig().setInputConfig(inputConfig);
    }

    public final void initPlugins(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8333488)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8333488);
            return;
        }
        // Each plugin id appears four times: as the map key, as the last PluginItem argument, as
        // the factory tag, and as the plugin's request code or index. All four must change
        // together. HashMap does not keep insertion order, so the put order here is not a display
        // order.
        HashMap<Integer, PluginItem> hashMap = new HashMap<>();
        hashMap.put(101, new PluginItem("常用回复", R.drawable.phx_msg_plugin_common_faq, new PluginFactory() {
            @Override
            public String getTag() {
                // The tag is the id as text; for example, 101 becomes "101".
                return String.valueOf(101);
            }

            @Override
            public SendPanelPlugin create() {
                // create returns a new plugin on every call, so no plugin state is shared between
                // the panels that call it.
                FaqPlugin faqPlugin = new FaqPlugin();
                faqPlugin.setRequestCode(101);
                return faqPlugin;
            }
        }, 101));
        hashMap.put(103, new PluginItem("入住指南", R.drawable.phx_msg_plugin_check_in_guide, new PluginFactory() {
            @Override
            public String getTag() {
                return String.valueOf(103);
            }

            @Override
            public SendPanelPlugin create() {
                GuidePlugin guidePlugin = new GuidePlugin();
                guidePlugin.setRequestCode(103);
                return guidePlugin;
            }
        }, 103));
        hashMap.put(102, new PluginItem("房源", R.drawable.phx_msg_plugin_my_housing, new PluginFactory() {
            @Override
            public String getTag() {
                return String.valueOf(102);
            }

            @Override
            public SendPanelPlugin create() {
                HousePlugin housePlugin = new HousePlugin();
                housePlugin.setRequestCode(102);
                return housePlugin;
            }
        }, 102));
        hashMap.put(104, new PluginItem("房东代金券", R.drawable.phx_msg_plugin_host_coupon, new PluginFactory() {
            @Override
            public String getTag() {
                return String.valueOf(104);
            }

            @Override
            public SendPanelPlugin create() {
                // The last two plugins take their id through setPluginIndex, while the first three
                // use setRequestCode.
                NotifyPlugin notifyPlugin = new NotifyPlugin();
                notifyPlugin.setPluginIndex(104);
                return notifyPlugin;
            }
        }, 104));
        hashMap.put(105, new PluginItem("协商退款", R.drawable.phx_msg_plugin_negotiate_refund, new PluginFactory() {
            @Override
            public String getTag() {
                return String.valueOf(105);
            }

            @Override
            public SendPanelPlugin create() {
                CallbackPlugin callbackPlugin = new CallbackPlugin();
                callbackPlugin.setPluginIndex(105);
                return callbackPlugin;
            }
        }, 105));
        // Nothing is returned or kept here, so the plugin manager is the only holder of these
        // items after this call.
        ImuiManager.getInstance().getPluginManager().addExtraPlugins(hashMap);
    }
}
