package my.ixbetor.display;
import java.awt.Dimension;
import java.awt.Font;
import java.io.PrintStream;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;

import my.ixbetor.ErrorPopup;
import my.ixbetor.ColoredTable;
import my.ixbetor.StatusStrings;
import my.ixbetor.MainFrame;
import my.ixbetor.UnitSession;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.FaultRecord;

/**
 * Builds and refreshes four status tables for one unit: pump capacity, per-pump state, boiler
 * capacity and per-boiler state. Pump and boiler figures come from extraRecords[0] and
 * extraRecords[1], and the row counts come from getEntryU(18) and getEntryU(19).
 */
public final class AlarmTablePanel extends UnitSession
{
    private final ColoredTable changeTable = new ColoredTable ();
    final AlarmPointer alarmState = new AlarmPointer ();
    final ChillerStateRam boilerRenderers = new ChillerStateRam ();
    private static int checksumBlocks = 23;
    private static int alarmHistoryLength = 30;
    private boolean dirty4;
    private int selectedRow;
    private byte[] buffer;
    private boolean dirty2 = false;
    private ColoredTable alarmTable;
    private ColoredTable boilerData;
    final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());
    private final Font tableFont = new Font ("Tahoma", Font.PLAIN, 11);
    /**
     * Index 0 holds the pump record and index 1 the boiler record. Both slots must be filled
     * before refreshTables2 runs, because only the state lookups are guarded against failure.
     */
    private final FaultRecord[] extraRecords = new FaultRecord[2];
    private final ColoredTable firstTable = new ColoredTable ();
    private final ColoredTable primaryRowState = new ColoredTable ();
    private final ColoredTable auxRowState = new ColoredTable ();
    private final ColoredTable boilerCircuitTable = new ColoredTable ();

    /**
     * Returns null for any model code other than 106 or -107, so callers must handle a missing
     * pane. Code 106 sets up all four tables. Code -107 sets up only the pump capacity and boiler
     * state tables, and the other two are still wrapped and laid out with no model.
     */
    public final JScrollPane buildTablesPane ()
    {
        // This early return makes the model check on the first block always true. The later blocks
        // still narrow some tables to code 106 only.
        if (this.deviceSettings.modelCode != 106 && this.deviceSettings.modelCode != -107)
            return null;

        // Create the capacity table
        if ((this.deviceSettings.modelCode == 106) || this.deviceSettings.modelCode == -107)
        {
            // There is a single summary row with seven columns. The renderers, width settings and
            // printTables all assume this shape.
            final Object[][] data =
                new Object[1][7];

            this.firstTable.setModel (new PumpCapacityTableModel (this, data, new String[] {
                "<HTML><CENTER>Pump<BR>Capacity State</CENTER></HTML>",
                "<HTML><CENTER>Time</CENTER></HTML>",
                "<HTML><CENTER>Step Delay</CENTER></HTML>",
                "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                "<HTML><CENTER>Wanted/Actual<BR>/Available</CENTER></HTML>",
                "<HTML><CENTER>Wanted<BR>VFD%</CENTER></HTML>",
                "<HTML><CENTER>VFD%<BR>Delay</CENTER></HTML>"
            }));

            final PumpCapacityStateRenderer capacityNameRenderer = new PumpCapacityStateRenderer (this);

            final PumpCapacityCellRenderer capacityValueRenderer = new PumpCapacityCellRenderer (this);

            // Column 0 gets the name renderer and columns 1 to 6 get the value renderer. Adding a
            // header to the model means adding a renderer line here as well.
            this.firstTable.getColumnModel ().getColumn (1).setCellRenderer (capacityValueRenderer);
            this.firstTable.getColumnModel ().getColumn (2).setCellRenderer (capacityValueRenderer);
            this.firstTable.getColumnModel ().getColumn (3).setCellRenderer (capacityValueRenderer);
            this.firstTable.getColumnModel ().getColumn (4).setCellRenderer (capacityValueRenderer);
            this.firstTable.getColumnModel ().getColumn (5).setCellRenderer (capacityValueRenderer);
            this.firstTable.getColumnModel ().getColumn (6).setCellRenderer (capacityValueRenderer);
            this.firstTable.getColumnModel ().getColumn (0).setCellRenderer (capacityNameRenderer);

            this.firstTable.setFont (this.tableFont);
            // The bold font is derived from the Tahoma 11 font set on the line above. Reversing
            // these two lines would make the bold version from the table's default font instead.
            this.firstTable.setFont (this.firstTable.getFont ().deriveFont (Font.BOLD));
            // Pinning both the max and min width to the same value fixes column 0 at 140 and
            // column 1 at 80. The other columns get only a minimum, so they share the extra space.
            this.firstTable.getColumnModel ().getColumn (0).setMaxWidth (140);
            this.firstTable.getColumnModel ().getColumn (0).setMinWidth (140);
            this.firstTable.getColumnModel ().getColumn (1).setMaxWidth (80);
            this.firstTable.getColumnModel ().getColumn (1).setMinWidth (80);
            this.firstTable.getColumnModel ().getColumn (2).setMinWidth (60);
            this.firstTable.getColumnModel ().getColumn (3).setMinWidth (60);
            this.firstTable.getColumnModel ().getColumn (4).setMinWidth (120);
            this.firstTable.getColumnModel ().getColumn (5).setMinWidth (60);
            this.firstTable.getColumnModel ().getColumn (6).setMinWidth (60);
            // Reordering is turned off because refreshTables2 and printTables address cells by
            // fixed column index.
            this.firstTable.getTableHeader ().setReorderingAllowed (false);
        }

        // Create the pump state table
        if ((this.deviceSettings.modelCode == 106))
        {
            // There is one row per pump, sized from getEntryU(18).slot2. refreshTables2 and
            // printTables loop over the same count, so these must stay in step or cell writes will
            // go out of range.
            final Object[][] data =
                new Object[this.getEntryU (18).slot2][];

            this.primaryRowState.setModel (new PumpStateTableModel (this, data, new String[] {
                "Pumps State", "Time", "Lead?"
            }));

            final PumpStateRenderer table2Renderer = new PumpStateRenderer (this);

            this.primaryRowState.getColumnModel ().getColumn (0).setCellRenderer (table2Renderer);

            final PumpStateCellRenderer table3Renderer = new PumpStateCellRenderer (this);

            this.primaryRowState.getColumnModel ().getColumn (1).setCellRenderer (table3Renderer);
            this.primaryRowState.getColumnModel ().getColumn (2).setCellRenderer (table3Renderer);
            this.primaryRowState.setFont (this.tableFont);
            this.primaryRowState.setFont (this.primaryRowState.getFont ().deriveFont (Font.BOLD));
            this.primaryRowState.getColumnModel ().getColumn (0).setMaxWidth (140);
            this.primaryRowState.getColumnModel ().getColumn (0).setMinWidth (140);
            this.primaryRowState.getColumnModel ().getColumn (1).setMaxWidth (80);
            this.primaryRowState.getColumnModel ().getColumn (1).setMinWidth (80);
            this.primaryRowState.getColumnModel ().getColumn (2).setMaxWidth (300);
            this.primaryRowState.getColumnModel ().getColumn (2).setMinWidth (50);
            this.primaryRowState.getTableHeader ().setReorderingAllowed (false);
        }

        // Create the boiler capacity table
        if ((this.deviceSettings.modelCode == 106))
        {
            // The boiler summary has five columns. It has no VFD columns, unlike the pump summary.
            final Object[][] data =
                new Object[1][5];

            this.auxRowState.setModel (new BoilerCapacityTableModel (this, data, new String[] {
                "<HTML><CENTER>Pump<BR>Capacity State</CENTER></HTML>",
                "<HTML><CENTER>Time</CENTER></HTML>",
                "<HTML><CENTER>Step Delay</CENTER></HTML>",
                "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                "<HTML><CENTER>Wanted/Actual<BR>/Available</CENTER></HTML>"
            }));

            final BoilerCapacityStateRenderer boilerNameRenderer = new BoilerCapacityStateRenderer (this);

            final BoilerCapacityCellRenderer table5Renderer = new BoilerCapacityCellRenderer (this);

            this.auxRowState.getColumnModel ().getColumn (1).setCellRenderer (table5Renderer);
            this.auxRowState.getColumnModel ().getColumn (2).setCellRenderer (table5Renderer);
            this.auxRowState.getColumnModel ().getColumn (3).setCellRenderer (table5Renderer);
            this.auxRowState.getColumnModel ().getColumn (4).setCellRenderer (table5Renderer);
            this.auxRowState.getColumnModel ().getColumn (0).setCellRenderer (boilerNameRenderer);

            this.auxRowState.setFont (this.tableFont);
            this.auxRowState.setFont (this.auxRowState.getFont ().deriveFont (Font.BOLD));
            this.auxRowState.getColumnModel ().getColumn (0).setMaxWidth (140);
            this.auxRowState.getColumnModel ().getColumn (0).setMinWidth (140);
            this.auxRowState.getColumnModel ().getColumn (1).setMaxWidth (80);
            this.auxRowState.getColumnModel ().getColumn (1).setMinWidth (80);
            this.auxRowState.getColumnModel ().getColumn (2).setMinWidth (60);
            this.auxRowState.getColumnModel ().getColumn (3).setMinWidth (60);
            this.auxRowState.getColumnModel ().getColumn (4).setMinWidth (60);
            this.auxRowState.getTableHeader ().setReorderingAllowed (false);
        }

        // Create the boiler state table
        if ((this.deviceSettings.modelCode == 106 || this.deviceSettings.modelCode == -107))
        {
            // There is one row per boiler, sized from getEntryU(19).slot2. The boiler loops in
            // refreshTables2 and printTables use the same count.
            final Object[][] data =
                new Object[this.getEntryU (19).slot2][];

            this.boilerCircuitTable.setModel (new BoilerStateTableModel (this, data, new String[] {
                "Boilers State", "Time", "Lead?"
            }));

            final BoilerStateRenderer table2Renderer = new BoilerStateRenderer (this);

            this.boilerCircuitTable.getColumnModel ().getColumn (0).setCellRenderer (table2Renderer);

            final BoilerStateCellRenderer table3Renderer = new BoilerStateCellRenderer (this);

            this.boilerCircuitTable.getColumnModel ().getColumn (1).setCellRenderer (table3Renderer);
            this.boilerCircuitTable.getColumnModel ().getColumn (2).setCellRenderer (table3Renderer);
            this.boilerCircuitTable.setFont (this.tableFont);
            this.boilerCircuitTable.setFont (this.boilerCircuitTable.getFont ().deriveFont (Font.BOLD));
            this.boilerCircuitTable.getColumnModel ().getColumn (0).setMaxWidth (140);
            this.boilerCircuitTable.getColumnModel ().getColumn (0).setMinWidth (140);
            this.boilerCircuitTable.getColumnModel ().getColumn (1).setMaxWidth (80);
            this.boilerCircuitTable.getColumnModel ().getColumn (1).setMinWidth (80);
            this.boilerCircuitTable.getColumnModel ().getColumn (2).setMaxWidth (300);
            this.boilerCircuitTable.getColumnModel ().getColumn (2).setMinWidth (50);
            this.boilerCircuitTable.getTableHeader ().setReorderingAllowed (false);
        }

        // Setup viewport sizes for all tables
        this.firstTable.setPreferredScrollableViewportSize (new Dimension (650, 150));
        // The per-pump table gets a wider viewport than the others, at 850 by 150 compared with
        // 650 by 150.
        this.primaryRowState.setPreferredScrollableViewportSize (new Dimension (850, 150));
        this.auxRowState.setPreferredScrollableViewportSize (new Dimension (650, 150));
        this.boilerCircuitTable.setPreferredScrollableViewportSize (new Dimension (650, 150));

        // Create scroll panes for each table
        final JScrollPane scrollPane1 = new JScrollPane (this.firstTable);
        final JScrollPane scrollPane2 = new JScrollPane (this.primaryRowState);
        final JSplitPane V11 =
            new JSplitPane (JSplitPane.VERTICAL_SPLIT, scrollPane1,
                scrollPane2);
        final JScrollPane H11 = new JScrollPane (this.auxRowState);
        final JScrollPane H12 = new JScrollPane (this.boilerCircuitTable);

        // Two vertical splits are nested inside a third. With divider size 0 the four tables
        // appear as one stacked column with no handles the user can drag.
        final JSplitPane V12 = new JSplitPane (JSplitPane.VERTICAL_SPLIT, H11, H12);
        final JSplitPane M0 = new JSplitPane (JSplitPane.VERTICAL_SPLIT, V11, V12);
        V11.setDividerSize (0);
        V12.setDividerSize (0);
        M0.setDividerSize (0);

        int c_offset;
        // Each divider sits just below its upper table, at the table height plus the header height
        // plus a small gap. For example, a 16 px row, a 32 px header and the gap of 4 place the
        // divider at 52.
        c_offset =
            (int) (this.firstTable.getPreferredSize ().getHeight () + 4 + this.firstTable.getTableHeader ()
                .getPreferredSize ().getHeight ());
        V11.setDividerLocation (c_offset);
        // The outer divider falls after both pump tables. Its value is the first offset plus the
        // per-pump table height, header and a gap of 5.
        M0.setDividerLocation (c_offset
            + (int) (this.primaryRowState.getPreferredSize ().getHeight () + 5 + this.primaryRowState
                .getTableHeader ().getPreferredSize ().getHeight ()));
        // This divider is measured from the top of V12, so it needs only the boiler capacity
        // table's own height.
        V12.setDividerLocation ((int) (this.auxRowState.getPreferredSize ().getHeight () + 4 + this.auxRowState
            .getTableHeader ().getPreferredSize ().getHeight ()));

        final JScrollPane jScrollPane;
        (jScrollPane = new JScrollPane (M0))
            .setHorizontalScrollBarPolicy (ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        jScrollPane.setVerticalScrollBarPolicy (ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        jScrollPane.getVerticalScrollBar ().setUnitIncrement (5);
        jScrollPane.getHorizontalScrollBar ().setUnitIncrement (5);

        return jScrollPane;
    }

    /**
     * Writes the current record values into all four tables. Every write goes through
     * setValueLater.
     */
    public final void refreshTables2 ()
    {
        // Read pump capacity data
        try
        {
            // A state code outside the text table, or a missing record, shows "UNKNOWN" in place
            // of aborting the refresh.
            this.firstTable.setValueLater (StatusStrings.pumpsStateTexts[this.extraRecords[0].state], 0, 0);
        }
        catch (Exception exc)
        {
            this.firstTable.setValueLater ("UNKNOWN", 0, 0);

            // isDuplicate is checked under the key "Pump_Cap_Table0", but the popup is raised
            // under "Pump_Cap_Table0-STATE". The same key pairing is used for the boiler capacity
            // block below.
            if (!this.errorLog.isDuplicate ("Pump_Cap_Table0"))
                this.errorLog.showPopup (exc.getLocalizedMessage (), "Pump_Cap_Table0-STATE",
                    0);
        }

        // From here on the fields are read without a guard. A null extraRecords[0] stops the
        // refresh at this point.
        this.firstTable
            .setValueLater (AlarmTablePanel.formatTime (this.extraRecords[0].stateTime), 0, 1);

        this.firstTable.setValueLater (String.valueOf (this.extraRecords[0].stepDelay), 0, 2);

        // The stored value is in tenths. A raw value of 25 is shown as "2.5", and the VFD
        // percentage below is scaled the same way.
        this.firstTable.setValueLater (String.valueOf ((float) this.extraRecords[0].rateOfChange / 10),
            0, 3);

        // This shows wanted over actual over available. The available figure is
        // getEntryU(18).slot4, not a field of the record.
        this.firstTable.setValueLater (String.format ("%d/%d/%d", new Object[] {
            this.extraRecords[0].wanted, this.extraRecords[0].actual,
            this.getEntryU (18).slot4
        }), 0, 4);

        this.firstTable.setValueLater (String.format ("%.1f", new Object[] { this.extraRecords[0].wantedVfd / 10.0F }),
            0, 5);

        this.firstTable.setValueLater (String.valueOf (this.extraRecords[0].vfdDelay), 0, 6);

        // The row count is read again from getEntryU(18) on each pass. If it grows beyond the size
        // the table model was built with, the writes go past its rows.
        for (int i = 0; i < this.getEntryU (18).slot2; ++i)
        {
            String str2;
            try
            {
                // Row labels are numbered from 1. For example, row index 0 whose state text is X
                // is shown as "1)X".
                str2 =
                    String.format ("%s)%s", new Object[] {
                        i + 1,
                        StatusStrings.pumpOffStateTexts[this.extraRecords[0].circuits[i].state]
                    });
            }
            catch (Exception exc)
            {
                str2 = "UNKNOWN";

                // The duplicate key is the same for every row, so several rows that fail in one
                // refresh raise only one popup.
                if (!this.errorLog.isDuplicate ("Pump_CircuitStateTable" + 0))
                    this.errorLog.showPopup (exc.getLocalizedMessage (),
                        "Pump_CircuitStateTable" + 0, 0);
            }

            this.primaryRowState.setValueLater (str2, i, 0);
            this.primaryRowState
                .setValueLater (
                    AlarmTablePanel.formatTime (this.extraRecords[0].circuits[i].stateTime), i, 1);
            // Only the row matching leadIndex shows "Yes". The other rows get spaces so the column
            // keeps its printed width.
            if (this.extraRecords[0].leadIndex == i)
                this.primaryRowState.setValueLater ("Yes", i, 2);
            else this.primaryRowState.setValueLater ("     ", i, 2);

        }

        // Read boiler capacity data
        try
        {
            this.auxRowState.setValueLater (StatusStrings.boilerStateTexts[this.extraRecords[1].state], 0, 0);
        }
        catch (Exception exc)
        {
            this.auxRowState.setValueLater ("UNKNOWN", 0, 0);

            if (!this.errorLog.isDuplicate ("Boiler_Cap_Table0"))
                this.errorLog.showPopup (exc.getLocalizedMessage (), "Boiler_Cap_Table0-STATE",
                    0);
        }

        this.auxRowState
            .setValueLater (AlarmTablePanel.formatTime (this.extraRecords[1].stateTime), 0, 1);

        this.auxRowState.setValueLater (String.valueOf (this.extraRecords[1].stepDelay), 0, 2);

        this.auxRowState.setValueLater (String.valueOf ((float) this.extraRecords[1].rateOfChange / 10),
            0, 3);

        this.auxRowState.setValueLater (String.format ("%d/%d/%d", new Object[] {
            this.extraRecords[1].wanted, this.extraRecords[1].actual,
            this.getEntryU (19).slot4
        }), 0, 4);

        // Boiler rows take their labels from stpStateTexts, not from a boiler-specific table.
        for (int i = 0; i < this.getEntryU (19).slot2; ++i)
        {
            String str4;
            try
            {
                str4 =
                    String.format ("%s)%s", new Object[] {
                        i + 1,
                        StatusStrings.stpStateTexts[this.extraRecords[1].circuits[i].state]
                    });
            }
            catch (Exception exc)
            {
                str4 = "UNKNOWN";

                if (!this.errorLog.isDuplicate ("Boiler_CircuitStateTable" + 0))
                    this.errorLog.showPopup (exc.getLocalizedMessage (),
                        "Boiler_CircuitStateTable" + 0, 0);
            }

            this.boilerCircuitTable.setValueLater (str4, i, 0);
            this.boilerCircuitTable.setValueLater (
                AlarmTablePanel.formatTime (this.extraRecords[1].circuits[i].stateTime), i, 1);
            if (this.extraRecords[1].leadIndex == i)
                this.boilerCircuitTable.setValueLater ("Yes", i, 2);
            else this.boilerCircuitTable.setValueLater ("     ", i, 2);

        }
    }

    /**
     * Writes all four tables as tab-separated text with CRLF line ends. Each HTML header becomes
     * two text rows.
     */
    public final void printTables (final PrintStream printStream)
    {
        final String[] array = new String[this.firstTable.getColumnCount ()];
        for (int i = 0; i < this.firstTable.getColumnCount (); ++i)
        {
            // Split an HTML column name into its first and second header line
            String[] lines = String.valueOf (this.firstTable.getModel ().getColumnName (i)).split ("<HTML><CENTER>");
            // A header with no <BR> is moved to the second line and the first line is left blank.
            // For example, "Time" prints as "" over "Time", and "Rate of<BR>Change" prints as
            // "Rate of" over "Change".
            lines = lines[lines.length - 1].split ("</CENTER></HTML>")[0].split ("<BR>");
            if (lines.length == 1)
                lines = new String[] { "", lines[0] };
            array[i] = lines[1];

            // The column widths here must match the data row widths below: 17 for columns 0 and 4,
            // 9 for column 1, and 8 for the rest.
            switch (i)
            {
            case 1:
                printStream.printf ("%-9s\t", lines[0]);
                break;
            case 0:
            case 4:
                printStream.printf ("%-17s\t", lines[0]);
                break;
            default:
                printStream.printf ("%-8s\t", lines[0]);
                break;
            }
        }
        printStream.print ("\r\n");
        for (int j = 0; j < array.length; ++j)
        {
            switch (j)
            {
            case 1:
                printStream.printf ("%-9s\t", array[j]);
                break;
            case 0:
            case 4:
                printStream.printf ("%-17s\t", array[j]);
                break;
            default:
                printStream.printf ("%-8s\t", array[j]);
                break;
            }

        }
        printStream.print ("\r\n");
        // Only row 0 is printed, because the capacity table holds a single summary row.
        printStream.printf ("%-17s\t", String.valueOf (this.firstTable.getValueAt (0, 0)));
        printStream.printf ("%-9s\t", String.valueOf (this.firstTable.getValueAt (0, 1)));
        printStream.printf ("%-8s\t", String.valueOf (this.firstTable.getValueAt (0, 2)));
        printStream.printf ("%-8s\t", String.valueOf (this.firstTable.getValueAt (0, 3)));
        printStream.printf ("%-17s\t", String.valueOf (this.firstTable.getValueAt (0, 4)));
        printStream.printf ("%-8s\t", String.valueOf (this.firstTable.getValueAt (0, 5)));
        printStream.printf ("%-8s\t", String.valueOf (this.firstTable.getValueAt (0, 6)));
        printStream.println ("");
        printStream.println ("");

        final String[] array2 = new String[this.primaryRowState.getColumnCount ()];
        for (int k = 0; k < this.primaryRowState.getColumnCount (); ++k)
        {
            String[] lines = String.valueOf (this.primaryRowState.getModel ().getColumnName (k)).split ("<HTML><CENTER>");
            lines = lines[lines.length - 1].split ("</CENTER></HTML>")[0].split ("<BR>");
            if (lines.length == 1)
                lines = new String[] { "", lines[0] };
            array2[k] = lines[1];

            switch (k)
            {
            case 0:
                printStream.printf ("%-20s\t", lines[0]);
                break;
            default:
                printStream.printf ("%-8s\t", lines[0]);
                break;
            }
        }
        printStream.print ("\r\n");
        for (int l = 0; l < array2.length; ++l)
        {
            switch (l)
            {
            case 0:
                printStream.printf ("%-20s\t", array2[l]);
                break;
            default:
                printStream.printf ("%-8s\t", array2[l]);
                break;
            }
        }
        printStream.print ("\r\n");
        // Uses the same pump count as the table model. Values are read back from the table, so the
        // output reflects whatever setValueLater has applied so far.
        for (int i1 = 0; i1 < this.getEntryU (18).slot2; ++i1)
        {
            for (int j1 = 0; j1 < this.primaryRowState.getColumnCount (); ++j1)
            {
                switch (j1)
                {
                case 0:
                    printStream.printf ("%-20s\t",
                        new Object[] { String.valueOf (this.primaryRowState
                            .getValueAt (i1, j1)) });
                    break;
                default:
                    printStream.printf ("%-8s\t",
                        new Object[] { String.valueOf (this.primaryRowState
                            .getValueAt (i1, j1)) });
                    break;
                }
            }
            printStream.print ("\r\n");
        }

        printStream.println ("");
        printStream.println ("");

        final String[] array3 = new String[this.auxRowState.getColumnCount ()];
        for (int k = 0; k < this.auxRowState.getColumnCount (); ++k)
        {
            String[] lines = String.valueOf (this.auxRowState.getModel ().getColumnName (k)).split ("<HTML><CENTER>");
            lines = lines[lines.length - 1].split ("</CENTER></HTML>")[0].split ("<BR>");
            if (lines.length == 1)
                lines = new String[] { "", lines[0] };
            array3[k] = lines[1];

            // The boiler capacity table has no column 4 case, unlike the pump table, so its widest
            // column prints at 8 characters.
            switch (k)
            {
            case 0:
                printStream.printf ("%-17s\t", lines[0]);
                break;
            case 1:
                printStream.printf ("%-9s\t", lines[0]);
                break;
            default:
                printStream.printf ("%-8s\t", lines[0]);
                break;
            }
        }
        printStream.print ("\r\n");
        for (int l = 0; l < array3.length; ++l)
        {
            switch (l)
            {
            case 0:
                printStream.printf ("%-17s\t", array3[l]);
                break;
            case 1:
                printStream.printf ("%-9s\t", array3[l]);
                break;
            default:
                printStream.printf ("%-8s\t", array3[l]);
                break;
            }
        }
        printStream.print ("\r\n");
        printStream.printf ("%-17s\t", String.valueOf (this.auxRowState.getValueAt (0, 0)));
        printStream.printf ("%-9s\t", String.valueOf (this.auxRowState.getValueAt (0, 1)));
        printStream.printf ("%-8s\t", String.valueOf (this.auxRowState.getValueAt (0, 2)));
        printStream.printf ("%-8s\t", String.valueOf (this.auxRowState.getValueAt (0, 3)));
        printStream.printf ("%-8s\t", String.valueOf (this.auxRowState.getValueAt (0, 4)));
        printStream.println ("");
        printStream.println ("");

        final String[] array4 = new String[this.boilerCircuitTable.getColumnCount ()];
        for (int k = 0; k < this.boilerCircuitTable.getColumnCount (); ++k)
        {
            String[] lines = String.valueOf (this.boilerCircuitTable.getModel ().getColumnName (k)).split ("<HTML><CENTER>");
            lines = lines[lines.length - 1].split ("</CENTER></HTML>")[0].split ("<BR>");
            if (lines.length == 1)
                lines = new String[] { "", lines[0] };
            array4[k] = lines[1];

            switch (k)
            {
            case 0:
                printStream.printf ("%-20s\t", lines[0]);
                break;
            default:
                printStream.printf ("%-8s\t", lines[0]);
                break;
            }
        }
        printStream.print ("\r\n");
        for (int l = 0; l < array4.length; ++l)
        {
            switch (l)
            {
            case 0:
                printStream.printf ("%-20s\t", array4[l]);
                break;
            default:
                printStream.printf ("%-8s\t", array4[l]);
                break;
            }
        }
        printStream.print ("\r\n");
        for (int i1 = 0; i1 < this.getEntryU (19).slot2; ++i1)
        {
            for (int j1 = 0; j1 < this.boilerCircuitTable.getColumnCount (); ++j1)
            {
                switch (j1)
                {
                case 0:
                    printStream.printf ("%-20s\t",
                        new Object[] { String.valueOf (this.boilerCircuitTable
                            .getValueAt (i1, j1)) });
                    break;
                default:
                    printStream.printf ("%-8s\t",
                        new Object[] { String.valueOf (this.boilerCircuitTable
                            .getValueAt (i1, j1)) });
                    break;
                }
            }
            printStream.print ("\r\n");
        }
        printStream.println ("");
        printStream.println ("");
    }
}
