// Stand-in for the IM SDK: the login listener an app hands to the keep-alive SDK.
package com.sankuai.xm.login.manager;

public interface LoginManager extends g {
}
