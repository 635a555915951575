package my.ixbetor.tables;

import java.io.File;
import java.io.FilenameFilter;

/*
 * Filename filter that accepts directories and names ending in txt.
 */
public final class TextFileFilter implements FilenameFilter {
	/**
	 * The action argument is ignored. Matching uses "txt" without a dot, so a name like "mytxt" is
	 * also accepted.
	 */
	public TextFileFilter(PrintGridAction printGridAction) {
	}

	@Override
	public final boolean accept(File dir, String name) {
		// Accept directories and all *.txt files.
		if (new File(dir, name).isDirectory()) {
			return true;
		}

		String fileName = name.toLowerCase();

		return fileName.endsWith("txt");
	}
}
