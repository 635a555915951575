/*
 * Accepts every directory, plus names ending in txt or xls in any case; for example, Report.XLS
 * lowercases to report.xls and passes.
 */
package my.ixbetor;

import java.io.File;
import java.io.FilenameFilter;

final class TextOrDirectoryFileFilter implements FilenameFilter {

    TextOrDirectoryFileFilter(InfoFrame owner) {
    }

    public final boolean accept(File dir, String name) {
        if (new File(dir, name).isDirectory()) {
            return true;
        }

        name = name.toLowerCase();
        return name.endsWith("txt") || name.endsWith("xls");
    }
}
