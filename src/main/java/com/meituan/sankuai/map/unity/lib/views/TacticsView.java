/*
 * Shows one route option with its duration, distance and traffic-light count, in either a titled
 * multi-line form or a single-line distance form. The constructor inflates the layout, applies the
 * theme background and caches the text views. initView then fills those views and sets every
 * toggled view's visibility on each call, so the same view can be refilled for another route.
 * setSelected passes selection to the title so its selected state follows the row's.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.theme.ThemeManager;
import com.meituan.sankuai.map.unity.lib.utils.DistanceFormatter;
import com.meituan.sankuai.map.unity.lib.utils.DurationFormatter;

/**
 * 路线策略组件，展示耗时、距离及红绿灯数
 */
@Keep
public class TacticsView extends ConstraintLayout {

    public TextView tacticsName;
    public TextView tacticsDistance;
    public TextView tacticsTraffic;
    public TextView mHourTime;
    public TextView mMinuteTime;

    public TextView singleDistance;
    public TextView singleDistanceUnity;

    public TacticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), LayoutRes2.widget_tactics, this);
        setBackgroundResource(ThemeManager.getInstance().getTheme(context).getBackgroundRes());
        tacticsName = (TextView) findViewById(IdRes.item_title);
        tacticsDistance = (TextView) findViewById(IdRes.item_distance);
        tacticsTraffic = (TextView) findViewById(IdRes.item_traffic_light);
        mMinuteTime = (TextView) findViewById(IdRes.time_minute);
        mHourTime = (TextView) findViewById(IdRes.time_hour);

        singleDistance = (TextView) findViewById(IdRes.distance_single_line);
        singleDistanceUnity = (TextView) findViewById(IdRes.distance_unity_single_line);

    }


    public void initView(double duration, double distance, int trafficLight, int tacticType, boolean single_line) {
        int[] times = DurationFormatter.splitDuration(duration);
        // Entry 0 of the split duration feeds the minute field, which is hidden when that entry is
        // zero or the array is empty; entry 1 exists only when the array has two entries and feeds
        // the hour field.
        if (times.length > 0 && times[0] != 0) {
            findViewById(IdRes.time_minute_unit).setVisibility(VISIBLE);
            mMinuteTime.setVisibility(VISIBLE);
            mMinuteTime.setText(String.valueOf(times[0]));
        } else {
            findViewById(IdRes.time_minute_unit).setVisibility(GONE);
            mMinuteTime.setVisibility(GONE);
        }
        if (times.length == 2) {
            findViewById(IdRes.time_hour_unity).setVisibility(VISIBLE);
            mHourTime.setVisibility(VISIBLE);

            mHourTime.setText(String.valueOf(times[1]));
        } else {
            findViewById(IdRes.time_hour_unity).setVisibility(GONE);
            mHourTime.setVisibility(GONE);
        }

        // Zero or negative counts hide the traffic-light field rather than showing 0.
        if (trafficLight > 0) {
            tacticsTraffic.setVisibility(VISIBLE);
            tacticsTraffic.setText(String.valueOf(trafficLight));
        } else {
            tacticsTraffic.setVisibility(GONE);
        }

        if (single_line) {
            // 单行
            tacticsName.setVisibility(GONE);
            tacticsDistance.setVisibility(GONE);
            // The 1000 threshold picks the unit: 1500 becomes 1500 / 1000 = 1.5 through
            // KILOMETER_FORMAT with 公里, while 800 goes through METER_FORMAT unchanged with 米.
            singleDistanceUnity.setText(distance >= 1000 ? "公里" : "米");
            singleDistance.setText(distance >= 1000 ? DistanceFormatter.KILOMETER_FORMAT.format(distance / 1000) + "" : DistanceFormatter.METER_FORMAT.format(distance) + "");
            singleDistance.setVisibility(VISIBLE);
            singleDistanceUnity.setVisibility(VISIBLE);

        } else {
            // 多行
            singleDistanceUnity.setVisibility(GONE);
            singleDistance.setVisibility(GONE);

            tacticsName.setVisibility(VISIBLE);
            // A tacticType other than 0, 1 or 2 leaves the title text from the previous call.
            if (tacticType == 0) {
                tacticsName.setText(StringRes2.tactics_recommend);
            } else if (tacticType == 1) {
                tacticsName.setText(StringRes2.tactics_two);
            } else if (tacticType == 2) {
                tacticsName.setText(StringRes2.tactics_three);
            }
            // In this form the unit choice is left to DistanceFormatter.formatDistance, unlike the
            // single-line branch.
            tacticsDistance.setText(DistanceFormatter.formatDistance(distance));
        }
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        tacticsName.setSelected(selected);
    }
}
