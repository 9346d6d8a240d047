// Stand-in for the favorites SDK: holds the configuration that the host app sets.
package com.sankuai.android.favorite.rx.config;

public class FavoriteConfigHolder {
    public static FavoriteConfig instance;
}
