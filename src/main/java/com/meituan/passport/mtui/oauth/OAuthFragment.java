/*
 * Builds a horizontal row of sign-in buttons when the view is created. For each platform in
 * OAuthManager.TYPES it asks the passport OAuth plugin for an auth intent and adds a button,
 * labelled with the type, only when an intent exists. A tap starts that intent for a result with
 * request code 0.
 */
package com.meituan.passport.mtui.oauth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meituan.passport.plugins.PassportPlugins;

/**
 * The row of third-party sign-in ways under a sign-in page: one button per way whose app can sign
 * in, opening that app.
 */
public class OAuthFragment extends Fragment {
    /**
     * The type needs a public no-argument constructor; any reflection failure is rethrown as
     * IllegalArgumentException.
     */
    public static <T extends OAuthFragment> T newInstance(Class<T> type, Bundle arguments) {
        try {
            T fragment = type.newInstance();
            fragment.setArguments(arguments);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(inflater.getContext());
        for (String type : OAuthManager.TYPES) {
            final Intent auth = PassportPlugins.getInstance().getOAuthPlugin().getAuthIntent(type);
            // A null intent means that platform can't sign in here, so it gets no button; if no
            // platform qualifies, the row is empty.
            if (auth != null) {
                Button button = new Button(inflater.getContext());
                button.setText(type);
                button.setOnClickListener(v -> startActivityForResult(auth, 0));
                row.addView(button);
            }
        }
        return row;
    }
}
