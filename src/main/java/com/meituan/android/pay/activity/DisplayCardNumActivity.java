package com.meituan.android.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.meituan.android.pay.R;
import com.meituan.android.paycommon.lib.activity.BaseActivity;

/**
 * Shows the number strip a card scan read and the number it read, for the user to confirm or
 * correct. Confirming returns RESULT_OK with "fixedNum" (the number as confirmed) and "fixed"
 * (whether the user changed it).
 */
public class DisplayCardNumActivity extends BaseActivity {

    private String scannedNumber;
    private EditText numberView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mpay__activity_display_card_num);
        scannedNumber = getIntent().getStringExtra("cardNum");
        Bitmap numPhoto = getIntent().getParcelableExtra("numPhoto");
        if (numPhoto != null) {
            ((ImageView) findViewById(R.id.mpay__card_num_photo)).setImageBitmap(numPhoto);
        }
        numberView = findViewById(R.id.mpay__card_num);
        numberView.setText(scannedNumber);
        findViewById(R.id.mpay__card_num_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        String number = numberView.getText().toString().trim();
        Intent data = new Intent();
        data.putExtra("fixedNum", number);
        data.putExtra("fixed", !TextUtils.equals(number, scannedNumber));
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
