package com.meituan.passport.country;

import android.text.TextUtils;

/**
 * The countries whose name or calling code holds the "mark" argument.
 */
public class CountrySearchFragment extends CountryCodeFragment {
    @Override
    public boolean accept(String name, String code) {
        String mark = getArguments() != null ? getArguments().getString("mark") : null;
        return TextUtils.isEmpty(mark) || name.toLowerCase().contains(mark.toLowerCase()) || code.contains(mark);
    }
}
