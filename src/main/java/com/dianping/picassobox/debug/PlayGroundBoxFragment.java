package com.dianping.picassobox.debug;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dianping.picassobox.VCMaskModule;

/**
 * The box that runs the Picasso page named by its screen's link. Picasso's engine is not rebuilt,
 * so the page can't run: the box shows its loading mask, then its error mask; a tap on the error
 * loads again.
 */
public class PlayGroundBoxFragment extends Fragment {
    private final Handler main = new Handler(Looper.getMainLooper());
    private FrameLayout content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        content = new FrameLayout(inflater.getContext());
        load();
        return content;
    }

    void load() {
        content.removeAllViews();
        content.addView(VCMaskModule.loadingView(content.getContext()));
        main.post(new Runnable() {
            @Override
            public void run() {
                content.removeAllViews();
                content.addView(VCMaskModule.errorView(content.getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        load();
                    }
                }));
            }
        });
    }

    /** Whether the page took the back press; no page runs, so it never does. */
    public boolean handleBackPressed() {
        return false;
    }
}
