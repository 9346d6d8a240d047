/*
 * Module-scoped Dagger component that takes SingletonComponent as its dependency and, by extending
 * it, re-exposes its accessors.
 */
package com.meituan.phoenix.host.construction;

import com.meituan.android.phoenix.atom.scope.ModuleScope;
import com.meituan.android.phoenix.atom.singleton.SingletonComponent;

import dagger.Component;

@ModuleScope
@Component(dependencies = {SingletonComponent.class})
public interface ConstructionComponent extends SingletonComponent {}
