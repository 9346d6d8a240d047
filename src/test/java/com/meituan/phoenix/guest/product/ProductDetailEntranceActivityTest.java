package com.meituan.phoenix.guest.product;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.entrance.ProductDetailEntranceActivity;
import com.meituan.phoenix.guest.product.list.gallery.ProductRoomGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product detail on its link: the listing's blocks by its kind, its cover opening the gallery, its location the map. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailEntranceActivityTest extends GuestTestSupport {
    private ProductDetailEntranceActivity openDetail(long productId) {
        return open(ProductDetailEntranceActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("iaphx://router.example/product/detail?productId=" + productId)));
    }

    @Test
    public void aListingShowsItsBlocksAndOpensItsGallery() throws Exception {
        JsonObject listing = new JsonObject();
        listing.addProperty("productId", 41);
        listing.addProperty("cityId", 10);
        listing.addProperty("title", "外滩江景两居");
        listing.addProperty("district", "黄浦");
        listing.addProperty("address", "中山东一路1号");
        listing.addProperty("latitude", 31240000);
        listing.addProperty("longitude", 121490000);
        listing.addProperty("rentType", 0);
        listing.addProperty("layoutRoom", 2);
        listing.addProperty("maxGuestNumber", 4);
        JsonObject picture = new JsonObject();
        picture.addProperty("mediaUrl", "http://127.0.0.1:9/living.jpg");
        picture.addProperty("mediaCategory", 2);
        JsonArray pictures = new JsonArray();
        pictures.add(picture);
        listing.add("productMediaInfoList", pictures);
        backend.guest.addListing(listing);

        ProductDetailEntranceActivity detail = openDetail(41);
        await(() -> detail.findViewById(R.id.tv_detail_block_title) != null);
        assertEquals("外滩江景两居", ((TextView) detail.findViewById(R.id.tv_detail_block_title)).getText().toString());
        assertEquals("整套 · 2居 · 宜住4人\n黄浦", ((TextView) detail.findViewById(R.id.tv_detail_block_desc)).getText().toString());
        assertEquals("中山东一路1号", ((TextView) detail.findViewById(R.id.address_text)).getText().toString());
        assertEquals("暂无评价", ((TextView) detail.findViewById(R.id.tv_detail_review_summary)).getText().toString());

        detail.findViewById(R.id.iv_detail_cover).performClick();
        Intent gallery = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductRoomGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, ((java.util.List<?>) gallery.getSerializableExtra("product_media_list")).size());

        detail.findViewById(R.id.detail_location).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals("/product/map", map.getData().getPath());
        assertEquals("31240000", map.getData().getQueryParameter("latitude"));
    }

    @Test
    public void aHotelAndAPlaceShowTheirRoomsAndAnUnknownListingTheError() throws Exception {
        JsonObject hotel = new JsonObject();
        hotel.addProperty("productId", 42);
        hotel.addProperty("cityId", 10);
        hotel.addProperty("distType", 1);
        hotel.addProperty("locationName", "江景酒店");
        hotel.addProperty("bareaName", "外滩");
        hotel.addProperty("info", "临江而建");
        JsonObject room = new JsonObject();
        room.addProperty("roomName", "江景大床房");
        room.addProperty("maxCheckInGuests", 2);
        room.addProperty("cancelRuleStr", "免费取消");
        room.addProperty("avgSalePrice", 59900);
        JsonArray rooms = new JsonArray();
        rooms.add(room);
        hotel.add("roomFlatInfos", rooms);
        backend.guest.addListing(hotel);

        ProductDetailEntranceActivity detail = openDetail(42);
        await(() -> showsText(detail.getWindow().getDecorView(), "江景酒店"));
        assertTrue(showsText(detail.getWindow().getDecorView(), "临江而建"));
        layOut(detail);
        assertTrue(showsText(detail.getWindow().getDecorView(), "宜住2人 · 免费取消"));
        assertTrue(showsText(detail.getWindow().getDecorView(), "¥599"));

        JsonObject place = new JsonObject();
        place.addProperty("productId", 44);
        place.addProperty("distType", 0);
        place.addProperty("phxPoiId", 7);
        place.addProperty("poiName", "外滩公寓");
        backend.guest.addListing(place);
        JsonObject flat = new JsonObject();
        flat.addProperty("productId", 45);
        flat.addProperty("cityId", 10);
        flat.addProperty("phxPoiId", 7);
        flat.addProperty("title", "外滩公寓一居");
        flat.addProperty("price", 38000);
        flat.addProperty("maxGuestNumber", 2);
        backend.guest.addListing(flat);
        ProductDetailEntranceActivity poi = openDetail(44);
        await(() -> {
            layOut(poi);
            return showsText(poi.getWindow().getDecorView(), "外滩公寓一居");
        });
        ((android.support.v7.widget.RecyclerView) poi.findViewById(R.id.room_list)).getChildAt(0).performClick();
        assertEquals("45", shadowOf(poi).getNextStartedActivity().getData().getQueryParameter("productId"));

        ProductDetailEntranceActivity missing = openDetail(43);
        await(() -> missing.findViewById(R.id.phx_product_root_error).isShown());
    }
}
