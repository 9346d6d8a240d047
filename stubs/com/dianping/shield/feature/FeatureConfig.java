// Stand-in for the Shield framework's host feature config, as a type (a theme keeps one).
package com.dianping.shield.feature;

public interface FeatureConfig {
}
