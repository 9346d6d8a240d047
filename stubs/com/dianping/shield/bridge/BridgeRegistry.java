// Stand-in for the Shield framework's bridge registry: nothing is registered here.
package com.dianping.shield.bridge;

public class BridgeRegistry {
}
