/*
 * Re-exports the module's generated R values under nested classes named by resource kind, so
 * screens write PassportResource.id.activity_container and the like instead of using R directly.
 * Each field holds the matching R value, so a renamed or removed resource breaks the build here
 * rather than at every use. The private constructor keeps the holder from being instantiated.
 */
package com.meituan.passport;

/**
 * The sign-in screens' resources, by kind, as the screens use them.
 */
public final class PassportResource {
    private PassportResource() {
    }

    public static final class layout {
        public static final int passport_activity_select_country = R.layout.passport_activity_select_country;
        public static final int passport_fragment_elder_privacy_agreement_dialog = R.layout.passport_fragment_elder_privacy_agreement_dialog;
    }

    public static final class id {
        /**
         * The container into which AccountMergeFragment.start swaps its page.
         */
        public static final int activity_container = R.id.activity_container;
        public static final int passport_privacy_agreement_agree = R.id.passport_privacy_agreement_agree;
        public static final int passport_privacy_agreement_message = R.id.passport_privacy_agreement_message;
        public static final int passport_privacy_agreement_reject = R.id.passport_privacy_agreement_reject;
    }

    public static final class string {
        public static final int passport_elder_agree = R.string.passport_elder_agree;
        public static final int passport_elder_reject = R.string.passport_elder_reject;
    }

    public static final class style {
        public static final int PassportDialogFragment = R.style.PassportDialogFragment;
    }

    public static final class drawable {
        public static final int passport_actionbar_back = R.drawable.passport_actionbar_back;
    }
}
