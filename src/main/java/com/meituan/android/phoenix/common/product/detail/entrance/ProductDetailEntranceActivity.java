/*
 * Hosts the product detail screen. On creation it inflates a data-bound layout, creates a
 * presenter, starts its loading, and later swaps in a hotel, filbert-tagged or general detail
 * fragment when the show methods of the View contract are called. It also requests operations data
 * for one floating ad slot, keyed by the located and selected city ids, and shows a floating icon
 * whose click opens the activity URL. In DX mode it initialises networking and listens for
 * send-order broadcasts from onCreate until onDestroy. Detail fragments are added only on a fresh
 * start, never after the activity has been restored from saved state.
 */
package com.meituan.android.phoenix.common.product.detail.entrance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.base.BaseFragment;
import com.meituan.android.phoenix.atom.common.AppEnv;
import com.meituan.android.phoenix.atom.common.city.CityInfo;
import com.meituan.android.phoenix.atom.common.city.CityManager;
import com.meituan.android.phoenix.atom.common.glide.GlideUtils;
import com.meituan.android.phoenix.atom.router.RouterUtils;
import com.meituan.android.phoenix.atom.singleton.AppSingleton;
import com.meituan.android.phoenix.atom.utils.AnalyticsUtils;
import com.meituan.android.phoenix.atom.utils.BroadcastUtils;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.PhxActivityProductDetailEntranceBinding;
import com.meituan.android.phoenix.common.main.MainService;
import com.meituan.android.phoenix.common.main.OperationConstants;
import com.meituan.android.phoenix.common.net.util.NetUtils;
import com.meituan.android.phoenix.common.product.bean.CProductTagDetailInfo;
import com.meituan.android.phoenix.common.product.bean.CProductTagInfo;
import com.meituan.android.phoenix.common.product.bean.HotelProductDetailBean;
import com.meituan.android.phoenix.common.product.bean.ProductDetailBean;
import com.meituan.android.phoenix.common.product.detail.filbert.FilbertProductDetailFragment;
import com.meituan.android.phoenix.common.product.detail.general.GeneralProductDetailFragment;
import com.meituan.android.phoenix.common.product.detail.hotel.HotelProductDetailFragment;
import com.meituan.android.phoenix.common.util.OrderMessageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.model.CollectionUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 详情页入口Activity.
 */
public class ProductDetailEntranceActivity extends BaseActivity implements ProductDetailEntranceContract.View {

  /**
   * 点击悬浮图标，打开运营活动链接
   */
  public static void openActivityUrl(ProductDetailEntranceActivity activity) {
    // When PatchProxy reports a redirect for this method, the call goes through accessDispatch and
    // the local body is skipped; most methods below open with the same guard.
    if (PatchProxy.isSupport(new Object[0], activity, changeQuickRedirect, false, "f782afc70aa2449bc08ca59f8f635820", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], activity, changeQuickRedirect, false, "f782afc70aa2449bc08ca59f8f635820", new Class[0], Void.TYPE);
      return;
    }
    // A click that comes before any result is stored, or a result with an empty url, has nothing
    // to open, so it is ignored.
    if (activity.activityResult == null || TextUtils.isEmpty(activity.activityResult.url)) {
      return;
    }
    // The click is logged with the URL under the activity_url key before navigation starts.
    AnalyticsUtils.logClick(activity, R.string.phx_mge_cid_product_detail, R.string.phx_act_click_product_float_icon, new String[]{"activity_url", activity.activityResult.url});
    RouterUtils.openUrl(activity, activity.activityResult.url, "0");
  }

  /**
   * Handles the operations response list. Only the first OperationBean is used, and within it only
   * the first ActivityResult. An empty or null list, a null first bean or an empty result list
   * leaves both the icon and activityResult unchanged.
   */
  public static void onOperationsLoaded(ProductDetailEntranceActivity activity, List list) {
    if (PatchProxy.isSupport(new Object[]{list}, activity, changeQuickRedirect, false, "4355f9313afd600ab415e3e3e93209a0", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{list}, activity, changeQuickRedirect, false, "4355f9313afd600ab415e3e3e93209a0", new Class[]{List.class}, Void.TYPE);
      return;
    }
    if (PatchProxy.isSupport(new Object[]{list}, activity, changeQuickRedirect, false, "a0f616556a8cab1b454b616d3d412dbe", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{list}, activity, changeQuickRedirect, false, "a0f616556a8cab1b454b616d3d412dbe", new Class[]{List.class}, Void.TYPE);
    } else if (!CollectionUtils.isEmpty(list)) {
      MainService.OperationBean op = (MainService.OperationBean) list.get(0);
      if (op != null) {
        List<MainService.OperationBean.ActivityResult> activityResultList = op.activityResultList;
        if (!CollectionUtils.isEmpty(activityResultList)) {
          // The result is stored before the material checks, so openActivityUrl reads this entry
          // whenever the icon is tapped.
          activity.activityResult = activityResultList.get(0);
          if (activity.activityResult != null && activity.activityResult.adMaterialMap != null) {
            try {
              // The icon becomes visible as soon as material exists, even if imageUrl is empty; in
              // that case nothing is loaded into it.
              activity.floatIcon.setVisibility(View.VISIBLE);
              if (!TextUtils.isEmpty(activity.activityResult.adMaterialMap.imageUrl)) {
                // GlideUtils loads the URL into floatIcon after ImageUrlUtils has formatted it.
                GlideUtils.loadImage(activity.floatIcon, 0, 0, 0, null, ImageUrlUtils.format(activity.activityResult.adMaterialMap.imageUrl), false);
              }
            } catch (Throwable e) {
              // If showing or loading throws, the icon is hidden again, so an empty icon is not
              // left on screen.
              activity.floatIcon.setVisibility(View.GONE);
            }
          }
        }
      }
    }
  }

  /**
   * Hides the floating icon when the operations request fails.
   */
  public static void onOperationsError(ProductDetailEntranceActivity activity, Throwable throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, activity, changeQuickRedirect, false, "cecdea4304fdd1dd54081acfff9b5880", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{throwable}, activity, changeQuickRedirect, false, "cecdea4304fdd1dd54081acfff9b5880", new Class[]{Throwable.class}, Void.TYPE);
    } else if (activity.floatIcon != null) {
      activity.floatIcon.setVisibility(View.GONE);
    }
  }

  /**
   * Static hook passed to the PatchProxy guards of this class's own methods; the anonymous
   * listener and receiver each declare their own.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 用于标记是否是重新恢复的activity
   */
  private boolean isRestored = false;
  /**
   * Created in onCreate with this activity as its view; onCreate binds it into the layout and
   * starts its loadData.
   */
  private ProductDetailEntrancePresenter presenter;
  private PhxActivityProductDetailEntranceBinding binding;
  /**
   * Cached from binding.floatIcon. The operations callbacks show or hide it, and its listeners are
   * set in onCreate.
   */
  private ImageView floatIcon;
  /**
   * 运营活动Bean
   */
  private MainService.OperationBean.ActivityResult activityResult;


  public ProductDetailEntranceActivity() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c891f47dbe5024768149e0dc4e2ccfa4", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c891f47dbe5024768149e0dc4e2ccfa4", new Class[0], Void.TYPE);
      return;
    }
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b79406745feb9dfe8569b7f2a57da90b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b79406745feb9dfe8569b7f2a57da90b", new Class[]{Bundle.class}, Void.TYPE);
      return;
    }
    super.onCreate(savedInstanceState);
    // A non-null bundle means the system recreated the activity. The flag stops the show methods
    // from adding a second detail fragment on top of the one the fragment manager restores.
    if (savedInstanceState != null) {
      isRestored = true;
    }
    // The layout is set first because floatIcon, the listeners and the presenter binding all read
    // from this binding.
    binding = (PhxActivityProductDetailEntranceBinding) DataBindingUtil.setContentView(this, R.layout.phx_activity_product_detail_entrance);
    floatIcon = binding.floatIcon;
    floatIcon.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "7d3450aa56dddece410d0718ff52f797", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "7d3450aa56dddece410d0718ff52f797", new Class[]{View.class}, Void.TYPE);
        } else {
          openActivityUrl(ProductDetailEntranceActivity.this);
        }
      }
    });
    // The touch listener receives the container as well as the icon.
    floatIcon.setOnTouchListener(new com.meituan.android.phoenix.common.product.detail.suspend.SuspendTouchListener(this, binding.container, floatIcon));
    // In DX mode this initialises NetUtils and registers the order receiver before the presenter
    // starts loading.
    initAppKeyMsg();
    presenter = new ProductDetailEntrancePresenter(this);
    // The presenter is bound to the layout before loadData runs.
    binding.setPresenter(presenter);
    presenter.loadData();

    //floatIcon图标
    getOperations();
    AnalyticsUtils.trackPage((Object) this);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "2a0e9c4742e9c8666b792140112a5d73", 4611686018427387904L, new Class[]{int.class, int.class, Intent.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "2a0e9c4742e9c8666b792140112a5d73", new Class[]{int.class, int.class, Intent.class}, Void.TYPE);
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Returns the activity itself, as required by the View contract.
   */
  @Override
  public final Context getContext() {
    return this;
  }

  @Override
  public final Intent getHostIntent() {
    // Returns getIntent(), the intent that started this activity or was last set on it.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2fb541f24197bd08642969b5a2f3b8e", 4611686018427387904L, new Class[0], Intent.class)) {
      return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2fb541f24197bd08642969b5a2f3b8e", new Class[0], Intent.class);
    }
    return getIntent();
  }

  /**
   * 初始化网络并注册下单消息广播
   */
  private void initAppKeyMsg() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed756a17c87e95eadd23dc0b346bc11b", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed756a17c87e95eadd23dc0b346bc11b", new Class[0], Void.TYPE);
      return;
    }
    // Outside DX mode nothing is initialised or registered, which is why onDestroy unregisters
    // only under the same check.
    if (AppEnv.isDxMode()) {
      NetUtils.init(this, false);

      IntentFilter intentFilter = new IntentFilter();
      // This action string must match the one compared in onReceive.
      intentFilter.addAction("phx:com.meituan.dx.message.sendOrder");
      BroadcastUtils.registerReceiver(this, sendOrderReceiver, intentFilter);
    }
  }

  /**
   * 下单消息的广播接收器。
   */
  private BroadcastReceiver sendOrderReceiver = new BroadcastReceiver() {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onReceive(Context context, Intent intent) {
      if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "798fe6ef2645c3ecb442cdc3867722b1", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "798fe6ef2645c3ecb442cdc3867722b1", new Class[]{Context.class, Intent.class}, Void.TYPE);
        return;
      }
      // DX mode is checked again on receipt, so a broadcast is ignored if the mode is not active
      // at that moment.
      if (intent == null || !AppEnv.isDxMode()) {
        return;
      }
      // Only the send-order action is handled, matching the filter used at registration.
      if (TextUtils.equals(intent.getAction(), "phx:com.meituan.dx.message.sendOrder")) {
        try {
          // The data extra is passed on unchanged. A JSONException is printed, and the broadcast
          // is then dropped.
          String data = intent.getStringExtra("data");
          OrderMessageUtils.handleSendOrderMessage(data);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  };

  //------------------------------------activity生命周期------------------------------------------

  @Override
  public void finish() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd1078e214a83860b323573cb4b47e09", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd1078e214a83860b323573cb4b47e09", new Class[0], Void.TYPE);
      return;
    }
    super.finish();
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e54c92ca6aba7f32e2004ad10fc8f5c8", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e54c92ca6aba7f32e2004ad10fc8f5c8", new Class[0], Void.TYPE);
      return;
    }
    super.onDestroy();
    // Mirrors the registration condition in initAppKeyMsg, so unregistering happens only when a
    // receiver was registered.
    if (AppEnv.isDxMode()) {
      BroadcastUtils.unregisterReceiver(this, sendOrderReceiver);
    }
  }

  //-----------------------------------------------业务相关--------------------------------------------------

  @Override
  public final void showProductDetail(ProductDetailBean detailBean) {
    if (PatchProxy.isSupport(new Object[]{detailBean}, this, changeQuickRedirect, false, "030e76476b65907993ea0ea6234bf109", 4611686018427387904L, new Class[]{ProductDetailBean.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{detailBean}, this, changeQuickRedirect, false, "030e76476b65907993ea0ea6234bf109", new Class[]{ProductDetailBean.class}, Void.TYPE);
      return;
    }
    // A null bean or a restored activity leaves the current fragment in place.
    if (detailBean != null && !isRestored) {
      //切换fragment
      BaseFragment productDetailFragment;
      // Set when any tag in the list is FILBERT. The loop does not stop at the first match, so the
      // result does not depend on where that tag sits. For example, three tags with FILBERT second
      // give true and select the filbert fragment.
      boolean isHitFliberts = false;
      if (!CollectionUtils.isEmpty(detailBean.productTagList)) {
        for (CProductTagDetailInfo cProductTagDetailInfo : detailBean.productTagList) {
          if (cProductTagDetailInfo.getTagType() == CProductTagInfo.TagType.FILBERT) {
            isHitFliberts = true;
          }
        }
      }
      if (isHitFliberts) {
        productDetailFragment = FilbertProductDetailFragment.newInstance(detailBean);
      } else {
        productDetailFragment = GeneralProductDetailFragment.newInstance(detailBean);
      }
      // The chosen fragment is placed into the R.id.fragment container through the support
      // fragment manager.
      getSupportFragmentManager().a().b(R.id.fragment, productDetailFragment).e();
    }
  }

  @Override
  public final void showHotelDetail(HotelProductDetailBean detailBean) {
    if (PatchProxy.isSupport(new Object[]{detailBean}, this, changeQuickRedirect, false, "c57a06022bd39e1b97363871e46f506c", 4611686018427387904L, new Class[]{HotelProductDetailBean.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{detailBean}, this, changeQuickRedirect, false, "c57a06022bd39e1b97363871e46f506c", new Class[]{HotelProductDetailBean.class}, Void.TYPE);
      return;
    }
    // Hotel details always use the hotel fragment, with no tag check, and follow the same null and
    // restore rule.
    if (detailBean != null && !isRestored) {
      HotelProductDetailFragment productDetailFragment = HotelProductDetailFragment.newInstance(detailBean);
      getSupportFragmentManager().a().b(R.id.fragment, productDetailFragment).e();
    }
  }

  private void getOperations() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e04d69f5711da7f34a7eb503aadad1ba", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e04d69f5711da7f34a7eb503aadad1ba", new Class[0], Void.TYPE);
      return;
    }
    // Only one ad slot is requested: the product-detail float slot.
    List adSlotIds = Collections.singletonList(OperationConstants.AdSlot.PRODUCT_DETAIL_FLOAT.id);
    Retrofit retrofit = AppSingleton.getInstance().getRetrofit();
    CityInfo cityInfo = CityManager.getCityInfo(this);
    rx.Observable observable;
    HashMap<String, Object> reqParams = new HashMap<>();
    // City ids of zero or below are left out of the request. For example, locate id 0 and select
    // id 10 send only selectCityId.
    if (cityInfo.getLocateCityId() > 0) {
      reqParams.put("locateCityId", cityInfo.getLocateCityId());
    }
    if (cityInfo.getSelectCityId() > 0) {
      reqParams.put("selectCityId", cityInfo.getSelectCityId());
    }

    if (!CollectionUtils.isEmpty(adSlotIds)) {
      reqParams.put("adSlotIds", adSlotIds);
    }
    // The request comes from MainService.getNewOpList with these parameters and is passed through
    // bindToLifecycle before the two chains below are attached.
    observable = retrofit.create(MainService.class)
            .getNewOpList(reqParams).a(bindToLifecycle()).e().g();
    // 成功时展示悬浮图标，失败时隐藏
    observable.c(com.meituan.android.phoenix.common.product.detail.entrance.a.a())
            .e(com.meituan.android.phoenix.common.product.detail.entrance.b.a())
            .c(c.a(this));
    // A second chain is attached to the same observable, and like the first its last step is built
    // with this activity.
    observable.c(d.a()).e(e.a())
            .c(f.a(this));
  }


}
