// Stand-in for the location SDK's loader parameters: keys of LoadConfig and their values.
package com.meituan.android.common.locate.loader;

import java.util.HashMap;

public class LoaderParams extends HashMap<String, String> {
}
