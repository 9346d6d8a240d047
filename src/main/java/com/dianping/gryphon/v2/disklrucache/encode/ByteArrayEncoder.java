/*
 * Writes a whole byte array into a file, replacing what it held, and reports success as a boolean
 * rather than throwing. canEncode accepts any non-null array.
 */
package com.dianping.gryphon.v2.disklrucache.encode;

import com.dianping.codelog.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ByteArrayEncoder
  implements Encoder<byte[]>
{
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public boolean encode(byte[] data, File file)
  {
    // When PatchProxy reports a redirect for this method id, the call and its result go through
    // accessDispatch and the body is skipped. Both methods open with this guard.
    if (PatchProxy.isSupport(new Object[] { data, file }, this, changeQuickRedirect, 14397052))
      return ((Boolean)PatchProxy.accessDispatch(new Object[] { data, file }, this, changeQuickRedirect, 14397052)).booleanValue();
    FileOutputStream stream = null;
    try
    {
      stream = new FileOutputStream(file);
      stream.write(data);
      stream.flush();
      return true;
    }
    catch (Exception e)
    {
      Logger.e(ByteArrayEncoder.class, "write byte array to file error!");
      e.printStackTrace();
      return false;
    }
    finally
    {
      // Closing in finally runs whether the write succeeded or failed. A close failure is only
      // printed and does not change the returned value.
      if (stream != null)
      {
        try
        {
          stream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public boolean canEncode(byte[] data)
  {
    if (PatchProxy.isSupport(new Object[] { data }, this, changeQuickRedirect, 4067157))
      return ((Boolean)PatchProxy.accessDispatch(new Object[] { data }, this, changeQuickRedirect, 4067157)).booleanValue();
    return data != null;
  }
}
