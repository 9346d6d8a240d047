/*
 * Keeps one shared list of filter descriptions and looks filters up by key. Each FilterModel can
 * travel between Android components through a Parcel, and can decode its image either from the
 * app's assets or from a file path. getInstance creates the single manager on first use. Its
 * filterModels list starts empty, and nothing in this class adds to it; findFilterByKey only
 * searches it. Most methods first ask PatchProxy.isSupport whether a replacement is registered; if
 * so, they return PatchProxy.accessDispatch's result instead of running their own body.
 */
package com.dianping.video.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

// 滤镜管理类
public class FilterManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared manager; it stays null until the first getInstance call assigns it.
     */
    public static FilterManager instance;

    /**
     * One filter: its lookup key, display texts, image source (asset path or file path, chosen by
     * inAssets), opacity, type and sort order. The bitmap field is not part of the parcel format,
     * so it is always null on a model rebuilt from a Parcel.
     */
    public static class FilterModel implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Android finds this static CREATOR when unparceling, and it rebuilds each model through
         * the Parcel constructor below.
         */
        public static final Parcelable.Creator<FilterModel> CREATOR = new Parcelable.Creator<FilterModel>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public FilterModel createFromParcel(Parcel in) {
                if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (FilterModel) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "");
                }
                return new FilterModel(in);
            }

            @Override
            public FilterModel[] newArray(int size) {
                // The returned array holds only nulls; the framework fills it.
                return new FilterModel[size];
            }
        };
        public String filterKey;
        public String title;
        public String thumbnailUrl;
        public boolean inAssets;
        public String assetPath;
        public String filePath;
        public Bitmap bitmap;
        public float opacity;

        public int type;

        public String subtitle;
        public String previewUrl;
        public int sortOrder;

        /**
         * Reads fields in exactly the order writeToParcel writes them: five strings, a byte, a
         * float, an int, two strings, an int. Adding or moving a field on one side without the
         * other shifts every later read.
         */
        public FilterModel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "");
                return;
            }
            this.bitmap = null;
            // Opacity starts at 1.0 but is replaced by the parcelled value a few lines below.
            this.opacity = 1.0f;
            this.filterKey = in.readString();
            this.title = in.readString();
            this.thumbnailUrl = in.readString();
            this.assetPath = in.readString();
            this.filePath = in.readString();

            // The boolean travels as a byte, and any nonzero byte reads back as true.
            this.inAssets = in.readByte() != 0;
            this.opacity = in.readFloat();
            this.type = in.readInt();
            this.subtitle = in.readString();
            this.previewUrl = in.readString();
            this.sortOrder = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is the contract shared with the Parcel constructor; bitmap is deliberately
         * left out, so receivers must call loadBitmap again.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, false, "");
                return;
            }
            dest.writeString(this.filterKey);
            dest.writeString(this.title);
            dest.writeString(this.thumbnailUrl);
            dest.writeString(this.assetPath);
            dest.writeString(this.filePath);
            dest.writeByte((byte) (this.inAssets ? 1 : 0));
            dest.writeFloat(this.opacity);
            dest.writeInt(this.type);
            dest.writeString(this.subtitle);
            dest.writeString(this.previewUrl);
            dest.writeInt(this.sortOrder);
        }

        /**
         * Returns a newly decoded Bitmap or null, and never stores it in the bitmap field. A null
         * result comes from having no usable source, a failed open, or a stream BitmapFactory
         * cannot decode. Open failures are logged and swallowed, while other throwables are
         * rethrown after the stream is closed.
         */
        public final Bitmap loadBitmap(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (Bitmap) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            }
            Bitmap bmp = null;
            InputStream inputStream = null;
            try {
                // 根据 inAssets 从 assets 或本地文件读取
                if (!(this.assetPath == null || !this.inAssets)) {
                    inputStream = context.getResources().getAssets().open(this.assetPath);
                } else if (!(this.filePath == null || this.inAssets)) {
                    inputStream = new FileInputStream(this.filePath);
                }
                if (inputStream != null) {
                    bmp = BitmapFactory.decodeStream(inputStream);
                    try {
                        // The stream is closed right after decoding; a failed close is only
                        // logged, and the decoded bitmap is still returned.
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e2) {
                // Reached when opening the asset or the file fails; bmp is still null here.
                e2.printStackTrace();
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                // Any other throwable closes the stream first and then propagates to the caller.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
                throw th;
            }
            return bmp;
        }
    }

    /**
     * Searched in list order by findFilterByKey.
     */
    public ArrayList<FilterModel> filterModels;

    /**
     * When a patch handles construction, filterModels is not created here.
     */
    public FilterManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FilterManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.filterModels = new ArrayList<>();
        }
    }

    /**
     * Lazy singleton: the first call creates the manager, and every later call returns that same
     * object.
     */
    public static FilterManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FilterManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (FilterManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        // The outer check skips locking once the instance exists. The inner check, made under the
        // class lock, stops two racing threads from each creating a manager.
        if (instance == null) {
            synchronized (FilterManager.class) {
                if (instance == null) {
                    instance = new FilterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Linear scan that returns the first model whose filterKey equals key, so with duplicate keys
     * the earlier entry wins. Returns null when nothing matches. A null key matches nothing,
     * because String.equals(null) is false, but a model whose own filterKey is null throws
     * NullPointerException when it is reached.
     */
    public final FilterModel findFilterByKey(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = FilterManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (FilterModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        Iterator<FilterModel> it = this.filterModels.iterator();
        while (it.hasNext()) {
            FilterModel model = it.next();
            if (model.filterKey.equals(key)) {
                return model;
            }
        }
        return null;
    }
}
