// Stand-in for the map SDK adaptor's GetCoorSystemArea answer, which the SDK's implementation fills (no map SDK is rebuilt).
package com.meituan.msi.mapsdk.base.response;

public class GetCoorSystemAreaResponse {
}
