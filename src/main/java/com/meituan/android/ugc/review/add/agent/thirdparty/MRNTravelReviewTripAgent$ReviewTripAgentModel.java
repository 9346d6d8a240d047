/*
 * Describes the trip-type section of a travel review: its key and type, the selected trip type as
 * a string, and the list of trip tags offered.
 */
package com.meituan.android.ugc.review.add.agent.thirdparty;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.model.NoProguard;

import java.util.List;

@NoProguard
public class MRNTravelReviewTripAgent$ReviewTripAgentModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sectionKey;
    public String sectionType;
    public String selectedTripType;
    public List<MRNTravelReviewTripAgent$TripTagViewModel> tripTypes;
}
