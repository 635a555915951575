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
      if (new File(file, name).isDirectory()) {
         return true;
      } else {
         // Matches any name ending in cfg, with or without a dot.
         String lowerName = name.toLowerCase();
         return lowerName.endsWith("cfg");
      }
   }
}
