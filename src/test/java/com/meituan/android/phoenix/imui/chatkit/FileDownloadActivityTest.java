/*
 * Tests the chat file screen, which is built from the extras name, filePath, size and url. A file
 * already at filePath is read into the text view. A missing file shows the download layout with
 * its size in the button label. Downloads go to a loopback HttpServer on a free port, so each wait
 * polls: sleep 50 ms, drain the main looper, and repeat up to 100 times until the screen reaches
 * the expected state. Each server is stopped in a finally block, so a failed assertion does not
 * leave it bound.
 */
package com.meituan.android.phoenix.imui.chatkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.meituan.android.phoenix.imui.observable.ListenerRegistry;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A chat file: a text file that is there is shown inline; one that isn't offers its download, and shows (or opens in another app) once that ends. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadActivityTest {

    @Test
    public void showsAKeptTextFileAndOffersTheDownloadOfAMissingOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Written as UTF-8 before the screen opens, so the screen finds a kept file and shows it
        // inline.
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
        // No click follows, so the url is never requested; only the offer is checked.
        FileDownloadActivity offered = Robolectric.buildActivity(FileDownloadActivity.class, missing).setup().get();
        assertEquals(View.VISIBLE, offered.downloadLayout.getVisibility());
        // The 2048-byte size appears as 2.0KB: 2048 / 1024 = 2.0.
        assertEquals("下载(2.0KB)", offered.openButton.getText().toString());
    }

    @Test
    public void aDownloadsEndShowsTheFileOrOpensItAndAFailedOneSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] notes = "入住请带身份证".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, read back with getAddress().getPort(); a
        // backlog of 0 uses the default.
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Both paths answer the same bytes with a fixed Content-Length.
        HttpHandler send = exchange -> {
            exchange.sendResponseHeaders(200, notes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(notes);
            }
        };
        site.createContext("/notes.txt", send);
        site.createContext("/plan.pdf", send);
        site.start();
        try {
            String url = "http://127.0.0.1:" + site.getAddress().getPort();
            Intent open = new Intent().setClassName(app, FileDownloadActivity.class.getName()).putExtra("name", "notes.txt")
                    .putExtra("filePath", new File(app.getFilesDir(), "got.txt").getPath()).putExtra("size", (long) notes.length).putExtra("url", url + "/notes.txt");
            ActivityController<FileDownloadActivity> shown = Robolectric.buildActivity(FileDownloadActivity.class, open).setup();
            FileDownloadActivity screen = shown.get();
            screen.openButton.performClick();
            // Up to 100 rounds of 50 ms, about 5 seconds; draining after each sleep lets UI
            // updates posted by the download run.
            for (int i = 0; i < 100 && screen.textLayout.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.GONE, screen.downloadLayout.getVisibility());
            assertEquals("入住请带身份证", screen.textView.getText().toString());

            // a file for another app opens on the first tap once its download ends
            Intent pdf = new Intent(open).putExtra("name", "plan.pdf").putExtra("filePath", new File(app.getFilesDir(), "plan.pdf").getPath()).putExtra("url", url + "/plan.pdf");
            FileDownloadActivity plan = Robolectric.buildActivity(FileDownloadActivity.class, pdf).setup().get();
            plan.openButton.performClick();
            // The label change marks the end of the download; the next click opens the file in
            // another app.
            for (int i = 0; i < 100 && !"用其他应用打开".contentEquals(plan.openButton.getText()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            plan.openButton.performClick();
            Intent viewed = shadowOf(plan).getNextStartedActivity();
            assertEquals("application/pdf", viewed.getType());
            // The viewer intent must point at the saved file, and its bytes must equal what the
            // server sent.
            assertArrayEquals(notes, Files.readAllBytes(new File(viewed.getData().getPath()).toPath()));

            // a closed screen leaves the download listeners, so it answers no later download
            shown.pause().stop().destroy();
            // After destroy, the screen is expected to be gone from the registry's bridges.
            assertFalse(ListenerRegistry.getInstance().getBridges().contains(screen));

            // gone.txt has no context on the server, so HttpServer answers 404 and the download
            // should fail.
            Intent gone = new Intent(open).putExtra("filePath", new File(app.getFilesDir(), "gone.txt").getPath()).putExtra("url", url + "/gone.txt");
            FileDownloadActivity failed = Robolectric.buildActivity(FileDownloadActivity.class, gone).setup().get();
            failed.openButton.performClick();
            // Polls until any toast appears; the latest one must be the failure text.
            for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("文件下载失败", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, failed.downloadLayout.getVisibility());
        } finally {
            site.stop(0);
        }
    }

    /** A cancelled download starts again on the button that says so, and ends by showing the file. */
    @Test
    public void aCancelledDownloadRestartsOnTheNextTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] notes = "入住请带身份证".getBytes(StandardCharsets.UTF_8);
        // Counts requests so the handler can tell the first one from the retry.
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/notes.txt", exchange -> {
            // the first answer trickles in until the download is cancelled; the next one comes whole
            boolean slow = asked.incrementAndGet() == 1;
            // A length of 0 makes HttpServer use chunked encoding, so the first answer can trickle
            // out; the retry sends its exact length.
            exchange.sendResponseHeaders(200, slow ? 0 : notes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // Up to 200 spaces at 50 ms each, about 10 seconds, so the cancel lands well
                // before this answer ends.
                for (int i = 0; slow && i < 200; i++) {
                    out.write(' ');
                    out.flush();
                    Thread.sleep(50);
                }
                out.write(notes);
            } catch (InterruptedException | java.io.IOException e) {
                // the app hung up on the cancelled download
            }
        });
        // A cached pool serves the retry while the slow first handler still runs; with no executor
        // set, HttpServer would handle requests one at a time on its own thread.
        site.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        site.start();
        try {
            Intent open = new Intent().setClassName(app, FileDownloadActivity.class.getName()).putExtra("name", "notes.txt")
                    .putExtra("filePath", new File(app.getFilesDir(), "again.txt").getPath()).putExtra("size", (long) notes.length)
                    .putExtra("url", "http://127.0.0.1:" + site.getAddress().getPort() + "/notes.txt");
            FileDownloadActivity screen = Robolectric.buildActivity(FileDownloadActivity.class, open).setup().get();
            screen.openButton.performClick();
            // The first tap starts the download; the second, 200 ms later while bytes still
            // trickle in, cancels it.
            Thread.sleep(200);
            screen.openButton.performClick();
            for (int i = 0; i < 100 && !"下载已取消，点击重新下载".contentEquals(screen.openButton.getText()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("下载已取消，点击重新下载", screen.openButton.getText().toString());

            screen.openButton.performClick();
            for (int i = 0; i < 100 && screen.textLayout.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly two requests: the cancelled one and the retry.
            assertEquals(2, asked.get());
            assertEquals("入住请带身份证", screen.textView.getText().toString());
        } finally {
            site.stop(0);
        }
    }
}
