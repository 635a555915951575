/*
 * Accepts directories and files whose lowercase name ends in txt; the worker passed to the
 * constructor is not kept.
 */
package my.ixbetor;

import java.io.File;
import java.io.FileFilter;

final class TxtFileFilter implements FileFilter {

    TxtFileFilter(PdfExportWorker worker) {
    }

    public final boolean accept(final File f) {
        if (f.isDirectory()) {
            return true;
        }

        final String s = f.getName().toLowerCase();

        //filter certain types of files
        if (s.endsWith("txt")) {
            return true;
        } else {
            return false;
        }
    }
}
