/*
 * Declares one method, getCount, which implementers use to return an int.
 */
package com.dianping.ad.commonsdk.pegasus;

public interface CountProvider {
    int getCount();
}
