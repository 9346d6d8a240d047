/*
 * Holds the guide-page images parsed from a resource-slot plan and, after download, where each one
 * was cached. fromPlanResult reads the image URLs from the plan's material JSON.
 * LaunchSplashManager then downloads each image, fills in cachePath through setCachePath, and
 * stores the whole list as Gson JSON. A later launch reads that JSON back to get the local paths.
 */
package com.meituan.phoenix.guide.launch;

import com.meituan.android.phoenix.model.main.MainService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuideImageList implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as an empty list; addImage appends entries in the order they appear in imageList.
     */
    public List<GuideImage> images;

    public GuideImageList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9826982)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9826982);
        } else {
            images = new ArrayList<>();
        }
    }

    /**
     * Returns null, and never an empty list, when the plan, its material JSON or its imageList
     * entry is missing or empty. It also returns null when an entry has the wrong shape: the casts
     * are unchecked, so a non-map entry or a non-string imageUrl throws inside the loop and is
     * caught. An entry without imageUrl still adds an image whose URL is null.
     */
    public static GuideImageList fromPlanResult(MainService.ResSlot.PlanResult planResult) {
        if (PatchProxy.isSupport(new Object[]{planResult}, null, changeQuickRedirect, 14569929)) {
            return (GuideImageList) PatchProxy.accessDispatch(new Object[]{planResult}, null, changeQuickRedirect, 14569929);
        } else {
            if (planResult == null || planResult.getMaterialJson() == null || planResult.getMaterialJson().isEmpty()) {
                return null;
            }
            GuideImageList guideImageList = new GuideImageList();
            try {
                List<Map<String,String>> imageList = (List<Map<String,String>>) planResult.getMaterialJson().get("imageList");
                if (imageList != null && !imageList.isEmpty()) {
                    for (Map<String, String> image : imageList) {
                        String imageUrl = image.get("imageUrl");
                        guideImageList.addImage(new GuideImage(imageUrl));
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return guideImageList;
        }
    }

    public void addImage(GuideImage image) {
        if (PatchProxy.isSupport(new Object[]{image}, this, changeQuickRedirect, 765674)) {
            PatchProxy.accessDispatch(new Object[]{image}, this, changeQuickRedirect, 765674);
            return;
        }
        // Null images are dropped. Readers in LaunchSplashManager still skip nulls, because a list
        // can also come back from stored JSON.
        if (image != null) {
            this.images.add(image);
        }
    }

    public List<GuideImage> getImages() {
        return images;
    }

    public static class GuideImage implements Serializable{

        public static ChangeQuickRedirect changeQuickRedirect;

        public String imageUrl;
        /**
         * Local file path of the downloaded image. It stays null until LaunchSplashManager sets it
         * after a successful download.
         */
        public String cachePath;

        public GuideImage(String imageUrl) {
            if (PatchProxy.isSupport(new Object[]{imageUrl}, this, changeQuickRedirect, 7729136)) {
                PatchProxy.accessDispatch(new Object[]{imageUrl}, this, changeQuickRedirect, 7729136);
            } else {
                this.imageUrl = imageUrl;
            }
        }

        public String getCachePath() {
            return cachePath;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setCachePath(String cachePath) {
            this.cachePath = cachePath;
        }
    }

}
