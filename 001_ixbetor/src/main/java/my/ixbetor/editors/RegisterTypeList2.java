/*
 * Builds the register-type labels from RegisterEditorDialog.analogRecord.registerType, read once
 * at construction. Types 1, 4 and 5 give five labels with "Coil Status (R)" first and "Input
 * Register (R)" third; any other type, such as 2 or 7, gets "INVALID TYPE" followed by the
 * input-register-first order.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

final class RegisterTypeList2 extends ArrayList {

    RegisterTypeList2() {

        if (RegisterEditorDialog.analogRecord.registerType != 1
                && (RegisterEditorDialog.analogRecord.registerType <= 3 || RegisterEditorDialog.analogRecord.registerType >= 6)) {
            this.add("INVALID TYPE");
            this.add("Input Register (R)");
            this.add("Coil Status (R)");
            this.add("Holding Register (R)");
            this.add("Coil Status (W)");
            this.add("Holding Register (W)");
        } else {
            this.add("Coil Status (R)");
            this.add("Holding Register (R)");
            this.add("Input Register (R)");
            this.add("Coil Status (W)");
            this.add("Holding Register (W)");
        }
    }
}
