/*
 * Describes one trip-type choice as shown on screen: a name, icons for the normal and selected
 * states, and whether it is selected.
 */
package com.meituan.android.ugc.review.add.agent.thirdparty;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.model.NoProguard;

@NoProguard
public class MRNTravelReviewTripAgent$TripTagViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String typeName;
    public String typeIcon;
    public String selectedTypeIcon;
    public boolean selected;
}
