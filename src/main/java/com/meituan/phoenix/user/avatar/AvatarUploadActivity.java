/*
 * Screen where the user sets an avatar and nickname before continuing. onCreate reads the entry
 * source into fromType, inflates the layout and then builds the presenter. The presenter looks up
 * its views in that layout, so it has to come after setContentView. fromType is then handed to the
 * presenter to pick the page texts.
 */
package com.meituan.phoenix.user.avatar;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.base.mvvm.page.BasePageStatusView;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.phoenix.R;

import java.util.HashMap;

public class AvatarUploadActivity extends BaseActivity {

    public BasePageStatusView statusView;

    public int fromType;

    public AvatarUploadPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout exists. If it calls finish on bad input, onCreate still goes on
        // to build the page.
        parseFromType();
        setContentView(R.layout.activity_avatar_upload);
        statusView = ((BasePageStatusView) this.findViewById(R.id.psv_view));
        presenter = new AvatarUploadPresenter(this);
        presenter.getViewModel().bindView(statusView);
        presenter.applyFromType(this.fromType);
        initToolbar();

        TextView textView = (TextView) this.findViewById(R.id.ignore);
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
    }

    @Override
    public void onResume() {
        AnalyticsHelper.sendContextPageView(this, R.string.phx_cid_group_avatar, new HashMap<String, Object>());
        super.onResume();
    }

    /**
     * A deep-link URI takes priority over the extra. When the URI has no from_type, fromType stays
     * 0 rather than -1. A non-numeric value such as "abc" finishes the activity.
     */
    public final void parseFromType() {
        if (this.getIntent().getData() != null) {
            Uri uri = this.getIntent().getData();
            if (uri.getQueryParameter("from_type") != null) {
                try {
                    fromType = Integer.valueOf(uri.getQueryParameter("from_type"));
                } catch (NumberFormatException e) {
                    finish();
                }
            }
        } else {
            fromType = this.getIntent().getIntExtra("from_type", -1);
        }
    }

}
