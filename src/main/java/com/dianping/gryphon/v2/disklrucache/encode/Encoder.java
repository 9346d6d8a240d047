/*
 * Writes a T into a file. canEncode screens the value before encode runs.
 */
package com.dianping.gryphon.v2.disklrucache.encode;

import java.io.File;

public abstract interface Encoder<T>
{
  public abstract boolean canEncode(T data);

  public abstract boolean encode(T data, File file);
}
