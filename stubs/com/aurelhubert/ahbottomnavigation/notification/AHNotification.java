// Stand-in for the AHBottomNavigation library's tab badge, as the app's fork names its builder
// members (b: background colour, d: text colour).
package com.aurelhubert.ahbottomnavigation.notification;

public class AHNotification {
    public String text;
    public int textColor;
    public int backgroundColor;

    public boolean isEmpty() {
        return text == null || text.isEmpty();
    }

    public static class Builder {
        private final AHNotification notification = new AHNotification();

        public Builder setText(String text) {
            notification.text = text;
            return this;
        }

        /** Background colour. */
        public Builder b(int color) {
            notification.backgroundColor = color;
            return this;
        }

        /** Text colour. */
        public Builder d(int color) {
            notification.textColor = color;
            return this;
        }

        public AHNotification build() {
            return notification;
        }
    }
}
