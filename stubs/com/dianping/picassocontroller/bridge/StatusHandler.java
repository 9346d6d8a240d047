// Stand-in for the Picasso engine's status handler: a bridge method's result for the script, as
// the bridge callback gives it.
package com.dianping.picassocontroller.bridge;

public interface StatusHandler extends BridgeCallback {
}
