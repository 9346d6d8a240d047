// Stand-in for the A/B test SDK's group: the strategy assigned to a key.
package com.sankuai.meituan.abtestv2.mode;

public class ABTestGroup {
    public String strategy;

    @Override
    public String toString() {
        return strategy;
    }
}
