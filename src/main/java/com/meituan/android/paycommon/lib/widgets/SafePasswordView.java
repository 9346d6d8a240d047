/*
 * Shows entry of a six-digit code as a row of six dot images and can shake that row. Digits arrive
 * through addDigit and leave through deleteLast or clearInput. Each change updates the inputs
 * list, then refreshDots redraws the dots and reports the concatenated string, plus whether six
 * digits are present, to the InputListener. playShakeAnimation runs seven ValueAnimators in
 * sequence; update listeners attached in onLayout call shakeDots, which moves all dots sideways by
 * an offset computed from the static tables and ends back at zero. When the whole sequence ends
 * the AnimationFinishListener is told, and onMeasure fixes the view's height to a share of its
 * width.
 */
package com.meituan.android.paycommon.lib.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.android.paybase.utils.DimensionUtils;
import com.meituan.android.paycommon.lib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;

public class SafePasswordView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Per-step swing of the shake in 56ths of a dot width: step i moves the dots by
     * shakeAmplitudes[i]/56 of a dot width over its animation.
     */
    private static float[] shakeAmplitudes;
    /**
     * Starting offset of each step as a fraction of the dot width; each equals where the previous
     * step ended, e.g. step 1 starts at -0.25 because step 0 ends at -14/56 = -0.25.
     */
    private static float[] shakeFactors;
    private InputListener listener;
    /**
     * One string per entered digit, oldest first; addDigit keeps it at six entries or fewer.
     */
    private LinkedList<String> inputs;
    /**
     * Dot images for positions 0 to 5; dot i is filled when at least i+1 digits are entered.
     */
    private ImageView[] dotViews;
    /**
     * Seven shake steps, each animating from 0 to 1; the index selects the entry in both static
     * tables.
     */
    private ValueAnimator[] shakeAnimators;
    /**
     * Null until the first playShakeAnimation call that starts a shake; each such call replaces it
     * with a new set.
     */
    private AnimatorSet shakeAnimatorSet;
    private AnimationFinishListener animationFinishListener;

    /**
     * Each constructor hands the call to PatchProxy when isSupport accepts it; otherwise it builds
     * the children through initViews.
     */
    public SafePasswordView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "9f4350df4de7d915aac1a31518ec1787", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "9f4350df4de7d915aac1a31518ec1787", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        initViews();
    }

    public SafePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "1ed24a16b121ce996f210e56b8057936", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "1ed24a16b121ce996f210e56b8057936", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        initViews();
    }

    public SafePasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "7d6af6d683582b9da1be20c23082d240", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "7d6af6d683582b9da1be20c23082d240", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        initViews();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "deca04a517686306e084f1c119030398", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "deca04a517686306e084f1c119030398", new Class[0], Void.TYPE);
            return;
        }
        // -1 is MATCH_PARENT for the width; the 40dp height is only a starting value, since
        // onMeasure rewrites every child's height.
        addView(((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.paycommon__safe_password, null, false), new LinearLayout.LayoutParams(-1, DimensionUtils.dip2px(getContext(), 40.0f)));
        this.inputs = new LinkedList<>();
        // Ids password0 to password5 must exist in the inflated layout; their array order is the
        // order in which dots fill.
        this.dotViews = new ImageView[6];
        this.dotViews[0] = (ImageView) findViewById(R.id.password0);
        this.dotViews[1] = (ImageView) findViewById(R.id.password1);
        this.dotViews[2] = (ImageView) findViewById(R.id.password2);
        this.dotViews[3] = (ImageView) findViewById(R.id.password3);
        this.dotViews[4] = (ImageView) findViewById(R.id.password4);
        this.dotViews[5] = (ImageView) findViewById(R.id.password5);
        this.shakeAnimators = new ValueAnimator[7];
        // Durations are 100, 100, 60, 60, 40, 40 and 20 ms, so later steps are shorter and the
        // sequence takes 420 ms in total when played one after another.
        for (int i = 0; i < 7; i++) {
            this.shakeAnimators[i] = ValueAnimator.ofFloat(0.0f, 1.0f);
            switch (i) {
                case 0:
                case 1:
                    this.shakeAnimators[i].setDuration(100L);
                    break;
                case 2:
                case 3:
                    this.shakeAnimators[i].setDuration(60L);
                    break;
                case 4:
                case 5:
                    this.shakeAnimators[i].setDuration(40L);
                    break;
                case 6:
                    this.shakeAnimators[i].setDuration(20L);
                    break;
            }
        }
    }

    /**
     * Redraws the dots from inputs and, if a listener is set, reports the new value.
     */
    private void refreshDots() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "185daf5e7f0a48903ee010a83ebc986f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "185daf5e7f0a48903ee010a83ebc986f", new Class[0], Void.TYPE);
            return;
        }
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d9a0f3777620317b6d3f8df9d9a3ce15", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d9a0f3777620317b6d3f8df9d9a3ce15", new Class[0], Void.TYPE);
        } else {
            // With three entries, dots 0 to 2 get the dot drawable and dots 3 to 5 get resource 0,
            // which clears their image.
            for (int i = 0; i < 6; i++) {
                if (i < this.inputs.size()) {
                    this.dotViews[i].setImageResource(R.drawable.paycommon__ic_password_dot);
                } else {
                    this.dotViews[i].setImageResource(0);
                }
            }
        }
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "974d526d31866ef115dc2892455c6987", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "974d526d31866ef115dc2892455c6987", new Class[0], Void.TYPE);
            return;
        }
        if (this.listener != null) {
            String str = "";
            // Concatenates the entries in order, so inputs 1, 2, 3 give "123" with the flag false;
            // the flag becomes true once six are present.
            for (int i2 = 0; i2 < this.inputs.size(); i2++) {
                str = str + this.inputs.get(i2);
            }
            this.listener.onInputChanged(str, this.inputs.size() >= 6);
        }
    }

    /**
     * Removes the most recent digit; it returns false and notifies nobody when there is nothing to
     * delete.
     */
    public final boolean deleteLast() {
        boolean z = false;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0950cb1a103a90bd044800958378caff", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0950cb1a103a90bd044800958378caff", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.inputs.size() > 0) {
            this.inputs.removeLast();
            refreshDots();
            z = true;
        }
        return z;
    }

    /**
     * Appends value as the next position; once six are stored, further calls return false and
     * change nothing. The value is stored as given, and refreshDots concatenates it unchanged.
     */
    public final boolean addDigit(String value) {
        boolean z = false;
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "6da259f6e7fac41989bd1a92d2c462df", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "6da259f6e7fac41989bd1a92d2c462df", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        if (this.inputs.size() < 6) {
            this.inputs.addLast(value);
            refreshDots();
            z = true;
        }
        return z;
    }

    /**
     * Empties the input and redraws; the listener gets an empty string and false even when the
     * input was already empty.
     */
    public final void clearInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "20c69c0709e50f2b43ffad025c2c09fd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20c69c0709e50f2b43ffad025c2c09fd", new Class[0], Void.TYPE);
            return;
        }
        this.inputs.clear();
        refreshDots();
    }

    /**
     * Plays the shake only when exactly six digits are present; with fewer the call does nothing
     * and the finish listener is not called.
     */
    public final void playShakeAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0044e8736f9b293af1dbf3603f1ea4bb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0044e8736f9b293af1dbf3603f1ea4bb", new Class[0], Void.TYPE);
        } else {
            if (this.inputs.size() != 6) {
                return;
            }
            // A new set is built on each call and runs the seven steps one after another.
            this.shakeAnimatorSet = new AnimatorSet();
            this.shakeAnimatorSet.playSequentially(this.shakeAnimators);
            this.shakeAnimatorSet.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, patchRedirect, false, "9ecc9df0b65864bbad6fd675d7b3d8b9", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, patchRedirect, false, "9ecc9df0b65864bbad6fd675d7b3d8b9", new Class[]{Animator.class}, Void.TYPE);
                        return;
                    }
                    // Only the end of the whole sequence is reported; start, repeat and cancel are
                    // ignored.
                    if (SafePasswordView.this.animationFinishListener != null) {
                        SafePasswordView.this.animationFinishListener.onAnimationFinish();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            this.shakeAnimatorSet.start();
        }
    }

    /**
     * True only while the set from the most recent shake is running; false before the first shake.
     */
    public final boolean isAnimating() {
        boolean z = false;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3bc10fb3d7320de4a829973006754ce4", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3bc10fb3d7320de4a829973006754ce4", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.shakeAnimatorSet != null && this.shakeAnimatorSet.isRunning()) {
            z = true;
        }
        return z;
    }

    public InputListener getListener() {
        return this.listener;
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    /**
     * Called when a shake sequence ends; may be null.
     */
    public void setOnAnimationFinish(AnimationFinishListener listener) {
        this.animationFinishListener = listener;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int w, int h) {
        Object[] objArr = {new Byte(changed ? (byte) 1 : 0), new Integer(left), new Integer(top), new Integer(w), new Integer(h)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4abf30f9a8264b36b3cc2b65b97c98de", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : 0), new Integer(left), new Integer(top), new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, "4abf30f9a8264b36b3cc2b65b97c98de", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onLayout(changed, left, top, w, h);
        // Attaches shakeDots to each step animator with its step index, so the step number picks
        // both the swing and the starting offset.
        for (int i = 0; i < 7; i++) {
            final int index = i;
            this.shakeAnimators[i].addUpdateListener(animator -> shakeDots(this, index, animator));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f337893e7128988e5cad0e1ea88846b3", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "f337893e7128988e5cad0e1ea88846b3", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Height is 15% of the available width
        int height = (int) ((((MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()) - getPaddingRight()) * 0.15d) + 0.5d);
        // Adding 0.5 before the cast rounds to the nearest pixel: a 370 px width with no padding
        // gives 55.5 + 0.5 = 56 px. 1073741824 is MeasureSpec.EXACTLY, so the frame gets exactly
        // this height, and each child's height is set to match before super measures them.
        int heightSpec = MeasureSpec.makeMeasureSpec(height, 1073741824);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).getLayoutParams().height = height;
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    /**
     * Static, so the update-listener lambda can call it; instance supplies the dots, idx the step,
     * and the animator's current value the progress within that step.
     */
    public static void shakeDots(SafePasswordView instance, int idx, ValueAnimator animator) {
        if (PatchProxy.isSupport(new Object[]{new Integer(idx), animator}, instance, patchRedirect, false, "30d343925178033846a2bf17e3545416", 4611686018427387904L, new Class[]{Integer.TYPE, ValueAnimator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(idx), animator}, instance, patchRedirect, false, "30d343925178033846a2bf17e3545416", new Class[]{Integer.TYPE, ValueAnimator.class}, Void.TYPE);
            return;
        }
        float measureWidth = ((Float) animator.getAnimatedValue()).floatValue();
        // Dot width is read at animation time; before layout it is 0 and the dots do not move.
        float dotWidth = (float) instance.dotViews[0].getWidth();
        // Offset of this shake step: its starting offset plus the animated part, scaled by the dot width
        float translationX = idx == 0 ? ((dotWidth * measureWidth) * shakeAmplitudes[idx]) / 56.0f : ((((dotWidth * measureWidth) * shakeAmplitudes[idx]) / 56.0f) + (shakeFactors[idx] * dotWidth));
        // All six dots get the same offset, so the row moves as one. Traced with a 56 px dot: step
        // 0 goes from 0 to -14 and step 1 from -14 to 14. Step 2 goes from 14 to -5, steps 3 to 5
        // end at 5, -3 and 3, and step 6 ends at 0, leaving the dots at rest.
        for (int i = 0; i < 6; i++) {
            instance.dotViews[i].setTranslationX(translationX);
        }
    }

    /**
     * Notified once when a shake sequence finishes.
     */
    public interface AnimationFinishListener {
        void onAnimationFinish();
    }

    /**
     * Receives, after every change, the whole entered string and whether six digits are present.
     */
    public interface InputListener {
        void onInputChanged(String str, boolean z);
    }

    static {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d16a5b4a565d2c26636a0226049a4029", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d16a5b4a565d2c26636a0226049a4029", new Class[0], Void.TYPE);
        } else {
            // The tables are filled here unless PatchProxy takes the static initializer; entry i
            // of each drives step i of the shake.
            shakeAmplitudes = new float[]{-14.0f, 28.0f, -19.0f, 10.0f, -8.0f, 6.0f, -3.0f};
            shakeFactors = new float[]{0.0f, -0.25f, 0.25f, -0.08928572f, 0.08928572f, -0.05357143f, 0.05357143f};
        }
    }
}
