package com.meituan.passport;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the sign-in SDK's screens.
 */
public class PassportBaseActivity extends AppCompatActivity {
}
