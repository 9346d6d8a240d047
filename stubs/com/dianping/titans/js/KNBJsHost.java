package com.dianping.titans.js;

// Stand-in for the web container's script host type: the kind of the page object that runs the
// page's bridge. Its callers only test a field's type against it, so it names no members.
public interface KNBJsHost {
}
