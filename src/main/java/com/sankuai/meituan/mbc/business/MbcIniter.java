/*
 * Performs the one-time setup of the MBC framework. initInner is guarded by a static flag and
 * holds the class lock while it runs. It first preloads two Horn configuration keys with the
 * current user and city ids. It then registers, on the MbcManager singleton, adapter objects keyed
 * by interface class, one named config, and string type names mapped to class names for items,
 * groups, action bars, businesses and one fragment. The flag is set only after the last
 * registration returns, and isInit reports it to callers.
 */
package com.sankuai.meituan.mbc.business;

import android.content.Context;
import android.support.annotation.Keep;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.singleton.CitySingleton;
import com.meituan.passport.UserCenter;
import com.sankuai.meituan.mbc.MbcManager;
import com.sankuai.meituan.mbc.business.data.AsyncDataAdapter;
import com.sankuai.meituan.mbc.business.data.AsyncItemAdapter;
import com.sankuai.meituan.mbc.business.data.CacheDataAdapter;
import com.sankuai.meituan.mbc.business.data.ConfigDataAdapter;
import com.sankuai.meituan.mbc.business.data.CoreDataAdapter;
import com.sankuai.meituan.mbc.business.data.DataAdapter;
import com.sankuai.meituan.mbc.business.data.DataFactoryAdapter;
import com.sankuai.meituan.mbc.business.data.NetAdapter;
import com.sankuai.meituan.mbc.business.data.NetDataAdapter;
import com.sankuai.meituan.mbc.business.item.dynamic.DynamicDataSource;
import com.sankuai.meituan.mbc.business.magicwindow.MagicWindowSwitchConfig;
import com.sankuai.meituan.mbc.core.CoreKey;
import com.sankuai.meituan.mbc.data.DataConfig;
import com.sankuai.meituan.mbc.data.DataItemType;
import com.sankuai.meituan.mbc.data.DataKeyTypeAdapter;
import com.sankuai.meituan.mbc.data.DataSource;
import com.sankuai.meituan.mbc.data.DataSourceKey;
import com.sankuai.meituan.mbc.data.IAsyncItem;
import com.sankuai.meituan.mbc.net.NetRequestKey;
import com.sankuai.meituan.mbc.net.NetResponseKey;
import com.sankuai.meituan.mbc.net.cache.NetCacheKey;
import com.sankuai.meituan.mbc.service.MbcService;
import com.sankuai.meituan.mbc.utils.MbcLogger;

import java.util.HashMap;
import java.util.Map;

@Keep
public class MbcIniter {
	public final static String TAG = "MbcIniter";

	/**
	 * Becomes true only as the final step of initInner. initInner checks it first, so repeated
	 * calls return without registering anything twice.
	 */
	public static boolean sInitialized = false;

	/**
	 * Created once, when the class is initialized, by ServiceFactory.create(). This happens before
	 * any call to initInner.
	 */
	public static final MbcService initer = ServiceFactory.create();

	/**
	 * static synchronized serializes concurrent callers on the class lock. A second caller waits
	 * for the first to finish, then sees the flag set and returns at once.
	 */
	static synchronized void initInner(Context context) {
		if (sInitialized)
			return;
		MbcLogger.log(TAG, "init");
		// Both preloads share this one parameter map. The user and city ids are read only at this
		// moment, and a later change of user or city is not reflected while the flag stays set.
		Map map = new HashMap<>();
		map.put("userId", UserCenter.getInstance(context).getUserId());
		map.put("cityId", CitySingleton.getInstance().getCityId());
		Horn.preload("mbc_config_android", map);
		Horn.preload("homepage_magicwindow_config", map);

		// Every registration below goes to this single shared manager, so it is visible to all
		// code that uses MbcManager.getInstance().
		MbcManager manager = MbcManager.getInstance();

		// Each registerService call pairs an interface class used as the key with an adapter
		// instance that is created here and handed to the manager.
		manager.registerService(DataSourceKey.class, new DataAdapter());

		manager.registerService(NetRequestKey.class, new NetAdapter());

		manager.registerService(NetResponseKey.class, new NetDataAdapter());

		manager.registerService(NetCacheKey.class, new CacheDataAdapter());

		manager.registerService(DataKeyTypeAdapter.class, new DataFactoryAdapter());

		manager.registerService(CoreKey.class, new CoreDataAdapter());

		manager.registerService(DataItemType.class, new AsyncDataAdapter());

		manager.registerService(DataSource.class, new DynamicDataSource());

		manager.registerService(IAsyncItem.class, new AsyncItemAdapter());

		manager.registerService(DataConfig.class, new ConfigDataAdapter());
		// Unlike the services above, this config is registered under a plain string name. It uses
		// the existing instance from getInstance rather than a new object.
		manager.registerConfig("MagicWindowSwitch", MagicWindowSwitchConfig.getInstance());

		// 以下按类型名注册条目、分组、标题栏、业务及Fragment的实现类名
		manager.registerItem("dynamic", "com.sankuai.meituan.mbc.business.item.dynamic.DynamicLithoItem");
		// "dynamic" and "dynamicV1" map to different classes. A data type name therefore decides
		// which item implementation renders it.
		manager.registerItem("dynamicV1", "com.sankuai.meituan.mbc.business.item.dynamic.DynamicItem");
		// This name must match DynamicEditableItem.itemId. If either one changes alone, the type
		// name no longer points at that class here.
		manager.registerItem("dynamic_editable", "com.sankuai.meituan.mbc.business.item.dynamic.DynamicEditableItem");
		// Implementation classes are named only as strings. Renaming or moving any of them is not
		// caught by the compiler and must be mirrored in this table.
		manager.registerItem("item_image", "com.sankuai.meituan.mbc.module.item.ImageItem");
		manager.registerItem("item_empty", "com.sankuai.meituan.mbc.module.item.EmptyItem");
		manager.registerItem("item_error", "com.sankuai.meituan.mbc.module.item.ErrorItem");
		manager.registerItem("item_loading_center", "com.sankuai.meituan.mbc.module.item.LoadingCenterItem");
		manager.registerItem("item_loading_top", "com.sankuai.meituan.mbc.module.item.LoadingTopItem");
		manager.registerItem("tab_common2", "com.sankuai.meituan.mbc.module.item.TabCommonItem2");

		manager.registerItem("item_tabpage_container", "com.sankuai.meituan.mbc.module.item.TabPageItemContainer");

		manager.registerItem("fold", "com.sankuai.meituan.mbc.module.item.FoldItem");
		manager.registerItem("homepage_actionbar_item", "com.meituan.android.pt.homepage.modules.navigation.item.HPNavigationBarItem");
		manager.registerItem("homepage_cateCategory_native", "com.meituan.android.pt.homepage.modules.category.item.HPCategoryItem");
		manager.registerItem("homepage_retailArea", "com.meituan.android.pt.homepage.modules.retailzone.RetailZoneItem");
		manager.registerItem("homepage_orderSmartCard", "com.meituan.android.pt.homepage.modules.ordersmart.OrderSmartItem");
		manager.registerItem("homepage_utilArea_native", "com.meituan.android.pt.homepage.modules.utilarea.HPUtilAreaNativeItem");

		manager.registerItem("homepage_simplified_promotion",
				"com.meituan.android.pt.homepage.modules.promotion.item.SimplifiedPromotionItem");
		manager.registerItem("homepage_main_showground_promotion",
				"com.meituan.android.pt.homepage.modules.promotion.item.MainShowgroundPromotionItem");

		manager.registerItem("shoppingcart_recommend",
				"com.meituan.android.pt.homepage.shoppingcart.ui.items.ShoppingCartRecommendItem");
		manager.registerItem("shoppingcart_youxuan_oftenbuy",
				"com.meituan.android.pt.homepage.shoppingcart.ui.items.YouxuanFrequentPurchaseItem");

		// A second type name maps to the same DynamicLithoItem class as "dynamic", so both names
		// produce the same item implementation.
		manager.registerItem("aggregate_dynamic", "com.sankuai.meituan.mbc.business.item.dynamic.DynamicLithoItem");
		
		manager.registerItem("settings_item", "com.meituan.android.pt.homepage.setting.SettingsItem");
		manager.registerItem("settings_button_item", "com.meituan.android.pt.homepage.setting.SettingsButtonItem");
		manager.registerItem("about_meituan_item", "com.meituan.android.pt.homepage.setting.aboutmeituan.items.AboutMeituanItem");
		manager.registerItem("about_meituan_topIcon",
				"com.meituan.android.pt.homepage.setting.aboutmeituan.items.AboutMeituanTopIconItem");
		manager.registerItem("feedback_item", "com.meituan.android.pt.homepage.setting.aboutmeituan.items.FeedBackItem");
		manager.registerItem("minepage_account", "com.meituan.android.pt.homepage.mine.item.UserMainAccountItem");
		manager.registerItem("minepage_entrance", "com.meituan.android.pt.homepage.mine.item.UserMainEntranceItem");
		manager.registerItem("elderEnable_item", "com.meituan.android.pt.homepage.older.transfer.ElderEnableItem");
		manager.registerItem("elderDisable_item", "com.meituan.android.pt.homepage.older.transfer.ElderDisableItem");
		manager.registerItem("elderDisableDetail_item", "com.meituan.android.pt.homepage.older.transfer.ElderDisableDetailItem");
		manager.registerItem("elderEnableDetail_item", "com.meituan.android.pt.homepage.older.transfer.ElderEnableDetailItem");
		manager.registerItem("homemine_suggestion", "com.meituan.android.pt.homepage.mine.item.UserMainSuggestionItem");

		// Group layouts are registered by type name, in a registry separate from the items. The
		// same string could therefore be used in both without clashing.
		manager.registerGroup("type_column", "com.sankuai.meituan.mbc.module.group.GridGroup");
		manager.registerGroup("type_linear", "com.sankuai.meituan.mbc.module.group.LinearGroup");
		manager.registerGroup("type_staggered", "com.sankuai.meituan.mbc.module.group.StaggeredGroup");
		manager.registerGroup("type_tab", "com.sankuai.meituan.mbc.module.group.TabPageGroup");

		// Action bar views are registered under their own names. "default" is the entry for the
		// framework's default action bar view.
		manager.registerActionBar("default", "com.sankuai.meituan.mbc.module.actionbar.DefaultActionBarView");
		manager.registerActionBar("simple_slide_gradient", "com.meituan.android.pt.homepage.mine.item.UserMainActionBar");
		manager.registerActionBar("simple_title_message", "com.meituan.android.pt.homepage.messagecenter.MessageActionBar");
		manager.registerActionBar("simple_title_minidetail", "com.meituan.android.pt.homepage.minidetail.MinidetailActionBar");
        manager.registerActionBar("shopping_cart_actionbar", "com.meituan.android.pt.homepage.shoppingcart.ui.items.ShoppingCartActionBar");
		manager.registerActionBar("simple_title_photodetail", "com.meituan.android.pt.homepage.photodetail.PhotodetailActionBar");

		// Business names map to page-level business classes. Each name below has exactly one
		// class.
		manager.registerBusiness("settings", "com.meituan.android.pt.homepage.setting.SettingsBusiness");
		manager.registerBusiness("aboutmeituan", "com.meituan.android.pt.homepage.setting.aboutmeituan.AboutMeituanBusiness");
		manager.registerBusiness("recentview", "com.meituan.android.pt.homepage.recentview.RecentViewBusiness");
		// "shoppingCartV1" and "shoppingCart" are distinct names with distinct classes. Choosing
		// between them depends on which name the caller requests.
		manager.registerBusiness("shoppingCartV1", "com.meituan.android.pt.homepage.shoppingcart.ui.v1.ShoppingCartViewBusinessV1");
		manager.registerBusiness("shoppingCart", "com.meituan.android.pt.homepage.shoppingcart.ShoppingCartViewBusiness");
		manager.registerBusiness("minidetail", "com.meituan.android.pt.homepage.minidetail.MinidetailBusiness");
        manager.registerBusiness("shoppingCartPopUpView",
                "com.meituan.android.pt.homepage.shoppingcart.freedish.ShoppingCartPopUpViewBusiness");
        manager.registerBusiness("elder_enable", "com.meituan.android.pt.homepage.older.transfer.ElderEnableBusiness");
        manager.registerBusiness("elder_disable", "com.meituan.android.pt.homepage.older.transfer.ElderDisableBusiness");
        manager.registerBusiness("elder_disable_detail", "com.meituan.android.pt.homepage.older.transfer.ElderDisableDetailBusiness");
        manager.registerBusiness("elder_enable_detail", "com.meituan.android.pt.homepage.older.transfer.ElderEnableDetailBusiness");
        manager.registerBusiness("photodetail", "com.meituan.android.pt.homepage.photodetail.PhotodetailBusiness");

		// Only one fragment type, "feed", is registered.
		manager.registerFragment("feed", "com.meituan.android.pt.homepage.modules.guessyoulike.FeedMbcFragment");

		// This is set last, so an exception in any earlier step leaves it false. A later call then
		// runs the whole sequence again from the start.
		sInitialized = true;
	}

	/**
	 * Reads the flag without taking the class lock that initInner holds.
	 */
	public static boolean isInit() {
		return sInitialized;
	}
}
