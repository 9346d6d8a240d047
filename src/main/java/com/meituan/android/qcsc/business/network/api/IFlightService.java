/*
 * Declares one GET that checks a flight against the planned car time, sending the flight number,
 * both airport codes, the flight date and the use-car time as query values.
 */
package com.meituan.android.qcsc.business.network.api;

import com.meituan.android.qcsc.business.model.flight.FlightTimeCheck;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * useCarTime is a long and flightDate is a String; no conversion happens here, so each reaches the
 * server in the form the caller builds.
 */
public interface IFlightService {
    //航班时间校验
    @GET("iapp/v1/airTransfer/v1/timeCheck")
    Observable<FlightTimeCheck> checkFlightTime(@Query("flightNo") String flightNo,
                                                @Query("deptAirportCode") String deptAirportCode,
                                                @Query("destAirportCode") String destAirportCode,
                                                @Query("flightDate") String flightDate,
                                                @Query("useCarTime") long useCarTime);
}
