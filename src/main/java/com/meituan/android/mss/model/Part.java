package com.meituan.android.mss.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One uploaded part of a multipart upload: its number and the ETag that the storage gave it.
 */
@Root(name = "Part")
public class Part {
    @Element(name = "PartNumber")
    public int partNumber;

    @Element(name = "ETag")
    public String eTag;
}
