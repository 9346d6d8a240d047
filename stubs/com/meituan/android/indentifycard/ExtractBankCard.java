package com.meituan.android.indentifycard;

// Stands in for the bank card recognizer's native card finder. The recognizer is not rebuilt: no
// preview frame is ever clear enough, and no card is found in one.
public class ExtractBankCard {
    public boolean isClear(byte[] frame, int width, int height) {
        return false;
    }

    /** 1 when a card was found and copied into cardPixels; 0 here. */
    public int extractBankCard(byte[] frame, int width, int height, int[] cardPixels, int left, int top) {
        return 0;
    }

    public void getLegalImage(int width, int height, int[] cardPixels, int numberBottom) {
    }
}
