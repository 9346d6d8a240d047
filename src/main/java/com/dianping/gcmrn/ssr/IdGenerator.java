/*
 * Returns counter's value and advances it by one million under the class lock.
 */
package com.dianping.gcmrn.ssr;

public final class IdGenerator {

    public static int counter = 1000000;

    public synchronized static int nextId() {
        int id = counter;
        counter += 1000000;
        return id;
    }

}
