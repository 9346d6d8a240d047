/*
 * Holds a shared one-element tag array whose only entry is "SSR".
 */
package com.dianping.gcmrn.ssr;

public class SsrTags {

    public static final String[] tags = new String[] {"SSR"};

}
