// Stand-in for the Shield framework's default theme: the base style's values as they are.
package com.dianping.shield.theme;

import com.dianping.shield.component.utils.ThemeStyle;

public class DefaultTheme extends ThemeStyle {
}
