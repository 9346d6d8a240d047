/*
 * Checks the canonicalized resource: the host and foo are dropped, the path is kept, and the
 * valueless acl is joined to versionId by an ampersand.
 */
package com.meituan.android.mss.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignatureUtilsTest {
    @Test
    public void valuelessSubResourceIsSeparatedFromTheNextOne() {
        assertEquals("/b/k?acl&versionId=3",
                SignatureUtils.buildCanonicalizedResource("https://s3.example/b/k?acl&versionId=3&foo=x"));
    }
}
