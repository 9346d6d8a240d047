// Stand-in for the android-target-tooltip library (not served): a text bubble laid over the activity's window at an anchor point.
package it.sephiroth.android.library.tooltip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * This stub ignores the arrow, overlay, floating animation, consume flags, gravity (it puts the
 * bubble's top-left corner at the anchor point) and show duration, and closes only on a click
 * inside the bubble, whereas the library draws those, places the bubble by gravity, hides it after
 * the duration and can close on an outside touch.
 */
public final class Tooltip {
    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    public interface TooltipView {
        void show();

        void hide();

        boolean isShown();
    }

    /** Closes on a touch inside and/or outside the bubble. */
    public static class ClosePolicy {
        boolean inside;
        boolean outside;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            inside = close;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            outside = close;
            return this;
        }
    }

    public static class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder();
    }

    public static class Builder {
        final int id;
        Point point;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy = new ClosePolicy();
        long showDuration;
        CharSequence text;
        int maxWidth;
        long showDelay;
        int styleId;

        public Builder(int id) {
            this.id = id;
        }

        public Builder anchor(Point point, Gravity gravity) {
            this.point = point;
            this.gravity = gravity;
            return this;
        }

        /** Anchored under the view, where it lies in its window. */
        public Builder anchor(View view, Gravity gravity) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            return anchor(new Point(at[0], at[1] + view.getHeight()), gravity);
        }

        public Builder closePolicy(ClosePolicy policy, long showDuration) {
            this.closePolicy = policy;
            this.showDuration = showDuration;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder showDelay(long delay) {
            this.showDelay = delay;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static TooltipView make(Context context, final Builder builder) {
        final Activity activity = (Activity) context;
        final TextView bubble = new TextView(activity, null, 0, builder.styleId);
        bubble.setId(builder.id);
        bubble.setText(builder.text instanceof String ? Html.fromHtml((String) builder.text) : builder.text);
        if (builder.maxWidth > 0) {
            bubble.setMaxWidth(builder.maxWidth);
        }
        return new TooltipView() {
            @Override
            public void show() {
                bubble.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (builder.point != null) {
                            params.leftMargin = builder.point.x;
                            params.topMargin = builder.point.y;
                        }
                        if (bubble.getParent() == null) {
                            root.addView(bubble, params);
                        }
                    }
                }, builder.showDelay);
                if (builder.closePolicy.inside) {
                    bubble.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hide();
                        }
                    });
                }
            }

            @Override
            public void hide() {
                if (bubble.getParent() != null) {
                    ((ViewGroup) bubble.getParent()).removeView(bubble);
                }
            }

            @Override
            public boolean isShown() {
                return bubble.getParent() != null;
            }
        };
    }
}
