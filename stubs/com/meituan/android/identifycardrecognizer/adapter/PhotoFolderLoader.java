package com.meituan.android.identifycardrecognizer.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.meituan.android.identifycardrecognizer.bean.PhotoFolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Stands in for the ID card recognizer's photo scan: the device's images, newest first, as an
// "all photos" folder followed by one folder per album. Without the right to read them it finds
// none.
public class PhotoFolderLoader {
    public static List<PhotoFolder> load(Context context) {
        List<PhotoFolder> folders = new ArrayList<>();
        PhotoFolder all = new PhotoFolder("所有照片");
        Map<String, PhotoFolder> albums = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                String album = cursor.getString(1);
                if (path == null) {
                    continue;
                }
                all.getPhotoList().add(path);
                if (album != null) {
                    PhotoFolder folder = albums.get(album);
                    if (folder == null) {
                        folder = new PhotoFolder(album);
                        albums.put(album, folder);
                    }
                    folder.getPhotoList().add(path);
                }
            }
        } catch (RuntimeException e) {
            // No right to read the images: no folders.
            return folders;
        }
        folders.add(all);
        folders.addAll(albums.values());
        return folders;
    }
}
