package com.meituan.phoenix.host.calendar.list.calendar.model;

import android.support.annotation.Keep;

/**
 * The answer to the operations-partnership authorisation request of the host calendar; no caller
 * reads a field of it.
 */
@Keep
public class ParterAuthInfoResult {
}
