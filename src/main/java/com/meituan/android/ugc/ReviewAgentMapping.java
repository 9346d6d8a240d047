/*
 * Registers, once when the class is initialized, a table from module keys to fully qualified agent
 * class names in the shared agent class-name registry. Nothing is registered until the class is
 * loaded, so it has to be initialized before any of these keys are looked up. Registration is by
 * string, so a renamed or moved agent class is not caught by the compiler, and each name must
 * match its class and package exactly.
 */
package com.meituan.android.ugc;

import com.dianping.shield.ShieldMappingInterface;

public class ReviewAgentMapping implements ShieldMappingInterface {
    static {
        // All nineteen keys in this block are distinct, one call per key.
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("ugc_header_module", "com.meituan.android.ugc.review.add.agent.MRNReviewBannerAgent");
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("ugc_score_tag_module", "com.meituan.android.ugc.review.add.agent.MRNReviewScoreTagAgent");
        // The new score-tag key points to a separate agent from ugc_score_tag_module, so either
        // can be chosen by key.
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("ugc_new_score_tag_module", "com.meituan.android.ugc.review.add.agent.MRNReviewScoreTagNewAgent");
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("ugc_content_module", "com.meituan.android.ugc.review.add.agent.MRNReviewContentAgent");
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("ugc_photo_module", "com.meituan.android.ugc.review.add.agent.MRNReviewUploadPhotoAgent");
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("ugc_recommend_module", "com.meituan.android.ugc.review.add.agent.MRNReviewRecommendAgent");
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("ugc_label_module", "com.meituan.android.ugc.review.add.agent.MRNReviewContentLabelAgent");
        // Several agents live outside the ugc packages, under hotel, beauty, joy and food
        // packages, so those classes must be in the build for their names to resolve.
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("hotel_travelType_module", "com.meituan.android.hotel.reuse.review.add.agent.MRNHotelReviewTravelTypeAgent");
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("travel_promotion_module", "com.meituan.android.ugc.review.add.agent.thirdparty.MRNTravelReviewPromotionAgent");
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("travel_tripType_module", "com.meituan.android.ugc.review.add.agent.thirdparty.MRNTravelReviewTripAgent");
        // The key prefix does not fix the package: this trip key points to a class in the
        // thirdparty agent package.
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("trip_package_module", "com.meituan.android.ugc.review.add.agent.thirdparty.MRNTravelSubScoreAgent");
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("ugc_custom_joytech", "com.meituan.android.joy.massage.agent.MRNUgcMassageTechnicAgent");
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("ugc_tag_module", "com.meituan.android.beauty.agent.MRNReviewTagAgent");
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("hotel_cloudLabel_module", "com.meituan.android.hotel.reuse.review.add.agent.MRNHotelReviewLabelContentAgent");
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("mt_hotel_ugc_score_module", "com.meituan.android.hotel.reuse.review.add.agent.MRNHotelReviewScoreAgent");
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("beauty_medical_tag_module", "com.meituan.android.beauty.agent.MRNBeautyMedicineReviewTagAgent");
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("beauty_select_technician_module", "com.meituan.android.beauty.agent.MRNBeautyRecommendTechnicianAgent");
        // This recommend key maps to a food feature-menu agent rather than a review agent.
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("ugc_mtrecommend_module", "com.meituan.android.food.poi.featuremenu.MRNFoodCommentFeatureMenuAgent");
        com.dianping.shield.AgentClassNameRegistry.getInstance().register("ugc_guide_module", "com.meituan.android.ugc.review.add.agent.thirdparty.MRNFoodReviewGuideAgent");
    }
}
