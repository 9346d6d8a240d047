// Stand-in for the Shield framework's bridge host: no bridge is hosted here.
package com.dianping.shield.bridge;

public class BridgeHost {
}
