package com.meituan.phoenix.guest.order.bonus;

/**
 * The bonus screen's view model: the screen's text is static, so it holds nothing.
 */
public class BonusViewModel {
}
