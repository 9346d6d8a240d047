/*
 * Shows a file received in chat: if the file is on disk it is displayed as text or offered to
 * another app, and if not it can be downloaded through IMClient. onCreate reads the file's name,
 * path, size, url and long-text flag from the Intent and registers the activity as a
 * ResultCallback with ListenerRegistry; onDestroy unregisters it. onResume picks the layout and
 * installs the button listener, which starts, cancels or restarts the download or opens the file.
 * The ResultCallback methods update the button and views on the main thread, and showTextContent
 * renders text, handing large files to showWebContent.
 */
package com.meituan.android.phoenix.imui.chatkit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.imui.chatkit.titlebar.NormalTitleBar;
import com.meituan.android.phoenix.imui.chatkit.util.EncodingDetector;
import com.meituan.android.phoenix.imui.observable.ListenerRegistry;
import com.meituan.android.phoenix.imui.processors.TextProcessorChain;
import com.meituan.android.phoenix.imui.sdkbridge.ResultCallback;
import com.meituan.android.phoenix.imui.util.ImLogger;
import com.meituan.android.phoenix.imui.video.BaseActivity;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.m;
import com.sankuai.xm.base.util.SizeUtils;
import com.sankuai.xm.im.IMClient;

import java.io.File;
import java.io.IOException;

/**
 * Resolve file type such as txt
 */
public class FileDownloadActivity extends BaseActivity implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RelativeLayout downloadLayout;
    public RelativeLayout textLayout;
    public TextView textView;
    public WebView webView;
    public ProgressBar progressBar;
    public NormalTitleBar titleBar;
    /**
     * Applied to the whole file content before it is set on the TextView for files of 30720 bytes
     * or less.
     */
    public TextProcessorChain processor;
    /**
     * pending turns true once the button has asked for a download, and false again when it is
     * cancelled. Meanwhile each click flips downloading, and that flag picks which call the click
     * makes.
     */
    public boolean pending;
    /**
     * Like pending, this survives repeated onResume calls even though each resume installs a new
     * listener; only onError with code 15 resets both.
     */
    public boolean downloading;

    public TextView nameView;
    public String fileName;
    public long fileSize;
    /**
     * Tried first for the file; when it does not exist, IMClient.getDownloadFile(8, url) supplies
     * the fallback. When null, onResume shows nothing and installs no listener.
     */
    public String filePath;
    public String url;
    public String token;
    public Button openButton;
    /**
     * From the "isLongText" extra; when true the file is shown inline whatever m.getMimeType
     * returns, and the title becomes the long-text viewer title.
     */
    public boolean longText;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Each method starts with this check: when PatchProxy reports a redirect for the method,
        // the call goes to accessDispatch and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4947130)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4947130);
            return;
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.view_file_download);
            ViewGroup toolbar = (ViewGroup) findViewById(R.id.fragment_toolbar);
            titleBar = new NormalTitleBar(this, toolbar);
            titleBar.setTitleText("文件下载");
            titleBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            processor = TextProcessorChain.getInstance(this);
            downloadLayout = (RelativeLayout) findViewById(R.id.rl_file_download);
            textLayout = (RelativeLayout) findViewById(R.id.rl_file_download_show_text);
            textView = (TextView) findViewById(R.id.uisdk_file_download_show_text_with_textview);
            webView = (WebView) findViewById(R.id.uisdk_file_download_show_text_with_webview);
            progressBar = (ProgressBar) findViewById(R.id.progress_bar_download_file_top);
            nameView = (TextView) findViewById(R.id.tv_file_download_name);
            openButton = (Button) findViewById(R.id.btn_file_download_open);
            // Lets download results reach onError, onSuccess and onFailure; paired with
            // removeBridge in onDestroy.
            ListenerRegistry.getInstance().addBridge(this);
            Intent intent = getIntent();
            fileName = intent.getStringExtra("name");
            filePath = intent.getStringExtra("filePath");
            // A missing "size" extra leaves fileSize at 0, so the button shows the formatted size
            // of 0 and progress always works out to 0 bytes.
            fileSize = intent.getLongExtra("size", 0L);
            url = intent.getStringExtra("url");
            token = intent.getStringExtra("token");
            longText = intent.getBooleanExtra("isLongText", false);
            nameView.setText(fileName);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8497417)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8497417);
            return;
        } else {
            super.onDestroy();
            ListenerRegistry.getInstance().removeBridge(this);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10852654)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10852654);
            return;
        } else {
            super.onResume();
            progressBar.setVisibility(View.GONE);
            // With a null filePath nothing below runs, so this method attaches no click listener
            // to the button.
            if (filePath != null) {
                File file = new File(filePath);
                if (!file.exists()) {
                    // fall back to the file kept by the IM client for this url
                    file = IMClient.getInstance().getDownloadFile(8,
                            url);
                    // Neither the given path nor the fallback exists: show the download layout
                    // with the button labelled by SizeUtils.formatSize(fileSize).
                    if (!file.exists()) {
                        downloadLayout.setVisibility(View.VISIBLE);
                        textLayout.setVisibility(View.GONE);

                        String size = SizeUtils.formatSize(fileSize);
                        openButton.setText(String.format("下载(%s)", size));
                    }
                }
                // Checked again rather than as an else, so a file found at either the original
                // path or the fallback reaches the display code.
                if (file.exists()) {
                    // Files whose m.getMimeType value is not "text/plain" (case-insensitive) and
                    // that are not long text get the open-with-another-app button; the rest are
                    // shown inline.
                    if (!"text/plain".equalsIgnoreCase(m.getMimeType(fileName)) && !longText) {
                        downloadLayout.setVisibility(View.VISIBLE);
                        textLayout.setVisibility(View.GONE);
                        openButton.setText("用其他应用打开");
                        titleBar.setTitleText("文件下载");
                    } else {
                        downloadLayout.setVisibility(View.GONE);
                        textLayout.setVisibility(View.VISIBLE);
                        showTextContent();
                    }
                }
                // The listener captures the file chosen above, so a download is written to that
                // path, which is the fallback whenever filePath did not exist.
                final File targetFile = file;
                openButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first click calls download, labels the button "0/total" and sets
                        // pending. Later clicks flip downloading: true calls cancelDownload, false
                        // calls download again.
                        if (!targetFile.exists()) {
                            if (pending) {
                                downloading = !downloading;
                            }
                            if (downloading) {
                                IMClient.getInstance().cancelDownload(url);
                            } else {
                                IMClient.getInstance().download(null, url, targetFile.getPath(), 3);
                                // The label stays at 0 of the total until onFailure reports a
                                // positive percentage for this url.
                                openButton.setText(String.format("%s/%s", 0, SizeUtils.formatSize(fileSize)));
                                pending = true;
                            }
                        } else {
                            // Once the file exists, the same button opens it instead; the exists
                            // check runs on every click, so a finished download switches behaviour
                            // without a new listener.
                            String mimeType = m.getMimeType(fileName);
                            if (!TextUtils.isEmpty(mimeType)) {
                                // Launches ACTION_VIEW with a file Uri and the m.getMimeType
                                // value; an empty value shows a toast instead of starting
                                // anything.
                                Uri uri = Uri.fromFile(targetFile);
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setDataAndType(uri, mimeType);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                FileDownloadActivity.this.startActivity(intent);
                            } else {
                                Toast.makeText(FileDownloadActivity.this, "未识别的文件类型", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }

        }
    }

    /**
     * Returns the charset name EncodingDetector reports for the file; showWebContent uses it as
     * the WebView's default text encoding.
     */
    public final String detectEncoding(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, 7026863)) {
            return (String) PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, 7026863);
        } else {
            // Returned unchanged when EncodingDetector throws IOException; the exception is only
            // printed.
            String defaultCode = "gb2312";
            try {
                defaultCode = EncodingDetector.getFileCharset(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return defaultCode;
        }
    }


    /**
     * Reads the file at filePath, or else the fallback that onResume picks too. A missing file or
     * a directory leaves the views unchanged.
     */
    public final void showTextContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7530558)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7530558);
        } else if (filePath != null) {
            File file = new File(this.filePath);
            if (!file.exists()) {
                file = IMClient.getInstance().getDownloadFile(8, url);
            }
            // A directory is skipped just like a missing file, so neither the title nor the text
            // views change.
            if (file.exists() && !file.isDirectory()) {
                if (!longText) {
                    titleBar.setTitleText(fileName);
                } else {
                    titleBar.setTitleText("超长文本查看器");
                }
                // files over 30 KB are rendered in the WebView instead of the TextView
                if (file.length() > 30720L) {
                    showWebContent();
                } else {

                    // Only sizes above 30720 go to the WebView, so a file of exactly 30720 bytes
                    // still takes this branch. Any exception from reading or processing puts the
                    // failure text in the TextView.
                    try {
                        progressBar.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        textView.setText(processor.process(m.readFileToString(file)));
                        progressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        ImLogger.logInfo("LongTextActivity.parseFileContent; ex=" + e.toString());
                        textView.setText("加载失败");
                    }
                }
            }
        } else {
            // With no filePath, only the progress bar is hidden.
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void showWebContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4770003)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4770003);
            return;
        } else {
            // ProgressChromeClient hides this bar again when the page reports 100.
            progressBar.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setWebChromeClient(new ProgressChromeClient());
            File file = new File(filePath);
            if (!file.exists()) {
                file = IMClient.getInstance().getDownloadFile(8, url);
            }
            // Set before loadUrl so the page is decoded with it, and detected on the same
            // fallback-resolved file that is loaded.
            webView.getSettings().setDefaultTextEncodingName(detectEncoding(file));
            if (file.exists()) {
                String fileUrl = Uri.fromFile(file).toString();
                webView.loadUrl(fileUrl);
            }
        }
    }

    @Override
    public void onError(String url, final int errCode, String errMsg) {
        if (PatchProxy.isSupport(new Object[]{url, errCode, errMsg}, this, changeQuickRedirect, 15271906)) {
            PatchProxy.accessDispatch(new Object[]{url, errCode, errMsg}, this, changeQuickRedirect, 15271906);
            return;
        } else {
            // Posted to the main thread because the handler changes views.
            com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // 15: the download was cancelled
                    if (errCode == 15) {
                        // Both reset, so the next click starts a new download instead of a cancel.
                        pending = false;
                        downloading = false;
                        openButton.setText("下载已取消，点击重新下载");
                        ToastUtils.showShortToast(getApplicationContext(), "当前下载任务已取消");
                    } else {
                        ToastUtils.showShortToast(getApplicationContext(), "文件下载失败");
                    }

                }
            });
        }
    }

    @Override
    public void onSuccess(String url, String filePath) {

        if (PatchProxy.isSupport(new Object[]{url, filePath}, this, changeQuickRedirect, 11901999)) {
            PatchProxy.accessDispatch(new Object[]{url, filePath}, this, changeQuickRedirect, 11901999);
            return;
        } else {
            com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Same text test as onResume. For other files only the button label and title
                    // change, and the download layout stays visible.
                    if (!"text/plain".equalsIgnoreCase(m.getMimeType(fileName)) && !longText) {
                        openButton.setText("用其他应用打开");
                        titleBar.setTitleText("文件下载");
                    } else {
                        downloadLayout.setVisibility(View.GONE);
                        textLayout.setVisibility(View.VISIBLE);
                        try {
                            downloadLayout.setVisibility(View.GONE);
                            textLayout.setVisibility(View.VISIBLE);
                            // Reads the filePath field with its fallback, not the filePath
                            // argument passed to this callback.
                            showTextContent();
                        } catch (Exception e) {
                            ImLogger.logInfo("FileDownloadActivity.onSuccess,parseFile; ex=" + e.toString());
                            textView.setText("加载失败");
                            titleBar.setTitleText("文件下载");
                        }

                    }

                }
            });
        }
    }

    @Override
    public void onFailure(final String url, final int percent) {
        if (PatchProxy.isSupport(new Object[]{url, percent}, this, changeQuickRedirect, 14048197)) {
            PatchProxy.accessDispatch(new Object[]{url, percent}, this, changeQuickRedirect, 14048197);
            return;
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (FileDownloadActivity.this.url.equalsIgnoreCase(url)) {
                        if (percent > 0) {
                            openButton.setText(String.format("下载中(%d%%)", percent));
                            String totalLength = SizeUtils.formatSize(fileSize);
                            // Example: fileSize 2000000 and percent 25 give 2000000 * 25 / 100 =
                            // 500000 bytes. The button then shows the formatted 500000 over the
                            // formatted total; the multiplication is done in long.
                            String currentLength = SizeUtils.formatSize(fileSize * percent / 100);
                            openButton.setText(String.format("%s/%s", currentLength, totalLength));
                        }
                    }

                }
            });
        }
    }


    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12225835)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12225835);
            return;
        } else {
            super.onPause();
        }
    }

    /**
     * Drives the top progress bar from the WebView's page-load progress for large text files.
     */
    public class ProgressChromeClient extends WebChromeClient {
        public ProgressChromeClient() {
            if (PatchProxy.isSupport(new Object[]{FileDownloadActivity.this}, this, changeQuickRedirect, 248111)) {
                PatchProxy.accessDispatch(new Object[]{FileDownloadActivity.this}, this, changeQuickRedirect, 248111);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (PatchProxy.isSupport(new Object[]{view, newProgress}, this, changeQuickRedirect, 149792)) {
                PatchProxy.accessDispatch(new Object[]{view, newProgress}, this, changeQuickRedirect, 149792);
            } else {
                // 100 hides the bar, values from 1 to 99 set it, and 0 or negative values leave it
                // unchanged.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else if (newProgress > 0) {
                    progressBar.setProgress(newProgress);
                }

            }
        }
    }
}
