// Stand-in for the MAPI protocol's body decryption. The MAPI backend is not rebuilt, so no body
// arrives to decrypt: a call fails.
package com.dianping.dataservice.mapi.impl;

import java.io.IOException;

public class MapiProtocol {
    public static byte[] decrypt(byte[] data) throws IOException {
        throw new IOException("the MAPI protocol is not rebuilt");
    }
}
