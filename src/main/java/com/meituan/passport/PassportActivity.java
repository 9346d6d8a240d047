package com.meituan.passport;

/**
 * The base of the sign-in SDK's account screens (password, bindings, addresses).
 */
public class PassportActivity extends PassportBaseActivity {
}
