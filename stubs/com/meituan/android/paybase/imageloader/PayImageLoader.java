package com.meituan.android.paybase.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.meituan.android.paybase.config.PayBaseConfig;

// Stands in for the payment SDK's image loader: app resources load, remote images are not
// fetched (their callbacks fail and their views keep what they show).
public final class PayImageLoader {

    public Request load(String url) {
        return new Request(0);
    }

    public Request load(int resId) {
        return new Request(resId);
    }

    public static final class Request {
        private final int resId;
        private Bitmap.Config config = Bitmap.Config.ARGB_8888;

        Request(int resId) {
            this.resId = resId;
        }

        public Request config(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public void into(ImageView view) {
            if (view != null && resId != 0) {
                view.setImageResource(resId);
            }
        }

        public void into(ImageLoadCallback callback) {
            if (callback == null) {
                return;
            }
            Bitmap bitmap = null;
            if (resId != 0 && PayBaseConfig.getInstance().getAppContext() != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = config;
                bitmap = BitmapFactory.decodeResource(PayBaseConfig.getInstance().getAppContext().getResources(), resId, options);
            }
            if (bitmap != null) {
                callback.onSuccess(bitmap);
            } else {
                callback.onFailure();
            }
        }
    }
}
