package com.sankuai.conch.discount.base;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the discount module's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
