// Stand-in for the live SDK's beauty filter under its shrunk name: the beauty (a) and whiteness
// (b) levels are kept; no video is filtered here.
package com.tencent.liteav.beauty;

public class a_2 {
    public int beautyLevel;
    public int whitenessLevel;

    public void a(int level) {
        beautyLevel = level;
    }

    public void b(int level) {
        whitenessLevel = level;
    }
}
