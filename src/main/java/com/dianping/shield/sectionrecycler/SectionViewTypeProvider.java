/*
 * Supplies a section count and maps a section's View to an integer view type.
 */
package com.dianping.shield.sectionrecycler;

import android.view.View;

public interface SectionViewTypeProvider {
    int getSectionCount();

    int getViewType(View section);
}
