package com.meituan.phoenix.guide;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meituan.phoenix.MainActivity;

/**
 * The launch screen: the push's default link (iaphx://app.example/splash) and the privacy gate's
 * fallback open it. It hands on to the screen the gate passed it under "mPendingIntent", else to the
 * main screen, and closes.
 */
public class SplashActivity extends AppCompatActivity {

    /** What a launch splash shows (SplashView): an image with a countdown, or a Lottie animation. */
    public enum SplashType {
        IMAGE(0),
        LOTTIE(1);

        private final int value;

        SplashType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent next = getIntent() == null ? null : (Intent) getIntent().getParcelableExtra("mPendingIntent");
        if (next == null) {
            next = new Intent(this, MainActivity.class);
        }
        next.setPackage(getPackageName());
        ActivityInfo info = next.resolveActivityInfo(getPackageManager(), 0);
        if (info == null || !info.exported) {
            next = new Intent(this, MainActivity.class);
        }
        next.setFlags(next.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        startActivity(next);
        overridePendingTransition(0, 0);
        finish();
    }
}
