/*
 * Declares one reporting method per event kind, with no implementation. Each @NAME value routes
 * the call to one of two channels, titans-business or titans-exception. @Body marks the record
 * that forms the payload. Callers build a record with one of the event factories in this package
 * and pass it to the matching method.
 */
package com.sankuai.titans.statistics.impl.container;

import com.sankuai.titans.statistics.annotation.Body;
import com.sankuai.titans.statistics.annotation.NAME;

public interface StatisticsReporter {

    /**
     * Only the first three methods use titans-business. Plain WebEvent records can go to either
     * channel, depending on which method is called.
     */
    @NAME("titans-business")
    void reportBusinessWebEvent(@Body WebEvent webEvent);

    @NAME("titans-business")
    void reportBusinessHornEvent(@Body WebEvent webEvent);

    @NAME("titans-business")
    void reportHornCallbackCount(@Body HornCallbackCountEvent hornCallbackCountEvent);

    @NAME("titans-exception")
    void reportHornParseException(@Body HornParseExceptionEvent hornParseExceptionEvent);

    @NAME("titans-exception")
    void reportWebResourceError(@Body WebResourceErrorEvent webResourceErrorEvent);

    @NAME("titans-exception")
    void reportWebPluginException(@Body WebPluginExceptionEvent webPluginExceptionEvent);

    @NAME("titans-exception")
    void reportWebSslError(@Body WebSslErrorEvent webSslErrorEvent);

    @NAME("titans-exception")
    void reportWebEventFailure(@Body WebEvent webEvent);

    @NAME("titans-exception")
    void reportWebJumpAppFailure(@Body WebJumpAppFailureEvent webJumpAppFailureEvent);

    @NAME("titans-exception")
    void reportWebEventStatus(@Body WebEvent webEvent);

    @NAME("titans-exception")
    void reportJavaScriptIntercept(@Body JavaScriptInterceptEvent javaScriptInterceptEvent);
}
