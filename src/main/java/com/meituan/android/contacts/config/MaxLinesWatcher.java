package com.meituan.android.contacts.config;

import com.sankuai.model.NoProguard;

/**
 * A category's look (its theme settings); a category that gives none keeps the screens' own.
 */
@NoProguard
public class MaxLinesWatcher {
}
