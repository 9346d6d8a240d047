/*
 * Fetches the splash and guide-page resource slots from the server and prepares their assets for
 * the next launch. requestResSlots first clears the stored splash record, then requests both slots
 * on the IO scheduler. handleResSlots routes each slot by key: the splash branch downloads the
 * first currently active image or Lottie file, and the guide branch downloads every guide image.
 * Results are stored as Gson JSON under "sp_key_next_launch_splash_info" and
 * "sp_key_next_guide_info", and isGuideCached and getGuideImagePaths read the guide record back.
 * An empty slot deletes the matching folder under the cache directory.
 */
package com.meituan.phoenix.guide.launch;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.common.city.CityManager;
import com.meituan.android.phoenix.atom.mrn.viewmanager.lottie.LottieLoader;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.CacheUtils;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.model.main.MainService;
import com.meituan.passport.PassportConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.model.CollectionUtils;
import com.squareup.picasso.ForkPicasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import rx.Notification;
import rx.Observable;
import rx.schedulers.Schedulers;

public final class LaunchSplashManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Enables the shared PassportConfig instance.
     */
    public static void enablePassportConfig(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 2267599)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 2267599);
        } else {
            PassportConfig.getInstance().setEnabled(true);
        }
    }

    /**
     * Does nothing when there is no Retrofit instance or no context. The call is asynchronous:
     * this method returns at once, and the results are handled on the IO scheduler.
     */
    public static void requestResSlots(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 5138055)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 5138055);
        } else {
            Retrofit retrofit = PhoenixAtom.peekInstance().getRetrofit();
            if (retrofit == null || context == null) {
                return;
            }
            // Because the record is cleared first, no splash is stored for the next launch unless
            // this request finds an active plan and its download succeeds.
            clearNextSplashInfo(context.getApplicationContext());
            HashMap<String, Object> params = new HashMap<>();
            CityManager cityManager = CityManager.getInstance(context.getApplicationContext());
            // City IDs are sent only when positive, so an unset city is left out rather than sent
            // as 0 or a negative number.
            if (cityManager.getLocateCityId() > 0) {
                params.put("locateCityId",cityManager.getLocateCityId());
            }
            if (cityManager.getCityId() > 0) {
                params.put("selectCityId",cityManager.getCityId());
            }
            List<String> resSlotKeys = new ArrayList<>();
            resSlotKeys.add("res_slot_key_81");
            resSlotKeys.add("guide_page_image");
            params.put("resSlotKeys",resSlotKeys);
            // Negative user modes are clamped, so -1 is sent as 0.
            params.put("visitMode", Math.max(0, UserDataRepository.getUserMode()));
            // materialize turns each event into a Notification, and share lets every subscriber
            // use one request. The filter keeps only onNext values, so an error notification is
            // dropped and the stream just completes.
            Observable<List<MainService.ResSlot>> observable = retrofit.create(MainService.class)
                    .getResSlotByKeys(params)
                    .subscribeOn(Schedulers.io())
                    .materialize()
                    .share()
                    .filter(Notification::isOnNext)
                    .map(Notification::getValue);
            // Lists that CollectionUtils.isEmpty reports empty are dropped. In that case neither
            // cache folder is touched.
            observable
                    .filter(resSlots -> hasResSlots(resSlots))
                    .subscribe(resSlots -> handleResSlots(resSlots), e -> onRequestError(e));
        }
    }

    public static Boolean hasResSlots(List<MainService.ResSlot> resSlots) {
        if (PatchProxy.isSupport(new Object[]{resSlots}, null, changeQuickRedirect, 799533)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{resSlots}, null, changeQuickRedirect, 799533);
        } else {
            return !CollectionUtils.isEmpty(resSlots);
        }
    }

    public static void onRequestError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, 1998496)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, 1998496);
        }
    }

    /**
     * Slots are matched by key, and unknown keys are ignored. The context comes from PhoenixAtom,
     * not from the caller of requestResSlots.
     */
    public static void handleResSlots(List<MainService.ResSlot> resSlots) {
        if (PatchProxy.isSupport(new Object[]{resSlots}, null, changeQuickRedirect, 6115489)) {
            PatchProxy.accessDispatch(new Object[]{resSlots}, null, changeQuickRedirect, 6115489);
        } else {
            for (MainService.ResSlot resSlot : resSlots) {
                if ("res_slot_key_81".equals(resSlot.getResSlotKey())) {
                    handleSplashSlot(PhoenixAtom.peekInstance().getContext(), resSlot);
                } else if ("guide_page_image".equals(resSlot.getResSlotKey())) {
                    handleGuideSlot(PhoenixAtom.peekInstance().getContext(), resSlot);
                }
            }
        }
    }

    public static void handleGuideSlot(Context context, MainService.ResSlot resSlot) {
        if (PatchProxy.isSupport(new Object[]{context, resSlot}, null, changeQuickRedirect, 16187456)) {
            PatchProxy.accessDispatch(new Object[]{context, resSlot}, null, changeQuickRedirect, 16187456);
        } else {
            // When the slot is missing or has no plans, the guideimage folder under the cache
            // directory is deleted. The stored guide JSON is not touched here.
            if (resSlot == null || CollectionUtils.isEmpty(resSlot.getPlanResults())) {
                try {
                    String guidePath = context.getCacheDir().getAbsolutePath() + File.separator
                            + "guideimage" + File.separator;
                    CacheUtils.deleteFileTree(new File(guidePath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Only the first plan is used. If fromPlanResult returns null, downloadGuideImages
            // returns without doing anything.
            downloadGuideImages(context, GuideImageList.fromPlanResult(resSlot.getPlanResults().get(0)));
        }
    }

    public static void handleSplashSlot(Context context, MainService.ResSlot resSlot) {
        if (PatchProxy.isSupport(new Object[]{context, resSlot}, null, changeQuickRedirect, 4797771)) {
            PatchProxy.accessDispatch(new Object[]{context, resSlot}, null, changeQuickRedirect, 4797771);
        } else {
            // When there are no plans, the splash folder under the cache directory is deleted, and
            // any failure to delete is ignored.
            if (null == resSlot || CollectionUtils.isEmpty(resSlot.getPlanResults())) {
                try {
                    String splashPath = context.getCacheDir().getAbsolutePath() + File.separator
                            + "splash" + File.separator;
                    CacheUtils.deleteFileTree(new File(splashPath));
                } catch (Exception ignore) {
                }
                return;
            }
            // Plans are tried in the order the server sent them. The first one with an image
            // address whose window holds now (start <= now < end) is downloaded, and the loop
            // stops there, so at most one splash is prepared. Example: start 1000 and end 2000
            // accept now 1500 but not now 2000.
            for (MainService.ResSlot.PlanResult planResult : resSlot.getPlanResults()) {
                long now = DateUtils.getNowMillis();
                LaunchSplashItemInfo splashItemInfo = LaunchSplashItemInfo.fromPlanResult(planResult);
                if (splashItemInfo != null
                        && !TextUtils.isEmpty(splashItemInfo.getImageUrl())
                        && now >= splashItemInfo.getStartTime()
                        && now < splashItemInfo.getEndTime()) {
                    if (splashItemInfo.isLottie()) {
                        downloadLottieSplash(context, splashItemInfo);
                    } else {
                        downloadSplashImage(context, splashItemInfo);
                    }
                    break;
                }
            }
        }
    }

    public static void clearNextSplashInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 3901085)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 3901085);
        } else {
            PhxStorageUtils.remove2(context, "sp_key_next_launch_splash_info");
        }
    }

    /**
     * Returns early when there is no URL. Otherwise the resized URL is downloaded on a background
     * thread, and once the file exists the info, with its local path, is stored as the next
     * splash. A failed download stores nothing, and since requestResSlots cleared the key, no
     * splash record remains.
     */
    public static void downloadSplashImage(final Context context, final LaunchSplashItemInfo info) {
        if (PatchProxy.isSupport(new Object[]{context, info}, null, changeQuickRedirect, 6412609)) {
            PatchProxy.accessDispatch(new Object[]{context, info}, null, changeQuickRedirect, 6412609);
        } else {
            if (info == null || info.getImageUrl() == null) {
                return;
            }
            final String imageUrl = resizeImageUrl(info.getImageUrl());
            ThreadPools.executeInBackground(new Runnable() {
                @Override
                public void run() {

                    // future.get blocks this background thread until the download finishes or
                    // fails.
                    Future<File> future = ForkPicasso.with(context)
                            .load(imageUrl)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    try {
                        String imagePath = future.get().getAbsolutePath();

                        info.setCacheFilePath(imagePath);
                        PhxStorageUtils.putString(context, "sp_key_next_launch_splash_info", new Gson().toJson(info));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Unlike the image path, the record is written without a cache path, and only after the Lottie
     * load succeeds. imageUrl is passed in as the asset name.
     */
    public static void downloadLottieSplash(final Context context, final LaunchSplashItemInfo info) {
        if (PatchProxy.isSupport(new Object[]{context, info}, null, changeQuickRedirect, 1797005)) {
            PatchProxy.accessDispatch(new Object[]{context, info}, null, changeQuickRedirect, 1797005);
            return;
        }

        final LottieLoader lottieLoader = new LottieLoader();
        lottieLoader.setAssetName(info.getImageUrl());
        lottieLoader.setListener(new LottieLoader.LottieLoadListener() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onSuccess(com.airbnb.lottie.LottieComposition composition) {
                PhxStorageUtils.putString(context, "sp_key_next_launch_splash_info", new Gson().toJson(info));
            }
        });
        lottieLoader.load();
    }

    /**
     * URLs that already contain "@" are returned unchanged; any other URL is rewritten by
     * ImageUrlUtils for a width of 1080. The URL must not be null, and downloadSplashImage checks
     * for that before calling.
     */
    public static String resizeImageUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, 15322299)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, 15322299);
        } else {
            if (!url.contains("@")) {
                url = ImageUrlUtils.getWidthUrl(url, 1080);
            }
            return url;
        }
    }

    /**
     * Returns true when every non-null stored image has an existing cache file, so an empty stored
     * list also gives true. Any exception gives false, for example a missing or unreadable record,
     * or an image whose cachePath is null, since new File(null) throws.
     */
    public static boolean isGuideCached(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1397662)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1397662);
        } else {
            try {
                String json = PhxStorageUtils.getString3(context, "sp_key_next_guide_info");
                GuideImageList guideImages = new Gson().fromJson(json, GuideImageList.class);
                List<GuideImageList.GuideImage> imagePaths = guideImages.getImages();
                for (GuideImageList.GuideImage image : imagePaths) {
                    if (image == null) {
                        continue;
                    }
                    String pathName = image.getCachePath();
                    File file = new File(pathName);
                    if (!file.exists()) {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Returns the stored cache paths in list order, skipping null entries. Returns null when
     * reading or parsing the record throws.
     */
    public static List<String> getGuideImagePaths(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 15545358)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 15545358);
        } else {
            try {
                String json = PhxStorageUtils.getString3(context, "sp_key_next_guide_info");
                GuideImageList guideImages = new Gson().fromJson(json, GuideImageList.class);
                List<GuideImageList.GuideImage> cacheImages = guideImages.getImages();
                List<String> images = new ArrayList<>();
                for (GuideImageList.GuideImage image : cacheImages) {
                    if (image == null) {
                        continue;
                    }
                    images.add(image.getCachePath());
                }
                return images;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static void downloadGuideImages(final Context context, final GuideImageList guideImages) {
        if (PatchProxy.isSupport(new Object[]{context, guideImages}, null, changeQuickRedirect, 14538844)) {
            PatchProxy.accessDispatch(new Object[]{context, guideImages}, null, changeQuickRedirect, 14538844);
        } else {
            if (context == null || guideImages == null) {
                return;
            }

            // Images are downloaded one after another on a background thread, and each download
            // sets cachePath on the shared GuideImage objects. One failure stops the remaining
            // downloads and nothing is stored, so the earlier guide record stays. Only when every
            // download succeeds is the whole list written as JSON.
            ThreadPools.executeInBackground(new Runnable() {
                @Override
                public void run() {
                    List<GuideImageList.GuideImage> images = guideImages.getImages();

                    try {
                        for (GuideImageList.GuideImage image : images) {
                            if (image == null) {
                                continue;
                            }
                            Future<File> future = ForkPicasso.with(context)
                                    .load(image.getImageUrl())
                                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                            String path = future.get().getAbsolutePath();
                            image.setCachePath(path);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    Log.d("LaunchSplashManager","downloadGuideImage success");
                    PhxStorageUtils.putString(context, "sp_key_next_guide_info", new Gson().toJson(guideImages));
                }
            });
        }
    }
}
