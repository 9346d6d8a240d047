// Stand-in for the favorites SDK's host configuration: the host app says whether a user is
// signed in and opens its sign-in screen.
package com.sankuai.android.favorite.rx.config;

import android.app.Activity;
import android.content.Context;

public abstract class FavoriteConfig {
    public abstract boolean isLogin(Context context);

    public abstract void login(Activity activity, int requestCode);
}
