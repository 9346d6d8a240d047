// Stand-in for the MSI container's API type: the service loader names its implementations by key.
package com.meituan.msi.api;

public interface IMsiApi {
}
