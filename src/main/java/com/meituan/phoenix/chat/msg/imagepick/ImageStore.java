package com.meituan.phoenix.chat.msg.imagepick;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The device's images as the picker shows them: newest first, and their folders (buckets) by id. */
final class ImageStore {
    /** The newest images a picker's recent-images grid shows. */
    static final int RECENT = 100;

    final List<String> paths = new ArrayList<>();
    final List<String> bucketIds = new ArrayList<>();
    final Map<String, String> bucketNames = new LinkedHashMap<>();

    ImageStore(Context context) {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
                bucketIds.add(cursor.getString(1));
                bucketNames.put(cursor.getString(1), cursor.getString(2));
            }
        } finally {
            cursor.close();
        }
    }

    /** A folder's images, or with "percent_image_bucket_id" (or none) the newest of all. */
    List<String> images(String bucketId) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            if (bucketId == null || bucketId.equals("percent_image_bucket_id") ? result.size() < RECENT : bucketId.equals(bucketIds.get(i))) {
                result.add(paths.get(i));
            }
        }
        return result;
    }
}
