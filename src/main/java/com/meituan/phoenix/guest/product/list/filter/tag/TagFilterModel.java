package com.meituan.phoenix.guest.product.list.filter.tag;

import com.meituan.phoenix.guest.product.list.filter.tag.bean.TagExpandItem;
import com.meituan.phoenix.guest.product.list.filter.tag.bean.TagSelectResult;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * An expandable tag of the list (facilities, new listings): its groups of tags, the tag ids picked
 * and what confirming them does.
 */
public class TagFilterModel {
    public final TagExpandItem item;
    public final ArrayList<Long> picked = new ArrayList<>();
    public Action1<TagSelectResult> onConfirm;

    public TagFilterModel(TagExpandItem item) {
        this.item = item;
    }
}
