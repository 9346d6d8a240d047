// Stand-in for the Flutter mini-program plugin's result listener: told a screen's activity results.
package com.meituan.flutter.plugins.fmp.interfaces;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
