// Stand-in for the sign-in SDK's resource holder of its account pages (address list and edit), by kind.
package com.meituan.passport.addifun;

import com.meituan.passport.R;

public final class PassportResources {
    private PassportResources() {
    }

    public static final class LayoutRes {
        public static final int passport_activity_base = R.layout.passport_activity_base;
        public static final int passport_activity_edit_address = R.layout.passport_activity_edit_address;
        public static final int passport_actionbar_button = R.layout.passport_actionbar_button;
    }

    public static final class IdRes {
        public static final int content = R.id.content;
        public static final int checked_default = R.id.checked_default;
        public static final int checked_text = R.id.checked_text;
        public static final int edit_address_address = R.id.edit_address_address;
        public static final int edit_address_address_clear = R.id.edit_address_address_clear;
        public static final int edit_address_district = R.id.edit_address_district;
        public static final int edit_address_name = R.id.edit_address_name;
        public static final int edit_address_name_clear = R.id.edit_address_name_clear;
        public static final int edit_address_phone = R.id.edit_address_phone;
        public static final int edit_address_phone_clear = R.id.edit_address_phone_clear;
        public static final int edit_address_zipcode = R.id.edit_address_zipcode;
        public static final int edit_address_zipcode_clear = R.id.edit_address_zipcode_clear;
        public static final int text = R.id.text;
    }

    public static final class StringRes {
        public static final int passport_select_address = R.string.passport_select_address;
        public static final int passport_mine_address = R.string.passport_mine_address;
        public static final int passport_add_address = R.string.passport_add_address;
        public static final int passport_address_edit_dialog_tip = R.string.passport_address_edit_dialog_tip;
        public static final int passport_address_edit_region = R.string.passport_address_edit_region;
        public static final int passport_address_empty = R.string.passport_address_empty;
        public static final int passport_address_length_invalid = R.string.passport_address_length_invalid;
        public static final int passport_address_name_empty = R.string.passport_address_name_empty;
        public static final int passport_address_name_length_invalid = R.string.passport_address_name_length_invalid;
        public static final int passport_address_not_numerci = R.string.passport_address_not_numerci;
        public static final int passport_address_phone_number_empty = R.string.passport_address_phone_number_empty;
        public static final int passport_address_phone_number_error = R.string.passport_address_phone_number_error;
        public static final int passport_address_save = R.string.passport_address_save;
        public static final int passport_confirm = R.string.passport_confirm;
        public static final int passport_edit_address = R.string.passport_edit_address;
        public static final int passport_has_been_set_default_address = R.string.passport_has_been_set_default_address;
        public static final int passport_zipcode_empty = R.string.passport_zipcode_empty;
        public static final int passport_zipcode_length_invalid = R.string.passport_zipcode_length_invalid;
    }

    public static final class DrawableRes {
        public static final int passport_actionbar_back = R.drawable.passport_actionbar_back;
    }
}
