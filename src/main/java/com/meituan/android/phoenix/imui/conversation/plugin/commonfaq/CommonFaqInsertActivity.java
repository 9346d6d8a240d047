/*
 * Creates or edits one common FAQ entry with a title of at most 25 characters and content of at
 * most 500. Text watchers show live counters and error messages as the user types. The save button
 * checks the trimmed text again before sending anything. faqId, read from the launching intent,
 * decides whether saveFaq calls createCommonFaq or updateCommonFaq. On success the screen returns
 * result code 1 so the list screen reloads; on failure it shows a toast and stays open.
 */
package com.meituan.android.phoenix.imui.conversation.plugin.commonfaq;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.imui.api.MessagesService;
import com.meituan.android.phoenix.imui.bean.phoenix.CommonFaqBean;
import com.meituan.phoenix.R;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.HashMap;
import java.util.Locale;

import rx.Notification;
import rx.Observable;

public class CommonFaqInsertActivity extends BaseActivity {
    public EditText titleEdit;
    public TextView titleError;
    public TextView titleLimit;
    public EditText contentEdit;
    public TextView contentError;
    public TextView contentLimit;
    public LinearLayout saveLayout = null;
    /**
     * -1 marks a new entry. Any other value is the id of the entry being edited and is sent back
     * with the update.
     */
    public long faqId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phx_im_activity_common_faq_insert);
        initToolbar();
        initViews();
    }

    public final void initViews() {
        Intent intent = getIntent();
        // When the add button launches this screen there are no extras, so faqId stays -1 and
        // title and content are null.
        faqId = intent.getLongExtra("id", -1);
        String title = intent.getStringExtra("mProductTitle");
        String content = intent.getStringExtra("content");
        titleEdit = findViewById(R.id.et_title);
        titleError = findViewById(R.id.tv_title_error_tip);
        titleLimit = findViewById(R.id.tv_title_limit);
        contentEdit = findViewById(R.id.et_content);
        contentError = findViewById(R.id.tv_content_error_tip);
        contentLimit = findViewById(R.id.tv_content_limit);
        saveLayout = findViewById(R.id.ll_save);

        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty also covers null. The counter turns red only in the over-limit
                // case, not when the field is empty.
                if (TextUtils.isEmpty(s)) {
                    titleError.setText("标题不能为空");
                    titleLimit.setTextColor(ContextCompat.getColor(CommonFaqInsertActivity.this, R.color.phx_gray_BDC5CD));
                } else if (s.length() > 25) {
                    titleError.setText("标题要求限制在25字符以内");
                    titleLimit.setTextColor(ContextCompat.getColor(CommonFaqInsertActivity.this, R.color.phx_red_ec5e47));
                } else {
                    titleError.setText("");
                    titleLimit.setTextColor(ContextCompat.getColor(CommonFaqInsertActivity.this, R.color.phx_gray_BDC5CD));
                }
                // The live count uses the raw length, including spaces. For example, typing 30
                // characters shows "30/25" in red together with the over-limit message.
                titleLimit.setText(String.format(Locale.CHINA, "%d/25", s == null ? 0 : s.length()));
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    contentError.setText("内容不能为空");
                    contentLimit.setTextColor(ContextCompat.getColor(CommonFaqInsertActivity.this, R.color.phx_gray_BDC5CD));
                } else if (s.length() > 500) {
                    contentError.setText("内容要求限制在500字符以内");
                    contentLimit.setTextColor(ContextCompat.getColor(CommonFaqInsertActivity.this, R.color.phx_red_ec5e47));
                } else {
                    contentError.setText("");
                    contentLimit.setTextColor(ContextCompat.getColor(CommonFaqInsertActivity.this, R.color.phx_gray_BDC5CD));
                }
                contentLimit.setText(String.format(Locale.CHINA, "%d/500", s == null ? 0 : s.length()));
            }
        });
        // Validation runs on trimmed text, title before content, and stops at the first failure,
        // so only one field gets a message and focus. For example, a title of three spaces passes
        // the watcher (length 3) but trims to empty here and is rejected.
        saveLayout.setOnClickListener(v -> {
            String title_ = titleEdit.getText().toString().trim();
            String content_ = contentEdit.getText().toString().trim();
            if (title_.isEmpty()) {
                titleError.setText("标题不能为空");
                titleEdit.requestFocus();
            } else if (title_.length() > 25) {
                titleError.setText("标题要求限制在25字符以内");
                titleEdit.requestFocus();
            } else if (content_.isEmpty()) {
                contentError.setText("内容不能为空");
                contentEdit.requestFocus();
            } else if (content_.length() > 500) {
                contentError.setText("内容要求限制在500字符以内");
                contentEdit.requestFocus();
            } else {
                saveFaq(title_, content_);
            }
        });

        // setText fires the watchers, so a prefilled entry is validated and counted at once.
        if (title != null) {
            titleEdit.setText(title);
        }
        if (content != null) {
            contentEdit.setText(content);
        }
        // When the extras are null the watchers never fire, so these lines set the initial
        // counters to 0/25 and 0/500. For non-null extras they repeat the watcher's value.
        titleLimit.setText(String.format(Locale.CHINA, "%d/25", title == null ? 0 : title.length()));
        contentLimit.setText(String.format(Locale.CHINA, "%d/500", content == null ? 0 : content.length()));
    }

    public final void saveFaq(String title, String content) {
        Retrofit retrofit = PhoenixAtom.peekInstance().getRetrofit();
        // The anonymous HashMap subclass fills the form fields in its initializer. title and
        // content are captured from the method parameters.
        HashMap<String, String> fieldMap = new HashMap<String, String>() {{
            put("title", title);
            put("content", content);
        }};
        Observable<Notification<CommonFaqBean>> shareable;
        if (faqId == -1) {
            shareable = retrofit
                    .create(MessagesService.class)
                    .createCommonFaq(fieldMap)
                    .compose(getTransformer())
                    .materialize()
                    .share();

        } else {
            // The id is sent as a string form field only for updates. A create request carries
            // just title and content.
            fieldMap.put("id", String.valueOf(faqId));
            shareable = retrofit
                    .create(MessagesService.class)
                    .updateCommonFaq(fieldMap)
                    .compose(getTransformer())
                    .materialize()
                    .share();
        }
        // As on the list screen, the shared materialized stream is split so one request feeds both
        // a success branch and an error branch.
        shareable
                .filter(Notification::isOnNext)
                .map(Notification::getValue)
                .subscribe(commonFaqBean -> onSaveSuccess(commonFaqBean));
        shareable
                .filter(Notification::isOnError)
                .map(Notification::getThrowable)
                .subscribe(throwable -> onSaveError(throwable));
    }

    private void onSaveSuccess(CommonFaqBean newCommonFaqBean) {
        // Result code 1 is the value CommonFaqActivity.onActivityResult checks to reload its list.
        // The returned bean is not passed back.
        setResult(1);
        finish();
    }

    private void onSaveError(Throwable e) {
        // The activity is not finished on error, so the user's input stays in place for another
        // attempt.
        ToastUtils.showToast(this, ApiExceptionParser.parse(e).message);
    }
}
