// Stand-in for the live SDK's beauty manager: the beauty and whiteness
// levels are kept; no video is filtered here.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    public int beautyLevel;
    public int whitenessLevel;

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setWhitenessLevel(int level) {
        whitenessLevel = level;
    }
}
