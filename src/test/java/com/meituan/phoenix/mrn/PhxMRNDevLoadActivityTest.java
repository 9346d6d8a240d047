/*
 * Checks how the debug loader rewrites its intent's data on create. With no data, the query gets
 * the debug loader's biz, entry and component names. A link that already names all three keeps its
 * own values.
 */
package com.meituan.phoenix.mrn;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The container's debug loader: a page link without the MRN page names opens the debug loading page. */
@RunWith(RobolectricTestRunner.class)
public class PhxMRNDevLoadActivityTest {
    @Test
    public void aLinkWithoutThePageNamesGetsTheDebugLoadersAndAFullOneIsKept() {
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), PhxMRNDevLoadActivity.class);
        // Only create() is run, which is enough for the intent's data to be set.
        PhxMRNDevLoadActivity loader = Robolectric.buildActivity(PhxMRNDevLoadActivity.class, bare).create().get();
        // The bare intent had no data, so this URI was set by the activity itself.
        Uri page = loader.getIntent().getData();
        assertEquals("mrn", page.getQueryParameter("mrn_biz"));
        assertEquals("mrn-debug", page.getQueryParameter("mrn_entry"));
        assertEquals("mrndebug_load", page.getQueryParameter("mrn_component"));

        // A link that already carries all three mrn_ parameters.
        Intent full = new Intent(RuntimeEnvironment.getApplication(), PhxMRNDevLoadActivity.class)
                .setData(Uri.parse("iaphx://router.app.example/mrn?mrn_biz=phoenix&mrn_entry=host&mrn_component=calendar"));
        PhxMRNDevLoadActivity kept = Robolectric.buildActivity(PhxMRNDevLoadActivity.class, full).create().get();
        assertEquals("calendar", kept.getIntent().getData().getQueryParameter("mrn_component"));
        // Both the entry and the component of the link survive, so the default names are not
        // written over a full link.
        assertEquals("host", kept.getIntent().getData().getQueryParameter("mrn_entry"));
    }
}
