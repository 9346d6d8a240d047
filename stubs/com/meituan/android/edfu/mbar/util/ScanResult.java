// Stand-in for the barcode-scanning SDK's result: the text a code decoded to.
package com.meituan.android.edfu.mbar.util;

public class ScanResult {
    private final String text;

    public ScanResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
