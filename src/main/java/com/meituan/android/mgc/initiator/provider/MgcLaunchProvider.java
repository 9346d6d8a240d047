/*
 * Declares an empty subclass of BootupProvider, so every behavior it has comes from that parent
 * class.
 */
package com.meituan.android.mgc.initiator.provider;

import com.meituan.android.mgc.utils.bootup.provider.BootupProvider;

public class MgcLaunchProvider extends BootupProvider {
}
