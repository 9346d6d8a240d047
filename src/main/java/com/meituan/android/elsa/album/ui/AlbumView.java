/*
 * Hosts the album picker: a title that opens a folder popup, a category tab bar, a paging media
 * grid and an empty-state view inflated on demand. Callers run setAlbumConfig, which validates the
 * config, and then initAlbum, which wires the tabs, pager, selection model and item callbacks and
 * starts loading through an AlbumController. setDirs titles the view with the first folder and
 * loads it, and onDirSelected switches folders. resetPreview requests the next page while more
 * exist. Page changes from the pager or tabs reach this view through a shared PeerGroup and set
 * the controller's category.
 */
package com.meituan.android.elsa.album.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.album.AlbumCategory;
import com.meituan.android.elsa.album.AlbumConfig;
import com.meituan.android.elsa.album.AlbumController;
import com.meituan.android.elsa.album.AlbumDimens;
import com.meituan.android.elsa.album.AlbumInfo;
import com.meituan.android.elsa.album.AlbumLayoutIds;
import com.meituan.android.elsa.album.AlbumModel;
import com.meituan.android.elsa.album.AlbumStringIds;
import com.meituan.android.elsa.album.AlbumTabInfo;
import com.meituan.android.elsa.album.AlbumViewIds;
import com.meituan.android.elsa.album.MediaSelector;
import com.meituan.android.elsa.album.SelectorFactory;
import com.meituan.android.elsa.album.VideoDurationConfig;
import com.meituan.android.elsa.album.glide.VideoModel;
import com.meituan.android.elsa.album.glide.VideoThumbnailLoader;
import com.meituan.android.elsa.album.utils.AlbumUtils;
import com.meituan.android.elsa.album.utils.ConfigKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.squareup.picasso.ForkPicasso;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AlbumView extends LinearLayout implements AlbumDirSelectListener, PreviewResetListener, PageChangeListener, EmptyStateListener, VideoDurationConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AlbumConfig albumConfig;
    public AlbumController albumController;
    /**
     * volatile because it is written by setDirs and read inside posted Runnables and the popup
     * click handler. It is only set when setDirs receives a non-empty list.
     */
    public volatile List<AlbumInfo> albumDirs;
    public AlbumPager albumPager;
    public boolean allow4kVideo;
    /**
     * Result of isConfigValid, stored by setAlbumConfig; initAlbum does nothing while it is false.
     */
    public boolean configValid;
    /**
     * Folder whose media is shown. It stays null until setCurrentDir or onDirSelected runs, and
     * while it is null resetPreview does nothing.
     */
    public volatile AlbumInfo currentDir;
    public AlbumDirPopup dirPopup;
    public View emptyView;
    public TextView emptyTextView;
    public ViewStub emptyViewStub;
    /**
     * Created empty in the constructor and only appended to by setExcludeFileList;
     * getExcludeFileList returns this same list.
     */
    public List<String> excludeFiles;
    public TitleTabView titleTabView;
    public TextView titleView;
    /**
     * Callbacks gathered before initAlbum, which appends the pager and hands the whole list to one
     * CompositeItemListener.
     */
    public List<AlbumItemCallback> itemCallbacks;
    public Context context;
    /**
     * Zero until setVideoMinDuration is called.
     */
    public int videoMinDuration;

    /**
     * Delegates to the two-argument constructor, which does all the setup.
     */
    public AlbumView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7727311)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7727311);
        }
    }

    public AlbumView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11370582)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11370582);
            return;
        }
        this.excludeFiles = new ArrayList();
        this.allow4kVideo = false;
        this.context = context;
        // Inflates into this layout, so the findViewById calls below find the title, tab view,
        // pager and empty stub among its children.
        LayoutInflater.from(context).inflate(AlbumLayoutIds.elsa_layout_album_view, this);
        this.titleTabView = (TitleTabView) findViewById(AlbumViewIds.title_tabview);
        this.titleView = (TextView) findViewById(AlbumViewIds.title_tv);
        this.albumPager = (AlbumPager) findViewById(AlbumViewIds.album_pager);
        this.emptyViewStub = (ViewStub) findViewById(AlbumViewIds.empty_view_stub);
        this.itemCallbacks = new ArrayList();
        // Registers a loader that turns a VideoModel into an InputStream, so ForkPicasso can load
        // video thumbnails.
        ForkPicasso.register(context, VideoModel.class, InputStream.class, new VideoThumbnailLoader(context));
    }

    public void addItemCallback(AlbumItemCallback albumItemCallback) {
        Object[] objArr = {albumItemCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13626528)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13626528);
        } else {
            this.itemCallbacks.add(albumItemCallback);
        }
    }

    public final void clearCache() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 4597574)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 4597574);
        } else {
            // Runs on a Jarvis executor thread, so clearing the cache does not block the caller.
            Jarvis.obtainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    AlbumUtils.clearCache(AlbumView.this.getContext());
                }
            });
        }
    }

    /**
     * Returns the screen height left below the title: screen height, minus this view's top in the
     * window less the status bar height, minus the title's bottom. For example, a 2000 px screen
     * with view top 300, status bar 80 and title bottom 120 gives 2000 - 220 - 120 = 1660.
     */
    public final int getAvailableHeight() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 8834183)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 8834183)).intValue();
        }
        int[] iArr = new int[2];
        getLocationInWindow(iArr);
        return getResources().getDisplayMetrics().heightPixels - (iArr[1] - AlbumUtils.getStatusBarHeight(getContext())) - this.titleView.getBottom();
    }

    public final boolean isConfigValid() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 16586242)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 16586242)).booleanValue();
        }
        AlbumConfig albumConfig = this.albumConfig;
        // Rejects a config with any required field unset: a null select mode, a non-positive
        // maxCount or maxDuration, or an empty privacyToken. For example, maxCount 0 makes this
        // return false.
        if (albumConfig.albumSelectMode == null || albumConfig.maxCount <= 0 || albumConfig.itemSelectMode == null || albumConfig.maxDuration <= 0 || TextUtils.isEmpty(albumConfig.privacyToken)) {
            return false;
        }
        List<AlbumTabInfo> list = this.albumConfig.tabList;
        // At least one tab is required, and the loop below requires every tab to have a category
        // and a non-empty name.
        if (list == null || list.size() == 0) {
            return false;
        }
        for (AlbumTabInfo albumTabInfo : this.albumConfig.tabList) {
            if (albumTabInfo == null || albumTabInfo.category == null || TextUtils.isEmpty(albumTabInfo.name)) {
                return false;
            }
        }
        return true;
    }

    public AlbumController getAlbumController() {
        return this.albumController;
    }

    public List<String> getExcludeFileList() {
        return this.excludeFiles;
    }

    @Override
    public int getVideoMinDuration() {
        return this.videoMinDuration;
    }

    public void initAlbum() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 1739975)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 1739975);
            return;
        }
        AlbumConfig albumConfig = this.albumConfig;
        // setAlbumConfig must run before initAlbum; otherwise only an error is logged and nothing
        // is built.
        if (albumConfig == null) {
            ElsaLogger.error("ElsaAlbum_", "ElsaAlbumView", "setAlbumConfig not invoked");
        } else if (!this.configValid) {
        } else {
            // The privacy token is stored globally in ConfigKeys before any model or controller is
            // created.
            ConfigKeys.businessToken = albumConfig.privacyToken;
            this.titleTabView.setTabInfo(albumConfig.tabList);
            this.titleTabView.buildTabs();
            // With a single tab, the tab bar is hidden and the pager gets a fixed top margin in
            // its place.
            if (this.albumConfig.tabList.size() == 1) {
                this.titleTabView.setVisibility(8);
                ((ViewGroup.MarginLayoutParams) this.albumPager.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(AlbumDimens.elsa_album_tab_top_margin);
            }
            this.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is built on the first tap, using the available height and folder
                    // list current at that moment. It is reused afterwards, and each later tap
                    // toggles it.
                    if (AlbumView.this.dirPopup == null) {
                        AlbumView albumView = AlbumView.this;
                        albumView.dirPopup = new AlbumDirPopup(albumView.context, view, AlbumView.this.getAvailableHeight(), AlbumView.this.albumDirs);
                        AlbumView.this.dirPopup.setListener(AlbumView.this);
                    }
                    if (AlbumView.this.dirPopup.isShowing()) {
                        AlbumView.this.dirPopup.hide();
                    } else {
                        AlbumView.this.dirPopup.show();
                    }
                }
            });
            ArrayList arrayList = new ArrayList();
            // Categories keep the order of tabList, so the pager, the controller and the tab view
            // all index categories the same way.
            for (AlbumTabInfo albumTabInfo : this.albumConfig.tabList) {
                arrayList.add(albumTabInfo.category);
            }
            PeerGroup peerGroup = new PeerGroup();
            AlbumConfig albumConfig2 = this.albumConfig;
            // One selection model, built from the configured select mode and max count, is shared
            // by the pager and the controller.
            MediaSelector create = SelectorFactory.create(albumConfig2.itemSelectMode, albumConfig2.maxCount);
            this.albumPager.setCategories(arrayList);
            this.albumPager.setAlbumSelectRecorder(create);
            this.albumPager.setOnScrollToEndListener(this);
            // The pager is added after any callbacks registered earlier through addItemCallback.
            this.itemCallbacks.add(this.albumPager);
            CompositeItemListener compositeItemListener = new CompositeItemListener();
            compositeItemListener.addListeners(this.itemCallbacks);
            this.albumPager.setAlbumItemCallback(compositeItemListener);
            this.albumPager.setAlbumPropertyInterface(this);
            this.albumPager.setAlbumEmptyCallback(this);
            this.albumPager.setConfig(this.albumConfig);
            // The pager, the tab bar and this view are joined in one PeerGroup, which both the
            // pager and the tab bar report page changes to.
            peerGroup.addPeer(this.albumPager);
            peerGroup.addPeer(this.titleTabView);
            peerGroup.addPeer(this);
            this.albumPager.setPageChangedCallback(peerGroup);
            this.titleTabView.setPageChangedCallback(peerGroup);
            AlbumModel albumModel = new AlbumModel(this.context, this.albumConfig.privacyToken);
            AlbumController albumController = new AlbumController(this, arrayList, albumModel);
            this.albumController = albumController;
            albumController.setModel(create);
            this.albumController.loadAlbums();
            this.albumController.setView(compositeItemListener);
        }
    }

    public boolean isAllow4kVideo() {
        return this.allow4kVideo;
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12955967)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12955967);
            return;
        }
        super.onDetachedFromWindow();
        AlbumDirPopup albumDirPopup = this.dirPopup;
        // Hides an open popup so it does not remain on screen after this view leaves the window.
        if (albumDirPopup != null && albumDirPopup.isShowing()) {
            this.dirPopup.hide();
        }
        // Also frees the decoded bitmaps held in ForkPicasso's bitmap pool.
        ForkPicasso.bitmapPool().clearMemory();
        ElsaLogger.info("ElsaAlbum_", "ElsaAlbumView", "onDetachedFromWindow");
    }

    @Override
    public void onDirSelected(AlbumInfo albumInfo) {
        Object[] objArr = {albumInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3098407)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3098407);
            return;
        }
        AlbumInfo albumInfo2 = this.currentDir;
        // Picking the folder already shown, compared by album id, does nothing. Otherwise the
        // title changes and that folder's media is loaded; with no current folder yet, the pick
        // always loads.
        if (albumInfo2 == null || !TextUtils.equals(albumInfo2.getAlbumId(), albumInfo.getAlbumId())) {
            this.currentDir = albumInfo;
            this.titleView.setText(albumInfo.getAlbumName());
            this.albumController.loadMore(albumInfo.getAlbumId());
        }
    }

    @Override
    public void onEmptyState(String str, AlbumCategory albumCategory, boolean z) {
        Object[] objArr = {str, albumCategory, new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16741594)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16741594);
        } else if (!z && this.emptyView == null) {
        } else {
            // A non-empty page with no empty view yet returns before this point, so emptyView is
            // non-null when it is hidden here.
            if (!z) {
                this.emptyView.setVisibility(8);
            }
            if (z) {
                View view = this.emptyView;
                if (view == null) {
                    // ViewStub.inflate can run only once, so the inflated view is kept in
                    // emptyView and later shown again through setVisibility.
                    this.emptyView = this.emptyViewStub.inflate();
                    this.emptyTextView = (TextView) this.emptyView.findViewById(AlbumViewIds.tv_empty_tip);
                } else {
                    view.setVisibility(0);
                }
                // The tip text is refreshed on every empty report and filled with the label of the
                // empty category.
                this.emptyTextView.setText(getResources().getString(AlbumStringIds.elsa_tip_empty_album, albumCategory.getLabel()));
            }
        }
    }

    @Override
    public void onPageChanged(PageChangeListener pageChangeListener, int i) {
        Object[] objArr = {pageChangeListener, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8069524)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8069524);
        } else {
            // The page index from whichever peer changed becomes the controller's current
            // category; the first argument is not used here.
            this.albumController.setCurrentCategory(i);
        }
    }

    @Override
    public void resetPreview() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 7381650)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 7381650);
        } else if (this.currentDir == null) {
        } else {
            // The next page is requested only while the controller reports more for the current
            // folder.
            String albumId = this.currentDir.getAlbumId();
            if (!this.albumController.hasMore(albumId)) {
                return;
            }
            this.albumController.loadNextPage(albumId);
        }
    }

    public void setAlbumConfig(AlbumConfig albumConfig) {
        Object[] objArr = {albumConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4156840)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4156840);
            return;
        }
        this.albumConfig = albumConfig;
        // Validity is stored for initAlbum; an invalid config is still kept and only logged.
        this.configValid = isConfigValid();
        if (!this.configValid) {
            ElsaLogger.error("ElsaAlbum_", "ElsaAlbumView", "config error");
        }
        // Cache clearing is started here, asynchronously, even when the config is invalid.
        if (albumConfig.isClearCache) {
            clearCache();
        }
    }

    public void setAllow4kVideo(boolean z) {
        this.allow4kVideo = z;
    }

    public void setCurrentDir(final AlbumInfo albumInfo) {
        Object[] objArr = {albumInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6994655)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6994655);
            return;
        }
        // The field changes at once, but the pager and the controller's tab name are updated later
        // on the UI thread through post.
        this.currentDir = albumInfo;
        post(new Runnable() {
            @Override
            public void run() {
                AlbumView.this.albumPager.setAlbumDir(albumInfo);
                AlbumView.this.albumController.setTabName(albumInfo.getAlbumId());
            }
        });
    }

    public void setDirs(List<AlbumInfo> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1087128)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1087128);
        } else if (list.size() == 0) {
        } else {
            // An empty list is ignored, leaving the earlier folders and title as they were.
            this.albumDirs = list;
            updateTitle();
            // The first folder is loaded right away; albumController must already exist, so this
            // relies on initAlbum having run.
            this.albumController.loadMore(list.get(0).getAlbumId());
        }
    }

    public void setExcludeFileList(List<String> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15950696)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15950696);
        } else {
            // Appends to the existing list, so repeated calls accumulate file names rather than
            // replace them.
            this.excludeFiles.addAll(list);
        }
    }

    public void setVideoMinDuration(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16120307)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16120307);
            return;
        }
        this.videoMinDuration = i;
        this.albumPager.resumeAll();
    }

    public final void updateTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5028840)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5028840);
        } else if (this.albumDirs.size() == 0) {
        } else {
            // The title is set in a posted Runnable on the UI thread, from the first folder in
            // albumDirs at the time the Runnable runs.
            post(new Runnable() {
                @Override
                public void run() {
                    AlbumView.this.titleView.setText(AlbumView.this.albumDirs.get(0).getAlbumName());
                }
            });
        }
    }
}
