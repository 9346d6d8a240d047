/*
 * Builds the picker's album list from the media store and reports the picked album to the hosting
 * activity. It reads the bucket id and display name of every image row with a positive size,
 * newest first, and keeps the first row seen per bucket. The two lists stay index-aligned, with
 * the all-images entry at index 0, so a list position maps straight to both. The bucket named in
 * the arguments is shown checked, and a click sends that position's id and name to the activity.
 */
package com.meituan.phoenix.guest.review.imagepicker.ui.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meituan.phoenix.guest.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's album list over its grid: all images first, then each bucket of the media store.
 * Picking one tells the screen the bucket and closes the list.
 */
public class AlbumFragment extends Fragment implements AdapterView.OnItemClickListener {
    public interface AlbumCallbacks {
        void onAlbumSelected(String bucketId, String bucketName);
    }

    public interface SelectionCallbacks {
        void closeAlbum();
    }

    /**
     * Index-aligned with bucketNames: entry i of each describes row i of the list, so both are
     * cleared and filled together.
     */
    private final List<String> bucketIds = new ArrayList<>();
    private final List<String> bucketNames = new ArrayList<>();

    /**
     * The bucket id passed here only decides which row starts checked.
     */
    public static AlbumFragment newInstance(String bucketId) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putString("bucket_id", bucketId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing first matters because onCreateView runs again whenever the view is recreated,
        // and without it the rows would be doubled.
        this.bucketIds.clear();
        this.bucketNames.clear();
        this.bucketIds.add("");
        this.bucketNames.add(getString(R.string.review_all_images));
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"bucket_id", "bucket_display_name"}, "_size > 0", null, "date_added DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    // Rows come newest first, so each bucket is placed by its newest image; for
                    // example, rows A, B, A give the list [all, A, B]. Rows with a null bucket id
                    // are skipped.
                    if (id != null && !this.bucketIds.contains(id)) {
                        this.bucketIds.add(id);
                        this.bucketNames.add(cursor.getString(1));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(getResources().getColor(android.R.color.white));
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, this.bucketNames));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        String current = getArguments() != null ? getArguments().getString("bucket_id") : null;
        // A null current id, or one not found in the list (indexOf gives -1, fixed on the next
        // line), checks row 0, the all-images entry.
        int checked = current == null ? 0 : this.bucketIds.indexOf(current);
        listView.setItemChecked(checked < 0 ? 0 : checked, true);
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each callback is optional. The selection is reported before the list is asked to close.
        if (getActivity() instanceof AlbumCallbacks) {
            ((AlbumCallbacks) getActivity()).onAlbumSelected(this.bucketIds.get(position), this.bucketNames.get(position));
        }
        if (getActivity() instanceof SelectionCallbacks) {
            ((SelectionCallbacks) getActivity()).closeAlbum();
        }
    }
}
