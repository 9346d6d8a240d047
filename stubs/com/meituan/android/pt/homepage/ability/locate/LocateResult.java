// Stand-in for the home page's locate ability's result, as a type (a pop-up window's data keeps one).
package com.meituan.android.pt.homepage.ability.locate;

public class LocateResult {
}
