// Stand-in for the ad feedback SDK's switches under its shrunk name: d, whether a lifecycle event
// sends the pending logs, is off.
package com.soldedor.ad.feedback;

public class b {
    public static boolean d;
}
