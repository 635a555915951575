/*
 * Lists seven register type labels, preceded by "INVALID TYPE" when analogConfig.registerType is
 * neither 1 nor within 4..16, which pushes every label one index down.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

final class RegisterTypeListAlt extends ArrayList<String> {
	RegisterTypeListAlt() {
		if (EditorDialog.analogConfig.registerType != 1 && (EditorDialog.analogConfig.registerType <= 3 || EditorDialog.analogConfig.registerType > 16)) {
			add("INVALID TYPE");
		}
		add("(R-FC04) Input Register");
		add("(R-FC01) Coil Status");
		add("(R-FC03) Holding Register");
		add("(W-FC05) Single Coil Status");
		add("(W-FC15) Multiple Coil Status");
		add("(W-FC06) Single Holding Register");
		add("(W-FC16) Multiple Holding Registers");
	}
}
