/*
 * Filename filter for the report save dialog. Directories always pass, and files pass when the
 * lower-cased name ends in txt.
 */
package my.ixbetor.tables2;

import java.io.File;
import java.io.FilenameFilter;

final class TextFileFilter implements FilenameFilter {
   TextFileFilter(PrintAlarmGridAction action) {
   }

   public final boolean accept(File dir, String name) {
      if (new File(dir, name).isDirectory()) {
         return true;
      } else {
         String lowerName = name.toLowerCase();
         // No dot is required, so notestxt passes too.
         return lowerName.endsWith("txt");
      }
   }
}
