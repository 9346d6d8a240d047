/*
 * Header that inflates a week-bar layout and fills its week_bar LinearLayout with one centred
 * 12-size label per entry of the week string array. The first and last labels are drawn in the
 * yellow color and all others in gray. Both constructors run the same inflate-then-init sequence,
 * so the labels are added once per instance.
 */
package com.meituan.phoenix.host.calendar.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WeekBarHeaderView extends FrameLayout {
	public static ChangeQuickRedirect changeQuickRedirect;
	public WeekBarHeaderView(Context context) {
		super(context);
		if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect,false, "47a7fb23b4fb2ac44c6df7cac02354f9", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect,false, "47a7fb23b4fb2ac44c6df7cac02354f9");
			return;
		}
		// Inflation must come before initWeekBar, because that method looks up week_bar among the
		// inflated children.
		LayoutInflater.from(context).inflate(R.layout.view_calendar_weak_bar, this, true);
		initWeekBar();
	}

	public WeekBarHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect,false, "6e67838cc3914c7325c776345d5b3815", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect,false, "6e67838cc3914c7325c776345d5b3815");
			return;
		}
		LayoutInflater.from(context).inflate(R.layout.view_calendar_weak_bar, this, true);
		initWeekBar();
	}

	/**
	 * Builds the labels in array order, so the on-screen column order follows the resource array.
	 */
	private void initWeekBar() {
		if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect,false, "98aaaf57aaaaca41c7fc4714d8053df6", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,false, "98aaaf57aaaaca41c7fc4714d8053df6");
			return;
		}
		LinearLayout weekBar = (LinearLayout) findViewById(R.id.week_bar);
		String[] weekData = getResources().getStringArray(R.array.week);
		for (int i = 0; i < weekData.length; i++) {
			String t = weekData[i];
			TextView textView = new TextView(getContext());
			// Zero width with weight 1 gives each label an equal share of the bar. With seven
			// entries, each label takes one seventh.
			textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			textView.setText(t);
			textView.setTextSize(12);
			// The edge test uses the array length, so with seven entries indexes 0 and 6 get the
			// yellow color.
			if (i == 0 || i == weekData.length - 1)
				textView.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.phx_yellow_FF9B0F));
			else
				textView.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.phx_light_gray_999999));
			textView.setGravity(Gravity.CENTER);
			weekBar.addView(textView);
		}
	}
}
