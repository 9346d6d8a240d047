/*
 * Builds the network requests behind a product detail screen and returns each one as an
 * rx.Observable of rx.Notification, so callers receive results and errors as values. Each method
 * fills a parameter map or path value, creates the matching Retrofit service from the shared
 * retrofit instance, and passes view.bindToLifecycle() into the chain. Detail, counsel, price,
 * user and room calls also pass a transformer or ResultBlock bound to view.getHostView(). Product
 * detail, nearby position, hot spot and distribution detail calls attach a CacheOrigin built from
 * a path template and the request keys. Every public member first asks PatchProxy.isSupport
 * whether to redirect; when it does, PatchProxy.accessDispatch supplies the result and the body is
 * skipped.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general;

import android.text.TextUtils;

import com.meituan.android.phoenix.atom.base.mvvm.block.ResultBlock;
import com.meituan.android.phoenix.atom.base.mvvm.contract.MvvmContract.ProductDetailView;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.model.calendar.CalendarPriceStock;
import com.meituan.android.phoenix.model.calendar.CalendarService;
import com.meituan.android.phoenix.model.guest.order.coupon.bean.CouponListItemBean;
import com.meituan.android.phoenix.model.im.service.IMService;
import com.meituan.android.phoenix.model.product.detail.BaseUserInfo;
import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.HotelRoomDetailBean;
import com.meituan.android.phoenix.model.product.detail.PositionDataBean;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.ProductPricePreviewBean;
import com.meituan.android.phoenix.model.product.detail.ProtectionDataBean;
import com.meituan.android.phoenix.model.product.detail.service.ProductService;
import com.meituan.android.phoenix.model.user.InvitationInfo;
import com.meituan.android.phoenix.model.user.bean.UserEduInfo;
import com.meituan.android.phoenix.model.user.service.UserService;
import com.meituan.phoenix.guest.order.coupon.CouponService;
import com.meituan.phoenix.guest.order.service.OrderService;
import com.meituan.phoenix.guest.product.detail.v2.detail.entrance.base.ProductDetailContract.ProductDetailModel;
import com.meituan.phoenix.guest.product.detail.v2.detail.entrance.base.ProductDetailContract.ProductDetailTransformerProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.GET;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no per-request state: every call builds a fresh map and service, so the only shared state
 * is the three fields set in the constructor.
 */
public final class ProductDetailGeneralModel implements ProductDetailModel
{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies the lifecycle binding and the host view that transformers and result blocks are
     * bound to. Every request method reads it.
     */
    private ProductDetailView view;
    /**
     * Source of the detail and counsel transformers. The calendar and price-preview calls also
     * cast it to ProductDetailGeneralProvider to reach priceBlock.
     */
    private ProductDetailTransformerProvider dataProvider;
    /**
     * Taken once from the PhoenixAtom singleton at construction and reused to create every service
     * interface, including the nested Service.
     */
    private Retrofit retrofit;

    public ProductDetailGeneralModel(ProductDetailView view, ProductDetailTransformerProvider dataProvider) {
        // When the redirect branch is taken, none of the three fields is assigned here, so the
        // request methods rely on the normal constructor path having run.
        if (PatchProxy.isSupport(new Object[]{view, dataProvider}, this, changeQuickRedirect, false,
                "894b1283b6265e132f986702b3646288", 4611686018427387904L, new Class[]{ProductDetailView.class, ProductDetailTransformerProvider.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, dataProvider}, this, changeQuickRedirect, false,
                    "894b1283b6265e132f986702b3646288", new Class[]{ProductDetailView.class, ProductDetailTransformerProvider.class}, Void.TYPE);
            return;
        }
        this.view = view;
        this.dataProvider = dataProvider;
        retrofit = PhoenixAtom.peekInstance().getRetrofit();
    }

    @Override
    public final rx.Observable<rx.Notification<ProtectionDataBean>> getProtectionData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "5ac98fae3dbf534fd5f5a203dc1b931d", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable<rx.Notification<ProtectionDataBean>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "5ac98fae3dbf534fd5f5a203dc1b931d", new Class[0], rx.Observable.class);
        }
        // No parameters and no CacheOrigin; only the lifecycle binding is passed into the chain.
        return retrofit.create(ProductService.class).getProtectionInfo().a(view.bindToLifecycle()).d().f();
    }

    @Override
    public final rx.Observable<rx.Notification<PositionDataBean>> getNearbyPosition(long productId) {
        if (PatchProxy.isSupport(new Object[]{productId}, this, changeQuickRedirect, false,
                "49c04e8ae8077b65fdad3c51c73a20a6", 4611686018427387904L, new Class[]{long.class}, rx.Observable.class)) {
            return (rx.Observable<rx.Notification<PositionDataBean>>) PatchProxy.accessDispatch(new Object[]{productId}, this, changeQuickRedirect, false,
                    "49c04e8ae8077b65fdad3c51c73a20a6", new Class[]{long.class}, rx.Observable.class);
        }

        // The cache entry is keyed by the path template and productId, with the same 300000L value
        // that the other cached requests in this class pass.
        CacheOrigin.Builder builder = com.meituan.android.phoenix.atom.net.CacheOriginHelper.createBuilder(300000L,"/cprod/api/v1/product/nearby/{productId}", productId);
        // productId is used twice: as the path value for the service call and inside the cache key
        // built just above.
        return retrofit.create(ProductService.class).getHousePositionInfo(productId, builder.build()).a(view.bindToLifecycle()).d().f();
    }

    @Override
    public final rx.Observable<rx.Notification<Object>> updateCounsel2(long hostId, long productId, String startTime, String endTime) {
        if (PatchProxy.isSupport(new Object[]{hostId, productId, startTime, endTime}, this, changeQuickRedirect, false,
                "bde877db57fc03ce364f1ef5f55f6f2b", 4611686018427387904L, new Class[]{long.class, long.class, String.class, String.class},
                rx.Observable.class)) {
            return (rx.Observable<rx.Notification<Object>>) PatchProxy.accessDispatch(new Object[]{hostId, productId, startTime, endTime}, this, changeQuickRedirect, false,
                    "bde877db57fc03ce364f1ef5f55f6f2b", new Class[]{long.class, long.class, String.class, String.class}, rx.Observable.class);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        // The host id is sent under hostDxUid here, while updateCounselPub2 sends the same kind of
        // value as hostPubId. Otherwise the two requests are built identically.
        hashMap.put("hostDxUid", String.valueOf(hostId));
        hashMap.put("productId", String.valueOf(productId));
        hashMap.put("startDate", startTime);
        hashMap.put("endDate", endTime);
        // The counsel transformer is bound to the host view and is the same one updateCounselPub2
        // uses, so both counsel updates go through shared handling.
        return retrofit.create(IMService.class).updateCounsel(hashMap)
                .a(view.bindToLifecycle())
                .a(dataProvider.counselTransformer(view.getHostView()))
                .d().f();
    }

    @Override
    public final rx.Observable<rx.Notification<ProductDetailBean>> getProductDetail2(long productId, long nPoiId, String checkInDate, String checkOutDate, String currentCityLongitude, String currentCalLongitude) {
        if (PatchProxy.isSupport(new Object[]{productId, nPoiId, checkInDate, checkOutDate, currentCityLongitude, currentCalLongitude}, this, changeQuickRedirect, false, "5c76002fa3069204007e1448d2fb97a6", 4611686018427387904L, new Class[]{long.class, long.class, String.class, String.class, String.class, String.class}, rx.Observable.class)) {
            return (rx.Observable<rx.Notification<ProductDetailBean>>) PatchProxy.accessDispatch(new Object[]{productId, nPoiId, checkInDate, checkOutDate, currentCityLongitude, currentCalLongitude}, this, changeQuickRedirect, false, "5c76002fa3069204007e1448d2fb97a6", new Class[]{long.class, long.class, String.class, String.class, String.class, String.class}, rx.Observable.class);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        // Only one identifier is sent. productId wins when positive, otherwise poiId is sent when
        // positive, and neither is sent when both are zero or negative. For example, productId 0
        // with nPoiId 88 sends poiId=88, while productId 5 with nPoiId 88 sends productId=5 only.
        if (productId > 0) {
            hashMap.put("productId", String.valueOf(productId));
        } else if (nPoiId > 0) {
            hashMap.put("poiId", String.valueOf(nPoiId));
        }
        // Dates and coordinates are put even when null, since HashMap accepts null values.
        hashMap.put("startDate", checkInDate);
        hashMap.put("endDate", checkOutDate);
        hashMap.put("currLongitude", currentCityLongitude);
        hashMap.put("currLatitude", currentCalLongitude);
        // Unlike the request map, the cache key always carries productId. It carries the poi id as
        // a string only when nPoiId is positive, and an empty string otherwise. So productId 5
        // with nPoiId 88 is cached under both 5 and "88", even though only productId is sent.
        CacheOrigin.Builder builder = com.meituan.android.phoenix.atom.net.CacheOriginHelper.createBuilder(300000L,
                "/cprod/api/v1/product/info", productId, nPoiId > 0 ? String.valueOf(nPoiId) : "",
                checkInDate, checkOutDate);
        // The detail transformer bound to the host view follows the lifecycle binding in the
        // chain; getDistProductDetail2 uses the same transformer.
        return retrofit.create(ProductService.class).getProductDetail(hashMap, builder.build()).a(view.bindToLifecycle())
                .a(dataProvider.detailTransformer(view.getHostView())).d().f();
    }

    @Override
    public final rx.Observable<rx.Notification<CalendarPriceStock.CalendarPriceStockList>> getCalendarPriceStock2(long productId, String checkinDate, String checkoutDate) {
        // The date arguments are not forwarded; only the product id is sent.
        if (PatchProxy.isSupport(new Object[]{productId, null, null}, this, changeQuickRedirect, false,
                "e1a1b52f6f6a1d25099602a3d8a3d54b", 4611686018427387904L, new Class[]{long.class, String.class, String.class},
                rx.Observable.class)) {
            return (rx.Observable<rx.Notification<CalendarPriceStock.CalendarPriceStockList>>) PatchProxy.accessDispatch(new Object[]{productId, null, null}, this, changeQuickRedirect, false,
                    "e1a1b52f6f6a1d25099602a3d8a3d54b", new Class[]{long.class, String.class, String.class}, rx.Observable.class);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("productId", String.valueOf(productId));

        if (!TextUtils.isEmpty(null)) {
            hashMap.put("startDate", null);
        }

        if (!TextUtils.isEmpty(null)) {
            hashMap.put("endDate", null);
        }

        // This cast requires dataProvider to be a ProductDetailGeneralProvider; any other
        // implementation throws ClassCastException here. Its priceBlock is also bound by
        // getProductPricePreview2, so both requests feed the same block.
        return retrofit.create(CalendarService.class).getCalendarPriceStock(hashMap)
                .a(view.bindToLifecycle())
                .a(((ProductDetailGeneralProvider) dataProvider).priceBlock.bind(view.getHostView())).d()
                .f();
    }

    @Override
    public final rx.Observable<rx.Notification<HotelProductDetailBean>> getDistProductDetail2(long productId, String checkIn, String checkOut, String lng, String lat) {
        if (PatchProxy.isSupport(new Object[]{productId, checkIn, checkOut, lng, lat}, this, changeQuickRedirect, false,
                "2ff5c81eced020ecb9f62f16a436a642", 4611686018427387904L, new Class[]{long.class, String.class, String.class, String.class, String.class},
                rx.Observable.class)) {
            return (rx.Observable<rx.Notification<HotelProductDetailBean>>) PatchProxy.accessDispatch(new Object[]{productId, checkIn, checkOut, lng, lat}, this, changeQuickRedirect, false,
                    "2ff5c81eced020ecb9f62f16a436a642", new Class[]{long.class, String.class, String.class, String.class, String.class}, rx.Observable.class);
        }
        // Same keys as getProductDetail2, except that productId is always sent and there is no
        // poiId fallback. The cache key uses productId and the two dates but not the coordinates.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("productId", String.valueOf(productId));
        hashMap.put("startDate", checkIn);
        hashMap.put("endDate", checkOut);
        hashMap.put("currLongitude", lng);
        hashMap.put("currLatitude", lat);
        CacheOrigin.Builder builder = com.meituan.android.phoenix.atom.net.CacheOriginHelper.createBuilder(300000L,
                "/cprod/api/v1/product/distProductInfo", productId, checkIn, checkOut);
        return retrofit.create(ProductService.class).getDistProductDetail(hashMap, builder.build()).a(view.bindToLifecycle()).a(dataProvider.detailTransformer(view.getHostView())).d().f();
    }

    @Override
    public final rx.Observable<rx.Notification<BaseUserInfo>> getUserInfo2(ResultBlock userInfo, long productId) {
        if (PatchProxy.isSupport(new Object[]{userInfo, productId}, this, changeQuickRedirect, false,
                "30f35591b9b82adb40eca777635d5c50", 4611686018427387904L, new Class[]{ResultBlock.class, long.class},
                rx.Observable.class)) {
            return (rx.Observable<rx.Notification<BaseUserInfo>>) PatchProxy.accessDispatch(new Object[]{userInfo, productId}, this, changeQuickRedirect, false,
                    "30f35591b9b82adb40eca777635d5c50", new Class[]{ResultBlock.class, long.class}, rx.Observable.class);
        }
        // The caller-supplied ResultBlock is bound to the host view, so the caller decides where
        // the user info ends up. No cache is attached.
        return retrofit.create(UserService.class).getUserInfo(productId).a(view.bindToLifecycle()).a(userInfo.bind(view.getHostView())).d().f();
    }

    @Override
    public final rx.Observable<rx.Notification<HotelRoomDetailBean>> getDistProductRoomDetail2(ResultBlock roomInfo, long productId, long goodsId, String start, String end, String lng, String lat) {
        if (PatchProxy.isSupport(new Object[]{roomInfo, productId, goodsId, start, end, lng, lat}, this, changeQuickRedirect, false,
                "ed3551cd6644396e40d90e02cd1625d8", 4611686018427387904L, new Class[]{ResultBlock.class, long.class, long.class, String.class, String.class, String.class, String.class},
                rx.Observable.class)) {
            return (rx.Observable<rx.Notification<HotelRoomDetailBean>>) PatchProxy.accessDispatch(new Object[]{roomInfo, productId, goodsId, start, end, lng, lat}, this, changeQuickRedirect, false,
                    "ed3551cd6644396e40d90e02cd1625d8", new Class[]{ResultBlock.class, long.class, long.class, String.class, String.class, String.class, String.class}, rx.Observable.class);
        }
        // Both ids and all four strings are put unconditionally. The result goes to the caller's
        // roomInfo block rather than to a dataProvider transformer.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("productId", String.valueOf(productId));
        hashMap.put("goodsId", String.valueOf(goodsId));
        hashMap.put("startDate", start);
        hashMap.put("endDate", end);
        hashMap.put("currLongitude", lng);
        hashMap.put("currLatitude", lat);
        return retrofit.create(ProductService.class).getDistProductRoomDetail(hashMap).a(view.bindToLifecycle()).a(roomInfo.bind(view.getHostView())).d().f();
    }

    @Override
    public final rx.Observable<rx.Notification<ProductPricePreviewBean>> getProductPricePreview2(String checkinDate, String checkoutDate, long productId, int postage) {
        if (PatchProxy.isSupport(new Object[]{checkinDate, checkoutDate, productId, postage}, this, changeQuickRedirect, false,
                "1c7dcf4a03e42ea50763d7609dfc6368", 4611686018427387904L, new Class[]{String.class, String.class, long.class, int.class},
                rx.Observable.class)) {
            return (rx.Observable<rx.Notification<ProductPricePreviewBean>>) PatchProxy.accessDispatch(new Object[]{checkinDate, checkoutDate, productId, postage}, this, changeQuickRedirect, false,
                    "1c7dcf4a03e42ea50763d7609dfc6368", new Class[]{String.class, String.class, long.class, int.class}, rx.Observable.class);
        }
        // The values are Objects, so productId stays a long and postage stays an int instead of
        // being turned into strings as in the other maps. postage is sent under sourceType, and
        // avgMoneyFormat is always true.
        HashMap<String, Object> map = new HashMap<>();
        map.put("checkinDate", checkinDate);
        map.put("checkoutDate", checkoutDate);
        map.put("productId", productId);
        map.put("sourceType", postage);
        map.put("avgMoneyFormat", true);
        return retrofit.create(ProductService.class).getProductPricePreview(map)
                .a(view.bindToLifecycle())
                .a(((ProductDetailGeneralProvider) dataProvider).priceBlock.bind(view.getHostView())).d()
                .f();
    }

    @Override
    public final rx.Observable<rx.Notification<InvitationInfo>> getInvitationInfo2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "8310bba21f27bb2081387f0ff47173fa", 4611686018427387904L, new Class[0],
                rx.Observable.class)) {
            return (rx.Observable<rx.Notification<InvitationInfo>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "8310bba21f27bb2081387f0ff47173fa", new Class[0], rx.Observable.class);
        }
        // Uses the nested Service interface for the invitation endpoint instead of one of the
        // shared service interfaces.
        return retrofit.create(Service.class).getInvitationInfo().a(view.bindToLifecycle()).d().f();
    }

    @Override
    public final rx.Observable<rx.Notification<List<Long>>> getProductLikeList2(long productId) {
        if (PatchProxy.isSupport(new Object[]{productId}, this, changeQuickRedirect, false,
                "3e7b3d23187bcc58fa933f209b5638c1", 4611686018427387904L, new Class[]{long.class},
                rx.Observable.class)) {
            return (rx.Observable<rx.Notification<List<Long>>>) PatchProxy.accessDispatch(new Object[]{productId}, this, changeQuickRedirect, false,
                    "3e7b3d23187bcc58fa933f209b5638c1", new Class[]{long.class}, rx.Observable.class);
        }
        // The endpoint takes a list of ids, but this call always sends a one-element list holding
        // the current product; for example, productId 42 gives productIds=[42].
        List<Long> ids = new ArrayList<>();
        ids.add(productId);
        HashMap<String, Object> map = new HashMap<>();
        map.put("productIds", ids);
        return retrofit.create(ProductService.class).getProductLikeList(map).a(view.bindToLifecycle()).d().f();
    }

    @Override
    public final rx.Observable<rx.Notification<Object>> updateCounselPub2(long hostId, long productId, String startTime, String endTime) {
        if (PatchProxy.isSupport(new Object[]{hostId, productId, startTime, endTime}, this, changeQuickRedirect, false,
                "088f3145f1f1f5d7409c8b36b1516390", 4611686018427387904L, new Class[]{long.class, long.class, String.class, String.class},
                rx.Observable.class)) {
            return (rx.Observable<rx.Notification<Object>>) PatchProxy.accessDispatch(new Object[]{hostId, productId, startTime, endTime}, this, changeQuickRedirect, false,
                    "088f3145f1f1f5d7409c8b36b1516390", new Class[]{long.class, long.class, String.class, String.class}, rx.Observable.class);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("hostPubId", String.valueOf(hostId));
        hashMap.put("productId", String.valueOf(productId));
        hashMap.put("startDate", startTime);
        hashMap.put("endDate", endTime);
        return retrofit.create(IMService.class).updateCounselPub(hashMap)
                .a(view.bindToLifecycle())
                .a(dataProvider.counselTransformer(view.getHostView()))
                .d().f();
    }

    @Override
    public final rx.Observable<rx.Notification<OrderService.CheckInDateAvailable>> getCheckInDateAvailable2(long productId, String startDate, String endDate) {
        if (PatchProxy.isSupport(new Object[]{productId, startDate, endDate}, this, changeQuickRedirect, false,
                "f5b6266a8407c6d7888d4bf984373b3f", 4611686018427387904L, new Class[]{long.class, String.class, String.class},
                rx.Observable.class)) {
            return (rx.Observable<rx.Notification<OrderService.CheckInDateAvailable>>) PatchProxy.accessDispatch(new Object[]{productId, startDate, endDate}, this, changeQuickRedirect, false,
                    "f5b6266a8407c6d7888d4bf984373b3f", new Class[]{long.class, String.class, String.class}, rx.Observable.class);
        }
        // Dates are sent only as a pair. If either one is null or empty, neither is added and the
        // request carries productId alone. For example, a set startDate with an empty endDate
        // sends only productId.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("productId", String.valueOf(productId));
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            hashMap.put("startDate", startDate);
            hashMap.put("endDate", endDate);
        }
        // Unlike the other requests, this chain is given neither view.bindToLifecycle() nor any
        // transformer, so it is not tied to the view lifecycle.
        return retrofit.create(OrderService.class).getCheckInDateAvailable(hashMap).d().f();
    }

    @Override
    public final rx.Observable<rx.Notification<UserEduInfo>> getUserEduInfo2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "d20150d658f2225d1f0d6e0b6bfa79c5", 4611686018427387904L, new Class[0],
                rx.Observable.class)) {
            return (rx.Observable<rx.Notification<UserEduInfo>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, "d20150d658f2225d1f0d6e0b6bfa79c5", new Class[0], rx.Observable.class);
        }
        // No parameters and no cache; only the lifecycle binding is passed into the chain.
        return retrofit.create(UserService.class).getUserEduInfo().a(view.bindToLifecycle()).d().f();
    }

    @Override
    public final rx.Observable<rx.Notification<String>> getHotSpotInfo2(long productId) {
        if (PatchProxy.isSupport(new Object[]{productId}, this, changeQuickRedirect, false,
                "27402ff6f90fa2b7946e2c5edf420c50", 4611686018427387904L, new Class[]{long.class},
                rx.Observable.class)) {
            return (rx.Observable<rx.Notification<String>>) PatchProxy.accessDispatch(new Object[]{productId}, this, changeQuickRedirect,
                    false, "27402ff6f90fa2b7946e2c5edf420c50", new Class[]{long.class}, rx.Observable.class);
        }
        // Cached like getNearbyPosition, under a path template keyed by productId; productId is
        // also the path value passed to the service.
        CacheOrigin.Builder builder = com.meituan.android.phoenix.atom.net.CacheOriginHelper.createBuilder(300000L,
                "/cprod/api/v1/product/getHotSpotInfo/{productId}", productId);
        return retrofit.create(ProductService.class).getHotSpotInfo(productId, builder.build())
                .a(view.bindToLifecycle()).d().f();
    }

    @Override
    public final rx.Observable<rx.Notification<List<CouponListItemBean>>> getHostCouponList2(long hostId, long productId, String checkinDate, String checkoutDate) {
        if (PatchProxy.isSupport(new Object[]{hostId, productId, checkinDate, checkoutDate}, this, changeQuickRedirect, false,
                "ef3d4f1d8c0c3c2d1358c190b606e927", 4611686018427387904L, new Class[]{long.class, long.class, String.class, String.class},
                rx.Observable.class)) {
            return (rx.Observable<rx.Notification<List<CouponListItemBean>>>) PatchProxy.accessDispatch(new Object[]{hostId, productId, checkinDate, checkoutDate}, this, changeQuickRedirect, false,
                    "ef3d4f1d8c0c3c2d1358c190b606e927", new Class[]{long.class, long.class, String.class, String.class}, rx.Observable.class);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("hostId", String.valueOf(hostId));
        hashMap.put("productId", String.valueOf(productId));
        // Each date is added on its own when non-empty, unlike getCheckInDateAvailable2, which
        // needs both. So a check-in date without a check-out date is still sent.
        if (!TextUtils.isEmpty(checkinDate)) {
            hashMap.put("checkinDate", checkinDate);
        }
        if (!TextUtils.isEmpty(checkoutDate)) {
            hashMap.put("checkoutDate", checkoutDate);
        }
        return retrofit.create(CouponService.class).getHostCouponList(hashMap)
                .a(view.bindToLifecycle()).d().f();
    }


    /**
     * Package-private Retrofit interface holding the single GET used by getInvitationInfo2. It is
     * created through the shared retrofit instance like the other services.
     */
    interface Service {
        @GET("/user/api/v1/invitation/info")
        rx.Observable<InvitationInfo> getInvitationInfo();
    }
}
