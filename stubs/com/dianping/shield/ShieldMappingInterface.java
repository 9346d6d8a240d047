// Stand-in for the Shield page framework's module mapping marker: a mapping class registers its
// agents when the service loader makes it.
package com.dianping.shield;

public interface ShieldMappingInterface {
}
