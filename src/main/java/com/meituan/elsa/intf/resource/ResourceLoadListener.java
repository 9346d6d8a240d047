/*
 * Reports resource loading: success hands over unzipPath, failure hands over fileName.
 */
package com.meituan.elsa.intf.resource;

public interface ResourceLoadListener {

    void onLoadSuccess(String unzipPath);
    void onLoadFail(String fileName);
}
