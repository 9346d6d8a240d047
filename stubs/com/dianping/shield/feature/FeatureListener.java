// Stand-in for the Shield framework's feature listener, as a type (a theme keeps one).
package com.dianping.shield.feature;

public interface FeatureListener {
}
