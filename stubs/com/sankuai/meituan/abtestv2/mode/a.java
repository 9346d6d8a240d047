// Stand-in for the A/B test SDK's group under its shipped name: the strategy assigned to a key.
package com.sankuai.meituan.abtestv2.mode;

public class a {
    public String a;

    @Override
    public String toString() {
        return a;
    }
}
