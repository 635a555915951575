/*
 * Shows a local HTML graphics page for one connected unit in an embedded browser and keeps the
 * page's text inputs filled with live unit values. The constructor picks the page from the unit's
 * page-name record, or a configured error page, then builds the browser, registers functions the
 * page can call, and runs loadForm. loadForm parses the same page with htmlparser, keeps its
 * type="text" inputs, and records each input's id and first value in fieldTable. submitForm and
 * reloadValues later recompute every value through valueFor and send the comma-joined list to the
 * page on the Swing event thread. valueFor picks a formatter from the id prefix, and each
 * formatter reads device records and sets a display flag that the getters expose.
 */
package my.ixbetor;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import my.ixbetor.micromag_v12.message.CompressorRam;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.codec2.AlarmRecord;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.micromag_v12.AlarmLogTab;
import my.ixbetor.micromag_v12.config.AoBlock;
import my.ixbetor.micromag_v12.message.DataPacket;
import my.ixbetor.packet.UnitState;

import org.htmlparser.Parser;
import org.htmlparser.filters.HasAttributeFilter;
import org.htmlparser.filters.NodeClassFilter;
import org.htmlparser.tags.InputTag;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;

/**
 * Its state is a set of unsynchronized fields: page locations, the parsed input list, fieldTable,
 * the values array and the display flags. The loading, refreshing and lookup methods all read and
 * write these fields.
 */
public class HtmlFormPanel extends JPanel {

    private String pageUrl;
    /**
     * One row per text input, in page order. Column 0 holds the input id, column 1 the last value
     * sent, and column 2 "false" until submitForm sees that value change, then "true". Rows are
     * overwritten on each load but never cleared, and the 50 rows cap how many inputs a page can
     * have.
     */
    private String[][] fieldTable = new String[50][3];
    String label;
    private String fileUrl = null;
    /**
     * Last result of buildDefaultUrl. When making the path canonical fails, this keeps the
     * previous value, which is null before the first success.
     */
    private String defaultUrl = null;
    protected static final String lineSeparator = System.getProperty("line.separator");
    private String currentId;
    private String currentSource;
    private String currentValue;
    /**
     * Latest value for each input, in the same order as inputTags. submitForm replaces the whole
     * array, and reloadValues treats a non-null array as a successful load.
     */
    private String[] values;
    /**
     * The display flags that start here are each set to true by the formatter that runs: percent,
     * status, tenths, channel, special and text lookups. No method in this class sets any of them
     * back to false.
     */
    boolean percentShown = false;
    boolean decimalShown = false;
    boolean tenthsShown = false;
    private boolean ownShown = false;
    private boolean specialShown = false;
    private boolean textShown = false;
    /**
     * True once a real page path is chosen. loadForm parses only when this is true and the file
     * exists, and submitForm does nothing while it is false.
     */
    private boolean pageIsFile = false;
    public boolean ready;
    /**
     * While true, submitForm returns at once. It is package-visible, and no method in this class
     * changes it.
     */
    boolean busy = false;
    /**
     * Read from the numberChannels settings point. It sizes slots, so DR field ids can address
     * cells 1 to channelCount.
     */
    private int channelCount;
    private int mode;
    JWebBrowser browser;
    /**
     * Per-channel copies of the device's FixedRecord entries, taken once in the constructor.
     * formatCellValue reads these copies rather than the device.
     */
    private FixedRecord[] slots;

    private final ErrorPopup errors = new ErrorPopup(MainFrame.getExceptionPopups());

    /**
     * Source of graphicsFolder and graphicErrorFile, the two bases from which every page path here
     * is built.
     */
    private ConfigPaths paths = new ConfigPaths();

    /**
     * Set by buildDefaultUrl to the error file. The constructor's fallback reads its name right
     * after calling buildDefaultUrl.
     */
    private File localFile;
    private InputTag currentTag;
    private NodeList parsedDocument;
    /**
     * All type="text" input tags of the parsed page, in document order. Position x in this list
     * matches row x of fieldTable and position x of values.
     */
    private NodeList inputTags;
    UnitSession device;

    /**
     * Builds the panel in a fixed order: choose the page, create the browser, register functions,
     * load the form, then copy the channel records. The constructor never calls navigateToPage, so
     * a caller must do that to open the page.
     */
    public HtmlFormPanel(UnitSession device) {

        super(new BorderLayout());
        this.device = device;

        this.mode = device.productCode;
        // The channel count comes from the unit's settings point, so it has to be available when
        // the panel is created.
        this.channelCount = GaugePanel.settingsPoint(device, "numberChannels");

        // Configured page text that begins with a space means no page is set. pageUrl becomes ""
        // and the navigation target becomes the default error page.
        // A model without a page-name record (getReportState() null, MV10) gets it too, and so
        // does a type that has no page lookup below.
        if (device.getReportState() == null || String.valueOf(device.getReportState().nameChars).startsWith(" ")
                || !(mode == 4 || device.isTypeFiveOrNine() || device.isTypeSevenEightOrTen())) {
            pageUrl = "";
            localFile = new File(pageUrl);
            fileUrl = buildDefaultUrl();
        } else {
            try {
                if (mode == 4) {
                    // This branch and the next read the same trimmed page name. The condition
                    // above already guarantees that one of the two matches.
                    pageUrl = String.valueOf(device.getReportState().nameChars).trim();
                } else if (device.isTypeFiveOrNine() || device.isTypeSevenEightOrTen()) {
                    pageUrl = String.valueOf(device.getReportState().nameChars).trim();
                }
                File file = new File(paths.graphicsFolder + pageUrl);
                fileUrl = "file://" + file.getCanonicalPath();
                fileUrl = fileUrl.replace("\\", "/");
            } catch (Exception e) {
                // Any failure in reading the name record or the canonical path lands here.
                errors.reportError(e, "GHTMLL9", "GHTMLL9", 1, true);

                // Falls back to the error file that buildDefaultUrl sets up.
                fileUrl = buildDefaultUrl();
                File file = localFile;
                // pageUrl takes only the error file's name, without its folder. The block below
                // then puts graphicsFolder in front of it.
                pageUrl = file.getName();
            }
        }
        // A leading space marks an unset name, and the error page then becomes the page to parse.
        // A name that was trimmed above never takes this branch.
        if (pageUrl.startsWith(" ")) {
            pageUrl = paths.graphicErrorFile;
            File file = new File(pageUrl);
            try {
                pageUrl = "file:///" + file.getCanonicalPath();
                pageUrl = pageUrl.replace("\\", "/");
            } catch (IOException ex) {
                errors.reportError(ex, "GHTMLL3", "GHTMLL3", 1, true);
            }
        } else {
            try {
                pageUrl = paths.graphicsFolder + pageUrl.trim();
                File file = new File(pageUrl);
                try {
                    pageUrl = "file:///" + file.getCanonicalPath();
                    pageUrl = pageUrl.replace("\\", "/");
                } catch (IOException ex) {
                    errors.reportError(ex, "GHTMLL4", "GHTMLL4", 1, true);
                }
                String parentUrl = pageUrl.substring(0, pageUrl.lastIndexOf('/') + 1);
                pageIsFile = true;
            } catch (Exception e) {
                errors.reportError(e, "GHTMLL5", "GHTMLL5", 1, true);

                // If building the page URL fails, the error page is used instead and pageIsFile
                // stays as it was.
                pageUrl = paths.graphicErrorFile;
                File file = new File(pageUrl);
                try {
                    pageUrl = "file:///" + file.getCanonicalPath();
                    pageUrl = pageUrl.replace("\\", "/");
                } catch (IOException ex) {
                    errors.reportError(ex, "GHTMLL6", "GHTMLL6", 1, true);
                }
            }
        }
        System.getProperty("os.name").toLowerCase();
        // Bars are hidden so only the page content shows. JavaScript is enabled so the page
        // scripts, and the functions registered below, can run.
        browser = new JWebBrowser(new NSOption[0]);
        browser.setBarsVisible(false);
        browser.setJavascriptEnabled(true);
        add(browser, BorderLayout.CENTER);
        NavigationListener navigationListener = new NavigationListener(this);
        browser.addWebBrowserListener(navigationListener);
        // Each function object is given this panel and registered under the quoted name, which
        // page scripts use to call it.
        browser.registerFunction(new PermissionCheckFunction(this, "isAuthorized"));
        browser.registerFunction(new GetRangeFunction(this, "getSetpointParam"));
        browser.registerFunction(new SetValueFunction(this, "changeSetpointValue"));
        browser.registerFunction(new GetValuesFunction(this, "getSensorParam"));
        browser.registerFunction(new WriteValueFunction(this, "changeSensorValue"));
        browser.registerFunction(new SetFlagFunction(this, "stopUpdate"));
        browser.registerFunction(new ClearFlagFunction(this, "startUpdate"));
        browser.registerFunction(new SendResetFunction(this, "doLockoutReset"));
        // The form is parsed after the browser is built but before slots exists.
        loadForm();
        slots = new FixedRecord[this.channelCount];
        // Each slot gets a new FixedRecord. On type four or later units, the device entry is
        // packed and the bytes are unpacked into the copy, so the slot holds a separate snapshot.
        // Other units keep the record's defaults.
        for (int counter = 0; counter < this.channelCount; ++counter) {
            slots[counter] = new FixedRecord();
            if (device.isTypeFourOrLater()) {
                device.getEntryU(counter);
                slots[counter].unpack(device.getEntryU(counter).pack());
            }
        }
    }

    /**
     * Opens fileUrl only if it names an existing file, otherwise the error page. substring(6)
     * drops the first six characters of the URL, "file:/", and tests the rest as a file path.
     */
    public final void navigateToPage() {
        File openPage = new File(fileUrl.substring(6));
        if (openPage.exists()) {
            try {
                browser.navigate(fileUrl.toString());
            } catch (Exception ex) {
                // Navigation failures are reported through the popup reporter and do not propagate
                // to the caller.
                errors.reportError(ex, "GHTMLL1", "Problem Writing to Graph.ini", 1, true);
            }
        } else {
            try {
                // Wrapping the default URL in java.net.URL checks its syntax first. A malformed
                // URL is reported and no navigation happens.
                browser.navigate(new URL(buildDefaultUrl()).toString());
            } catch (MalformedURLException ex) {
                errors.reportError(ex, "GHTMLL2", "GHTMLL2", 1, true);
            }
        }
    }

    public final void setPageUrl(String url) {
        if (!url.startsWith(" ")) {
            try {
                pageUrl = url.trim();
                pageIsFile = true;
            } catch (Exception e) {
                pageUrl = paths.graphicErrorFile;
                File file = new File(pageUrl);
                try {
                    pageUrl = "file://" + file.getCanonicalPath();
                    pageUrl = pageUrl.replace("\\", "/");
                } catch (IOException ex) {
                    errors.reportError(ex, "GHTMLL8", "GHTMLL8", 1, true);
                }
                pageIsFile = false;
            }
        } else {
            pageUrl = paths.graphicErrorFile;
            File file = new File(pageUrl);
            try {
                pageUrl = "file://" + file.getCanonicalPath();
                pageUrl = pageUrl.replace("\\", "/");
            } catch (IOException ex) {
                errors.reportError(ex, "GHTMLL7", "GHTMLL7", 1, true);
            }
        }
    }

    private String buildDefaultUrl() {
        localFile = new File(paths.graphicErrorFile);
        try {
            defaultUrl = "file:///" + localFile.getCanonicalPath();
            defaultUrl = defaultUrl.replace("\\", "/");
        } catch (IOException ex) {
            if (MainFrame.getExceptionPopups()) {
                Logger.getLogger(InfoFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return defaultUrl;
    }

    /**
     * Parses the page named by pageUrl and fills fieldTable and values from its text inputs. If
     * the page is missing or pageIsFile is false, it switches pageUrl to the error page and clears
     * pageIsFile, which turns off later submits.
     */
    final void loadForm() {
        try {
            // The first six characters, "file:/", are dropped so the rest can be tested as a path
            // on disk.
            File file = new File(pageUrl.substring(6));
            if (pageIsFile && file.exists()) {
                try {
                    // Parser reads the page from the URL, and parse(null) returns every node
                    // without filtering.
                    parsedDocument = new Parser(pageUrl).parse(null);
                    NodeClassFilter inputFilter = new NodeClassFilter(InputTag.class);
                    HasAttributeFilter keyFilter1 = new HasAttributeFilter("type", "text");
                    // The true flag makes the search descend into nested nodes, so inputs inside
                    // forms or tables are found. The type filter then keeps only text inputs.
                    inputTags = parsedDocument.extractAllNodesThatMatch(inputFilter, true);
                    inputTags = inputTags.extractAllNodesThatMatch(keyFilter1, true);
                    // If the page has more than 50 text inputs, collectInputs throws on
                    // fieldTable. The outer catch then ends the load before values is assigned.
                    collectInputs(inputTags);                    
                    values = new String[inputTags.size()];
                } catch (ParserException pe) {
                    if (MainFrame.getExceptionPopups()){
                        Logger.getLogger(HtmlFormPanel.class.getName()).log(Level.SEVERE, null, pe);
                    }
                }
            } else {
                // The error page here gets a "file:/" prefix. Because pageIsFile becomes false,
                // the next loadForm skips parsing too, until setPageUrl sets the flag again.
                pageUrl = paths.graphicErrorFile;
                File errFile = new File(pageUrl);
                try {
                    pageUrl = "file:/" + errFile.getCanonicalPath();
                    pageUrl = pageUrl.replace("\\", "/");
                } catch (IOException ex) {
                    if (MainFrame.getExceptionPopups()) {
                        Logger.getLogger(InfoFrame.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                pageIsFile = false;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * counter stays 0, so each row's columns 0, 1 and 2 are written in turn. An id whose tail is
     * not a number makes valueFor throw, which aborts the loop.
     */
    private void collectInputs(NodeList inputsList) {
        int counter = 0;
        for (int counter2 = 0; counter2 < inputsList.size(); ++counter2) {
            InputTag currentTag = (InputTag) inputsList.elementAt(counter2);
            fieldTable[counter2][counter] = currentTag.getAttribute("id");
            fieldTable[counter2][counter + 1] = valueFor(fieldTable[counter2][counter]);
            // This changes only the parsed copy held in inputTags. The browser page is updated
            // later through ScriptInjectionTask.
            currentTag.setAttribute("value", fieldTable[counter2][counter + 1]);            
            fieldTable[counter2][counter + 2] = "false";
        }
    }

    /**
     * Recomputes every input's value and sends the full list to the page, not just the changed
     * values. It needs inputTags from a successful loadForm, and it returns without any work while
     * pageIsFile is false or busy is true.
     */
    public final void submitForm() {
        if (pageIsFile && !busy) {
            int numberInputs = inputTags.size();            
            String[] results = new String[numberInputs];
            for (int x = 0; x < numberInputs; x++) {
                // "NULL" is the placeholder for inputs not reached because an earlier input threw.
                results[x] = "NULL";
            }
            try {
                for (int x = 0; x < numberInputs; x++) {
                    currentId = fieldTable[x][0];
                    currentValue = valueFor(currentId);
                    currentSource = fieldTable[x][1];
                    // A changed value updates column 1 and the parsed tag, and column 2 becomes
                    // "true". Column 2 stays "true" afterwards, even when the value later matches
                    // again.
                    if (!currentValue.equals(currentSource)) {
                        fieldTable[x][2] = "true";
                        fieldTable[x][1] = currentValue;
                        currentTag = (InputTag) inputTags.elementAt(x);
                        currentTag.setAttribute("value", currentValue);
                    }
                    results[x] = fieldTable[x][1];
                }
                values = results;
            } catch (Exception e) {
                errors.reportError(e, "GHTMLL10", "GHTMLL10", 1, true);
                values = results;
            }
            // Values are trimmed and joined with commas and no trailing separator. For example,
            // "12.5", " ON" and "Auto " give "12.5,ON,Auto".
            StringBuilder captured = new StringBuilder();
            for (int i = 0; i < this.values.length; i++) {
                captured.append(this.values[i].trim());
                if (i < this.values.length - 1) {
                    captured.append(",");
                }
            }
            String updateValues = captured.toString();
            // The script task is queued for the Swing event thread with the string built now, so
            // later changes to values do not affect it.
            SwingUtilities.invokeLater(new ScriptInjectionTask(this,updateValues));
        }
    }

    /**
     * Turns an input id into display text. The first two characters choose the source. For every
     * prefix except DV, the text from the fourth character on must be an integer; for example,
     * "AI_12" gives index 12. A non-numeric tail throws NumberFormatException out of this method.
     */
    private String valueFor(String id) {
        int index = 0;
        String key = "";
        String value;
        if (id.startsWith("DV")) {
            key = id.substring(3);
        } else {
            int num = Integer.parseInt(id.substring(3));
            index = num;
        }
        // AI, BO, AO, RH and TC ids are 1-based, so "AI_12" reads point 11.
        if (id.startsWith("AI")) {
            try {
                value = formatPointValue(index - 1);
            } catch (Exception e) {
                value = "Null";
            }
        } else if (id.startsWith("BO")) {
            try {
                value = statusName(index - 1);
            } catch (Exception e) {
                value = "Null";
            }
        } else if (id.startsWith("AO")) {
            value = formatPercentValue(index - 1);
        } else if (id.startsWith("AV")) {
            // AV indexes map onto one run of channels. Indexes 0–2 read channels 0–2, 71–237 read
            // 3–169 (for example, 100 reads 32), and 360–419 read 170–229. Indexes 3–70 and
            // 440–523 read limit values, and every other index gives "NULL".
            if (index < 3) {
                value = formatChannelValue(index);
            } else if (index > 2 && index < 71) {
                value = formatLimitValue(index, true);
            } else if (index > 70 && index < 238) {
                value = formatChannelValue(index - 68);
            } else if (index > 237 && index < 250) {
                value = "NULL";
            } else if (index > 359 && index < 420) {
                value = formatChannelValue(index - 190);
            } else if (index > 439 && index < 524) {
                value = formatLimitValue(index, false);
            } else if (index > 523 && index < 536) {
                value = "NULL";
            } else {
                value = "NULL";
            }
        } else if (id.startsWith("MV")) {
            // On type four or later units, MV 0 (and MV 9 when flagI is 109) show the unit's
            // overall state. Other MV indexes show the state text of record index−1.
            if (device.isTypeFourOrLater()) {
                if (index == 0 || (device.deviceSettings.flagI == 109 && index == 9)) {
                    specialShown = true;
                    if (device.deviceSettings.flagI == 119) {
                        // flagI selects which status text table is used for the unit state: 119,
                        // 109, or any other value.
                        value = StatusStrings.unitStateLongTexts[device.getStatusPanel().unitAddress];
                    } else if (device.deviceSettings.flagI == 109) {
                        value = StatusStrings.unitAlarmTexts[device.getSummaryState().state];
                    } else {
                        value = StatusStrings.unitPowerStateTexts[device.getStatusPanel().unitAddress];
                    }
                } else {
                    textShown = true;
                    if (device.deviceSettings.flagI == 119) {
                        value = String.format("%s", StatusStrings.compressorStateTextsA[device.getEntryV(index-1).code]);
                    } else if (device.deviceSettings.flagI == 109) {
                        value = "NULL";
                    } else {
                       value = String.format("%s", StatusStrings.compressorStatusTexts[device.getEntryV(index-1).code]); 
                    }                    
                }
            } else {
                // On older units the device is cast to AlarmLogTab. Only index 0, index 1 and
                // every fifth index from 10 to 90 have entries. Each entry uses a profile or
                // record state to pick a name from one of the device's name tables.
                switch (index) {
                    case 0:
                        specialShown = true;
                        value = String.valueOf(((AlarmLogTab) device).getRelays()[device.getStatusPanel().unitAddress].chars);
                        break;
                    case 1:
                        specialShown = true;
                        value = StatusStrings.occupancyModeTexts[device.getStatusPanel().subState];
                        break;
                    case 10:
                        textShown = true;
                        value = String.valueOf(((AlarmLogTab) device).getPressureSensors()[((AlarmLogTab) device).getProfiles()[0].state].chars);
                        break;
                    case 15:
                        textShown = true;
                        value = String.valueOf(((AlarmLogTab) device).getTempSensors()[((AlarmLogTab) device).getProfiles()[1].state].chars);
                        break;
                    case 20:
                        textShown = true;
                        // Names taken from the analog input and level sensor tables are trimmed.
                        // The others keep their padding.
                        value = String.valueOf(((AlarmLogTab) device).getAnalogInputs()[((CompressorRam) device.getEntryV(0)).stateIndex].chars).trim();
                        break;
                    case 25:
                        textShown = true;
                        value = String.valueOf(((AlarmLogTab) device).getAnalogInputs()[((CompressorRam) device.getEntryV(1)).stateIndex].chars).trim();
                        break;
                    case 30:
                        textShown = true;
                        value = String.valueOf(((AlarmLogTab) device).getAnalogInputs()[((CompressorRam) device.getEntryV(2)).stateIndex].chars).trim();
                        break;
                    case 35:
                        textShown = true;
                        value = String.valueOf(((AlarmLogTab) device).getAnalogInputs()[((CompressorRam) device.getEntryV(3)).stateIndex].chars).trim();
                        break;
                    case 40:
                        textShown = true;
                        value = String.valueOf(((AlarmLogTab) device).getDigitalInputs()[((AlarmLogTab) device).getProfiles()[6].state].chars);
                        break;
                    case 45:
                        textShown = true;
                        value = String.valueOf(((AlarmLogTab) device).getDigitalInputs()[((AlarmLogTab) device).getProfiles()[7].state].chars);
                        break;
                    case 50:
                        textShown = true;
                        value = String.valueOf(((AlarmLogTab) device).getDigitalInputs()[((AlarmLogTab) device).getProfiles()[8].state].chars);
                        break;
                    case 55:
                        textShown = true;
                        value = String.valueOf(((AlarmLogTab) device).getDigitalInputs()[((AlarmLogTab) device).getProfiles()[9].state].chars);
                        break;
                    case 60:
                        textShown = true;
                        value = String.valueOf(((AlarmLogTab) device).getLevelSensors()[((AlarmLogTab) device).getProfiles()[2].state].chars);
                        break;
                    case 65:
                        textShown = true;
                        value = String.valueOf(((AlarmLogTab) device).getSwitches()[((AlarmLogTab) device).getProfiles()[4].state].chars);
                        break;
                    case 70:
                        textShown = true;
                        value = String.valueOf(((AlarmLogTab) device).getLevelSensors()[((CompressorRam) device.getEntryV(0)).reheatStatus].chars).trim();
                        break;
                    case 75:
                        textShown = true;
                        value = String.valueOf(((AlarmLogTab) device).getLevelSensors()[((CompressorRam) device.getEntryV(1)).reheatStatus].chars).trim();
                        break;
                    case 80:
                        textShown = true;
                        value = String.valueOf(((AlarmLogTab) device).getLevelSensors()[((CompressorRam) device.getEntryV(2)).reheatStatus].chars).trim();
                        break;
                    case 85:
                        textShown = true;
                        value = String.valueOf(((AlarmLogTab) device).getLevelSensors()[((CompressorRam) device.getEntryV(3)).reheatStatus].chars).trim();
                        break;
                    case 90:
                        textShown = true;
                        // Product code 5 reads profile 10, and any other code reads profile 12.
                        value = String.valueOf(((AlarmLogTab) device).getTempSensors()[((AlarmLogTab) device).getProfiles()[device.productCode==5? 10:12].state].chars);
                        break;
                    default:
                        // An index not listed gives "NULL".
                        value = "NULL";
                        break;
                }
            }
        } else if (id.startsWith("RT")) {
            // Two-digit zero padding turns hour 7, minute 5, second 3 into "07:05:03".
            value = String.format("%02d:%02d:%02d", device.modemLink.hour, device.modemLink.minute, device.modemLink.second);
        } else if (id.startsWith("DV")) {
            value = resolveFieldValue(key);
        } else if (id.startsWith("XV")) {
            textShown = true;
            // XV uses the index unchanged, so "XV_1" reads record 1, not record 0.
            value = StatusStrings.valveStatusTexts[device.getEntryV(index).rawE];
        } else if (id.startsWith("RH")) {
            try {
                decimalShown = true;
                // The count is divided by 3600 and shown with two decimals, so 9000 gives "2.50".
                float getFloat = ((float) (device.getEntryY(index - 1).totalCount)) / 3600;
                value = String.format("%.2f", getFloat);
            } catch (Exception ex) {
                value = "Null";
            }
        } else if (id.startsWith("TC")) {
            try {
                decimalShown = true;
                // TC shows the raw count as a plain integer.
                value = Integer.toString(device.getEntryY(index - 1).shortCountA);
            } catch (Exception ex) {
                value = "Null";
            }
     
        } else {
            // An unknown prefix returns "error". Failures inside the lookups give "Null" or "NULL"
            // instead.
            value = "error";
        }
        return value;
    }

    /**
     * Formats input point index as text. On type four or later units it combines a PointSetup and
     * a PointValue; older units use a DataPacket. A table index out of range, or any other
     * exception, gives "Null".
     */
    private String formatPointValue(int index) {
        tenthsShown = true;
        String value = null;
        try {
            if (device.isTypeFourOrLater()) {
                GaugePanel.PointSetup itemDetails = new GaugePanel.PointSetup(device.getEntryAe2(index));
                GaugePanel.PointValue itemValue = new GaugePanel.PointValue(device.getEntryAd(index));
                // Points flagged by isEntryW show an on/off label chosen by the setup's kind and
                // the value's column.
                if (device.isEntryW(index)) {
                    value = DisplayLabels.onOffLabelsA[itemDetails.kind][itemValue.column];
                } else {
                    // Certain format codes show a label from a fixed table, indexed by the raw
                    // value, in place of a number.
                    if (itemDetails.formatCode == 35 || itemDetails.formatCode == 39 || itemDetails.formatCode == 43 || itemDetails.formatCode == 67) {
                        value = DisplayLabels.runStopLabels[itemValue.value];
                    } else if (itemDetails.formatCode == 36 || itemDetails.formatCode == 40 || itemDetails.formatCode == 44 || itemDetails.formatCode == 68) {
                        value = DisplayLabels.autoUnusedLabels[itemValue.value];
                    } else if (itemDetails.formatCode == 95) {
                        // For format code 95 the label table depends on flagI: 109, 125 or any
                        // other value.
                        if (device.deviceSettings.flagI == 109) {
                            value = StatusStrings.reheatModeTexts[itemValue.value];
                        } else if (device.deviceSettings.flagI == 125) {
                            value = StatusStrings.unitPowerStateAltTexts[itemValue.value];
                        } else {
                            value = DisplayLabels.fanModeLabels[itemValue.value];
                        }
                    } else if (itemDetails.formatCode == 161) {
                        value = DisplayLabels.statusStates[itemValue.value];
                    } else if (itemDetails.formatCode == 186) {
                        value = DisplayLabels.blankLabels9[itemValue.value];
                    } else if (itemDetails.formatCode == 135) {
                        value = DisplayLabels.blankLabels4[itemValue.value];
                    } else {
                        // Only format code 90 or 138 with precision 8 scales the raw value by ten
                        // first. For example, a value of 25 is passed as 250. All other codes pass
                        // the raw value.
                        if ((itemDetails.formatCode != 90 && itemDetails.formatCode != 138) || itemDetails.precision != 8) {
                            value = device.formatSeparate(itemValue.value, device.getCodeB(index), device.getCharCode(index));
                            // Format code 0 always shows dashes, whatever formatSeparate returned.
                            if (itemDetails.formatCode == 0) {
                                value = "-------";
                            }
                        } else {
                            value = device.formatSeparate(10 * itemValue.value, device.getCodeB(index), device.getCharCode(index));
                        }
                    }
                }
            } else {
                // Older units read the value from the DataPacket's reading5 and offsetA fields and
                // have fewer label cases than newer units.
                GaugePanel.PointSetup itemDetails = new GaugePanel.PointSetup(device.getEntryAe2(index));
                DataPacket itemValue = (DataPacket)device.getEntryAc(index);
                if (device.isEntryW(index)) {
                    // Labels for older units are trimmed.
                    value = DisplayLabels.onOffLabelsB[itemDetails.group][itemValue.reading5].trim();
                } else {
                    if (itemDetails.formatCode == 35 || itemDetails.formatCode == 39 || itemDetails.formatCode == 43 || itemDetails.formatCode == 67) {
                        value = DisplayLabels.runStopSchedLabels[itemValue.offsetA];
                    } else if (itemDetails.formatCode == 36 || itemDetails.formatCode == 40 || itemDetails.formatCode == 44 || itemDetails.formatCode == 68) {
                        value = DisplayLabels.autoUnusedLabels[itemValue.offsetA];
                    } else if (itemDetails.formatCode == 95) {
                        value = DisplayLabels.fanModeLabels[itemValue.offsetA];
                    } else if (itemDetails.formatCode == 135) {
                        value = DisplayLabels.blankLabels4[itemValue.offsetA];
                    } else {
                        if ((itemDetails.formatCode != 90 && itemDetails.formatCode != 138) || itemDetails.precision != 8) {
                            value = device.formatSeparate(itemValue.offsetA, device.getCodeB(index), device.getCharCode(index));
                            if (itemDetails.formatCode == 0) {
                                value = "-------";
                            }
                        } else {
                            value = device.formatSeparate(10 * itemValue.offsetA, device.getCodeB(index), device.getCharCode(index));
                        }
                    }
                }
            }
        } catch (Exception e) {
            value = "Null";
        }
        return value;
    }

    /**
     * Formats output index as a percent by passing the raw value to formatSeparate with 1 and '%'.
     * Newer units read firstPoint, and older units read short4. Any failure gives "Null".
     */
    private String formatPercentValue(int index) {
        percentShown = true;
        String value = null;
        try {
            if (device.isTypeFourOrLater()) {
                value = device.formatSeparate(device.getEntryC(index).firstPoint, 1, '%');
            } else {
                value = device.formatSeparate(device.getEntryP(index).short4, 1, '%');
            }
        } catch (Exception e) {
            value = "Null";
        }
        return value;
    }

    /**
     * Maps a digital point to its label. Newer units index onOffLabels with headerA, and older
     * units index offOnLabels with flagA. An out-of-range state gives "Null".
     */
    private String statusName(int index) {
        decimalShown = true;
        String value = null;
        try {
            if (device.isTypeFourOrLater()) {
                value = ControlModeTables.onOffLabels[device.getEntryZ(index).headerA];
            } else {
                value = ControlModeTables.offOnLabels[device.getEntryY(index).flagA];
            }
        } catch (Exception e) {
            value = "Null";
        }
        return value;
    }

    /**
     * Formats channel index from a fresh reading when the device answers, otherwise from the last
     * stored reading.
     */
    private String formatChannelValue(int index) {
        ownShown = true;
        String value = null;
        try {
            // Refresh the channel reading from the device before formatting it
            if (device.protocol.request(device.getState(), (byte) 1, (byte) 49, (byte) (index + 1), (byte) 1, 0)) {
                byte[] reply = new byte[2];
                System.arraycopy(device.protocol.data, 0, reply, 0, 2);
                device.getEntryAe(index).parse(reply);
            }
            // The suffix arguments come from partS and, for the second one, from the unit system
            // in the main config.
            value = device.formatSeparate(device.getEntryAe(index).low, DisplayLabels.emptyChars[device.getEntryAg(index).partS], DisplayLabels.emptyCharGrid[device.getEntryAg(index).partS][device.getMainConfig().unitSystem]);
        } catch (Exception e) {
            value = "Null";
        }
        return value;
    }

    /**
     * Formats the grid of limit values for AV ids. In zone mode, index 3 to 6 are single unit
     * values. Above those, index % 7 picks the quantity and index / 7 − 1 picks the circuit. For
     * example, index 10 gives unit 3 and point 0: circuit 0's first paired temperature. The false
     * mode handles indexes 440 to 523.
     */
    private String formatLimitValue(int index, boolean zone) {
        String value = "NULL";
        try {
            int unit = 0;
            int point = 0;
            if (zone) {
                // Within one circuit, units 0 to 6 are laid out across seven consecutive indexes.
                // Index 14 starts circuit 1, and index 62 ends circuit 7 with unit 6.
                unit = index % 7;
                point = (index / 7) - 1;
                UnitState status = device.getStatusPanel();
                if (index == 3) {
                    specialShown = true;
                    // setpointC is stored in tenths, so 72 shows as "7.2". Indexes 4 and 5 print
                    // their raw integers as floats, such as "2.0".
                    value = String.valueOf((float) status.setpointC / 10);
                } else if (index == 4) {
                    specialShown = true;
                    value = String.valueOf((float) status.unitType);
                } else if (index == 5) {
                    specialShown = true;
                    value = String.valueOf((float) status.modeA);
                } else if (index == 6) {
                    specialShown = true;
                    // The count is the low reading of entry 25 minus firmwareVersion, shown as a
                    // plain integer.
                    int fillCount = this.device.getEntryAe(25).low - status.firmwareVersion;
                    value = String.valueOf(fillCount);
                } else if (unit == 0) {
                    if (index < 63) {
                        textShown = true;
                        value = String.valueOf(device.getEntryV(point).code);
                    } else {
                        // Indexes 63 to 70 show status values, from formatStatusValue(unit).
                        value = formatStatusValue(unit);
                    }
                } else if (unit == 1) {
                    if (index < 63) {
                        // The slot is used only when it falls within [0, class29Records). Its
                        // reading is shown in tenths, so 235 gives "23.5"; an out-of-range slot
                        // shows "-----".
                        if (device.getEntryU(point).slot8 >= 0 && device.getEntryU(point).slot8 < device.getMainConfig().class29Records) {
                            tenthsShown = true;
                            float getFloat = ((float) device.getEntryAd(device.getEntryU(point).slot8).value) / 10;
                            value = String.format("%.1f", getFloat);
                        } else {
                            value = "-----";
                        }
                    } else {
                        value = formatStatusValue(unit);
                    }
                } else if (unit == 2) {
                    if (index < 63) {
                        if (device.getEntryU(point).slot9 >= 0 && device.getEntryU(point).slot9 < device.getMainConfig().class29Records) {
                            tenthsShown = true;
                            float getFloat = ((float) device.getEntryAd(device.getEntryU(point).slot9).value) / 10;
                            value = String.format("%.1f", getFloat);
                        } else {
                            value = "-----";
                        }
                    } else {
                        value = formatStatusValue(unit);
                    }
                } else if (unit == 3) {
                    if (index < 63) {
                        textShown = true;
                        float getFloat = ((float) reading(point).firstPairedTemp) / 10;
                        value = String.format("%.1f", getFloat);
                    } else {
                        value = formatStatusValue(unit);
                    }
                } else if (unit == 4) {
                    if (index < 63) {
                        textShown = true;
                        float getFloat = ((float) reading(point).secondPairedTemp) / 10;
                        value = String.format("%.1f", getFloat);
                    } else {
                        value = formatStatusValue(unit);
                    }
                } else if (unit == 5) {
                    if (index < 63) {
                        // The difference is shown only when the slot lies within [0, getCountI());
                        // otherwise the text is "N/A".
                        if (device.getEntryU(point).slot9 < device.getCountI() && device.getEntryU(point).slot9 >= 0) {
                            textShown = true;
                            float getFloat = ((float) reading(point).secondDiff) / 10;
                            value = String.format("%.1f", getFloat);
                        } else {
                            value = "N/A";
                        }
                    } else {
                        value = formatStatusValue(unit);
                    }
                } else if (unit == 6) {
                    if (index < 63) {
                        if (device.getEntryU(point).slot8 < device.getCountI() && device.getEntryU(point).slot8 >= 0) {
                            textShown = true;
                            float getFloat = ((float) reading(point).firstDiff) / 10;
                            value = String.format("%.1f", getFloat);
                        } else {
                            value = "N/A";
                        }
                    } else {
                        value = formatStatusValue(unit);
                    }
                }
            } else {
                // Outside zone mode, circuits start at 8 and units are shifted by one. For
                // example, 440 gives unit 6, point 8 (the code), and 441 gives unit 0, point 8.
                // The last index, 523, gives unit 5, point 19.
                point = ((index - 440) / 7) + 8;
                unit = index % 7;
                if (unit == 6) {
                    textShown = true;
                    value = String.valueOf(device.getEntryV(point).code);
                } else if (unit == 0) {
                    if (device.getEntryU(point).slot8 >= 0 && device.getEntryU(point).slot8 < device.getMainConfig().class29Records) {
                        tenthsShown = true;
                        float getFloat = ((float) device.getEntryAd(device.getEntryU(point).slot8).value) / 10;
                        // The circuit number, point + 1, is put in front, so point 8 with 235
                        // shows "9)23.5".
                        value = String.format("%d)%.1f", point + 1, getFloat);
                    } else {
                        value = "-----";
                    }
                } else if (unit == 1) {
                    if (device.getEntryU(point).slot9 >= 0 && device.getEntryU(point).slot9 < device.getMainConfig().class29Records) {
                        tenthsShown = true;
                        float getFloat = ((float) device.getEntryAd(device.getEntryU(point).slot9).value) / 10;
                        value = String.format("%.1f", getFloat);
                    } else {
                        value = "-----";
                    }
                } else if (unit == 2) {
                    textShown = true;
                    float getFloat = ((float) reading(point).firstPairedTemp) / 10;
                    value = String.format("%.1f", getFloat);
                } else if (unit == 3) {
                    textShown = true;
                    float getFloat = ((float) reading(point).secondPairedTemp) / 10;
                    value = String.format("%.1f", getFloat);
                } else if (unit == 4) {
                    if (device.getEntryU(point).slot9 < device.getCountI() && device.getEntryU(point).slot9 >= 0) {
                        textShown = true;
                        float getFloat = ((float) reading(point).secondDiff) / 10;
                        value = String.format("%.1f", getFloat);
                    } else {
                        value = "N/A";
                    }
                } else if (unit == 5) {
                    if (device.getEntryU(point).slot8 < device.getCountI() && device.getEntryU(point).slot8 >= 0) {
                        textShown = true;
                        float getFloat = ((float) reading(point).firstDiff) / 10;
                        value = String.format("%.1f", getFloat);

                    } else {
                        value = "N/A";
                    }
                }
            }
        } catch (Exception e) {
            value = "Null";
        }
        return value;
    }

    /** The circuit RAM record (class 57) of a circuit as the chiller sessions decode it. */
    private AlarmRecord reading(int circuit) {
        // The cast throws ClassCastException for other record types. The callers' catch blocks
        // then return "Null".
        return (AlarmRecord) device.getEntryV(circuit);
    }

    /**
     * Formats status for one unit record. If its slot10 input has type 12, the text is "OK" for 0,
     * "TRIP" for 1, and "N/A" otherwise. Other in-range inputs show pressure in tenths with a "P"
     * suffix, such as 1234 giving "123.4P".
     */
    private String formatStatusValue(int unit) {
        String value = "null";
        try {
            FixedRecord getData = device.getEntryU(unit);
            if (getData.slot10 < device.getCountI() && device.getEntryAe2(getData.slot10).inputType == 12) {
                if (getData.slot10 == 0) {
                    value = "OK";
                } else if (getData.slot10 == 1) {
                    value = "TRIP";
                } else {
                    value = "N/A";
                }
            } else if (getData.slot10 < device.getCountI()) {
                textShown = true;
                // unit is already 0 to 6 here, so unit % 7 leaves it unchanged.
                float getFloat = ((float) reading(unit % 7).pressureA) / 10;
                value = String.valueOf(getFloat) + "P";
            } else {
                value = "N/A";
            }
        } catch (Exception e) {
            value = "Null";
        }
        return value;
    }

    /**
     * Resolves DV ids from the text after their first three characters, such as "CMP2" from
     * "DV_CMP2". The three-letter prefix selects a point, and the text after it, minus one,
     * selects the unit record: "CMP2" reads slot26 of record 1. The first matching prefix wins. An
     * id that matches no prefix returns an empty string, and any exception gives "Null".
     */
    private String resolveFieldValue(String fieldId) {
        String value = "";
        int index = 0;
        // The index parse happens outside the try, so a tail that is not numeric throws to the
        // caller rather than giving "Null".
        if (fieldId.length() > 3) {
            index = Integer.parseInt(fieldId.substring(3)) - 1;
        }
        try {
            // Prefixes in this first group take a point number from the selected unit record's
            // slots. Formatter choice follows the prefix: status, point or percent.
            if (fieldId.startsWith("ALR")) {
                value = statusName(device.getEntryU(index).slot43);
            } else if (fieldId.startsWith("CMP")) {
                value = formatPointValue(device.getEntryU(index).slot26);
            } else if (fieldId.startsWith("HGA")) {
                value = formatPercentValue(device.getEntryU(index).slot37);
            } else if (fieldId.startsWith("CSF")) {
                value = formatPointValue(device.getEntryU(index).slot42);
            } else if (fieldId.startsWith("SCI")) {
                value = formatPointValue(device.getEntryU(index).slot16);
            } else if (fieldId.startsWith("PUD")) {
                value = formatPointValue(device.getEntryU(index).slot23);
            } else if (fieldId.startsWith("EVO")) {
                value = formatPercentValue(device.getEntryU(index).slot0);
            } else if (fieldId.startsWith("FLW")) {
                value = formatPointValue(device.getEntryU(index).slot24);
            } else if (fieldId.startsWith("CPV")) {
                value = statusName(device.getEntryU(index).slot38);
            } else if (fieldId.startsWith("CFA")) {
                value = formatPercentValue(device.getEntryU(index).slot17);
            } else if (fieldId.startsWith("SCF")) {
                value = formatPointValue(device.getEntryU(index).slot30);
            } else if (fieldId.startsWith("1CC")) {
                value = formatPointValue(device.getEntryU(index).slot49);
            } else if (fieldId.startsWith("2CC")) {
                value = formatPointValue(device.getEntryU(index).slot50);
            } else if (fieldId.startsWith("SCP")) {
                value = formatPointValue(device.getEntryU(index).slot6);
            } else if (fieldId.startsWith("DCP")) {
                value = formatPointValue(device.getEntryU(index).slot7);
            } else if (fieldId.startsWith("SCT")) {
                value = formatPointValue(device.getEntryU(index).slot8);
            } else if (fieldId.startsWith("DCT")) {
                value = formatPointValue(device.getEntryU(index).slot9);
            } else if (fieldId.startsWith("OPS")) {
                value = formatPointValue(device.getEntryU(index).slot10);
            } else if (fieldId.startsWith("OTP")) {
                value = formatPointValue(device.getEntryU(index).slot11);
            } else if (fieldId.startsWith("MAA")) {
                value = formatPointValue(device.getEntryU(index).slot12);
            } else if (fieldId.startsWith("MAB")) {
                value = formatPointValue(device.getEntryU(index).slot13);
            } else if (fieldId.startsWith("MAC")) {
                value = formatPointValue(device.getEntryU(index).slot14);
            } else if (fieldId.startsWith("MTP")) {
                value = formatPointValue(device.getEntryU(index).slot15);
            } else if (fieldId.startsWith("OST")) {
                value = formatPointValue(device.getEntryU(index).slot27);
            } else if (fieldId.startsWith("POF")) {
                value = formatPointValue(device.getEntryU(index).slot45);
            } else if (fieldId.startsWith("OFL")) {
                value = formatPointValue(device.getEntryU(index).slot48);
            } else if (fieldId.startsWith("LVT")) {
                value = formatPointValue(device.getEntryU(index).slot28);
            } else if (fieldId.startsWith("RTP")) {
                value = formatPointValue(device.getEntryU(index).slot19);
            } else if (fieldId.startsWith("RLV")) {
                value = formatPointValue(device.getEntryU(index).slot47);
            } else if (fieldId.startsWith("RLS")) {
                value = formatPointValue(device.getEntryU(index).slot25);
            } else if (fieldId.startsWith("LSO")) {
                value = formatPointValue(device.getEntryU(index).slot39);
            } else if (fieldId.startsWith("HSO")) {
                value = formatPointValue(device.getEntryU(index).slot40);
            } else if (fieldId.startsWith("PFI")) {
                value = formatPointValue(device.getEntryU(index).slot46);
            } else if (fieldId.startsWith("VIS")) {
                value = formatPointValue(device.getEntryU(index).slot32);
            } else if (fieldId.startsWith("PHL")) {
                // Prefixes from here on read a fixed point from the unit's settings. The record
                // index parsed above is not used for them.
                value = formatPointValue(GaugePanel.settingsPoint(device, "phaseLoss"));
            } else if (fieldId.startsWith("CLT")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "coolingLeaving"));
            } else if (fieldId.startsWith("CET")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "coolingEntering"));
            } else if (fieldId.startsWith("CFL")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "coolingFlow"));
            } else if (fieldId.startsWith("NRS")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "networkStatus"));
            } else if (fieldId.startsWith("EAO")) {
                value = formatPercentValue(GaugePanel.settingsPoint(device, "evapOutput"));
            } else if (fieldId.startsWith("PRP")) {
                value = statusName(GaugePanel.settingsPoint(device, "pressureProfile"));
            } else if (fieldId.startsWith("WRO")) {
                value = statusName(GaugePanel.settingsPoint(device, "waterReset"));
            } else if (fieldId.startsWith("EMS")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "emsSetting"));
            } else if (fieldId.startsWith("RSW")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "rswSetting"));
            } else if (fieldId.startsWith("ARO")) {
                value = statusName(GaugePanel.settingsPoint(device, "aroSetting"));
            } else if (fieldId.startsWith("PRV")) {
                value = formatPercentValue(GaugePanel.settingsPoint(device, "pressureValve"));
            } else if (fieldId.startsWith("PRT")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "prtSetting"));
            } else if (fieldId.startsWith("TRT")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "trtSetting"));
            } else if (fieldId.startsWith("BHT")) {
                value = statusName(GaugePanel.settingsPoint(device, "bhtSetting"));
            } else if (fieldId.startsWith("DLS")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "dlsSetting"));
            } else if (fieldId.startsWith("HSW")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "hswSetting"));
            } else if (fieldId.startsWith("SAS")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "sasSetting"));
            } else if (fieldId.startsWith("AHS")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "ahsSetting"));
            } else if (fieldId.startsWith("ENT")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "entSetting"));
            } else if (fieldId.startsWith("VGA")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "vgaSetting"));
            } else if (fieldId.startsWith("VGB")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "vgbSetting"));
            } else if (fieldId.startsWith("VGC")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "vgcSetting"));
            } else if (fieldId.startsWith("EVT")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "evtSetting"));
            } else if (fieldId.startsWith("POP")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "popSetting"));
            } else if (fieldId.startsWith("PRO")) {
                value = statusName(GaugePanel.settingsPoint(device, "proSetting"));
            } else if (fieldId.startsWith("PAO")) {
                value = formatPercentValue(GaugePanel.settingsPoint(device, "paoSetting"));
            } else if (fieldId.startsWith("PIP")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "pipSetting"));
            } else if (fieldId.startsWith("PPO")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "ppoSetting"));
            } else if (fieldId.startsWith("AMP")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "ampSetting"));
            } else if (fieldId.startsWith("UKW")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "ukwSetting"));
            } else if (fieldId.startsWith("DLS")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "dlsSetting2"));
            } else if (fieldId.startsWith("BRS")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "brsSetting"));
            } else if (fieldId.startsWith("BRO")) {
                value = statusName(GaugePanel.settingsPoint(device, "broSetting"));
            } else if (fieldId.startsWith("BCI")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "bciSetting"));
            } else if (fieldId.startsWith("BCO")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "bcoSetting"));
            } else if (fieldId.startsWith("FLB")) {
                value = formatPointValue(GaugePanel.settingsPoint(device, "flbSetting"));
            } else if (fieldId.startsWith("DR")) {
                int mode = Integer.parseInt(fieldId.substring(2,4));
                int command = Integer.parseInt(fieldId.substring(4));
                value = formatCellValue(mode, command);
            }
        } catch(Exception e){
            value = "Null";
        }
        return value;
    }

    /**
     * Reads field slotN of slots[index − 1], where N is command and runs from 1 to 51. The value
     * 255 means "Not Used"; any other value is passed to statusName as a point. A command outside
     * 1 to 51 gives "not Used", and a cell outside slots gives "Null".
     */
    private String formatCellValue(int command, int index) {
        String value = "null";
        try {
            switch (command) {
                case 1:
                    if (slots[index - 1].slot1 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot1);
                    }   break;
                case 2:
                    if (slots[index - 1].slot2 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot2);
                    }   break;
                case 3:
                    if (slots[index - 1].slot3 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot3);
                    }   break;
                case 4:
                    if (slots[index - 1].slot4 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot4);
                    }   break;
                case 5:
                    if (slots[index - 1].slot5 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot5);
                    }   break;
                case 6:
                    if (slots[index - 1].slot6 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot6);
                    }   break;
                case 7:
                    if (slots[index - 1].slot7 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot7);
                    }   break;
                case 8:
                    if (slots[index - 1].slot8 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot8);
                    }   break;
                case 9:
                    if (slots[index - 1].slot9 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot9);
                    }   break;
                case 10:
                    if (slots[index - 1].slot10 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot10);
                    }   break;
                case 11:
                    if (slots[index - 1].slot11 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot11);
                    }   break;
                case 12:
                    if (slots[index - 1].slot12 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot12);
                    }   break;
                case 13:
                    if (slots[index - 1].slot13 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot13);
                    }   break;
                case 14:
                    if (slots[index - 1].slot14 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot14);
                    }   break;
                case 15:
                    if (slots[index - 1].slot15 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot15);
                    }   break;
                case 16:
                    if (slots[index - 1].slot16 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot16);
                    }   break;
                case 17:
                    if (slots[index - 1].slot17 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot17);
                    }   break;
                case 18:
                    if (slots[index - 1].slot18 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot18);
                    }   break;
                case 19:
                    if (slots[index - 1].slot19 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot19);
                    }   break;
                case 20:
                    if (slots[index - 1].slot20 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot20);
                    }   break;
                case 21:
                    if (slots[index - 1].slot21 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot21);
                    }   break;
                case 22:
                    if (slots[index - 1].slot22 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot22);
                    }   break;
                case 23:
                    if (slots[index - 1].slot23 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot23);
                    }   break;
                case 24:
                    if (slots[index - 1].slot24 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot24);
                    }   break;
                case 25:
                    if (slots[index - 1].slot25 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot25);
                    }   break;
                case 26:
                    if (slots[index - 1].slot26 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot26);
                    }   break;
                case 27:
                    if (slots[index - 1].slot27 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot27);
                    }   break;
                case 28:
                    if (slots[index - 1].slot28 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot28);
                    }   break;
                case 29:
                    if (slots[index - 1].slot29 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot29);
                    }   break;
                case 30:
                    if (slots[index - 1].slot30 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot30);
                    }   break;
                case 31:
                    if (slots[index - 1].slot31 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot31);
                    }   break;
                case 32:
                    if (slots[index - 1].slot32 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot32);
                    }   break;
                case 33:
                    if (slots[index - 1].slot33 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot33);
                    }   break;
                case 34:
                    if (slots[index - 1].slot34 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot34);
                    }   break;
                case 35:
                    if (slots[index - 1].slot35 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot35);
                    }   break;
                case 36:
                    if (slots[index - 1].slot36 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot36);
                    }   break;
                case 37:
                    if (slots[index - 1].slot37 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot37);
                    }   break;
                case 38:
                    if (slots[index - 1].slot38 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot38);
                    }   break;
                case 39:
                    if (slots[index - 1].slot39 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot39);
                    }   break;
                case 40:
                    if (slots[index - 1].slot40 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot40);
                    }   break;
                case 41:
                    if (slots[index - 1].slot41 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot41);
                    }   break;
                case 42:
                    if (slots[index - 1].slot42 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot42);
                    }   break;
                case 43:
                    if (slots[index - 1].slot43 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot43);
                    }   break;
                case 44:
                    if (slots[index - 1].slot44 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot44);
                    }   break;
                case 45:
                    if (slots[index - 1].slot45 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot45);
                    }   break;
                case 46:
                    if (slots[index - 1].slot46 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot46);
                    }   break;
                case 47:
                    if (slots[index - 1].slot47 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot47);
                    }   break;
                case 48:
                    if (slots[index - 1].slot48 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot48);
                    }   break;
                case 49:
                    if (slots[index - 1].slot49 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot49);
                    }   break;
                case 50:
                    if (slots[index - 1].slot50 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot50);
                    }   break;
                case 51:
                    if (slots[index - 1].slot51 == 255) {
                        value = "Not Used";
                    } else {
                        value = statusName(slots[index - 1].slot51);
                    }   break;
                // The default text is lowercase "not Used", so it does not match the text for
                // slots that hold 255.
                default:
                    value = "not Used";
            }
        } catch (Exception e) {
            value = "Null";
        }        
        return value;
    }
    /**
     * These getters report whether the matching formatter has run since the panel was created. The
     * flags are never reset, so they cover every lookup so far.
     */
    public final boolean isDecimalShown() {
        return decimalShown;
    }

    public final boolean isTenthsShown() {
        return tenthsShown;
    }

    public final boolean isPercentShown() {
        return percentShown;
    }
    public final boolean isOwnShown() {
        return ownShown;
    }
    public final boolean isSpecialShown() {
        return specialShown;
    }
    public final boolean isTextShown() {
        return textShown;
    }

    /** The line separator that the page scripts are joined with. */
    static final String newLine = lineSeparator;
    /** Locations of the browser's own pages, which the navigation listener leaves alone. */
    String ignoredLocationPattern = "about:.*";
    /** True while the navigation listener reloads the form for a new page. */
    boolean handlingNavigation = false;
    /**
     * reloadValues sets these markers in order, and pageChanged is set back to false at the end of
     * each reload.
     */
    boolean valuesRequested = false;
    boolean valuesReceived = false;
    boolean valuesFilled = false;
    boolean pageChanged = false;

    /** The page the browser went to, for the navigation listener. */
    public final void setPageLocation(String url) {
        // Only the URL is recorded. Nothing is parsed until loadForm or reloadValues runs.
        setPageUrl(url);
    }

    /**
     * Parses the current page's inputs again and sends their live values to the page. The flags
     * tell the page functions how far the reload got.
     */
    public final void reloadValues() {
        // loadForm must run before submitForm so that inputTags and fieldTable match the current
        // page. submitForm then sends every value. loadForm never clears values, so an array from
        // an earlier load still counts as received.
        valuesRequested = true;
        loadForm();
        valuesReceived = values != null;
        submitForm();
        valuesFilled = valuesReceived;
        pageChanged = false;
    }

    /** The text a page input with this id shows, for the page functions. */
    final String fieldValue(String id) {
        // Runs the same lookup as the form refresh, including its flag side effects, but leaves
        // fieldTable and values unchanged.
        return valueFor(id);
    }

}
