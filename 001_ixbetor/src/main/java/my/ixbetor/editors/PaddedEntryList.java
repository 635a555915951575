/*
 * Builds one string per EditorDialog.registerOptions entry with EditorDialog.padWithSpaces,
 * passing 16 minus both parts' lengths as the space count.
 */
package my.ixbetor.editors;

import java.util.ArrayList;
import java.util.List;

final class PaddedEntryList extends ArrayList<String> {
	PaddedEntryList() {
		for (PointEntry pointEntry : (List<PointEntry>) EditorDialog.registerOptions) {
			// For example, parts of 5 and 3 characters give 8, and parts over 16 characters in
			// total give a negative count.
			int padSpaces = 16 - pointEntry.leftPart().length() - pointEntry.rightPart().length();
			add(EditorDialog.padWithSpaces(pointEntry.leftPart(), padSpaces, pointEntry.rightPart()));
		}
	}
}
