// Stand-in for the MVVMLight library's view-model marker.
package com.kelin.mvvmlight.base;

public interface ViewModel {
}
