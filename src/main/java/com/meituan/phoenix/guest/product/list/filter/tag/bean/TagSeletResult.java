/*
 * Carries a tag-filter selection as a list of items, each pairing a title with the ids of the tags
 * chosen under it. Both classes are Serializable, so any list stored in them must itself be
 * serializable for the whole result to serialize. Each constructor first asks PatchProxy whether a
 * patch takes the call and, if so, leaves its body unrun; the getters and setters skip that check.
 */
package com.meituan.phoenix.guest.product.list.filter.tag.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NoProguard
public class TagSeletResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null after the no-argument constructor until it is set; the getter hands back this same
     * list, so changes made through it show up in the result.
     */
    private List<TagSeletResultItem> tagSeletResultItems;

    @NoProguard
    public static class TagSeletResultItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;
        private List<Long> tagIds;

        /**
         * Starts tagIds as an empty list so a fresh item can be read or appended to without a null
         * check; title stays null.
         */
        public TagSeletResultItem() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d753ac0d0d29da641718b691a2911347", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d753ac0d0d29da641718b691a2911347", new Class[0], Void.TYPE);
            } else {
                this.tagIds = new ArrayList();
            }
        }

        /**
         * Stores both arguments as given, without copying or null checks, so the item shares the
         * caller's list.
         */
        public TagSeletResultItem(String title, List<Long> tagIds) {
            if (PatchProxy.isSupport(new Object[]{title, tagIds}, this, changeQuickRedirect, false, "8fc5d0e608205f2e39457dc11905ebf8", 4611686018427387904L, new Class[]{String.class, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{title, tagIds}, this, changeQuickRedirect, false, "8fc5d0e608205f2e39457dc11905ebf8", new Class[]{String.class, List.class}, Void.TYPE);
                return;
            }
            this.title = title;
            this.tagIds = tagIds;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Long> getTagIds() {
            return this.tagIds;
        }

        public void setTagIds(List<Long> tagIds) {
            this.tagIds = tagIds;
        }
    }

    /**
     * Unlike the item's no-argument constructor, this one leaves the item list null.
     */
    public TagSeletResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26c70b18ed65ba744ad5a3750ce6922a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26c70b18ed65ba744ad5a3750ce6922a", new Class[0], Void.TYPE);
        }
    }

    public TagSeletResult(List<TagSeletResultItem> tagSeletResultItems) {
        if (PatchProxy.isSupport(new Object[]{tagSeletResultItems}, this, changeQuickRedirect, false, "28e7105b5fa70888c975cccc90f479c3", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tagSeletResultItems}, this, changeQuickRedirect, false, "28e7105b5fa70888c975cccc90f479c3", new Class[]{List.class}, Void.TYPE);
        } else {
            this.tagSeletResultItems = tagSeletResultItems;
        }
    }

    public List<TagSeletResultItem> getTagSeletResultItems() {
        return this.tagSeletResultItems;
    }

    public void setTagSeletResultItems(List<TagSeletResultItem> tagSeletResultItems) {
        this.tagSeletResultItems = tagSeletResultItems;
    }
}
