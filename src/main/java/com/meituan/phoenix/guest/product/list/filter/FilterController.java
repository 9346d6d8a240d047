package com.meituan.phoenix.guest.product.list.filter;

import android.support.design.widget.AppBarLayout;

/**
 * A filter of the list whose panel opens under the filter bar once the app bar is expanded (the
 * screen tells it when the bar reaches that state).
 */
public interface FilterController {
    void onAppBarStateChanged(AppBarStateChangeListener.State state);

    /** Turns the app bar's offsets into its states: expanded at 0, collapsed at its full range. */
    abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        private State current = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            State state = offset == 0 ? State.EXPANDED : Math.abs(offset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED : State.IDLE;
            if (state != current || state == State.EXPANDED) {
                current = state;
                onStateChanged(appBarLayout, offset, state);
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, int offset, State state);
    }
}
