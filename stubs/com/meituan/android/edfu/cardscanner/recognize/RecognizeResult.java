// Stand-in for the card scanner SDK's result: the recognized card number and the card's picture.
package com.meituan.android.edfu.cardscanner.recognize;

public class RecognizeResult {
    public String cardNumber;
    public String imagePath;
}
