package my.ixbetor;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File filter that lets directories through so the user can still navigate into them.
 */
final class ConfigFileFilter implements FilenameFilter {
   ConfigFileFilter(MainFrame mainFrame) {
   }

   public final boolean accept(File file, String name) {
      if (file.isDirectory()) {
         return true;
      } else {
         // Tests the File's own name, not the name argument, and matches any name ending in cfg,
         // with or without a dot.
         String lowerName = file.getName().toLowerCase();
         return lowerName.endsWith("cfg");
      }
   }
}
