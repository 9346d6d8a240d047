/*
 * Declares a single conversion from an input String to a T value.
 */
package com.dianping.imagemanager.utils.mapper;

public interface Mapper<T> {
    T mapTo(String input);
}
