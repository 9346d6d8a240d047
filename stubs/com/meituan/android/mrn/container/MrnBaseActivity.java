// Stand-in for the React Native container's host screen, which shows page fragments of its own
// choosing (no page of its own; compare MRNBaseActivity).
package com.meituan.android.mrn.container;

import android.support.v7.app.AppCompatActivity;

public class MrnBaseActivity extends AppCompatActivity {
}
