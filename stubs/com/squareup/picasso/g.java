// Stand-in for the image-loader fork: a load callback (obfuscated name and members as the callers use them); its two constants are
// the disk-cache strategies that requests take.
package com.squareup.picasso;

public interface g {
    g SOURCE = new g() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void a() {
        }
    };
    g ALL = new g() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void a() {
        }
    };

    void onSuccess();

    /** The load failed. */
    void a();
}
