package com.meituan.android.paybase.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.meituan.android.paybase.config.PayBaseConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

// Stands in for the payment SDK's image loader: app resources load here, remote images through
// the served Picasso.
public final class PayImageLoader {

    /** Picasso keeps its targets weakly: the pending ones are held here until they are told. */
    private static final Set<Target> PENDING = new HashSet<>();

    public Request load(String url) {
        return new Request(0, url);
    }

    public Request load(int resId) {
        return new Request(resId, null);
    }

    public static final class Request {
        private final int resId;
        private final String url;
        private Bitmap.Config config = Bitmap.Config.ARGB_8888;

        Request(int resId, String url) {
            this.resId = resId;
            this.url = url;
        }

        public Request config(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public void into(ImageView view) {
            if (view == null) {
                return;
            }
            if (resId != 0) {
                view.setImageResource(resId);
            } else if (!TextUtils.isEmpty(url)) {
                Picasso.with(view.getContext()).load(url).config(config).into(view);
            }
        }

        public void into(final ImageLoadCallback callback) {
            if (callback == null) {
                return;
            }
            Context context = PayBaseConfig.getInstance().getAppContext();
            if (context != null && resId == 0 && !TextUtils.isEmpty(url)) {
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        PENDING.remove(this);
                        callback.onSuccess(bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        PENDING.remove(this);
                        callback.onFailure();
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };
                PENDING.add(target);
                Picasso.with(context).load(url).config(config).into(target);
                return;
            }
            Bitmap bitmap = null;
            if (resId != 0 && context != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = config;
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
            }
            if (bitmap != null) {
                callback.onSuccess(bitmap);
            } else {
                callback.onFailure();
            }
        }
    }
}
