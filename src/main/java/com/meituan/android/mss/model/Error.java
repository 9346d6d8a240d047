package com.meituan.android.mss.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Error body returned by the service when a request fails.
 */
@Root(name = "Error", strict = false)
@Keep
public class Error {
    /**
     * With strict false, extra elements are ignored, but each Element here stays required, so a
     * body missing one of these five fails to parse.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /// Error code.
    @Element(name = "Code")
    public String code;
    /// Error message.
    @Element(name = "Message")
    public String message;
    /// The resource the error relates to.
    @Element(name = "Resource")
    public String resource;
    /// ID of the failed request.
    @Element(name = "RequestId")
    public String requestId;
    /// Host identifier.
    @Element(name = "HostId")
    public String hostId;

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12154156)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12154156);
        }
        // Absent fields print as null through string concatenation.
        return "code = " + code + " message = " + message + " resource = " + resource +
                " requestId = " + requestId + " HostId = " + hostId;
    }
}
