// Stand-in for the model library's A/B test record: a test's key and the strategy it runs under.
package com.sankuai.meituan.model.datarequest.abtest;

public class ABTest {
    private String strategy;

    public String getStrategy() {
        return strategy;
    }
}
