// Stand-in for the A/B test SDK, whose backend is not rebuilt: no experiment is fetched, so no key
// has one.
package com.dianping.abtest;

import com.dianping.model.Experiment;

public class ABTestManager {
    public static Experiment getExperiment(String key) {
        return null;
    }
}
