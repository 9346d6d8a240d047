// Stand-in for the ride operation kit's evaluation unit (its package is in no file): the operation
// shown after a rating; none is served.
package com.meituan.android.qcsc.business.operation.unit.evaluate;

public class EvaluateOperationUnit {
}
