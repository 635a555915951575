/*
 * Limits the save dialog's listing to directories and to names ending in txt.
 */
package my.ixbetor.tables3;

import java.io.File;
import java.io.FilenameFilter;

final class TextFileFilter implements FilenameFilter
	{

	TextFileFilter(final PrintAlarmsListener l)
		{
		}

	public final boolean accept(final File dir, final String name)
		{
		if (new File(dir, name).isDirectory())
			{
			return true;
			}
		final String lowercaseName = name.toLowerCase();

		// The match ignores case and needs no dot, so both "notes.TXT" and "abctxt" pass.
		return (lowercaseName.endsWith("txt"));
		}
	}
