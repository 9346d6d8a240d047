// Stand-in for the Picasso engine's notification center: what a view's listener hears from its script
// (an id, a key, a name and its data). The engine is not rebuilt, so no script sends any.
package com.dianping.picasso;

public class PicassoNotificationCenter {
    public interface NotificationListener {
        void notificationName(int id, String key, String name, String data);
    }
}
