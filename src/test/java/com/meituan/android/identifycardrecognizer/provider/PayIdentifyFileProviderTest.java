/*
 * Checks that PayIdentifyFileProvider is the manifest provider for the package-based authority and
 * that it serves files from the cache identify folder. The provider is created from the resolved
 * ProviderInfo so its path configuration is read. A four-byte file is then written, mapped to a
 * content URI and queried through the content resolver for its name and size.
 */
package com.meituan.android.identifycardrecognizer.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class PayIdentifyFileProviderTest {

    @Test
    public void providerSharesIdentifyImagesFromTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String authority = app.getPackageName() + ".identifycardrecognizer.fileprovider";
        // GET_META_DATA makes the returned info carry the path configuration that FileProvider
        // reads when it is created.
        ProviderInfo info = app.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        assertEquals(PayIdentifyFileProvider.class.getName(), info.name);
        // Registers the provider with Robolectric under its authority; without this step the query
        // below would find no provider.
        Robolectric.buildContentProvider(PayIdentifyFileProvider.class).create(info);
        File image = new File(app.getCacheDir(), "identify/card.jpg");
        // mkdirs is needed because the identify folder does not exist in a fresh cache.
        image.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(image)) {
            writer.write("jpeg");
        }

        Uri uri = FileProvider.getUriForFile(app, authority, image);
        // identify_images is the path name that the provider's configuration maps to the cache
        // identify folder; the file keeps its relative name card.jpg.
        assertEquals("content://" + authority + "/identify_images/card.jpg", uri.toString());
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("card.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // SIZE is the file length: the four characters of "jpeg" are four bytes.
            assertEquals(4, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
