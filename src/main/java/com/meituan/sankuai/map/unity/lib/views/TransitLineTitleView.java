/*
 * Builds the header for one transit plan. For each segment with mode 1 and a non-empty line list,
 * it adds a bold TextView to the flow layout that names up to three line titles joined by slashes
 * and ends with an arrow drawable. The arrow on the last label is then removed. The constructor
 * inflates the layout and looks up the three child views, so initView depends on construction
 * having finished. After the labels, the duration and walk distance are filled in, and the walk
 * distance is hidden when it is zero or less.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.Colors;
import com.meituan.sankuai.map.unity.lib.Drawables;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes;
import com.meituan.sankuai.map.unity.lib.StringRes;
import com.meituan.sankuai.map.unity.lib.models.route.Transit;
import com.meituan.sankuai.map.unity.lib.models.route.TransitLine;
import com.meituan.sankuai.map.unity.lib.models.route.TransitSegment;
import com.meituan.sankuai.map.unity.lib.utils.DistanceFormatter;
import com.meituan.sankuai.map.unity.lib.utils.LineNameUtils;
import com.meituan.sankuai.map.unity.lib.utils.TimeUtils;

import java.util.List;

@Keep
public class TransitLineTitleView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlowLayout mFlowLayout;
    public TextView mTimeLine;
    public TextView mWalkDistance;

    public TransitLineTitleView(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
        Object[] objArr = {context,attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,this,changeQuickRedirect2,12837429)) {
            PatchProxy.accessDispatch(objArr,this,changeQuickRedirect2,12837429);
            return;
        }
        // Inflates with this view as the root, so the three ids looked up next must exist in that
        // layout and have the cast types.
        inflate(getContext(), LayoutRes.item_transit_line_title, this);
        this.mFlowLayout = (FlowLayout) findViewById(IdRes.transit_line_title);
        this.mTimeLine = (TextView) findViewById(IdRes.time_line);
        this.mWalkDistance = (TextView) findViewById(IdRes.walk_distance);
    }

    public void initView(Transit transit) {
        String str;
        Object[] objArr = {transit};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,this,changeQuickRedirect2,16090107)) {
            PatchProxy.accessDispatch(objArr,this,changeQuickRedirect2,16090107);
            return;
        }
        String str2 = "";
        for (int i = 0; i < transit.getTransitSegments().size(); i++) {
            TransitSegment transitSegment = transit.getTransitSegments().get(i);
            StringBuilder sb = new StringBuilder();
            // Only segments with mode 1 and a non-null, non-empty line list produce a label; other
            // segments add nothing to the flow layout.
            if (!(transitSegment.getMode() != 1 || transitSegment.getTransitRoute() == null || transitSegment.getTransitRoute().getTransitLines() == null || transitSegment.getTransitRoute().getTransitLines().size() == 0)) {
                List<TransitLine> transitLines = transitSegment.getTransitRoute().getTransitLines();
                // Caps the label at three lines: with 5 lines i2 is 3, and with 2 lines it is 2.
                int i2 = 3;
                if (transitLines.size() > 3) {
                    i2 = 3;
                } else {
                    i2 = transitLines.size();
                }
                for (int i3 = 0; i3 < i2; i3++) {
                    // Null or untitled entries are skipped. Whether a slash follows depends only
                    // on the index (every index but i2 - 1), not on whether a later title is kept.
                    if (!(transitLines.get(i3) == null || TextUtils.isEmpty(transitLines.get(i3).getTitle()))) {
                        sb.append(LineNameUtils.format(transitLines.get(i3).getTitle()));
                        if (i3 != i2 - 1) {
                            sb.append("/");
                        }
                    }
                }
                // When there are more than three lines, a fixed suffix is appended after the first
                // three. For example, 4 lines give "A/B/C" plus that suffix.
                if (transitLines.size() > 3) {
                    sb.append("\u7b49");
                }
                TextView textView = new TextView(getContext());
                textView.setMaxLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(sb.toString());
                // The arrow is decided by segment index. Segments without a label add no view, so
                // the last label actually added can still carry an arrow, which is cleared after
                // the loop.
                if (i != transit.getTransitSegments().size() - 1) {
                    Drawable drawable = getContext().getResources().getDrawable(Drawables.arrow_padding);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    textView.setCompoundDrawablePadding(20);
                }
                textView.setTextSize(16.0f);
                textView.setTextColor(getResources().getColor(Colors.color_292929));
                textView.getPaint().setFakeBoldText(true);
                this.mFlowLayout.addView(textView);
                if (transitLines.get(0) != null) {
                    transitLines.get(0).getStationCount();
                }
                // Keeps the start-station name from the first line of the first qualifying
                // segment; later segments leave it unchanged.
                if (TextUtils.isEmpty(str2) && transitLines.get(0) != null) {
                    str = transitLines.get(0).getStationStart().getName();
                } else {
                    str = str2;
                }
                str2 = str;
            }
        }
        // Clears the arrow on the last added label. With no children, getChildAt(-1) returns null
        // and the instanceof check skips it. Children are never removed here, so calling initView
        // again appends to the earlier labels.
        View childAt = this.mFlowLayout.getChildAt(this.mFlowLayout.getChildCount() - 1);
        if (childAt instanceof TextView) {
            ((TextView) childAt).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        this.mTimeLine.setText(TimeUtils.formatDuration(transit.getDuration()));
        // A distance of zero or less sets the walk text to GONE and returns early. Positive
        // distances never set visibility here.
        if (transit.getWalkDistance() <= 0) {
            this.mWalkDistance.setVisibility(8);
            return;
        }
        // Inserts the formatted distance into the walk_distance string resource.
        this.mWalkDistance.setText(getResources().getString(StringRes.walk_distance, DistanceFormatter.formatDistance(transit.getWalkDistance())));
    }
}
