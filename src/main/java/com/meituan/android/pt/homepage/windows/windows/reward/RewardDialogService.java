/*
 * Container service for a reward dialog in the magic page framework. getCustomContainer never
 * supplies a container: it returns null in both branches, and when a current activity exists it
 * first logs and reports that case. mergeGuideInfo fills each unset field of the guide's material
 * map, taking start and end times from the given JSON and fixed defaults for the rest. It then
 * returns the same object it changed.
 */
package com.meituan.android.pt.homepage.windows.windows.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.magicpage.MagicPage;
import com.sankuai.magicpage.contanier.IMagicContainerService;
import com.sankuai.magicpage.contanier.custom.CustomContainer;
import com.sankuai.magicpage.model.MagicPageBean;
import com.sankuai.magicpage.util.HierarchyParser;
import com.sankuai.magicpage.util.MagicLogger;

public class RewardDialogService implements IMagicContainerService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public CustomContainer getCustomContainer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16229994)) {
            return (CustomContainer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16229994);
        }
        // Both branches return null; the non-null branch also writes a log line and a Sniffer
        // report tagged activity_not_main.
        Activity activity = MagicPage.getInstance().getCurrentActivity();
        if (activity == null) {
            return null;
        }
        MagicLogger.log("PWM_MagicKey", "create reward dialog, activity not main,is " + activity, true);
        Sniffer.reportWithTag("biz_homepage", "pt_window", "activity_not_main", "dialog:reward,when:create");
        return null;
    }

    @Override
    public MagicPageBean.GuideInfoBean mergeGuideInfo(MagicPageBean.GuideInfoBean guideInfoBean, JsonObject jsonObject) {
        Object[] objArr = {guideInfoBean, jsonObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 985492)) {
            return (MagicPageBean.GuideInfoBean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 985492);
        }
        // Fields are changed in place on the passed bean; materialMap must be non-null, or the
        // first field access throws.
        MagicPageBean.GuideMaterial guideMaterial = guideInfoBean.materialMap;
        if (guideMaterial.BeginTime == null) {
            // Only a missing start time is filled; an existing value, even an empty string, is
            // kept over the JSON.
            guideMaterial.BeginTime = JsonUtils.getString(jsonObject, "startTime");
        }
        if (guideMaterial.EndTime == null) {
            guideMaterial.EndTime = JsonUtils.getString(jsonObject, "endTime");
        }
        // Unlike the time checks, pageKey is replaced when it is empty as well as when it is null.
        if (TextUtils.isEmpty(guideMaterial.pageKey)) {
            guideMaterial.pageKey = "mainpage";
        }
        String str = guideMaterial.guidePriority;
        // A priority that HierarchyParser.parse reads as negative is reset to "0"; for example,
        // one that parses to -1 becomes "0", while any value that parses to 0 or more is kept.
        if (str == null || HierarchyParser.parse(str) < 0) {
            guideMaterial.guidePriority = "0";
        }
        if (guideMaterial.guideType == null) {
            guideMaterial.guideType = "startPopupView";
        }
        if (guideMaterial.needLogin == null) {
            guideMaterial.needLogin = "-1";
        }
        if (guideMaterial.viewHierarchy == null) {
            guideMaterial.viewHierarchy = "9";
        }
        if (guideMaterial.maxShowTimes == null) {
            guideMaterial.maxShowTimes = "999";
        }
        // Like pageKey, url is reset when empty as well as when null, here to the text -1.
        if (TextUtils.isEmpty(guideMaterial.url)) {
            guideMaterial.url = "-1";
        }
        return guideInfoBean;
    }
}
