/*
 * Builds a status analysis of a connected unit and shows it in the Results tab of a window. The
 * analysis compares each relay's and sensor input's cycle counts, and each circuit's valve value,
 * against trip and warning levels, then writes the text to a file and a zip. show() sets the
 * required order: construct, initialize, read the setups and pick the unit's setup, build the
 * window, copy that setup's levels in loadThresholds, then run writeStatusReport. The session's
 * deviceSettings.flagI decides which tests run and where the data comes from. The Setup tab
 * buttons and the Setups menu edit, save, import and export the SetupsPanel list; settingsIndex
 * marks the setup that is shown and used.
 */
package my.ixbetor;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

public final class StatusReport {

    /**
     * Supplies diagFolder, where reports and zips go, and analysisSetupXml, the setups file that
     * Save writes.
     */
    private ConfigPaths appPaths = new ConfigPaths();

    /**
     * Set by initialize from keyA, trimmed, with '/' turned into '_' because the name becomes part
     * of the report file name.
     */
    private String deviceName;
    /**
     * Looked up in the setups list by show() and unitSetupIndex to find this unit's setup.
     */
    String serialNumber;
    private String serialFolder;
    /**
     * Point indexes, cast to byte when read. A value above 127 turns negative and, like 0, fails
     * the > 0 check in relayReport and runStopReport, so that test adds nothing.
     */
    private byte warningRelay;
    private byte alarmRelay;
    private byte runStopRelay;
    private byte controlRelay;
    private byte lagUnitRelay;
    private byte unitStatusRelay;
    private byte networkRunStopRelay;
    private byte emergencyStopRelay;
    private byte flowRelay;
    /**
     * One value per circuit, sized by channelCount() in initialize, filled as pairK / 10 on each
     * run, and read by valveReport.
     */
    private float[] circuitValves;
    private byte phaseLossRelay;
    /**
     * Allocated only when flagI is 109; for any other protocol it stays null.
     */
    private byte[] loopStatuses;
    /**
     * These built-in levels apply until loadThresholds overwrites them, which it does only for
     * flagI -98, 106, 125, 119 and 120. A count strictly above the trip level reports FAILED.
     */
    private float warningTrip = 8.0F;
    private float alarmTrip = 5.0F;
    private float controlTrip = 1.0F;
    private float runStopTrip = 6.0F;
    private float lagTrip = 1.0F;
    private float unitStatusTrip = 1.0F;
    private float networkTrip = 1.0F;
    private float emergencyTrip = 1.0F;
    private float flowTrip = 7.0F;
    private float circuitTrip = 950.0F;
    /**
     * A count above the warning limit but not above the trip level reports WARNING. For example, a
     * Warning Relay count of 7 is not above 8 but is above 6, so it gets WARNING.
     */
    private float warningWarnLimit = 6.0F;
    private float alarmWarnLimit = 3.0F;
    private float controlWarnLimit = 3.0F;
    private float runStopWarnLimit = 4.0F;
    private float lagWarnLimit = 1.0F;
    private float unitStatusWarnLimit = 1.0F;
    private float networkWarnLimit = 1.0F;
    private float emergencyWarnLimit = 1.0F;
    private float flowWarnLimit = 5.0F;
    private float circuitWarnLimit = 920.0F;
    BaseFrame statusWindow;
    /**
     * Rebuilt from its header on each run of a known protocol. For any other flagI it keeps the
     * earlier run's text (empty on the first run), and that text still goes to the file.
     */
    private String report = "";
    /**
     * Only stores the session; initialize must run before any other method, because they rely on
     * reportWriter, settingsTable and circuitValves.
     */
    public StatusReport(UnitSession unitSession) {
        new WindowPlacer();
        controller = unitSession;
    }

    UnitSession controller;
    /**
     * Shows the growing report text and holds the file paths and the zip path used for sending.
     */
    EmailPanel reportWriter;
    JTabbedPane tabbedPane;
    SetupsPanel settingsTable;
    /**
     * Index into settingsTable.setups; loadThresholds reads the levels from here, so it must stay
     * within the list.
     */
    int settingsIndex = 0;

    /**
     * Creates the Results and Setup panels, then derives the names and arrays that
     * writeStatusReport uses. It reads the session's current settings once.
     */
    public final void initialize() {
        reportWriter = new EmailPanel();
        settingsTable = new SetupsPanel(controller);

        deviceName = new String(controller.deviceSettings.keyA).trim().replace('/', '_');
        // newer firmware reports the serial directly, otherwise the numeric serial is zero-padded
        if (controller.isNewFirmware()) {
            serialNumber = controller.hardwareInfo.plainHex();
        } else {
            // The numeric serial is zero-padded to six digits; for example, serial 1234 becomes
            // "001234".
            serialNumber = String.format("%06d", controller.statusRecord.serial);
        }
        // Used both as the report header's name and as the name of the folder under diagFolder,
        // for example "Mag_HW_Serial_001234".
        serialFolder = "Mag_HW_Serial_" + serialNumber;

        circuitValves = new float[channelCount()];

        // Only the flagI 109 layout has loops; getConfigData().headerA gives their count, which
        // also bounds the loops in writeStatusReport.
        if (controller.deviceSettings.flagI == 109) {
            loopStatuses = new byte[controller.getConfigData().headerA];
        }
    }

    /**
     * Reads the live relay, input and valve values for the session's flagI and appends one result
     * block per test to report. After most steps it pushes the text so far to reportWriter. It
     * then writes the text to a time-stamped file, zips it, and binds the OK button to send the
     * zip.
     */
    public final void writeStatusReport() {
        String path = appPaths.diagFolder + serialFolder;
        int protocol = controller.deviceSettings.flagI;
        // -98, 106, 125, 119 and 120 run the same tests; 120's footer starts with one blank line
        // instead of two. 109 runs a shorter set. Any other value skips straight to writing the
        // file.
        switch (protocol) {
            case -98:
            case 106:
            case 125:
                warningRelay = (byte) controller.getSettingsObject().warningRelay;
                alarmRelay = (byte) controller.getSettingsObject().alarmRelay;
                controlRelay = (byte) controller.getSettingsObject().controlRelay;
                lagUnitRelay = (byte) controller.getSettingsObject().lagUnitRelay;
                unitStatusRelay = (byte) controller.getSettingsObject().unitStatusRelay;
                runStopRelay = (byte) controller.getSettingsObject().runStopRelay;
                networkRunStopRelay = (byte) controller.getSettingsObject().networkRunStopRelay;
                emergencyStopRelay = (byte) controller.getSettingsObject().emergencyStopRelay;
                flowRelay = (byte) controller.getSettingsObject().flowRelay;

                // channelCount() is re-read from the session on each pass, so its value must not
                // exceed the length that initialize gave circuitValves.
                for (int i = 0; i < channelCount(); ++i) {
                    circuitValves[i] = controller.getEntryV(i).pairK / 10;
                }

                // statusWindow stays null until buildWindow runs; show() builds the window before
                // the first run, so the window is shown here.
                if (statusWindow != null) {
                    statusWindow.setVisible(true);
                }

                report = "Status Analysis for " + serialFolder + " at " + deviceName + "\n\n";
                // Relay tests use the RO cycle records through relayReport. Run/Stop, Network,
                // Emergency and Flow use the SI records through runStopReport.
                report += relayReport(warningRelay, warningTrip, warningWarnLimit, "Warning Relay");
                reportWriter.setAnalysisText(report);

                report += relayReport(alarmRelay, alarmTrip, alarmWarnLimit, "Alarm Relay");
                reportWriter.setAnalysisText(report);

                report += relayReport(controlRelay, controlTrip, controlWarnLimit, "Control Relay");
                reportWriter.setAnalysisText(report);

                report += relayReport(lagUnitRelay, lagTrip, lagWarnLimit, "Lag Unit Relay");
                reportWriter.setAnalysisText(report);

                report += relayReport(unitStatusRelay, unitStatusTrip, unitStatusWarnLimit, "Unit Status Relay");
                reportWriter.setAnalysisText(report);

                report += runStopReport(runStopRelay, runStopTrip, runStopWarnLimit, "Run/Stop");
                reportWriter.setAnalysisText(report);

                report += runStopReport(networkRunStopRelay, networkTrip, networkWarnLimit, "Network Run/Stop");
                reportWriter.setAnalysisText(report);

                report += runStopReport(emergencyStopRelay, emergencyTrip, emergencyWarnLimit, "Emergency Stop");
                reportWriter.setAnalysisText(report);

                // This result is not pushed to the panel on its own; the next setAnalysisText,
                // inside the valve loop or after the footer, shows it.
                report += runStopReport(flowRelay, flowTrip, flowWarnLimit, "Flow");

                for (int i = 0; i < channelCount(); ++i) {
                    report += valveReport(i, circuitTrip, circuitWarnLimit);
                    reportWriter.setAnalysisText(report);
                }

                // The footer names the folder that holds the report file and the zip.
                report += "\n \n This file is located in the \n" + path + " Directory.\n";
                reportWriter.setAnalysisText(report);
                break;
            case 109:
                // For this model assignedPoint returns a real point only for the alarm relay.
                // Emergency stop, phase loss and each loop get 0, so their tests add no lines.
                alarmRelay = (byte) assignedPoint("alarmRelay");
                emergencyStopRelay = (byte) assignedPoint("emergencyStopRelay");
                phaseLossRelay = (byte) assignedPoint("phaseLossRelay");

                for (int i = 0; i < controller.getConfigData().headerA; ++i) {
                    loopStatuses[i] = (byte) assignedPoint("loops[].status");
                }

                if (statusWindow != null) {
                    statusWindow.setVisible(true);
                }

                report = "Status Analysis for " + serialFolder + " at " + deviceName + "\n\n";
                report += relayReport(alarmRelay, alarmTrip, alarmWarnLimit, "Alarm Relay");
                reportWriter.setAnalysisText(report);

                // Phase Loss is tested with the Run/Stop levels, since loadThresholds has no level
                // of its own for it.
                report += runStopReport(phaseLossRelay, runStopTrip, runStopWarnLimit, "Phase Loss");
                reportWriter.setAnalysisText(report);

                report += runStopReport(emergencyStopRelay, emergencyTrip, emergencyWarnLimit, "Emergency Stop");
                reportWriter.setAnalysisText(report);

                for (int i = 0; i < controller.getConfigData().headerA; ++i) {
                    // Each loop uses the Run/Stop levels and the same label, so the lines do not
                    // say which loop they refer to.
                    report += runStopReport(loopStatuses[i], runStopTrip, runStopWarnLimit, "Loop Run/Stop");
                    reportWriter.setAnalysisText(report);
                }

                report += "\n \n This file is located in the \n" + path + " Directory.\n";
                reportWriter.setAnalysisText(report);
                break;
            // Sits among the cases but breaks, so an unknown flagI falls through to the file
            // writing with report unchanged.
            default:
                break;
            case 119:
                warningRelay = (byte) controller.getSettingsObject().warningRelay;
                alarmRelay = (byte) controller.getSettingsObject().alarmRelay;
                controlRelay = (byte) controller.getSettingsObject().controlRelay;
                lagUnitRelay = (byte) controller.getSettingsObject().lagUnitRelay;
                unitStatusRelay = (byte) controller.getSettingsObject().unitStatusRelay;
                runStopRelay = (byte) controller.getSettingsObject().runStopRelay;
                networkRunStopRelay = (byte) controller.getSettingsObject().networkRunStopRelay;
                emergencyStopRelay = (byte) controller.getSettingsObject().emergencyStopRelay;
                flowRelay = (byte) controller.getSettingsObject().flowRelay;

                for (int i = 0; i < channelCount(); ++i) {
                    circuitValves[i] = controller.getEntryV(i).pairK / 10;
                }

                if (statusWindow != null) {
                    statusWindow.setVisible(true);
                }

                report = "Status Analysis for " + serialFolder + " at " + deviceName + "\n\n";
                report += relayReport(warningRelay, warningTrip, warningWarnLimit, "Warning Relay");
                reportWriter.setAnalysisText(report);

                report += relayReport(alarmRelay, alarmTrip, alarmWarnLimit, "Alarm Relay");
                reportWriter.setAnalysisText(report);

                report += relayReport(controlRelay, controlTrip, controlWarnLimit, "Control Relay");
                reportWriter.setAnalysisText(report);

                report += relayReport(lagUnitRelay, lagTrip, lagWarnLimit, "Lag Unit Relay");
                reportWriter.setAnalysisText(report);

                report += relayReport(unitStatusRelay, unitStatusTrip, unitStatusWarnLimit, "Unit Status Relay");
                reportWriter.setAnalysisText(report);

                report += runStopReport(runStopRelay, runStopTrip, runStopWarnLimit, "Run/Stop");
                reportWriter.setAnalysisText(report);

                report += runStopReport(networkRunStopRelay, networkTrip, networkWarnLimit, "Network Run/Stop");
                reportWriter.setAnalysisText(report);

                report += runStopReport(emergencyStopRelay, emergencyTrip, emergencyWarnLimit, "Emergency Stop");
                reportWriter.setAnalysisText(report);

                report += runStopReport(flowRelay, flowTrip, flowWarnLimit, "Flow");

                for (int i = 0; i < channelCount(); ++i) {
                    report += valveReport(i, circuitTrip, circuitWarnLimit);
                    reportWriter.setAnalysisText(report);
                }

                report += "\n \n This file is located in the \n" + path + " Directory.\n";
                reportWriter.setAnalysisText(report);
                break;
            case 120:
                warningRelay = (byte) controller.getSettingsObject().warningRelay;
                alarmRelay = (byte) controller.getSettingsObject().alarmRelay;
                controlRelay = (byte) controller.getSettingsObject().controlRelay;
                lagUnitRelay = (byte) controller.getSettingsObject().lagUnitRelay;
                unitStatusRelay = (byte) controller.getSettingsObject().unitStatusRelay;
                runStopRelay = (byte) controller.getSettingsObject().runStopRelay;
                networkRunStopRelay = (byte) controller.getSettingsObject().networkRunStopRelay;
                emergencyStopRelay = (byte) controller.getSettingsObject().emergencyStopRelay;
                flowRelay = (byte) controller.getSettingsObject().flowRelay;

                for (int i = 0; i < channelCount(); ++i) {
                    circuitValves[i] = controller.getEntryV(i).pairK / 10;
                }

                if (statusWindow != null) {
                    statusWindow.setVisible(true);
                }

                report = "Status Analysis for " + serialFolder + " at " + deviceName + "\n\n";
                report += relayReport(warningRelay, warningTrip, warningWarnLimit, "Warning Relay");
                reportWriter.setAnalysisText(report);

                report += relayReport(alarmRelay, alarmTrip, alarmWarnLimit, "Alarm Relay");
                reportWriter.setAnalysisText(report);

                report += relayReport(controlRelay, controlTrip, controlWarnLimit, "Control Relay");
                reportWriter.setAnalysisText(report);

                report += relayReport(lagUnitRelay, lagTrip, lagWarnLimit, "Lag Unit Relay");
                reportWriter.setAnalysisText(report);

                report += relayReport(unitStatusRelay, unitStatusTrip, unitStatusWarnLimit, "Unit Status Relay");
                reportWriter.setAnalysisText(report);

                report += runStopReport(runStopRelay, runStopTrip, runStopWarnLimit, "Run/Stop");
                reportWriter.setAnalysisText(report);

                report += runStopReport(networkRunStopRelay, networkTrip, networkWarnLimit, "Network Run/Stop");
                reportWriter.setAnalysisText(report);

                report += runStopReport(emergencyStopRelay, emergencyTrip, emergencyWarnLimit, "Emergency Stop");
                reportWriter.setAnalysisText(report);

                report += runStopReport(flowRelay, flowTrip, flowWarnLimit, "Flow");

                for (int i = 0; i < channelCount(); ++i) {
                    report += valveReport(i, circuitTrip, circuitWarnLimit);
                    reportWriter.setAnalysisText(report);
                }

                report += "\n This file is located in the \n" + path + " Directory.\n";
                reportWriter.setAnalysisText(report);
        }

        String path2 = appPaths.diagFolder + serialFolder;
        File reportFolder = new File(path2);
        // Creates the serial folder and any missing parent folders; if the folder already exists,
        // nothing happens.
        reportFolder.mkdirs();

        String ap;
        my.ixbetor.packet.DateRecord dr = controller.getClockRecord();
        // The hour is not converted to a 12-hour clock: hour 12 counts as am, and hour 14 with
        // minute 7 stamps "1407pm".
        if (dr.hour <= 12) {
            ap = "am";
        } else {
            ap = "pm";
        }
        // The stamp is the month name taken from StatusStrings.monthNames by dr.month, the day
        // unpadded, then the year offset, hour and minute each padded to two digits.
        String dStamp = String.format("%s-%d-%02d %02d%02d%s",
                StatusStrings.monthNames[dr.month], dr.day, dr.yearOffset, dr.hour, dr.minute, ap);
        PrintStream fileWriter = null;
        String filePath = appPaths.diagFolder + serialFolder + "/" + deviceName + "_" + dStamp + "-StatusAnalysis.txt";
        File reportFile = new File(filePath);

        // If the file cannot be opened, the report stays only in the panel and no file or zip is
        // written.
        try {
            // PrintStream(File) creates the file, or empties one with the same name, so a second
            // run in the same minute overwrites the first.
            fileWriter = new PrintStream(reportFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        fileWriter.print(report);
        fileWriter.close();
        // Records the report file in the panel's first path slot before the zip is made.
        reportWriter.filePaths[0] = filePath;

        // The zip always has the same name in the serial folder, so each run replaces it.
        String zipPath = path + "//StatusAnalysis.zip";
        reportWriter.zipPath = zipPath;
        reportWriter.createZipFile();
        JButton okButton = reportWriter.getOkButton();

        // A report run again (Save and Run) replaces the OK listener of the earlier run, so OK
        // sends the zip once.
        for (ActionListener listener : okButton.getActionListeners())
            if (listener instanceof ColumnComparator)
                okButton.removeActionListener(listener);
        // Binds OK to a ColumnComparator that holds this report and the zip path.
        okButton.addActionListener(new ColumnComparator(this, zipPath));
    }

    /**
     * The cycle counts (today and yesterday, as the RO and SI tables show them) go through
     * UnitSession.toUnsignedShort, then are compared against float thresholds.
     */
    private int getTodayCycles(int relayIndex) {
        // Today's RO count comes from shortCountA; shortValueB below gives yesterday's count. Both
        // go through UnitSession.toUnsignedShort before they are compared as ints against the
        // float levels.
        return UnitSession.toUnsignedShort(controller.getEntryY(relayIndex).shortCountA);
    }

    private int getYesterdayCycles(int relayIndex) {
        return UnitSession.toUnsignedShort(controller.getEntryY(relayIndex).shortValueB);
    }

    private int getTodayRunCycles(int relayIndex) {
        // The same today/yesterday fields, read from the SI record (getEntryAc) rather than the RO
        // record (getEntryY).
        return UnitSession.toUnsignedShort(controller.getEntryAc(relayIndex).shortCountA);
    }

    private int getYesterdayRunCycles(int relayIndex) {
        return UnitSession.toUnsignedShort(controller.getEntryAc(relayIndex).shortValueB);
    }

    /**
     * Number of circuits: the EXV sessions' unit block (SystemConfig) counts them in circuitCount,
     * the others' in slot 004; their EXV tables run over the same count.
     */
    private int channelCount() {
        // Read fresh from the session on each call, so loops that call this in their condition
        // follow any change to the settings object.
        my.ixbetor.codec.ParamBlock settings = controller.getSettingsObject();
        if (settings instanceof my.ixbetor.exvdata.SystemConfig) {
            return ((my.ixbetor.exvdata.SystemConfig) settings).circuitCount;
        }
        return settings.slot004;
    }

    /**
     * The relay (RO) or switch (SI) that the LWC unit's (model 109) set-up gives a function, by the
     * analysis's name for it; 0 means none. The LWC block holds its alarm relay in headerD (255 =
     * none); where it keeps the others no record decodes yet, so they read as not assigned and
     * their tests stay out of the report. The other models' assignments are the settings object's
     * (ParamBlock.relaysFromBytes).
     */
    private int assignedPoint(String function) {
        switch (function) {
            case "alarmRelay":
                // headerD is returned unchanged. A headerD of 255 falls outside relayReport's
                // range whenever class25Records is 255 or less, so the alarm test adds nothing.
                return controller.deviceSettings.flagI == 109 ? controller.getConfigData().headerD : 0;
            default:
                return 0;
        }
    }

    /**
     * Returns an empty string unless 0 < statusIndex < class25Records. Otherwise it adds a today
     * line and a yesterday line, each testing the trip level first and the warning limit second.
     * With the Alarm defaults (5 and 3): a count of 6 is FAILED, 5 or 4 is WARNING, and 3 is
     * PASSED.
     */
    private String relayReport(int statusIndex, float tripLevel, float warnLimit, String label) {
        String report = "";

        if (statusIndex > 0 && statusIndex < controller.getMainConfig().class25Records) {
            if (getTodayCycles(statusIndex) > tripLevel) {
                report += "FAILED \t" + label + " Cycles Today Test (Value > " + tripLevel + ")\n";
            } else if (getTodayCycles(statusIndex) > warnLimit) {
                report += "WARNING \t" + label + " Cycles Today Test (Value > " + warnLimit + ")\n";
            } else {
                report += "PASSED \t" + label + " Cycles Today Test \n";
            }

            if (getYesterdayCycles(statusIndex) > tripLevel) {
                report += "FAILED \t" + label + " Cycles Yesterday Test (Value > " + tripLevel + ")\n";
            } else if (getYesterdayCycles(statusIndex) > warnLimit) {
                report += "WARNING \t" + label + " Cycles Yesterday Test (Value > " + warnLimit + ")\n";
            } else {
                report += "PASSED \t" + label + " Cycles Yesterday Test\n";
            }
        }

        return report;
    }

    /**
     * Same as relayReport, but the index is a sensor input, bounded by the SI count, and the counts
     * come from the SI records.
     */
    private String runStopReport(int statusIndex, float tripLevel, float warnLimit, String label) {
        String report = "";

        // The bound is class29Records, the SI record count, so index 0 or any index at or past the
        // count adds nothing.
        if (statusIndex > 0 && statusIndex < controller.getMainConfig().class29Records) {
            if (getTodayRunCycles(statusIndex) > tripLevel) {
                report += "FAILED \t" + label + " Cycles Today Test (Value > " + tripLevel + ")\n";
            } else if (getTodayRunCycles(statusIndex) > warnLimit) {
                report += "WARNING \t" + label + " Cycles Today Test (Value > " + warnLimit + ")\n";
            } else {
                report += "PASSED \t" + label + " Cycles Today Test \n";
            }

            if (getYesterdayRunCycles(statusIndex) > tripLevel) {
                report += "FAILED \t" + label + " Cycles Yesterday Test (Value > " + tripLevel + ")\n";
            } else if (getYesterdayRunCycles(statusIndex) > warnLimit) {
                report += "WARNING \t" + label + " Cycles Yesterday Test (Value > " + warnLimit + ")\n";
            } else {
                report += "PASSED \t" + label + " Cycles Yesterday Test \n";
            }
        }

        return report;
    }

    /**
     * Only circuits whose getEntryU record has slot1 above 1 are tested; any other circuit adds
     * nothing. The circuit number shown is one-based. With the defaults of 950 and 920, a value of
     * 960 is FAILED, 930 is WARNING and 900 is PASSED.
     */
    private String valveReport(int statusIndex, float tripLevel, float warnLimit) {
        String report = "";

        if (controller.getEntryU(statusIndex).slot1 > 1) {
            if (circuitValves[statusIndex] > tripLevel) {
                report += "FAILED \tCircuit #" + (statusIndex + 1) + " EXV Valve % Value > " + tripLevel + "\n";
            } else {
                if (circuitValves[statusIndex] > warnLimit) {
                    report += "WARNING \tCircuit #" + (statusIndex + 1) + " EXV Valve % Value > " + warnLimit + "\n";
                } else {
                    report += "PASSED \tCircuit #" + (statusIndex + 1) + " EXV Valve % Test \n";
                }
            }
        }

        return report;
    }

    /**
     * Copies the shown setup's ten levels into the fields in a fixed order. Indexes 0 to 9 are
     * Warning, Alarm, Control, Lag Unit, Unit Status, Run/Stop, Network, Emergency, Flow and
     * Circuit. attentionLevels become the trip levels and warningLevels the warning limits.
     * settingsTable.setups[settingsIndex] must exist.
     */
    public final void loadThresholds() {
        int protocol = controller.deviceSettings.flagI;
        switch (protocol) {
            case -98:
            case 106:
            case 125:
                warningTrip = settingsTable.setups[settingsIndex].attentionLevels[0];
                alarmTrip = settingsTable.setups[settingsIndex].attentionLevels[1];
                controlTrip = settingsTable.setups[settingsIndex].attentionLevels[2];
                lagTrip = settingsTable.setups[settingsIndex].attentionLevels[3];
                unitStatusTrip = settingsTable.setups[settingsIndex].attentionLevels[4];
                runStopTrip = settingsTable.setups[settingsIndex].attentionLevels[5];
                networkTrip = settingsTable.setups[settingsIndex].attentionLevels[6];
                emergencyTrip = settingsTable.setups[settingsIndex].attentionLevels[7];
                flowTrip = settingsTable.setups[settingsIndex].attentionLevels[8];
                circuitTrip = settingsTable.setups[settingsIndex].attentionLevels[9];
                warningWarnLimit = settingsTable.setups[settingsIndex].warningLevels[0];
                alarmWarnLimit = settingsTable.setups[settingsIndex].warningLevels[1];
                controlWarnLimit = settingsTable.setups[settingsIndex].warningLevels[2];
                lagWarnLimit = settingsTable.setups[settingsIndex].warningLevels[3];
                unitStatusWarnLimit = settingsTable.setups[settingsIndex].warningLevels[4];
                runStopWarnLimit = settingsTable.setups[settingsIndex].warningLevels[5];
                networkWarnLimit = settingsTable.setups[settingsIndex].warningLevels[6];
                emergencyWarnLimit = settingsTable.setups[settingsIndex].warningLevels[7];
                flowWarnLimit = settingsTable.setups[settingsIndex].warningLevels[8];
                circuitWarnLimit = settingsTable.setups[settingsIndex].warningLevels[9];
                return;
            // These protocols, 122, 109 and any other value, keep the built-in levels or whatever
            // an earlier call set.
            case -96:
            case 118:
                return;
            case 119:
                warningTrip = settingsTable.setups[settingsIndex].attentionLevels[0];
                alarmTrip = settingsTable.setups[settingsIndex].attentionLevels[1];
                controlTrip = settingsTable.setups[settingsIndex].attentionLevels[2];
                lagTrip = settingsTable.setups[settingsIndex].attentionLevels[3];
                unitStatusTrip = settingsTable.setups[settingsIndex].attentionLevels[4];
                runStopTrip = settingsTable.setups[settingsIndex].attentionLevels[5];
                networkTrip = settingsTable.setups[settingsIndex].attentionLevels[6];
                emergencyTrip = settingsTable.setups[settingsIndex].attentionLevels[7];
                flowTrip = settingsTable.setups[settingsIndex].attentionLevels[8];
                circuitTrip = settingsTable.setups[settingsIndex].attentionLevels[9];
                warningWarnLimit = settingsTable.setups[settingsIndex].warningLevels[0];
                alarmWarnLimit = settingsTable.setups[settingsIndex].warningLevels[1];
                controlWarnLimit = settingsTable.setups[settingsIndex].warningLevels[2];
                lagWarnLimit = settingsTable.setups[settingsIndex].warningLevels[3];
                unitStatusWarnLimit = settingsTable.setups[settingsIndex].warningLevels[4];
                runStopWarnLimit = settingsTable.setups[settingsIndex].warningLevels[5];
                networkWarnLimit = settingsTable.setups[settingsIndex].warningLevels[6];
                emergencyWarnLimit = settingsTable.setups[settingsIndex].warningLevels[7];
                flowWarnLimit = settingsTable.setups[settingsIndex].warningLevels[8];
                circuitWarnLimit = settingsTable.setups[settingsIndex].warningLevels[9];
                // Leaves the switch just as the other cases' return does; nothing follows the
                // switch.
                break;
            case 120:
                warningTrip = settingsTable.setups[settingsIndex].attentionLevels[0];
                alarmTrip = settingsTable.setups[settingsIndex].attentionLevels[1];
                controlTrip = settingsTable.setups[settingsIndex].attentionLevels[2];
                lagTrip = settingsTable.setups[settingsIndex].attentionLevels[3];
                unitStatusTrip = settingsTable.setups[settingsIndex].attentionLevels[4];
                runStopTrip = settingsTable.setups[settingsIndex].attentionLevels[5];
                networkTrip = settingsTable.setups[settingsIndex].attentionLevels[6];
                emergencyTrip = settingsTable.setups[settingsIndex].attentionLevels[7];
                flowTrip = settingsTable.setups[settingsIndex].attentionLevels[8];
                circuitTrip = settingsTable.setups[settingsIndex].attentionLevels[9];
                warningWarnLimit = settingsTable.setups[settingsIndex].warningLevels[0];
                alarmWarnLimit = settingsTable.setups[settingsIndex].warningLevels[1];
                controlWarnLimit = settingsTable.setups[settingsIndex].warningLevels[2];
                lagWarnLimit = settingsTable.setups[settingsIndex].warningLevels[3];
                unitStatusWarnLimit = settingsTable.setups[settingsIndex].warningLevels[4];
                runStopWarnLimit = settingsTable.setups[settingsIndex].warningLevels[5];
                networkWarnLimit = settingsTable.setups[settingsIndex].warningLevels[6];
                emergencyWarnLimit = settingsTable.setups[settingsIndex].warningLevels[7];
                flowWarnLimit = settingsTable.setups[settingsIndex].warningLevels[8];
                circuitWarnLimit = settingsTable.setups[settingsIndex].warningLevels[9];
                return;
            case 122:
                return;
            default:
                return;
        }
    }

    // ------------------------------------------------------------------ the analysis window

    /**
     * Status Analysis of the device window, for the unit: the analysis runs with the setup that
     * the setups file (analysisSetupXml) holds for the unit's hardware serial number; a unit
     * without one gets the built-in setup of its type, added to the list (saved with Save). The
     * window shows the report with its e-mail options (Results) and the setups (Setup) with their
     * Save, Save and Run and Set to Defaults buttons and the Setups menu. Runs on the event thread.
     */
    public static StatusReport show(UnitSession unit) {
        StatusReport report = new StatusReport(unit);
        report.initialize();
        SetupsPanel setups = report.settingsTable;
        // If the setups file cannot be read, settingsIndex stays 0 and the unit's serial is not
        // looked up.
        if (setups.readSetupsFile()) {
            int index = setups.findSetupIndex(report.serialNumber);
            // 255 means the list has no setup for this serial. The built-in setup is then added at
            // the old length, which becomes its index.
            if (index == 255) {
                index = setups.setups.length;
                setups.requestDevice(unit, index);
            }
            report.settingsIndex = index;
        }
        // The listeners go on before the window is built; each one calls back into this report's
        // performAction_ methods.
        setups.getSaveButton().addActionListener(new SaveActionListener(report));
        setups.getSaveRunButton().addActionListener(new RunActionListener(report));
        setups.getDefaultsButton().addActionListener(new DefaultsActionListener(report));
        // The window must exist before writeStatusReport so that the run can make it visible.
        // selectIndex then fills the Setup table from the chosen setup.
        report.buildWindow();
        setups.selectIndex(report.settingsIndex);
        // Levels are loaded before the first run, so the report uses the unit's setup rather than
        // the built-in field values.
        report.loadThresholds();
        report.writeStatusReport();
        return report;
    }

    /** The analysis window: the Results and Setup tabs and the Setups menu. */
    final void buildWindow() {
        tabbedPane = new JTabbedPane();
        // Results is tab 0, which performAction_SaveRun selects after a new run.
        tabbedPane.addTab("Results", reportWriter);
        tabbedPane.addTab("Setup", settingsTable);
        statusWindow = new BaseFrame("Status Analysis");
        statusWindow.add(tabbedPane);
        JMenuBar bar = new JMenuBar();
        JMenu menu = new JMenu("Setups");
        addItem(menu, "Add Setup", new AddSetupActionListener(this));
        addItem(menu, "Remove Setup", new RemoveSetupActionListener(this));
        menu.addSeparator();
        addItem(menu, "Load", new LoadActionListener(this));
        addItem(menu, "Reset", new ResetActionListener2(this));
        addItem(menu, "Clean", new ClearActionListener2(this));
        menu.addSeparator();
        addItem(menu, "Import...", new ImportActionListener2(this));
        addItem(menu, "Export...", new ExportActionListener2(this));
        bar.add(menu);
        statusWindow.setJMenuBar(bar);
        statusWindow.setPreferredSize(new Dimension(500, 620));
        statusWindow.setMinimumSize(new Dimension(500, 620));
        statusWindow.pack();
        // The frame is packed first so that its real width and height can be used to centre it.
        statusWindow.setLocation(new WindowPlacer().centeredPosition(statusWindow.getWidth(), statusWindow.getHeight()));
    }

    private static void addItem(JMenu menu, String text, ActionListener listener) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(listener);
        menu.add(item);
    }

    /** Index of the unit's setup in the list, or 0 when the list has none for it. */
    private int unitSetupIndex() {
        int index = settingsTable.findSetupIndex(serialNumber);
        // Maps the not-found value 255 to the first setup, so callers always get an index into the
        // list.
        return index == 255 ? 0 : index;
    }

    /** The setups file the analysis reads and Save writes. */
    private File setupsFile() {
        return new File(appPaths.analysisSetupXml);
    }

    /** A file picked in a file dialog over the analysis window, or null. */
    private File chooseFile(String title, int mode) {
        FileDialog dialog = new FileDialog(statusWindow, title, mode);
        dialog.setFile("*.xml");
        dialog.setVisible(true);
        // getFile() is null when the dialog is cancelled; otherwise the chosen directory and name
        // are joined.
        return dialog.getFile() == null ? null : new File(dialog.getDirectory(), dialog.getFile());
    }

    /** Save: the table's edits go into the shown setup and every setup into the setups file. */
    final void performAction_Save(ActionEvent e) {
        // The table's edits are written into the setup first, so the file gets them; if the order
        // were reversed, the file would hold the setup without the edits.
        settingsTable.exportIndex(settingsIndex);
        settingsTable.saveToFile(setupsFile());
    }

    /** Save and Run: saves, then runs the analysis again with the shown setup and shows its report. */
    final void performAction_SaveRun(ActionEvent e) {
        performAction_Save(e);
        // The levels are reloaded from the just-saved setup before the new run; otherwise the
        // report would use the earlier levels.
        loadThresholds();
        writeStatusReport();
        tabbedPane.setSelectedIndex(0);
    }

    /** Set to Defaults: the shown setup gets the built-in tests and levels of the unit's type. */
    final void performAction_SetToDefaults(ActionEvent e) {
        // The serial is kept aside because createDefaultSetup replaces the setup at this index,
        // and then restored so the setup still matches its unit.
        String serial = settingsTable.setups[settingsIndex].hwSerNum;
        settingsTable.createDefaultSetup(controller, settingsIndex);
        settingsTable.setups[settingsIndex].hwSerNum = serial;
        settingsTable.selectIndex(settingsIndex);
    }

    /** Add Setup: a new built-in setup for the unit at the end of the list, shown. */
    final void performAction_AddSetup(ActionEvent e) {
        // The current length is read before requestDevice adds the setup, so it is the new setup's
        // index.
        settingsIndex = settingsTable.setups.length;
        settingsTable.requestDevice(controller, settingsIndex);
        settingsTable.selectIndex(settingsIndex);
    }

    /** Remove Setup: the shown setup leaves the list (the last one stays); the unit's setup is shown. */
    final void performAction_RemoveSetup(ActionEvent e) {
        // Does nothing when only one setup is left, so the list never becomes empty and
        // settingsIndex stays valid.
        if (settingsTable.setups.length > 1) {
            settingsTable.removeSetup(settingsIndex);
            settingsIndex = unitSetupIndex();
            settingsTable.selectIndex(settingsIndex);
        }
    }

    /** Load: the setups are read again from the setups file; the unit's setup is shown. */
    final void performAction_Load(ActionEvent e) {
        // Whether or not the read succeeds, the unit's setup, or index 0, is shown afterwards.
        settingsTable.readSetupsFile();
        settingsIndex = unitSetupIndex();
        settingsTable.selectIndex(settingsIndex);
    }

    /** Reset: the table drops its edits and shows the setup as it is. */
    final void performAction_Reset(ActionEvent e) {
        settingsTable.selectIndex(settingsIndex);
    }

    /** Clean: the list starts again with only the unit's built-in setup (saved with Save). */
    final void performAction_Clean(ActionEvent e) {
        // A one-slot list that requestDevice fills with the unit's built-in setup; the file
        // changes only on Save.
        settingsTable.setups = new AnalysisSetup[1];
        settingsIndex = 0;
        settingsTable.requestDevice(controller, 0);
        settingsTable.selectIndex(0);
    }

    /** Import: the setups of another file replace the list; the unit's setup is shown. */
    final void performAction_Import(ActionEvent e) {
        File file = chooseFile("Import Analysis Setups", FileDialog.LOAD);
        if (file != null) {
            // Replaces the list from the chosen file; the setups file changes only on Save.
            settingsTable.loadFile(file);
            settingsIndex = unitSetupIndex();
            settingsTable.selectIndex(settingsIndex);
        }
    }

    /** Export: the table's edits go into the shown setup and every setup into a file of the user's. */
    final void performAction_Export(ActionEvent e) {
        File file = chooseFile("Export Analysis Setups", FileDialog.SAVE);
        if (file != null) {
            // The table's edits go into the setup before writing, as Save does, but to the chosen
            // file instead of the setups file.
            settingsTable.exportIndex(settingsIndex);
            settingsTable.saveToFile(file);
        }
    }
}
