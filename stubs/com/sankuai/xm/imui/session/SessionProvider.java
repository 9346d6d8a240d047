// Stand-in for the IM UI SDK's chat screen provider: makes the screen's session fragment.
package com.sankuai.xm.imui.session;

public class SessionProvider {
    public SessionFragment createSessionFragment() {
        return new SessionFragment();
    }
}
