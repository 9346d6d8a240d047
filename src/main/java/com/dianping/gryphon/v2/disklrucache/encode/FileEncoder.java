/*
 * Moves a source file to a destination, first by renaming and, when that fails, by copying the
 * bytes and then deleting the source. canEncode accepts only an existing regular file and logs an
 * error otherwise.
 */
package com.dianping.gryphon.v2.disklrucache.encode;

import com.dianping.codelog.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileEncoder
  implements Encoder<File>
{
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public boolean encode(File srcFile, File destFile)
  {
    if (PatchProxy.isSupport(new Object[] { srcFile, destFile }, this, changeQuickRedirect, 9205664))
      return ((Boolean)PatchProxy.accessDispatch(new Object[] { srcFile, destFile }, this, changeQuickRedirect, 9205664)).booleanValue();
    // renameTo can fail, for example across file systems, so a false result falls through to the
    // copy path.
    if (srcFile.renameTo(destFile))
      return true;
    // Rename failed: copy the bytes over, then delete the source file
    InputStream inputStream = null;
    OutputStream outputStream = null;
    // Set only after the whole copy is flushed, so the source is deleted only when the destination
    // got every byte.
    boolean copied = false;
    try
    {
      inputStream = new FileInputStream(srcFile);
      outputStream = new FileOutputStream(destFile);
      // Copies in 1024-byte chunks, writing only the bytes each read returned. A 2500-byte file
      // goes out as 1024, 1024 and 452.
      byte[] buffer = new byte[1024];
      while (true)
      {
        int read = inputStream.read(buffer);
        if (read == -1)
          break;
        outputStream.write(buffer, 0, read);
      }
      outputStream.flush();
      copied = true;
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
    finally
    {
      // Streams are closed before the source is deleted. If a close throws, the rest of this block
      // is skipped and the exception printed, but the chosen return value stands.
      try
      {
        if (inputStream != null)
          inputStream.close();
        if (outputStream != null)
          outputStream.close();
        if (copied)
          srcFile.delete();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
  }

  @Override
  public boolean canEncode(File file)
  {
    if (PatchProxy.isSupport(new Object[] { file }, this, changeQuickRedirect, 6196250))
      return ((Boolean)PatchProxy.accessDispatch(new Object[] { file }, this, changeQuickRedirect, 6196250)).booleanValue();
    if ((file != null) && (file.exists()) && (file.isFile()))
      return true;
    Logger.e(FileEncoder.class, "!srcFile.exists() || !srcFile.isFile()");
    return false;
  }
}
