// Stand-in for the ride order SDK's evaluation model (its package is in no file): what the ride
// API answers for an order's rating (no caller reads it).
package com.meituan.android.qcsc.business.order.model.evaluate;

public class CommentTag {
}
