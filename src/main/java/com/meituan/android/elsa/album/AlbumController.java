/*
 * Drives an album picker by loading the album list and pages of media from an AlbumModel on the
 * Jarvis executor, keeping one AlbumState per album id and pushing results to the AlbumView.
 * loadAlbums must finish before loadMore, hasMore or loadNextPage, since they read albumMap, which
 * stays null until then. Listener events pass through to an inner UiBridge; its view and model,
 * the tab name and the current category need setting before those events arrive.
 */
package com.meituan.android.elsa.album;

import android.text.TextUtils;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.album.ui.AlbumItemCallback;
import com.meituan.android.elsa.album.ui.AlbumView;
import com.sankuai.android.jarvis.Jarvis;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AlbumController implements AlbumListener {

    public AlbumView view;
    public AlbumModel dataSource;
    public UiBridge bridge;
    /**
     * Keyed by album id and rebuilt from scratch on each loadAlbums run, so states from an earlier
     * run are dropped.
     */
    public Map<String, AlbumState> albumMap;
    public List<AlbumCategory> categories;
    public AlbumCategory currentCategory;

    /**
     * UiBridge.onItemRemoved uses this as the key into albumMap, so it must match an album id.
     */
    public String tabName;

    public AlbumController(
            AlbumView view, List<AlbumCategory> categories, AlbumModel dataSource) {
        this.view = view;
        this.categories = categories;
        this.dataSource = dataSource;

        bridge = new UiBridge();
    }

    /**
     * Returns quietly for an unknown id or a null state; otherwise isExhausted decides between
     * showing the album and fetching another page.
     */
    public void loadMore(String albumId) {
        if (!albumMap.containsKey(albumId)) {
            return;
        }
        AlbumState state = albumMap.get(albumId);
        if (state == null) {
            return;
        }

        if (!state.isExhausted()) {
            // 已有加载的数据，直接展示
            view.setCurrentDir(state.getAlbum());
        } else {
            // 尚未加载数据，加载下一页
            loadNextPage(albumId);
        }
    }

    /**
     * True only for a known id whose state holds fewer items than the album count, for example 100
     * added against a count of 150.
     */
    public boolean hasMore(String albumId) {
        if (albumMap.containsKey(albumId)) {
            AlbumState state = albumMap.get(albumId);
            if (state != null) return state.hasMore();
        }
        return false;
    }

    public void loadNextPage(final String albumId) {
        if (!albumMap.containsKey(albumId)) {
            return;
        }
        final AlbumState state = albumMap.get(albumId);
        if (state == null) {
            return;
        }

        // Loading runs off the caller's thread, and the state and view are touched from the
        // executor thread.
        Jarvis.obtainExecutor()
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                ElsaLogger.log(
                                        "ElsaAlbum_",
                                        "AlbumController",
                                        String.format(
                                                Locale.CHINA,
                                                "loadNextPage for album, id:%s, name:%s",
                                                albumId,
                                                state.getAlbum().getAlbumName()));
                                // Passes the number of items the state already holds, plus the
                                // view's exclude list and 4K setting, to the model.
                                List<MediaItem> items =
                                        dataSource.loadMedia(
                                                albumId,
                                                state.isRealAlbum(),
                                                categories,
                                                state.getTotalCount(),
                                                2000,
                                                view.getExcludeFileList(),
                                                view.isAllow4kVideo());
                                // Appending grows the state's total, which changes the count
                                // passed on the next call and what hasMore returns.
                                state.addItems(items);
                                view.setCurrentDir(state.getAlbum());
                            }
                        });
    }

    @Override
    public void onItemAdded(String key) {
        bridge.onItemAdded(key);
    }

    @Override
    public void onItemRemoved(String key) {
        bridge.onItemRemoved(key);
    }

    @Override
    public void onSelectionChanged(Map<String, Integer> map) {
        bridge.onSelectionChanged(map);
    }

    @Override
    public void onCountChanged(int count) {
        bridge.onCountChanged(count);
    }

    public void loadAlbums() {
        Jarvis.obtainExecutor()
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                List<AlbumInfo> data =
                                        dataSource.loadAlbums(
                                                categories,
                                                view.getExcludeFileList(),
                                                view.isAllow4kVideo());
                                albumMap = new HashMap<>();
                                for (AlbumInfo info : data) {
                                    // The id "-1" marks an album that is not real; any other id
                                    // gives isRealAlbum true.
                                    AlbumState state =
                                            new AlbumState(
                                                    info,
                                                    !TextUtils.equals(info.getAlbumId(), "-1"),
                                                    categories);
                                    albumMap.put(info.getAlbumId(), state);
                                }
                                view.setDirs(data);
                            }
                        });
    }

    public void setView(AlbumItemCallback view) {
        bridge.setView(view);
    }

    public void setModel(MediaSelector model) {
        bridge.setModel(model);
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setCurrentCategory(int index) {
        currentCategory = categories.get(index);
    }

    /**
     * Applies selection events to the MediaSelector and AlbumItemCallback given through setModel
     * and setView.
     */
    public class UiBridge implements AlbumListener {
        public AlbumItemCallback view;
        public MediaSelector model;

        @Override
        public void onItemAdded(String key) {
            int index = model.getPosition(key);
            // Reports the key with a placeholder EmptyMediaItem rather than the loaded item, at
            // the selector's position for that key.
            view.onItemSelect(null, new EmptyMediaItem(key), index);
        }

        @Override
        public void onItemRemoved(String key) {
            // A result of -1 means the key is not counted, so nothing is reported; otherwise the
            // item is looked up in the album named by tabName under the current category and may
            // be null.
            int index = model.getCountOf(key);
            if (index != -1) {
                view.onItemClick(
                        null,
                        albumMap.get(tabName).findItem(currentCategory, key),
                        index);
            }
        }

        @Override
        public void onSelectionChanged(Map<String, Integer> map) {
            model.restore(map);
            view.onLoadFinished();
        }

        @Override
        public void onCountChanged(int count) {
            // Goes through AlbumController.this because the bridge's own view field is the item
            // callback, not the AlbumView.
            AlbumController.this.view.setVideoMinDuration(count);
        }

        public void setView(AlbumItemCallback view) {
            this.view = view;
        }

        public void setModel(MediaSelector model) {
            this.model = model;
        }
    }
}
