package my.ixbetor;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 
 * Filter for selecting text file in File Dialog
 *
 */
final class TextFileFilter implements FilenameFilter {
	
	/**
	 * The listener argument is not kept.
	 */
	TextFileFilter(PrintToFileListener listener) {}
	
	@Override
	public final boolean accept(File dir, String name) {
		// Directories are accepted so the user can browse into them. Files are matched by a
		// case-insensitive "txt" ending.
		if(new File(dir, name).isDirectory())
			return true;
		name = name.toLowerCase();
		return name.endsWith("txt");
	}
}
