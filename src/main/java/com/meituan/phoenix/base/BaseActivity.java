package com.meituan.phoenix.base;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of this version's screens: each gives its initialising step.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract void onInitialize();
}
