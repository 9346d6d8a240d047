/*
 * Scan screen that reads a decoded code's text as a URI, downloads the JSON named by its file
 * query parameter, closes itself and hands the JSON to the shared GuidePlayer to play as a script.
 * onCreate lets this thread do everything, so readUrl's blocking download can run inside the scan
 * callback on the calling thread. Releasing the back key cancels the screen with RESULT_CANCELED.
 */
package com.sankuai.wme.asg;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.meituan.android.edfu.mbar.util.ScanResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.wme.asg.monitor.GuidePlayer;
import com.sankuai.wme.asg.wrapper.ScriptPlayCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ASGScanActivity extends com.meituan.android.edfu.mbar.view.ScanBaseActivity {
    /**
     * Hot-patch hook shared by all instances. When PatchProxy reports a patch for a method, that
     * method forwards its arguments to the patch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onScanResult(ScanResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 7196502)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 7196502);
            return;
        }
        // A null result or empty text is ignored, so a blank scan leaves the screen open.
        if (result != null && !TextUtils.isEmpty(result.getText())) {
            try {
                Uri uri = Uri.parse(result.getText());
                // The decoded value of the file query parameter becomes the address that readUrl
                // fetches.
                String file = uri.getQueryParameter("file");
                String json = readUrl(file);
                // finish is requested before playback starts, so this screen is closing while the
                // script is handed over.
                finish();
                GuidePlayer.getInstance().playScript(json, new ScriptPlayCallback() {
                    @Override
                    public void onError(int type, String reason, int isEnd) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the whole response body from urlPath and returns it decoded with the platform default
     * charset. The connection goes through TrafficConnectionWrapper.wrap and is cast back to
     * HttpURLConnection before connecting.
     */
    public String readUrl(String urlPath) {
        if (PatchProxy.isSupport(new Object[]{urlPath}, this, changeQuickRedirect, 12934079)) {
            return (String) PatchProxy.accessDispatch(new Object[]{urlPath}, this,
                    changeQuickRedirect, 12934079);
        }
        byte[] outputByte = null;
        InputStream inStream = null;
        //创建一个url对象
        URL url;
        try {
            url = new URL(urlPath);
            //创建一个Http连接
            HttpURLConnection urlConn = (HttpURLConnection) com.meituan.metrics.traffic.hurl.TrafficConnectionWrapper.wrap(url.openConnection());
            //使用IO流获取数据
            urlConn.connect();
            inStream = urlConn.getInputStream();
            ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
            // Copies in 1024-byte chunks until read returns -1. Each write uses rc, so a short
            // last chunk of, say, 300 bytes adds only those 300.
            byte[] buff = new byte[1024];
            int rc = 0;
            while ((rc = inStream.read(buff)) != -1) {
                swapStream.write(buff, 0, rc);
            }
            outputByte = swapStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream whether the copy finished or threw.
            try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String str = new String(outputByte);
        return str;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7379173)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                    7379173);
            return;
        }
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 因为要读网络
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // permitAll clears this thread's StrictMode checks, including the network-on-main-thread
        // check that readUrl would otherwise trip.
        StrictMode.setThreadPolicy(policy);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, 12561181)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this,
                    changeQuickRedirect, 12561181);
        }
        // Releasing back ends the screen with RESULT_CANCELED and returns true, so the event is
        // consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
