/*
 * Generic interface with no members; ExposeTracker requires one at construction.
 */
package com.dianping.shield.expose

interface EntrySetHolder<T> {

}
