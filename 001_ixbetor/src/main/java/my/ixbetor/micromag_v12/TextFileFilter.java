/*
 * Filename filter that accepts directories and any name ending in txt, ignoring case; with a null
 * name it tests dir itself.
 */
package my.ixbetor.micromag_v12;

import java.io.File;
import java.io.FilenameFilter;

final class TextFileFilter implements FilenameFilter
{
	TextFileFilter(AlarmLockoutPopupV12 panel)
	{
	}
	
    public final boolean accept(File dir, String name)
    {
    	File file = (name == null) ? dir : new File(dir, name);

        if (file.isDirectory())
        {
            return true;
        }
        // The check is on the suffix txt with no dot required, so both notes.TXT and report_txt
        // pass.
        name = file.getName();
        name = name.toLowerCase();
        /**
         * accept only text files.
         */
        if (name.endsWith("txt"))
        {
            return true;
        }

        return false;
    }
}
