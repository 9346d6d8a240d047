/*
 * Shows a row of five Lottie star animations that works as a clickable rating bar. The
 * two-argument constructor calls init, which inflates the star layout, reads rating and starSize
 * from XML attributes, tags each star with its 1-based position and routes its clicks to
 * onStarTagClick. A click, when allowClick is set, goes to setRating, which tells the listener,
 * stores the rating and has updateStarProgress fill the stars before it, animate the clicked one
 * and empty those after it. Each method first offers its arguments to PatchProxy and returns early
 * when that call is taken over.
 */
package com.meituan.android.qcsc.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.android.qcsc.business.BusinessStyleables;
import com.meituan.android.qcsc.business.DimenRes;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class CustomRatingBarAnimation extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * IDs of the five star views in the inflated layout; index i becomes the star tagged i + 1, so
     * the order here is the rating order.
     */
    public int starIds[];
    public int starSize;
    /**
     * Filled by init in starIds order; the one-argument constructor never calls init, so this list
     * stays empty there and setRating then changes no star.
     */
    public ArrayList<LottieAnimationView> starViews;
    public OnRatingChangeListener ratingChangeListener;
    /**
     * Last value passed to setRating; both -1 and 0 leave every star empty.
     */
    public int rating;
    /**
     * Read by onStarTagClick on each click; setAllowClick also changes whether the stars are
     * clickable.
     */
    public boolean allowClick;

    private static final String QCSC_EVALUATING_CARD_ANIM = "qcsc_evaluating_card_star.json" ;


    public CustomRatingBarAnimation(Context context) {
        super(context);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2424762)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2424762);
            return;
        }
        allowClick = true;
        starViews = new ArrayList<>();
        starIds = new int[]{
                IdRes.lottie1,
                IdRes.lottie2,
                IdRes.lottie3,
                IdRes.lottie4,
                IdRes.lottie5
        };
    }

    public CustomRatingBarAnimation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2387559)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2387559);
            return;
        }
        allowClick = true;
        starViews = new ArrayList<>();
        starIds = new int[]{
                IdRes.lottie1,
                IdRes.lottie2,
                IdRes.lottie3,
                IdRes.lottie4,
                IdRes.lottie5
        };

        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16142878)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16142878);
            return;
        }
        LayoutInflater.from(getContext()).inflate(LayoutRes.qcsc_fragment_evaluating_card_custom_star, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, BusinessStyleables.QcscCustomRatingBar);
        if (typedArray != null) {
            // With no rating attribute, one star starts filled.
            rating = typedArray.getInteger(BusinessStyleables.QcscCustomRatingBar_rating, 1);
            // getDimension returns pixels and the cast drops any fraction; the fallback size comes
            // from the dimension resource.
            starSize = (int) typedArray.getDimension(BusinessStyleables.QcscCustomRatingBar_starSize, getResources().getDimension(DimenRes.qcsc_fragment_evaluating_card_star_size));
            typedArray.recycle();
        }
        for (int i = 0; i < starIds.length; i++) {
            final LottieAnimationView starView = (LottieAnimationView) findViewById(starIds[i]);
            starView.setAnimation(QCSC_EVALUATING_CARD_ANIM);
            final int tag = i + 1;
            // The boxed Integer tag is what onStarTagClick casts back to the new rating.
            starView.setTag(tag);
            starView.setOnClickListener(v -> onStarTagClick(this, v));
            // The cast expects each star's parent to give it LinearLayout parameters; width and
            // height both become starSize, so every star is square.
            LinearLayout.LayoutParams params = (LayoutParams) starView.getLayoutParams();
            params.height = starSize;
            params.width = starSize;
            starView.setLayoutParams(params);
            starViews.add(starView);
        }
        // Runs inside the constructor, before any listener can be registered, so only the stars
        // change; animate true makes the initially rated star play its animation.
        setRating(rating, true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        ratingChangeListener = listener;
    }

    public static void onStarTagClick(CustomRatingBarAnimation view, View view2) {
        Object[] args = {view, view2};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9103310)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9103310);
            return;
        }
        // The tag holds the 1-based position set in init, so clicking the third star sets rating 3
        // and plays that star's animation.
        if (view.allowClick) {
            view.setRating((int) view2.getTag(), true);
        }
    }

    public final void updateStarProgress(LottieAnimationView starView, final int position, final int rating, boolean animate) {
        Object[] args = {starView, new Integer(position), new Integer(rating), new Byte(animate ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12100618)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12100618);
            return;
        }
        // Converts the 0-based list index into the 1-based star number that is compared with
        // rating.
        final int currentPosition = position + 1;
        // A running animation is cancelled first so it cannot keep advancing and overwrite the
        // progress set below.
        if (starView.isAnimating()) {
            starView.cancelAnimation();
        }
        // With rating 3 and animate true, stars 1 and 2 jump to full, star 3 plays from the start
        // and stars 4 and 5 go empty; rating -1 or 0 empties all five.
        if (rating == -1) {
            starView.setProgress(0f);
        } else if (currentPosition < rating) {
            starView.setProgress(1f);
        } else if (currentPosition == rating) {
            if (animate) //only animate the clicked one
                starView.playAnimation();
            else
                starView.setProgress(1f);
        } else {
            starView.setProgress(0f);
        }
    }

    public void setRating(int rating, boolean animate) {
        Object[] args = {new Integer(rating), new Byte(animate ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9880371)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9880371);
            return;
        }
        // The listener hears every call, repeated values included, before the field and the stars
        // change.
        if (ratingChangeListener != null)
            ratingChangeListener.onRatingChanged(rating);
        this.rating = rating;
        for (int i = 0; i < starViews.size(); i++) {
            updateStarProgress(starViews.get(i), i, rating, animate);
        }
    }

    public void setAllowClick(boolean allow) {
        Object[] args = {new Byte(allow ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1451666)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1451666);
            return;
        }
        allowClick = allow;
        // Stars are looked up again by ID rather than through starViews, so without the
        // inflated layout no star is found and none is changed.
        for (int i = 0; i < starIds.length; i++) {
            LottieAnimationView starRating = (LottieAnimationView) findViewById(starIds[i]);
            if (starRating == null) continue;
            starRating.setClickable(allowClick);
            starRating.setFocusableInTouchMode(allowClick);
        }
    }

    public interface OnRatingChangeListener{
        void onRatingChanged(int rating);
    }
}
