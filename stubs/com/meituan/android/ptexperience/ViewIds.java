// Stand-in for the experience survey's view id holder: the completed view's prompt and countdown, a score option's score and description.
package com.meituan.android.ptexperience;

import com.sankuai.meituan.R;

public final class ViewIds {
    public static final int feedback_success_prompt = R.id.feedback_success_prompt;
    public static final int countdown_text = R.id.countdown_text;
    public static final int score_textview = R.id.score_textview;
    public static final int desc_textview = R.id.desc_textview;

    private ViewIds() {
    }
}
