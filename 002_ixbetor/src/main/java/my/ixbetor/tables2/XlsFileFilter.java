package my.ixbetor.tables2;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts directories and names ending in "xls" in any case; there is no dot check, so "fooxls"
 * matches.
 */
public final class XlsFileFilter implements FilenameFilter {
    public XlsFileFilter(Object owner) {
    }

    public final boolean accept(File dir, String name) {
        // the filter is handed the containing directory, so the named entry is tested
        File entry = name == null ? dir : new File(dir, name);
        if (entry.isDirectory()) {
            return true;
        } else {
            String lowerName = entry.getName().toLowerCase();
            return lowerName.endsWith("xls");
        }
    }
}
