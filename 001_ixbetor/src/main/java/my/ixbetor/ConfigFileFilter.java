/*
 * Accepts file names ending in .cfg, case-sensitively, so "a.cfg" passes while "a.CFG" does not.
 */
package my.ixbetor;

import java.io.File;
import java.io.FilenameFilter;

final class ConfigFileFilter implements FilenameFilter {

    ConfigFileFilter(InfoFrame owner) {
    }

    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith(".cfg");
    }
}
