/*
 * Empty interface with no methods; implementers take on no obligations.
 */
package com.meituan.android.phoenix.imui.observable;

public interface ChatStateListener {

}
