/*
 * Declares an empty subclass of BootupProvider with no members of its own; all of its behavior is
 * inherited.
 */
package com.meituan.android.mgc.initiator.provider;

import com.meituan.android.mgc.utils.bootup.provider.BootupProvider;

public class MgcLaunchProvider1 extends BootupProvider {
}
