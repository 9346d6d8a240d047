// Stand-in for the sign-in SDK's face sign-in parameters that a passed verification hands over.
package com.meituan.passport.pojo.request;

public class FaceLoginParams {
    public String requestCode;
    public String responseCode;
}
