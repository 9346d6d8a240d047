/*
 * A four-column grid of photos from the device library. loadFolders scans the library in a
 * background task and fills the adapter with the first folder's photos. A tapped photo opens alone
 * in PhotoPreviewActivity. The confirm button returns the adapter's selection to the caller, or
 * shows a toast when nothing is picked.
 */
package com.meituan.android.identifycardrecognizer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.android.identifycardrecognizer.adapter.PhotoFolderLoader;
import com.meituan.android.identifycardrecognizer.adapter.PhotoGridAdapter;
import com.meituan.android.identifycardrecognizer.bean.PhotoFolder;
import com.meituan.android.paybase.asynctask.PayAsyncTask;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.dialog.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos from the device's library, up to "max_count", and returns them with result code
 * 20: "paths" (the photos) and "upload_card" (as the caller gave it).
 */
public class PhotoSelectorActivity extends PayBaseActivity {
    public static final int RESULT_PHOTOS_PICKED = 20;
    public static final String EXTRA_MAX_COUNT = "max_count";
    public static final String EXTRA_UPLOAD_CARD = "upload_card";

    /**
     * Receives loadFolders' result: the scanned folders in the order PhotoFolderLoader returns
     * them.
     */
    public interface OnFoldersLoadedListener {
        void onLoaded(List<PhotoFolder> folders);
    }

    /**
     * Handed to the adapter as its starting list; setPhotoList later supplies the loaded photos.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private PhotoGridAdapter adapter;
    private int maxCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identifycard_recognizer_photo_selector_layout);
        // Clamped to at least 1: an absent, zero or negative max_count such as -3 all become 1.
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));
        adapter = new PhotoGridAdapter(this, photos, maxCount, null);
        RecyclerView grid = (RecyclerView) findViewById(R.id.rv_image);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.setAdapter(adapter);
        grid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the grid can go no further down, so each
                // scroll event at the bottom asks the adapter for more.
                if (!recyclerView.canScrollVertically(1)) {
                    adapter.loadMore();
                }
            }
        });
        adapter.setOnPhotoActionListener(new PhotoGridAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoClick(int position, String path) {
                // The preview gets a one-item list with index 0 and request code 0, so only the
                // tapped photo is shown and no result is expected.
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                PhotoPreviewActivity.startPreview(PhotoSelectorActivity.this, paths, 0, 0, true);
            }

            @Override
            public void onCameraClick() {
            }

            @Override
            public void onSelectChanged(int position) {
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(this::onConfirm);
        // Only the first folder's photos reach the grid; a null or empty result leaves the grid as
        // it was.
        loadFolders(this, folders -> {
            if (folders != null && !folders.isEmpty()) {
                adapter.setPhotoList(folders.get(0).getPhotoList());
            }
        });
    }

    private void onConfirm(View view) {
        ArrayList<String> selected = adapter.getSelectedPhotos();
        // With no selection the screen stays open and only the toast is shown.
        if (selected.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.identifycard_recognizer_pick_photo));
            return;
        }
        Intent data = new Intent();
        // Sent as a String array under "paths", unlike the ArrayList that PhotoPreviewActivity
        // reads under the same key.
        data.putExtra("paths", selected.toArray(new String[0]));
        // Echoes the caller's value back, or 10 when the caller gave none.
        data.putExtra(EXTRA_UPLOAD_CARD, getIntent().getIntExtra(EXTRA_UPLOAD_CARD, 10));
        // Result code 20 rather than RESULT_OK, so callers must test for RESULT_PHOTOS_PICKED.
        setResult(RESULT_PHOTOS_PICKED, data);
        finish();
    }

    /** Scans the library off the main thread; the listener hears null if the page has gone. */
    public static void loadFolders(Context context, final OnFoldersLoadedListener callback) {
        // The context is held weakly, so the scan does not keep a closed page alive.
        new PayAsyncTask<WeakReference<Context>, Void, List<PhotoFolder>>() {
            @Override
            protected List<PhotoFolder> doInBackground(WeakReference<Context>... refs) {
                Context c = refs[0].get();
                return c == null ? null : PhotoFolderLoader.load(c);
            }

            @Override
            protected void onPostExecute(List<PhotoFolder> folders) {
                // Passes null along when the context was gone, so listeners must handle null as
                // well as an empty list.
                callback.onLoaded(folders);
            }
        }.execute(new WeakReference<>(context));
    }
}
