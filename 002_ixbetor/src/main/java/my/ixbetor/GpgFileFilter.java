/*
 * Accepts directories, so browsing into them still works, and any file whose lowercased name ends
 * in gpg. For example, "DATA.GPG" passes; the worker argument is ignored.
 */
package my.ixbetor;

import java.io.File;
import java.io.FileFilter;

final class GpgFileFilter implements FileFilter
{
  GpgFileFilter(final TransmitWorker paramTransmitWorker)
  {
  }

  @Override
  public final boolean accept(final File paramFile)
  {
    if (paramFile.isDirectory())
      return(true);
    final String str = paramFile.getName().toLowerCase();
    return(str.endsWith("gpg"));
  }
}
