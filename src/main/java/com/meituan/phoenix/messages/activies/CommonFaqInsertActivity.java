/*
 * Form for creating or editing one common FAQ entry. initViews reads the id, title and content
 * extras (id becomes -1 when absent), prefills the two fields and attaches watchers that flag
 * empty or over-long input as the user types. onSaveClick trims both fields and checks them in
 * order: empty title, title over 25, empty content, content over 500; it calls saveFaq only when
 * all four pass. saveFaq sends a create request when faqId is -1 and otherwise an update carrying
 * the id. On success the activity sets result code 1 and finishes so the list screen reloads; on
 * failure it shows a toast and keeps the form open.
 */
package com.meituan.phoenix.messages.activies;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.construction.net.ErrorParser;
import com.meituan.phoenix.messages.entities.CommonFaqBean;
import com.meituan.phoenix.messages.services.MessagesService;
import com.meituan.phoenix.utils.RxSchedulers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.HashMap;

import rx.Notification;
import rx.Observable;

public class CommonFaqInsertActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextInputLayout titleLayout = null;
    TextInputLayout contentLayout = null;
    TextInputEditText titleEdit = null;
    TextInputEditText contentEdit = null;
    private LinearLayout saveLayout = null;
    /**
     * -1 marks a new entry; initViews overwrites it from the "id" extra.
     */
    long faqId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23987, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23987, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_faq_insert);
        initViews();
        initToolbar();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23988, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23988, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        // An add request passes no extras, so this yields -1 and saveFaq takes the create path.
        this.faqId = intent.getLongExtra("id", -1);
        String title = intent.getStringExtra("mProductTitle");
        String content = intent.getStringExtra("content");
        this.titleLayout = (TextInputLayout) findViewById(R.id.til_title);
        this.contentLayout = (TextInputLayout) findViewById(R.id.til_content);
        this.titleEdit = (TextInputEditText) findViewById(R.id.tiet_title);
        // Null on the add path, leaving the field empty.
        if (title != null) {
            this.titleEdit.setText(title);
        }
        // Attached after setText, so prefilling the field does not fire the watcher.
        this.titleEdit.addTextChangedListener(new TitleTextWatcher(this));
        this.contentEdit = (TextInputEditText) findViewById(R.id.tiet_content);
        if (content != null) {
            this.contentEdit.setText(content);
        }
        this.contentEdit.addTextChangedListener(new ContentTextWatcher(this));
        this.saveLayout = (LinearLayout) findViewById(R.id.ll_save);
        this.saveLayout.setOnClickListener(view -> onSaveClick(view));
    }

    private void onSaveClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 23992, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 23992, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Trimmed before checking, so a title of only spaces counts as empty, and a title of 30
        // characters with 5 spaces of padding passes as 25.
        String title = this.titleEdit.getText().toString().trim();
        String content = this.contentEdit.getText().toString().trim();
        // Only the first failing check shows its error and takes focus; later fields are not
        // checked until it passes.
        if (title.isEmpty()) {
            this.titleLayout.setError("标题不能为空");
            this.titleLayout.requestFocus();
        } else if (title.length() > 25) {
            this.titleLayout.setError("标题要求限制在25字符以内");
            this.titleLayout.requestFocus();
        } else if (content.isEmpty()) {
            this.contentLayout.setError("内容不能为空");
            this.contentLayout.requestFocus();
        } else if (content.length() > 500) {
            this.contentLayout.setError("内容要求限制在500字符以内");
            this.contentLayout.requestFocus();
        } else {
            saveFaq(title, content);
        }
    }

    private void saveFaq(String title, String content) {
        if (PatchProxy.isSupport(new Object[]{title, content}, this, changeQuickRedirect, false, 23989, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, content}, this, changeQuickRedirect, false, 23989, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        Retrofit retrofit = PhoenixApplication.from(this).presenter.getRetrofit();
        // Anonymous HashMap subclass whose initializer fills in the two trimmed values passed to
        // this method.
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("title", title);
                put("content", content);
            }
        };
        Observable<Notification<CommonFaqBean>> observable;
        // An id of -1 means a new entry; otherwise the existing one is updated
        if (this.faqId == -1) {
            observable = retrofit.create(MessagesService.class).createCommonFaq(params).compose(RxSchedulers.applySchedulers()).materialize().share();
        } else {
            // On the update path the params carry id, title and content, with the id sent as a
            // decimal string.
            params.put("id", String.valueOf(this.faqId));
            observable = retrofit.create(MessagesService.class).updateCommonFaq(params).compose(RxSchedulers.applySchedulers()).materialize().share();
        }
        // Same materialize-and-share split as the list screen: one request, with each outcome
        // routed to exactly one handler.
        observable.filter(Notification::isOnNext).map(Notification::getValue).subscribe(bean -> onSaved(bean));
        observable.filter(Notification::isOnError).map(Notification::getThrowable).subscribe(throwable -> onSaveFailed(throwable));
    }

    private void onSaved(CommonFaqBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 23991, new Class[]{CommonFaqBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 23991, new Class[]{CommonFaqBean.class}, Void.TYPE);
            return;
        }
        // Result code 1 is the value CommonFaqActivity.onActivityResult reloads on.
        setResult(1);
        finish();
    }

    private void onSaveFailed(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 23990, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 23990, new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // The form stays open with its input intact, so saving can be retried.
        ToastUtils.show(this, ErrorParser.parse(throwable).message);
    }

    /**
     * Only onTextChanged acts. It measures the untrimmed text, so a title made only of spaces
     * passes here but fails onSaveClick's trimmed check.
     */
    static final class TitleTextWatcher implements TextWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;
        final CommonFaqInsertActivity activity;

        TitleTextWatcher(CommonFaqInsertActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 23994, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, changeQuickRedirect, false, 23994, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else if (s.length() == 0) {
                this.activity.titleLayout.setError("标题不能为空");
            } else if (s.toString().length() > 25) {
                this.activity.titleLayout.setError("标题要求限制在25字符以内");
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }
    }

    /**
     * Same checks as TitleTextWatcher, applied to the content field with a limit of 500
     * characters.
     */
    static final class ContentTextWatcher implements TextWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;
        final CommonFaqInsertActivity activity;

        ContentTextWatcher(CommonFaqInsertActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 23995, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, changeQuickRedirect, false, 23995, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else if (s.length() == 0) {
                this.activity.contentLayout.setError("内容不能为空");
            } else if (s.toString().length() > 500) {
                this.activity.contentLayout.setError("内容要求限制在500字符以内");
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }
    }
}
