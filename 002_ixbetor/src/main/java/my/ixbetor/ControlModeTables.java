/*
 * Holds label tables for output control modes and the header texts for the relay-output and
 * analog-output tables. Everything is exposed as public static arrays for other classes to read.
 */
package my.ixbetor;

public final class ControlModeTables {

    /**
     * autoManualModes gives the first five mode labels in code order, without their codes.
     */
    public static final String[] onOffLabels = new String[]{"ON ", "OFF"}, offOnLabels = new String[]{"OFF ", "ON "}, autoManualModes = new String[]{"AUTO   ", "MANON  ", "MANOFF ", "LOCKON ", "LOCKOFF"};

    /**
     * Each pair is a seven-character, space-padded label and its mode code as a string. The
     * subsets leave some codes out but keep the remaining codes unchanged, so a combo position and
     * its code can differ: MANCMP% is at position 3 in controlModesRelayLimited, yet its code is
     * still 5.
     */
    public static final String[][] controlModesFull = new String[][]{{"AUTO   ", "0"}, {"MANON  ", "1"}, {"MANOFF ", "2"}, {"LOCKON ", "3"}, {"LOCKOFF", "4"}, {"MANCMP%", "5"}},
            controlModesWithVane = new String[][]{{"AUTO   ", "0"}, {"MANON  ", "1"}, {"MANOFF ", "2"}, {"LOCKON ", "3"}, {"LOCKOFF", "4"}, {"MANCMP%", "5"}, {"VaneCaL", "6"}},
            controlModesNoLock = new String[][]{{"AUTO   ", "0"}, {"MANON  ", "1"}, {"MANOFF ", "2"}, {"LOCKON ", "3"}, {"LOCKOFF", "4"}},
            controlModesRelayLimited = new String[][]{{"AUTO   ", "0"}, {"MANON  ", "1"}, {"MANOFF ", "2"}, {"MANCMP%", "5"}},
            controlModesWithCmpVane = new String[][]{{"AUTO   ", "0"}, {"MANON  ", "1"}, {"MANOFF ", "2"}, {"MANCMP%", "5"}, {"VaneCaL", "6"}},
            controlModesBasic = new String[][]{{"AUTO   ", "0"}, {"MANON  ", "1"}, {"MANOFF ", "2"}};

    /**
     * There is one text per table column, starting with column 0. The first text describes the
     * left-click and right-click behaviour that HeaderMouseListener applies to column 0.
     */
    public static final String[] roHeaderTexts = new String[]{
            "Left-Click Header Button to SHOW ONLY checked rows. " +
                    "Right-Click to clear all checked rows.",
            "RO #'s (Shaded rows are physical boards / Non shaded are virtual)",
            "RO Name",
            "Current value of Relay Output",
            "RO Manual Status ",};

    public static final String[] aoHeaderTexts = new String[]{
            "Left-Click Header Button to SHOW ONLY checked rows. " +
                    "Right-Click to clear all checked rows.",
            "AO #'s (Shaded rows are physical boards / Non shaded are virtual)",
            "AO Name",
            "Current value of Analog Output",
            "AO Manual Status ",};

}
