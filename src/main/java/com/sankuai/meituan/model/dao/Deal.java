package com.sankuai.meituan.model.dao;

/**
 * A deal as the platform's data layer gives it; the bargain detail extends it.
 */
public class Deal {
}
