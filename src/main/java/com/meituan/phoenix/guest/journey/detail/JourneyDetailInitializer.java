package com.meituan.phoenix.guest.journey.detail;

/**
 * Gives the journey detail screen its view model.
 */
public final class JourneyDetailInitializer {
    private JourneyDetailInitializer() {
    }

    public static void init(JourneyDetailActivity activity) {
        activity.viewModel = new JourneyDetailDataHolder(activity);
    }
}
