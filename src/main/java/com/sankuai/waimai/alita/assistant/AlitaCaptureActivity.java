/*
 * Scanner screen that uses the decoded text according to the integer "type" extra read at
 * creation: 1 opens the playground deep link with the scanned URI, 2 connects AlitaDebugger and
 * stores the text, 3 opens the autotest deep link with the raw text. The screen finishes after
 * every scan, whatever the type.
 */
package com.sankuai.waimai.alita.assistant;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import com.meituan.android.singleton.ContextSingleton;
import com.sankuai.waimai.alita.assistant.debugger.debugger.AlitaDebugger;
import com.sankuai.waimai.alita.assistant.platform.utils.DevelopStorage;

public class AlitaCaptureActivity extends AlitaBaseCaptureActivity {
    public int launchType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate because window features must be set before any content
        // is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // A missing extra gives -1, which falls to the default case, so a scan then only closes
        // the screen.
        launchType = getIntent().getIntExtra("type", -1);
    }


    @Override
    public void onCaptureResult(String result) {
        Uri uri = Uri.parse(result);
        // 1: Playground, 2: Debugger, 3: Autotest
        switch (launchType){
            case 1:
                Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(AssistantResources.scheme) + "://alita.waimai.meituan.com/playgruond"));
                intent1.setData(uri);
                startActivity(intent1);
                break;

            case 2:
                AlitaDebugger.getInstance().connect(uri);
                // Stored under this key in developer storage so the scanned address outlives this
                // screen.
                DevelopStorage.putString(ContextSingleton.getInstance().getApplicationContext(), "alita_assistant_server_url", result);
                break;
            case 3:
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(AssistantResources.scheme) + "://alita.waimai.meituan.com/autotest"));
                // Autotest gets the raw scanned text as an extra rather than as the intent data
                // used by the playground case.
                intent2.putExtra("autotest_url", result);
                startActivity(intent2);
                break;
            default:
                break;
        }
        finish();
    }
}
