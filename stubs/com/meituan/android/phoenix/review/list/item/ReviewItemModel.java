// The app's review row model (own code, kept with the stand-ins because its package holds no file of
// the first commit): what a review row shows of a review, read from the review bean.
package com.meituan.android.phoenix.review.list.item;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.review.bean.CommentBean;

public class ReviewItemModel {
    public final ObservableField<String> avatarUrl = new ObservableField<>("");
    public final ObservableField<String> nickName = new ObservableField<>("");
    public final ObservableField<String> date = new ObservableField<>("");
    public final ObservableField<String> score = new ObservableField<>("");
    public final ObservableField<String> body = new ObservableField<>("");
    public final ObservableField<String> hostReply = new ObservableField<>("");
    /** The review's picture URLs, in their display order. */
    public final ObservableArrayList<String> pictures = new ObservableArrayList<>();

    public void setComment(CommentBean comment) {
        pictures.clear();
        if (comment == null) {
            return;
        }
        avatarUrl.set(comment.userAvatarUrl);
        nickName.set(comment.userNickName);
        date.set(comment.commentDate);
        score.set(comment.totalScore + "分");
        body.set(comment.body);
        hostReply.set(comment.hostReply == null ? "" : comment.hostReply);
        if (comment.picModelList != null) {
            comment.picModelList.sort((a, b) -> a.displayOrder - b.displayOrder);
            for (CommentBean.PicModelListBean picture : comment.picModelList) {
                pictures.add(picture.url);
            }
        }
    }
}
