/*
 * Holds resources in a size-bounded least-recently-used cache that is created lazily on the first
 * get, put or remove. Capacity is the sum of each resource's getSize against getMaxSize's 50.
 * Entries whose resource is null count as zero.
 */
package com.dianping.gryphon.v2.memory.cache;

import android.support.v4.util.LruCache;

import com.dianping.gryphon.v2.memory.resource.CacheResource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResourceLruCache<T extends CacheResource>
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public LruCache<String, T> cache;
  /**
   * False until createCache runs. getCache rebuilds the cache whenever this is false or cache is
   * null.
   */
  public boolean initialized;

  public ResourceLruCache()
  {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14836246))
    {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14836246);
      return;
    }
    this.initialized = false;
  }

  public LruCache<String, T> getCache()
  {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9556419))
      return (LruCache)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9556419);
    if ((!this.initialized) || (this.cache == null))
      createCache(getMaxSize());
    return this.cache;
  }

  /**
   * Each call replaces the current cache with an empty one, dropping entries stored before.
   */
  public void createCache(int maxSize)
  {
    if (PatchProxy.isSupport(new Object[] { new Integer(maxSize) }, this, changeQuickRedirect, 13075579))
    {
      PatchProxy.accessDispatch(new Object[] { new Integer(maxSize) }, this, changeQuickRedirect, 13075579);
      return;
    }
    this.cache = new LruCache<String, T>(maxSize)
    {
      @Override
      public int sizeOf(String key, T value)
      {
        // LruCache sums these sizes and evicts least recently used entries once the total passes
        // maxSize. With a maximum of 50 and entries of size 20, the third put brings the total to
        // 60 and evicts the oldest, leaving 40.
        if ((value != null) && (value.getResource() != null))
          return value.getSize();
        return 0;
      }
    };
    this.initialized = true;
  }

  public T get(String key)
  {
    if (PatchProxy.isSupport(new Object[] { key }, this, changeQuickRedirect, 2770082))
      return (T)PatchProxy.accessDispatch(new Object[] { key }, this, changeQuickRedirect, 2770082);
    // LruCache.get also marks the entry as most recently used.
    return getCache().get(key);
  }

  /**
   * The 50 is in the units getSize returns, not a count of entries.
   */
  public int getMaxSize()
  {
    return 50;
  }

  public void put(String key, T resource)
  {
    if (PatchProxy.isSupport(new Object[] { key, resource }, this, changeQuickRedirect, 9812669))
    {
      PatchProxy.accessDispatch(new Object[] { key, resource }, this, changeQuickRedirect, 9812669);
      return;
    }
    getCache().put(key, resource);
  }

  public void remove(String key)
  {
    if (PatchProxy.isSupport(new Object[] { key }, this, changeQuickRedirect, 6463527))
    {
      PatchProxy.accessDispatch(new Object[] { key }, this, changeQuickRedirect, 6463527);
      return;
    }
    getCache().remove(key);
  }
}
