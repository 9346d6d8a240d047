/*
 * Interface for creating Yoga layout nodes from a config and later disposing them.
 */
package com.meituan.android.recce.views;

import com.facebook.yoga.YogaConfig;
import com.facebook.yoga.YogaNode;

public interface IYogaFactory {

    YogaNode createYogaNode(YogaConfig config);

    void yogaNodeDispose(YogaNode node);

}
