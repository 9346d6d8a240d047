/*
 * Shows a chat file attachment named by the launching Intent. Depending on whether the file is on
 * disk, it offers to download it, renders it as text, or hands it to another app. onCreate reads
 * the name, path, size, url, token and long-text flag from the Intent and registers with
 * ChatBridge. onResume then picks the visible layout and binds the open button, which starts or
 * cancels a download through ChatMessageService. Download callbacks are moved onto the UI thread
 * and, when their token matches fileUrl, update the button or load the text through
 * loadFileContent. App Indexing runs between onStart and onStop.
 */
package com.meituan.phoenix.chat.msg.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.meituan.phoenix.R;
import com.meituan.phoenix.chat.msg.chatbridge.ChatBridge;
import com.meituan.phoenix.chat.msg.entity.FileInfo;
import com.meituan.phoenix.chat.msg.service.ChatMessageService;
import com.meituan.phoenix.chat.msg.service.ChatServiceListener;
import com.meituan.phoenix.chat.msg.titlebar.ChatTitleBar;
import com.meituan.phoenix.chat.msg.util.EncodingDetector;
import com.meituan.phoenix.chat.msg.util.Logger;
import com.meituan.phoenix.chat.msg.view.LinkTextView;
import com.meituan.phoenix.messages.utils.TextFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Implements ChatServiceListener so download progress and status reach it. Its package-private
 * fields carry the Intent extras and the download state shared by the lifecycle methods, the click
 * handler and the callbacks.
 */
public class FileDownloadActivity extends BaseActivity implements ChatServiceListener {
    /**
     * Consulted by every PatchProxy guard in this class to decide whether a method call is
     * dispatched elsewhere.
     */
    public static ChangeQuickRedirect patchRedirect;
    com.meituan.phoenix.chat.msg.titlebar.ChatTitleBar titleBar;
    RelativeLayout fileLayout;
    RelativeLayout showTextLayout;
    LinkTextView showTextView;
    String fileUrl;
    /**
     * Byte size from the "size" extra, 0 when absent; used only for the size labels and the
     * progress arithmetic.
     */
    int fileSize;
    String fileName;
    /**
     * Passed to ChatMessageService.download; the callbacks are matched against fileUrl, not
     * against this token.
     */
    String downloadToken;
    String filePath;
    /**
     * When true, the content is shown as text even if the file name's MIME type is not text/plain.
     */
    boolean longText;
    Button openButton;
    /**
     * Together with requested, drives the start/cancel toggle in onOpenButtonClick; status 15
     * resets it to false.
     */
    boolean downloading;
    /**
     * Set once a download is started from the button and cleared by any status callback for
     * fileUrl.
     */
    boolean requested;
    private ProgressBar progressBar;
    private WebView showWebView;
    private TextFormatter textFormatter;
    /**
     * Built in onCreate, connected in onStart and disconnected in onStop.
     */
    private GoogleApiClient appIndexClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy.isSupport reports true, the call is handed to PatchProxy.accessDispatch
        // and the rest of the body is skipped; every method below opens with the same guard under
        // its own number.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 28900, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 28900, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        titleBar = new ChatTitleBar(this);
        // The title bar hooks bracket setContentView, one called before it and one after.
        titleBar.beforeContentView();
        setContentView(R.layout.view_file_download);
        titleBar.afterContentView();
        titleBar.setTitle("文件下载");

        textFormatter = TextFormatter.getInstance(this);
        fileLayout = (RelativeLayout) findViewById(R.id.rl_file_download);
        showTextLayout = (RelativeLayout) findViewById(R.id.rl_file_download_show_text);
        showTextView = (LinkTextView) findViewById(R.id.uisdk_file_download_show_text_with_textview);
        showWebView = (WebView) findViewById(R.id.uisdk_file_download_show_text_with_webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_download_file_top);
        TextView fileNameView = (TextView) findViewById(R.id.tv_file_download_name);
        openButton = (Button) findViewById(R.id.btn_file_download_open);

        // Registered under a fixed key; onDestroy unregisters with the same key.
        ChatBridge.getInstance().register("FileDownloadActivity", this);
        Intent intent = getIntent();
        fileName = intent.getStringExtra("name");
        filePath = intent.getStringExtra("filePath");
        fileSize = intent.getIntExtra("size", 0);
        fileUrl = intent.getStringExtra("url");
        downloadToken = intent.getStringExtra("token");
        longText = intent.getBooleanExtra("isLongText", false);

        fileNameView.setText(fileName);
        // Only built here; no connection is made until onStart.
        appIndexClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28901, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28901, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Hidden on each resume; loadFileContent shows it again when it renders text.
        progressBar.setVisibility(View.GONE);
        // With no filePath, no layout is changed and the button gets no click listener.
        if (filePath != null) {
            File file = new File(filePath);
            if (!file.exists()) {
                // Falls back to the service's download location for fileUrl when the given path
                // holds nothing.
                file = ChatMessageService.getInstance().getDownloadFile(8, fileUrl);
                if (!file.exists()) {
                    // Still missing, so the download layout is shown with the formatted fileSize
                    // in the button label.
                    fileLayout.setVisibility(View.VISIBLE);
                    showTextLayout.setVisibility(View.GONE);
                    String sizeContent = FileUtils.formatSize(fileSize);
                    openButton.setText(String.format("下载(%s)", sizeContent));
                }
            }
            if (file.exists()) {
                // The text decision comes from the file name's MIME type, not from the file's
                // content.
                if ("text/plain".equalsIgnoreCase(FileUtils.getMimeType(fileName)) || longText) {
                    fileLayout.setVisibility(View.GONE);
                    showTextLayout.setVisibility(View.VISIBLE);
                    loadFileContent();
                } else {
                    fileLayout.setVisibility(View.VISIBLE);
                    showTextLayout.setVisibility(View.GONE);
                    openButton.setText("用其他应用打开");
                    titleBar.setTitle("文件下载");
                }
            }
            // The lambda captures the resolved File; onOpenButtonClick calls exists() again at
            // click time, so a download that finishes later is seen as present.
            final File clickedFile = file;
            openButton.setOnClickListener(view -> onOpenButtonClick(clickedFile, view));
        }
    }

    private String detectEncoding(final File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, patchRedirect, false, 28903, new Class[]{File.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{file}, this, patchRedirect, false, 28903, new Class[]{File.class}, String.class);
        }
        // Kept as the result when EncodingDetector.detect throws IOException.
        String code = "gb2312";
        try {
            code = EncodingDetector.detect(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * A fresh Action is built on each call, so onStart and onStop each pass their own instance.
     */
    private Action buildViewAction() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28904, new Class[0], Action.class)) {
            return (Action) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28904, new Class[0], Action.class);
        }
        Thing filePage = new Thing.Builder().setName("FileDownload Page").setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]")).build();
        return new Action.Builder("http://schema.org/ViewAction").setObject(filePage).setActionStatus("http://schema.org/CompletedActionStatus").build();
    }

    @Override
    public void onStart() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28905, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28905, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Connects first, then starts the view action for this screen.
        appIndexClient.connect();
        AppIndex.AppIndexApi.start(appIndexClient, this.buildViewAction());
    }

    @Override
    public void onStop() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28906, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28906, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Ends the action before disconnecting, the reverse of onStart.
        AppIndex.AppIndexApi.end(appIndexClient, this.buildViewAction());
        appIndexClient.disconnect();
    }

    /**
     * Resolves the file again, with the same fallback as onResume, so it also works when called
     * after a download completes.
     */
    final void loadFileContent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28907, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28907, new Class[0], Void.TYPE);
            return;
        }
        if (filePath != null) {
            File file = new File(filePath);
            if (!file.exists()) {
                file = ChatMessageService.getInstance().getDownloadFile(8, fileUrl);
            }
            // Returns without touching the progress bar or layouts, leaving whatever the caller
            // set.
            if (!file.exists() || file.isDirectory()) {
                return;
            }
            if (!longText) {
                titleBar.setTitle(fileName);
            } else {
                titleBar.setTitle("超长文本查看器");
            }
            // Large files are rendered by the WebView, small ones by the TextView
            if (file.length() > 30720) {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28902, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28902, new Class[0], Void.TYPE);
                    return;
                }
                // Reached when the file is larger than 30720 bytes (30 × 1024); a 40,000-byte file
                // takes this path, while a 20,000-byte one goes to the TextView branch.
                progressBar.setVisibility(View.VISIBLE);
                showTextView.setVisibility(View.GONE);
                showWebView.setVisibility(View.VISIBLE);
                showWebView.setHorizontalScrollBarEnabled(false);
                // ProgressWebChromeClient advances the bar while the WebView loads and hides it at
                // 100.
                showWebView.setWebChromeClient(new ProgressWebChromeClient());
                final File f = file;
                // The detected encoding is set before loadUrl so the WebView decodes the file's
                // bytes with it.
                showWebView.getSettings().setDefaultTextEncodingName(detectEncoding(f));
                if (f.exists())
                    showWebView.loadUrl(Uri.fromFile(f).toString());
            } else {
                try {
                    // Reads the whole file synchronously, so the bar is hidden again right after
                    // the text is set.
                    progressBar.setVisibility(View.VISIBLE);
                    showTextView.setVisibility(View.VISIBLE);
                    showWebView.setVisibility(View.GONE);
                    showTextView.setText(textFormatter.format(FileUtils.readFile(file)));
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    // The exception is logged and a failure message replaces the text.
                    Logger.error("LongTextActivity.parseFileContent; ex=" + e.toString());
                    showTextView.setText("加载失败");
                }
            }
        } else {
            // With no path there is nothing to load, so the bar is hidden.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28908, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28908, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28909, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28909, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Drops the registration made in onCreate under the same key.
        ChatBridge.getInstance().unregister("FileDownloadActivity");
    }

    @Override
    final public void onDownloadProgress(final String token, final int progress) {
        if (PatchProxy.isSupport(new Object[]{token, new Integer(progress)}, this, patchRedirect, false, 28910, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{token, new Integer(progress)}, this, patchRedirect, false, 28910, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // runOnUiThread posts the update so views are changed on the main thread, whichever thread
        // delivered the callback.
        runOnUiThread(() -> updateDownloadProgress(token, progress));
    }

    @Override
    final public void onDownloadStatusChanged(final int status, final String token, final
    String md5) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status), token, md5}, this, patchRedirect, false, 28911, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status), token, md5}, this, patchRedirect, false, 28911, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
            return;
        }
        // Only the token and status are forwarded; md5 is not passed on.
        runOnUiThread(() -> handleDownloadStatus(token, status));
    }

    private void onOpenButtonClick(File file, View view) {
        if (PatchProxy.isSupport(new Object[]{file, view}, this, patchRedirect, false, 28914, new Class[]{File.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, view}, this, patchRedirect, false, 28914, new Class[]{File.class, View.class}, Void.TYPE);
            return;
        }
        // Trace with the file missing: the first click has requested false and downloading false,
        // so it starts a download and sets requested. The second click flips downloading to true
        // and cancels. The third flips it back to false and downloads again. A status callback
        // clears requested, restarting the cycle.
        if (!file.exists()) {
            // Once a download was requested, each click toggles between cancelling and restarting it
            if (requested) {
                downloading = !downloading;
            }
            if (downloading) {
                ChatMessageService.getInstance().cancelDownload(fileUrl);
            } else {
                FileInfo fileInfo = new FileInfo();
                // The FileInfo carries only the target path.
                fileInfo.path = filePath;
                ChatMessageService.getInstance().download(fileUrl, downloadToken, fileInfo, false);
                requested = true;
            }
        } else {
            String mimeType = FileUtils.getMimeType(fileName);
            // An empty MIME type from the file name shows a toast instead of launching an app.
            if (!TextUtils.isEmpty(mimeType)) {
                Uri uri = Uri.fromFile(file);
                // Opens the local file with whichever app handles its MIME type.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, mimeType);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Toast.makeText(this, "未识别的文件类型", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void updateDownloadProgress(String token, int progress) {
        if (PatchProxy.isSupport(new Object[]{token, new Integer(progress)}, this, patchRedirect, false, 28913, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{token, new Integer(progress)}, this, patchRedirect, false, 28913, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // fileUrl is compared case-insensitively here, and progress values of 0 or below change
        // nothing.
        if (fileUrl.equalsIgnoreCase(token) && progress > 0) {
            openButton.setText(String.format(Locale.ENGLISH, "下载中(%d%%)", Integer.valueOf(progress)));
            String totalSize = FileUtils.formatSize(fileSize);
            // The product is taken as long so large files don't overflow int: fileSize 100,000,000
            // at 50% gives 5,000,000,000 / 100 = 50,000,000 bytes.
            String downloadedSize = FileUtils.formatSize((int) ((long) fileSize * progress / 100));
            openButton.setText(String.format("%s/%s", downloadedSize, totalSize));
        }
    }

    private void handleDownloadStatus(String token, int status) {
        if (PatchProxy.isSupport(new Object[]{token, new Integer(status)}, this, patchRedirect, false, 28912, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{token, new Integer(status)}, this, patchRedirect, false, 28912, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Matched with TextUtils.equals, which is case-sensitive, unlike the progress check.
        if (TextUtils.equals(fileUrl, token)) {
            // Cleared for every status on this url, so the next click with the file missing starts
            // a download without toggling.
            requested = false;
            // 14: download finished, 15: download cancelled
            if (status == 14) {
                // Non-text files that are not long texts only get an open-with-another-app label;
                // the listener from onResume opens them on the next click.
                if (!"text/plain".equalsIgnoreCase(FileUtils.getMimeType(fileName)) && !longText) {
                    openButton.setText("用其他应用打开");
                    titleBar.setTitle("文件下载");
                } else {
                    fileLayout.setVisibility(View.GONE);
                    showTextLayout.setVisibility(View.VISIBLE);
                    try {
                        fileLayout.setVisibility(View.GONE);
                        showTextLayout.setVisibility(View.VISIBLE);
                        // Shows the newly downloaded content, since loadFileContent resolves the
                        // file again.
                        loadFileContent();
                    } catch (Exception e) {
                        Logger.error("FileDownloadActivity.onDownloadFinish,parseFile; ex=" + e.toString());
                        showTextView.setText("加载失败");
                        titleBar.setTitle("文件下载");
                    }
                }
            } else if (status == 15) {
                // Resets the toggle so the next click restarts the download.
                downloading = false;
                openButton.setText("下载已取消，点击重新下载");
                Toast.makeText(this, "当前下载任务已取消", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Drives the outer activity's progressBar from the WebView's load progress.
     */
    private final class ProgressWebChromeClient extends WebChromeClient {
        public static ChangeQuickRedirect patchRedirect;

        private ProgressWebChromeClient() {
        }

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(newProgress)}, this, patchRedirect, false, 28888, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, new Integer(newProgress)}, this, patchRedirect, false, 28888, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE);
            } else if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else if (newProgress > 0) {
                progressBar.setProgress(newProgress);
            }
        }
    }
}
