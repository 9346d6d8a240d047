/*
 * One score cell: a score text view and an AutoSplitTextView description, plus a list of question
 * ids set by the caller. Children are found by id in onFinishInflate. The text setters check for
 * null children, so calls made before inflation are dropped instead of crashing. setEntranceConfig
 * copies margins, optional heights and sp text sizes from an EntranceConfig onto both children.
 */
package com.meituan.android.ptexperience.view.score;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.ptexperience.ViewIds;
import com.meituan.android.ptexperience.model.EntranceConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ScoreItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored by reference from setQuestionIds; it stays null until that setter runs.
     */
    public List<String> questionIds;
    public TextView scoreText;
    public AutoSplitTextView descText;

    public ScoreItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if(ScoreItemView.changeQuickRedirect!= null
                && PatchProxy.isSupport(new Object[]{context, attrs}, this, ScoreItemView.changeQuickRedirect, 7889516)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, ScoreItemView.changeQuickRedirect, 7889516);
        }
    }

    @Override
    public void onFinishInflate() {
        if(ScoreItemView.changeQuickRedirect!= null
                && PatchProxy.isSupport(new Object[0], this, ScoreItemView.changeQuickRedirect, 3552006)) {
            PatchProxy.accessDispatch(new Object[0], this, ScoreItemView.changeQuickRedirect, 3552006);
            return;
        }
        super.onFinishInflate();
        scoreText = (TextView) findViewById(ViewIds.score_textview);
        descText = (AutoSplitTextView) findViewById(ViewIds.desc_textview);
    }

    public void setScoreText(String score){
        if(ScoreItemView.changeQuickRedirect!= null
                && PatchProxy.isSupport(new Object[]{score}, this, ScoreItemView.changeQuickRedirect, 7485163)) {
            PatchProxy.accessDispatch(new Object[]{score}, this, ScoreItemView.changeQuickRedirect, 7485163);
            return;
        }
        if(scoreText != null) {
            scoreText.setText(score);
        }
    }

    public String getScoreText(){
        if(ScoreItemView.changeQuickRedirect!= null
                && PatchProxy.isSupport(new Object[0], this, ScoreItemView.changeQuickRedirect, 4700688)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, ScoreItemView.changeQuickRedirect, 4700688);
        }
        // Returns "" before inflation; otherwise the shown text, so after setScoreText("5") this
        // returns "5".
        return scoreText !=null? scoreText.getText().toString():"";
    }


    public void setDescText(String desc){
        if(ScoreItemView.changeQuickRedirect!= null
                && PatchProxy.isSupport(new Object[]{desc}, this, ScoreItemView.changeQuickRedirect, 16653229)) {
            PatchProxy.accessDispatch(new Object[]{desc}, this, ScoreItemView.changeQuickRedirect, 16653229);
            return;
        }
        if(descText != null) {
            // A null desc reaches AutoSplitTextView.setContent and throws there.
            descText.setContent(desc);
        }
    }


    /**
     * config must be non-null whenever either child exists. The LayoutParams casts assume both
     * children sit directly in this LinearLayout.
     */
    public void setEntranceConfig(EntranceConfig config){
        if(ScoreItemView.changeQuickRedirect!= null
                && PatchProxy.isSupport(new Object[]{config}, this, ScoreItemView.changeQuickRedirect, 11666214)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, ScoreItemView.changeQuickRedirect, 11666214);
            return;
        }
        if(scoreText != null){
            LayoutParams layoutParams = (LayoutParams) scoreText.getLayoutParams();
            layoutParams.bottomMargin = config.itemBottomMargin;
            // A height of 0 keeps the height from the layout; any other value, such as 40,
            // replaces it in pixels.
            if(config.scoreTextHeight != 0){
                layoutParams.height = config.scoreTextHeight;
            }
            // Reassigning the params makes the view apply the changed margin and height on the
            // next layout pass.
            scoreText.setLayoutParams(layoutParams);

            // The size is read as sp, so the shown size scales with the user's font setting.
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.scoreTextSize);
        }
        if(descText != null){
            LayoutParams layoutParams = (LayoutParams) descText.getLayoutParams();
            layoutParams.bottomMargin = config.itemBottomMargin;
            if(config.descTextHeight != 0){
                layoutParams.height = config.descTextHeight;
            }
            descText.setLayoutParams(layoutParams);

            // Uses the same margin rule as the score text but with its own height and size values.
            descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.descTextSize);
        }
    }
    public List<String> getQuestionIds() {
        if(ScoreItemView.changeQuickRedirect!= null
                && PatchProxy.isSupport(new Object[0], this, ScoreItemView.changeQuickRedirect, 6213431)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], this, ScoreItemView.changeQuickRedirect, 6213431);
        }
        // Returns a fresh copy, so callers can change it without touching the stored list. A null
        // questionIds makes this throw NullPointerException.
        return new ArrayList<>(questionIds);
    }

    public void setQuestionIds(List<String> questionIds) {
        // Keeps the caller's list itself, so later changes to that list show up in getQuestionIds.
        this.questionIds = questionIds;
    }

}
