/*
 * Supplies the function-code choices for a combo, reading EditorDialog.digitalConfig.registerType
 * once at construction.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

final class FunctionCodeList extends ArrayList {
    FunctionCodeList() {
        // Type 1, or any type from 4 to 16, gives the seven codes starting at index 0. Types 0, 2
        // and 3, and anything else, get an "INVALID TYPE" entry first, so each code sits one index
        // later; for example, Input Register is at index 1.
        if (EditorDialog.digitalConfig.registerType == 1 || (EditorDialog.digitalConfig.registerType > 3 && EditorDialog.digitalConfig.registerType <= 16)) {
            this.add("(R-FC04) Input Register");
            this.add("(R-FC01) Coil Status");
            this.add("(R-FC03) Holding Register");
            this.add("(W-FC05) Single Coil Status");
            this.add("(W-FC15) Multiple Coil Status");
            this.add("(W-FC06) Single Holding Register");
            this.add("(W-FC16) Multiple Holding Registers");
            return;
        }
        this.add("INVALID TYPE");
        this.add("(R-FC04) Input Register");
        this.add("(R-FC01) Coil Status");
        this.add("(R-FC03) Holding Register");
        this.add("(W-FC05) Single Coil Status");
        this.add("(W-FC15) Multiple Coil Status");
        this.add("(W-FC06) Single Holding Register");
        this.add("(W-FC16) Multiple Holding Registers");
    }
}
