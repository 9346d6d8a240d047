/*
 * Contract for receiving a fragment together with an integer action code.
 */
package com.meituan.android.phoenix.imui.chatkit.actionInterface;

import android.support.v4.app.Fragment;

public interface ActionCallback {

    void onFragmentAction(Fragment fragment, int action);
}
