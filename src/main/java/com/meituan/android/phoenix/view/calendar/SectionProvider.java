package com.meituan.android.phoenix.view.calendar;

import android.view.View;
import android.view.ViewGroup;

/**
 * Maps flat list positions to sections and header rows for a sectioned list.
 */
public interface SectionProvider {

    /**
     * Gets the total number of rows
     *
     * @return The total number of rows
     */
    int getCount();

    int getSectionSize(int section);

    /**
     * Gets the section index for a given position in the list.
     *
     * @param position The position of the row to retrieve
     * @return the section index.
     */
    int getSectionForPosition(int position);

    /**
     * The view type of the given section's header, so that a header view is only reused for a
     * section of the same type.
     */
    int getSectionHeaderViewType(int section);

    /**
     * Whether the given position is a section header
     *
     * @param position The position of the row to retrieve
     * @return True if the given position is a section header
     */
    boolean isSectionHeader(int position);

    /**
     * Get the View corresponding to the specified section.
     *
     * @param sectionIndex Index of the section within the adapter.
     * @param convertView  The view to reuse if possible.
     * @param parent       The parent that this view will eventually be attached to.
     * @return A view corresponding to the given section.
     */
    View getSectionView(int sectionIndex, View convertView, ViewGroup parent);
}
