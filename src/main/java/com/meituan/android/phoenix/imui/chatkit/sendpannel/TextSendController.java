/*
 * Drives the text input of the chat send panel: it sets the panel heights, remembers the height
 * the user drags to, and sends the typed text when the panel reports a SEND operation. sendMessage
 * sends the text as a text message. When that send returns 10002 it falls back to sendAsTextFile,
 * which writes the full trimmed text to a cache file and sends it as a file message whose name and
 * description come from a shortened preview. simplifyTokens and SmileyParser build that preview
 * through the shared cut-index fields, so sendAsTextFile resets those fields before each use. The
 * constructor registers the controller for activity lifecycle callbacks and release unregisters
 * it.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.im.IMMessageFactory;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.imui.chatkit.panel.Panel;
import com.meituan.android.phoenix.imui.chatkit.panel.controller.PanelController;
import com.meituan.android.phoenix.imui.chatkit.util.UiUtils;
import com.meituan.android.phoenix.imui.chatkit.widget.SoftMonitorLayout;
import com.meituan.android.phoenix.imui.conversation.ConversationActivity;
import com.meituan.android.phoenix.imui.conversation.ConversationMessageSender;
import com.meituan.android.phoenix.imui.processors.SmileyParser;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.FileUtils;
import com.sankuai.xm.base.util.m;
import com.sankuai.xm.im.message.bean.TextMessage;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class TextSendController extends PanelController
        implements PanelController.PanelEventListener, Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starting cut for the preview kept from the text as a file message's description.
     */
    public int textLimit;
    /**
     * Starting length of the file name taken from the preview, before ".txt" is added.
     */
    public int descriptionLimit;
    /**
     * The cut indexes start equal to the limits, and simplifyTokens and sendAsTextFile overwrite
     * them. sendAsTextFile sets them back to the limits before each file send.
     */
    public int textCutIndex;
    public int descriptionCutIndex;
    public ConversationActivity activity2;
    public short messageType;
    /**
     * Matches [label|value] tokens whose two parts are non-empty and contain none of '[', '|' or
     * ']'.
     */
    public Pattern tokenPattern;
    public int inputHeight;

    public TextSendController(short messageType, ConversationActivity activity2, SoftMonitorLayout softMonitorLayout) {
        super(activity2);
        Object[] objArr = {new Short(messageType), activity2, softMonitorLayout};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7459120)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7459120);
            return;
        }
        this.textLimit = 200;
        this.descriptionLimit = 10;
        this.textCutIndex = 200;
        this.descriptionCutIndex = 10;
        this.activity2 = activity2;
        this.messageType = messageType;
        // 210 dp in pixels; used as the minimum and default panel height and as the fallback when
        // no height was saved.
        this.inputHeight = UiUtils.dpToPx(activity, 210.0f);
        this.tokenPattern = Pattern.compile("\\[[^\\[|\\]]+\\|[^\\[|\\]]+\\]");
        attachSoftMonitor(softMonitorLayout);
        setMinPanelHeight(this.inputHeight);
        setDefaultPanelHeight(this.inputHeight);
        // The extra height starts at the height last saved by onHeightChanged, so a height the
        // user chose carries over to a new controller.
        setExtraPanelHeight(loadInputHeight());
        // After this the controller registers with the application context, so that registration
        // outlives the activity unless release runs.
        setEventListener(this);
        ((Application) PhoenixAtom.peekInstance().getContext()).registerActivityLifecycleCallbacks(this);
    }

    // Replaces each [label|value] token with its label and moves the cut indexes off split tokens.
    public final CharSequence simplifyTokens(CharSequence characterSequence) {
        Object[] objArr = {characterSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10743762)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10743762);
        }
        // Edits a copy; the matcher reads the unchanged input, so its offsets refer to the
        // original text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(characterSequence);
        Matcher matcher = this.tokenPattern.matcher(characterSequence);
        int i = 0;
        while (matcher.find()) {
            // i holds the number of characters removed so far, so subtracting it maps the match
            // from original offsets to offsets in the shortened builder.
            int start = matcher.start() - i;
            int end = matcher.end() - i;
            String trim = matcher.group().trim();
            // The label is the text between '[' and the first '|'. Example: in "ab[cd|xyz]ef" the
            // match spans 2 to 10, "cd" replaces it, the result is "abcdef", and i grows by 8 - 2
            // = 6.
            String substring = trim.substring(1, trim.indexOf(124));
            int length = substring.length();
            spannableStringBuilder.replace(start, end, substring);
            i += (end - start) - length;
            int i2 = this.textLimit;
            // A token that starts at or before the limit and ends after it would be split by the
            // cut, so the cut moves back to the token start; with a limit of 3 the example above
            // gives a cut of 2.
            if (start <= i2 && end > i2) {
                this.textCutIndex = start;
            }
            int i3 = this.descriptionLimit;
            if (start <= i3 && end > i3) {
                this.descriptionCutIndex = start;
            }
        }
        return spannableStringBuilder;
    }

    public final void sendMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6471310)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6471310);
            return;
        }
        Panel.EditView editView = getPanelContainer().getInputPanel().getEditView();
        String text = editView.getText().toString();
        // Text made only of whitespace counts as empty: a toast is shown and the editor is cleared
        // without sending.
        if (TextUtils.isEmpty(text.replaceAll("\\s", ""))) {
            ToastUtils.showShortToast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.tips_empty_message));
            editView.setText(null);
            return;
        }
        TextMessage textMessage = IMMessageFactory.createTextMessage(text);
        ConversationActivity conversationActivity = this.activity2;
        // The result code decides what happens to the editor: 0 clears it, 10101 puts the same
        // text back, and any other code except 10002 leaves it unchanged.
        int sendMessageToCurrentSession = ConversationMessageSender.sendMessageToCurrentSession(conversationActivity, textMessage, false);
        if (sendMessageToCurrentSession == 10002) {
            ToastUtils.showShortToast(activity.getApplicationContext(), "消息过长，已转为文本文件发送");
            // The file send is attempted before showSendError reports code 10002; sendAsTextFile
            // clears the editor only if its own send returns 0.
            sendAsTextFile(text, editView);
            ConversationMessageSender.showSendError(this.activity2, sendMessageToCurrentSession);
        } else if (sendMessageToCurrentSession == 0) {
            editView.setText(null);
        } else if (sendMessageToCurrentSession == 10101) {
            editView.setText(text);
        }
    }

    public final void sendAsTextFile(String text, Panel.EditView editView) {
        Object[] objArr = {text, editView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14240753)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14240753);
        } else if (text != null) {
            // Resets the cut indexes so a cut from an earlier send cannot shrink this preview.
            this.textCutIndex = this.textLimit;
            this.descriptionCutIndex = this.descriptionLimit;
            // The preview is built from at most the first 250 characters of the trimmed text,
            // after tokens are replaced by their labels.
            CharSequence simplifyTokens = simplifyTokens(text.trim().substring(0, Math.min(250, text.trim().length())));
            SmileyParser instance = SmileyParser.getInstance();
            // SmileyParser returns a cut position starting from textCutIndex; the preview is
            // shortened to it only when the preview is longer.
            int findSmileyStart = instance.findSmileyStart(simplifyTokens, this.textCutIndex);
            this.textCutIndex = findSmileyStart;
            if (simplifyTokens.length() > findSmileyStart) {
                simplifyTokens = simplifyTokens.subSequence(0, this.textCutIndex);
            }
            // The name cut is computed on at most the first 20 preview characters, starting from
            // descriptionCutIndex.
            this.descriptionCutIndex = instance.findSmileyStart(simplifyTokens.subSequence(0, Math.min(20, simplifyTokens.length())), this.descriptionCutIndex);
            // The file is named after the preview's hash code, so two messages with the same
            // preview map to the same cache path.
            File file = new File(this.activity2.getCacheDir(), String.valueOf(simplifyTokens.hashCode()) + ".txt");
            // The file holds the full trimmed text, not the preview.
            m.writeStringToFile(file, text.trim(), false);
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("style", "text");
                // length is the untrimmed text length minus the preview cut; a 5000-character text
                // cut at 200 gives 4800.
                jSONObject.put("length", text.length() - this.textCutIndex);
                jSONObject.put("description", simplifyTokens);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The displayed file name is the first descriptionCutIndex characters of the preview
            // plus ".txt".
            com.sankuai.xm.im.message.bean.FileMessage fileMessage = IMMessageFactory.createFileMessage(file.getPath(), String.valueOf(simplifyTokens.subSequence(0, this.descriptionCutIndex)) + ".txt", FileUtils.getFormat(file.getPath()));
            fileMessage.setExtension(jSONObject.toString());
            ConversationActivity conversationActivity = this.activity2;
            if (ConversationMessageSender.sendMessageToCurrentSession(conversationActivity, fileMessage, false) == 0) {
                editView.setText(null);
            }
        }
    }

    public final int loadInputHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9723641)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9723641)).intValue();
        }
        // Falls back to inputHeight when nothing is stored under "input_height".
        return com.sankuai.xm.base.e.getSharedPreferences().getInt("input_height", this.inputHeight);
    }

    public final void saveInputHeight(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1643784)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1643784);
        } else {
            // apply() writes in the background, so saving on every height change does not block
            // the caller.
            com.sankuai.xm.base.e.getSharedPreferences().edit().putInt("input_height", i).apply();
        }
    }

    @Override
    public void onOperationTrigger(PanelController panelController, Panel.OperationType operationType) {
        Object[] objArr = {panelController, operationType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 615787)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 615787);
            return;
        }
        // SEND is the only operation that sends; every other listed operation calls resetPanel and
        // any unlisted one is ignored.
        switch (operationType) {
            case SEND:
                sendMessage();
                break;
            case OPEN_SMILEYS:
            case CLOSE_SMILEYS:
                resetPanel();
                break;
            case SWITCH_VOICE:
                resetPanel();
                break;
            case OPEN_PLUGINS:
                resetPanel();
                break;
            case CLOSE_PLUGINS:
            case SWITCH_TEXT:
            case FOCUS_EDIT:
                resetPanel();
                break;
            default:
                break;
        }
    }

    // Only the patch hook runs here; no reset work is done otherwise.
    public final void resetPanel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9528588)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9528588);
        }
    }

    @Override
    public void onStateChanged(PanelController panelController, Panel.InputMode inputMode) {
    }

    @Override
    public void onHeightChanged(PanelController panelController, int i) {
        Object[] objArr = {panelController, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7139931)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7139931);
        } else {
            // Each reported height is saved, and loadInputHeight reads it back when the next
            // controller is built.
            saveInputHeight(i);
        }
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9585865)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9585865);
            return;
        }
        // The base release runs before the lifecycle registration from the constructor is removed.
        super.release();
        ((Application) PhoenixAtom.peekInstance().getContext()).unregisterActivityLifecycleCallbacks(this);
    }

    /**
     * Every lifecycle callback below is empty.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
