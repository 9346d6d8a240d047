package com.meituan.android.pt.mtpush.pushcontentprovider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's id that the push content provider shares with the push process, kept in
 * the app's preferences (0 for none).
 */
public class UserIdStore {
    private static volatile UserIdStore instance;
    private final Context context;
    private final SharedPreferences preferences;

    private UserIdStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("push_user_id", Context.MODE_PRIVATE);
    }

    /** One store for the application. */
    public static UserIdStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UserIdStore(app);
        }
        return instance;
    }

    public long getUserId() {
        return preferences.getLong("userId", 0);
    }

    public void setUserId(long userId) {
        preferences.edit().putLong("userId", userId).apply();
    }
}
