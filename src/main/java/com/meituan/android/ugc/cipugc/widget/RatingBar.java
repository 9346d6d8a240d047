/*
 * Draws a row of star bitmaps and lets the user pick a score by touching or dragging across it.
 * The score is kept in rating in steps of ten, from -1 meaning unset up to 50 from touch, and
 * onDraw shows rating/10 selected stars. Touch down and move update the score and report
 * onRatingChanged when it changes; lifting or cancelling reports onRatingFinished. Layout and hit
 * testing both use the default star's width plus the divider as the step per star, and the
 * selected bitmap is drawn at those same positions.
 */
package com.meituan.android.ugc.cipugc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.ugc.UgcDrawables;
import com.meituan.android.ugc.UgcStyleables;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RatingBar extends View {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Optional; every call site checks it for null before calling.
	 */
	public OnRatingChangedListener listener;
	/**
	 * Score in steps of ten; it stays -1 until the first touch or setStar call, which leaves no
	 * star selected.
	 */
	public int rating;
	public int divider;
	public int starCount;
	public Bitmap selectedStar;
	public Bitmap defaultStar;
	public Paint paint;

	public RatingBar(Context context) {
		this(context, null);
		Object[] objArr = {context};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8404021)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8404021);
		}
	}

	public RatingBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		Object[] objArr = {context, attrs};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9619014)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9619014);
		}
	}

	@SuppressLint({"ResourceType"})
	public RatingBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		Object[] objArr = {paramContext, paramAttributeSet, new Integer(paramInt)};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13638610)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13638610);
			return;
		}
		this.rating = -1;
		this.divider = 0;
		this.starCount = 5;
		initPaint();
		// Attributes must be read before recycle below; unset ones fall back to the bundled star
		// drawables.
		TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, UgcStyleables.RatingView);
		int i1 = localTypedArray.getResourceId(UgcStyleables.RatingView_ratingview_default, UgcDrawables.ugc_addreview_star_default_mt);
		int i2 = localTypedArray.getResourceId(UgcStyleables.RatingView_ratingview_selected, UgcDrawables.ugc_addreview_star_selected_mt);
		//配置了酒店样式时，使用酒店的图片、间距和星数
		if (localTypedArray.getResourceId(UgcStyleables.RatingView_hotel_ratingview_default, -1) > 0) {
			// The hotel set is used only when its default-star attribute resolves to an id above
			// 0; the divider is taken in pixels from getDimension and truncated to int, and
			// starCount falls back to 5.
			i1 = localTypedArray.getResourceId(UgcStyleables.RatingView_hotel_ratingview_default, UgcDrawables.ugc_hotel_score_default);
			i2 = localTypedArray.getResourceId(UgcStyleables.RatingView_hotel_ratingview_selected, UgcDrawables.ugc_hotel_score_selected);
			divider = (int) localTypedArray.getDimension(UgcStyleables.RatingView_hotel_ratingview_divider, 0);
			starCount = localTypedArray.getInt(UgcStyleables.RatingView_hotel_ratingview_starCount, 5);
		}
		localTypedArray.recycle();
		// Both bitmaps are decoded once here; onMeasure, onDraw and onTouchEvent take their sizes
		// from defaultStar.
		this.defaultStar = BitmapFactory.decodeResource(getResources(), i1);
		this.selectedStar = BitmapFactory.decodeResource(getResources(), i2);
	}

	public final void initPaint() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10922574)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10922574);
			return;
		}
		// Creates the Paint only once; onDraw resets it on each frame instead of allocating a new
		// one.
		if (this.paint == null) {
			this.paint = new Paint();
		}
	}

	@Override
	public void onDraw(Canvas paramCanvas) {
		Object[] objArr = {paramCanvas};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9314544)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9314544);
			return;
		}
		super.onDraw(paramCanvas);
		// Integer division: a rating of 30 gives 3 selected stars, and -1 gives 0.
		int currentStars = this.rating / 10;
		this.paint.reset();
		int i1 = getPaddingLeft();
		int i2 = getPaddingTop();
		paramCanvas.translate(i1, i2);
		int starIndex = 0;
		while (starIndex < this.starCount) {
			// Star i sits at i times (star width + divider); with a 40 px star and a divider of
			// 10, star 2 starts at x = 100.
			float f2 = this.divider * starIndex + this.defaultStar.getWidth() * starIndex;
			Bitmap sourceBitmap = starIndex < currentStars ? this.selectedStar : this.defaultStar;
			paramCanvas.drawBitmap(sourceBitmap, f2, 0.0F, this.paint);
			starIndex++;
		}
	}

	@Override
	public void onMeasure(int paramInt1, int paramInt2) {
		Object[] objArr = {new Integer(paramInt1), new Integer(paramInt2)};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1760405)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1760405);
			return;
		}
		super.onMeasure(paramInt1, paramInt2);
		// Replaces the size computed by super with the exact row size and ignores the measure
		// specs: 5 stars of 40 px with a divider of 10 give 5*40 + 4*10 = 240 wide, and the height
		// is one star.
		setMeasuredDimension(this.defaultStar.getWidth() * this.starCount + this.divider * (this.starCount - 1), this.defaultStar.getHeight());
	}

	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		Object[] objArr = {paramMotionEvent};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10252845)) {
			return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10252845)).booleanValue();
		}
		// A disabled bar still returns true below, so it consumes the gesture without changing the
		// score.
		if (isEnabled()) {
			switch (paramMotionEvent.getAction()) {
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					if (this.listener != null) {
						// Reports the current score on release even when the gesture did not
						// change it.
						this.listener.onRatingFinished(this.rating);
					}
					invalidate();
					break;
				}
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE: {
					// Maps x to the star under the finger, rounding up. With padding 0, a 40 px
					// star and a divider of 10, x = 95 gives ceil(1.9) = 2, so the rating is 20.
					// An x at or left of the padding gives 0, and anything past five steps is
					// capped at 50.
					int r = Math.min(50, Math.max((int) ((float) Math.ceil((paramMotionEvent.getX() - getPaddingLeft()) / (this.defaultStar.getWidth() + this.divider)) * 10.0F), 0));
					// Only a changed value is stored and reported, so dragging within one star
					// does not repeat onRatingChanged.
					if (this.rating != r) {
						this.rating = r;
						if (this.listener != null) {
							this.listener.onRatingChanged(r);
						}
					}
					invalidate();
					break;
				}
			}
		}
		return true;
	}

	public void setOnRatingChangedListener(OnRatingChangedListener paramOnRatingChangedListener) {
		this.listener = paramOnRatingChangedListener;
	}

	public void setStar(int paramInt) {
		Object[] objArr = {new Integer(paramInt)};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15682559)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15682559);
			return;
		}
		// Truncates to a multiple of ten (47 becomes 40) without clamping, and notifies and
		// redraws only when the value changes.
		int newRating = (paramInt / 10) * 10;
		if (this.rating != newRating) {
			this.rating = newRating;
			if (this.listener != null) {
				this.listener.onRatingChanged(newRating);
			}
			invalidate();
		}
	}

	public interface OnRatingChangedListener {
		/**
		 * Called on each ACTION_UP or ACTION_CANCEL with the score held at that moment.
		 */
		void onRatingFinished(int rating);

		void onRatingChanged(int rating);
	}
}
