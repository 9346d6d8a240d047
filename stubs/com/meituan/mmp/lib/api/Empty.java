// Stand-in for the mini-program engine's empty params or result of an API.
package com.meituan.mmp.lib.api;

public class Empty {
}
