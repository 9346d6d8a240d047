/*
 * Subclass of MGCBaseService that adds only the patch redirect field.
 */
package com.meituan.android.mgc.service;

import com.meituan.robust.ChangeQuickRedirect;

public class MGCService extends MGCBaseService {

    public static ChangeQuickRedirect changeQuickRedirect;
}
