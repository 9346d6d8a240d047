package com.meituan.phoenix.chat.msg.activity;

import android.support.v4.app.FragmentActivity;

/**
 * The base of the chat's screens (this version of the chat): each lays out its own title bar.
 */
public class BaseActivity extends FragmentActivity {
}
