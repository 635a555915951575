/*
 * Fixed list of 27 operator labels, starting with "None" at index 0 and ending with
 * "BIT_SHIFT_LEFT" at index 26. Each label's index is its position, so inserting or reordering
 * labels changes what every later index refers to.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

final class MathOperatorList extends ArrayList {

    MathOperatorList() {
        this.add("None");
        this.add("+");
        this.add("-");
        this.add("*");
        this.add("/");
        this.add("High Val");
        this.add("Low Val");
        this.add("* NOT(DI only)");
        this.add("/ NOT(DI only)");
        this.add(">=");
        this.add("<=");
        this.add("> NOT(DI only)");
        this.add("< NOT(DI only)");
        this.add("==");
        this.add("NOT =(DI only)");
        this.add("Modulus");
        this.add("High Range");
        this.add("Low Range");
        this.add("Average");
        this.add("Average Range");
        this.add("BIT_AND");
        this.add("BIT_OR");
        this.add("BIT_XOR");
        this.add("BIT_NAND");
        this.add("BIT_NOR");
        this.add("BIT_SHIFT_RIGHT");
        this.add("BIT_SHIFT_LEFT");
    }
}
