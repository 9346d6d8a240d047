// Stand-in for the sign-in SDK's address save request: the sources of each field's value, read
// when the request is sent.
package com.meituan.passport.pojo.request;

public class AddressRequest {
    public Object nameParam;
    public Object phoneParam;
    public Object zipcodeParam;
    public Object addressParam;
    public Object defaultParam;
    public Object nameAction;
    public Object phoneAction;
    public Object zipcodeAction;
    public Object addressAction;
}
