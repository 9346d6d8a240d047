package com.meituan.phoenix.guest.share.puzzle;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.share.puzzle.bean.SharePuzzleInfo;
import com.meituan.phoenix.guest.share.puzzle.service.SharePuzzleService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The share puzzle's presenter: the stay of the screen's order (its listing, city, pictures and
 * how many stays the guest has made) from the share puzzle service, and the review's score and
 * comment. roleChecker holds whether the comment may still be written: opened on an order it may,
 * opened with a review already written (score, comment) it shows that review.
 */
public class PuzzlePresenter {
    public final SharePuzzleActivity activity;
    public final ObservableBoolean roleChecker = new ObservableBoolean(false);
    public final ObservableField<String> commentModel = new ObservableField<>("");
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> cityName = new ObservableField<>("");
    public final ObservableField<List<String>> pictures = new ObservableField<>(Collections.<String>emptyList());
    public final ObservableInt score = new ObservableInt(0);
    public final ObservableInt orderCount = new ObservableInt(0);
    private long orderId = -1L;

    public PuzzlePresenter(SharePuzzleActivity activity) {
        this.activity = activity;
    }

    public void init() {
        Intent intent = activity.getIntent();
        orderId = intent.getLongExtra("extra_key_order_id", -1L);
        roleChecker.set(intent.getBooleanExtra("extra_key_editable", true));
        score.set(intent.getIntExtra("extra_key_score", 0));
        String comment = intent.getStringExtra("extra_key_comment");
        commentModel.set(comment == null ? "" : comment);
        PhoenixApplication.getInstance().component.getRetrofit().create(SharePuzzleService.class).getSharePuzzleInfo(orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<SharePuzzleInfo>bindToLifecycle())
                .subscribe(this::show, throwable -> ToastUtils.showToast(activity, ApiExceptionParser.parse(throwable).message));
    }

    void show(SharePuzzleInfo info) {
        title.set(info.getTitle());
        cityName.set(info.getCityName());
        orderCount.set(info.getOrderCount());
        List<String> urls = new ArrayList<>();
        if (info.getMediaInfos() != null) {
            for (SharePuzzleInfo.MediaInfosBean media : info.getMediaInfos()) {
                urls.add(media.getMediaUrl());
            }
        }
        pictures.set(urls);
        activity.scrollToTop();
        if (roleChecker.get()) {
            activity.focusCommentDelayed();
        }
    }

    public long getOrderId() {
        return orderId;
    }
}
