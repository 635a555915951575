/*
 * Fills the list with the string form of every Section2 name in EditorDialog.sections, keeping the
 * array's order.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

import my.ixbetor.drive.config.Section2;

final class ChoiceNameList extends ArrayList {
	ChoiceNameList() {
		Section2[] supply = EditorDialog.sections;
		int listCount = supply.length;

		for(int i = 0; i < listCount; i++) {
			Section2 entry = supply[i];
			this.add(String.valueOf(entry.name));
		}

	}
}
