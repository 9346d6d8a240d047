// Stand-in for the MAPI library's response (the form-body version of MApiResponse): raw body and
// the server's message.
package com.dianping.dataservice.mapi;

import com.dianping.model.SimpleMsg;

public class MapiResponse {
    private final byte[] rawData;
    private final SimpleMsg message;

    public MapiResponse(byte[] rawData, SimpleMsg message) {
        this.rawData = rawData;
        this.message = message;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public SimpleMsg message() {
        return message;
    }
}
