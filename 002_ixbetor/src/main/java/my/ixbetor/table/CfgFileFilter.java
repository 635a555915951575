/*
 * Limits a Swing file chooser to directories, so the user can move between folders, and to files
 * whose lower-cased name ends in cfg, shown as *.cfg Files.
 */
package my.ixbetor.table;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class CfgFileFilter extends FileFilter {

    CfgFileFilter(ModbusConfigFrame frame) {
    }

    @Override
    public final boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }

        String name = f.getName().toLowerCase();
        if (name.endsWith("cfg")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final String getDescription() {
        return "*.cfg Files";
    }
}
