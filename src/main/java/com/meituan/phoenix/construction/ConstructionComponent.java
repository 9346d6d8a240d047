/*
 * Declares a module-scoped Dagger component that depends on SingletonComponent and inherits all of
 * its accessors.
 */
package com.meituan.phoenix.construction;

import com.meituan.android.phoenix.atom.scope.ModuleScope;
import com.meituan.android.phoenix.atom.singleton.SingletonComponent;

import dagger.Component;

@ModuleScope
@Component(dependencies = {SingletonComponent.class})
public interface ConstructionComponent extends SingletonComponent {

}
