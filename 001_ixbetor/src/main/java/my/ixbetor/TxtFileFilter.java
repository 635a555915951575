/*
 * Accepts directories and any name ending in txt, in any letter case.
 */
package my.ixbetor;

import java.io.File;
import java.io.FilenameFilter;

final class TxtFileFilter  implements FilenameFilter {
	TxtFileFilter(MainFrame parent){
		super();
	}

	public final boolean accept(File dir, String name) {
		String str;

		if (new File(dir, name).isDirectory())
			return (true);
		str = name.toLowerCase();
		// No dot is required, so both a.TXT and report_txt pass.
		if (str.endsWith("txt"))
			return (true);
		return (false);
	}
};
