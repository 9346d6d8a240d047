// Stand-in for the ad feedback SDK's log sender under its shrunk name: a() is the one sender, e()
// sends the pending logs (none are kept here: ad reporting is not rebuilt).
package com.soldedor.ad.feedback;

public class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    public void e() {
    }
}
