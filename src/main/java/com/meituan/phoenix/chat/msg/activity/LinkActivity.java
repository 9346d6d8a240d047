/*
 * Lets the user enter a web address, loads it through LinkLoader and turns the result into a rich
 * card returned to the calling activity. The OK button validates the text, stores it in url and
 * calls loadLink, which adds a scheme if needed and starts the loader with this activity as
 * listener. The loader reports back through showLoading, showLoaded and showLoadFailed, which swap
 * the loading, link and failure views and turn the title-bar button off or on. The title TextView
 * is shared state: showLoading clears it and showLoaded fills it, so a non-empty title is what
 * lets the title-bar button finish with a card.
 */
package com.meituan.phoenix.chat.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.phoenix.imui.chatkit.util.UiUtils;
import com.meituan.phoenix.R;
import com.meituan.phoenix.chat.msg.titlebar.TitleBar;
import com.meituan.phoenix.chat.msg.util.ChatStateUtils;
import com.meituan.phoenix.chat.msg.util.LinkLoader;
import com.meituan.phoenix.chat.msg.util.UrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class LinkActivity extends BaseActivity implements TextWatcher, View.OnClickListener, LinkLoader.LinkLoadListener {

    private String url;
    /**
     * Created in onCreate and given this activity as listener in each load call, so its callbacks
     * land in the show methods below.
     */
    private LinkLoader linkLoader;
    /**
     * Static hook field passed to PatchProxy at the top of each method; when isSupport reports a
     * handler, the call is dispatched there and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private TitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 28890, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 28890, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // beforeSetContentView and afterSetContentView bracket setContentView, so keep the layout
        // call between them.
        this.titleBar = new TitleBar(this);
        this.titleBar.beforeSetContentView();
        setContentView(R.layout.chat_activity_link);
        this.titleBar.afterSetContentView();
        this.titleBar.setTitleText(R.string.chat_link_title_text);
        this.titleBar.setRightText(R.string.chat_link_right_text);
        // The title-bar right button is the "send" action; it stays disabled until showLoaded
        // enables it.
        this.titleBar.rightClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 28916, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 28916, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // A second hook, keyed on the activity's own patch field, can take over the send
                // logic before any view is read.
                if (PatchProxy.isSupport(new Object[0], LinkActivity.this, LinkActivity.patchRedirect, false, 28898, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], LinkActivity.this, LinkActivity.patchRedirect, false, 28898, new Class[0], Void.TYPE);
                    return;
                }
                // The raw field text is read only to choose which toast to show when no title has
                // been loaded.
                String url = ((EditText) LinkActivity.this.findViewById(R.id.url)).getText().toString();
                String title = ((TextView) LinkActivity.this.findViewById(R.id.title)).getText().toString();
                // A non-empty title means the last load succeeded, since showLoading clears the
                // title and only showLoaded sets it.
                if (!TextUtils.isEmpty(title)) {
                    Intent intent = new Intent();
                    RichCardData card = new RichCardData();
                    card.title = title;
                    card.detail = ((TextView) LinkActivity.this.findViewById(R.id.detail)).getText().toString();
                    card.url = LinkActivity.this.url;
                    intent.putExtra("richcard", card);
                    // -1 is Activity.RESULT_OK; the caller reads the card from the "richcard"
                    // extra.
                    LinkActivity.this.setResult(-1, intent);
                    LinkActivity.this.finish();
                    return;
                }
                // With no title, an empty field gets the no-address toast and a filled but
                // unloaded field gets the no-title toast.
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(LinkActivity.this.getApplicationContext(), R.string.chat_link_no_url, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(LinkActivity.this.getApplication(), R.string.chat_link_no_tile, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Disabled at start so nothing can be sent before a successful load.
        this.titleBar.setRightEnabled(false);
        this.linkLoader = new LinkLoader(this);
        // When this hook takes over, the return skips attaching the click and text listeners
        // below.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28892, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28892, new Class[0], Void.TYPE);
            return;
        }
        // OK, the failure view (a retry target) and clear all route to onClick; the text watcher
        // toggles clear and OK as the field changes.
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.load_fail).setOnClickListener(this);
        findViewById(R.id.clear).setOnClickListener(this);
        ((EditText) findViewById(R.id.url)).addTextChangedListener(this);
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28891, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28891, new Class[0], Void.TYPE);
            return;
        }
        // Runs on every call to finish, including the one right after the card is returned.
        ChatStateUtils.onFinish(this);
        super.finish();
    }

    @Override
    public final void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28893, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28893, new Class[0], Void.TYPE);
            return;
        }
        // Disables sending and clears the old title, so a title from an earlier address can't be
        // sent with a new one.
        this.titleBar.setRightEnabled(false);
        ((TextView) findViewById(R.id.title)).setText("");
        findViewById(R.id.link_load_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
        findViewById(R.id.link_layout).setVisibility(View.GONE);
        findViewById(R.id.load_fail).setVisibility(View.GONE);
    }

    @Override
    public final void showLoaded(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, patchRedirect, false, 28894, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, patchRedirect, false, 28894, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // showLoaded does not show link_load_layout itself; it relies on showLoading having made
        // it visible first.
        this.titleBar.setRightEnabled(true);
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.loading).setVisibility(View.GONE);
        findViewById(R.id.link_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.load_fail).setVisibility(View.GONE);
    }

    @Override
    public final void showLoadFailed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28895, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28895, new Class[0], Void.TYPE);
            return;
        }
        // Leaves the title-bar button disabled as showLoading set it and shows the failure view,
        // whose click calls loadLink again.
        findViewById(R.id.loading).setVisibility(View.GONE);
        findViewById(R.id.link_layout).setVisibility(View.GONE);
        findViewById(R.id.load_fail).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 28896, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 28896, new Class[]{View.class}, Void.TYPE);
            return;
        }
        int id = v.getId();
        if (R.id.btn_ok == id) {
            // Trimmed, so "  " counts as empty even though afterTextChanged enabled OK for it.
            String newUrl = ((EditText) findViewById(R.id.url)).getText().toString().trim();
            if (!TextUtils.isEmpty(newUrl)) {
                // Stored only after validation. A non-URL is rejected with a toast, and a later
                // retry reuses whatever is stored.
                if (!UrlUtils.isUrl(newUrl)) {
                    Toast.makeText(getApplication(), R.string.chat_link_input_error_tips, Toast.LENGTH_LONG).show();
                    return;
                }
                // The address is stored only after it passes validation; a rejected entry keeps
                // the previous one.
                this.url = newUrl;
                loadLink();
                return;
            }
            Toast.makeText(getApplicationContext(), R.string.chat_link_no_url, Toast.LENGTH_LONG).show();
            return;
        } else if (R.id.load_fail == id) {
            // Retry reloads the stored address, ignoring any edits made in the field since the
            // last OK.
            loadLink();
            return;
        } else if (R.id.clear == id) {
            ((EditText) findViewById(R.id.url)).setText("");
            return;
        } else {
            return;
        }
    }

    /**
     * Needs url set by a successful OK press; a retry before that finds null and only shows the
     * input-error toast.
     */
    private void loadLink() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28897, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28897, new Class[0], Void.TYPE);
        } else if (this.url == null || !UrlUtils.isUrl(this.url)) {
            Toast.makeText(getApplication(), R.string.chat_link_input_error_tips, Toast.LENGTH_LONG).show();
        } else {
            // Input without a scheme is loaded as plain http.
            if (!UrlUtils.hasScheme(this.url)) {
                // The prefix is written back to the field, so a later retry sees a scheme and does
                // not add it twice.
                this.url = "http://" + this.url;
            }
            this.linkLoader.load(this.url, this);
            // Hides the keyboard after the load starts, so the loading view is not covered.
            UiUtils.hideKeyboard(this);
        }
    }

    /**
     * Only afterTextChanged does work; the other two TextWatcher callbacks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, 28899, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, 28899, new Class[]{Editable.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(s.toString())) {
            findViewById(R.id.clear).setVisibility(View.GONE);
            findViewById(R.id.btn_ok).setEnabled(false);
        } else {
            findViewById(R.id.clear).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_ok).setEnabled(true);
        }
    }

    /**
     * Serializable so it can travel as an Intent extra; the listener in onCreate fills title,
     * detail and url, while imageUrl keeps its fixed default.
     */
    public static final class RichCardData implements Serializable {
        String title;
        String detail;
        String url;
        private String imageUrl = "http://p1.cdn.example/mmc/__28451321__4189086.jpg";
    }
}
