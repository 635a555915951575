/*
 * Builds the register-type labels from RegisterEditorDialog.sensorRecord.registerType, read once
 * at construction. For types 1, 4 and 5 it holds five labels starting with "Input Register (R)";
 * any other type, such as 2 or 7, gets "INVALID TYPE" at index 0, shifting each label up one.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

final class RegisterTypeList extends ArrayList {

    RegisterTypeList() {

        if (RegisterEditorDialog.sensorRecord.registerType != 1
                && (RegisterEditorDialog.sensorRecord.registerType <= 3 || RegisterEditorDialog.sensorRecord.registerType >= 6)) {
            this.add("INVALID TYPE");
            this.add("Input Register (R)");
            this.add("Coil Status (R)");
            this.add("Holding Register (R)");
            this.add("Coil Status (W)");
            this.add("Holding Register (W)");
        } else {
            this.add("Input Register (R)");
            this.add("Coil Status (R)");
            this.add("Holding Register (R)");
            this.add("Coil Status (W)");
            this.add("Holding Register (W)");
        }
    }
}
