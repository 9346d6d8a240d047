package com.meituan.android.pay.desk.component;

/**
 * A block of the standard desk page: shown and filled when available, hidden otherwise.
 */
public interface DeskComponent {
    boolean isAvailable();

    void show();

    void refresh();

    void hide();
}
