package com.dianping.titans.ui;

// Stand-in for the web container's title bar host type: the kind of the page object that owns the
// title bar. Its callers only test a field's type against it, so it names no members.
public interface NavigateBarHost {
}
