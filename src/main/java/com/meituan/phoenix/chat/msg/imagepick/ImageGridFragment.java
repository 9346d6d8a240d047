/*
 * Shows one folder's images from ImageStore in a three-column grid and collects taps into picked.
 * Whoever creates the fragment sets the fields before it is shown: bucketId picks the folder, and
 * imageLimit sets how many marked images end the picking. A tap toggles an image's mark, and
 * marked images are dimmed to half opacity. Reaching the limit returns the paths to the host
 * activity as RESULT_OK and finishes it.
 */
package com.meituan.phoenix.chat.msg.imagepick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's grid of a folder's images (or the newest ones): a tap marks an image or clears its
 * mark; once imageLimit are marked, the picker ends with their paths ("paths").
 */
public class ImageGridFragment extends Fragment {
    /**
     * With the default of 1, the first tap ends the picking.
     */
    int imageLimit = 1;
    String bucketId = "percent_image_bucket_id";
    final ArrayList<String> picked = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> images = new ImageStore(getActivity()).images(bucketId);
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when one is offered; size, crop, bitmap and alpha are all
                // set again, so nothing from the cell's earlier position carries over.
                ImageView image = convertView == null ? new ImageView(parent.getContext()) : (ImageView) convertView;
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageBitmap(BitmapFactory.decodeFile(images.get(position)));
                image.setAlpha(picked.contains(images.get(position)) ? 0.5f : 1f);
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position);
            // remove returns false when the path was not marked, so this one call both clears an
            // existing mark and decides whether to add a new one.
            if (!picked.remove(path)) {
                picked.add(path);
            }
            view.setAlpha(picked.contains(path) ? 0.5f : 1f);
            // Checked after every tap: with imageLimit 3, the third marked image finishes the
            // activity with the three paths in tap order.
            if (picked.size() >= imageLimit) {
                getActivity().setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", picked));
                getActivity().finish();
            }
        });
        return grid;
    }
}
