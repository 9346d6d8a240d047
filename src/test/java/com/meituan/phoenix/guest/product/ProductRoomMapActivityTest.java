/*
 * Opens the map screen from a view link that carries a product id, coordinates as integers and the
 * address parts, and checks the marker placed for the listing and its open info window. It then
 * taps the route button in an environment where no map application is installed and reads the
 * toast. The open helper comes from GuestTestSupport.
 */
package com.meituan.phoenix.guest.product;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.map.ProductRoomMapActivity;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The listing map on its link: the listing's marker with its address, and navigation asking for a map app. */
@RunWith(RobolectricTestRunner.class)
public class ProductRoomMapActivityTest extends GuestTestSupport {
    @Test
    public void theListingIsMarkedWithItsAddress() {
        // The link's latitude 31240000 and longitude 121490000 are checked below as 31.24 and
        // 121.49, so the screen divides each by 1,000,000.
        ProductRoomMapActivity map = open(ProductRoomMapActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("iaphx://router.example/product/map?productId=41&latitude=31240000&longitude=121490000&provinceName=上海&cityName=上海&districtName=黄浦&address=中山东一路1号")));
        MapView mapView = map.findViewById(R.id.map_view);
        // The listing's marker is taken as the last one added to the map.
        Marker product = mapView.getMap().markers.get(mapView.getMap().markers.size() - 1);
        assertEquals(31.24, product.getPosition().latitude, 1e-6);
        assertEquals(121.49, product.getPosition().longitude, 1e-6);
        assertTrue(product.isInfoWindowShown());
        // Province and city are both "上海" in the link, yet the expected text holds it only once
        // before the district and street.
        assertEquals("上海黄浦中山东一路1号", ((TextView) map.getInfoWindow(product).findViewById(R.id.address_text)).getText().toString());

        // No map application can be resolved here, so the route button ends in the toast checked
        // next.
        map.findViewById(R.id.ll_route_nav).performClick();
        assertEquals("你的手机没有安装地图软件，先装一个呗", ShadowToast.getTextOfLatestToast());
    }
}
