/*
 * Navigation step that names a page by name and URL, with flags for going back and for finishing
 * the activity. toString prints all four of these fields.
 */
package com.sankuai.wme.asg.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class NavigationBean extends StepBean {
	public static ChangeQuickRedirect changeQuickRedirect;

	public String pageName;

	public boolean goBack;

	public String pageUrl;

	public boolean finishActivity;

	@Override
	public String toString() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5370378)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
					5370378);
		}
		return "NavigationBean{" +
				"pageName='" + pageName + '\'' +
				", goBack=" + goBack +
				", pageUrl='" + pageUrl + '\'' +
				", finishActivity=" + finishActivity +
				'}';
	}
}
