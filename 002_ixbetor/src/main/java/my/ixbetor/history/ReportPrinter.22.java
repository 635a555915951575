package my.ixbetor.history;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.io.PrintStream;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;

import my.ixbetor.ColoredTable;
import my.ixbetor.ErrorPopup;
import my.ixbetor.StatusStrings;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.codec2.ChillerConfigRam;
import my.ixbetor.codec2.MacAddress;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.history.pump.Filter;
import my.ixbetor.history.pump.PumpSlot;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout;

// Builds, fills and prints the unit's report tables and lays out the panes that show them.
public class ReportPrinter extends UnitSession {
    protected final Filter pumpConfig = new Filter();
    public CompactRecord[] compactRecords;
    public AddressFrame[] addressFrames;
    public ModeFrame[] modeFrames;
    protected final PumpSlot[] pumpSlots = new PumpSlot[15];
    protected ColoredTable controllerReportTable;
    protected ColoredTable controllerInfoTable;
    protected ColoredTable unitGroup1Table;
    protected ColoredTable unitGroup2Table;
    protected ColoredTable unitGroup3Table;
    protected ColoredTable unitGroup4Table;
    protected ColoredTable unitGroup5Table;
    protected ColoredTable ciobReportTable;
    protected ColoredTable ciobInfoTable;
    protected final ColoredTable unitReportTable;
    protected final ColoredTable cllcTable;
    protected final ColoredTable oilRecoveryTable;
    protected final ColoredTable unitStateTable;
    protected final ColoredTable evapTable;
    protected final ColoredTable heatWheelTable;
    protected final ColoredTable exhaustTable;
    protected final ColoredTable extraTable;
    // tables for the multi-pump mode, one pair per pump group
    protected final ColoredTable[] groupTables;
    protected final ColoredTable[] pumpTables;
    protected int[] pumpColumns;
    protected int pumpColumnCount;
    protected int[] pumpRows;
    protected int pumpRowCount;
    // extra column width of the oil recovery table
    public int columnPadding;
    // row height of the report tables
    public int tableRowHeight;
    protected final ChillerConfigRam chillerConfig = new ChillerConfigRam();
    public final MacAddress macAddress = new MacAddress();
    protected boolean tablesBuilt;
    // font of the report tables
    public Font tableFont;
    public final ErrorPopup errorLog;
    private ColoredTable chillerConfigTable;
    private ColoredTable chillerConfigListTable;
    private ColoredTable auxRamTable;
    private ColoredTable auxRamListTable;


    /**
     * Writes the chiller config and aux RAM tables as tab-separated text, each table as two header
     * lines followed by its rows, with blank lines between the tables.
     */
    public final void printReport2(final PrintStream ps) {
        String col[];
        String temp[];

        // Each header is "<HTML><CENTER>top<BR>bottom</CENTER></HTML>"; the top line is printed first, the bottom line below it
        String s;
        temp = new String[chillerConfigTable.getColumnCount()];
        for (int i = 0; i < chillerConfigTable.getColumnCount(); i++) {
            col = (String.valueOf(chillerConfigTable.getModel().getColumnName(i))).split("<HTML><CENTER>");
            col = col[(col.length - 1)].split("</CENTER></HTML>");
            col = col[0].split("<BR>");

            // A header with no "<BR>" yields one part; it is moved to the bottom line and the top
            // line is left blank, so col[1] always exists below.
            if (col.length == 1) {
                s = col[0];
                col = new String[2];
                col[0] = "";
                col[1] = s;
            }

            temp[i] = col[1];

            // Field widths here must match the widths used for the second header line and for the
            // value row, or the printed columns drift out of line with each other.
            switch (i) {
                case 0:
                case 4:
                    ps.printf("%-17s\t", col[0]);
                    break;
                case 1:
                    ps.printf("%-9s\t", col[0]);
                    break;
                default:
                    ps.printf("%-8s\t", col[0]);
                    break;
            }
        }
        ps.print("\r\n");

        for (int i = 0; i < temp.length; i++) {
            final String headerString = temp[i];
            switch (i) {
                case 0:
                case 4:
                    ps.printf("%-17s\t", headerString);
                    break;
                case 1:
                    ps.printf("%-9s\t", headerString);
                    break;
                default:
                    ps.printf("%-8s\t", headerString);
                    break;
            }
        }
        ps.print("\r\n");

        // Only row 0 is printed and columns 0 to 6 are read by fixed index, so the table must have
        // at least seven columns; widths 17, 9, 8, 8, 17, 8, 8 repeat the header layout.
        ps.printf("%-17s\t", String.valueOf(chillerConfigTable.getValueAt(0, 0)));
        ps.printf("%-9s\t", String.valueOf(chillerConfigTable.getValueAt(0, 1)));
        ps.printf("%-8s\t", String.valueOf(chillerConfigTable.getValueAt(0, 2)));
        ps.printf("%-8s\t", String.valueOf(chillerConfigTable.getValueAt(0, 3)));
        ps.printf("%-17s\t", String.valueOf(chillerConfigTable.getValueAt(0, 4)));
        ps.printf("%-8s\t", String.valueOf(chillerConfigTable.getValueAt(0, 5)));
        ps.printf("%-8s\t", String.valueOf(chillerConfigTable.getValueAt(0, 6)));
        ps.println("");

        ps.println("");

        // Same header-splitting as above, but for list tables the first column is 20 wide and
        // every other column is 8.
        temp = new String[chillerConfigListTable.getColumnCount()];
        for (int i = 0; i < chillerConfigListTable.getColumnCount(); i++) {
            col = (String.valueOf(chillerConfigListTable.getModel().getColumnName(i))).split("<HTML><CENTER>");
            col = col[(col.length - 1)].split("</CENTER></HTML>");
            col = col[0].split("<BR>");

            if (col.length == 1) {
                s = col[0];
                col = new String[2];
                col[0] = "";
                col[1] = s;
            }

            temp[i] = col[1];

            switch (i) {
                case 0:
                    ps.printf("%-20s\t", col[0]);
                    break;
                default:
                    ps.printf("%-8s\t", col[0]);
                    break;
            }
        }
        ps.print("\r\n");

        for (int i = 0; i < temp.length; i++) {
            final String headerString = temp[i];
            switch (i) {
                case 0:
                    ps.printf("%-20s\t", headerString);
                    break;
                default:
                    ps.printf("%-8s\t", headerString);
                    break;
            }
        }
        ps.print("\r\n");

        // The number of printed rows comes from getEntryU(18).slot2, not from the table's row
        // count, so that value must not exceed the rows held by chillerConfigListTable.
        for (int j = 0; j < getEntryU(18).slot2; j++) {
            for (int i = 0; i < chillerConfigListTable.getColumnCount(); i++) {
                switch (i) {
                    case 0:
                        ps.printf("%-20s\t", String.valueOf(chillerConfigListTable.getValueAt(j, i)));
                        break;
                    default:
                        ps.printf("%-8s\t", String.valueOf(chillerConfigListTable.getValueAt(j, i)));
                        break;
                }
            }
            ps.print("\r\n");
        }
        ps.println("");

        ps.println("");

        temp = new String[auxRamTable.getColumnCount()];
        for (int i = 0; i < auxRamTable.getColumnCount(); i++) {
            col = (String.valueOf(auxRamTable.getModel().getColumnName(i))).split("<HTML><CENTER>");
            col = col[(col.length - 1)].split("</CENTER></HTML>");
            col = col[0].split("<BR>");

            if (col.length == 1) {
                s = col[0];
                col = new String[2];
                col[0] = "";
                col[1] = s;
            }

            temp[i] = col[1];

            switch (i) {
                case 0:
                    ps.printf("%-17s\t", col[0]);
                    break;
                case 1:
                    ps.printf("%-9s\t", col[0]);
                    break;
                default:
                    ps.printf("%-8s\t", col[0]);
                    break;
            }
        }
        ps.print("\r\n");

        for (int i = 0; i < temp.length; i++) {
            final String headerString = temp[i];
            switch (i) {
                case 0:
                    ps.printf("%-17s\t", headerString);
                    break;
                case 1:
                    ps.printf("%-9s\t", headerString);
                    break;
                default:
                    ps.printf("%-8s\t", headerString);
                    break;
            }
        }
        ps.print("\r\n");

        // The aux RAM summary prints row 0 and reads columns 0 to 4 by fixed index, so the table
        // needs at least five columns.
        ps.printf("%-17s\t", String.valueOf(auxRamTable.getValueAt(0, 0)));
        ps.printf("%-9s\t", String.valueOf(auxRamTable.getValueAt(0, 1)));
        ps.printf("%-8s\t", String.valueOf(auxRamTable.getValueAt(0, 2)));
        ps.printf("%-8s\t", String.valueOf(auxRamTable.getValueAt(0, 3)));
        ps.printf("%-8s\t", String.valueOf(auxRamTable.getValueAt(0, 4)));
        ps.println("");

        ps.println("");

        temp = new String[auxRamListTable.getColumnCount()];
        for (int i = 0; i < auxRamListTable.getColumnCount(); i++) {
            col = (String.valueOf(auxRamListTable.getModel().getColumnName(i))).split("<HTML><CENTER>");
            col = col[(col.length - 1)].split("</CENTER></HTML>");
            col = col[0].split("<BR>");

            if (col.length == 1) {
                s = col[0];
                col = new String[2];
                col[0] = "";
                col[1] = s;
            }

            temp[i] = col[1];

            switch (i) {
                case 0:
                    ps.printf("%-20s\t", col[0]);
                    break;
                default:
                    ps.printf("%-8s\t", col[0]);
                    break;
            }
        }
        ps.print("\r\n");

        for (int i = 0; i < temp.length; i++) {
            final String headerString = temp[i];
            switch (i) {
                case 0:
                    ps.printf("%-20s\t", headerString);
                    break;
                default:
                    ps.printf("%-8s\t", headerString);
                    break;
            }
        }
        ps.print("\r\n");

        // Row count for the aux RAM list comes from getEntryU(19).slot2 and must stay within
        // auxRamListTable's rows.
        for (int j = 0; j < getEntryU(19).slot2; j++) {
            for (int i = 0; i < auxRamListTable.getColumnCount(); i++) {
                switch (i) {
                    case 0:
                        ps.printf("%-20s\t", String.valueOf(auxRamListTable.getValueAt(j, i)));
                        break;
                    default:
                        ps.printf("%-8s\t", String.valueOf(auxRamListTable.getValueAt(j, i)));
                        break;
                }
            }
            ps.print("\r\n");
        }
        ps.println("");
        ps.println("");
    }

    /**
     * Sets up the one-row, seven-column CLLC table. updateCllcTable fills the cells by these
     * column positions, so the header order and the column indexes used there must stay in step.
     */
    public final void initCllcTable() {
        final Object o[][] = new Object[1][7];
        final String s[] = {"<HTML><CENTER>CLLC<BR> State</CENTER></HTML>", "<HTML><CENTER>CLLC<BR>Time</CENTER></HTML>", "<HTML><CENTER>Level</CENTER></HTML>", "<HTML><CENTER>Rate<BR>of Change</CENTER></HTML>", "<HTML><CENTER>Valve<BR>State</CENTER></HTML>", "<HTML><CENTER>Valve<BR>%</CENTER></HTML>", "<HTML><CENTER>Valve<BR>Delay</CENTER></HTML>"};
        cllcTable.setModel(new FrameItem(this, o, s));
        cllcTable.setFont(tableFont);
        cllcTable.setFont(cllcTable.getFont().deriveFont(Font.BOLD));
        // A single renderer instance is shared by columns 1 to 6; column 0 keeps the table's
        // default renderer.
        final CllcCellRenderer renderer = new CllcCellRenderer(this);
        cllcTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
        cllcTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
        cllcTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
        cllcTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
        cllcTable.getColumnModel().getColumn(5).setCellRenderer(renderer);
        cllcTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
        // Columns 0 and 1 get equal min and max widths, which fixes them at 120 and 60; the other
        // columns only get a lower bound.
        cllcTable.getColumnModel().getColumn(0).setMaxWidth(120);
        cllcTable.getColumnModel().getColumn(0).setMinWidth(120);
        cllcTable.getColumnModel().getColumn(1).setMaxWidth(60);
        cllcTable.getColumnModel().getColumn(1).setMinWidth(60);
        cllcTable.getColumnModel().getColumn(2).setMinWidth(40);
        cllcTable.getColumnModel().getColumn(3).setMinWidth(40);
        cllcTable.getColumnModel().getColumn(4).setMinWidth(120);
        cllcTable.getColumnModel().getColumn(5).setMinWidth(40);
        cllcTable.getColumnModel().getColumn(6).setMinWidth(40);
        cllcTable.getTableHeader().setReorderingAllowed(false);
    }


    /**
     * Fills row 0 of the CLLC table. bp is passed to getCharForBytes to get the unit code of the
     * level and valve readings.
     */
    public final void updateCllcTable(final byte bp[]) {

        // device type 0x77 keeps the CLLC values in the chiller config, all others in the MAC data
        if (deviceSettings.deviceType == 0x77) {
            // The state index comes from device data; an index outside cllcStateTexts shows
            // "UNKNOWN", and the error is only reported when isDuplicate says the key is not
            // already logged.
            try {
                cllcTable.setValueLater(StatusStrings.cllcStateTexts[chillerConfig.cllcState], 0, 0);
            } catch (Exception ex) {
                cllcTable.setValueLater("UNKNOWN", 0, 0);
                if (!errorLog.isDuplicate("variableOrificeTable0"))
                    errorLog.showException(ex, "variableOrificeTable0-STATE", 0);
            }
            int timeValue;
            // At unit address 0 the time shown is the stored time subtracted from
            // compactRecords[22].partE; otherwise the stored value is shown unchanged.
            if (getStatusPanel().unitAddress == 0)
                timeValue = compactRecords[22].partE - chillerConfig.timeValue;
            else
                timeValue = chillerConfig.timeValue;
            cllcTable.setValueLater(formatHms(timeValue), 0, 1);

            final short value = modeFrames[getSettingsObject().slot089].value;
            final char code = getCharForBytes(getSettingsObject().slot089, bp);

            final String levelText;
            // The converted reading is multiplied by 10 and truncated to an int before formatting;
            // for example 12.34 becomes 123.
            levelText = formatFixedWithSuffix((int) (convertValue(code, value) * 10.0), getCodeB(getSettingsObject().slot089), code);
            cllcTable.setValueLater(levelText, 0, 2);
            final String rateText = formatFixedWithSuffix(chillerConfig.level, 1, ' ');
            cllcTable.setValueLater(rateText, 0, 3);
            // slot086 == 1 chooses the "(RO)" source: the valve percentage is read from modeFrames
            // at slot087. Any other value is marked "(AO)" and reads addressFrames at slot088 with
            // a '%' suffix.
            if (getSettingsObject().slot086 == 1)
                cllcTable.setValueLater(StatusStrings.valveStateTexts[chillerConfig.valveState] + " (RO)", 0, 4);
            else
                cllcTable.setValueLater(StatusStrings.valveStateTexts[chillerConfig.valveState] + " (AO)", 0, 4);
            if (getSettingsObject().slot086 == 1) {
                final short valveValue = modeFrames[getSettingsObject().slot087].value;
                final char valveCode = getCharForBytes(getSettingsObject().slot087, bp);
                final String valveText = formatFixedWithSuffix((int) (convertValue(valveCode, valveValue) * 10.0), getCodeB(getSettingsObject().slot087), valveCode);
                cllcTable.setValueLater(valveText, 0, 5);
            } else {
                final String valveText = formatFixedWithSuffix(addressFrames[getSettingsObject().slot088].address, 1, '%');
                cllcTable.setValueLater(valveText, 0, 5);
            }
            cllcTable.setValueLater(Short.valueOf(chillerConfig.valveDelay), 0, 6);
        } else {
            // This branch matches the one above field for field, reading from macAddress instead
            // of chillerConfig: shortC is the state, intA the time, shortB the rate, shortD the
            // valve state and shortA the delay.
            try {
                cllcTable.setValueLater(StatusStrings.cllcStateTexts[macAddress.shortC], 0, 0);
            } catch (Exception ex) {
                cllcTable.setValueLater("UNKNOWN", 0, 0);
                if (!errorLog.isDuplicate("variableOrificeTable0"))
                    errorLog.showException(ex, "variableOrificeTable0-STATE", 0);
            }
            int timeValue;
            if (getStatusPanel().unitAddress == 0)
                timeValue = compactRecords[22].partE - macAddress.intA;
            else
                timeValue = macAddress.intA;
            cllcTable.setValueLater(formatHms(timeValue), 0, 1);

            final short value = modeFrames[getSettingsObject().slot089].value;
            final char code = getCharForBytes(getSettingsObject().slot089, bp);

            final String levelText;
            levelText = formatFixedWithSuffix((int) (convertValue(code, value) * 10.0), getCodeB(getSettingsObject().slot089), code);
            cllcTable.setValueLater(levelText, 0, 2);
            final String rateText = formatFixedWithSuffix(macAddress.shortB, 1, ' ');
            cllcTable.setValueLater(rateText, 0, 3);
            if (getSettingsObject().slot086 == 1)
                cllcTable.setValueLater(StatusStrings.valveStateTexts[macAddress.shortD] + " (RO)", 0, 4);
            else
                cllcTable.setValueLater(StatusStrings.valveStateTexts[macAddress.shortD] + " (AO)", 0, 4);
            if (getSettingsObject().slot086 == 1) {
                final short valveValue = modeFrames[getSettingsObject().slot087].value;
                final char valveCode = getCharForBytes(getSettingsObject().slot087, bp);
                final String valveText = formatFixedWithSuffix((int) (convertValue(valveCode, valveValue) * 10.0), getCodeB(getSettingsObject().slot087), valveCode);
                cllcTable.setValueLater(valveText, 0, 5);
            } else {
                final String valveText = formatFixedWithSuffix(addressFrames[getSettingsObject().slot088].address, 1, '%');
                cllcTable.setValueLater(valveText, 0, 5);
            }
            cllcTable.setValueLater(Short.valueOf(macAddress.shortA), 0, 6);
        }


    }

    /**
     * Sets up the one-row, three-column oil recovery table. columnPadding widens column 0 by twice
     * its value and column 1 by once its value, so with padding 10 they are 140 and 70.
     */
    public final void initOilRecoveryTable() {
        final Object o[][] = new Object[1][3];
        final String s[] = {"<HTML><CENTER>Oil Recov.<BR> State</CENTER></HTML>", "<HTML><CENTER>Oil Recov.<BR>Time</CENTER></HTML>", "<HTML><CENTER>Device<BR>Number</CENTER></HTML>"};
        oilRecoveryTable.setModel(new LookupResult(this, o, s));
        oilRecoveryTable.setFont(tableFont);
        oilRecoveryTable.setFont(oilRecoveryTable.getFont().deriveFont(Font.BOLD));
        final OilRecoveryCellRenderer renderer = new OilRecoveryCellRenderer(this);
        oilRecoveryTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
        oilRecoveryTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
        oilRecoveryTable.getColumnModel().getColumn(0).setMaxWidth(120 + (columnPadding << 1));
        oilRecoveryTable.getColumnModel().getColumn(0).setMinWidth(120 + (columnPadding << 1));
        oilRecoveryTable.getColumnModel().getColumn(1).setMaxWidth(60 + columnPadding);
        oilRecoveryTable.getColumnModel().getColumn(1).setMinWidth(60 + columnPadding);
        oilRecoveryTable.getColumnModel().getColumn(2).setMinWidth(60);
        oilRecoveryTable.getColumnModel().getColumn(2).setMaxWidth(60);
        oilRecoveryTable.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Fills row 0 of the oil recovery table from the status panel. An invalid state index shows
     * "UNKNOWN" and is reported once per error key.
     */
    public final void updateOilRecoveryTable() {

        try {
            oilRecoveryTable.setValueLater(StatusStrings.oilRecoveryStateTexts[getStatusPanel().slotS], 0, 0);
        } catch (Exception ex) {
            oilRecoveryTable.setValueLater("UNKNOWN", 0, 0);
            if (!errorLog.isDuplicate("oilRecoveryTable0"))
                errorLog.showException(ex, "oilRecoveryTable0-STATE", 0);
        }
        int timeValue;
        // At unit address 0 the elapsed time is totalT itself; otherwise it is valueW minus
        // totalT, the reverse of how the CLLC time is worked out.
        if (getStatusPanel().unitAddress == 0)
            timeValue = getStatusPanel().totalT;
        else
            timeValue = getStatusPanel().valueW - getStatusPanel().totalT;
        oilRecoveryTable.setValueLater(formatHms(timeValue), 0, 1);
        try {
            // The device number is shown counting from 1, so flagU 0 is shown as 1.
            oilRecoveryTable.setValueLater(Integer.valueOf(getStatusPanel().flagU + 1), 0, 2);
        } catch (Exception ex) {
            oilRecoveryTable.setValueLater("UNKNOWN", 0, 2);
            if (!errorLog.isDuplicate("oilRecoveryTable2"))
                errorLog.showException(ex, "oilRecoveryTable2", 2);
        }

    }

    /**
     * Device type -99 builds one tab per pump group. Every other type builds a single stacked
     * column of unit, evap and the optional heat wheel and exhaust panels.
     */
    @Override
    public JScrollPane getScrollPaneJ() {
        if (deviceSettings.deviceType == -99) {
            final JTabbedPane jtabbedpane = new JTabbedPane();
            // groupTables, pumpTables and pumpSlots must be at least pumpCount and channelCount
            // long; pumpSlots holds 15 entries, so channelCount can be at most 15.
            for (int i = 0; i < pumpConfig.pumpCount; i++) {
                groupTables[i] = new ColoredTable();
                pumpTables[i] = new ColoredTable();
                setupGroupTable(i);
                int columnCount = 0;
                // Collects the indexes of the channels whose slot belongs to group i; only the
                // first columnCount entries are valid.
                final int pumpColumnsIdx[] = new int[pumpConfig.channelCount];
                for (int j = 0; j < pumpConfig.channelCount; j++)
                    if (pumpSlots[j].group == i) {
                        pumpColumnsIdx[columnCount] = j;
                        columnCount++;
                    }

                setupPumpTable(i, columnCount, pumpColumnsIdx);
                groupTables[i].setPreferredScrollableViewportSize(new Dimension(650, 150));
                final JScrollPane jscrollpane1 = new JScrollPane(groupTables[i]);
                final JScrollPane jscrollpane2 = new JScrollPane(pumpTables[i]);
                final JSplitPane jsplitpane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, jscrollpane1, jscrollpane2);
                // The divider is placed just below the group table: the table height plus its
                // header height plus 4. The pump table's height is then added to get the split
                // pane's total preferred height.
                int paneHeight = (int) (groupTables[i].getPreferredSize().getHeight() + 4D + groupTables[i].getTableHeader().getPreferredSize().getHeight());
                jsplitpane.setDividerLocation(paneHeight);
                // With a zero-size divider the user cannot drag the split, so the layout keeps the
                // computed heights.
                jsplitpane.setDividerSize(0);
                paneHeight += (int) (pumpTables[i].getPreferredSize().getHeight() + 4D + pumpTables[i].getTableHeader().getPreferredSize().getHeight());
                jsplitpane.setPreferredSize(new Dimension(650, paneHeight));
                jtabbedpane.addTab("Pump Group " + (i + 1), jsplitpane);
            }
            final JScrollPane scrollSMMPane = new JScrollPane(jtabbedpane);
            return scrollSMMPane;
        }

        applyTableFont();
        initUnitStateTable();
        initEvapFanTable();
        boolean hasHeatWheel = false;
        boolean unitHasExhaust = false;
        // A heat wheel table is built only when slot133 is between 0 and 89. clearPanels uses the
        // same test, so the two tests must stay identical.
        if (getSettingsObject().slot133 >= 0 && getSettingsObject().slot133 < 90) {
            initHeatWheelTable();
            hasHeatWheel = true;
        }
        // slot124 == 255 means there is no exhaust table; this test also has to match the one in
        // clearPanels.
        if (getSettingsObject().slot124 != 255) {
            initExhaustTable();
            unitHasExhaust = true;
        }

        // Row heights are set on all four tables, even ones never initialised or added, because
        // each height below is worked out from them.
        unitStateTable.setRowHeight(tableRowHeight);
        evapTable.setRowHeight(tableRowHeight);
        heatWheelTable.setRowHeight(tableRowHeight);
        exhaustTable.setRowHeight(tableRowHeight);

        // Each viewport is sized to exactly its rows, for example 5 rows at 20 px gives 100 px, so
        // no table scrolls inside its own pane.
        final int height1 = unitStateTable.getRowCount() * unitStateTable.getRowHeight();
        unitStateTable.setPreferredScrollableViewportSize(new Dimension(650, height1));
        unitStateTable.setFillsViewportHeight(true);

        // The header is placed by hand because the table sits in a plain panel, not a scroll pane,
        // and a JTable only shows its header by itself inside a scroll pane.
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout());
        // Add the header and the table
        panel1.add(unitStateTable.getTableHeader(), BorderLayout.PAGE_START);
        panel1.add(unitStateTable, BorderLayout.CENTER);

        final int height2 = evapTable.getRowCount() * evapTable.getRowHeight();
        evapTable.setPreferredScrollableViewportSize(new Dimension(650, height2));
        evapTable.setFillsViewportHeight(true);

        final JPanel panel2 = new JPanel();
        panel2.setLayout(new BorderLayout());
        // Add the header and the table
        panel2.add(evapTable.getTableHeader(), BorderLayout.PAGE_START);
        panel2.add(evapTable, BorderLayout.CENTER);

        final int height3 = heatWheelTable.getRowCount() * heatWheelTable.getRowHeight();
        heatWheelTable.setPreferredScrollableViewportSize(new Dimension(650, height3));
        heatWheelTable.setFillsViewportHeight(true);

        final JPanel panel3 = new JPanel();
        panel3.setLayout(new BorderLayout());
        // Add the header and the table
        panel3.add(heatWheelTable.getTableHeader(), BorderLayout.PAGE_START);
        panel3.add(heatWheelTable, BorderLayout.CENTER);

        final int height4 = exhaustTable.getRowCount() * exhaustTable.getRowHeight();
        exhaustTable.setPreferredScrollableViewportSize(new Dimension(650, height4));
        exhaustTable.setFillsViewportHeight(true);

        final JPanel panel4 = new JPanel();
        panel4.setLayout(new BorderLayout());
        // Add the header and the table
        panel4.add(exhaustTable.getTableHeader(), BorderLayout.PAGE_START);
        panel4.add(exhaustTable, BorderLayout.CENTER);

        final JXMultiSplitPane multiSplitPane = new JXMultiSplitPane();
        // Every name in the model text must match a name passed to add; optional panels are added
        // to the model only when their panel is added.
        String modelText = "(COLUMN unit evap ";
        multiSplitPane.add(panel1, "unit");
        multiSplitPane.add(panel2, "evap");
        if (hasHeatWheel) {
            modelText += "heatWheel ";
            multiSplitPane.add(panel3, "heatWheel");
        }
        if (unitHasExhaust) {
            modelText += "exhaust ";
            multiSplitPane.add(panel4, "exhaust");
        }

        // the layout model stacks the shown panels in one column
        modelText += ")";
        final MultiSplitLayout.Node modelRoot = MultiSplitLayout.parseModel(modelText);
        multiSplitPane.getMultiSplitLayout().setModel(modelRoot);

        multiSplitPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        multiSplitPane.setDividerSize(2);
        // With floating dividers off, the layout keeps the panels at their preferred heights
        // rather than splitting the space evenly.
        multiSplitPane.getMultiSplitLayout().setFloatingDividers(false);

        final JPanel panel5 = new JPanel();
        panel5.setLayout(new BorderLayout());
        panel5.add(multiSplitPane);

        final JScrollPane scrollNormalPane = new JScrollPane(panel5);
        scrollNormalPane.setViewportView(panel5);
        scrollNormalPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollNormalPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollNormalPane.getVerticalScrollBar().setUnitIncrement(5);
        scrollNormalPane.getHorizontalScrollBar().setUnitIncrement(5);
        return scrollNormalPane;
    }

    /**
     * Refreshes the shown tables. It takes the same branch as getScrollPaneJ, so only the tables
     * that were built are filled.
     */
    @Override
    public void clearPanels() {

        if (deviceSettings.deviceType == -99) {
            for (int i = 0; i < pumpConfig.pumpCount; i++) {
                refreshGroupSummary(i);
                updateGroupTable(i);
            }
            return;
        }
        fillUnitStateTable();
        fillEvapFanTable();
        if (getSettingsObject().slot133 >= 0 && getSettingsObject().slot133 < 90)
            fillHeatWheelTable();
        if (getSettingsObject().slot124 != 255)
            fillExhaustTable();
    }
}
