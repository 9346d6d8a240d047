/*
 * Pairs one value with the Encoder for its type, so a DiskCacheWriter caller needs only a target
 * file. write returns false without touching the file when canEncode rejects the value. Otherwise
 * it returns encode's result.
 */
package com.dianping.gryphon.v2.disklrucache.encode;

import com.dianping.gryphon.v2.disklrucache.cache.DiskCacheWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class EncoderHolder<DataType>
  implements DiskCacheWriter
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public Encoder<DataType> encoder;
  public DataType data;

  public EncoderHolder(Encoder<DataType> encoder, DataType data)
  {
    if (PatchProxy.isSupport(new Object[] { encoder, data }, this, changeQuickRedirect, 1430804))
    {
      PatchProxy.accessDispatch(new Object[] { encoder, data }, this, changeQuickRedirect, 1430804);
      return;
    }
    this.encoder = encoder;
    this.data = data;
  }

  @Override
  public boolean write(File file)
  {
    if (PatchProxy.isSupport(new Object[] { file }, this, changeQuickRedirect, 3753649))
      return ((Boolean)PatchProxy.accessDispatch(new Object[] { file }, this, changeQuickRedirect, 3753649)).booleanValue();
    // For a FileEncoder, a missing or non-regular source file is rejected here rather than failing
    // inside the rename or copy.
    if (!this.encoder.canEncode(this.data))
      return false;
    return this.encoder.encode(this.data, file);
  }
}
