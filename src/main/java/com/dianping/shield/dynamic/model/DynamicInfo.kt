/*
 * Class annotation carrying a KClass, kept in source only, not bytecode.
 */
package com.dianping.shield.dynamic.model

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class DynamicInfo(val clazz: KClass<*>)
