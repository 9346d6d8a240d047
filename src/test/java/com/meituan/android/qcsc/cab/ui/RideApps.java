package com.meituan.android.qcsc.cab.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.qcsc.basesdk.BaseSdkHelper;
import com.meituan.android.qcsc.business.bizmodule.home.carhailing.CarHailingFragment;
import com.meituan.android.qcsc.business.order.OrderManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

/** The app started again on the backend stand-in, as its developer settings point it (the ride tests). */
public final class RideApps {
    private RideApps() {
    }

    public static void pointAt(Application app, BackendServer backend) {
        PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
        PhxStorageUtils.putString(app, "dev_config_host", backend.url());
        PhoenixAtom.instance = null;
        app.onCreate();
    }

    /** Lets the app's requests answer until done holds (or five seconds pass). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The rider's place, 外滩, as the developer screen's mock location sets it. */
    public static void standAtTheBund(Application app) {
        BaseSdkHelper settings = BaseSdkHelper.getInstance(app);
        settings.putBoolean("enable_location_mock", true);
        settings.putString("location_mock_lat", "31.2400");
        settings.putString("location_mock_lng", "121.4900");
    }

    /**
     * The ride home screen opened on the car link, a car called from the rider's place (外滩) to
     * 人民广场 (a place of the map stand-in, found by the place search), once the ride server holds
     * the order.
     */
    public static ActivityController<CabHomeActivity> callACar(BackendServer backend) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        standAtTheBund(app);
        backend.map.addPlace("2", "人民广场", "人民大道", 310100, "上海市", 31.2304, 121.4737);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://www.app.example/cab?bizLineType=dache")).setClass(app, CabHomeActivity.class);
        ActivityController<CabHomeActivity> controller = Robolectric.buildActivity(CabHomeActivity.class, intent);
        CabHomeActivity home = controller.setup().get();
        await(() -> home.fragmentSwitcher.getCurrentFragment() instanceof CarHailingFragment);
        CarHailingFragment hailing = (CarHailingFragment) home.fragmentSwitcher.getCurrentFragment();
        hailing.destinationView.setText("人民广场");
        hailing.callButton.performClick();
        await(() -> OrderManager.getInstance().getOrderId() != null && backend.ride.order(OrderManager.getInstance().getOrderId()) != null);
        return controller;
    }
}
