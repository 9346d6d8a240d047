/*
 * Maps flat list positions to a section and a position within it, while subclasses supply the
 * counts, items and views. Every lookup walks the sections from the start, adding each section's
 * item count plus one for its header, so the cost grows with the number of sections. getView,
 * getItem, getItemId and getItemViewType each find the section first and then the offset within
 * it, where -1 means the header row.
 */
package com.meituan.android.phoenix.view.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter made of sections, each a header row followed by its item rows. Flat positions
 * count the header of every section: section 0's header is position 0, its items follow, then
 * section 1's header, and so on.
 */
public abstract class SectionedListAdapter extends BaseAdapter implements SectionProvider {
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    public abstract View getSectionItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract Object getSectionItem(int section, int position);

    public abstract long getSectionItemId(int section, int position);

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // The + 1 counts the section's header; for example, sections of 2 and 3 items give 3 +
            // 4 = 7 rows.
            count += getCountForSection(section) + 1;
        }
        return count;
    }

    @Override
    public int getSectionSize(int section) {
        return getCountForSection(section);
    }

    /**
     * The flat position of the given section's header.
     */
    private int getHeaderPosition(int section) {
        int position = 0;
        for (int i = 0; i < section; i++) {
            // For example, with sections of 2 and 3 items, the header of section 1 is at position
            // 3.
            position += getCountForSection(i) + 1;
        }
        return position;
    }

    @Override
    public int getSectionForPosition(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // end is exclusive, so with those sizes section 0 covers positions 0 to 2 and section
            // 1 covers 3 to 6.
            int end = start + getCountForSection(section) + 1;
            if (position >= start && position < end) {
                return section;
            }
            start = end;
        }
        // A position past the last row falls back to section 0.
        return 0;
    }

    /**
     * The position within its section of the row at the given flat position, or -1 for a header.
     */
    public int getPositionInSectionForPosition(int position) {
        int section = getSectionForPosition(position);
        // For example, position 5 lies in section 1, whose header is at 3, so 5 - 3 - 1 = 1, the
        // section's second item; position 3 itself gives -1.
        return position - getHeaderPosition(section) - 1;
    }

    @Override
    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    @Override
    public int getSectionHeaderViewType(int section) {
        // Every section header shares the one type that getItemViewType also gives header rows.
        return HEADER_VIEW_TYPE;
    }

    @Override
    public View getSectionView(int sectionIndex, View convertView, ViewGroup parent) {
        return getSectionHeaderView(sectionIndex, convertView, parent);
    }

    @Override
    public Object getItem(int position) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        // A header row has no item, so it yields null here and an id of 0 in getItemId.
        return inSection == -1 ? null : getSectionItem(section, inSection);
    }

    @Override
    public long getItemId(int position) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        return inSection == -1 ? 0 : getSectionItemId(section, inSection);
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep headers and items in separate recycling pools, so each view builder only
        // gets a convertView of its own kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        if (inSection == -1) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getSectionItemView(section, inSection, convertView, parent);
    }
}
