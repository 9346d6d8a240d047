// Stand-in for the MVVMLight library's view-model marker (obfuscated name as the callers use it).
package com.kelin.mvvmlight.base;

public interface a extends ViewModel {
}
