/*
 * Accepts directories, so they can be browsed, and names whose lowercase form ends in txt or xls;
 * the test has no dot, so any such ending passes.
 */
package my.ixbetor;

import java.io.File;
import java.io.FilenameFilter;

final class DataFileFilter implements FilenameFilter {

    DataFileFilter(InfoFrame f) {
    }

    public final boolean accept(final File dir, final String name) {
        if (new File(dir, name).isDirectory()) {
            return true;
        }

        final String s = name.toLowerCase();

        //filter certain types of files
        if (s.endsWith("txt")
                || s.endsWith("xls")) {
            return true;
        } else {
            return false;
        }
    }
}
