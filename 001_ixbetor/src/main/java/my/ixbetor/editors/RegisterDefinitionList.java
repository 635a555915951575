/*
 * Fixed table of 36 point types in display order, each a PointEntry built from an int code, a
 * label and a short string. The order of the add calls sets each entry's list index, and that
 * index is independent of the code: index 4 holds DIGITAL/SW with code 12. The codes are all
 * distinct but not sorted, so a lookup by code cannot use the code as a position.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

final class RegisterDefinitionList extends ArrayList {
    RegisterDefinitionList() {
        this.add(new PointEntry(0, "SPARE", "0"));
        this.add(new PointEntry(2, "TEMP", "1"));
        this.add(new PointEntry(30, "PSI_GAGE", "1"));
        this.add(new PointEntry(79, "PSI_ABS", "1"));
        this.add(new PointEntry(12, "DIGITAL/SW", "0"));
        this.add(new PointEntry(6, "HUMD_or_%", "1"));
        this.add(new PointEntry(56, "ENTHALPY", "1"));
        this.add(new PointEntry(19, "DEWPOINT", "1"));
        this.add(new PointEntry(3, "AMPS/CT", "1"));
        this.add(new PointEntry(142, "VOLTS-0Dec", "0"));
        this.add(new PointEntry(52, "VOLTS-1Dec", "1"));
        this.add(new PointEntry(106, "VOLTS-2Dec", "2"));
        this.add(new PointEntry(48, "STATIC-2Dec", "2"));
        this.add(new PointEntry(49, "STATIC-1Dec", "1"));
        this.add(new PointEntry(50, "CYCLES/CFM", "0"));
        this.add(new PointEntry(78, "FPM", "0"));
        this.add(new PointEntry(112, "GAL/MIN", "0"));
        // The only third value here that is not made of digits alone.
        this.add(new PointEntry(8, "RPMs", "x10"));
        this.add(new PointEntry(4, "HOURS", "0"));
        this.add(new PointEntry(26, "MINUTES", "0"));
        this.add(new PointEntry(11, "SECONDS", "0"));
        this.add(new PointEntry(10, "DAYS", "0"));
        this.add(new PointEntry(47, "MAX_STP", "0"));
        this.add(new PointEntry(76, "REF_LEVEL", "1"));
        this.add(new PointEntry(57, "MTR_TEMP", "0"));
        this.add(new PointEntry(27, "METER/LEAK", "0"));
        this.add(new PointEntry(89, "CONDUCTIVITY", "0"));
        this.add(new PointEntry(134, "KW", "1"));
        this.add(new PointEntry(121, "AMPS/ZERO", "0"));
        this.add(new PointEntry(133, "TONS", "0"));
        this.add(new PointEntry(152, "TONS-1Dec", "1"));
        this.add(new PointEntry(136, "DEC1NOCH", "1"));
        this.add(new PointEntry(137, "DEC2NOCH", "2"));
        this.add(new PointEntry(188, "DELTA_TMP", "1"));
        this.add(new PointEntry(189, "DELTA_PSI", "1"));
        // Adding an entry before this line shifts the index of every later entry.
        this.add(new PointEntry(198, "SNOW REMOVAL", "0"));
    }
}
