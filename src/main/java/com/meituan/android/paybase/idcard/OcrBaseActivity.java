package com.meituan.android.paybase.idcard;

import android.content.Intent;
import android.text.TextUtils;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.idcard.request.IdCardOcrRequestService;
import com.meituan.android.paybase.idcard.utils.OcrParamsHolder;
import com.meituan.android.paybase.net.PayRetrofit;
import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.utils.FileUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * Base of the ID card pages: names the page for analytics and uploads the card's photos. When
 * every photo is uploaded, or one fails, the card sample page hears of it through a new intent
 * whose "result" is "success" or "fail".
 */
public abstract class OcrBaseActivity extends PayBaseActivity {
    private static final int REQUEST_UPLOAD = 2;
    private int pendingUploads;
    private boolean uploadFailed;

    public abstract String getPageName();

    public HashMap<String, Object> getAnalyseParams() {
        return new HashMap<>();
    }

    /**
     * Uploads each photo in turn with its side's index; type and uploadCard go with each photo as
     * the page was asked.
     */
    public void uploadPhotos(String[] paths, int type, int uploadCard) {
        if (paths == null || paths.length == 0) {
            deliverResult("fail");
            return;
        }
        pendingUploads = paths.length;
        uploadFailed = false;
        for (int i = 0; i < paths.length; i++) {
            String image;
            try {
                image = TextUtils.isEmpty(paths[i]) ? null : FileUtils.fileToBase64(paths[i]);
            } catch (IOException e) {
                image = null;
            }
            if (image == null) {
                onUploadDone(false);
                continue;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("type", String.valueOf(type));
            params.put("uploadCard", String.valueOf(uploadCard));
            params.put("side", String.valueOf(i));
            if (!TextUtils.isEmpty(OcrParamsHolder.getCustomerId())) {
                params.put("customerId", OcrParamsHolder.getCustomerId());
            }
            PayRetrofit.getInstance().create(IdCardOcrRequestService.class, uploadCallback, REQUEST_UPLOAD)
                    .uploadIdCardPhoto(image, params);
        }
    }

    private final IRequestCallback uploadCallback = new IRequestCallback() {
        @Override
        public void onRequestStart(int requestCode) {
            showProgress();
        }

        @Override
        public void onRequestSucc(int requestCode, Object data) {
            onUploadDone(true);
        }

        @Override
        public void onRequestException(int requestCode, Exception exception) {
            if (exception instanceof PayException && !TextUtils.isEmpty(exception.getMessage())) {
                ToastUtils.showToast(OcrBaseActivity.this, exception.getMessage());
            }
            onUploadDone(false);
        }

        @Override
        public void onRequestFinal(int requestCode) {
            hideProgress();
        }
    };

    private void onUploadDone(boolean ok) {
        uploadFailed |= !ok;
        pendingUploads--;
        if (pendingUploads == 0) {
            deliverResult(uploadFailed ? "fail" : "success");
        }
    }

    /** Hands the flow's result to the card sample page, which ends the flow. */
    protected void deliverResult(String result) {
        Intent intent = new Intent(this, IdCardOcrDemoActivity.class);
        intent.putExtra("result", result);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
