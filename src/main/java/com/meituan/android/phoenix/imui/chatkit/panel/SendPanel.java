/*
 * Bottom send bar that stacks two slots: an operation container that holds exactly one of the
 * input Panel or the MenuPanel, and an extra container that holds the plugin panel, the smiley
 * panel or a caller-supplied view. Behaviour comes from a Controllers bundle, built by
 * ControllersBuilder with defaults for any controller left unset and installed with
 * setControllers. Input-panel operations go first through the chat controller's policy bits, then
 * to the local panel switching, and then back to the chat controller's performOperation. Most
 * methods read controllers without a null check, so setControllers has to run before menu checks
 * or panel callbacks fire. On detach, pending handler work is dropped and every controller is
 * released.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.imui.chatkit.ChatKit;
import com.meituan.android.phoenix.imui.chatkit.panel.controller.EmojiPanelController;
import com.meituan.android.phoenix.imui.chatkit.panel.controller.ItemPanelController;
import com.meituan.android.phoenix.imui.chatkit.panel.controller.MenuPanelController;
import com.meituan.android.phoenix.imui.chatkit.panel.controller.PanelContainerView;
import com.meituan.android.phoenix.imui.chatkit.panel.controller.PanelHeightController;
import com.meituan.android.phoenix.imui.chatkit.panel.controller.RecordController;
import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelEntry;
import com.meituan.android.phoenix.imui.chatkit.util.UiUtils;
import com.meituan.android.phoenix.imui.chatkit.util.ViewGroupUtils;
import com.meituan.android.phoenix.imui.chatkit.widget.MenuLayout;
import com.meituan.android.phoenix.imui.chatkit.widget.SoftMonitorPanelLayout;
import com.meituan.android.phoenix.imui.util.ImLogger;
import com.meituan.android.phoenix.imui.util.SessionToastHelper;
import com.meituan.phoenix.R;

/**
 * 底部发送栏布局
 * 支持输入面板、菜单面板及扩展面板（表情、插件）的切换
 */
public class SendPanel extends LinearLayout {
    /**
     * Collects optional controller overrides; build passes the builder to Controllers, which fills
     * any field still null with a default.
     */
    public static class ControllersBuilder {
        private Context context;
        private InputPanelBase recordController;
        private PanelContainer editController;
        private MenuPanelBase menuController;
        private PanelBaseController chatController;
        private SmileyPanelBase smileyController;
        private PluginPanelBase pluginController;

        public ControllersBuilder(Context context) {
            this.context = context;
        }

        /**
         * The builder's context is also the one the default controllers are constructed with.
         */
        public Controllers build() {
            return new Controllers(context, this);
        }

        public ControllersBuilder setChatController(PanelBaseController chatController) {
            this.chatController = chatController;
            return this;
        }

        public ControllersBuilder setEditController(PanelContainer editController) {
            this.editController = editController;
            return this;
        }

        public ControllersBuilder setMenuController(MenuPanelBase menuController) {
            this.menuController = menuController;
            return this;
        }

        public ControllersBuilder setPluginController(PluginPanelBase pluginController) {
            this.pluginController = pluginController;
            return this;
        }

        public ControllersBuilder setRecordController(InputPanelBase mInputPanelController) {
            this.recordController = mInputPanelController;
            return this;
        }

        public ControllersBuilder setSmileyController(SmileyPanelBase smileyController) {
            this.smileyController = smileyController;
            return this;
        }
    }

    /**
     * After construction every field is non-null, either the supplied controller or a default;
     * SendPanel reads the package-private fields directly.
     */
    public static class Controllers {
        PanelBaseController chatController;
        public InputPanelBase recordController;
        PanelContainer editController;
        MenuPanelBase menuController;
        PluginPanelBase pluginController;
        SmileyPanelBase smileyController;
        private Context context;

        Controllers(Context context, ControllersBuilder builder) {
            this.context = context;
            // 未指定的Controller使用默认实现
            this.chatController = builder.chatController == null ?
                    new PanelHeightController(this.context) : builder.chatController;
            this.recordController = builder.recordController == null ?
                    new RecordController(this.context, null) : builder.recordController;
            this.editController = builder.editController == null ?
                    new PanelContainerView(this.context) : builder.editController;
            this.smileyController = builder.smileyController == null ?
                    new EmojiPanelController(this.context) : builder.smileyController;
            this.pluginController = builder.pluginController == null ?
                    new ItemPanelController(this.context, null) : builder.pluginController;
            this.menuController = builder.menuController == null ?
                    new MenuPanelController(this.context) : builder.menuController;
        }

        /**
         * Called only from onDetachedFromWindow; because the constructor fills every field, no
         * release call here meets a null controller.
         */
        private void release() {
            chatController.release();
            recordController.release();
            editController.release();
            smileyController.release();
            pluginController.release();
            menuController.release();
        }
    }

    /**
     * Prefix for logDebug messages, which are written at warning level through ImLogger.
     */
    private String tag = SendPanel.class.getSimpleName();
    /**
     * Created once by initView through showInputPanel and then reused whenever the operation
     * container switches back from the menu.
     */
    private Panel inputPanel;
    private FrameLayout operationContainer;             // 操作布局容器
    private SoftMonitorPanelLayout extraPanelLayout;    // 底部的扩展面板（表情、插件）容器布局
    private MenuPanel menuPanel;              // 菜单面板
    private BindEditPanel smileyPanel;         // 表情面板
    private PluginPanelLayout pluginPanel;       // 插件面板
    /**
     * Null until setControllers; the input and menu callbacks and isRecordEnabled dereference it
     * without checking.
     */
    private Controllers controllers;
    /**
     * Main-looper handler whose queued callbacks and messages are all removed when the view is
     * detached.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public SendPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs in the constructor, so the input panel is in place before any controllers exist.
        initView();
    }

    /**
     * Passes true, so besides emptying the extra container it resets the input state to IDEL
     * unless the panel is in voice mode.
     */
    public void closeExtraPanel() {
        closeExtra(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending handler work is cleared before the controllers are released, so no queued task
        // runs after release.
        handler.removeCallbacksAndMessages(null);
        // Null when setControllers was never called.
        if (controllers != null) {
            controllers.release();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Links the chat controller back to this panel, gives the record and edit controllers to the
     * input panel, subscribes to menu state changes, and then applies the current menu state once.
     * A null argument fails on the first dereference.
     */
    public void setControllers(Controllers controllers) {
        this.controllers = controllers;
        this.controllers.chatController.setSendPanel(this);
        inputPanel.setRecordController(this.controllers.recordController);
        inputPanel.setEditController(this.controllers.editController);
        // Each menu state change re-applies the switch visibility and the menu data; menuPanel is
        // only refreshed if it has already been created.
        this.controllers.menuController.setStateListener(new MenuPanelBase.StateListener() {
            @Override
            public void onStateChanged() {
                if (menuPanel != null) {
                    menuPanel.setSwitchVisible(SendPanel.this.controllers.menuController.isExpandable());
                    menuPanel.setMenuData(SendPanel.this.controllers.menuController.getMenuConfig());
                }
                // When the menu is enabled the operation slot switches to the menu panel without
                // animation; if the menu is already shown, only its data is refreshed.
                if (SendPanel.this.isMenuEnabled()) {
                    showMenuPanel(false);
                }
                // The input panel's switch is visible only while the menu config exists and has
                // items.
                inputPanel.setSwitchVisible(isRecordEnabled());
            }
        });
        // The same steps as the listener, so the initial config takes effect without waiting for a
        // state change.
        if (isMenuEnabled()) {
            showMenuPanel(false);
        }
        inputPanel.setSwitchVisible(isRecordEnabled());
    }

    /**
     * Replaces whatever the extra container holds with the given view; null is ignored and leaves
     * the current content.
     */
    public void showExtraView(View view) {
        if (view == null) {
            return;
        }
        // The cached pluginPanel and smileyPanel fields are not cleared here, so a later
        // showPluginPanel reuses its existing instance.
        ViewGroupUtils.removeAllChildViews(extraPanelLayout);
        extraPanelLayout.addView(view);
        extraPanelLayout.disableMonitor();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with attachToRoot true adds the layout's children directly to this
        // LinearLayout, so the two containers below can be found by id.
        LayoutInflater.from(getContext()).inflate(R.layout.xmui_send_panel, this, true);
        // 对外可见变量赋值
        operationContainer = (FrameLayout) findViewById(R.id.operation_panel);
        extraPanelLayout = (SoftMonitorPanelLayout) findViewById(R.id.extra_panel);
        // No animation and no refresh on first display.
        showInputPanel(false);
        SessionToastHelper.showLongToast(PhoenixAtom.peekInstance().getContext(), R.string.phx_cid_im_chat_page
                , R.string.phx_bid_im_mv_send_panel_extra);
    }

    /**
     * Empties the extra container and drops the cached plugin and smiley panels, so the next open
     * builds them again.
     */
    public void closeExtra(boolean clearInput) {
        logDebug("closeExtra:" + clearInput);
        ViewGroupUtils.removeAllChildViews(extraPanelLayout);
        pluginPanel = null;
        smileyPanel = null;
        // VOICE is left untouched, so closing extras while recording does not switch the input
        // back to idle.
        if (clearInput && inputPanel.getState() != Panel.InputMode.VOICE) {
            inputPanel.setState(Panel.InputMode.IDEL);
        }
    }

    private Activity getActivity() {
        // Returns null when the context is not an Activity, and that null is passed to
        // UiUtils.hideKeyboard as is.
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }

    public Controllers getControllers() {
        return controllers;
    }

    public SoftMonitorPanelLayout getExtraPanelLayout() {
        return extraPanelLayout;
    }

    public Panel getInputPanel() {
        return inputPanel;
    }

    public FrameLayout getOperationContainer() {
        return operationContainer;
    }

    /**
     * Also true when the content came from showExtraView.
     */
    public boolean hasExtraContent() {
        return extraPanelLayout.getChildCount() > 0;
    }

    private void logDebug(String message) {
        ImLogger.logWarning(tag + " " + message);
    }

    /**
     * Needs both a non-empty menu config and a scrollable menu controller: a config with items but
     * isScrollable false gives record enabled and menu disabled.
     */
    private boolean isMenuEnabled() {
        return isRecordEnabled() && controllers.menuController.isScrollable();
    }

    /**
     * A null config or a config with no items both give false.
     */
    private boolean isRecordEnabled() {
        return controllers.menuController.getMenuConfig() != null &&
                controllers.menuController.getMenuConfig().hasItems();
    }

    /**
     * The view's enabled state changes even when there is no input panel to pass the lock and hint
     * to.
     */
    public void setInputLocked(boolean isLocked, String hint) {
        setEnabled(!isLocked);
        if (inputPanel == null) {
            return;
        }
        inputPanel.setInputLocked(isLocked, hint);
    }

    /**
     * Creates the input panel and its listener on the first call, then makes it the sole child of
     * the operation container; the animations run only on an actual swap.
     */
    private void showInputPanel(boolean animate) {
        if (inputPanel == null) {
            inputPanel = new Panel(getContext());
            inputPanel.setInputPanelListener(new Panel.InputPanelListener() {
                @Override
                public void onInputModeChanged(Panel.InputMode newMode) {
                    if (controllers.chatController != null) {
                        controllers.chatController.setInputMode(newMode);
                    }
                }

                @Override
                public void onOperationRequested(Panel.OperationType type) {
                    // sign is a bitmask from the chat controller: bit value 1 blocks the local UI
                    // handling below and bit value 2 blocks forwarding to performOperation. With
                    // no policy it stays 0 and both run; 2 runs only the local switch; 3 does
                    // neither.
                    int sign = 0;
                    if (controllers.chatController != null) {
                        sign = controllers.chatController.getOperationPolicy(type);
                    }
                    if ((sign & 1) == 0) {     // 未禁止
                        switch (type) {
                            case FOCUS_EDIT:
                            case SWITCH_TEXT:
                                // Focusing the editor or switching to text closes the extra panel
                                // only on devices without a navigation bar; otherwise the extra
                                // content stays.
                                if (!UiUtils.hasNavigationBar(getContext())) {
                                    closeExtra(false);
                                }
                                break;
                            case CLOSE_PLUGINS:
                                closeExtra(false);
                                break;
                            case CLOSE_SMILEYS:
                                closeExtra(false);
                                break;
                            case OPEN_PLUGINS:
                                showPluginPanel();
                                break;
                            case OPEN_SMILEYS:
                                showSmileyPanel();
                                break;
                            // Hides the keyboard, empties the extra slot and slides the menu panel
                            // in with animation.
                            case CHANGE_PANEL:
                                UiUtils.hideKeyboard(getActivity());
                                closeExtra(false);
                                showMenuPanel(true);
                                break;
                            // Hides the keyboard and closes extras but leaves the input panel in
                            // the operation slot.
                            case FORBIDDEN:
                                UiUtils.hideKeyboard(getActivity());
                                closeExtra(false);
                                break;
                            case SWITCH_VOICE:
                                closeExtra(false);
                                break;
                        }
                    }
                    if ((sign & 2) == 0) {     // 未拦截
                        if (controllers.chatController != null) {
                            controllers.chatController.performOperation(type);
                        }
                    }
                }
            });
        }
        // If the input panel is already the only child, nothing is re-added and no animation
        // restarts.
        if (!(operationContainer.getChildCount() == 1 && operationContainer.getChildAt(0) == inputPanel)) {
            if (animate) {
                Animation animInput = AnimationUtils.loadAnimation(getContext(), R.anim.xmui_push_up_in);
                inputPanel.startAnimation(animInput);
                // The outgoing view is taken only when it is the single child; it is removed right
                // after its out-animation starts.
                View oldView = operationContainer.getChildCount() == 1 ? operationContainer.getChildAt(0) : null;
                if (oldView != null) {
                    oldView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.xmui_push_up_out));
                }
            }
            ViewGroupUtils.removeAllChildViews(operationContainer);
            operationContainer.addView(inputPanel);
        }
        // A refresh happens only on animated calls, which come from the menu panel's switch click.
        if (animate) {
            inputPanel.refresh();
        }
    }

    /**
     * Creates the menu panel on the first call; its switch and data are refreshed on every call,
     * even when it is already shown, before the same single-child swap used for the input panel.
     */
    private void showMenuPanel(boolean animate) {
        if (menuPanel == null) {
            menuPanel = new MenuPanel(getContext());
            menuPanel.setMenuPanelListener(new MenuPanel.MenuPanelListener() {
                @Override
                public void onSwitchClick() {
                    // The menu's switch button goes back to the input panel with animation and a
                    // refresh.
                    showInputPanel(true);
                }

                @Override
                public void onMenuItemClick(MenuLayout.MenuGroup group, MenuLayout.MenuGroup.MenuItem2 item) {
                    controllers.menuController.onMenuItemClick(group, item);
                }

                @Override
                public boolean onSubMenuItemClick(MenuLayout.MenuGroup group, MenuLayout.MenuGroup.MenuItem2 sub,
                                                  MenuLayout.MenuGroup.MenuItem2 item) {
                    // The controller's boolean result is passed straight back to MenuPanel.
                    return controllers.menuController.onSubMenuItemClick(group, sub, item);
                }
            });
        }
        menuPanel.setSwitchVisible(controllers.menuController.isExpandable());
        menuPanel.setMenuData(controllers.menuController.getMenuConfig());
        if (!(operationContainer.getChildCount() == 1 && operationContainer.getChildAt(0) == menuPanel)) {
            if (animate) {
                Animation animMenu = AnimationUtils.loadAnimation(getContext(), R.anim.xmui_push_up_in);
                menuPanel.startAnimation(animMenu);
                View oldView = operationContainer.getChildCount() == 1 ? operationContainer.getChildAt(0) : null;
                if (oldView != null) {
                    oldView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.xmui_push_up_out));
                }
            }
            // The menu panel is added with a fixed 50dp height converted to pixels, while the
            // input panel is added with the container's default layout params.
            ViewGroupUtils.removeAllChildViews(operationContainer);
            // 添加菜单面板
            operationContainer.addView(menuPanel,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            UiUtils.dpToPx(getContext(), 50.0F)));
        }
    }

    /**
     * Reached from OPEN_PLUGINS. It reuses a cached PluginPanelLayout but always reloads its
     * plugin list, and the plugin controller serves as both the click and the long-click listener.
     */
    void showPluginPanel() {
        ViewGroupUtils.removeAllChildViews(extraPanelLayout);
        if (pluginPanel == null) {
            pluginPanel = new PluginPanelLayout(getContext());
            pluginPanel.setOnPluginClickListener(controllers.pluginController);
            pluginPanel.setOnPluginLongClickListener(controllers.pluginController);
            pluginPanel.setPlugins(controllers.pluginController.getPlugins());
        } else {
            pluginPanel.setPlugins(controllers.pluginController.getPlugins());
        }
        // A null plugin list is skipped; otherwise the toast helper is called once per entry with
        // that entry's label.
        if (controllers.pluginController.getPlugins() != null) {
            for (PanelEntry item : controllers.pluginController.getPlugins()) {
                SessionToastHelper.showFormattedLongToast(PhoenixAtom.peekInstance().getContext(), R.string.phx_cid_im_chat_page
                        , R.string.phx_bid_im_mv_send_panel_plugin, "title", item.label);
            }
        }

        // The container was cleared first, so the plugin panel ends up its only child.
        extraPanelLayout.addView(pluginPanel);
        extraPanelLayout.disableMonitor();
        SessionToastHelper.showToast(PhoenixAtom.peekInstance().getContext(), R.string.phx_cid_im_chat_page
                , R.string.phx_bid_im_click_send_panel_extra);
    }

    /**
     * Builds the smiley panel only when no cached one exists (closeExtra clears it). With no
     * configured SMILEY panel it builds a SmileyTabView wired to the smiley controller; otherwise
     * it uses the configured factory. When nothing gets created, the extra container is left
     * empty.
     */
    void showSmileyPanel() {
        ViewGroupUtils.removeAllChildViews(extraPanelLayout);
        if (smileyPanel == null) {
            // The configured SMILEY panel is looked up again at each use below, up to three times
            // on this path.
            if (ChatKit.getInstance().getConfig().getPanel(PanelItem.ItemKey.SMILEY) == null) {
                smileyPanel = new SmileyTabView(getContext());
                // The local variable shadows the field and reaches the SmileyTabView setters on
                // the same object.
                SmileyTabView smileyPanel = (SmileyTabView) this.smileyPanel;
                // These are mutually exclusive: when smileys are enabled, small smileys go into
                // the bound edit text from the edit controller; otherwise they go to the smiley
                // controller as listener.
                if (controllers.smileyController.isSmileyEnabled()) {
                    this.smileyPanel.setBindEditText(controllers.editController.getListener().getEditText());
                } else {
                    smileyPanel.setOnSmallSmileySelectListener(controllers.smileyController);
                }
                smileyPanel.setSmallSmileyStyles(controllers.smileyController.getStyleMap());
                smileyPanel.setSmallSmileyParser(controllers.smileyController.getSmileyParserMap());
                smileyPanel.setOnBigSmileyClickListener(controllers.smileyController);
                smileyPanel.setOnBigSmileyLongClickListener(controllers.smileyController);
                smileyPanel.setBigSmileyStyles(controllers.smileyController.getExtraViewMap());
                smileyPanel.setTabs(controllers.smileyController.getGroups());
            } else {
                // A configured panel is created only when it is enabled; otherwise smileyPanel
                // stays null.
                if (ChatKit.getInstance().getConfig().getPanel(PanelItem.ItemKey.SMILEY)
                        .isEnabled()) {
                    smileyPanel = ChatKit.getInstance().getConfig().getPanel(PanelItem.ItemKey.SMILEY)
                            .create(getContext());
                }
                // A configured panel gets the edit text only when smileys are enabled; no listener
                // is attached otherwise.
                if (smileyPanel != null && controllers.smileyController.isSmileyEnabled()) {
                    smileyPanel.setBindEditText(controllers.editController.getListener().getEditText());
                }
            }
        }
        // Null here when the configured panel is disabled; the container was already emptied at
        // the start, so nothing is shown.
        if (smileyPanel != null) {
            extraPanelLayout.addView(smileyPanel);
            extraPanelLayout.disableMonitor();
        }
    }
}
