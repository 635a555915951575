/*
 * Fixed list of 63 PointEntry objects in display order, each built from a number, a label and a
 * short string. The numbers are neither sorted nor contiguous and none repeats, so an entry's list
 * position and its number are different things, and a lookup by number cannot use the number as an
 * index.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

final class SensorTypeList extends ArrayList {

    SensorTypeList() {
        // Index 0 holds number 0, but index 1 holds 2 and index 2 holds 30, so position and number
        // part ways at once.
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
        // Every other entry has a digit as its third string; this one has "x10", so
        // Integer.parseInt on that string would throw here.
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
        this.add(new PointEntry(141, "TURBOCOR FAULT", "0"));
        this.add(new PointEntry(180, "TURBOCOR MOTOR ALARM", "0"));
        this.add(new PointEntry(181, "TURBOCOR BEARING ALARM", "0"));
        this.add(new PointEntry(182, "HEX", "0"));
        // Numbering is not in list order here: the Danfoss entries use 157, 158 and 172 to 177,
        // while the Bitzer entries after them use 159 and 160.
        this.add(new PointEntry(157, "DANFOSS FAULT HI", "0"));
        this.add(new PointEntry(158, "DANFOSS FAULT LOW", "0"));
        this.add(new PointEntry(172, "DANFOSS FAULT 2 HI", "0"));
        this.add(new PointEntry(173, "DANFOSS FAULT 2 LOW", "0"));
        this.add(new PointEntry(174, "DANFOSS WARNING HI", "0"));
        this.add(new PointEntry(175, "DANFOSS WARNING LOW", "0"));
        this.add(new PointEntry(176, "DANFOSS WARNING 2 HI", "0"));
        this.add(new PointEntry(177, "DANFOSS WARNING 2 LOW", "0"));
        this.add(new PointEntry(159, "BITZER FAULT HI", "0"));
        this.add(new PointEntry(160, "BITZER FAULT LOW", "0"));
        this.add(new PointEntry(164, "RUKING FAULT 1", "0"));
        this.add(new PointEntry(165, "RUKING FAULT 2", "0"));
        this.add(new PointEntry(166, "RUKING FAULT 3", "0"));
        this.add(new PointEntry(169, "DB CENT SIEMEN FAULT 1", "0"));
        this.add(new PointEntry(170, "DB CENT SIEMEN FAULT 2", "0"));
        this.add(new PointEntry(178, "ABB FAULT 1", "0"));
        this.add(new PointEntry(179, "ABB FAULT 2", "0"));
        this.add(new PointEntry(187, "INOVANCE FLT", "0"));
        this.add(new PointEntry(190, "DELTA VFD ALARMS/WARNINGS", "0"));
        this.add(new PointEntry(191, "DELTA MBC ALARMS", "0"));
        this.add(new PointEntry(192, "DELTA MBC WARNINGS", "0"));
        this.add(new PointEntry(193, "RHYMEBUS VFD ALARMS", "0"));
        this.add(new PointEntry(194, "YASKAWA VFD ALARMS", "0"));
        // Number 198 is the largest in the list and comes last; a new entry appended after it
        // lands at index 63.
        this.add(new PointEntry(198, "SNOW REMOVAL", "0"));
    }
}
