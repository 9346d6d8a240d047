// Stand-in for the mini-program engine's factory of a host API: its name, scopes and handler (the
// engine, which would call it, is not rebuilt).
package com.meituan.mmp.lib.api.extension;

import com.meituan.mmp.lib.api.ApiFunction;

public interface ExtensionStandardApiFactory {
    ApiFunction<?, ?> getApiFunction();

    String[] getScopes();

    String getName();
}
