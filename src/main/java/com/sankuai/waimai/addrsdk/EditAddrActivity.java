/*
 * Hosts the address editing page. It reads a scene and an address from the launching intent,
 * normalizes the address and scales large coordinates down to degrees. It then picks a cabinet or
 * default address block for the scene and hands it the root view and data. After the first layout
 * pass, a one-shot layout listener gives the block the root size and asks it to show the address.
 * Later lifecycle callbacks, activity results and back presses go to the block's edit part, extra
 * part, panel or map controller, each checked for null, since block stays null when the feature
 * check finishes the page early.
 */
package com.sankuai.waimai.addrsdk;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.addrsdk.base.AddrBaseActivity;
import com.sankuai.waimai.addrsdk.constants.AddressScene;
import com.sankuai.waimai.addrsdk.log.AddressLog;
import com.sankuai.waimai.addrsdk.mvp.bean.Address;
import com.sankuai.waimai.addrsdk.style2.CabinetAddressBlock;
import com.sankuai.waimai.addrsdk.style2.DefaultAddressBlock;
import com.sankuai.waimai.addrsdk.style2.block.AddressBlock;
import com.sankuai.waimai.addrsdk.utils.ExitUtils;
import com.sankuai.waimai.addrsdk.utils.FeatureUtils;
import com.sankuai.waimai.addrsdk.utils.NumberUtils;

public class EditAddrActivity extends AddrBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewGroup rootView;
    /**
     * Created in onCreate only after the feature check passes, so it is null before that and
     * whenever the page finished early; every callback below checks it first.
     */
    public AddressBlock block;
    /**
     * Read from the intent and may stay null; the same object is passed to the block when binding,
     * measuring and showing, and to the back-press log.
     */
    public Address address;
    /**
     * Holds the default scene until onCreate reads the intent; it decides which block createBlock
     * builds and which page-view and back events are logged.
     */
    public AddressScene scene;

    public EditAddrActivity() {
        // When PatchProxy reports a replacement for this constructor, accessDispatch runs it and
        // the field setup below is skipped; every method here starts with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8845646)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8845646);
            return;
        }
        this.address = null;
        this.scene = AddressScene.DEFAULT_SCENE;
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after a layout pass, so the root view has its measured size here; note that
                // height is passed before width.
                int height = rootView.getHeight();
                int width = rootView.getWidth();
                block.onLayoutMeasured(height, width, address);
                // The block receives its size before it is asked to show the address.
                block.showAddress(address);
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7691243)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7691243);
            return;
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as 0 and is passed to valueOf as is; the scene must be known
            // before createBlock runs below.
            this.scene = AddressScene.valueOf(intent.getIntExtra("waimai_addrsdk_address_scene", 0));
            this.address = (Address) intent.getSerializableExtra("waimai_addrsdk_address");
            if (null != address) {
                // normalize runs before the scaling checks, so they see the normalized
                // coordinates.
                address.normalize();
                // Coordinates given in micro-degrees are converted to degrees
                if ((address.getLatitude() / 1_000_000.0d) >= 1) {
                    // For example, 39904200 / 1,000,000 = 39.9042, which is at least 1, so 39.9042
                    // rounded to six places is stored; a value already in degrees such as 39.9
                    // gives about 0.00004 and is left unchanged.
                    address.setLatitude(NumberUtils.round(address.getLatitude() / 1_000_000.0d, 6));

                }
                // Longitude follows the same rule independently, so one coordinate can be scaled
                // while the other is not.
                if ((address.getLongitude() / 1_000_000.0d) >= 1) {
                    address.setLongitude(NumberUtils.round(address.getLongitude() / 1_000_000.0d, 6));
                }
            }
        }
        // Finishing here returns before block is created, which leaves block null for the
        // lifecycle callbacks that still run.
        if (!FeatureUtils.isEnabled()) {
            finish();
            return;
        }
        setContentView(R.layout.waimai_addrsdk_new_style_activity_layout);
        rootView = (ViewGroup) findViewById(R.id.root_view);
        // createBlock reads scene, so it must follow the intent parsing above.
        block = createBlock();
        // The root view is bound before the data, and the map view receives the saved state only
        // after the block is bound.
        block.bindRootView(rootView);
        block.bindData(address, intent.getStringArrayListExtra("waimai_addrsdk_phone_list"), intent.getStringExtra("waimai_addrsdk_api_extra"));
        block.getMapView().onCreate(savedInstanceState);
        // Registered last, after rootView and block are set, since the listener reads both.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        if (scene.isCabinetScene()) {
            AddressLog.logCabinetPageView(this);
        } else {
            AddressLog.logEditPageView(this);
        }
    }

    public final AddressBlock createBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14484951)) {
            return (AddressBlock) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14484951);
        }
        // Only CABINET_SCENE gets the cabinet block; every other scene falls through to the
        // default block.
        switch (this.scene) {
            case CABINET_SCENE:
                return new CabinetAddressBlock(this);
            default:
                return new DefaultAddressBlock(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5818708)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5818708);
            return;
        }
        super.onAttachedToWindow();
        if (null == block) {
            return;
        }
        // initialize is skipped when the edit block already reports itself initialized, so
        // attaching the window again does not repeat it.
        if (null != block.getEditBlock() && !block.getEditBlock().isInitialized()) {
            block.getEditBlock().initialize();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12158503)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12158503);
            return;
        }
        super.onStart();
        if (null == block) {
            return;
        }
        if (null != block.getMapController()) {
            block.getMapController().onStart();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3883530)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3883530);
            return;
        }
        super.onResume();
        if (null == block) {
            return;
        }
        // Each part is optional and skipped when null, so a block type may lack any of them.
        if (null != block.getEditBlock()) {
            block.getEditBlock().onResume();
        }
        if (null != block.getExtraBlock()) {
            block.getExtraBlock().onResume();
        }
        if (null != block.getMapController()) {
            block.getMapController().onResume();
        }
        // The guide exists only on the default block, and it is shown only when there is an
        // address and that address asks for the guide.
        if (block instanceof DefaultAddressBlock) {
            DefaultAddressBlock defaultAddressBlock = (DefaultAddressBlock) block;
            if (null != defaultAddressBlock.getGuideBlock() && null != address && address.shouldShowGuide()) {
                defaultAddressBlock.getGuideBlock().show();
            }
        }
    }


    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11280736)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11280736);
            return;
        }
        super.onPause();
        if (null == block) {
            return;
        }
        if (null != block.getEditBlock()) {
            block.getEditBlock().onPause();
        }
        if (null != block.getMapController()) {
            block.getMapController().onPause();
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8210733)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8210733);
            return;
        }
        super.onRestart();
        if (null == block) {
            return;
        }
        // Only the edit block reacts to a restart; the map controller is started through onStart
        // instead.
        if (null != block.getEditBlock()) {
            block.getEditBlock().onRestart();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11742245)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11742245);
            return;
        }
        super.onStop();
        if (null == block) {
            return;
        }
        if (null != block.getEditBlock()) {
            block.getEditBlock().onStop();
        }
        if (null != block.getMapController()) {
            block.getMapController().onStop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, 14811469)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, 14811469);
            return;
        }
        super.onSaveInstanceState(outState);
        if (null == block) {
            return;
        }
        // Only the map controller writes into the saved state here.
        if (null != block.getMapController()) {
            block.getMapController().onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every exit path below calls afterOnActivityResult() once to pair with this beforeOnActivityResult().
        com.meituan.android.privacy.aop.ActivityAop.beforeOnActivityResult();
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, 12847208)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, 12847208);
            com.meituan.android.privacy.aop.ActivityAop.afterOnActivityResult();
            return;
        }
        // super runs first, then the block gets the result; with no block the result goes no
        // further than super.
        super.onActivityResult(requestCode, resultCode, data);
        if (null == block) {
            com.meituan.android.privacy.aop.ActivityAop.afterOnActivityResult();
            return;
        }
        block.onActivityResult(requestCode, resultCode, data);
        com.meituan.android.privacy.aop.ActivityAop.afterOnActivityResult();
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11442047)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11442047);
            return;
        }
        super.onDestroy();
        if (null == block) {
            return;
        }
        if (null != block.getEditBlock()) {
            block.getEditBlock().onDestroy();
        }
        if (null != block.getMapController()) {
            block.getMapController().onDestroy();
        }

    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16330011)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16330011);
            return;
        }
        // With no block, the page exits at once and returns before the scene logging at the end.
        if (block == null) {
            ExitUtils.prepareExit(this);
            super.onBackPressed();
            return;
        }
        // The panel gets the first chance: when handleBackPressed returns true it has consumed the
        // press and the page stays; otherwise the edit block must also allow leaving through
        // canExit.
        if (block.getEditBlock() != null && block.getPanelBlock() != null) {
            if (!block.getPanelBlock().handleBackPressed() && block.getEditBlock().canExit(this)) {
                // prepareExit runs just before each super call that closes the page.
                ExitUtils.prepareExit(this);
                super.onBackPressed();
            }
        } else if (block.getEditBlock() != null && block.getPanelBlock() == null) {
            if (block.getEditBlock().canExit(this)) {
                ExitUtils.prepareExit(this);
                super.onBackPressed();
            }
        } else if (block.getEditBlock() == null && block.getPanelBlock() != null) {
            if (!block.getPanelBlock().handleBackPressed()) {
                ExitUtils.prepareExit(this);
                super.onBackPressed();
            }
        }
        // Logging runs on every back press that reaches this point, whether or not the page exits;
        // cabinet and other scenes log different events.
        if (scene.isCabinetScene()) {
            AddressLog.logCabinetBack();
        }
        if (!scene.isCabinetScene()) {
            AddressLog.logEditBack(address);
        }
    }

    // Passes the measured root size to the block once, then unregisters itself
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
}
