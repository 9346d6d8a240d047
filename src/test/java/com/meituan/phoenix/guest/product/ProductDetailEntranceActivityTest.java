/*
 * Opens the product detail through its router link against listings added to the test backend. The
 * first test sets up a host profile by logging in as that host, then switches to another user. It
 * checks the listing's text blocks and each place the detail leads: the gallery, the host's avatar
 * page, a recommended listing, booking with a picked stay, and the map. The second test covers a
 * hotel with its rooms, a place listing its flat, and an unknown id that ends on the error view.
 */
package com.meituan.phoenix.guest.product;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.common.calendar.CalendarLabel;
import com.meituan.android.phoenix.common.calendar.DateSelectWindow;
import com.meituan.android.phoenix.common.product.detail.general.v2.owner.OwnerAvatarDetailActivity;
import com.meituan.android.phoenix.common.product.service.UserService;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.order.submit.SubmitOrderActivity;
import com.meituan.phoenix.guest.product.detail.v2.detail.entrance.ProductDetailEntranceActivity;
import com.meituan.phoenix.guest.product.list.gallery.ProductRoomGalleryActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product detail on its link: the listing's blocks by its kind, a stay picked going to booking, its cover opening the gallery, its location the map, its host the avatar page, a recommended listing its own detail. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailEntranceActivityTest extends GuestTestSupport {
    /**
     * The link's productId query is the listing the screen loads.
     */
    private ProductDetailEntranceActivity openDetail(long productId) {
        return open(ProductDetailEntranceActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("iaphx://router.example/product/detail?productId=" + productId)));
    }

    @Test
    public void aListingShowsItsBlocksAndOpensItsGallery() throws Exception {
        // the host names themselves and shows an avatar on their profile
        User host = new User();
        // Logging in as user 12 makes the profile update and the self-info call act for that user.
        // The id read back becomes the host of both listings.
        host.id = 12L;
        host.token = "token-12";
        UserCenter.getInstance(app).loginSuccess(host);
        HashMap<String, String> profile = new HashMap<>();
        profile.put("nickName", "林房东");
        profile.put("avatarUrl", "http://127.0.0.1:9/host.jpg");
        PhoenixAtom.peekInstance().getRetrofit().create(com.meituan.android.phoenix.model.user.service.UserService.class).updateLandlordUserInfo(profile).toBlocking().first();
        long hostId = PhoenixAtom.peekInstance().getRetrofit().create(UserService.class).getSelfUserInfo().toBlocking().first().getUserId();
        User guest = new User();
        // Logging in again as user 11 means the detail is viewed by someone other than the host.
        guest.id = 11L;
        guest.token = "token-11";
        UserCenter.getInstance(app).loginSuccess(guest);

        JsonObject listing = new JsonObject();
        listing.addProperty("hostId", hostId);
        listing.addProperty("productId", 41);
        listing.addProperty("cityId", 10);
        listing.addProperty("title", "外滩江景两居");
        listing.addProperty("district", "黄浦");
        JsonObject address = new JsonObject();
        address.addProperty("address", "中山东一路1号");
        listing.add("addressInfo", address);
        // Coordinates are whole numbers in millionths of a degree, and the map link later carries
        // 31240000 unchanged.
        listing.addProperty("latitude", 31240000);
        listing.addProperty("longitude", 121490000);
        // rentType 0, layoutRoom 2, maxGuestNumber 4 and district 黄浦 are what the description
        // asserted below is built from: 整套 · 2居 · 宜住4人, then the district on its own line.
        listing.addProperty("rentType", 0);
        listing.addProperty("layoutRoom", 2);
        listing.addProperty("maxGuestNumber", 4);
        listing.addProperty("price", 45000);
        listing.addProperty("brandName", "江景公寓");
        JsonObject picture = new JsonObject();
        picture.addProperty("mediaUrl", "http://127.0.0.1:9/living.jpg");
        picture.addProperty("mediaCategory", 2);
        JsonArray pictures = new JsonArray();
        pictures.add(picture);
        listing.add("productMediaInfoList", pictures);
        backend.guest.addListing(listing);
        // A second listing by the same host gives the host block its count of two listings and
        // gives the recommendations a row to open.
        JsonObject other = new JsonObject();
        other.addProperty("productId", 46);
        other.addProperty("cityId", 10);
        other.addProperty("title", "静安寺旁一居");
        other.addProperty("district", "静安");
        other.addProperty("price", 30000);
        other.addProperty("hostId", hostId);
        backend.guest.addListing(other);

        ProductDetailEntranceActivity detail = openDetail(41);
        // The title view exists only once the detail has loaded, so the test waits for it.
        await(() -> detail.findViewById(R.id.tv_detail_block_title) != null);
        assertEquals("外滩江景两居", ((TextView) detail.findViewById(R.id.tv_detail_block_title)).getText().toString());
        assertEquals("整套 · 2居 · 宜住4人\n黄浦", ((TextView) detail.findViewById(R.id.tv_detail_block_desc)).getText().toString());
        assertEquals("中山东一路1号", ((TextView) detail.findViewById(R.id.address_text)).getText().toString());
        // No reviews were added, so the summary shows its empty text.
        assertEquals("暂无评价", ((TextView) detail.findViewById(R.id.tv_detail_review_summary)).getText().toString());

        detail.findViewById(R.id.iv_detail_cover).performClick();
        Intent gallery = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductRoomGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery receives the listing's one media entry.
        assertEquals(1, ((java.util.List<?>) gallery.getSerializableExtra("product_media_list")).size());

        // The host's name and listing count load separately from the listing, so each is waited
        // for.
        await(() -> showsText(detail.getWindow().getDecorView(), "林房东"));
        await(() -> showsText(detail.getWindow().getDecorView(), "2套房源"));
        assertTrue(showsText(detail.getWindow().getDecorView(), "江景公寓"));
        detail.findViewById(R.id.owner_info_layout).performClick();
        Intent avatar = shadowOf(detail).getNextStartedActivity();
        assertEquals(OwnerAvatarDetailActivity.class.getName(), avatar.getComponent().getClassName());
        // The avatar page gets the avatar URL the host set on the profile.
        assertEquals("http://127.0.0.1:9/host.jpg", avatar.getStringExtra("extra_share_image_url"));

        // Recommended rows appear only after layout. Their first row is listing 46, the only other
        // listing.
        await(() -> {
            layOut(detail);
            return showsText(detail.getWindow().getDecorView(), "静安寺旁一居");
        });
        ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.common_recycler_view)).getChildAt(0).performClick();
        // A recommended row opens the detail link again, with that listing's productId.
        assertEquals("46", shadowOf(detail).getNextStartedActivity().getData().getQueryParameter("productId"));

        // 45000 per night shows as ¥450.
        assertEquals("¥450/晚", ((TextView) detail.findViewById(R.id.tv_detail_price)).getText().toString());
        detail.findViewById(R.id.detail_date_price_layout).performClick();
        // The date window is taken from the latest popup, and its listener is called directly with
        // the stay instead of tapping days.
        DateSelectWindow stay = (DateSelectWindow) shadowOf(app).getLatestPopupWindow().getContentView();
        stay.listener.onDateSelected(new CalendarLabel("20300110", "20300112"));
        // Choosing a stay starts booking with its start date and this listing's id.
        Intent booking = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("20300110", booking.getStringExtra("startDate"));
        assertEquals(41L, booking.getLongExtra("productId", -1));

        detail.findViewById(R.id.detail_location).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals("/product/map", map.getData().getPath());
        // The map link carries the stored latitude as it was given.
        assertEquals("31240000", map.getData().getQueryParameter("latitude"));
    }

    @Test
    public void aHotelAndAPlaceShowTheirRoomsAndAnUnknownListingTheError() throws Exception {
        JsonObject hotel = new JsonObject();
        hotel.addProperty("productId", 42);
        hotel.addProperty("cityId", 10);
        // With distType 1 the detail shows the hotel's rooms from roomFlatInfos. A room's capacity
        // and cancel rule are joined into one line, and 59900 shows as ¥599.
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
        // Room rows are bound only on layout, so the screen is laid out before their text is
        // checked.
        layOut(detail);
        assertTrue(showsText(detail.getWindow().getDecorView(), "宜住2人 · 免费取消"));
        assertTrue(showsText(detail.getWindow().getDecorView(), "¥599"));

        JsonObject place = new JsonObject();
        place.addProperty("productId", 44);
        // The place's room list shows listing 45, which carries the same phxPoiId 7, and its row
        // opens that listing.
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

        // No listing 43 was added, so the detail ends on its error view.
        ProductDetailEntranceActivity missing = openDetail(43);
        await(() -> missing.findViewById(R.id.phx_product_root_error).isShown());
    }
}
