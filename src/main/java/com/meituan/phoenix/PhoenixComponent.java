/*
 * Dagger component at AppScope that inherits every accessor from SingletonComponent, its sole
 * dependency, and adds none.
 */
package com.meituan.phoenix;

import com.meituan.android.phoenix.atom.scope.AppScope;
import com.meituan.android.phoenix.atom.singleton.SingletonComponent;

import dagger.Component;

@Component(
        dependencies = SingletonComponent.class
)
@AppScope
public interface PhoenixComponent extends SingletonComponent {
}
