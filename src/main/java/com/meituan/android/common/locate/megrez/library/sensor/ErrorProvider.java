/*
 * Holds one process-wide error flag and reason code in static fields. setExceptionHolder raises
 * the flag and stores the code, reset lowers the flag, and Engine.getLocation reads both to tag
 * the locations it returns. Reading never clears anything, so the flag stays raised until reset
 * runs.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds the last engine error state and its reason code
 * 
 * */
public class ErrorProvider {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static boolean isExceptionHappend = false;
	/**
	 * Is 0 until reset or setExceptionHolder first runs. reset sets it to 1, so 0 and 1 can both
	 * appear while no error is flagged.
	 */
	private static int sReasonCode;
	
	public ErrorProvider() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e04e30377433b2b39b4a3e87c6e8ebf", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e04e30377433b2b39b4a3e87c6e8ebf", new Class[0], Void.TYPE);
		}
	}

	/**
	 * Returns the code whether or not the flag is set, so check isExceptionHappend first to know
	 * whether it describes an error.
	 */
	public static int getReasonCode() {
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3954f627898b3288602dd43b3ae29899", 4611686018427387904L, new Class[0], Integer.TYPE)) {
			return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3954f627898b3288602dd43b3ae29899", new Class[0], Integer.TYPE)).intValue();
		}
		return sReasonCode;
	}
	public static boolean isExceptionHappend() {
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7d4ce38487abed41901144a9109a1c86", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7d4ce38487abed41901144a9109a1c86", new Class[0], Boolean.TYPE)).booleanValue();
		}
		return isExceptionHappend;
	}
	/**
	 * Lowers the flag and sets the code to 1 together, so a reader never sees a raised flag after
	 * this returns unless setExceptionHolder runs again.
	 */
	public static void reset() {
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c400e5bf901760f0bfcfed9d3c00d3d6", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c400e5bf901760f0bfcfed9d3c00d3d6", new Class[0], Void.TYPE);
		} else {
			isExceptionHappend = false;
			sReasonCode = 1;
		}
	}
	/**
	 * Each call overwrites the previous code, so only the latest reported reason is kept.
	 */
	public static void setExceptionHolder(int reasonCode) {
		if (PatchProxy.isSupport(new Object[]{new Integer(reasonCode)}, null, changeQuickRedirect, true, "177bbf8d2cafeeeaeb3657fc4df6aeb4", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(reasonCode)}, null, changeQuickRedirect, true, "177bbf8d2cafeeeaeb3657fc4df6aeb4", new Class[]{Integer.TYPE}, Void.TYPE);
		} else {
			isExceptionHappend = true;
			sReasonCode = reasonCode;
		}
	}
}
