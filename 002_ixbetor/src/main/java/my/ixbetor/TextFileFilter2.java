/*
 * Accepts every directory and any name ending in txt in any letter case; the constructor's
 * argument is not kept.
 */
package my.ixbetor;

import java.io.File;
import java.io.FilenameFilter;

final class TextFileFilter2 implements FilenameFilter
{
    TextFileFilter2(MainFrame owner)
    {
        super();

        //empty
    }

    @Override
    public final boolean accept(final File dir, final String name )
    {
        if ( new File(dir, name).isDirectory() ) { return true; }

        // This filter only returns text files
        final String lowercaseName = name.toLowerCase();

        // Only the suffix is checked, so README.TXT passes, notes.text fails, and even a name with
        // no dot, such as notatxt, passes.
        if ( lowercaseName.endsWith("txt") )
        {
            return true;

        }
        else
        {
            return false;
        }

    }

}
