// Stand-in for the MSI container's A/B answer: the key's strategy.
package com.meituan.msi.api.abtest;

public class GetABResponse {
    public String data;
}
