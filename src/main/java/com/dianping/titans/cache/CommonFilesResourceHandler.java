/*
 * Serves bundled script files for URLs. init unpacks a zip from the app's assets into a folder
 * under the app's files directory, in the background. match then checks each URL against a list of
 * path suffixes read from a JSON array file in that folder. On a match, the local file comes back
 * as a text/javascript stream; if the file is missing, a background download feeds the stream
 * through a pipe and also saves a copy to disk. The suffix list, the init task and the unpacked
 * flag are static, so every instance shares them.
 */
package com.dianping.titans.cache;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;

public class CommonFilesResourceHandler implements ICachedResourceHandler {
    private static final String TAG = "CommonFiles";
    /**
     * One name serves three uses: the asset zip (name plus ".zip"), the folder under the files
     * directory, and the JSON suffix file inside that folder.
     */
    private String mResourceName;
    /**
     * Created lazily in match as a pool of five threads, and created again if it has been shut
     * down.
     */
    private ExecutorService mDownloadExecutors;

    public CommonFilesResourceHandler(String resourceName) {
        mResourceName = resourceName;
    }

    public CommonFilesResourceHandler() {
        this("DPCommonFiles");
    }

    @Override
    public void init(Context context) {
        // While an init task is running, further calls do nothing; otherwise any earlier task is
        // cancelled and replaced by a new one.
        if (sInitTask == null || sInitTask.getStatus() != AsyncTask.Status.RUNNING) {
            if (sInitTask != null) {
                sInitTask.cancel(true);
            }
            sInitTask = new AsyncTask<Context, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Context... params) {
                    // Once an earlier unzip has succeeded, later tasks skip the work and report
                    // success.
                    if (isChecked) {
                        return true;
                    }
                    boolean success;
                    try {
                        // With overwrite false, files that are already unpacked are kept and only
                        // missing entries are written.
                        unZipCommonFiles(params[0], getResourceFilePath(params[0]), false);
                        success = true;
                    } catch (Exception e) {
                        success = false;
                    }
                    return success;
                }
                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    // Runs on the main thread after the background step; a failed unzip leaves the
                    // flag false, so the next init tries again.
                    isChecked = aBoolean;
                }
            };
            sInitTask.execute(context);
        }
    }

    /**
     * Walks the suffix list in order and answers for the first suffix the URL ends with; returns
     * null if none matches.
     */
    @Override
    public MimeTypeInputStream match(Context context, String mimeType, String url) {
        InputStream inputStream;
        PipedOutputStream out;
        List<String> patternList;

        patternList = getResourcePathMaps(context);

        for (String pattern : patternList) {
            // For example, a URL ending in "/x/a.js" matches the pattern "/x/a.js", and the local
            // path becomes the resource folder followed by "/x/a.js".
            if (!url.endsWith(pattern)) continue;
            inputStream = null;

            String path = getResourceFilePath(context) + pattern;
            try {
                inputStream = new FileInputStream(path);
            } catch (FileNotFoundException e) {
                // When the file is missing, the caller gets the read end of a pipe while
                // DownloadTask writes the other end, so reading can start before the download
                // ends.
                if (mDownloadExecutors == null || mDownloadExecutors.isShutdown()) {
                    mDownloadExecutors = Executors.newFixedThreadPool(5);
                }
                // If the pipe cannot be created, inputStream stays null and match returns null.
                try {
                    out = new PipedOutputStream();
                    PipedInputStream input = new PipedInputStream(out);
                    inputStream = input;
                    mDownloadExecutors.execute(new DownloadTask(url, out, path));
                } catch (Exception ex) {
                    //Do nothing
                }
            }
            if (inputStream == null) {
                return null;
            }
            // The MIME type is fixed here; the mimeType argument is not used.
            return new MimeTypeInputStream("text/javascript", inputStream);
        }
        return null;
    }

    /**
     * Fetches one URL, handing DownloadService both the pipe for the waiting reader and a temp
     * file stream that becomes the cached copy.
     */
    private class DownloadTask implements Runnable {
        public String url;
        public PipedOutputStream out;
        public String path;

        DownloadTask(String url, PipedOutputStream out, String path) {
            this.url = url;
            this.out = out;
            this.path = path;
        }

        @Override
        public void run() {
            FileOutputStream fo = null;
            File tmp = null;
            // The download writes to a temporary file, which replaces any file at path only once
            // the download completes.
            try {
                File file = new File(path);
                File dir = file.getParentFile();

                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The temp file is made in the target's own directory, so the rename below stays
                // within one directory.
                tmp = File.createTempFile("dl_" + file.getName(), ".tmp", dir);

                fo = new FileOutputStream(tmp);
                DownloadService.execWithUrlConnection(url, out, fo);
                // Closed and cleared before the rename, so the finally block does not close it a
                // second time.
                fo.close();
                fo = null;
                if (file.exists()) {
                    file.delete();
                }
                // After a successful rename the temp file no longer exists, so the delete in
                // finally only removes what a failed download left behind.
                tmp.renameTo(file);
            } catch (Exception e) {
                //do nothing
            } finally {
                try {
                    // Closing the pipe's write end gives the reader end of stream, whether or not
                    // the download succeeded.
                    out.close();
                    if (fo != null) {
                        fo.close();
                    }
                    if (tmp != null && tmp.exists()) {
                        tmp.delete();
                    }
                } catch (IOException e) {
                    //do nothing
                }
            }
        }
    }

    private static AsyncTask<Context, Void, Boolean> sInitTask;
    private static List<String> sResourceMaps = new ArrayList<>();
    private static boolean isChecked = false;

    /**
     * Extracts each entry of the asset zip below path, creating folders for directory entries.
     * With overwrite false, existing files and folders are left untouched.
     */
    private void unZipCommonFiles(Context c, String path, boolean overwrite) throws IOException {
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        InputStream inZip = c.getResources().getAssets().open(mResourceName + ".zip");
        ZipInputStream zipInputStream = new ZipInputStream(inZip);
        ZipEntry zipEntry = zipInputStream.getNextEntry();
        byte[] dat = new byte[1024];
        while (zipEntry != null) {
            if (zipEntry.isDirectory()) {
                File file = new File(path + File.separator + zipEntry.getName());
                if (overwrite || !file.exists()) {
                    file.mkdir();
                }
            } else {
                File file = new File(path + File.separator + zipEntry.getName());
                if (overwrite || !file.exists()) {
                    file.createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    int len;
                    // ZipInputStream.read stops at the end of the current entry, so this loop
                    // copies exactly one entry's bytes.
                    while ((len = zipInputStream.read(dat)) > 0) {
                        fileOutputStream.write(dat, 0, len);
                    }
                    fileOutputStream.close();
                }
            }
            zipEntry = zipInputStream.getNextEntry();
        }
    }

    private String getResourceFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/" + mResourceName;
    }

    /**
     * Reads the suffix list from the JSON file only while the shared list is empty and returns the
     * cached list otherwise; a null context gives null.
     */
    private List<String> getResourcePathMaps(Context context) {
        if (context == null) {
            return null;
        }

        String filePath = getResourceFilePath(context) + "/" + mResourceName + ".json";

        // Because loading happens only when the list is empty, a failed or empty read is tried
        // again on the next call.
        if (sResourceMaps == null || sResourceMaps.size() == 0) {
            try {
                InputStream is = new FileInputStream(filePath);
                int size = is.available();

                byte[] buffer = new byte[size];
                is.read(buffer);

                String json = new String(buffer);
                JSONArray array = new JSONArray(json);

                for (int i = 0; i < array.length(); i++) {
                    sResourceMaps.add(array.optString(i, ""));
                }
            } catch (Exception e) {
                // Any failure empties the list, so a partly parsed list is not kept.
                sResourceMaps.clear();
            }
        }

        return sResourceMaps;
    }

    /**
     * Replaces the shared suffix list with the entries of a JSON array string; empty or unparsable
     * input leaves the current list as it is.
     */
    public void updateResourcePathMap(String map) {
        List<String> list = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(map)) {
                JSONArray array = new JSONArray(map);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.optString(i, ""));
                }
                sResourceMaps.clear();
                // The new list is filled completely before the swap, so a parse error partway
                // through keeps the old list.
                sResourceMaps = list;
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
