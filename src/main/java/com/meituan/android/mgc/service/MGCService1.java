/*
 * Subclass of MGCBaseService; behaviour is inherited, only the patch field is added.
 */
package com.meituan.android.mgc.service;

import com.meituan.robust.ChangeQuickRedirect;

public class MGCService1 extends MGCBaseService {

    public static ChangeQuickRedirect changeQuickRedirect;
}
