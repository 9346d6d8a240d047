/*
 * A capacity-bounded queue: offer refuses items once the count reaches capacity, take blocks while
 * the queue is empty, and getData removes everything at once by swapping in a new queue. The size
 * counter tracks successful offers minus takes and is reset to zero on each swap.
 */
package com.meituan.android.common.holmes.trace;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class LinkedQueue<T> {
    private volatile ConcurrentLinkedQueue<T> nodes;

    private AtomicBoolean isWaiting = new AtomicBoolean(false);

    private AtomicInteger size = new AtomicInteger();

    private final Object notEmpty = new Object();

    private int capacity;

    public LinkedQueue(int capacity) {
        this.capacity = capacity;
        nodes = new ConcurrentLinkedQueue<>();
    }

    public Collection<T> getData() {
        Collection<T> collection = nodes;

        // Returns null rather than an empty collection when nothing is queued.
        if (collection.isEmpty()) {
            collection = null;
        } else {
            size.getAndSet(0);
            nodes = new ConcurrentLinkedQueue<>();
        }
        return collection;
    }

    public boolean offer(T data) {
        if (data == null) {
            throw new NullPointerException();
        }
        boolean flag = false;
        AtomicInteger count = size;
        // When full, the item is dropped and false is returned; e.g. with capacity 2, a third
        // offer fails until a take or getData lowers the count.
        if (count.get() < capacity) {
            if (nodes.offer(data)) {
                count.incrementAndGet();
            }
            // Uses the same handshake as Consumer: notifyAll runs only if a taker has announced
            // that it is waiting.
            if (isWaiting.compareAndSet(true, false)) {
                synchronized (notEmpty) {
                    notEmpty.notifyAll();
                }
            }
            flag = true;
        }

        return flag;
    }

    public T take() throws InterruptedException {
        AtomicInteger count = size;
        if (nodes.isEmpty()) {
            synchronized (notEmpty) {
                isWaiting.set(true);
                // 2. monitor等待
                if (nodes.isEmpty()) {
                    notEmpty.wait();
                }
            }
        }
        // May return null, e.g. when one offer wakes several waiting takers and another one polls
        // the item first, so callers must handle null.
        T x = nodes.poll();
        if (x != null) {
            count.decrementAndGet();
        }
        return x;
    }
}
