/*
 * The adapter keeps the caller's list of URLs, not a copy, so its count and pages follow that
 * list. Each page is a new ImageFragment whose only argument is its URL. The state pager adapter
 * may destroy and recreate fragments, and a recreated fragment reloads its image from that
 * argument.
 */
package com.meituan.phoenix.guest.product.detail.review.gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * The gallery's pages: one zoomable image a page, loaded from its URL.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private final List<String> images;

    public ImagePagerAdapter(FragmentManager fragmentManager, List<String> images) {
        super(fragmentManager);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        ImageFragment fragment = new ImageFragment();
        Bundle arguments = new Bundle();
        // The URL travels in arguments rather than a field, so it survives the fragment being
        // recreated.
        arguments.putString("url", images.get(position));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /** One page: the image at the URL of its arguments. */
    public static class ImageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The PhotoView is the page's whole view; Picasso fills it once the image has loaded.
            PhotoView photo = new PhotoView(inflater.getContext());
            photo.setTag(getArguments().getString("url"));
            Picasso.with(inflater.getContext()).load(getArguments().getString("url")).into(photo);
            return photo;
        }
    }
}
