package com.meituan.android.cashier.common;

/** The base of the cashiers the cashier page runs by their type. */
public abstract class BaseCashierAdapter implements ICashier {
}
