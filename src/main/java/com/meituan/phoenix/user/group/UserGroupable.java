package com.meituan.phoenix.user.group;

/**
 * 分组视图模型
 */
public interface UserGroupable { }
