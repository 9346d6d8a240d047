// Stand-in for the MSI container's A/B request: the key asked for.
package com.meituan.msi.api.abtest;

public class GetABParam {
    public String key;
}
