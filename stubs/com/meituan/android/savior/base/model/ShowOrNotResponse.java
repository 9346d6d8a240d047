// Stand-in for the app-wide service SDK's model (its package is in no file): what a ride API answers with; no
// caller in the build reads it.
package com.meituan.android.savior.base.model;

public class ShowOrNotResponse {
}
