// Stand-in for the MSI container's provider of an API call's context (no MSI host runs here).
package com.meituan.msi.provider;

public interface MsiContextProvider {
}
