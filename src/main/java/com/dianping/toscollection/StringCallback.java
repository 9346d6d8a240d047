/*
 * Callback interface that receives a single string result.
 */
package com.dianping.toscollection;

public interface StringCallback {
    void onResult(String str);
}
