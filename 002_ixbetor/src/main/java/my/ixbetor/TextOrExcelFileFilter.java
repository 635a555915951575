/*
 * Accepts every directory and any name ending in txt or xls in any letter case; the constructor's
 * argument is not kept.
 */
package my.ixbetor;

import java.io.File;
import java.io.FilenameFilter;

final class TextOrExcelFileFilter implements FilenameFilter
{
    TextOrExcelFileFilter(MainFrame owner)
    {
        super();

        //empty
    }

    @Override
    public final boolean accept(final File dir, final String name)
    {
        if ( new File(dir, name).isDirectory() ) { return true; }

        // This filter only returns text or excel files
        final String lowercaseName = name.toLowerCase();

        // Only the exact ending counts: report.XLS passes, but report.xlsx fails because it ends
        // in xlsx.
        if ( lowercaseName.endsWith("txt") || lowercaseName.endsWith("xls") )
        {
            return true;

        }
        else
        {
            return false;
        }

    }

}
