/*
 * Builds an editable text dialog with a stored history of recent entries, newest first. Subclasses
 * customize it by overriding the hooks for title, button text, default text, storage key and
 * history limit. show2 loads history into the edit box and list, then shows or reuses an
 * AlertDialog wrapping this view. The OK button and history taps go through confirm, which saves
 * inputText to history and dismisses. History is kept as a Gson JSON string array under
 * getHistorySpKey, and all history work is skipped when that key is empty or the limit is
 * negative.
 */
package com.meituan.android.phoenix.common.developer.popupwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.dialog.DialogManager;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryEditPopup extends FrameLayout implements View.OnClickListener {

    /**
     * Checked at the top of most methods: when PatchProxy.isSupport reports support for this
     * redirect and the method's id, the call goes to accessDispatch and the normal body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Inflating with attachToRoot true returns the root, so this is this view itself; show2 hands
     * it to the dialog builder.
     */
    public View contentView;

    public TextView titleView;

    public ImageView qrCodeView;

    public ListView historyList;

    public EditText inputEdit;

    public TextView okButton;

    public TextView pasteButton;

    public TextView clearTextButton;

    public TextView clearHistoryButton;

    public ArrayAdapter<String> historyAdapter;

    /**
     * Text that confirm acts on. The TextWatcher updates it on every edit, and history item taps
     * set it directly, so subclass confirm overrides read it rather than the edit box.
     */
    public String inputText;

    /**
     * Null until the first show2 creates it, then reused by later shows.
     */
    public Dialog dialog;

    public HistoryEditPopup(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6020765)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6020765);
            return;
        }
        // Views must exist before refreshTexts writes into them. Overridden hooks run here, from
        // the base constructor, before any subclass constructor body, so they cannot rely on
        // subclass instance state.
        initViews(context);
        refreshTexts();
    }

    public void refreshTexts() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3707170)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3707170);
            return;
        }
        // A null title shows as empty text, and a null button text falls back to the base label.
        titleView.setText(getTitle() == null ? "" : getTitle());
        okButton.setText(getOkBtnText() == null ? "确定" : getOkBtnText());
        // Seeds the box with the default; loadHistory in show2 later overwrites it when history
        // exists.
        setInputText(getDefaultText());
    }

    public void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8718864)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8718864);
            return;
        }
        contentView = LayoutInflater.from(context).inflate(Layout2.phx_view_developer_edit_popup_content, this, true);
        titleView = this.findViewById(ResourceIds.tv_title);
        qrCodeView = this.findViewById(ResourceIds.iv_qrcode);
        historyList = this.findViewById(ResourceIds.rcv_history);
        inputEdit = this.findViewById(ResourceIds.et_text);
        okButton = this.findViewById(ResourceIds.tv_ok);
        pasteButton = this.findViewById(ResourceIds.tv_paste_from_board);
        clearTextButton = this.findViewById(ResourceIds.tv_clear_text);
        clearHistoryButton = this.findViewById(ResourceIds.tv_clear_history);
        historyAdapter = new ArrayAdapter<>(context, Layout2.phx_listitem_developer_popup_window_history_item);
        historyList.setAdapter(historyAdapter);
        // Caps the list at 110dp: once a layout pass measures it taller, its layout params height
        // is pinned to 110dp for later layouts.
        historyList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (historyList.getHeight() > DeviceUtils.dpToPx(110.0F)) {
                    historyList.getLayoutParams().height = DeviceUtils.dpToPx(110.0F);
                }
            }
        });
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry bypasses the edit box and is confirmed at once, so it is saved
                // to the front of history and the dialog closes.
                inputText = historyAdapter.getItem(position);
                confirm();
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps inputText in step with the box, including text set through setInputText or
                // clearInputText.
                inputText = s.toString();
            }
        });

        // All five views share onClick, which dispatches on the view id.
        pasteButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        clearTextButton.setOnClickListener(this);
        qrCodeView.setOnClickListener(this);
    }

    /*
     * 重写getHistorySpKey与getMaxHistoryCount方法确定是否读取历史记录
     * 逻辑：如果没有传入SpKey或者Count小于0则不处理，如果历史记录为空只填充默认值，如果只有一条历史记录则填入该记录并隐藏历史记录列表与清空按钮，如果记录大于1条将最近一次填入输入框其它记录展示在列表供用户选择，选择后保存并关闭弹窗
     * */
    public final void loadHistory() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3579960)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3579960);
            return;
        }
        // An empty key or a negative limit turns history off, leaving the box with whatever
        // refreshTexts put there.
        if (TextUtils.isEmpty(getHistorySpKey()) || getMaxHistoryCount() < 0) {
            return;
        }
        String history = PhxStorageUtils.getStringWithDefault(PhoenixAtom.peekInstance().getContext(), getHistorySpKey(), "");
        if (!TextUtils.isEmpty(history)) {
            // If parsing throws, historyItems keeps its earlier value, possibly from a previous
            // show or save.
            try {
                historyItems = new Gson().fromJson(history, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                // 解析失败时保留原有记录
            }
        }
        // A null or empty list hides the list and its clear button and falls back to the default
        // text.
        if (CollectionUtils.isEmpty(historyItems)) {
            historyList.setVisibility(GONE);
            clearHistoryButton.setVisibility(GONE);
            setInputText(getDefaultText());
            return;
        }
        // With one entry there is nothing else to pick, so the entry fills the box and the list
        // stays hidden.
        if (historyItems.size() == 1) {
            historyList.setVisibility(GONE);
            clearHistoryButton.setVisibility(GONE);
            setInputText(historyItems.get(0));
            return;
        }
        // Example: stored ["u3","u2","u1"] puts u3 in the box and lists u2 and u1; historyItems
        // becomes a view of that tail.
        String newest = historyItems.get(0);
        historyItems = historyItems.subList(1, historyItems.size());
        // Clearing first keeps repeated shows from duplicating entries in the adapter.
        historyAdapter.clear();
        historyAdapter.addAll(historyItems);
        historyList.setVisibility(VISIBLE);
        clearHistoryButton.setVisibility(VISIBLE);
        setInputText(newest);
    }


    /*
     * 弹窗标题 默认不显示标题
     * */
    public String getTitle() {
        return null;
    }

    /*
     * 弹窗默认输入框默认值 请根据实际需求重写该方法 当有历史记录的时候保存历史记录中最新的值+历史记录列表剔除该最新值；
     * 没有历史记录的时候使用默认值
     * */
    public String getDefaultText() {
        return null;
    }

    /*
     * 历史记录最大值 请根据实际需求判断是否需要重写
     * */
    public int getMaxHistoryCount() {
        // The base keeps only the latest value, but with no key nothing is stored at all.
        return 1;
    }

    /*
     * 历史记录存储Key 请根据实际需求重写该方法 非null 表示重写了并且有值用于存储数据
     * */
    public String getHistorySpKey() {
        // Null disables history; a non-empty value enables loading, saving and clearing under that
        // key.
        return null;
    }

    /*
     * 弹窗确定按钮的文本 请根据业务实际情况及时重写
     * */
    public String getOkBtnText() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14803765)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14803765);
        }
        return "确定";
    }

    public void clearHistoryAndClose() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11037215)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11037215);
            return;
        }
        // Backs the clear-history button: wipes stored and in-memory history, then closes.
        clearHistory();
        dismissDialog();
    }

    /*
     * 清空历史记录
     * */
    public final void clearHistory() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14499803)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14499803);
            return;
        }
        if (TextUtils.isEmpty(getHistorySpKey()) || getMaxHistoryCount() < 0) {
            return;
        }
        // Removes the stored entry and empties the in-memory list, so the next save starts from
        // just the new text.
        PhxStorageUtils.remove2(PhoenixAtom.peekInstance().getContext(), getHistorySpKey());
        historyList.setVisibility(GONE);
        clearHistoryButton.setVisibility(GONE);
        if (historyItems != null) {
            historyItems.clear();
        }
        DialogManager.getInstance().dismissDialog(dialog);
    }

    public void dismissDialog() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6006538)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6006538);
            return;
        }
        // Guards the case where show2 has not yet created a dialog.
        if (dialog != null) {
            DialogManager.getInstance().dismissDialog(dialog);
        }
    }

    public void clearInputText() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14625474)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14625474);
            return;
        }
        inputEdit.setText("");
    }

    public String readClipboardText(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11563680)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11563680);
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first clip item is read. An item with no text, a missing clipboard service or
        // an empty clipboard all yield an empty string.
        if (cm != null && cm.hasPrimaryClip()) {
            ClipData primaryClip = cm.getPrimaryClip();
            CharSequence text = primaryClip.getItemAt(0).getText();
            String content = text == null ? "" : text.toString();
            return content;
        }
        return "";
    }

    public void pasteFromClipboard() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11781402)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11781402);
            return;
        }
        // Goes through setInputText, so the caret moves to the end and the watcher updates
        // inputText.
        setInputText(readClipboardText(getContext()));
    }

    public void confirm() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8446610)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8446610);
            return;
        }
        // Saves before dismissing; subclasses override this to validate first or to run extra
        // steps.
        saveHistory(inputText);
        dismissDialog();
    }

    public void openScanner() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5848719)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5848719);
            return;
        }


        // Opens the QR scanner route with both flags set to "1".
        HashMap<String, String> params = new HashMap<>();
        params.put("ignore_check", "1");
        params.put("need_result", "1");
        Intent intent = UriRouter.buildIntent("scan/qrcode", params);
        // The context must be an Activity. Its onActivityResult receives the scan result under
        // request code 1001.
        Activity activity = (Activity) getContext();
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * Last history list parsed or built. After loadHistory with two or more entries it is a
     * subList view of the older entries; saveHistory replaces it when stored history parses.
     */
    public List<String> historyItems;

    /*
     * 尝试解析历史记录存储最多不超过getMaxHistoryCount的数量
     * */
    public void saveHistory(String newText) {
        if (PatchProxy.isSupport(new Object[]{newText}, this, changeQuickRedirect, 7574157)) {
            PatchProxy.accessDispatch(new Object[]{newText}, this, changeQuickRedirect, 7574157);
            return;
        }
        if (TextUtils.isEmpty(getHistorySpKey()) || getMaxHistoryCount() < 0) {
            return;
        }
        // Empty text is never added to history.
        if (TextUtils.isEmpty(newText)) {
            return;
        }
        Gson gson = new Gson();
        String history = PhxStorageUtils.getStringWithDefault(PhoenixAtom.peekInstance().getContext(), getHistorySpKey(), "");
        if (!TextUtils.isEmpty(history)) {
            try {
                historyItems = gson.fromJson(history, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                // 解析失败时保留原有记录
            }
        }
        // Starts a fresh list when nothing is stored and nothing was kept in memory.
        if (historyItems == null) {
            historyItems = new ArrayList<>();
        }
        // Moves a repeat to the front instead of duplicating it: ["b","a"] plus "a" gives
        // ["a","b"]. A one-item list already holding the text stays unchanged.
        if (historyItems.contains(newText)) {
            if (historyItems.size() > 1) {
                historyItems.remove(newText);
                historyItems.add(0, newText);
            }
        } else {
            historyItems.add(0, newText);
        }
        // Drops the oldest entries: with a limit of 10, an eleventh distinct entry pushes out the
        // last one.
        if (historyItems.size() > getMaxHistoryCount()) {
            historyItems = historyItems.subList(0, getMaxHistoryCount());
        }
        history = gson.toJson(historyItems);
        PhxStorageUtils.putString(PhoenixAtom.peekInstance().getContext(), getHistorySpKey(), history);
    }


    public HistoryEditPopup show2() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8912589)) {
            return (HistoryEditPopup) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8912589);
        }
        // Reloaded on every show, so the box and list reflect saves made since the last show.
        loadHistory();
        // A reused dialog is dismissed and shown again rather than rebuilt.
        if (dialog != null) {
            dialog.dismiss();
            dialog.show();
        } else {
            dialog = new AlertDialog.Builder(getContext()).setView(contentView).show();
            // Registered with DialogManager so that dismissDialog and clearHistory can close it
            // through the manager.
            DialogManager.getInstance().addDialog(dialog);
        }
        return this;
    }

    public void setInputText(String inputText) {
        if (PatchProxy.isSupport(new Object[]{inputText}, this, changeQuickRedirect, 14835593)) {
            PatchProxy.accessDispatch(new Object[]{inputText}, this, changeQuickRedirect, 14835593);
            return;
        }
        // Null becomes empty text. setText fires the TextWatcher, so inputText follows.
        inputEdit.setText(inputText == null ? "" : inputText);
        // Puts the caret after the last character so the user can append.
        inputEdit.setSelection(inputEdit.getText().length());
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 11743663)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 11743663);
            return;
        }
        int id = v.getId();
        if (id == ResourceIds.tv_ok) {
            confirm();
        } else if (id == ResourceIds.tv_clear_text) {
            clearInputText();
        } else if (id == ResourceIds.tv_paste_from_board) {
            pasteFromClipboard();
        } else if (id == ResourceIds.tv_clear_history) {
            clearHistoryAndClose();
        } else if (id == ResourceIds.iv_qrcode) {
            openScanner();
        }
    }

}
