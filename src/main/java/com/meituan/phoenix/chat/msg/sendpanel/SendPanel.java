/*
 * Vertical LinearLayout that hosts a chat send panel built from support-library fragments: a
 * message input fragment tagged "MessageInteract:input", an optional extra fragment tagged
 * "MessageInteract:extra" in the extra_panel container, and one headless fragment per plugin from
 * PluginManager. Each public operation finds its fragment by tag through the FragmentManager of
 * the hosting FragmentActivity, so the input must already be placed by showInput before getText,
 * setText, getDraft, setInputAvailable or setShieldMode can reach it. The extra panel's height
 * lives in the extraHeight field and is mirrored to the "InputHeight" preference. Each method
 * first offers its call to PatchProxy and skips its own body when that dispatch is taken.
 */
package com.meituan.phoenix.chat.msg.sendpanel;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.chat.msg.activity.ActionFragment;
import com.meituan.phoenix.chat.msg.chat.ChatManager;
import com.meituan.phoenix.chat.msg.sendpanel.plugins.Plugin;
import com.meituan.phoenix.chat.msg.sendpanel.plugins.PluginFragment;
import com.meituan.phoenix.chat.msg.sendpanel.plugins.PluginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.xm.base.util.PreferenceUtils;
import com.sankuai.xm.pub.PubMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class SendPanel extends LinearLayout {
    /**
     * Shared by every method's PatchProxy check; it is passed with a per-method id, and when
     * isSupport accepts, accessDispatch runs instead of the method body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private Context context;
    /**
     * Holds the same list object as ChatManager's orderDetail at construction time, so changes
     * made through either reference are seen by both.
     */
    public ArrayList<PubMessage> chatMessages;
    public FragmentManager fragmentManager;
    /**
     * Pixel height for the extra panel, 0 until set; any value of 300 or less counts as unset and
     * is replaced from the "InputHeight" preference by getExtraHeight and adjustExtraHeight.
     */
    private int extraHeight = 0;


    public SendPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SendPanel(Context context) {
        super(context);
        init(context);
    }

    /**
     * All three constructors end in init, so each one requires a context that is a
     * FragmentActivity.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SendPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, 29228, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, 29228, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // The cast throws ClassCastException for any context that is not a FragmentActivity, such
        // as a wrapper context; every later tag lookup depends on this manager.
        fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        chatMessages =  ChatManager.getInstance().orderDetail;
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 29229, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 29229, new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        // A visible panel gets its input fragment placed on attach, without the push-up animation,
        // so tag lookups for the input work from then on.
        if (getVisibility() == View.VISIBLE) {
            showInput(false);
        }
    }

    public final void initPlugins(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, 29230, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, 29230, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Plugin fragments are added only on a fresh start; after a restore the support
        // FragmentManager brings back previously added fragments itself, so adding them again
        // would duplicate the same tags.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.a();
            Collection<Plugin> plugins = PluginManager.getInstance().getPlugins();
            if (plugins != null && plugins.size() > 0) {
                for (Plugin plugin : plugins) {
                    if (plugin == null) {
                        continue;
                    }
                    ActionFragment pluginFragment = plugin.getFragment();
                    if (pluginFragment != null) {
                        // add(fragment, tag) with no container id attaches the fragment without a
                        // view in the layout; the tag from plugin.getTag() is what enablePlugins
                        // later searches for.
                        fragmentTransaction.add(pluginFragment, plugin.getTag());
                    }
                }
            }

            if (!fragmentTransaction.g()) {
                fragmentTransaction.c();
                fragmentManager.b();
            }
        }
    }

    /**
     * 设置屏蔽模式
     * 传true时隐藏输入框并禁用部分插件,传false时恢复输入框和全部插件
     *
     * @param shield 是否屏蔽
     */
    public void setShieldMode(boolean shield) {
        if (PatchProxy.isSupport(new Object[]{new Byte(shield ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 29231, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(shield ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 29231, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (shield) {
            setInputHidden(true);
            // Hides the input and calls setShown(false) on the plugin fragments for ids 6, 2 and
            // 5, each only if PluginManager lists that id.
            disablePlugins(6, 2, 5);
        } else {
            setInputHidden(false);
            // Unshielding shows the input again and re-enables every id PluginManager lists, not
            // just the three disabled above.
            enablePlugins(PluginManager.getInstance().getPluginIds());
        }
    }

    /**
     * 禁用指定的插件
     *
     * @param pluginIds 插件ID
     */
    public final void disablePlugins(int... pluginIds) {
        if (PatchProxy.isSupport(new Object[]{pluginIds}, this, quickRedirect, false, 29232, new Class[]{int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pluginIds}, this, quickRedirect, false, 29232, new Class[]{int[].class}, Void.TYPE);
            return;
        }
        // An empty varargs call returns at once, and so does a PluginManager with no ids.
        if (pluginIds.length == 0) {
            return;
        }
        List<Integer> extraPluginIds = PluginManager.getInstance().getPluginIds();
        if (CollectionUtils.isEmpty(extraPluginIds)) {
            return;
        }
        for (Integer pluginId : pluginIds) {
            if (extraPluginIds.contains(pluginId)) {
                // Looks up by the decimal id, e.g. id 5 finds tag "5"; this reaches a plugin only
                // if its getTag() yields that string, whereas enablePlugins looks up by getTag()
                // directly.
                Fragment pluginFragment = fragmentManager.findFragmentByTag(String.valueOf(pluginId));
                // Missing fragments and fragments of another type are skipped silently.
                if (pluginFragment == null || !(pluginFragment instanceof PluginFragment)) {
                    continue;
                }
                ((PluginFragment) pluginFragment).setShown(false);
            }
        }
    }

    /**
     * 显示指定的插件
     *
     * @param pluginIds 插件ID集合
     */
    private void enablePlugins(List<Integer> pluginIds) {
        if (PatchProxy.isSupport(new Object[]{pluginIds}, this, quickRedirect, false, 29233, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pluginIds}, this, quickRedirect, false, 29233, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (CollectionUtils.isEmpty(pluginIds)) {
            return;
        }

        fragmentManager.a();
        for (int pluginId : pluginIds) {
            // Ids with no registered Plugin are skipped, as are tags with no PluginFragment
            // attached.
            Plugin plugin = PluginManager.getInstance().getPlugin(pluginId);
            if (plugin != null) {
                Fragment pluginFragment = fragmentManager.findFragmentByTag(plugin.getTag());
                if (pluginFragment == null || !(pluginFragment instanceof PluginFragment)) {
                    continue;
                }
                ((PluginFragment) pluginFragment).setShown(true);
            }
        }
    }

    /**
     * 显示指定的插件
     *
     * @param pluginIds 插件ID
     */
    public final void enablePluginIds(Integer... pluginIds) {
        if (PatchProxy.isSupport(new Object[]{pluginIds}, this, quickRedirect, false, 29234, new Class[]{Integer[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pluginIds}, this, quickRedirect, false, 29234, new Class[]{Integer[].class}, Void.TYPE);
        } else {
            // Arrays.asList wraps the array as a fixed-size list; an empty call reaches the
            // isEmpty check in enablePlugins and does nothing.
            enablePlugins(Arrays.asList(pluginIds));
        }
    }

    /**
     * 隐藏输入框
     *
     * @param hidden 是否隐藏
     */
    private void setInputHidden(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 29236, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 29236, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Has no effect until showInput has placed the input fragment.
            MessageInputFragment inputfrag = (MessageInputFragment) fragmentManager.findFragmentByTag("MessageInteract:input");
            if (inputfrag != null) {
                inputfrag.setHidden(hidden);
            }
        }
    }

    /**
     * 获取输入框文本内容
     *
     * @return 输入框内容
     */
    public CharSequence getText() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 29240, new Class[0], CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 29240, new Class[0], CharSequence.class);
        }
        MessageInputFragment inputfrag = (MessageInputFragment) fragmentManager.findFragmentByTag("MessageInteract:input");
        if (inputfrag != null) {
            // Returns null when the input fragment is absent, so callers must handle null as well
            // as empty text.
            return inputfrag.getEditText();
        }
        return null;
    }

    /**
     * 设置输入框文本内容
     *
     * @param sequence 要设置的文本内容
     */
    public void setText(CharSequence sequence) {
        if (PatchProxy.isSupport(new Object[]{sequence}, this, quickRedirect, false, 29241, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sequence}, this, quickRedirect, false, 29241, new Class[]{CharSequence.class}, Void.TYPE);
            return;
        }
        MessageInputFragment inputfrag = (MessageInputFragment) fragmentManager.findFragmentByTag("MessageInteract:input");
        if (inputfrag != null) {
            // Silently dropped when showInput has not yet placed the input fragment.
            inputfrag.setText(sequence);
        }
    }


    /**
     * 展开Input内容
     *
     * @param makeSoftInputVisible 是否使用上推动画
     */
    public final void showInput(boolean makeSoftInputVisible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(makeSoftInputVisible ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 29242, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(makeSoftInputVisible ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 29242, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        MessageInputFragment inputfrag = (MessageInputFragment) fragmentManager.findFragmentByTag("MessageInteract:input");
        // Reusing the fragment already under the input tag keeps its state; a new
        // MessageInputFragment is made only when none is found.
        if (inputfrag == null) {
            inputfrag = new MessageInputFragment();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.a();
        // The push-up animations are set only when requested; onAttachedToWindow passes false, so
        // that placement is not animated.
        if (makeSoftInputVisible) {
            fragmentTransaction.setCustomAnimations(R.anim.chat_push_up_in, R.anim.chat_push_up_out);
        }
        // The fixed tag passed here is the one every other input method searches by, so changing
        // it breaks getText, setText, getDraft, setShieldMode and setInputAvailable.
        fragmentTransaction.b(R.id.operation_panel, inputfrag, "MessageInteract:input");
        fragmentTransaction.d();
        fragmentManager.b();

    }

    /**
     * 显示额外面板,额外面板内容是一个Fragment
     *
     * @param fragment 额外面板的内容
     */
    public final void showExtra(Fragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, this, quickRedirect, false, 29244, new Class[]{Fragment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, this, quickRedirect, false, 29244, new Class[]{Fragment.class}, Void.TYPE);
            return;
        }
        // When the fragment passed is already the one under the extra tag and getExtraHeight
        // returns more than zero, the container is resized to that height before the transaction;
        // otherwise it keeps its current layout height.
        if (getExtraHeight() > 0 && fragment == getExtra()) {
            adjustExtraHeight();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.a();
        // Uses the extra_panel container and the extra tag that getExtra, hasExtra and hideExtra
        // look up.
        fragmentTransaction.b(R.id.extra_panel, fragment, "MessageInteract:extra");
        fragmentTransaction.d();
        fragmentManager.b();
    }

    /**
     * 获取额外内容
     */
    public Fragment getExtra() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 29245, new Class[0], Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 29245, new Class[0], Fragment.class);
        }
        return fragmentManager.findFragmentByTag("MessageInteract:extra");
    }

    /**
     * 是否存在额外面板内容
     */
    public final boolean hasExtra() {
        // True exactly when a fragment is found under the extra tag.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 29246, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 29246, new Class[0], Boolean.TYPE)).booleanValue() : getExtra() != null;
    }

    /**
     * 移除额外面板内容并恢复容器高度
     */
    public final void hideExtra() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 29247, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 29247, new Class[0], Void.TYPE);
            return;
        }
        // Resetting to WRAP_CONTENT undoes the fixed height adjustExtraHeight may have set; it
        // needs extra_panel in this view's hierarchy, since getExtraContainer returns null
        // otherwise and this line throws.
        ViewGroup.LayoutParams params = getExtraContainer().getLayoutParams();
        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getExtraContainer().setLayoutParams(params);
        }
        Fragment fragment = getExtra();
        // With no extra fragment only the height reset happens.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.a();
            fragmentTransaction.a(fragment);
            fragmentTransaction.d();
            fragmentManager.b();
        }
    }

    public FrameLayout getExtraContainer() {
        // Looked up with findViewById on each call; returns null if no extra_panel child exists.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 29248, new Class[0], FrameLayout.class) ? (FrameLayout) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 29248, new Class[0], FrameLayout.class) : (FrameLayout) findViewById(R.id.extra_panel);
    }

    public void setExtraHeight(int extraHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(extraHeight)}, this, quickRedirect, false, 29249, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(extraHeight)}, this, quickRedirect, false, 29249, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only heights above 300 are persisted to "InputHeight": 800 is saved, while 250 is kept
        // in the field only and later replaced by the preference on read.
        if (extraHeight > 300) {
            PreferenceUtils.getPreferences().edit().putInt("InputHeight", extraHeight).apply();
        }
        this.extraHeight = extraHeight;
        // Resizes immediately only while an extra fragment is present; otherwise the value waits
        // for showExtra.
        if (hasExtra() && this.extraHeight > 0) {
            adjustExtraHeight();
        }
    }

    public int getExtraHeight() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 29250, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 29250, new Class[0], Integer.TYPE)).intValue();
        }
        // Example: with the field at 0 and no saved "InputHeight", the read returns 0 and the
        // height becomes the sum of the four plugin-pager dimensions; a saved 800 is returned as
        // is and cached in the field.
        if (extraHeight <= 300) {
            extraHeight = PreferenceUtils.getPreferences().getInt("InputHeight", 0);
            if (extraHeight == 0) {
                extraHeight = getResources().getDimensionPixelSize(R.dimen.xmui_chat_plugins_pager_height_default) + getResources().getDimensionPixelSize(R.dimen.xmui_seperator_height_default) + getResources().getDimensionPixelSize(R.dimen.xmui_chat_plugins_indicator_margin_bottom) + getResources().getDimensionPixelSize(R.dimen.xmui_chat_plugins_pager_padding);
            }
        }
        return extraHeight;
    }

    public final void adjustExtraHeight() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 29251, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 29251, new Class[0], Void.TYPE);
            return;
        }
        ((FragmentActivity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ViewGroup.LayoutParams params = getExtraContainer().getLayoutParams();
        // A field of 300 or less is replaced by the saved "InputHeight", or by 885 when none is
        // saved; this fallback differs from the dimension sum used in getExtraHeight.
        if (extraHeight <= 300) {
            extraHeight = PreferenceUtils.getPreferences().getInt("InputHeight", 885);
        }
        // Layout params are reapplied only when the height differs, so repeated calls cause no
        // extra relayout.
        if (params.height != extraHeight) {
            params.height = extraHeight;
            getExtraContainer().setLayoutParams(params);
        }
    }

    public void getDraft() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 29254, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 29254, new Class[0], Void.TYPE);
            return;
        }
        MessageInputFragment inputfrag = (MessageInputFragment) fragmentManager.findFragmentByTag("MessageInteract:input");
        if (inputfrag != null) {
            // Loads the input fragment's draft; does nothing before showInput has placed it.
            inputfrag.loadDraft();
        }
    }

    public final void setInputAvailable(boolean bAvailable, String strHint) {
        if (PatchProxy.isSupport(new Object[]{new Byte(bAvailable ? (byte) 1 : (byte) 0), strHint}, this, quickRedirect, false, 29255, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(bAvailable ? (byte) 1 : (byte) 0), strHint}, this, quickRedirect, false, 29255, new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
            return;
        }
        MessageInputFragment inputfrag = (MessageInputFragment) fragmentManager.findFragmentByTag("MessageInteract:input");
        if (inputfrag != null) {
            // The flag and hint go to the input fragment, but the panel's own enabled state is set
            // even when no input fragment exists.
            inputfrag.setInputAvailable(bAvailable, strHint);
        }
        setEnabled(bAvailable);
    }
}
