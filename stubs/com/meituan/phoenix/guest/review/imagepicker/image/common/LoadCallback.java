// Stand-in for the review pictures' image loader callback (its package holds no file): told when a picture is shown.
package com.meituan.phoenix.guest.review.imagepicker.image.common;

public interface LoadCallback {
    void onLoaded(boolean success);
}
