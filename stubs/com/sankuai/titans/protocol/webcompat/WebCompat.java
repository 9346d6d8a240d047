// Stand-in for the web container's compat layer type (the container's core is in no file): what a
// page's host (an activity) is to the container.
package com.sankuai.titans.protocol.webcompat;

public interface WebCompat {
}
