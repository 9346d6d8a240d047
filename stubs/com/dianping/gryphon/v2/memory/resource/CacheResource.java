// Stand-in for the cache SDK's cached resource (its resource types are in no file): the resource
// held and its size, which a cache weighs it by.
package com.dianping.gryphon.v2.memory.resource;

public interface CacheResource {
    Object getResource();

    int getSize();
}
