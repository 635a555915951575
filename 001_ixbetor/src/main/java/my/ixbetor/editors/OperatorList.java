/*
 * Builds a fixed list of 27 operator labels, from "None" at index 0 to "BIT_SHIFT_LEFT" at index
 * 26, so insertion order alone fixes each label's position.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

final class OperatorList extends ArrayList<String> {
	OperatorList() {
		super();
		add("None");
		add("+");
		add("-");
		add("*");
		add("/");
		add("High Val");
		add("Low Val");
		add("* NOT(DI only)");
		add("/ NOT(DI only)");
		add(">=");
		add("<=");
		add("> NOT(DI only)");
		add("< NOT(DI only)");
		add("==");
		add("NOT =(DI only)");
		add("Modulus");
		add("High Range");
		add("Low Range");
		add("Average");
		add("Average Range");
		add("BIT_AND");
		add("BIT_OR");
		add("BIT_XOR");
		add("BIT_NAND");
		add("BIT_NOR");
		add("BIT_SHIFT_RIGHT");
		add("BIT_SHIFT_LEFT");
	}
}
