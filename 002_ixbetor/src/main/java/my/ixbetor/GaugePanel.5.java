package my.ixbetor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import my.ixbetor.devices.ChillerController;
import my.ixbetor.micromag_v12.MicroMagV12Controller;
import org.w3c.dom.Element;

public class GaugePanel extends JPanel {

    UnitSession account;
    UnitSession[] accounts;
    int count;
    PageRenderer config;
    int index;

    public final boolean isChanged() {
        return changed;
    }

    public final boolean hasNumericRow() {
        return hasNumericRow;
    }

    public final boolean hasDisplayValue() {
        return hasDisplayValue;
    }

    public final boolean isLoaded() {
        return isLoaded;
    }

    public final boolean isBusy() {
        return busy;
    }

    /**
     * Reads the first child element with the given tag as an int. A missing element or non-numeric
     * text throws.
     */
    private static int parseChildInt(Element el, String tag) {
        return Integer.parseInt(
                el.getElementsByTagName(tag).item(0).getTextContent());
    }

    DesktopPane owner;
    String title;
    String filePath;
    String fileUrl = null;
    ConfigPaths buffer = new ConfigPaths();
    boolean changed = false;
    boolean hasNumericRow = false;
    boolean hasDisplayValue = false;
    boolean isLoaded = false;
    boolean hasGaugeFlag = false;
    boolean busy = false;
    private String heading;
    PageItem currentCell;
    PageItem[] backgroundItems;
    private Image[] images;
    private Image backgroundImage;
    int backgroundCount;

    /**
     * Color names match case-sensitively, so "Red" also becomes white. A null name throws
     * NullPointerException from the switch.
     */
    public static Color parseColor(String colorName) {
        /*
        Converts a color name into a java.awt.Color; unknown names give white.
         */
        return switch (colorName) {
            case "black" ->
                Color.black;
            case "red" ->
                Color.red;
            case "green" ->
                Color.green;
            case "blue" ->
                Color.blue;
            case "gray" ->
                Color.gray;
            case "yellow" ->
                Color.yellow;
            case "orange" ->
                Color.orange;
            case "pink" ->
                Color.pink;
            default ->
                Color.white;
        };
    }

    JTextField[] valueFields;
    BufferedImage[] cachedImages;
    PageItem[] buttonAreas;
    JLabel[] labels;
    int buttonCount;
    JTextField[] inputs;
    JLabel[] textLabels;
    JTextField[] alarmFields;
    JLabel[] frameLabels;
    Image[] frameImagesOn;
    Graphics2D[] linkGraphics;
    Image[] linkImages;
    JPanel[] gaugePanels;
    int gaugeOffsetX;
    PageItem[] fieldAreas;
    int selectedIndex;

    /*
    Resolves a display tag (two letters, a separator and usually a number) to its current text.
     */
    private String tagValue(String tag, boolean raw, boolean alternate) {
        String value = "Null";
        int number = 0;
        String dataKey = "";
        String pageKey = "";
        // The tag layout is two letters, one separator character, then the payload, so
        // substring(3) skips exactly those three characters. For example, "AI_12" gives number 12
        // and "DV:abc" gives data key "abc".
        if (tag.startsWith("DV")) {
            dataKey = tag.substring(3);
        } else if (tag.startsWith("PG")) {
            pageKey = tag.substring(3);
        } else {
            // OFFLINE_ALERT is checked before the numeric parse because its text after position 3
            // is not a number, and it has to answer even when the account is offline.
            if (tag.startsWith("OFFLINE_ALERT")) {
                return account.offline ? "OFFLINE" : "ONLINE";
            }
            // MO and RT tags carry no number
            if (!tag.startsWith("MO") && !tag.startsWith("RT")) {
                // A tag without a numeric payload, other than DV, PG, MO, RT and OFFLINE_ALERT,
                // throws NumberFormatException here. The exception is not caught in this method.
                number = Integer.parseInt(tag.substring(3));
            }
        }
        // The offline check runs after the tag is parsed but before any lookup, so an offline
        // account returns "NULL" for every tag except OFFLINE_ALERT. A malformed number still
        // throws NumberFormatException before this point.
        if (account.offline) {
            return "NULL";
        }
        // Dispatch on the first two characters of the tag, so every tag must be at least two
        // characters long. Tags that no case covers yield "error", while unreadable or unmapped
        // values yield "Null" or "NULL".
        switch (tag.substring(0, 2)) {
            case "AI":
                try {
                    if (raw) {
                        // Tag numbers are one-based and the accessors are zero-based, so AI1 reads
                        // index 0. AI0 would ask for index -1 and lands in the catch as "Null".
                        value = analogInputRaw(number - 1);
                        break;
                    }
                    if (alternate) {
                        value = analogInputAlternate(number - 1);
                        break;
                    }
                    value = analogInputText(number - 1);
                    break;
                } catch (Exception ex) {
                    value = "Null";
                    break;
                }
            case "BO":
                try {
                    if (raw) {
                        value = relayOutputRaw(number - 1);
                        break;
                    }
                    value = relayOutputText(number - 1, alternate);
                    break;
                } catch (Exception ex) {
                    value = "Null";
                    break;
                }
            case "AO":
                // Unlike AI and BO, AO has no try/catch, so an out-of-range output number
                // propagates its exception to the caller.
                if (raw) {
                    value = analogOutputRaw(number - 1);
                    break;
                }
                value = analogOutputText(number - 1);
                break;
            case "AV":
                // AV numbers map onto the analog-value index in disjoint bands. 0-2 pass through
                // unchanged, 71-237 shift by 68 (AV71 reads index 3), 360-419 shift by 190 (AV360
                // reads 170), and 524-548 shift by 294 (AV524 reads 230). The shifted bands
                // therefore cover the contiguous indices 3-169, 170-229 and 230-254. Numbers in
                // 238-249 and every uncovered gap, such as 250-359 and 420-439, give "NULL".
                if (number < 3) {
                    if (raw) {
                        value = analogValueRaw(number);
                        break;
                    }
                    value = analogValueText(number);
                    break;
                }
                // Bands 3-70 and 440-523 go to the extended lookup with the original number, and
                // the boolean tells the two bands apart. Raw and alternate have no effect in these
                // bands.
                if (number > 2 && number < 71) {
                    value = extendedAnalogValue(number, true);
                    break;
                }
                if (number > 70 && number < 238) {
                    if (raw) {
                        value = analogValueRaw(number - 68);
                        break;
                    }
                    value = analogValueText(number - 68);
                    break;
                }
                if (number > 237 && number < 250) {
                    value = "NULL";
                    break;
                }
                if (number > 359 && number < 420) {
                    if (raw) {
                        value = analogValueRaw(number - 190);
                        break;
                    }
                    value = analogValueText(number - 190);
                    break;
                }
                if (number > 439 && number < 524) {
                    value = extendedAnalogValue(number, false);
                    break;
                }
                if (number > 523 && number < 549) {
                    if (raw) {
                        value = analogValueRaw(number - 294);
                        break;
                    }
                    value = analogValueText(number - 294);
                    break;
                }
                value = "NULL";
                break;
            case "MV":
                if (account.isModernController()) {
                    // Number 0 asks for the controller-wide state, and any other number asks for
                    // that circuit's state. For type code 109, number 9 is also sent to the
                    // controller-wide branch.
                    if (number != 0 && (account.model.typeCode != 109 || number != 9)) {
                        busy = true;
                        // When controlType is 4, the label table is picked by type code. Type 109
                        // has no per-circuit label here, so it returns "NULL" and clears busy
                        // again.
                        if (account.controlType == 4) {
                            switch (account.model.typeCode) {
                                case -96:
                                case 118:
                                    value = String.format("%s", Labels.unitStatesAlt[account.circuit(number - 1).state]);
                                    break;
                                case 109:
                                    busy = false;
                                    value = "NULL";
                                    break;
                                case 119:
                                    value = String.format("%s", Labels.unitStates119[account.circuit(number - 1).state]);
                                    break;
                                default:
                                    value = String.format("%s", Labels.unitStates[account.circuit(number - 1).state]);
                                    break;
                            }
                            break;
                        }
                        // When neither controlType 4 nor extended labels apply, the per-circuit
                        // branch leaves value as its initial "Null". Busy stays set in that case.
                        if (account.hasExtendedLabels()) {
                            switch (account.model.typeCode) {
                                case -99:
                                    value = String.format("%s", Labels.unitStatesExt[account.circuit(number - 1).extendedState]);
                                    break;
                                case -96:
                                case 118:
                                    value = String.format("%s", Labels.unitStatesAlt[account.circuit(number - 1).state]);
                                    break;
                                case 109:
                                    // Type 109 reads circuit states from systemInfo rather than
                                    // from circuit(), and still uses the one-based-to-zero-based
                                    // shift.
                                    value = String.format("%s", Labels.systemCircuitStates[account.systemInfo().circuits[number - 1].state]);
                                    break;
                                case 119:
                                    value = String.format("%s", Labels.unitStatesExtended119[account.circuit(number - 1).state]);
                                    break;
                                default:
                                    value = String.format("%s", Labels.unitStatesExtended[account.circuit(number - 1).state]);
                                    break;
                            }
                        }
                        break;
                    }
                    // hasGaugeFlag, busy and changed are only ever set to true in this method and
                    // never reset here. Once a tag of that kind has been resolved, the flag stays
                    // raised.
                    hasGaugeFlag = true;
                    switch (account.model.typeCode) {
                        case -99:
                            value = Labels.controllerStatesExt[account.status().state];
                            break;
                        case -96:
                        case 118:
                            value = Labels.controllerStatesAlt[account.status().state];
                            break;
                        case 109:
                            value = Labels.systemStates[account.systemInfo().mode];
                            break;
                        case 119:
                            value = Labels.controllerStates119[account.status().state];
                            break;
                        case 120:
                            value = ExtraLabels.controllerStates[account.status().state];
                            break;
                        default:
                            value = Labels.controllerStates[account.status().state];
                            break;
                    }
                    break;
                }
                // The non-modern path casts to MicroMagV12Controller. Any other controller type
                // reaching it throws ClassCastException, and any MV number not listed throws
                // AssertionError; neither is caught.
                switch (number) {
                    case 0:
                        hasGaugeFlag = true;
                        value = String.valueOf(((MicroMagV12Controller) account).stateEntries()[account.status().state].name);
                        break;
                    case 1:
                        hasGaugeFlag = true;
                        value = Labels.subModeNames[account.status().subMode];
                        break;
                    case 10:
                        busy = true;
                        // The currentSelections slot differs per tag number. For example, MV10
                        // uses slot 0 and MV40 to MV55 use slots 6 to 9. Each slot's index selects
                        // the name shown from the matching table.
                        value = String.valueOf(((MicroMagV12Controller) account).evapStateNames()[((MicroMagV12Controller) account)
                                .currentSelections()[0].index].name);
                        break;
                    case 15:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).alarmRecords()[((MicroMagV12Controller) account)
                                .currentSelections()[1].index].name);
                        break;
                    case 20:
                        busy = true;
                        // MV20, 25, 30 and 35 read circuits 0 to 3 in order, and MV70 to MV85 do
                        // the same for stage names. The step between tag numbers is 5, while the
                        // step between circuits is 1.
                        value = String.valueOf(((MicroMagV12Controller) account).channelRecords()[account.circuit(0).state].name).trim();
                        break;
                    case 25:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).channelRecords()[account.circuit(1).state].name).trim();
                        break;
                    case 30:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).channelRecords()[account.circuit(2).state].name).trim();
                        break;
                    case 35:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).channelRecords()[account.circuit(3).state].name).trim();
                        break;
                    case 40:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).blockConfigs()[((MicroMagV12Controller) account)
                                .currentSelections()[6].index].name);
                        break;
                    case 45:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).blockConfigs()[((MicroMagV12Controller) account)
                                .currentSelections()[7].index].name);
                        break;
                    case 50:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).blockConfigs()[((MicroMagV12Controller) account)
                                .currentSelections()[8].index].name);
                        break;
                    case 55:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).blockConfigs()[((MicroMagV12Controller) account)
                                .currentSelections()[9].index].name);
                        break;
                    case 60:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).heatStateDefs()[((MicroMagV12Controller) account)
                                .currentSelections()[2].index].name);
                        break;
                    case 65:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).sensorEntries()[((MicroMagV12Controller) account)
                                .currentSelections()[4].index].name);
                        break;
                    case 70:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).heatStateDefs()[account.circuit(0).stageIndex].name).trim();
                        break;
                    case 75:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).heatStateDefs()[account.circuit(1).stageIndex].name).trim();
                        break;
                    case 80:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).heatStateDefs()[account.circuit(2).stageIndex].name).trim();
                        break;
                    case 85:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).heatStateDefs()[account.circuit(3).stageIndex].name).trim();
                        break;
                    case 90:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).alarmRecords()[((MicroMagV12Controller) account)
                                .currentSelections()[10].index].name);
                        break;
                    case 91:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).inputEntries()[((MicroMagV12Controller) account)
                                .currentSelections()[12].index].name);
                        break;
                    case 92:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).inputEntries()[((MicroMagV12Controller) account)
                                .currentSelections()[13].index].name);
                        break;
                    case 93:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).inputEntries()[((MicroMagV12Controller) account)
                                .currentSelections()[14].index].name);
                        break;
                    case 94:
                        busy = true;
                        value = String.valueOf(((MicroMagV12Controller) account).inputEntries()[((MicroMagV12Controller) account)
                                .currentSelections()[15].index].name);
                        break;
                    default:
                        throw new AssertionError();
                }
                break;
            case "RT":
                value = String.format("%02d:%02d:%02d", account.clock.hour, account.clock.minute, account.clock.second);
                break;
            case "DV":
                value = dataValueText(dataKey);
                break;
            case "XV": {
                // Bit 1 (value 2) of board 0's flags picks the valve label table. With the bit set
                // the primary names are used, and with it clear the alternate names are used.
                // bitClearRecheck reads the same flags again, so for an unchanged value it is
                // always false.
                boolean bitClear = (account.board(0).flags & 2) == 0;
                boolean bitClearRecheck = !bitClear && (account.board(0).flags & 2) == 0;
                busy = true;
                String[] names;
                String[] altNames;
                // Firmware below 1755 uses the legacy valve label tables.
                if (account.firmwareVersion < 1755) {
                    names = Labels.valveStatesLegacy;
                    altNames = Labels.valveStatesLegacyAlt;
                } else {
                    names = Labels.valveStates;
                    altNames = Labels.valveStatesAlt;
                }
                if (!bitClear && !bitClearRecheck) {
                    value = names[account.circuit(number - 1).valve.state];
                    break;
                }
                value = altNames[account.circuit(number - 1).valve.state];
                break;
            }
            case "RH":
                try {
                    changed = true;
                    // The run time is stored in seconds and shown in hours with two decimals. For
                    // example, 5400 seconds shows as "1.50".
                    value = String.format("%.2f", account.compressor(number - 1).runSeconds / 3600.0F);
                    break;
                } catch (Exception ex) {
                    value = "Null";
                    break;
                }
            case "TC":
                try {
                    changed = true;
                    value = Integer.toString(account.compressor(number - 1).starts);
                    break;
                } catch (Exception ex) {
                    value = "Null";
                    break;
                }
            case "PR":
                try {
                    busy = true;
                    value = String.valueOf(account.circuit(number - 1).pressureReading);
                    break;
                } catch (Exception ex) {
                    value = "Null";
                    break;
                }
            case "PC":
                try {
                    busy = true;
                    value = String.valueOf(account.circuit(number - 1).capacityPercent);
                    break;
                } catch (Exception ex) {
                    value = "Null";
                    break;
                }
            case "PG":
                value = pageValueText(pageKey);
                break;
            case "MO":
                try {
                    hasGaugeFlag = true;
                    if (account.isModernController()) {
                        if (account.model.typeCode == 120) {
                            value = ExtraLabels.modeNames[account.status().mode];
                            break;
                        }
                        value = Labels.modeNames[account.status().mode];
                        break;
                    }
                    // A controller that is neither modern nor MicroMag leaves value as "Null"
                    // without an exception.
                    if (account.isMicroMagController()) {
                        value = Labels.subModeNames[account.status().subMode];
                    }
                    break;
                } catch (Exception ex) {
                    value = "Null";
                    break;
                }
            case "CP":
                try {
                    busy = true;
                    switch (number) {
                        case 0:
                            // The CP cast to ChillerController sits inside the try, so a
                            // non-chiller account yields "Null" instead of throwing.
                            value = String.valueOf(((ChillerController) account).chillerStatus(0).capacity);
                            break;
                        case 1:
                            value = String.valueOf(((ChillerController) account).chillerStatus(0).stage);
                            break;
                        case 2:
                            // The temperature is stored in tenths and integer division drops the
                            // fraction. For example, 235 shows as "23".
                            value = String.valueOf(((ChillerController) account).chillerStatus(0).temperature / 10);
                            break;
                        case 3:
                            value = Labels.chillerStates[((ChillerController) account).chillerStatus(0).state];
                            break;
                        default:
                            value = "NULL";
                            break;
                    }
                    break;
                } catch (Exception ex) {
                    value = "Null";
                    break;
                }
            default:
                value = "error";
                break;
        }
        return value;
    }

    /*
    Converts a value in tenths between temperature (F, C, K) or pressure (P, B, k) units.
     */
    private int convertUnit(char fromUnit, char toUnit, int valueTenths) {
        // Both input and output are integer tenths. The value is scaled to units, converted,
        // rounded to one decimal, then scaled back and truncated by the int cast. For example, 'F'
        // to 'C' with 1000 (100.0 F) returns 378 (37.8 C).
        double val = valueTenths / 10.0;
        // A target unit that no case covers returns the input unchanged apart from rounding.
        // Conversions into 'K' and 'k' come only from the listed source letters; any other source
        // passes through unchanged.
        switch (toUnit) {
            case 'C' -> {
                if (fromUnit != 'C') {
                    val = UnitConverter.fahrenheitToCelsius(val);
                }
            }
            case 'F' -> {
                if (fromUnit != 'F') {
                    val = UnitConverter.celsiusToFahrenheit(val);
                }
            }
            case 'K' -> {
                if (fromUnit == 'F') {
                    val = UnitConverter.fahrenheitToKelvin(val);
                } else if (fromUnit == 'C') {
                    val += 273.15;
                }
            }
            case 'P' -> {
                if (fromUnit != 'P') {
                    // Dividing converts bar to psi, and the 'B' case multiplies by the same factor
                    // for psi to bar. For example, 10.0 bar becomes about 145.0 psi. Any source
                    // other than 'P' or 'B' is treated as the other of the pair.
                    val /= 0.0689475729;
                }
            }
            case 'B' -> {
                if (fromUnit != 'B') {
                    val *= 0.0689475729;
                }
            }
            case 'k' -> {
                if (fromUnit == 'P') {
                    val = UnitConverter.psiToCentibar(val);
                } else if (fromUnit == 'B') {
                    // One bar is 100 kPa, so bar becomes 'k' by multiplying by 100.
                    val *= 100.0;
                }
            }
        }
        return (int) (roundTo(val, 1) * 10.0);
    }

    /*
    Converts a temperature difference in tenths between Fahrenheit and Celsius/Kelvin scales.
     */
    private int convertUnitInverse(char fromUnit, char toUnit, int valueTenths) {
        double val = valueTenths / 10.0;
        switch (toUnit) {
            case 'F' -> {
                if (fromUnit != 'F') {
                    // Differences convert with the 1.8 scale factor alone and without the 32
                    // offset, because the offset cancels for a difference. Celsius and Kelvin
                    // differences are the same size, so 'C' to 'K' applies no factor.
                    val *= 1.8;
                }
            }
            case 'C', 'K' -> {
                if (fromUnit != toUnit) {
                    val /= 1.8;
                }
            }
        }
        return (int) (roundTo(val, 1) * 10.0);
    }

    private static double roundTo(double value, int digits) {
        // digits must be small and non-negative, because the scale is cast to int. For example,
        // with digits = 1, 37.77 becomes 37.8.
        int scale = (int) Math.pow(10, digits);
        return (double) Math.round(value * scale) / scale;
    }

    /*
    Maps a temperature or pressure unit letter to the unit selected in the settings bytes.
     */
    private static char resolveUnit(char code, byte[] flags) {
        // The flags array must hold at least two bytes. Byte 0 selects the temperature unit (0 =
        // F, 1 = C, 2 = K), byte 1 selects the pressure unit (0 = P, 1 = B, 2 = k), and any other
        // value keeps the given code.
        switch (code) {
            case 'C', 'F' -> {
                if (flags[0] == 0) {
                    return 'F';
                }
                if (flags[0] == 1) {
                    return 'C';
                }
                return flags[0] == 2 ? 'K' : code;
            }
            case 'P', 'B' -> {
                if (flags[1] == 0) {
                    return 'P';
                }
                if (flags[1] == 1) {
                    return 'B';
                }
                return flags[1] == 2 ? 'k' : code;
            }
            default -> {
                return code;
            }
        }
    }
}
