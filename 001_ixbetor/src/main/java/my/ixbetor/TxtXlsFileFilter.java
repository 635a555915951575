/*
 * Accepts directories plus names ending in txt or xls, ignoring case, so folders stay browsable.
 */
package my.ixbetor;

import java.io.File;
import java.io.FilenameFilter;

final class TxtXlsFileFilter  implements FilenameFilter {
	TxtXlsFileFilter(MainFrame parent){ super();}

	public final boolean accept(File dir, String name) {
		String str;

		if (new File(dir, name).isDirectory())
			return (true);
		str = name.toLowerCase();
		// The suffix test needs no dot, so datatxt passes too.
		if (str.endsWith("txt"))
			return (true);
		if (str.endsWith("xls"))
			return (true);
		return (false);
	}
};
