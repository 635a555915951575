/*
 * Accepts only names ending in the lowercase suffix ".cfg"; the directory and the frame passed to
 * the constructor are ignored.
 */
package my.ixbetor;

import java.io.File;
import java.io.FilenameFilter;

final class CfgFileFilter implements FilenameFilter {

    CfgFileFilter(InfoFrame f) {
    }

    public final boolean accept(final File dir, final String name) {
        if (name.endsWith(".cfg")) {
            return true;
        } else {
            return false;
        }
    }
}
