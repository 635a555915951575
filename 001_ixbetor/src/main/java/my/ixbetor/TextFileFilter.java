/*
 * FileFilter that accepts directories and files whose lowercased name ends in "txt", so
 * "notes.TXT" passes; the worker argument is not kept.
 */
package my.ixbetor;

import java.io.File;
import java.io.FileFilter;

final class TextFileFilter implements FileFilter {

    TextFileFilter(PdfExportWorker owner) {
    }

    // accept only .txt files
    @Override
    public final boolean accept(File f) {
        String name;
        if (f.isDirectory()) {
            return true;
        }

        name = f.getName().toLowerCase();
        if (name.endsWith("txt")) {
            return true;
        }
        return false;
    }
}
