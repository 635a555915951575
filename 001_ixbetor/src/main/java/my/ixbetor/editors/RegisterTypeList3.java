/*
 * Lists seven register type labels, preceded by "INVALID TYPE" when relayConfig.unitMode is
 * neither 1 nor within 4..16, which pushes every label one index down.
 */
package my.ixbetor.editors;

import java.util.ArrayList;
import java.util.Arrays;

final class RegisterTypeList3 extends ArrayList<String> {
	RegisterTypeList3() {
		if (EditorDialog.relayConfig.unitMode != 1 && (EditorDialog.relayConfig.unitMode <= 3 || EditorDialog.relayConfig.unitMode > 16)) {
			add("INVALID TYPE");
		}
		addAll(Arrays.asList(new String[] {"(R-FC04) Input Register", "(R-FC01) Coil Status", "(R-FC03) Holding Register", "(W-FC05) Single Coil Status", "(W-FC15) Multiple Coil Status", "(W-FC06) Single Holding Register",
				"(W-FC16) Multiple Holding Registers"}));
	}
}
