/*
 * Declares an empty javax.inject scope annotation that has no members.
 */
package com.meituan.android.phoenix.atom.scope;

import javax.inject.Scope;

@Scope
public @interface ModuleScope {
}
