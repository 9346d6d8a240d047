// Stand-in for the binary archive library's model factory: makes a model for the archive's class
// hash and arrays of it.
package com.dianping.archive;

public interface DecodingFactory<T> {
    T createInstance(int hash);

    T[] createArray(int size);
}
