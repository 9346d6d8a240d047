// Stand-in for the privacy SDK's switch lookup: with no SDK configuration, the privacy checks are on.
package com.meituan.android.privacy.aop;

public final class PrivacyAspectHelper {
    private static final State STATE = new State(true);

    private PrivacyAspectHelper() {
    }

    public static State getState(Object owner) {
        return STATE;
    }

    public static final class State {
        public final boolean enabled;

        public State(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
