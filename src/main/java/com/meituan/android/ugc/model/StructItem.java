package com.meituan.android.ugc.model;

import com.sankuai.meituan.model.NoProguard;

/**
 * One item of a review's structured content (a labelled part of the text); no code reads its
 * fields, so it has none of its own.
 */
@NoProguard
public class StructItem {
}
