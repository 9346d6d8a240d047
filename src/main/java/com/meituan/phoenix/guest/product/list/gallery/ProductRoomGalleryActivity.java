/*
 * Shows a product's media in a list, with a tab strip of media categories kept in step with that
 * list. launch puts the media list into the Intent extras. onCreate binds the layout, creates the
 * presenter and wires up three listeners before presenter.start() runs. Scrolling the list moves
 * the tab indicator to the category of the first visible item, and selecting a tab scrolls the
 * list to the first item of that category. Both listeners read and write the presenter's
 * mediaList, categories and selectedCategory fields directly.
 */
package com.meituan.phoenix.guest.product.list.gallery;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.ViewTreeObserver;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.ActivityProductRoomGalleryBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View side of the gallery contract: the presenter keeps this activity as its view and
 * drives the tabs and the list through the three overridden methods below.
 */
public class ProductRoomGalleryActivity extends BaseActivity implements ProductRoomGalleryContract.View {
    /**
     * Patch hook for this activity and its listeners: when PatchProxy.isSupport reports a
     * redirect, accessDispatch runs instead and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate. The view methods and the listeners reach every widget through it, so none
     * of them may run before onCreate.
     */
    public ActivityProductRoomGalleryBinding binding;
    /**
     * Created in onCreate with this activity as its view. The listeners read and update its fields
     * directly.
     */
    public ProductRoomGalleryPresenter presenter;

    public ProductRoomGalleryActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d44317f32afea458619daded0014a89f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d44317f32afea458619daded0014a89f", new Class[0], Void.TYPE);
        }
    }

    /**
     * Starts the gallery with the given media list stored as a Serializable under the
     * product_media_list key.
     */
    public static void launch(Context context, ArrayList<ProductDetailBean.ProductMediaInfoListBean> arrayList, boolean isHotel) {
        if (PatchProxy.isSupport(new Object[]{context, arrayList, new Byte((byte) 0)}, null, changeQuickRedirect, true, "221da6cdd94fec594c013ccc9df71934", 4611686018427387904L, new Class[]{Context.class, ArrayList.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, arrayList, new Byte((byte) 0)}, null, changeQuickRedirect, true, "221da6cdd94fec594c013ccc9df71934", new Class[]{Context.class, ArrayList.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ProductRoomGalleryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("product_media_list", arrayList);
        bundle.putBoolean("product_is_hotel", false);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Reached from the list's scroll listener through presenter.view when the first visible item
     * changes category. It moves the indicator to tab i with no offset, and the third argument
     * updates the highlighted tab text.
     */
    @Override
    public final void scrollToTab(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "96ff7f169505bbf5b5fa199bd14112ea", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "96ff7f169505bbf5b5fa199bd14112ea", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.binding.tabLayout.setScrollPosition(i, 0.0f, true);
        }
    }

    /**
     * Adds one tab per title and tags each tab with the category at the same index; onTabSelected
     * later reads that tag to find the matching media. Tabs are added only when both lists are
     * non-empty and the same size, so two titles with one category add no tabs.
     */
    @Override
    public final void addTabs(List<String> titles, List<String> categories) {
        if (PatchProxy.isSupport(new Object[]{titles, categories}, this, changeQuickRedirect, false, "0991bfae231e7e859cde1585623a6c8d", 4611686018427387904L, new Class[]{List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{titles, categories}, this, changeQuickRedirect, false, "0991bfae231e7e859cde1585623a6c8d", new Class[]{List.class, List.class}, Void.TYPE);
        } else if (!CollectionUtils.isEmpty(titles) && !CollectionUtils.isEmpty(categories) && titles.size() == categories.size()) {
            // i advances in step with the for-each over titles, so title k gets categories.get(k).
            int i = 0;
            for (String str : titles) {
                this.binding.tabLayout.addTab(this.binding.tabLayout.newTab().setText(str).setTag((Object) categories.get(i)));
                i++;
            }
        }
    }

    /**
     * Jumps to item i with no smooth scrolling. The tab listener calls this with the index of the
     * first item in the chosen category.
     */
    @Override
    public final void scrollMediaList(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "fbe7af45c0ff9631fa62056d8b2109b8", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "fbe7af45c0ff9631fa62056d8b2109b8", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.binding.mediaRecyclerView.scrollToPosition(i);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "60e38ba92f94bcf21a9a098388ec1a68", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "60e38ba92f94bcf21a9a098388ec1a68", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The binding must exist before the presenter and the listeners, since they all reach the
        // views through it.
        this.binding = (ActivityProductRoomGalleryBinding) DataBindingUtil.setContentView(this, R.layout.activity_product_room_gallery);
        this.presenter = new ProductRoomGalleryPresenter(this);
        this.binding.setPresenter(this.presenter);
        // A second patch hook covers only the view setup. When it redirects, the toolbar and the
        // three listeners below are not set up here, yet start() still runs at the end.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc02f3207b40f83ed6391ba1fc821d94", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc02f3207b40f83ed6391ba1fc821d94", new Class[0], Void.TYPE);
        } else {
            initToolbar();
            // Pick the tab mode once the tab strip has been measured
            this.binding.tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f489011d4a0162c3d158967c2bcf4f49", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f489011d4a0162c3d158967c2bcf4f49", new Class[0], Void.TYPE);
                    } else {
                        // The listener is removed first, so the mode is chosen once on the first
                        // layout pass and not again on later layouts.
                        ProductRoomGalleryActivity.this.binding.tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Mode 0 is scrollable and mode 1 is fixed. For example, on a 1080 px
                        // screen a strip measured at 1200 px scrolls. A strip measured at 600 px
                        // is widened to MATCH_PARENT at 50 dp tall, and its tabs share that width.
                        if (ProductRoomGalleryActivity.this.binding.tabLayout.getMeasuredWidth() >= DisplayUtils.getScreenWidth(ProductRoomGalleryActivity.this)) {
                            ProductRoomGalleryActivity.this.binding.tabLayout.setTabMode(0);
                        } else {
                            android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(-1, DisplayUtils.dp2px(ProductRoomGalleryActivity.this, 50.0f));
                            ProductRoomGalleryActivity.this.binding.tabLayout.setLayoutParams(layoutParams);
                            ProductRoomGalleryActivity.this.binding.tabLayout.setTabMode(1);
                        }
                    }
                }
            });
            this.binding.mediaRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (PatchProxy.isSupport(new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, false, "d1db83ca41bd47e3dbda342b1d885cc5", 4611686018427387904L, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, false, "d1db83ca41bd47e3dbda342b1d885cc5", new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                }

                @Override
                public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (PatchProxy.isSupport(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, false, "f8c3dffa15ef7a499a4c9c0193440489", 4611686018427387904L, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, false, "f8c3dffa15ef7a499a4c9c0193440489", new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    super.onScrolled(recyclerView, dx, dy);
                    // Only vertical movement is handled, so calls with dy of 0, such as the one
                    // RecyclerView makes after a layout, change nothing.
                    if (dy != 0) {
                        // The cast assumes the list uses a LinearLayoutManager; any other layout
                        // manager fails here.
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ProductRoomGalleryActivity.this.binding.mediaRecyclerView.getLayoutManager();
                        ProductRoomGalleryPresenter presenter = ProductRoomGalleryActivity.this.presenter;
                        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        // Presenter logic runs inline here, guarded by the presenter's own patch
                        // hook.
                        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(findFirstVisibleItemPosition)}, presenter, ProductRoomGalleryPresenter.changeQuickRedirect, false, "367e9da3666397e3866129f30eebd9bb", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(findFirstVisibleItemPosition)}, presenter, ProductRoomGalleryPresenter.changeQuickRedirect, false, "367e9da3666397e3866129f30eebd9bb", new Class[]{Integer.TYPE}, Void.TYPE);
                        } else if (presenter.mediaList.size() > findFirstVisibleItemPosition) {
                            // Reached only when the first visible position lies below
                            // mediaList.size().
                            ProductDetailBean.ProductMediaInfoListBean productMediaInfoListBean = presenter.mediaList.get(findFirstVisibleItemPosition);
                            // The tab moves only when the category changes, so scrolling within
                            // one category does not keep resetting the indicator.
                            if (productMediaInfoListBean.mediaCategory != presenter.selectedCategory) {
                                presenter.selectedCategory = productMediaInfoListBean.mediaCategory;
                                // Tabs are matched on the category's string form, and Math.max
                                // turns a missing category's -1 into tab 0. For example, with
                                // categories ["2", "5"], category 5 gives tab 1 and category 7
                                // gives tab 0.
                                presenter.view.scrollToTab(Math.max(0, presenter.categories.indexOf(String.valueOf(presenter.selectedCategory))));
                            }
                        }
                    }
                }
            });
            // Only selection is acted on. Unselect and reselect are left empty, so tapping the
            // current tab again does not scroll the list back.
            this.binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public final void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public final void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public final void onTabSelected(TabLayout.Tab tab) {
                    if (PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, false, "9bc34b3e8114b5fe812b7ee3dbcc949d", 4611686018427387904L, new Class[]{TabLayout.Tab.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, false, "9bc34b3e8114b5fe812b7ee3dbcc949d", new Class[]{TabLayout.Tab.class}, Void.TYPE);
                        return;
                    }
                    String str = "";
                    if (tab.getTag() != null) {
                        str = tab.getTag().toString();
                    }
                    ProductRoomGalleryPresenter presenter = ProductRoomGalleryActivity.this.presenter;
                    if (PatchProxy.isSupport(new Object[]{str}, presenter, ProductRoomGalleryPresenter.changeQuickRedirect, false, "c24acbd90d5f9cf35aafab84ed6db835", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{str}, presenter, ProductRoomGalleryPresenter.changeQuickRedirect, false, "c24acbd90d5f9cf35aafab84ed6db835", new Class[]{String.class}, Void.TYPE);
                        return;
                    }
                    // Scans mediaList in order and scrolls to the first item whose category string
                    // equals the tab's tag, so the list lands at the start of that category. With
                    // no match the list does not move. For example, categories 1, 1, 3, 3 and tag
                    // "3" scroll the list to index 2.
                    int i = 0;
                    for (ProductDetailBean.ProductMediaInfoListBean productMediaInfoListBean : presenter.mediaList) {
                        if (String.valueOf(productMediaInfoListBean.mediaCategory).equals(str)) {
                            presenter.view.scrollMediaList(i);
                            return;
                        }
                        i++;
                    }
                }
            });
        }
        // Runs last, after the binding, the presenter and the listeners are in place, so whatever
        // the presenter pushes to the view finds them ready.
        this.presenter.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "d9e3466457e9b7fed03d4884719cf89c", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "d9e3466457e9b7fed03d4884719cf89c", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // The home (up) button closes the gallery, and the event still goes on to the base class.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "caf8993a84cb4d30bce17cad071c67bd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "caf8993a84cb4d30bce17cad071c67bd", new Class[0], Void.TYPE);
            return;
        }
        // Reports a page view each time the gallery resumes, before the base class's own onResume
        // work.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_mpt_product_room_gallery, new String[0]);
        super.onResume();
    }
}
