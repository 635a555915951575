/*
 * Turns each PointEntry in RegisterEditorDialog.sensorOptions into a padString label, padded by 16
 * minus name and suffix lengths; a 4-character name with 1-character suffix gets 11.
 */
package my.ixbetor.editors;

import java.util.ArrayList;
import java.util.List;

final class FormattedEntryList extends ArrayList {

    FormattedEntryList() {

        for (PointEntry point : (List<PointEntry>) RegisterEditorDialog.sensorOptions) {
            int padLen = 16 - point.getName().length() - point.getSuffix().length();
            this.add(RegisterEditorDialog.padString(point.getName(), padLen, point.getSuffix()));
        }
    }
}
