// Stand-in for the platform's response base over a payload type (the platform's models are in no
// file), as a type.
package com.sankuai.meituan.model;

public class BaseDataEntity<T> {
}
