package com.dianping.shield.dynamic.model

//自定义属性注解
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class DynamicId
