package com.meituan.android.indentifycard;

// Stands in for the bank card recognizer's native number reader. The recognizer is not rebuilt:
// it reads no digits.
public class BankCardOcr {
    /** The number of digits read into digits; 0 here. */
    public int cardOcr(int width, int height, int[] cardPixels, int[] digits, int[] digitFlags, int[] numberBounds) {
        return 0;
    }
}
