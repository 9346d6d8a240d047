// Stand-in for the React Native container's instance loader: the listener told whether a bundle
// was loaded into an engine instance.
package com.meituan.android.mrn.engine;

import com.meituan.android.mrn.config.MRNErrorType;

public class MRNInstanceLoader {
    public interface Listener {
        void onSuccess();

        void onFailure(MRNErrorType error);
    }
}
