/*
 * Fixed list of 27 data-format labels, from bit and byte choices through 16- and 32-bit integer
 * and float formats to special read formats, ending with "SPARE" at index 26. A label's position
 * is its index, so inserting or moving one changes the index of every later label.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

final class DataFormatList extends ArrayList {

    DataFormatList() {
        this.add("Single Bit");
        this.add("Low Byte");
        this.add("High Byte");
        this.add("Signed Int16 Low Byte");
        this.add("Signed Int16 High Byte");
        this.add("Unsigned Int16 Low Byte");
        this.add("Unsigned Int16 High Byte");
        this.add("Signed Int32 ABCD");
        this.add("Signed Int32 CDAB");
        this.add("Signed Int32 BACD");
        this.add("Signed Int32 CDBA");
        this.add("Unsigned Int32 ABCD");
        this.add("Unsigned Int32 CDAB");
        this.add("Unsigned Int32 BADC");
        this.add("Unsigned Int32 DCBA");
        this.add("Start Up Message");
        this.add("Danfoss");
        // "Single Bit Invert" sits at index 17, well apart from "Single Bit" at index 0.
        this.add("Single Bit Invert");
        this.add("Special Read Dynamic Decimal G1");
        this.add("Special Read Dynamic Decimal G2");
        this.add("Special Read Dynamic Decimal G3");
        this.add("Special Read Dynamic Decimal G4");
        this.add("Special Read Dynamic Decimal G5");
        this.add("Special Read Power Meter");
        this.add("Float 32 bit high");
        this.add("Float 32 bit low");
        this.add("SPARE");
    }
}
