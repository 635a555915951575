/*
 * Display text and per-code formatting tables for a sensor and controller screen, held as public
 * static final arrays on an abstract class with no methods or state. A sensor's unit/sensor type
 * code indexes emptyCharGrid for its unit letter and emptyChars for its decimal places. emptyInts
 * maps each row of sensorConfigTable to one of those codes, so a row's label and digit sit beside
 * the code it selects. The remaining arrays are small label sets read by position, with most
 * entries space-padded so that labels of one set share a fixed width. onOffLabelsA and
 * onOffLabelsB hold largely the same word pairs with the two sides swapped.
 */
package my.ixbetor;

/**
 * Centralized constants for display labels and table data.
 * Pure data class with no logic.
 * Many labels are padded with spaces for alignment.
 */
public abstract class DisplayLabels {

    // Blank label placeholders
    public static final String[] blankLabels = {
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", ""
    };

    // Sensor point labels, each entry is {name, id}
    public static final String[][] sensorPointLabels = {
        // NAME, ID
        {"SPARE  ", "0"}, {"", "1"}, {"", "2"}, {"AMPS100", "3"}, {"HOUR   ", "4"}, {"STATIC3", "5"}, {"HUMD   ", "6"}, {"", "7"}, {"", "8"}, {"STATIC5", "9"},
        {"DAYS   ", "10"}, {"SECONDS", "11"}, {"DIGITAL", "12"}, {"", "13"}, {"", "14"}, {"MODE SW", "15"}, {"CYCLES ", "16"}, {"PERCENT", "17"}, {"SWITCH ", "18"}, {"", "19"},
        {"AMPS250", "20"}, {"", "21"}, {"MEDIA-5", "22"}, {"", "23"}, {"", "24"}, {"", "25"}, {"MINUTES", "26"}, {"METER P", "27"}, {"", "28"}, {"", "29"},
        {"", "30"}, {"ECLIP-2", "31"}, {"ECLIP-5", "32"}, {"STAT1 F", "33"}, {"STAT1 %", "34"}, {"", "35"}, {"", "36"}, {"STAT2 F", "37"}, {"STAT2 %", "38"}, {"", "39"},
        {"", "40"}, {"STAT3 F", "41"}, {"STAT3 %", "42"}, {"", "43"}, {"", "44"}, {"", "45"}, {"", "46"}, {"", "47"}, {"STAT.25", "48"}, {"STATIC1", "49"},
        {"", "50"}, {"", "51"}, {"VOLT230", "52"}, {"", "53"}, {"", "54"}, {"VOLT460", "55"}, {"ENTHLPY", "56"}, {"MTRTEMP", "57"}, {"", "58"}, {"DIFF100", "59"},
        {"", "60"}, {"", "61"}, {"", "62"}, {"", "63"}, {"", "64"}, {"STAT4 F", "65"}, {"STAT4 %", "66"}, {"", "67"}, {"", "68"}, {"ECLIP-1", "69"},
        {"", "70"}, {"", "71"}, {"", "72"}, {"C-I OUT", "73"}, {"", "74"}, {"", "75"}, {"", "76"}, {"STAEFA ", "77"}, {"", "78"}, {"", "79"},
        {"STAT 50", "80"}, {"", "81"}, {"", "82"}, {"", "83"}, {"", "84"}, {"", "85"}, {"", "86"}, {"", "87"}, {"TIACE17", "88"}, {"CDUCT'Y", "89"},
        {"", "90"}, {"ROSE500", "92"}, {"", "93"}, {"ROSE300", "94"}, {"MODE_SW", "95"}, {"S TMP T", "96"}, {"", "97"}, {"", "98"}, {"SAFMAG ", "99"}, {"", "100"},
        {"", "101"}, {"", "102"}, {"", "103"}, {"", "104"}, {"", "105"}, {"", "106"}, {"", "107"}, {"", "108"}, {"", "109"}, {"", "110"},
        {"", "111"}, {"", "112"}, {"", "113"}, {"", "114"}, {"", "115"}, {"", "116"}, {"", "117"}, {"DEMAND%", "118"}, {"NOT USED", "119"}, {"", "120"},
        {"", "121"}, {"CARR-5K", "122"}, {"", "123"}, {"", "124"}, {"", "125"}, {"", "126"}, {"", "127"}, {"", "128"}, {"", "129"}, {"", "130"},
        {"", "131"}, {"", "132"}, {"TONS   ", "133"}, {"", "134"}, {"PAO POWER", "135"}, {"", "136"}, {"", "137"}, {"MODBUS ", "138"}, {"STAT0.2", "139"}, {"SUBCOOL", "140"},
        {"TURBOFLT", "141"}, {"VOLTS 0", "142"}, {"", "143"}, {"HUMD2  ", "144"}, {"STATIC.2ib", "145"}, {"", "146"}, {"", "147"}, {"", "148"}, {"", "149"}, {"NETOCCSW", "150"},
        {"STAT CO2", "151"}, {"", "152"}, {"ATPE500", "153"}, {"FROST", "154"}, {"TC COND RESET", "155"}, {"", "156"}, {"DFLTHI ", "157"}, {"DFLTLO ", "158"}, {"BFLTLO ", "159"}, {"BFLTHI ", "160"},
        {"BENVLOP", "161"}, {"", "162"}, {"", "163"}, {"", "164"}, {"", "165"}, {"", "166"}, {"", "167"}, {"VIRTUALVANE%", "168"}, {"DBCENT_FLT1", "169"}, {"DBCENT_FLT2", "170"},
        {"DBCENT_FLT3", "171"}, {"", "172"}, {"", "173"}, {"", "174"}, {"", "175"}, {"", "176"}, {"", "177"}, {"", "178"}, {"", "179"}, {"", "180"},
        {"TurboBearFlt", "181"}, {"MODBUS HEX", "182"}, {"", "183"}, {"", "184"}, {"Temp 92K  ", "185"}, {"BENVZON", "186"}, {"InovanceFlt1", "187"}, {"Delta Temp", "188"}, {"Delta Pres", "189"}, {"", "190"}, {"", "191"}, {"", "192"}, {"", "193"}, {"", "194"}, {"", "195"}, {"", "196"}, {"", "197"}
    };

    // Units of each unit/sensor type code, one char per unit system (0 English, 1 Metric, 2 Mixed
    // C/P): 'F'/'C' temperature, 'P'/'B' pressure, '%', '"' inches of water, 'V' volts, 'A' amps,
    // ' ' none (digital, time, counts...).
    private static final char[] N = {' ', ' ', ' '}, T = {'F', 'C', 'C'}, P = {'P', 'B', 'P'},
            H = {'%', '%', '%'}, W = {'"', '"', '"'}, V = {'V', 'V', 'V'}, A = {'A', 'A', 'A'};
    /**
     * Read as emptyCharGrid[code][system], where system 0 is English, 1 is Metric and 2 is Mixed.
     * emptyChars uses the same index, with 25 codes on each source line, so the two tables are
     * read together. For example, code 2 gives T, so 'F' in English and 'C' in Metric, and
     * emptyChars[2] is 1, so a raw 725 is shown as 72.5. Code 48 gives W with 2 decimals, so 125
     * becomes 1.25 followed by '"'. Code 142 gives V with 0 decimals. Entries built from N carry
     * no unit letter and suit digital, time and count values.
     */
    public static final char[][] emptyCharGrid = {
        N, N, T, A, N, W, H, N, N, W, N, N, N, N, N, N, N, H, N, T, A, N, N, N, N,
        N, N, N, N, N, P, N, N, T, H, N, N, T, H, N, N, T, H, N, N, N, N, N, W, W,
        N, N, V, N, N, V, N, T, N, N, N, N, N, N, N, T, H, N, N, N, N, N, N, N, N,
        N, H, N, N, P, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, T, N, N, N,
        N, N, N, N, N, N, V, N, N, N, N, N, N, N, N, N, N, N, H, N, N, A, N, N, N,
        N, N, N, N, N, N, N, N, N, N, N, N, N, N, W, T, N, V, N, H, W, N, N, N, N,
        N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, H, N, N, N, N, N, N,
        N, N, N, N, N, N, N, N, N, N, T, N, N, T, P, N, N, N, N, N, N, N, N, N
    };

    // Decimal places of each unit/sensor type code (a value is shown divided by 10^n).
    public static final char[] emptyChars = {
        0, 0, 1, 1, 0, 2, 1, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 0, 0, 0, 2, 1,
        0, 0, 1, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 2, 0, 2, 1, 0, 0, 0, 1, 2, 0, 0, 0, 0,
        0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    // Auto/manual mode labels
    public static final String[] manualModeLabels2 = {"AUTO   ", "MANUAL "};

    /**
     * A three-state variant in which index 0 is automatic and indexes 1 and 2 are the forced-on
     * and forced-off manual states. Every entry is seven characters wide, the same width as
     * manualModeLabels2 and manualModeLabels4, so the three sets can share one display field.
     */
    public static final String[] manualModeLabels3 = {"AUTO   ", "MANON  ", "MANOFF "};

    /**
     * This set is the same as manualModeLabels3 with "UNKNOWN" added at index 3. A caller can
     * therefore use it for values 0 to 3 and show a fourth state without a separate blank check.
     * Any index above 3 falls outside the array.
     */
    public static final String[] manualModeLabels4 = {"AUTO   ", "MANON  ", "MANOFF ", "UNKNOWN"};

    // Two-state labels, one pair per entry
    public static final String[][] onOffLabelsA = {
        {
            "", " OFF"
        },
        {
            " YES", ""
        },
        {
            " RUN", " STOP"
        },
        {
            "CLSED", " OPEN"
        },
        {
            "RESET", "  OFF"
        },
        {
            "ALARM", "NORML"
        },
        {
            "", ""
        },
        {
            "", " DOWN"
        },
        {
            " TRIP", ""
        },
        {
            "DISBL", "ENABL"
        },
        {
            "FlowOK", "NoFlow"
        },
        {
            "", ""
        },
    };

    // Second set of two-state labels, one pair per entry
    public static final String[][] onOffLabelsB = {
        {"  OFF", ""},
        {"", "  YES"},
        {" STOP", "  RUN"},
        {" OPEN", "CLSED"},
        {"  OFF", "RESET"},
        {"NORML", "ALARM"},
        {"", ""},
        {"", " DOWN"},
        {"", " TRIP"},
        {"ENABL", "DISBL"},
    };

    // Blank labels
    public static final String[] blankLabels6 = {"", "", "", "", "", ""};

    // The unit/sensor type codes the sensor type lists offer, row i matching sensorConfigTable[i].
    public static final int[] emptyInts = {0, 2, 30, 79, 12, 6, 56, 19, 3, 142, 52, 106, 48, 49, 50, 78, 112, 8, 4,
        26, 11, 10, 47, 76, 57, 27, 89, 133, 134, 121, 152, 137, 136, 188, 189, 141, 180, 181, 182, 157, 185};
    /**
     * Index 0 is "RUN" and index 1 is "STOP", the reverse of runStopSchedLabels below, where 0 is
     * "STOP" and 1 is "RUN". Code that switches from one set to the other must also change the
     * value it passes. Both labels are padded on the left to six characters so that they read
     * right-aligned.
     */
    public static final String[] runStopLabels = {"   RUN", "  STOP"};

    /**
     * This set adds a third state, " SCHED", at index 2, so a value of 0, 1 or 2 picks stop, run
     * or scheduled. Each entry is six characters wide, the same width as the other run/stop, auto
     * and fan mode sets.
     */
    public static final String[] runStopSchedLabels = {"  STOP", "   RUN", " SCHED"};

    /**
     * Index 1 is an empty string, so a value of 1 shows as blank and not as a label. Index 2,
     * "UNUSED", is the only entry without padding, and at six characters it still matches the
     * width of "  AUTO".
     */
    public static final String[] autoUnusedLabels = {"  AUTO", "", "UNUSED"};

    /**
     * Index 2 is empty, so of the three values only 0 and 1 show text: "  AUTO" for 0 and "   OFF"
     * for 1, both padded to six characters.
     */
    public static final String[] autoOffLabels = {"  AUTO", "   OFF", ""};

    // Sensor definitions table: label, a digit, then three unit strings
    public static final String[][] sensorConfigTable = {
        {"Spare     ", "0", "", "", ""},
        {"", "1", "", "", ""},
        {"", "1", "", "", ""},
        {"", "1", "", "", ""},
        {"DIGITAL   ", "0", "", "", ""},
        {"HUMD / %  ", "1", "%", "%", "%"},
        {"", "1", "", "", ""},
        {"", "1", "", "", ""},
        {"", "1", "", "", ""},
        {"", "0", "", "", ""},
        {"", "1", "", "", ""},
        {"", "2", "", "", ""},
        {"Static2dec", "2", "\"", "\"", "\""},
        {"Static1dec", "1", "\"", "\"", "\""},
        {"", "0", "", "", ""},
        {"", "0", "", "", ""},
        {"", "0", "", "", ""},
        {"", "0", "", "", ""},
        {"", "0", "", "", ""},
        {"", "0", "", "", ""},
        {"", "0", "", "", ""},
        {"", "0", "", "", ""},
        {"", "0", "", "", ""},
        {"REF LEVEL ", "1", "%", "%", "%"},
        {"", "0", "", "", ""},
        {"", "0", "", "", ""},
        {"", "0", "", "", ""},
        {"", "0", "", "", ""},
        {"", "1", "", "", ""},
        {"", "0", "", "", ""},
        {"", "1", "", "", ""},
        {"", "2", "", "", ""},
        {"", "1", "", "", ""},
        {"", "1", "", "", ""},
        {"", "1", "", "", ""},
        {"", "0", "", "", ""},
        {"", "0", "", "", ""},
        {"", "0", "", "", ""},
        {"", "0", "", "", ""},
        {"", "0", "", "", ""},
        {"", "1", "", "", ""},
        {"", "0", " ", " ", " "},
        {"", "0", " ", " ", " "}
    };

    // Blank labels
    public static final String[] blankLabels4 = {"", "", "", ""};

    // Status labels
    public static final String[] statusLabels = {" HOLD", "READY", " FLOW"};

    // Device mode labels
    public static final String[] fanModeLabels = {"   OFF", "MANUAL", "  AUTO", "ADAPTV"};

    // Control mode labels
    public static final String[] compressorModeLabels = {"  COOL", " DEHUM", "  HEAT", "   OFF", ""};

    // Help texts for the sensor input table column headers
    public static final String[] uiHelpTexts = {
        "Left-Click Header Button to SHOW ONLY checked rows. Right-Click to clear all checked rows.",
        "SI #'s (Shaded rows are physical boards / Non shaded are virtual)",
        "SI Name",
        "Current value of Sensor Input",
        "SI Manual Status "
    };

    // Run state labels
    public static final String[] statusStates = {"STOP", "START", "RUN", "STPING", "IN ENV", "OUTENV", "FAULT"};

    // Blank labels
    public static final String[] blankLabels9 = {"", "", "", "", "", "", "", "", ""};

    // Contact labels
    public static final String[] contactLabels = {
        "Open=OFF  ", "Closed=OFF"
    };

    // Calibration mode labels
    public static final String[] calibrationModeLabels = {
        "AUTO   ", "MANUAL ", "CALIBRATE"
    };

}
