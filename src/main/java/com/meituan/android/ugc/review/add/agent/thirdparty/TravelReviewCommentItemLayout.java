/*
 * Shows one rating row per sub-score comment. Each row has a title, five face icons that the user
 * taps or drags across to set a score, and a tip text picked by that score. setData rebuilds the
 * rows from a list and hands each row the listener held at that moment, so setOnCommentListener
 * has to be called first for the rows to report changes. getCommentListJsonArray and
 * getCommentListValidToast read the scores back from the rows. onMeasure lines up the columns
 * across all rows by giving every title and every tip one shared width and turning leftover width
 * into margins.
 */
package com.meituan.android.ugc.review.add.agent.thirdparty;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.ugc.UgcDrawables;
import com.meituan.android.ugc.UgcIds;
import com.meituan.android.ugc.UgcLayouts;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"MagicNumber"})
public class TravelReviewCommentItemLayout extends LinearLayout {
    // Copied into each row only inside setData; changing it later does not reach rows that already
    // exist.
    public OnCommentListener listener;

    public interface OnCommentListener {
        void onCommentChanged();
    }

    public static class CommentRowLayout extends LinearLayout {
        public TextView titleView;
        public TextView descView;
        /**
         * Filled as a prefix: stars 0 through n-1 are checked and the rest are not, so the count
         * of true entries is the score.
         */
        public ImageView[] starIcons = new ImageView[5];
        public boolean[] starChecked = new boolean[5];
        public MRNTravelSubScoreAgent.Comment comment;
        public OnCommentListener listener;
        /**
         * Star under the finger during the current gesture, or -1 for none; it stops the listener
         * from firing again while the finger stays on the same star.
         */
        public int selectedIndex = -1;

        public CommentRowLayout(Context context) {
            super(context);
            inflate(context, UgcLayouts.ugc_trip_package_review_score_row_layout, this);
            setOrientation(HORIZONTAL);
            titleView = (TextView) findViewById(UgcIds.title);
            descView = (TextView) findViewById(UgcIds.desc);
            starIcons[0] = (ImageView) findViewById(UgcIds.icon1);
            starIcons[1] = (ImageView) findViewById(UgcIds.icon2);
            starIcons[2] = (ImageView) findViewById(UgcIds.icon3);
            starIcons[3] = (ImageView) findViewById(UgcIds.icon4);
            starIcons[4] = (ImageView) findViewById(UgcIds.icon5);
            for (int i = 0; i < 5; i++) {
                starChecked[i] = false;
            }

            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int index = findTouchedStarIndex(event);

                    // Reacts only when the finger reaches a different star. Dragging onto the
                    // fourth icon (index 3) checks indices 0 to 3, giving a score of 4, and
                    // notifies the listener once. A touch outside every icon (index -1) leaves the
                    // score as it was.
                    if (selectedIndex != index && index >= 0) {
                        // 将 index 之后的 star 置为未选中
                        for (int i = 0; i < 5; i++) {
                            if (i <= index) {
                                starChecked[i] = true;
                            } else {
                                starChecked[i] = false;
                            }
                        }
                        refreshStars();

                        if (listener != null) {
                            listener.onCommentChanged();
                        }
                    }

                    selectedIndex = index;

                    // Reset at the end of the gesture so a new tap on the same star is handled
                    // again.
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        selectedIndex = -1;
                    }

                    // Consuming every event keeps this row receiving the MOVE and UP events of the
                    // gesture.
                    return true;
                }
            });
        }

        /**
         * Tip for score n is starTips[n-1]; for example, a score of 3 reads starTips[2]. Returns
         * an empty string when nothing is checked or the array is too short.
         */
        public String getSelectStarTip() {
            String selectStarTip = "";
            int index = getScore() - 1;
            if (index >= 0
                    && comment.starTips != null
                    && comment.starTips.length > index) {
                selectStarTip = comment.starTips[index];
            }

            return selectStarTip;
        }

        /**
         * Updates both the tip text and the icons from starChecked, so it must run after any
         * change to those flags.
         */
        public final void refreshStars() {
            int selectedCount = getScore();
            String tip = getSelectStarTip();
            descView.setText(tip);
            descView.requestLayout();

            // Checked icons show a happy face for scores of 3 or more and an unhappy face for 1 or
            // 2; unchecked icons show the normal face.
            int checkIcon = selectedCount >= 3 ? UgcDrawables.ugc_trip_package_addreview_happy_face_icon
                    : UgcDrawables.ugc_trip_package_addreview_unhappy_face_icon;

            for (int i = 0; i < 5; i++) {
                int icon = starChecked[i] ? checkIcon
                         : UgcDrawables.ugc_trip_package_addreview_normal_face_icon;
                starIcons[i].setImageResource(icon);
            }
        }

        /**
         * A null comment hides the row and leaves its star flags unchanged.
         */
        public void setComment(MRNTravelSubScoreAgent.Comment comment) {
            this.comment = comment;
            if (comment != null) {
                titleView.setText(comment.title);
                // 设置预选中值
                int preIndex = -1;
                if (comment.starTips != null && comment.starTips.length > 0) {
                    for (int i = 0 ; i< comment.starTips.length; i++) {
                        if (TextUtils.equals(comment.starTips[i], comment.selectStarTip)) {
                            preIndex = i;
                            break;
                        }
                    }
                }
                for (int i = 0; i < 5; i++) {
                    if (i <= preIndex) {
                        starChecked[i] = true;
                    } else {
                        starChecked[i] = false;
                    }
                }
                refreshStars();
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
        }

        private int getScore() {
            int count = 0;
            for (int i = 0; i < 5; i++) {
                if (starChecked[i]) {
                    count++;
                }
            }
            return count;
        }

        public String getTitle() {
            return comment != null ? comment.title : "";
        }

        /**
         * Compares the event coordinates, which are relative to this row, with each icon's left,
         * top, right and bottom; the first icon that contains the point wins.
         */
        public final int findTouchedStarIndex(MotionEvent event) {
            for (int i = 0; i < 5; i++) {
                if (isPointInView(event.getX(), event.getY(), starIcons[i])) {
                    return i;
                }
            }

            return -1;
        }

        public boolean hasSelectedScore() {
            return getScore() > 0;
        }

        /**
         * Right and bottom edges are excluded, so a point on a shared border belongs to only one
         * of two neighbouring icons.
         */
        public final boolean isPointInView(float x, float y, View view) {
            return x >= view.getLeft()
                    && y >= view.getTop()
                    && x < view.getRight()
                    && y < view.getBottom();
        }

        public void setOnCommentListener(OnCommentListener l) {
            listener = l;
        }
    }

    public TravelReviewCommentItemLayout(Context context) {
        super(context);
        initView(context);
    }

    public TravelReviewCommentItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {

    }

    public void setOnCommentListener(OnCommentListener l) {
        listener = l;
    }

    // Clears and rebuilds all rows; a null or empty list leaves the layout empty.
    public void setData(List<MRNTravelSubScoreAgent.Comment> list) {
        removeAllViews();

        if (list != null && !list.isEmpty()) {
            int size = list.size();
            int dividerMargin = AppBaseInfo.dp2px(16);
            for (int i = 0; i < size; i++) {
                MRNTravelSubScoreAgent.Comment comment = list.get(i);
                CommentRowLayout child = new CommentRowLayout(getContext());
                child.setComment(comment);
                child.setOnCommentListener(listener);
                // addView converts these generic params into this LinearLayout's own LayoutParams
                // type, which is what lets the cast below succeed.
                addView(child, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                // Every row after the first is separated from the one above by a 16dp top margin.
                if (i > 0) {
                    LayoutParams layoutParams = (LayoutParams)child.getLayoutParams();
                    layoutParams.topMargin = dividerMargin;
                }
            }
        }
    }

    // One object per row with its title and current tip; the tip is empty for an unrated row. The
    // result is an empty array when there are no rows.
    public JSONArray getCommentListJsonArray() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        int childCount = getChildCount();

        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                CommentRowLayout rowLayout = (CommentRowLayout)getChildAt(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("title", rowLayout.getTitle());
                jsonObject.put("selectStarTip", rowLayout.getSelectStarTip());
                jsonArray.put(jsonObject);
            }
        }

        return jsonArray;
    }

    // Returns a prompt asking the user to rate the first row without a score, or null when every
    // row is rated or there are no rows.
    public String getCommentListValidToast() {
        String toast = null;
        int childCount = getChildCount();

        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                CommentRowLayout rowLayout = (CommentRowLayout) getChildAt(i);
                if (!rowLayout.hasSelectedScore()) {
                    toast = "请为" + rowLayout.getTitle() + "打分";
                    break;
                }
            }
        }

        return toast;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Works in two passes: it measures each row at its natural widths, then writes shared
        // widths and margins before the real measure in super.
        int childCount = getChildCount();

        if (childCount > 0) {
            int titleMaxWidth = 0;
            int descMaxWidth = 0;
            int iconArrayWidth = 0;

            for (int i = 0; i < childCount; i++) {
                CommentRowLayout rowLayout = (CommentRowLayout)getChildAt(i);
                ((MarginLayoutParams)rowLayout.titleView.getLayoutParams()).rightMargin = 0;
                ((MarginLayoutParams)rowLayout.titleView.getLayoutParams()).width = LayoutParams.WRAP_CONTENT;
                ((MarginLayoutParams)rowLayout.descView.getLayoutParams()).leftMargin = 0;
                ((MarginLayoutParams)rowLayout.descView.getLayoutParams()).width = LayoutParams.WRAP_CONTENT;
                rowLayout.requestLayout();
                rowLayout.measure(widthMeasureSpec, heightMeasureSpec);

                int titleWidth = rowLayout.titleView.getMeasuredWidth();
                if (titleWidth > titleMaxWidth) {
                    titleMaxWidth = titleWidth;
                }

                int descWidth = rowLayout.descView.getMeasuredWidth();
                if (descWidth > descMaxWidth) {
                    descMaxWidth = descWidth;
                }

                // Icon strip width, margins included, is taken from the first row only, so every
                // row is assumed to lay out its icons the same way.
                if (iconArrayWidth == 0) {
                    for (int j = 0; j < 5; j++) {
                        ImageView iconView = rowLayout.starIcons[j];
                        MarginLayoutParams lp = (MarginLayoutParams)iconView.getLayoutParams();
                        iconArrayWidth += iconView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    }
                }
            }

            int recommendMargin = 0;
            int containerWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a container of 1000 with titles up to 200, tips up to 100 and icons
            // totalling 500 leaves 200. That splits into four margins of 50: the row's left, the
            // title's right, the tip's left and the row's right.
            int availableWidth = containerWidth - titleMaxWidth - descMaxWidth - iconArrayWidth;
            if (availableWidth <= 0) {
                // 实际分配时有可能出现两个label都是固定width而不发生margin的压缩
                // 这种情况下应该按比例自定义两个label的宽度
                recommendMargin = AppBaseInfo.dp2px(2);
                int resolvedTotalWidth = containerWidth - iconArrayWidth - recommendMargin * 4;
                titleMaxWidth = (int)(resolvedTotalWidth * (Float.valueOf(titleMaxWidth) / (titleMaxWidth + descMaxWidth)));
                descMaxWidth = resolvedTotalWidth - titleMaxWidth;
            } else {
                recommendMargin = (int)(Float.valueOf(availableWidth) / 4);
            }

            // Every row receives the same margins and column widths, which keeps the title, icon
            // and tip columns aligned.
            for (int i = 0; i < childCount; i++) {
                CommentRowLayout rowLayout = (CommentRowLayout)getChildAt(i);
                MarginLayoutParams layoutParams = (MarginLayoutParams)rowLayout.getLayoutParams();
                layoutParams.leftMargin = recommendMargin;
                layoutParams.rightMargin = recommendMargin;
                ((MarginLayoutParams)rowLayout.titleView.getLayoutParams()).rightMargin = recommendMargin;
                ((MarginLayoutParams)rowLayout.titleView.getLayoutParams()).width = titleMaxWidth;
                ((MarginLayoutParams)rowLayout.descView.getLayoutParams()).leftMargin = recommendMargin;
                ((MarginLayoutParams)rowLayout.descView.getLayoutParams()).width = descMaxWidth;
            }
        }

        // The parent measure runs on the params just written, so the rows are measured again at
        // their final sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
