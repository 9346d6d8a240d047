/*
 * Decodes an image in tiles with Android's BitmapRegionDecoder and keeps each tile bitmap in a
 * shared memory cache. initDecoder must run first, because width and height are read from the
 * decoder. loadTiles then reads the screen metrics and picks a power-of-two sample size from the
 * fit-to-screen scale. It builds a tile grid for every sample level down to 1, but fetches or
 * decodes only the tiles of the chosen level. Rotation swaps width and height, and tile rectangles
 * are mapped back to source coordinates before decoding.
 */
package com.dianping.imagemanager.image.loader.decode.regiondecode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.WindowManager;

import com.dianping.gryphon.v2.memory.resource.CacheResource;
import com.dianping.imagemanager.image.cache.CachePolicy;
import com.dianping.imagemanager.image.cache.memory.ResourceMemoryCache;
import com.dianping.imagemanager.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SkiaImageRegionDecoder implements ImageRegionDecoder {

    /**
     * One cache instance shared by every decoder; tiles are stored under the image key plus the
     * tile's grid position.
     */
    public static ResourceMemoryCache memoryCache = ResourceMemoryCache.getInstance();

    /**
     * Static, so the first initDisplayMetrics call fills them for all instances; they stay zero
     * until then.
     */
    public static int screenWidth;
    public static int screenHeight;

    public int dpi; /* Target dpi, capped by the display's dpi. */
    public float density; /* Average of the display's horizontal and vertical dpi. */

    public Bitmap.Config bitmapConfig;
    public Point maxTileSize;
    /**
     * Maps a sample size to the tiles built at that level, from sampleSize down to 1.
     */
    public SparseArray<List<Tile>> tiles;

    public int sampleSize;
    /**
     * Fair lock: decodeRegion takes the read side and recycle the write side, so several decodes
     * can run at once while recycle waits for them.
     */
    public ReadWriteLock decoderLock;
    public BitmapRegionDecoder decoder;
    /**
     * Degrees; 0, 90 and 180 are checked explicitly, and any other value is handled as 270.
     */
    public int rotation;

    public boolean hitCache;

    @Keep
    public SkiaImageRegionDecoder() {
        this((Bitmap.Config) null);
    }

    /**
     * A null config falls back to ARGB_8888; dpi starts at 160 and initDisplayMetrics can only
     * lower it.
     */
    public SkiaImageRegionDecoder(@Nullable Bitmap.Config bitmapConfig) {
        this.decoderLock = new ReentrantReadWriteLock(true);
        this.dpi = 160;
        this.hitCache = false;
        if (bitmapConfig != null) {
            this.bitmapConfig = bitmapConfig;
        } else {
            this.bitmapConfig = Bitmap.Config.ARGB_8888;
        }
    }

    /**
     * Must be called before loadTiles; until then getWidth and getHeight return 0.
     */
    public void initDecoder(byte[] inputData) throws Exception {
        decoder = BitmapRegionDecoder.newInstance(inputData, 0, inputData.length, false);
    }

    @NonNull
    @Override
    public Bitmap decodeRegion(Rect rect, BitmapFactory.Options options) {

        // Held across the decode so recycle cannot release the decoder meanwhile; the finally
        // block releases it even when an exception is thrown.
        getReadLock().lock();

        Bitmap bitmap;
        try {
            if (decoder != null && !decoder.isRecycled() && options != null) {
                bitmap = decoder.decodeRegion(rect, options);
                if (bitmap == null) {
                    throw new RuntimeException("Skia image decoder returned null bitmap - image format may not be supported");
                }

                return bitmap;
            }

            // Reached when the decoder is missing or recycled, and also when options is null.
            throw new IllegalStateException("Cannot decode region after decoder has been recycled");
        } finally {
            getReadLock().unlock();
        }
    }

    /**
     * The scale is first multiplied by dpi/density, so 0.25 with dpi 160 and density 320 becomes
     * 0.125. A 4000x3000 image then needs 500x375, both ratios round to 8, and the loop returns 4,
     * so an exact power of two is halved. If either requested side truncates to 0, the method
     * returns 32.
     */
    public final int calculateInSampleSize(float scale) {
        if (this.density > 0 && this.dpi > 0) {
            scale *= (float) this.dpi / (float) this.density;
        }

        int reqWidth = (int) (getRotatedWidth() * scale);
        int reqHeight = (int) (getRotatedHeight() * scale);
        int inSampleSize = 1;
        int heightRatio;
        int widthRatio;

        if (reqWidth != 0 && reqHeight != 0) {
            if (getRotatedHeight() <= reqHeight && getWidth() <= reqWidth) {
                inSampleSize = 1;
            } else {
                heightRatio = Math.round((float) getRotatedHeight() / (float) reqHeight);
                widthRatio = Math.round((float) getRotatedWidth() / (float) reqWidth);
                // The smaller ratio lets the less-reduced side decide the sample size.
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }

            // largest power of two below the ratio, at least 1
            int power = 1;
            while (power * 2 < inSampleSize) {
                power *= 2;
            }

            return power;
        } else {
            return 32;
        }
    }

    /**
     * Maps a rectangle in rotated, displayed coordinates back to the unrotated source. Example at
     * 90 degrees with source height 3000: (0, 0, 100, 200) becomes (0, 2900, 200, 3000).
     */
    public final void rotateRect(Rect rect, Rect dst) {
        if (getRotation() == 0) {
            dst.set(rect);
        } else if (getRotation() == 90) {
            dst.set(rect.top, getHeight() - rect.right, rect.bottom, getHeight() - rect.left);
        } else if (getRotation() == 180) {
            dst.set(getWidth() - rect.right, getHeight() - rect.bottom,
                    getWidth() - rect.left, getHeight() - rect.top);
        } else {
            dst.set(getWidth() - rect.bottom, rect.left, getWidth() - rect.top, rect.right);
        }
    }

    /**
     * Order matters: initDisplayMetrics fills the screen size that maxTileSize and getFitScale
     * read, and buildTileGrid needs both sampleSize and maxTileSize.
     */
    public void loadTiles(Context context, String key, CachePolicy cachePolicy) {
        if (context == null) {
            return;
        }
        initDisplayMetrics(context);
        this.maxTileSize = new Point(screenWidth, (int) (screenHeight * 0.58));
        sampleSize = calculateInSampleSize(getFitScale());
        // Goes one level finer than the fit-to-screen estimate; 4 becomes 2, while 1 stays 1.
        if (sampleSize > 1) {
            sampleSize /= 2;
        }
        buildTileGrid();

        // Only this level's tiles receive bitmaps; tiles of the other levels stay empty.
        for (Tile tile : tiles.get(sampleSize)) {
            rotateRect(tile.region, tile.rotatedRegion);
            hitCache = false;

            String tileKey = key + tile.gridPosition.toString();
            CacheResource cacheResource = memoryCache.getFromCache(
                    tileKey, cachePolicy, true, false, false, false, -1, -1, 7);
            if (cacheResource != null && cacheResource.getResource() != null) {
                tile.bitmap = (Bitmap) cacheResource.getResource();
                hitCache = true;
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inSampleSize = tile.sampleSize;
                long start = System.currentTimeMillis();
                // Decodes rotatedRegion, which rotateRect above has already mapped to source
                // coordinates.
                tile.bitmap = decodeRegion(tile.rotatedRegion, options);
                long end = System.currentTimeMillis();
                StatisticsReporter.report("region_decode",
                        200, 0, 0, (int) (end - start));
                memoryCache.put(tileKey, cachePolicy, tile.bitmap, false, -1, -1);
            }
            // Reports 200 for a cache hit and 1001 for a fresh decode.
            StatisticsReporter.report("region_decode_hit_cache",
                    hitCache ? 200 : 1001, 0, 0, 0);
            tile.loading = false;
        }
    }

    /**
     * The screen size is read only while either static value is still 0, and it stays 0 if no
     * WindowManager is available. density is recomputed on each call, and dpi drops to it when
     * smaller. For example, xdpi 400 and ydpi 420 give a density of 410 and leave dpi at 160,
     * while a 120-dpi display sets dpi to 120.
     */
    public final void initDisplayMetrics(Context context) {
        if (screenHeight == 0 || screenWidth == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                display.getMetrics(displayMetrics);
                SkiaImageRegionDecoder.screenWidth = displayMetrics.widthPixels;
                SkiaImageRegionDecoder.screenHeight = displayMetrics.heightPixels;
            }
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        density = (displayMetrics.xdpi + displayMetrics.ydpi) / 2f;
        dpi = (int) Math.min(density, dpi);
    }


    /**
     * xTiles and yTiles carry over between levels and only grow, so finer levels never have fewer
     * tiles. Example: rotated width 4000, maxTileSize.x 1080 and sampleSize 4. Level 4 keeps 1
     * column (1000+2 fits), level 2 needs 2 columns, and level 1 needs 4 (1000+5 fits).
     */
    public final void buildTileGrid() {
        tiles = new SparseArray<>();
        tiles.clear();

        int xTiles = 1;
        int yTiles = 1;
        int sSample = sampleSize;

        while (true) {
            int sTileWidth = getRotatedWidth() / xTiles;
            int sTileHeight = getRotatedHeight() / yTiles;
            int subTileWidth = sTileWidth / sSample;
            int subTileHeight = sTileHeight / sSample;

            // Adds columns until the sampled tile width plus a margin of xTiles+1 fits
            // maxTileSize.x. Below the top level, a tile wider than the screen also forces another
            // column.
            while (subTileWidth + xTiles + 1 > maxTileSize.x || (subTileWidth > screenWidth && sSample < sampleSize)) {
                ++xTiles;
                sTileWidth = getRotatedWidth() / xTiles;
                subTileWidth = sTileWidth / sSample;
            }

            while (subTileHeight + yTiles + 1 > this.maxTileSize.y || (subTileHeight > screenHeight && sSample < sampleSize)) {
                ++yTiles;
                sTileHeight = getRotatedHeight() / yTiles;
                subTileHeight = sTileHeight / sSample;
            }

            List<Tile> tileGrid = new ArrayList<>(xTiles * yTiles);

            for (int x = 0; x < xTiles; ++x) {
                for (int y = 0; y < yTiles; ++y) {
                    Tile tile = new Tile();
                    tile.sampleSize  = sSample;
                    tile.fullSize = sSample == sampleSize;
                    // The last column and row extend to the full rotated size, absorbing the
                    // remainder of the integer division.
                    tile.region = new Rect(x * sTileWidth, y * sTileHeight, x == xTiles - 1 ?
                            getRotatedWidth() : (x + 1) * sTileWidth, y == yTiles - 1 ? getRotatedHeight() : (y + 1) * sTileHeight);
                    tile.visibleRect = new Rect(0, 0, 0, 0);
                    // Starts as a copy in rotated coordinates; loadTiles overwrites it through
                    // rotateRect.
                    tile.rotatedRegion = new Rect(tile.region);
                    tile.gridPosition = new Point(x, y);
                    tileGrid.add(tile);
                }
            }
            tiles.put(sSample, tileGrid);
            if (sSample == 1) {
                break;
            } else {
                sSample /= 2;
            }
        }
    }

    /**
     * For a 1080x2340 screen and a 4000x3000 rotated image, min(0.27, 0.78) gives 0.27.
     */
    public final float getFitScale() {
        int vHeight = SkiaImageRegionDecoder.screenHeight;
        int vWidth = SkiaImageRegionDecoder.screenWidth;
        return Math.min((float) vWidth / getRotatedWidth(), (float) vHeight / getRotatedHeight());
    }

    /**
     * At 90 or 270 degrees the displayed height is the source width.
     */
    public final int getRotatedHeight() {
        return this.getRotation() != 90 && this.getRotation() != 270 ? this.getHeight() : this.getWidth();
    }

    public final int getRotatedWidth() {
        return this.getRotation() != 90 && this.getRotation() != 270 ? this.getWidth() : this.getHeight();
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public int getWidth() {
        return this.decoder != null ? this.decoder.getWidth() : 0;
    }

    @Override
    public int getHeight() {
        return this.decoder != null ? this.decoder.getHeight() : 0;
    }

    @Override
    public synchronized boolean isReady() {
        return this.decoder != null && !this.decoder.isRecycled();
    }

    @Override
    public synchronized void recycle() {
        this.decoderLock.writeLock().lock();

        try {
            this.decoder.recycle();
            this.decoder = null;
        } finally {
            this.decoderLock.writeLock().unlock();
        }
    }

    /**
     * Each lock() on this must be paired with unlock(), as decodeRegion does in its finally block.
     */
    public final Lock getReadLock() {
        return this.decoderLock.readLock();
    }
}
