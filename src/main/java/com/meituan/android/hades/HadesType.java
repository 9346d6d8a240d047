package com.meituan.android.hades;

/**
 * The home screen widgets that the app offers: the order widget and the sale widget.
 */
public enum HadesType {
    ORDER, SALE
}
