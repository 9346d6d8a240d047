/*
 * Declares a keyed byte source with a cached check, a length, writes, positional reads, completion
 * and close; most calls may throw ProxyException.
 */
package com.meituan.android.mtplayer.video.proxy;

public interface ProxyDataSource {

  boolean isCached();

  String getKey();

  long getLength() throws ProxyException;

  void write(byte[] buffer, int length) throws ProxyException;

  void close() throws ProxyException;

  void complete() throws ProxyException;

  int read(byte[] buffer, long position, int length) throws ProxyException;
}
