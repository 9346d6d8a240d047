/*
 * Implements MetricsChangeRelease by handing each change report, with its callback, code, message
 * and extras, to the MetricsRuntime singleton, unless a patch redirect takes the call instead.
 */
package com.meituan;

import com.meituan.metrics.MetricsChangeRelease;
import com.meituan.metrics.MetricsRuntime;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/*
 * MetricsChangeRelease 接口的实现类，转发给 MetricsRuntime
 */
public class MetricsChangeReleaseImpl implements MetricsChangeRelease {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void reportChange(ReleaseCallback releaseCallback, String code,
			String message, Map<String, String> extras) {
		// When PatchProxy.isSupport accepts this argument array and constant, the call goes to
		// accessDispatch and MetricsRuntime is never reached.
		if (PatchProxy.isSupport(
				new Object[] { releaseCallback, code, message, extras }, this,
                MetricsChangeReleaseImpl.changeQuickRedirect, 11996544)) {
			PatchProxy
					.accessDispatch(new Object[] { releaseCallback, code,
							message, extras }, this,
                            MetricsChangeReleaseImpl.changeQuickRedirect, 11996544);
		} else {
			MetricsRuntime.getInstance().reportChangeRelease(releaseCallback, code, message, extras);
		}
	}
}
