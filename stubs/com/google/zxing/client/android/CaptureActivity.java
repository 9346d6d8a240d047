// Stand-in for the barcode scanner library's capture screen: the camera is a
// device that is not driven here, so the screen shows a note and no frame is decoded; a decoded
// text reaches the screen through handleDecode, the decode result hook its subclasses give.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView note = new TextView(this);
        note.setGravity(Gravity.CENTER);
        note.setText("No camera: nothing is scanned");
        setContentView(note);
    }

    /** The text a scan decoded. */
    public void handleDecode(String result) {
    }
}
