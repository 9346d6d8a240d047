/*
 * ViewPager whose height follows the page now on screen. onMeasure measures that page with no
 * height limit and then measures the pager at exactly that height. findCurrentChild maps the
 * current item to an attached child. It sorts the children by left edge, then picks the index from
 * the offscreen page limit and the item's position near the start or end of the adapter.
 */
package com.meituan.phoenix.host.calendar.header;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WrapCurrentContentHeightViewPager extends ViewPager {

	public WrapCurrentContentHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect,false, "3023ea3d290818044cb4ed592931a449", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect,false, "3023ea3d290818044cb4ed592931a449");
			return;
		}
	}

	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Stays 0 when there are no children or the chosen page measures 0 tall, so the pager is
		// then measured 0 high.
		int height = 0;
		if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect,false, "b7a3796953d4c6ae5c1b111f19c67527", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect,false, "b7a3796953d4c6ae5c1b111f19c67527");
			return;
		}

		if (getChildCount() > 0) {
			View child = findCurrentChild(this);
			if (child != null) {
				// An UNSPECIFIED height lets the page report its full natural height, rather than
				// one clipped to the pager's current size.
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				int h = child.getMeasuredHeight();
				if (h > 0) {
					height = h;
				}
			}
		}

		// EXACTLY pins the pager to the measured page height before the normal ViewPager measuring
		// runs.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	/**
	 * Requires an adapter to be set, since getAdapter().getCount() is read without a check.
	 */
	private View findCurrentChild(ViewPager viewPager) {
		if (PatchProxy.isSupport(new Object[]{viewPager}, this, changeQuickRedirect,false, "e00d65887ce42303bb8d9c031fdb6c45", 4611686018427387904L)) {
			return (View) PatchProxy.accessDispatch(new Object[]{viewPager}, this, changeQuickRedirect,false, "e00d65887ce42303bb8d9c031fdb6c45");
		}

		int childCount = viewPager.getChildCount();
		int adapterCount = viewPager.getAdapter().getCount();
		int childIndex = viewPager.getCurrentItem();
		// A full window of attached pages holds limit * 2 + 1 children. With fewer than that, the
		// pager is near an edge or every page fits.
		if (childCount < viewPager.getOffscreenPageLimit() * 2 + 1) {
			// With limit 1, adapter size 5 and current item 0, there are 2 children and 0 - 1 < 0,
			// so index 0 is used. When every page is attached, the current item is its own index.
			if (childCount == adapterCount || childIndex - viewPager.getOffscreenPageLimit() < 0) {
				childIndex = viewPager.getCurrentItem();
			} else {
				// Near the end, for example current item 4 of 5 with limit 1, the children are
				// pages 3 and 4, so index 1 (the limit) is the current page.
				childIndex = viewPager.getOffscreenPageLimit();
			}
		} else {
			// With a full window, the current page sits in the middle, after limit pages. For
			// example, limit 1 with three children gives index 1.
			childIndex = viewPager.getOffscreenPageLimit();
		}

		// Children are sorted by their left edge so the index matches the page order on screen.
		List<View> viewList = new ArrayList<>();
		for (int i = 0; i < childCount; i++) {
			viewList.add(viewPager.getChildAt(i));
		}
		Collections.sort(viewList, new Comparator() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public int compare(Object view1, Object view2) {
				return compareByLeft((View) view1, (View) view2);
			}

			public int compareByLeft(View view1, View view2) {
				if (PatchProxy.isSupport(new Object[]{view1, view2}, this, changeQuickRedirect,false, "436c0e55f21ae59d444ff7a1fe8ec55a", 4611686018427387904L)) {
					return (int) PatchProxy.accessDispatch(new Object[]{view1, view2}, this, changeQuickRedirect,false, "436c0e55f21ae59d444ff7a1fe8ec55a");
				}

				if (view1.getLeft() > view2.getLeft()) {
					return 1;
				}

				if (view1.getLeft() < view2.getLeft()) {
					return -1;
				}

				return 0;
			}

		});


		// The index is taken from the sorted list, so it counts pages in left-to-right position.
		return viewList.get(childIndex);
	}

}
