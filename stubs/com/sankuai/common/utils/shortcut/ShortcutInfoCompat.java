// Stand-in for the common utils library: a launcher shortcut's description.
package com.sankuai.common.utils.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;

public class ShortcutInfoCompat {
    public String id;
    public boolean dynamic;
    public int iconResId;
    public CharSequence shortLabel;
    public CharSequence longLabel;
    public CharSequence disabledMessage;
    public Intent[] intents;
    public Intent intent;
    public Intent launchIntent;
    public Icon icon;

    public ShortcutInfo toShortcutInfo(Context context) {
        ShortcutInfo.Builder b = new ShortcutInfo.Builder(context, id).setShortLabel(shortLabel);
        if (longLabel != null) {
            b.setLongLabel(longLabel);
        }
        if (disabledMessage != null) {
            b.setDisabledMessage(disabledMessage);
        }
        if (icon != null) {
            b.setIcon(icon);
        } else if (iconResId != 0) {
            b.setIcon(Icon.createWithResource(context, iconResId));
        }
        if (intents != null && intents.length > 0) {
            b.setIntents(intents);
        } else if (intent != null) {
            b.setIntent(intent);
        }
        return b.build();
    }

    public static class Builder {
        private final ShortcutInfoCompat info = new ShortcutInfoCompat();

        public Builder setId(String id) {
            info.id = id;
            return this;
        }

        public Builder setDynamic(boolean dynamic) {
            info.dynamic = dynamic;
            return this;
        }

        public Builder setIconResId(int resId) {
            info.iconResId = resId;
            return this;
        }

        public Builder setShortLabel(CharSequence label) {
            info.shortLabel = label;
            return this;
        }

        public Builder setLongLabel(CharSequence label) {
            info.longLabel = label;
            return this;
        }

        public Builder setDisabledMessage(CharSequence message) {
            info.disabledMessage = message;
            return this;
        }

        public Builder setIntents(Intent[] intents) {
            info.intents = intents;
            return this;
        }

        public Builder setIntent(Intent intent) {
            info.intent = intent;
            return this;
        }

        public Builder setLaunchIntent(Intent intent) {
            info.launchIntent = intent;
            return this;
        }

        public Builder setIcon(Icon icon) {
            info.icon = icon;
            return this;
        }

        public ShortcutInfoCompat build() {
            return info;
        }
    }
}
