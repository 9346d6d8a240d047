/*
 * Lists the device's image folders by name from ImageStore. Choosing a folder records its id on
 * ImagePickActivity, hides the folder panel, shows the back button and sets the folder name as the
 * title. It then pushes an ImageGridFragment for that folder, with the activity's image limit,
 * onto the back stack, so pressing back returns to this list.
 */
package com.meituan.phoenix.chat.msg.imagepick;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meituan.phoenix.R;

import java.util.ArrayList;
import java.util.List;

/** The picker's folder list: a folder chosen shows its images in the picker's grid. */
public class BucketListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageStore store = new ImageStore(getActivity());
        // Ids and names are copied from the same map's keySet and values, which iterate in
        // matching order, so position i in both lists refers to the same folder.
        List<String> ids = new ArrayList<>(store.bucketNames.keySet());
        List<String> names = new ArrayList<>(store.bucketNames.values());
        ListView list = new ListView(getActivity());
        list.setBackgroundColor(0xFFFFFFFF);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ImagePickActivity activity = (ImagePickActivity) getActivity();
            activity.currentBucketId = ids.get(position);
            activity.findViewById(R.id.rl_img_bucket).setVisibility(View.GONE);
            activity.setBackButtonVisible(true);
            activity.setTitle(names.get(position));
            ImageGridFragment grid = new ImageGridFragment();
            grid.imageLimit = activity.imageLimit;
            grid.bucketId = ids.get(position);
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, grid).addToBackStack(null).commit();
        });
        return list;
    }
}
