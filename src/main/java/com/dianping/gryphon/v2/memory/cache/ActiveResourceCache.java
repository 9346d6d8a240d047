/*
 * Tracks in-use resources through weak references keyed by string, and turns each collected one
 * back into a resource handed to the listener. All references share one ReferenceQueue. A
 * background thread started in the constructor blocks on it and runs cleanupReference until closed
 * is set. Map access holds the instance lock, but factory and listener are used outside it, so
 * both should be set before any referent can be collected.
 */
package com.dianping.gryphon.v2.memory.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dianping.gryphon.v2.memory.resource.CacheResource;
import com.dianping.gryphon.v2.memory.resource.ResourceFactory;
import com.dianping.gryphon.v2.memory.resource.ResourceWeakReference;
import com.dianping.gryphon.v2.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;

public class ActiveResourceCache<T extends CacheResource>
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Holds the latest reference per key; put resets the one it replaces.
   */
  public Map<String, ResourceWeakReference<T>> resources;
  /**
   * Volatile so the background loop sees a close made on another thread. It is checked only
   * between blocking waits.
   */
  public volatile boolean closed;
  public ReferenceQueue<T> queue;
  public Executor executor;
  public String name;
  public ResourceFactory<T> factory;
  public CacheResource.ResourceListener listener;

  public ActiveResourceCache(String name)
  {
    if (PatchProxy.isSupport(new Object[] { name }, this, changeQuickRedirect, 7864837))
    {
      PatchProxy.accessDispatch(new Object[] { name }, this, changeQuickRedirect, 7864837);
      return;
    }
    this.resources = new HashMap<>();
    this.queue = new ReferenceQueue<>();
    this.name = name;
    this.executor = Jarvis.newSingleThreadExecutor(name, new ThreadFactory()
    {
      @Override
      public Thread newThread(@NonNull final Runnable runnable)
      {
        return new Thread(new Runnable()
        {
          @Override
          public void run()
          {
            // Priority 10 is Android's background level, so cleanup yields to foreground threads.
            android.os.Process.setThreadPriority(10);
            runnable.run();
          }
        });
      }
    });
    // The loop is submitted once and occupies the single executor thread for the cache's lifetime.
    this.executor.execute(new Runnable()
    {
      @Override
      public void run()
      {
        ActiveResourceCache.this.processQueue();
      }
    });
  }

  public synchronized void put(String key, T resource)
  {
    if (PatchProxy.isSupport(new Object[] { key, resource }, this, changeQuickRedirect, 1585451))
    {
      PatchProxy.accessDispatch(new Object[] { key, resource }, this, changeQuickRedirect, 1585451);
      return;
    }
    // createReference ties the reference to this.queue, which is how processQueue learns the
    // resource became unreachable.
    ResourceWeakReference<T> previous = this.resources.put(key, resource.createReference(key, this.queue));
    if (previous != null)
      previous.reset();
  }

  // Blocks on the reference queue and cleans up collected references until closed
  public void processQueue()
  {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4713214))
    {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4713214);
      return;
    }
    while (!this.closed)
    {
      try
      {
        // remove blocks until the collector enqueues a reference. An interrupt restores the flag
        // and the loop waits again unless closed.
        cleanupReference((ResourceWeakReference)this.queue.remove());
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
      }
    }
  }

  public void cleanupReference(@NonNull ResourceWeakReference<T> reference)
  {
    if (PatchProxy.isSupport(new Object[] { reference }, this, changeQuickRedirect, 11021894))
    {
      PatchProxy.accessDispatch(new Object[] { reference }, this, changeQuickRedirect, 11021894);
      return;
    }
    synchronized (this)
    {
      // Only the map removal takes the lock here. When get calls this method, the lock is already
      // held.
      this.resources.remove(reference.key);
    }
    // The factory rebuilds a resource from what the reference still holds. On null the listener is
    // not called.
    T resource = this.factory.create(reference.getResource(), reference);
    if (resource == null)
    {
      if (LogUtils.debug)
        LogUtils.log("ActiveResourceCache", "cleanupActiveReference create : " + reference.key + " fail");
      return;
    }
    if (LogUtils.debug)
      LogUtils.log("ActiveResourceCache", "cleanupActiveReference create : " + reference.key + " suc");
    // The rebuilt resource gets the same key and listener before onResourceReleased passes it on.
    resource.setResourceListener(reference.key, this.listener);
    this.listener.onResourceReleased(reference.key, resource);
  }

  public synchronized void remove(String key)
  {
    if (PatchProxy.isSupport(new Object[] { key }, this, changeQuickRedirect, 5535144))
    {
      PatchProxy.accessDispatch(new Object[] { key }, this, changeQuickRedirect, 5535144);
      return;
    }
    ResourceWeakReference<T> reference = this.resources.remove(key);
    if (reference != null)
      reference.reset();
  }

  @Nullable
  public synchronized T get(String key)
  {
    if (PatchProxy.isSupport(new Object[] { key }, this, changeQuickRedirect, 377977))
      return (T)PatchProxy.accessDispatch(new Object[] { key }, this, changeQuickRedirect, 377977);
    ResourceWeakReference<T> reference = this.resources.get(key);
    if (reference == null)
      return null;
    // A referent can be cleared before its reference reaches the queue. It is then cleaned up
    // here, and null is returned as for an unknown key.
    T resource = (T)reference.get();
    if (resource == null)
      cleanupReference(reference);
    return resource;
  }

  public void setListener(CacheResource.ResourceListener listener)
  {
    if (PatchProxy.isSupport(new Object[] { listener }, this, changeQuickRedirect, 7331297))
    {
      PatchProxy.accessDispatch(new Object[] { listener }, this, changeQuickRedirect, 7331297);
      return;
    }
    synchronized (this)
    {
      this.listener = listener;
      return;
    }
  }

  public void setFactory(ResourceFactory<T> factory)
  {
    this.factory = factory;
  }
}
