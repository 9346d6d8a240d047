package com.meituan.android.phoenix.imui.chatkit;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** A chat file: a text file that is there is shown inline; one that isn't offers its download. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadActivityTest {

    @Test
    public void showsAKeptTextFileAndOffersTheDownloadOfAMissingOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File notes = new File(app.getFilesDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("入住请带身份证".getBytes(StandardCharsets.UTF_8));
        }
        Intent open = new Intent().setClassName(app, FileDownloadActivity.class.getName())
                .putExtra("name", "notes.txt").putExtra("filePath", notes.getPath()).putExtra("size", notes.length());
        FileDownloadActivity shown = Robolectric.buildActivity(FileDownloadActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, shown.textLayout.getVisibility());
        assertEquals("入住请带身份证", shown.textView.getText().toString());
        assertEquals("notes.txt", shown.titleBar.titleText.getText().toString());

        Intent missing = new Intent(open).putExtra("name", "plan.pdf")
                .putExtra("filePath", new File(app.getFilesDir(), "plan.pdf").getPath())
                .putExtra("size", 2048L).putExtra("url", "http://127.0.0.1:9/plan.pdf");
        FileDownloadActivity offered = Robolectric.buildActivity(FileDownloadActivity.class, missing).setup().get();
        assertEquals(View.VISIBLE, offered.downloadLayout.getVisibility());
        assertEquals("下载(2.0KB)", offered.openButton.getText().toString());
    }
}
