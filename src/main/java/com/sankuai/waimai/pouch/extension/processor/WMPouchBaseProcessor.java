package com.sankuai.waimai.pouch.extension.processor;

/**
 * The base of the pouch's processors, over the data type T that a processor handles; its
 * subclasses add what they process.
 */
public class WMPouchBaseProcessor<T> {
}
