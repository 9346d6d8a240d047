// Stand-in for the MSI container's type of an API that a business supplies (the map SDK adaptor).
package com.meituan.msi.api;

public interface IMsiCustomApi extends IMsiApi {
}
