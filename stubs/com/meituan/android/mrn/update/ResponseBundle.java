// Stand-in for the React Native container's bundle in a server answer: where its archive is
// downloaded from (url), its checksums and the bundles it depends on (meta).
package com.meituan.android.mrn.update;

import java.util.List;

public class ResponseBundle {
    public String id;
    public String name;
    public String version;
    public String url;
    public String md5;
    public String zipMd5;
    public String tags;
    public Object diff;
    public List<ResponseBundle> meta;
}
