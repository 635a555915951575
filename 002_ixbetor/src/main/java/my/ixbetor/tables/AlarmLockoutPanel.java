/*
 * Builds a tabbed Swing panel that shows the 120 samples recorded around one selected alarm of a
 * unit, and writes them to a text file named .xls. The constructor reads the sample records and
 * the chosen alarm index from the session. It then calls one loader per tab in a fixed order:
 * relay outputs, sensor inputs, analog outputs, unit capacity, one table per compressor, a
 * combined table and a numeric print table. Each loader turns raw sample fields into cell text
 * through label arrays, the unit conversions in convertTemp and convertDelta, and 1-pixel column
 * widths for spare or inapplicable points. Later loaders read counts and name arrays that earlier
 * loaders set, so the order of calls matters. The Print button reaches printButtonActionPerformed,
 * which asks for a file and calls exportToFile to write the print table and then a key of state
 * numbers.
 */
package my.ixbetor.tables;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.ColoredTable;
import my.ixbetor.ConfigPaths;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.MonthNames;
import my.ixbetor.SmsGateway;
import my.ixbetor.StatusStrings;
import my.ixbetor.StatusText;
import my.ixbetor.UnitSession;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ControlModeTables;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.history.ReportPrinter;
import my.ixbetor.tables2.AlarmDisplay;
import my.ixbetor.alarm.AlarmStatus;

/**
 * One instance holds the data for a single alarm. The loaders are private and run only from the
 * constructor, so the tables are filled once, and showing another alarm needs a new panel. The
 * fields below are shared by the loaders, the export and the button handler.
 */
public final class AlarmLockoutPanel extends JPanel
{
    //-------------------------------------------------------------------------
    // input

    private UnitStatus[] samples;
    /**
     * Source of configuration: point counts, point names, sensor metadata, compressor settings and
     * the model code. The constructor also casts this same object to AlarmDisplay or ReportPrinter
     * to reach the sample records. The object passed in must therefore be the class that matches
     * its isTypeTen answer.
     */
    private UnitSession unit;
    /**
     * Device bytes handed to the constructor. Byte 0 picks the unit letters in the compressor
     * columns: 1 gives C and B, 2 gives K and k, and anything else gives F and P. The whole array
     * is also passed to getCharForBytes to find each sensor's unit letter.
     */
    private byte[] rawData;
    //-------------------------------------------------------------------------
    private ColoredTable roTable;    // relay outputs
    /**
     * Sensor table. Each cell is either label text or a converted, formatted reading, depending on
     * the sensor's digital flag, type code and subtype.
     */
    private ColoredTable siTable;    // sensor inputs
    private ColoredTable aoTable;    // analog outputs
    private ColoredTable unitTable;  // unit wide cap control
    /**
     * One table per compressor. The constructor creates them before loadCompTable fills them, and
     * the array index is the same compressor index passed to getCompressor.
     */
    private ColoredTable[] compTables;// compressor specific stuff
    /**
     * Tab panels that host the compressor tables. Each one is inserted into the tabbed pane ahead
     * of the All tab.
     */
    private JPanel[] compPanels;
    /**
     * Taken from the settings object's compressorCount. It sizes the two arrays above and sets the
     * number of compressor tabs. It also sets how many 31-column blocks the All and Print tables
     * append. A count of 0 gives no compressor tabs and no blocks.
     */
    private int compCount;
    /**
     * Combined view in one sideways-scrolling table: time, three unit columns, then relays,
     * sensors, analog outputs and 31 columns per compressor.
     */
    private ColoredTable allTable;   // all tables in one ...
    /**
     * Same column layout as allTable, but states and labels appear as numbers. A reader of the
     * exported file can match those numbers against the key that writeHeaderKeys prints.
     */
    private ColoredTable printTable; // like ALL, but for Excel export
    //-------------------------------------------------------------------------
    ConfigPaths settings = new ConfigPaths();
    //--- to save the export ---------------------------------------------------
    FilenameFilter xlsFilter;
    /**
     * Both this field and xlsFilter are replaced with new objects on every Print click in
     * printButtonActionPerformed.
     */
    FileDialog fileDialog;
    //-------------------------------------------------------------------------
    private final ErrorPopup errorReporter = new ErrorPopup(MainFrame.getExceptionPopups());
    //-------------------------------------------------------------------------
    private int alarmIndex;
    /**
     * Title sentence built at the end of the constructor. exportToFile repeats it in the banner at
     * the top of the file.
     */
    private String alarmText;
    /**
     * Column indices the export leaves out. Only loadPrintTable writes here, and only while
     * filling row 0, so each left-out column is recorded once. The capacity is fixed at 300
     * entries, and slots that are never written keep Java's default 0.
     */
    private int[] printedColumns = new int[300];
    //-------------------------------------------------------------------------
    // visuals
    private int widthOffset;
    /**
     * Row height that matches tableFont: 24 pixels for the 20-point font, 16 for the 10-point
     * font.
     */
    private int rowHeight;
    /**
     * Applied to the unit, compressor, All and Print tables and to their headers. The constructor
     * sets it before any loader reads it.
     */
    private Font tableFont;
    //-------------------------------------------------------------------------
    private int rowCount = 120;
    //-------------------------------------------------------------------------
    private int siCount;
    /**
     * Set by loadRoTable from the main config's relayCount. loadAllTable and loadPrintTable size
     * their relay columns from it. If loadRoTable fails before this assignment, the value stays 0
     * and those tables get no relay columns.
     */
    private int pointCount;
    /**
     * Set by loadAoTable from analogOutCount and read by the All and Print loaders in the same
     * way.
     */
    private int aoCount;
    /**
     * Header names. The RO, SI and AO loaders fill them with "Time" at index 0 and the point names
     * from index 1. loadAllTable and loadPrintTable later replace all three arrays with versions
     * that hold only the names, starting at index 0.
     */
    private String[] siNames;
    private String[] pointNames;
    private String[] aoNames;
    //-------------------------------------------------------------------------
    // GUI components
    private JTabbedPane tabbedPane;
    /**
     * Shows alarmText above the tabs.
     */
    private JLabel titleLabel;
    private JPanel allPanel;
    private JPanel aoPanel;
    private JPanel buttonPanel;
    /**
     * Its listener passes the event back with this panel; printButtonActionPerformed does the
     * work.
     */
    private JButton printButton;
    /**
     * Hosts printTable on screen, so the numeric form that will be exported can be inspected
     * before printing.
     */
    private JPanel printPanel;
    private JPanel roPanel;
    private JPanel siPanel;
    private JPanel unitPanel;
    /**
     * Set up the GUI.
     * @param unitSession The Unit Object to process.
     * @param oData Device Information.
     */
    public AlarmLockoutPanel(UnitSession unitSession, byte[] oData)
    {
        // Components must exist first. The title calls and panel insertions below address tabs
        // that initComponents adds, and every loader places its scroll pane into one of those
        // panels.
        initComponents();

        // Stored before any loader runs, because every loader reads unit and convertTemp reads its
        // main config.
        this.unit = unitSession;
        this.rawData = oData;

        // --- initialize compressor tables ----------------------------------
        compCount = this.unit.getSettingsObject().compressorCount;
        // With a compressor count of 0 both arrays are empty, the loop below adds no tabs, and the
        // All and Print tables get no compressor blocks.
        compTables = new ColoredTable[compCount];

        compPanels = new JPanel[compCount];
        // Running tab index for the HTML titles. After the four fixed tabs and one tab per
        // compressor it ends on the All tab.
        int tabIndex = 0;
        
        // Each title is wrapped in an HTML table with width 65 so every tab label gets the same
        // width whatever its text. Indices 0 to 3 are the ROs, SIs, AOs and Unit tabs added by
        // initComponents.
        tabbedPane.setTitleAt(tabIndex++,"<html><body><table text-align='center' width='65'>" +
            "ROs" + "</table></body></html>");
        tabbedPane.setTitleAt(tabIndex++,"<html><body><table text-align='center' width='65'>" +
            "SIs" +
            "</table></body></html>");
        tabbedPane.setTitleAt(tabIndex++,"<html><body><table text-align='center' width='65'>" +
            "AOs" +
            "</table></body></html>");
        tabbedPane.setTitleAt(tabIndex++,"<html><body><table text-align='center' width='65'>" +
            "Unit" +
            "</table></body></html>");
        // Each compressor gets its own table and panel. Inserting at comp + 4 puts the panels
        // after Unit and before All, in compressor order. With two compressors the tabs become
        // ROs, SIs, AOs, Unit, Comp. 1, Comp. 2, All, Print.
        for (int comp = 0; comp < compCount; comp++)
        {
            compTables[comp] = new ColoredTable();
            compPanels[comp] = new JPanel();
            compPanels[comp].setMaximumSize(new Dimension(385,363));
            tabbedPane.add(compPanels[comp], comp + 4);
            // Titles are 1-based, so compressor index 0 is titled Comp. 1.
            String compName = "Comp. " + (comp+1);
            tabbedPane.setTitleAt(tabIndex++,"<html><body><table text-align='center' width='65'>" +
                compName +
                "</table></body></html>");
        }
        // tabIndex is now 4 + compCount, the position the All tab moved to after the insertions.
        // The Print tab keeps the plain title it got in initComponents.
        tabbedPane.setTitleAt(tabIndex,"<html><body><table text-align='center' width='65'>" +
                "All" +
                "</table></body></html>");

        // --- read alarm data -----------------------------------------------
        if (unitSession.isTypeTen())
        {
            // The two session kinds keep their records in different places. Type-ten sessions
            // expose alarmHistory as AlarmStatus records, and the others return buffers from
            // getBuffers. If the session is not the class its type check implies, the cast throws
            // ClassCastException before any table is built. Each record carries the alarm's clock
            // fields, unitSamples[row] for unit-wide values and compSamples[comp][row] for
            // per-compressor values.
            AlarmDisplay alarmDisplay = (AlarmDisplay)unitSession;
            samples = (AlarmStatus[])alarmDisplay.alarmHistory;
        }
        else
        {
            ReportPrinter reportPrinter = (ReportPrinter)unitSession;
            samples = reportPrinter.getBuffers();
        }
        // Must be set before the loaders and the title code, since all of them read
        // samples[alarmIndex]. The selected index has to be inside samples, or the first read
        // throws.
        alarmIndex = this.unit.getSelectedIndex();

        // --- initialize table content --------------------------------------
        if (MainFrame.getBigFont())
        {
            // The font choice also sets widthOffset and rowHeight. The unit, compressor, All and
            // Print loaders read all three, so the choice has to come before them. With the big
            // font every width in those tables grows by 58 pixels: 90 becomes 148, and the 140
            // state columns become 198.
            tableFont = new Font("Courier New", Font.PLAIN, 20);
            widthOffset = 58;
            rowHeight = 24;
        }
        else
        {
            tableFont = new Font("Tahoma", Font.PLAIN, 10);
            widthOffset = 0;
            rowHeight = 16;
        }

        // Each loader runs in its own try block, so a failure in one tab still lets the others be
        // built. Order matters: loadRoTable sets roTable and pointCount, loadSiTable sets siCount,
        // and loadAoTable sets aoCount. The later loaders read all of these, and loadCompTable
        // also takes its first font from roTable.
        try
        {
            loadRoTable();
        }
        catch (Exception e)
        {
            // Each loader has its own key, and the popup is shown only when isDuplicate returns
            // false for that key.
            if (!errorReporter.isDuplicate("EALPL-IROT"))
            {
                errorReporter.showException(e, "Error printing RO Alarm Lockout Data", 1);
            }
        }

        try
        {
            loadSiTable();
        }
        catch (Exception e)
        {
            if (!errorReporter.isDuplicate("EALPL-ISIT"))
            {
                errorReporter.showException(e, "Error printing SI Alarm Lockout Data", 1);
            }
        }

        try
        {
            loadAoTable();
        }
        catch (Exception e)
        {
            if (!errorReporter.isDuplicate("EALPL-IAOT"))
            {
                errorReporter.showException(e, "Error printing AO Alarm Lockout Data", 1);
            }
        }

        try
        {
            loadUnitTable();
        }
        catch (Exception e)
        {
            if (!errorReporter.isDuplicate("EALPL-IUT"))
            {
                errorReporter.showException(e, "Error printing Unit Alarm Lockout Data", 1);
            }
        }

        // Each compressor table is tried on its own, so a bad record for one compressor still lets
        // the others fill. All of them share one duplicate key for the popup.
        for (int comp = 0; comp < compCount; comp++)
        {
            try
            {
                loadCompTable(comp);
            }
            catch (Exception e)
            {
                if (!errorReporter.isDuplicate("EALPL-ICT"))
                {
                    errorReporter.showException(e, "Error printing Alarm Lockout Data", 1);
                }
            }
        }

        try
        {
            // Reads the same samples as the earlier tabs. It reassigns pointNames, siNames and
            // aoNames, and loadPrintTable reassigns them again.
            loadAllTable();
        }
        catch (Exception e)
        {
            if (!errorReporter.isDuplicate("EALPL-IAllT"))
            {
                errorReporter.showException(e, "Error printing ALL Alarm Lockout Data", 1);
            }
        }

        try
        {
            // Runs last. While filling row 0 it also records which columns exportToFile will leave
            // out.
            loadPrintTable();
        }
        catch (Exception e)
        {
            if (!errorReporter.isDuplicate("EALPL-IPrintT"))
            {
                errorReporter.showException(e, "Error printing Print Alarm Lockout Data", 1);
            }
        }

        String monthString;
        // level is read as the month number, and any value outside 1 to 12 shows as ???. Valid
        // values index the abbreviation array directly, so the array is read at indices 1 to 12
        // and never at 0.
        if ((samples[alarmIndex].level <= 0) || (samples[alarmIndex].level > 12))
        {
            monthString = "???";
        }
        else
        {
            monthString = MonthNames.abbreviations[samples[alarmIndex].level];
        }

        // count is the day of the month, zero-padded to two digits. Day 7 follows the month text
        // as 07.
        String sDate = String.format("%s %02d", monthString,
            samples[alarmIndex].count);
        // The alarm clock is parameter, status and mode, used as hours, minutes and seconds;
        // formatTimeOffset reads the same three fields. Hours are space-padded here, so 9:05:03
        // appears as " 9:05:03".
        String sTime = String.format("%2d:%02d:%02d",
            samples[alarmIndex].parameter,
            samples[alarmIndex].status,
            samples[alarmIndex].mode);

        // getSubtitle supplies the alarm's name for the selected index. The sentence is shown in
        // the title label and later reused in the export banner.
        alarmText = "This " + this.unit.getSubtitle(alarmIndex) +
            " Alarm occured on " + sDate + " at " + sTime;
        titleLabel.setText(alarmText);
        
        // Sizes the panel to the screen less 200 pixels in width and 50 in height. A containing
        // layout may still resize it.
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        setSize(dim.width-200, dim.height-50);
    }
    /*------------------------------------------------------------------------*/
    /**
     * Creates the tabs, the print button and the title label.
     */
    private void initComponents()
    {
        // Creates the six fixed tabs and the button row. Each loader later replaces its tab
        // panel's placeholder GroupLayout with a BorderLayout that holds a scroll pane.
        tabbedPane = new JTabbedPane();
        roPanel = new JPanel();
        siPanel = new JPanel();
        aoPanel = new JPanel();
        unitPanel = new JPanel();
        allPanel = new JPanel();
        printPanel = new JPanel();
        buttonPanel = new JPanel();
        printButton = new JButton();
        titleLabel = new JLabel();

        // Black border and a bold 12-point tab font. Minimum and maximum are both 785 by 363, but
        // the main layout below passes Short.MAX_VALUE as the maximum, so the tabs can still grow.
        tabbedPane.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        tabbedPane.setFont(new Font("Tahoma", Font.BOLD, 12));
        tabbedPane.setMaximumSize(new Dimension(785, 363));
        tabbedPane.setMinimumSize(new Dimension(785, 363));

        // Empty placeholder layout that reserves a 788 by 339 area until loadRoTable swaps in a
        // BorderLayout. The other tab panels below follow the same pattern.
        GroupLayout roPanelLayout = new GroupLayout(roPanel);
        roPanel.setLayout(roPanelLayout);
        roPanelLayout.setHorizontalGroup(roPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 788, Short.MAX_VALUE));
        roPanelLayout.setVerticalGroup(roPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 339, Short.MAX_VALUE));
        // The order of addTab calls fixes the indices the constructor relies on: 0 ROs, 1 SIs, 2
        // AOs, 3 Unit, 4 All, 5 Print. Compressor panels are inserted later, starting at index 4.
        tabbedPane.addTab("ROs", roPanel);

        GroupLayout siPanelLayout = new GroupLayout(siPanel);
        siPanel.setLayout(siPanelLayout);
        siPanelLayout.setHorizontalGroup(siPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 788, Short.MAX_VALUE));
        siPanelLayout.setVerticalGroup(siPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 339, Short.MAX_VALUE));
        tabbedPane.addTab("SIs", siPanel);

        GroupLayout aoPanelLayout = new GroupLayout(aoPanel);
        aoPanel.setLayout(aoPanelLayout);
        aoPanelLayout.setHorizontalGroup(aoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 788, Short.MAX_VALUE));
        aoPanelLayout.setVerticalGroup(aoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 339, Short.MAX_VALUE));
        tabbedPane.addTab("AOs", aoPanel);

        GroupLayout unitPanelLayout = new GroupLayout(unitPanel);
        unitPanel.setLayout(unitPanelLayout);
        unitPanelLayout.setHorizontalGroup(unitPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 788, Short.MAX_VALUE));
        unitPanelLayout.setVerticalGroup(unitPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 339, Short.MAX_VALUE));
        tabbedPane.addTab("Unit", unitPanel);

        GroupLayout allPanelLayout = new GroupLayout(allPanel);
        allPanel.setLayout(allPanelLayout);
        allPanelLayout.setHorizontalGroup(allPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 788, Short.MAX_VALUE));
        allPanelLayout.setVerticalGroup(allPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 339, Short.MAX_VALUE));
        tabbedPane.addTab("All", allPanel);

        GroupLayout printPanelLayout = new GroupLayout(printPanel);
        printPanel.setLayout(printPanelLayout);
        printPanelLayout.setHorizontalGroup(printPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 788, Short.MAX_VALUE));
        printPanelLayout.setVerticalGroup(printPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 339, Short.MAX_VALUE));
        // The Print tab shows printTable on screen as well, so the exported form can be checked
        // before the button is pressed.
        tabbedPane.addTab("Print", printPanel);

        // Button row with fixed 785 by 75 bounds, bordered like the tabs.
        buttonPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        buttonPanel.setMaximumSize(new Dimension(785, 75));
        buttonPanel.setMinimumSize(new Dimension(785, 75));

        printButton.setFont(new Font("Tahoma", Font.BOLD, 14));
        printButton.setText("Print");
        // The listener is handed this panel, which lets the static handler reach this instance's
        // dialog fields, settings and export.
        printButton.addActionListener(new PrintButtonListener(this));

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // Horizontally there is a stretchable gap, then the 179-pixel button, then a fixed
        // 20-pixel gap, which keeps the button pinned to the right edge.
        buttonPanelLayout.setHorizontalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                .addGap(20, 20, 20)));
        buttonPanelLayout.setVerticalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(printButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        titleLabel.setFont(new Font("Tahoma", Font.BOLD, 14));

        // The main layout stacks the title (24 pixels high), the tabs and the button row. The tabs
        // take all spare height because their maximum is Short.MAX_VALUE.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // All three rows span the full width between the container gaps.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()));
        // The button row keeps its preferred height and the title keeps 24 pixels, so resizing
        // changes only the tab area.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(titleLabel, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));
    }
    /*------------------------------------------------------------------------*/
    /**
     * RO table.
     */
    private void loadRoTable()
    {
        // Builds the relay tab: a Time column, then one column per relay. Each relay cell is taken
        // from onOffLabels, chosen by that relay's bit in the sample.
        roTable = new ColoredTable();
        JScrollPane scrollPane = new JScrollPane(roTable);
        scrollPane.setMinimumSize(new Dimension(50,50));
        
        // Auto-resize is off, so the fixed widths below hold and the table scrolls sideways
        // instead of squeezing its columns.
        roTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // The table background is copied from the scroll pane so the empty area below the rows
        // matches the panel.
        roTable.setBackground(scrollPane.getBackground());
        // pointCount is stored in the field because loadAllTable and loadPrintTable size their
        // relay columns from it.
        pointCount = unit.getMainConfig().relayCount;
        // The model starts with rowCount (120) empty rows and pointCount + 1 columns, and
        // setValueAt below fills them in place.
        Object[][] rowData = new Object[rowCount][pointCount + 1];
        // Index 0 is the Time header, so relay n sits at index n + 1, which is also its table
        // column.
        pointNames = new String[pointCount + 1];
        pointNames[0] = "Time";
        for (int point = 0; point < pointCount; point++)
        {
            // Names are trimmed so a leading blank cannot stop the SPARE prefix test further down.
            pointNames[point + 1] = unit.getRelayName(point).trim();
        }
        roTable.setModel(new DefaultTableModel(rowData, pointNames));
        roTable.setRowSelectionAllowed(true);
        // Column reordering is disabled because values are written and widths are set by column
        // index.
        roTable.getTableHeader().setReorderingAllowed(false);
        // One renderer instance, given this panel, serves every column.
        RoRenderer roRenderer = new RoRenderer(this);
        roTable.getColumnModel().getColumn(0).setCellRenderer(roRenderer);
        // The Time column is pinned at exactly 70 pixels by giving it the same preferred, maximum
        // and minimum width. Relay columns are pinned at 90 the same way, and this tab does not
        // add widthOffset.
        roTable.getColumnModel().getColumn(0).setPreferredWidth(70);
        roTable.getColumnModel().getColumn(0).setMaxWidth(70);
        roTable.getColumnModel().getColumn(0).setMinWidth(70);
        for (int column = 1; column < roTable.getColumnCount(); column++)
        {
            roTable.setDefaultRenderer(roTable.getColumnClass(column), roTable.cellRenderer);
            roTable.getColumnModel().getColumn(column).setCellRenderer(roRenderer);
            roTable.getColumnModel().getColumn(column).setPreferredWidth(90);
            roTable.getColumnModel().getColumn(column).setMaxWidth(90);
            roTable.getColumnModel().getColumn(column).setMinWidth(90);
        }
        // Bold is derived from the table's current font rather than from tableFont, so this tab
        // does not follow the big-font setting.
        roTable.setFont(roTable.getFont().deriveFont(Font.BOLD));
        // --- build data object ---------------------------------------------
        for (int row = 0; row < rowCount; row++)
        {
            // states holds 0 or 1 for each relay in this row. Java zero-fills a new array, so
            // relays whose bit is clear stay 0.
            int[] states = new int[pointCount];
            for (int bitNum = 0; bitNum < pointCount; bitNum++)
            {
                // Relays are packed eight per byte, lowest bit first. Relay 10, for example, reads
                // byte 10 / 8 = 1 with mask 1 << (10 % 8) = 4.
                short mask = (short)(1 << (bitNum % 8));
                int currentByte = bitNum / 8;
                // relayBits must hold at least (pointCount + 7) / 8 bytes. If it is shorter, the
                // index throws and the constructor's catch for this loader reports it.
                short shortByte = samples[alarmIndex].unitSamples[row].relayBits[currentByte];
                // Adding 256 and taking the remainder maps a negative value such as -128 to 128,
                // so all eight masks test the same 0 to 255 range.
                shortByte = (short)((shortByte + 256) % 256);
                if ((shortByte & mask) == mask)
                {
                    states[bitNum] = 1;
                }
            }
            // Row r is stamped r seconds before the alarm clock, so row 0 is the alarm moment
            // itself and row 119 is 119 seconds earlier.
            String myTime = formatTimeOffset(alarmIndex, row);

            roTable.setValueAt( myTime, row, 0 );
            for (int column = 1; column < pointCount + 1; column++)
            {
                // states[column - 1] is only ever 0 or 1, so only the first two entries of
                // onOffLabels are read.
                String onOff = DisplayLabels.onOffLabels[states[column-1]];
                roTable.setValueAt(onOff, row, column);

                // ----- hide spare columns -------------------------------
                if (pointNames[column].startsWith("SPARE") ||
                    pointNames[column].startsWith("spare") ||
                    pointNames[column].startsWith("Spare"))
                {
                    // A spare relay keeps its column but is shrunk to 1 pixel, which hides it on
                    // screen. Names starting with SPARE, spare or Spare count as spare, and other
                    // casings do not. The check sits inside the row loop, so it runs for every row
                    // with the same result.
                    roTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    roTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    roTable.getColumnModel().getColumn(column).setMinWidth(1);
                }
            }
        }
        // Replaces the placeholder GroupLayout from initComponents with the scroll pane filling
        // the tab.
        roPanel.setLayout(new BorderLayout());
        roPanel.add(scrollPane, BorderLayout.CENTER);
    } // --   end loadRoTable    ---
    /*------------------------------------------------------------------------*/
    /**
     * Si table.
     */
    private void loadSiTable()
    {
        // Builds the sensor tab: Time, then one column per sensor. Each cell is chosen from the
        // sensor's digital flag, type code and subtype. It becomes a label from a lookup list, a
        // hex word, or a unit-converted reading.
        siTable = new ColoredTable();
        JScrollPane scrollPane = new JScrollPane(siTable);

        scrollPane.setMinimumSize(new Dimension(50,50));
        siTable.setBackground(scrollPane.getBackground());

        siTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // siCount is kept in the field. loadCompTable checks compressor sensor slots against it,
        // and the All and Print loaders size their sensor columns by it.
        siCount = unit.getMainConfig().sensorCount;
        // One extra column for Time. Rows start empty and are filled below.
        Object[][] rowData = new Object[rowCount][siCount+1];
        siNames = new String[siCount + 1];
        siNames[0] = "Time";
        for (int point = 0; point < siCount; point++)
        {
            // Header index n + 1 is sensor n, and the fill loop writes that sensor at table column
            // n + 1.
            siNames[point + 1] = unit.getSensorName(point).trim();
        }
        siTable.setModel(new DefaultTableModel(rowData, siNames));
        siTable.setRowSelectionAllowed(true);
        siTable.getTableHeader().setReorderingAllowed(false);

        // The Time column is 70 pixels and sensor columns are 90, all fixed. Like the relay tab,
        // this tab uses neither widthOffset nor tableFont.
        SiRenderer siRenderer = new SiRenderer(this);
        siTable.getColumnModel().getColumn(0).setCellRenderer(siRenderer);
        siTable.getColumnModel().getColumn(0).setPreferredWidth(70);
        siTable.getColumnModel().getColumn(0).setMaxWidth(70);
        siTable.getColumnModel().getColumn(0).setMinWidth(70);
        for (int column = 1; column < siTable.getColumnCount(); column++)
        {
            siTable.setDefaultRenderer(siTable.getColumnClass(column), siTable.cellRenderer);
            siTable.getColumnModel().getColumn(column).setCellRenderer(siRenderer);
            siTable.getColumnModel().getColumn(column).setPreferredWidth(90);
            siTable.getColumnModel().getColumn(column).setMaxWidth(90);
            siTable.getColumnModel().getColumn(column).setMinWidth(90);
        }
        siTable.setFont(siTable.getFont().deriveFont(Font.BOLD));
        // --- build data object ---------------------------------------------
        for (int row = 0; row < rowCount; row++)
        {
            // Same time stamp as the other tabs: row r is r seconds before the alarm clock.
            String myTime = formatTimeOffset(alarmIndex, row);
            siTable.setValueAt( myTime, row, 0 );
            // column counts sensors from 0 here. The table column is column + 1 because of the
            // Time column.
            for (int column = 0; column < siCount; column++)
            {
                // A failure in any branch, such as a sampled value past the end of its label list,
                // makes only this cell show Error and moves on to the next sensor.
                try
                {
                    // Digital sensors are tested first, so their type code is never looked at.
                    // Their label row comes from unitCode and the entry from the sampled value.
                    if (unit.isDigitalSensor(column) == true)
                    {
                        int code = unit.getSensor(column).unitCode;
                        // Two-level lookup: digitalLabels[unitCode][value]. With unitCode 3 and a
                        // sampled value of 1, the cell shows digitalLabels[3][1].
                        String pointValue = ControlModeTables.digitalLabels[code][samples[alarmIndex].unitSamples[row].sensorValues[column]];
                        siTable.setValueAt(pointValue, row, column+1);
                    }
                    else if(unit.getSensor(column).typeCode == 35 || 
                            unit.getSensor(column).typeCode == 39 ||
                            unit.getSensor(column).typeCode == 43 ||
                            unit.getSensor(column).typeCode == 67)
                    {
                        // Type codes 35, 39, 43 and 67 share the modeLabels list, indexed by the
                        // sampled value.
                        siTable.setValueAt(ControlModeTables.modeLabels[samples[alarmIndex].unitSamples[row].sensorValues[column]] , row, column+1);
                    }     
                    else if(unit.getSensor(column).typeCode == 36 ||
                            unit.getSensor(column).typeCode == 40 ||
                            unit.getSensor(column).typeCode == 44 ||
                            unit.getSensor(column).typeCode == 68)
                    {
                        // Type codes 36, 40, 44 and 68 share the stateLabels list.
                        siTable.setValueAt(ControlModeTables.stateLabels[samples[alarmIndex].unitSamples[row].sensorValues[column]] , row, column+1);
                    } 
                    else if (unit.getSensor(column).typeCode == 95)
                    {
                        // For type 95 the label list depends on the model code. Models 122, 109
                        // and 125 have their own lists, and every other model uses runLabels.
                        switch (unit.deviceSettings.modelCode)
                        {
                            case 122:
                                siTable.setValueAt(ControlModeTables.runLabels122[samples[alarmIndex].unitSamples[row].sensorValues[column]] , row, column+1);
                                break;
                            case 109:
                                siTable.setValueAt(StatusStrings.sensorStates109[samples[alarmIndex].unitSamples[row].sensorValues[column]] , row, column+1);
                                break;
                            case 125:
                                siTable.setValueAt(StatusStrings.sensorStates125[samples[alarmIndex].unitSamples[row].sensorValues[column]] , row, column+1);
                                break;
                            default: //<--display on/off
                                siTable.setValueAt(ControlModeTables.runLabels[samples[alarmIndex].unitSamples[row].sensorValues[column]] , row, column+1);
                                break;
                        }
                    } 
                    else if (unit.getSensor(column).typeCode == 161)
                    { 
                        // Types 161, 186 and 135 each map the value through a label list of their
                        // own.
                        siTable.setValueAt(ControlModeTables.type161Labels[samples[alarmIndex].unitSamples[row].sensorValues[column]] , row, column+1);
                    }
                    else if (unit.getSensor(column).typeCode == 186)
                    { 
                        siTable.setValueAt(ControlModeTables.type186Labels[samples[alarmIndex].unitSamples[row].sensorValues[column]] , row, column+1);
                    }
                    else if (unit.getSensor(column).typeCode == 135)
                    { 
                        siTable.setValueAt(ControlModeTables.type135Labels[samples[alarmIndex].unitSamples[row].sensorValues[column]] , row, column+1);
                    }
                    else if ( (unit.getSensor(column).typeCode == 90  || unit.getSensor(column).typeCode == 138 || unit.getSensor(column).typeCode == 147 || unit.getSensor(column).typeCode == 196 || unit.getSensor(column).typeCode == 197) &&
                              unit.getSensor(column).subType == 8)
                    {
                        // Inner try for this group. A failure writes UNKNOWN and may show a popup
                        // that names the sensor, whereas the outer catch only prints a stack trace
                        // and writes Error.
                        try
                        {
                            // The raw value is scaled by 10 before convertTemp, which divides by
                            // 10 again, so the conversion works in whole units. A sample of 50
                            // becomes 500, convertTemp works on 50.0, and if no conversion applies
                            // value comes back as 500.
                            int value = samples[alarmIndex].unitSamples[row].sensorValues[column];
                            value = value * 10;
                            // Unit letter for this sensor, derived from the device bytes.
                            // convertTemp uses it to choose the conversion, and it is also the
                            // suffix of the cell text.
                            char thisUnitChar = unit.getCharForBytes(column, rawData);

                            if (unit.getSensor(column).typeCode != 134 &&
                                unit.getSensor(column).subType != 188 &&
                                unit.getSensor(column).subType != 189)
                            {
                                // The converted result has one decimal; multiplying by 10 and
                                // casting truncates toward zero, so 72.5 becomes 725.
                                double temp = convertTemp(thisUnitChar, value);
                                value = (int)(temp*10);
                            }
                            String pointValue;
                            // Type 196 with subtype 8 is formatted its own way: the low 16 bits
                            // are read as an unsigned number and scaled by the sensor's decimal
                            // count.
                            if ((unit.getSensor(column).typeCode == 196) && (unit.getSensor(column).subType == 8))
                            {
                                int correction;
                                // When the converted value is negative, 6 is subtracted after the
                                // unsigned reading. For value -10 the low 16 bits are 65526, less
                                // 6 gives 65520, and with 1 decimal the cell shows 6552.0 followed
                                // by the unit letter.
                                if (value < 0)
                                {
                                    correction = 6;
                                }
                                else
                                {
                                    correction = 0;
                                }

                                long userValue = Integer.toUnsignedLong(value & 0xFFFF) - correction;

                                // multiplier becomes 10 to the power of the decimal count: 1
                                // decimal gives 10, 2 decimals give 100, and 0 decimals leave it
                                // at 1.
                                int tempDecimals = unit.getDecimals(column);
                                float multiplier = 1;
                                for (int i = 1; i <= tempDecimals; i++)
                                {
                                    multiplier = multiplier * 10;
                                }
                                // Builds a format such as %.2f from the decimal count. The doubled
                                // percent sign yields a literal percent in the pattern.
                                String properFormat = String.format("%%.%df", unit.getDecimals(column));
                                // userValue / multiplier is float division, so 1234 with 2
                                // decimals prints as 12.34.
                                String userOutput = String.format(properFormat, userValue/multiplier);

                                pointValue = userOutput + thisUnitChar;
                            }
                            else
                            {
                                // Other types in this group go through the shared fixed-point
                                // formatter with the sensor's decimal count and unit letter.
                                pointValue = UnitSession.formatFixedWithSuffix(value, unit.getDecimals(column), thisUnitChar);
                            }
                            siTable.setValueAt( pointValue, row, column+1 );
                        }
                        catch (Exception ex)
                        {
                            // The cell shows UNKNOWN. The popup, when not suppressed by key
                            // MV14-Ref.SIG-Value, names the sensor from its nameChars.
                            siTable.setValueAt("UNKNOWN", row, column+1);
                            if (!errorReporter.isDuplicate("MV14-Ref.SIG-Value"))
                            {
                                String siSensorName = new String(unit.getSensor(column).nameChars);
                                errorReporter.showException(ex, "Error displaying value for SI- " + siSensorName, 4);
                            }
                        }
                    }
                    else if (unit.getSensor(column).typeCode == 182 || unit.getSensor(column).subType == 182)
                    {
                        // Type or subtype 182 is shown as a four-digit hex word of the low 16
                        // bits: 255 becomes 0x00FF and -1 becomes 0xFFFF.
                        int value = samples[alarmIndex].unitSamples[row].sensorValues[column];
                        String dataType = "0x";
                        dataType += String.format("%04X", value & 0xFFFF);
                        siTable.setValueAt(dataType, row, column+1);
                    }
                    else
                    {
                        // Default path. value is taken as tenths, converted by convertTemp (or by
                        // convertDelta for type 188) and turned back into tenths. For 725 with no
                        // conversion needed, convertTemp gives 72.5 and value returns to 725.
                        int value = samples[alarmIndex].unitSamples[row].sensorValues[column];
                        char thisUnitChar = unit.getCharForBytes(column, rawData);
                        if (unit.getSensor(column).typeCode != 188)
                        {
                            double temp = convertTemp(thisUnitChar, value);                        
                            value = (int)(temp*10);
                        }
                        else
                        {
                            // Type 188 is handled as a difference, so only the 1.8 scale factor is
                            // applied and no offset is added.
                            double temp = convertDelta(thisUnitChar, value);                        
                            value = (int)(temp*10);
                        }
                        String pointValue = UnitSession.formatFixedWithSuffix(value, unit.getDecimals(column), thisUnitChar);
                        // Type code 0 is shown as dashes, after the conversion has already run.
                        if (unit.getSensor(column).typeCode == 0)
                        {
                            pointValue="-------";
                        }
                        siTable.setValueAt( pointValue, row, column+1 );
                    }
                }
                catch (Exception siException)
                {
                    // The stack trace goes to standard error and the cell shows Error; this case
                    // raises no popup.
                    siException.printStackTrace();
                    siTable.setValueAt( "Error", row, column+1 );
                }
            } // -end of columns loop-
            // ---- hide spare columns -----------------------------------------
            for (int column = 1; column < siCount + 1; column++)
            {
                // Spare sensors are shrunk to 1 pixel using the same prefix test as relays. This
                // loop sits inside the row loop, so it repeats for every row with the same effect.
                if (siNames[column].startsWith("SPARE") ||
                     siNames[column].startsWith("spare") ||
                     siNames[column].startsWith("Spare"))
                {
                    siTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    siTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    siTable.getColumnModel().getColumn(column).setMinWidth(1);
                }
            }
        } // - for rows -
        // The scroll pane is swapped in only after all rows are filled. If the loader throws
        // earlier, the tab keeps its empty placeholder.
        siPanel.setLayout(new BorderLayout());
        siPanel.add(scrollPane, BorderLayout.CENTER);
    } // -end of loadSiTable-
    /*------------------------------------------------------------------------*/
    /**
     * Round a double value to one decimal place.
     * @param value The value to be rounded off.
     * @param places Not used; the value is always rounded to one place.
     * @return Value rounded off to one decimal place.
     */
    private static double roundTo(double value, int places)
    {
        // The factor is fixed at 10. Tracing 12.345: times 10 is 123.45, Math.round gives 123, and
        // dividing by 10 returns 12.3. A half such as 2.25 becomes 22.5, which rounds to 23 and
        // returns 2.3.
        int tempPlaceNumber = (int)Math.pow(10, 1);
        value = value * tempPlaceNumber;
        // Math.round rounds halves toward positive infinity, so -22.5 gives -22 and -2.25 comes
        // back as -2.2 rather than -2.3.
        long tmp = Math.round(value);
        return (double) tmp / tempPlaceNumber;
    } // -end roundTo-
    /*------------------------------------------------------------------------*/
    /**
     * Converts temperatures and pressures between English and Metric units.
     * @param currentUnit The code for the current unit for the I/O point.
     * @param value The value to be converted, in tenths.
     * @return Value rounded off to tenths place.
     */
    private double convertTemp(char currentUnit, int value)
    {
        // value arrives in tenths, so 725 means 72.5. When no case matches, that value is returned
        // unchanged apart from rounding.
        double temp = (double)value / 10;
        double newVal = temp;
        // unitsType from the main config tells which system the stored values use: 0 or below is
        // treated as English, anything above as metric. currentUnit is the letter to display, so
        // the pair decides the conversion.
        byte sisDegreeType = this.unit.getMainConfig().unitsType;
        if (sisDegreeType <= 0)
        {//These are the list of English units for pressure and temperature
            switch (currentUnit)
            {
                // Target letters in English mode: F leaves the value alone, C and K convert from
                // Fahrenheit, B multiplies by 0.0689475729, and k converts from psi. Any other
                // letter, including P, passes the value through.
                case 'F':
                    break;
                case 'C':
                    newVal = SmsGateway.fahrenheitToCelsius(temp);
                    break;
                case 'K':
                    newVal = SmsGateway.fahrenheitToKelvin(temp);
                    break;
                case 'B':
                    // For example, 100.0 times 0.0689475729 is 6.894..., which roundTo returns as
                    // 6.9.
                    newVal = temp * 0.0689475729;
                    break;
                case 'k':
                    newVal = SmsGateway.psiToCentibar(temp);
                    break;
                default:
                    break;
            }
        }
        else
        {//These are the list of Metric units for pressure and temperature
            // Metric mode: C passes through, F converts from Celsius, and K adds 273.15.
            switch (currentUnit)
            {
                case 'C':
                    break;
                case 'F':
                    newVal = SmsGateway.celsiusToFahrenheit(temp);
                    break;
                case 'K':
                    newVal = temp + 273.15;
                    break;
                case 'k':
                    // With unitsType 1, k multiplies by 100, so 1.5 becomes 150.0. With any larger
                    // unitsType it goes through psiToCentibar, as on the English path.
                    if (sisDegreeType == 1)
                    {
                        newVal = temp * 100;
                    }
                    else
                    {
                        newVal = SmsGateway.psiToCentibar(temp);
                    }
                    break;
                // P converts only when unitsType is 1, dividing by 0.0689475729, so 6.9 becomes
                // about 100.1. Other metric unitsType values leave it unchanged, and B is not
                // handled in metric mode, so it passes through.
                case 'P':
                    if (sisDegreeType == 1)
                    {
                        newVal = temp / 0.0689475729;
                    }
                    break;
                default:
                    break;
            }
        }
        // Every path ends in roundTo, so callers always get one decimal. Callers that need tenths
        // multiply by 10 and cast, which truncates toward zero.
        return roundTo(newVal, 1);
    }
    /*------------------------------------------------------------------------*/
    /**
     * Converts deltas from celsius to fahrenheit and vice-versa
     * @param currentUnit The code for the current unit for the I/O point.
     * @param value The value to be converted, in tenths.
     * @return Value rounded off to tenths place.
     */
    private double convertDelta(char currentUnit, int value)
    {
        // Like convertTemp, but for differences. A Celsius step and a Kelvin step are the same
        // size, so only the 1.8 factor applies and no offset is added.
        double temp = (double)value / 10;
        double newVal = temp;
        byte sisDegreeType = this.unit.getMainConfig().unitsType;
        // The same unitsType rule as convertTemp picks the source system: 0 or below is English,
        // above 0 is metric.
        if (sisDegreeType <= 0)
        {//These are the list of English units for pressure and temperature
            switch (currentUnit)
            {
                case 'F':
                    break;
                case 'C':
                    // English source: both C and K divide by 1.8, so 18.0 becomes 10.0. Other
                    // letters, including P and B, are left as they are.
                    newVal = temp / 1.8;
                    break;
                case 'K':
                    newVal = temp / 1.8;
                    break;
                default:
                    break;
            }
        }
        else
        {//These are the list of Metric units for pressure and temperature
            // Metric source: only F converts, multiplying by 1.8, so 10.0 becomes 18.0. K and any
            // other letter pass through.
            switch (currentUnit)
            {
                case 'C':
                    break;
                case 'F':
                    newVal = temp * 1.8;
                    break;
                default:
                    break;
            }
        }
        // Rounded to one decimal like convertTemp, so the two methods can be used interchangeably
        // by callers that multiply back to tenths.
        return roundTo(newVal, 1);
    }
    /*------------------------------------------------------------------------*/
    /**
     * Ao table.
     */
    private void loadAoTable()
    {
        // Builds the analog output tab: Time and one column per output. Each cell is the sampled
        // output value passed through the shared formatter with one decimal and a '%' suffix.
        aoTable = new ColoredTable();
        JScrollPane scrollPane = new JScrollPane(aoTable);
        scrollPane.setMinimumSize(new Dimension(50,50));
        
        aoTable.setBackground(scrollPane.getBackground());
        
        aoTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // aoCount is kept in the field for the All and Print loaders.
        aoCount = unit.getMainConfig().analogOutCount;
        Object[][] rowData = new Object[rowCount][aoCount + 1];
        aoNames = new String[aoCount + 1];
        aoNames[0] = "Time";
        for (int point = 0; point < aoCount; point++)
        {
            aoNames[point + 1] = unit.getAnalogOutputName(point).trim();
        }
        aoTable.setModel(new DefaultTableModel(rowData, aoNames));
        aoTable.setRowSelectionAllowed(true);
        aoTable.getTableHeader().setReorderingAllowed(false);
        // One renderer for all columns, with the same fixed 70 and 90 pixel widths as the relay
        // and sensor tabs.
        AoRenderer aoRenderer = new AoRenderer(this);
        aoTable.getColumnModel().getColumn(0).setCellRenderer(aoRenderer);
        aoTable.getColumnModel().getColumn(0).setPreferredWidth(70);
        aoTable.getColumnModel().getColumn(0).setMaxWidth(70);
        aoTable.getColumnModel().getColumn(0).setMinWidth(70);
        for (int column = 1; column < aoTable.getColumnCount(); column++)
        {
            aoTable.setDefaultRenderer(aoTable.getColumnClass(column), aoTable.cellRenderer);
            aoTable.getColumnModel().getColumn(column).setCellRenderer(aoRenderer);
            aoTable.getColumnModel().getColumn(column).setPreferredWidth(90);
            aoTable.getColumnModel().getColumn(column).setMaxWidth(90);
            aoTable.getColumnModel().getColumn(column).setMinWidth(90);
        }
        aoTable.setFont(aoTable.getFont().deriveFont(Font.BOLD));
        // For each row, output n is read from analogOutValues[n] and shown at table column n + 1.
        for (int row = 0; row < rowCount; row++)
        {
            String myTime = formatTimeOffset(alarmIndex, row);            
            aoTable.setValueAt( myTime, row, 0);
            for (int column = 1; column < aoCount + 1; column++)
            {
                // The sample value is passed unchanged with 1 decimal and '%'. analogOutValues
                // must hold at least aoCount entries, or the index throws out of the loader.
                String pointValue = UnitSession.formatFixedWithSuffix(samples[alarmIndex].unitSamples[row].analogOutValues[column-1], 1, '%');
                aoTable.setValueAt( pointValue, row, column);

                // ---------- hide spare columns -----------------------------
                if (aoNames[column].startsWith("SPARE") ||
                     aoNames[column].startsWith("spare") ||
                     aoNames[column].startsWith("Spare"))
                {
                    // Spare outputs shrink to 1 pixel. The test runs inside the row loop, so it
                    // repeats for every row.
                    aoTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    aoTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    aoTable.getColumnModel().getColumn(column).setMinWidth(1);
                }
            } // -for columns-
        } // -for rows-
        // Swaps in the scroll pane once all rows are filled.
        aoPanel.setLayout(new BorderLayout());
        aoPanel.add(scrollPane, BorderLayout.CENTER);
    } // --   end loadAoTable    ---
    /*------------------------------------------------------------------------*/
    /**
     * Unit table.
     */
    private void loadUnitTable()
    {
        // Builds the Unit tab over 120 rows: Time, the capacity control state label, wanted and
        // actual stages, and the wanted percent.
        unitTable = new ColoredTable();
        JScrollPane scrollPane = new JScrollPane(unitTable);
        scrollPane.setMinimumSize(new Dimension(50,50));
        unitTable.setBackground(scrollPane.getBackground());
        
        unitTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
        // Four fixed headers. Widths below add widthOffset, and the state column is widened to
        // 140.
        String[] unitColumns = {"Time",  "Cap Control State",    "Wanted / Actual",     "Wanted %"  };
        // Rows are given as null arrays. DefaultTableModel pads each null row to the header width,
        // so every row gets four empty cells.
        unitTable.setModel(new DefaultTableModel(new Object[120][], unitColumns));
        unitTable.setRowSelectionAllowed(true);
        unitTable.getTableHeader().setReorderingAllowed(false);
        UnitRenderer unitRenderer = new UnitRenderer(this);

        // Every column is 90 pixels plus widthOffset; column 1 is then overridden to 140 plus
        // widthOffset for the longer state names.
        for (int column = 0; column < unitTable.getColumnCount(); column++)
        {
            unitTable.setDefaultRenderer(unitTable.getColumnClass(column), unitTable.cellRenderer);
            unitTable.getColumnModel().getColumn(column).setCellRenderer(unitRenderer);
            unitTable.getColumnModel().getColumn(column).setPreferredWidth(90+widthOffset);
            unitTable.getColumnModel().getColumn(column).setMaxWidth(90+widthOffset);
            unitTable.getColumnModel().getColumn(column).setMinWidth(90+widthOffset);
        }
        unitTable.getColumnModel().getColumn(1).setPreferredWidth(140+widthOffset);
        unitTable.getColumnModel().getColumn(1).setMaxWidth(140+widthOffset);
        unitTable.getColumnModel().getColumn(1).setMinWidth(140+widthOffset);

        // tableFont goes to both the body and the header, and the body is then derived to bold, so
        // only the header keeps the plain weight.
        unitTable.setFont(tableFont);
        unitTable.getTableHeader().setFont(tableFont);
        unitTable.setFont(unitTable.getFont().deriveFont(Font.BOLD));
        // Row height follows the font choice: 16 or 24 pixels.
        unitTable.setRowHeight(rowHeight);

        // Fixed at 120 rows, matching rowCount and the samples read per record.
        for (int row = 0; row < 120; row++)
        {
            String myTime = formatTimeOffset(alarmIndex, row);
            
            unitTable.setValueAt(myTime, row, 0);

            // Column cursor. It advances only when a state is written, so the values after it land
            // right after the state.
            int currentColumn=1;
            // add in the state names depending on its setting:
            switch (unit.deviceSettings.modelCode)
            {
                // Each model group reads capState through its own label list, and models -98, 106
                // and 125 share capStates. For a model code not listed, nothing is written and the
                // cursor stays at 1. In that case the stage text and percent land in columns 1 and
                // 2, and column 3 stays empty.
                case -98:
                case 106:
                case 125:
                    String state106 = StatusStrings.capStates[samples[alarmIndex].unitSamples[row].capState];
                    unitTable.setValueAt(state106, row, currentColumn++);
                    break;
                case -96:
                case 118:
                    String state118 = StatusStrings.capStates118[samples[alarmIndex].unitSamples[row].capState];
                    unitTable.setValueAt(state118, row, currentColumn++);
                    break;
                case 119:
                    String state119 = StatusStrings.capStates119[samples[alarmIndex].unitSamples[row].capState];
                    unitTable.setValueAt(state119, row, currentColumn++);
                    break;
                case 120:
                    String state120 = StatusText.capStates120[samples[alarmIndex].unitSamples[row].capState];
                    unitTable.setValueAt(state120, row, currentColumn++);
                    break;
                case 122:
                    String state122 = StatusStrings.capStates122[samples[alarmIndex].unitSamples[row].capState];
                    unitTable.setValueAt(state122, row, currentColumn++);
                    break;
                default:
                    break;
            } // --end of switch --  
            // Wanted and actual stages joined by a slash, for example 3/2.
            unitTable.setValueAt(String.format("%d/%d", samples[alarmIndex].unitSamples[row].wantedStage, samples[alarmIndex].unitSamples[row].actualStage), row, currentColumn++);
            // wantedPercent is in tenths, so 755 shows as 75.5. Dividing by 10f keeps the decimal
            // that integer division would drop.
            unitTable.setValueAt(String.format("%.1f", samples[alarmIndex].unitSamples[row].wantedPercent/10f), row, currentColumn);
        } // -for rows-
        // Swaps in the scroll pane after all 120 rows are written.
        unitPanel.setLayout(new BorderLayout());
        unitPanel.add(scrollPane, BorderLayout.CENTER);        
    }
    /*------------------------------------------------------------------------*/
    /**
     * Comp tables.
     * @param comp The compressor specific table to build.
     */
    private void loadCompTable(int comp)
    {
        // Fills the table that the constructor made for this compressor. It has 32 columns: Time,
        // circuit state, load, suction and discharge readings, oil differential, and four columns
        // for each of six EXVs. Columns that do not apply to this compressor or model are narrowed
        // to 1 pixel and show ---.
        JScrollPane scrollPane = new JScrollPane(compTables[comp]);
        scrollPane.setMinimumSize(new Dimension(50,50));
        compTables[comp].setBackground(scrollPane.getBackground());
        compTables[comp].setRowSelectionAllowed(true);
        compTables[comp].getTableHeader().setReorderingAllowed(false);

        // Header order must match the order values are written below. First come TIME, state, FLA,
        // saturated suction, suction superheat, saturated discharge, discharge superheat and oil
        // differential. EXV 1 follows as position, state, setpoint and rate of change, and EXVs 2
        // to 6 as state, setpoint, rate of change and position. The HTML breaks make two-line
        // headers.
        String[] compColumnNames = { "<HTML><CENTER>TIME" + "<BR></CENTER></HTML>",       "<HTML><CENTER>Circuit" + "<BR>State" + "</CENTER></HTML>",
                                    "<HTML><CENTER>FLA %" + "<BR></CENTER></HTML>",      "<HTML><CENTER>Saturated" + "<BR>Suction" + "</CENTER></HTML>",
                                    "<HTML><CENTER>Suction" + "<BR>Superheat" + "</CENTER></HTML>",
                                    "<HTML><CENTER>Saturated" + "<BR>Discharge" + "</CENTER></HTML>",
                                    "<HTML><CENTER>Disc" + "<BR>Superheat" + "</CENTER></HTML>",
                                    "<HTML><CENTER>Oil Diff" + "<BR>PSI" + "</CENTER></HTML>",
                                    //EXV 1
                                    "<HTML><CENTER>EXV #1<BR></CENTER></HTML>",
                                    "<HTML><CENTER>EXV #1<BR>STATE</CENTER></HTML>",
                                    "<HTML><CENTER>EXV #1<BR>CTRL SPRHT</CENTER></HTML>",
                                    "<HTML><CENTER>EXV #1<BR>CTRL ROC</CENTER></HTML>",
                                    //EXV 2
                                    "<HTML><CENTER>EXV #2<BR>STATE " + "</CENTER></HTML>",       "<HTML><CENTER>EXV #2<BR>CTRL SPRHT</CENTER></HTML>",
                                    "<HTML><CENTER>EXV #2<BR>CTRL ROC</CENTER></HTML>",
                                    "<HTML><CENTER>EXV #2<BR>POS</CENTER></HTML>",
                                    //EXV 3
                                    "<HTML><CENTER>EXV #3<BR>STATE " + "</CENTER></HTML>",       "<HTML><CENTER>EXV #3<BR>CTRL SPRHT</CENTER></HTML>",
                                    "<HTML><CENTER>EXV #3<BR>CTRL ROC</CENTER></HTML>",
                                    "<HTML><CENTER>EXV #3<BR>POS</CENTER></HTML>",
                                    //EXV 4
                                    "<HTML><CENTER>EXV #4<BR>STATE " + "</CENTER></HTML>",       "<HTML><CENTER>EXV #4<BR>CTRL SPRHT</CENTER></HTML>",
                                    "<HTML><CENTER>EXV #4<BR>CTRL ROC</CENTER></HTML>",
                                    "<HTML><CENTER>EXV #4<BR>POS</CENTER></HTML>",
                                    //EXV 5
                                    "<HTML><CENTER>EXV #5<BR>STATE " + "</CENTER></HTML>",       "<HTML><CENTER>EXV #5<BR>CTRL SPRHT</CENTER></HTML>",
                                    "<HTML><CENTER>EXV #5<BR>CTRL ROC</CENTER></HTML>",
                                    "<HTML><CENTER>EXV #5<BR>POS</CENTER></HTML>",
                                    //EXV 6
                                    "<HTML><CENTER>EXV #6<BR>STATE " + "</CENTER></HTML>",       "<HTML><CENTER>EXV #6<BR>CTRL SPRHT</CENTER></HTML>",
                                    "<HTML><CENTER>EXV #6<BR>CTRL ROC</CENTER></HTML>",
                                    "<HTML><CENTER>EXV #6<BR>POS</CENTER></HTML>"};

        // 120 empty rows, with the column count taken from the header array (32).
        compTables[comp].setModel(new DefaultTableModel(new Object[120][], compColumnNames));
        // Takes its font from roTable, so loadRoTable must have succeeded first. Otherwise roTable
        // is null and this throws before any row is written. The font is set again after the rows
        // are filled.
        compTables[comp].setFont(roTable.getFont().deriveFont(Font.BOLD));
        CompRenderer compRenderer = new CompRenderer(this);

        // All columns are 90 plus widthOffset, with column 1 at 140 plus widthOffset, as on the
        // Unit tab.
        for (int column = 0; column < compTables[comp].getColumnCount(); column++)
        {
            compTables[comp].setDefaultRenderer(compTables[comp].getColumnClass(column), compTables[comp].cellRenderer);
            compTables[comp].getColumnModel().getColumn(column).setCellRenderer(compRenderer);
            compTables[comp].getColumnModel().getColumn(column).setPreferredWidth(90+widthOffset);
            compTables[comp].getColumnModel().getColumn(column).setMaxWidth(90+widthOffset);
            compTables[comp].getColumnModel().getColumn(column).setMinWidth(90+widthOffset);
        }
        compTables[comp].getColumnModel().getColumn(1).setPreferredWidth(140+widthOffset);
        compTables[comp].getColumnModel().getColumn(1).setMaxWidth(140+widthOffset);
        compTables[comp].getColumnModel().getColumn(1).setMinWidth(140+widthOffset);

        // Header height 35 leaves room for the two-line HTML titles.
        compTables[comp].getTableHeader().setPreferredSize(new Dimension(compTables[comp].getWidth(), 35));

        // test lockout to determine number of colums actually displayed
        boolean splitLockout = hasSplitLockout();

        // test lockout for zone lockout to determine if addtional info is displayed
        int zoneLockout = 0;
        // zoneLockout is 1 when the compressor names a zone partner that is neither itself nor
        // 255, and it gates the EXV 2 columns. Compressor 0 with zonePartner 1 gets them;
        // zonePartner 0 or 255 does not. The splitLockout value computed just above comes from
        // hasSplitLockout, is the same for every compressor, and gates every EXV column.
        if (unit.getCompressor(comp).zonePartner != comp && unit.getCompressor(comp).zonePartner != 255)
        {
            zoneLockout = 1;
        }

        // test if 118 or 106 type
        int extraInfo = 0;
        // extraInfo is 1 only for model codes 118 and 106, the two models whose EXV source
        // settings are read below.
        if ((unit.deviceSettings.modelCode == (byte)(118)) || (unit.deviceSettings.modelCode == (byte)(106)))
        {
            extraInfo = 1;
        }

        // setup extra comp dependencies for 118 / 106
        int source1 = 0;
        int source2 = 0;
        int source3 = 0;
        int source4 = 0;

        // Each source defaults to 255, which the tests below treat as none. Models other than 118
        // and 106 therefore never fill EXV 3 to 6.
        short source1Mascn = 255;
        short source2Mascn = 255;
        short source3Mascn = 255;
        short source4Mascn = 255;


        // Model 118 keeps the four EXV sources on the compressor record, while model 106 keeps
        // them per compressor in the event source table.
        if (unit.deviceSettings.modelCode == (byte)(118))
        {
            source1Mascn = unit.getCompressor(comp).exvSource1;
            source2Mascn = unit.getCompressor(comp).exvSource2;
            source3Mascn = unit.getCompressor(comp).exvSource3;
            source4Mascn = unit.getCompressor(comp).exvSource4;

        }
        else if (unit.deviceSettings.modelCode == (byte)(106))
        {
            source1Mascn = unit.getEventSource().exvSources[comp].source1;
            source2Mascn = unit.getEventSource().exvSources[comp].source2;
            source3Mascn = unit.getEventSource().exvSources[comp].source3;
            source4Mascn = unit.getEventSource().exvSources[comp].source4;
        }
         
        // A source counts only when it names a different compressor and is not 255. source1 to
        // source4 gate EXV 3 to EXV 6 in turn. For compressor 0 on model 118 with exvSource1 = 1,
        // source1 becomes 1 and the EXV 3 columns are filled.
        if ((source1Mascn != comp) && (source1Mascn != 255))
        {
            if ((extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(118)) ||
                (extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(106)))
            {
                source1 = 1;
            }
        }

        if ((source2Mascn != comp) && (source2Mascn != 255))
        {
            if ((extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(118)) ||
                (extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(106)))
            {
                source2 = 1;
            }
        }
        if ((source3Mascn != comp) && (source3Mascn != 255))
        {
            if ((extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(118)) ||
                (extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(106)))
            {
                source3 = 1;
            }
        }
        if ((source4Mascn != comp) && (source4Mascn != 255))
        {
            if ((extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(118)) ||
                (extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(106)))
            {
                source4 = 1;
            }
        }     

        // One pass per sample row, 0 to 119; the gating values above stay fixed for the whole
        // table.
        for (int row = 0; row < 120; row++)
        {
            char primeUnit;
            String myTime = formatTimeOffset(alarmIndex, row);
            compTables[comp].setValueAt( myTime, row, 0);
            // val is the running column, starting after Time. Each write below advances it, so
            // every value must be written in header order for the columns to line up.
            int val = 1;//current column variable

            // determine primary unit of measure
            switch (rawData[0])
            {
                // Byte 0 of the device bytes selects the letters: 1 gives C and B, 2 gives K and
                // k, and anything else gives F and P. The primary letter goes with temperatures
                // and superheats, the secondary one with oil differential.
                case 1:
                    primeUnit = 'C';
                    break;
                case 2:
                    primeUnit = 'K';
                    break;
                default:
                    primeUnit = 'F';
                    break;
            }

            // determine secondary unit of measure
            char secondUnit;
            // The same selection is made again for the pressure letter. Both letters are
            // recomputed on every row, although rawData does not change between rows.
            switch (rawData[0])
            {
                case 1:
                    secondUnit = 'B';
                    break;
                case 2:
                    secondUnit = 'k';
                    break;
                default:
                    secondUnit = 'P';
                    break;
            }

            // The circuit state text is the compressor's name, a closing parenthesis, then the
            // state label. A compressor with a blank label at index 1 and state label X shows
            // "2)X".
            String status;
            try
            {
                // add in the state names depending on its setting:
                switch (unit.deviceSettings.modelCode)
                {
                    case -98:
                    case 106:
                    case 120:
                    case 125:
                        // The model group picks which compState label list is used. An
                        // out-of-range compState, or a missing sample record, throws and leaves
                        // UNKNOWN instead.
                        status = String.format("%s)%s", compName(comp), StatusStrings.compStates[samples[alarmIndex].compSamples[comp][row].compState]);
                        break;

                    case -96:
                    case 118:
                        status = String.format("%s)%s", compName(comp), StatusStrings.compStates118[samples[alarmIndex].compSamples[comp][row].compState]);
                        break;
                    case 119:
                        status = String.format("%s)%s", compName(comp), StatusStrings.compStates119[samples[alarmIndex].compSamples[comp][row].compState]);
                        break;
                    case 122:
                        status = String.format("%s)%s", compName(comp), StatusStrings.compStates122[samples[alarmIndex].compSamples[comp][row].compState]);
                        break;
                    default:
                        status = String.format("%s)%s", compName(comp), StatusStrings.compStates[samples[alarmIndex].compSamples[comp][row].compState]);
                        break;
                } // --end of switch --  
            }
            catch (Exception ex)
            {
                // UNKNOWN still fills the cell, so val advances and later columns stay aligned.
                status = "UNKNOWN";
                if (!errorReporter.isDuplicate("Extended lockout-comp Table 0"))
                {
                    errorReporter.showException(ex, "Extended lockout-comp Table 0", 0);
                }
            }

            // Circuit state goes in column 1, the 140-pixel column.
            compTables[comp].setValueAt(status, row, val++);

            // FLA percentage
            try
            {
                // loadPercent is printed as it is, with a percent sign: 85 becomes 85%.
                String firingRate = String.valueOf(samples[alarmIndex].compSamples[comp][row].loadPercent)+"%";
                compTables[comp].setValueAt(firingRate, row, val++);
            }
            catch (Exception ex)
            {
                compTables[comp].setValueAt( "Unknown", row, val++ );
                if (!errorReporter.isDuplicate("Extended lockout-comp Table 1"))
                {
                    errorReporter.showException(ex, "Extended lockout-comp Table 1", 0);
                }
            }

            // Saturated suction is shown only when the compressor's slot8 is a valid sensor index,
            // 0 to siCount - 1; otherwise the cell shows N/A. siCount comes from loadSiTable, so
            // if that loader failed early every compressor shows N/A here.
            if (unit.getCompressor(comp).slot8 >= 0 && unit.getCompressor(comp).slot8 < siCount)
            {
                // suctionSat is taken as tenths, so 400 becomes 40.0 before any conversion to the
                // primary letter.
                float sst = (float) convertTemp(primeUnit, samples[alarmIndex].compSamples[comp][row].suctionSat);
                compTables[comp].setValueAt(String.format("%.1f", sst) + primeUnit, row, val++);
            }
            else
            {
                compTables[comp].setValueAt("N/A", row, val++);
            }

            // Suction superheat checks the same slot8, but against getInputCount instead of
            // siCount, and is converted as a difference.
            if (unit.getCompressor(comp).slot8 < unit.getInputCount() && unit.getCompressor(comp).slot8 >= 0 &&
                unit.getCompressor(comp).slot8 < unit.getInputCount() && unit.getCompressor(comp).slot8 >= 0)
            {
                float sh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].suctionSuperheat);
                compTables[comp].setValueAt(String.format("%.1f", sh) + primeUnit, row, val++);
            }
            else
            {
                compTables[comp].setValueAt("N/A", row, val++);
            }

            // saturated discharge
            if (unit.getCompressor(comp).slot9 >= 0 && unit.getCompressor(comp).slot9 < siCount)
            {
                // Saturated discharge uses slot9, checked against siCount.
                float sdt = (float) convertTemp(primeUnit, samples[alarmIndex].compSamples[comp][row].dischargeSat);
                compTables[comp].setValueAt(String.format("%.1f", sdt) + primeUnit, row, val++);
            }
            else
            {
                compTables[comp].setValueAt("N/A", row, val++);
            }

            // discharge super heat
            if (unit.getCompressor(comp).slot9 < unit.getInputCount() && unit.getCompressor(comp).slot9 >= 0 &&
                unit.getCompressor(comp).slot9 >= 0 && unit.getCompressor(comp).slot9 < siCount)
            {
                // Discharge superheat is shown only when slot9 is non-negative and below both
                // getInputCount and siCount; it is converted as a difference.
                float dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].dischargeSuperheat);
                compTables[comp].setValueAt(String.format("%.1f", dsh) + primeUnit, row, val++);
            }
            else
            {
                compTables[comp].setValueAt("N/A", row, val++);
            }

            // oil differential pressure
            try
            {
                // Oil differential goes through convertTemp with the pressure letter. In English
                // mode P passes through, B scales by 0.0689475729 and k goes through
                // psiToCentibar. In metric mode with unitsType 1, k multiplies by 100 and B passes
                // through.
                float odp = (float) convertTemp(secondUnit, samples[alarmIndex].compSamples[comp][row].oilDiff);
                compTables[comp].setValueAt(String.format("%.1f", odp) + secondUnit, row, val++);
            }
            catch (Exception ex)
            {
                compTables[comp].setValueAt( "Unknown", row, val++ );
                if (!errorReporter.isDuplicate("Extended lockout-comp Table 6"))
                {
                    errorReporter.showException(ex, "Extended lockout-comp Table 6", 0);
                }
            }

            //--------------------------------
            // display data for first EXV data
            //--------------------------------
            // position
            String exv1Pos = "---";
            // The EXV 1 columns are filled only when splitLockout is true and this row has a
            // sample. Otherwise the column is shrunk to 1 pixel and gets ---. When splitLockout is
            // true but the sample is null, nothing is written and val does not advance.
            if (splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    exv1Pos = UnitSession.formatFixedWithSuffix(samples[alarmIndex].compSamples[comp][row].exv1.position, 1, '%');
                    compTables[comp].setValueAt( exv1Pos, row, val++ );
                }
            }
            else
            {
                // Width 1 is set again on every row, with the same result each time.
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv1Pos, row, val++ );
            }

            // The state lookup is wrapped because the value may fall outside the list from
            // getCodeLabel. The catch then narrows the column and shows --- instead.
            try
            {
                String exv1State = "---"; //0
                if (splitLockout == true)
                {
                    if (samples[alarmIndex].compSamples[comp][row] != null)
                    {
                        // getCodeLabel is called for each cell. It picks one of four EXV state
                        // lists from compressor 0's flags and the unit number.
                        exv1State = getCodeLabel()[samples[alarmIndex].compSamples[comp][row].exv1.state];
                        compTables[comp].setValueAt( exv1State, row, val++ );
                    }
                }
                else
                {
                    compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                    compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                    compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                    compTables[comp].setValueAt( exv1State, row, val++ );
                }
            }
            catch (Exception ex)
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( "---", row, val++ );
            }


            // superheat control
            String exv1Setpoint = "---";
            if (splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    // The superheat setpoint, like the rate of change after it, is converted as a
                    // difference with the primary letter and shown with one decimal.
                    float dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv1.superheatSetpoint);
                    exv1Setpoint = String.format("%.1f", dsh) + primeUnit;
                    compTables[comp].setValueAt( exv1Setpoint, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( "---", row, val++ );
            }

            // lift rate of change
            String exv1LiftPos = "---";
            if (splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    // Rate of change uses convertDelta as well, so a Fahrenheit-to-Celsius view
                    // turns 18.0 into 10.0.
                    float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv1.rateOfChange);
                    exv1LiftPos = String.format("%.1f", lift) + primeUnit;
                    compTables[comp].setValueAt( exv1LiftPos, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( "---", row, val++ );
            }

            //--------------------------------
            // display data for second EXV data
            //--------------------------------

            // state
            String exv2State = "---";
            // The EXV 2 columns need both a zone partner (zoneLockout) and splitLockout.
            if (zoneLockout == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    exv2State = getCodeLabel()[samples[alarmIndex].compSamples[comp][row].exv2.state];
                    compTables[comp].setValueAt( exv2State, row, val++ );
                }
            }
            else
            {
                // When EXV 2 does not apply, each of its four columns is narrowed and shows ---,
                // which keeps val advancing in step with the headers.
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv2State, row, val++ );
            }

            // superheat control
            String exv2Setpoint = "---";
            if (zoneLockout == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    float dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv2.superheatSetpoint);
                    exv2Setpoint = String.format("%.1f", dsh) + primeUnit;
                    compTables[comp].setValueAt( exv2Setpoint, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv2Setpoint, row, val++ );
            }

            // lift rate of change
            String exv2LiftPos = "---";
            if (zoneLockout == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv2.rateOfChange);
                    exv2LiftPos = String.format("%.1f", lift) + primeUnit;
                    compTables[comp].setValueAt( exv2LiftPos, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv2LiftPos, row, val++ );
            }

            // position
            String exv2Pos = "---";
            if (zoneLockout == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    exv2Pos = UnitSession.formatFixedWithSuffix(samples[alarmIndex].compSamples[comp][row].exv2.position, 1, '%');
                    compTables[comp].setValueAt( exv2Pos, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv2Pos, row, val++ );
            }

            //--------------------------------
            // display data for third EXV data
            //--------------------------------

            // state
            String exv3State = "---";
            // The EXV 3 columns need source1 as well as splitLockout.
            if (source1 == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    exv3State = getCodeLabel()[samples[alarmIndex].compSamples[comp][row].exv3.state];
                    compTables[comp].setValueAt( exv3State, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv3State, row, val++ );
            }

            // superheat control
            String exv3Setpoint = "---";
            if (source1 == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    float dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv3.superheatSetpoint);
                    exv3Setpoint = String.format("%.1f", dsh) + primeUnit;
                    compTables[comp].setValueAt( exv3Setpoint, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv3Setpoint, row, val++ );
            }

            // lift rate of change
            String exv3LiftPos = "---";
            if (source1 == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv3.rateOfChange);
                    exv3LiftPos = String.format("%.1f", lift) + primeUnit;
                    compTables[comp].setValueAt( exv3LiftPos, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv3LiftPos, row, val++ );
            }

            // position
            String exv3Pos = "---";
            if (source1 == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    exv3Pos = UnitSession.formatFixedWithSuffix(samples[alarmIndex].compSamples[comp][row].exv3.position, 1, '%');
                    compTables[comp].setValueAt( exv3Pos, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv3Pos, row, val++ );
            }

            //--------------------------------
            // display data for fourth EXV data
            //--------------------------------

            // state
            String exv4State = "---";
            // The EXV 4 columns follow source2 in the same way.
            if (source2 == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    exv4State = getCodeLabel()[samples[alarmIndex].compSamples[comp][row].exv4.state];
                    compTables[comp].setValueAt( exv4State, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv4State, row, val++ );
            }


            // superheat control
            String exv4Setpoint = "---";
            if (source2 == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    float dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv4.superheatSetpoint);
                    exv4Setpoint = String.format("%.1f", dsh) + primeUnit;
                    compTables[comp].setValueAt( exv4Setpoint, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv4Setpoint, row, val++ );
            }

            // lift rate of change
            String exv4LiftPos = "---";
            if (source2 == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv4.rateOfChange);
                    exv4LiftPos = String.format("%.1f", lift) + primeUnit;
                    compTables[comp].setValueAt( exv4LiftPos, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv4LiftPos, row, val++ );
            }

            // position
            String exv4Pos = "---";
            if (source2 == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    exv4Pos = UnitSession.formatFixedWithSuffix(samples[alarmIndex].compSamples[comp][row].exv4.position, 1, '%');
                    compTables[comp].setValueAt( exv4Pos, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv4Pos, row, val++ );
            }

            //--------------------------------
            // display data for 5th EXV data
            //--------------------------------

            // state
            String exv5State = "---";
            // The EXV 5 columns follow source3.
            if (source3 == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    exv5State = getCodeLabel()[samples[alarmIndex].compSamples[comp][row].exv5.state];
                    compTables[comp].setValueAt( exv5State, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv5State, row, val++ );
            }

            // superheat control
            String exv5Setpoint = "---";
            if (source3 == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    float dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv5.superheatSetpoint);
                    exv5Setpoint = String.format("%.1f", dsh) + primeUnit;
                    compTables[comp].setValueAt( exv5Setpoint, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv5Setpoint, row, val++ );
            }

            // lift rate of change
            String exv5LiftPos = "---";
            if (source3 == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv5.rateOfChange);
                    exv5LiftPos = String.format("%.1f", lift) + primeUnit;
                    compTables[comp].setValueAt( exv5LiftPos, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv5LiftPos, row, val++ );
            }

            // position
            String exv5Pos = "---";
            if (source3 == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    exv5Pos = UnitSession.formatFixedWithSuffix(samples[alarmIndex].compSamples[comp][row].exv5.position, 1, '%');
                    compTables[comp].setValueAt( exv5Pos, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv5Pos, row, val++ );
            }

            //--------------------------------
            // display data for 6th EXV data
            //--------------------------------

            // state
            String exv6State = "---";
            // The EXV 6 columns follow source4.
            if (source4 == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    exv6State = getCodeLabel()[samples[alarmIndex].compSamples[comp][row].exv6.state];
                    compTables[comp].setValueAt( exv6State, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv6State, row, val++ );
            }

            // superheat control
            String exv6Setpoint = "---";
            if (source4 == 1 && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    float dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv6.superheatSetpoint);
                    exv6Setpoint = String.format("%.1f", dsh) + primeUnit;
                    compTables[comp].setValueAt( exv6Setpoint, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv6Setpoint, row, val++ );
            }

            // lift rate of change
            String exv6LiftPos = "---";
            if (source4 == 1  && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv6.rateOfChange);
                    exv6LiftPos = String.format("%.1f", lift) + primeUnit;
                    compTables[comp].setValueAt( exv6LiftPos, row, val++ );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                compTables[comp].setValueAt( exv6LiftPos, row, val++ );
            }

            // position
            String exv6Pos = "---";
            if (source4 == 1  && splitLockout == true)
            {
                if (samples[alarmIndex].compSamples[comp][row] != null)
                {
                    exv6Pos = UnitSession.formatFixedWithSuffix(samples[alarmIndex].compSamples[comp][row].exv6.position, 1, '%');
                    // Last column. val is not advanced because nothing follows; on the full path
                    // it ends at 31.
                    compTables[comp].setValueAt( exv6Pos, row, val );
                }
            }
            else
            {
                compTables[comp].getColumnModel().getColumn(val).setPreferredWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMaxWidth(1);
                compTables[comp].getColumnModel().getColumn(val).setMinWidth(1);
                // The narrowed form of the last column likewise leaves val at 31.
                compTables[comp].setValueAt( exv6Pos, row, val );
            }

        } // --------------------------------- for rows --------------------
        
        // tableFont now replaces the font taken from roTable. The header keeps the plain form, and
        // the body uses the bold form derived from it.
        compTables[comp].setFont(tableFont);
        compTables[comp].getTableHeader().setFont(tableFont);
        compTables[comp].setFont(compTables[comp].getFont().deriveFont(Font.BOLD));
        
        // Swaps the compressor tab's placeholder for the filled scroll pane.
        compPanels[comp].setLayout(new BorderLayout());
        compPanels[comp].add(scrollPane, BorderLayout.CENTER);
    }
    /*------------------------------------------------------------------------*/
    /**
     * Builds the table used for data view through vertical scrolling.
     */
    private void loadAllTable()
    {
        // The whole build sits in one try, so a failure before the model is set leaves the All tab
        // empty and only prints a stack trace. Inside the row loop each row has its own try, so a
        // bad row loses only its remaining cells.
        try
        {
            allTable = new ColoredTable();
            JScrollPane scrollPane = new JScrollPane(allTable);
            scrollPane.setMinimumSize(new Dimension(50,50));
            
            allTable.setBackground(scrollPane.getBackground());
            
            allTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            // Replaces the 1-based header arrays from the earlier loaders with arrays that hold
            // only the names, starting at index 0. The header copy and the spare tests below both
            // rely on this layout.
            pointNames = new String[pointCount];
            siNames = new String[siCount];
            aoNames = new String[aoCount];
            pointNames[0] = "Time";
            for (int point = 0; point < pointCount; point++)
            {
                // Relay n's name is stored at index n, which overwrites the Time placeholder at
                // index 0 whenever there is at least one relay.
                pointNames[point] = unit.getRelayName(point).trim();
            }
            for (int point = 0; point < siCount; point++)
            {
                siNames[point] = unit.getSensorName(point).trim();
            }
            for (int point = 0; point < aoCount; point++)
            {
                aoNames[point] = unit.getAnalogOutputName(point).trim();
            }

            //Top header information
            String[] columns = { "TIME", "Cap Control State", "Wanted / Actual", "Wanted %" };

            // The 31 compressor titles match the compressor tab's list without TIME. Each
            // compressor gets its own copy with its number inserted.
            String[] compColumnNames = { "<HTML><CENTER>Circuit" + "<BR>State" + "</CENTER></HTML>",
                    "<HTML><CENTER>FLA %" + "<BR></CENTER></HTML>",      "<HTML><CENTER>Saturated" + "<BR>Suction" + "</CENTER></HTML>",
                    "<HTML><CENTER>Suction" + "<BR>Superheat" + "</CENTER></HTML>",
                    "<HTML><CENTER>Saturated" + "<BR>Discharge" + "</CENTER></HTML>",
                    "<HTML><CENTER>Disc" + "<BR>Superheat" + "</CENTER></HTML>",
                    "<HTML><CENTER>Oil Diff" + "<BR>PSI" + "</CENTER></HTML>",
                    //EXV 1
                    "<HTML><CENTER>EXV #1<BR></CENTER></HTML>",
                    "<HTML><CENTER>EXV #1<BR>STATE</CENTER></HTML>",
                    "<HTML><CENTER>EXV #1<BR>CTRL SPRHT</CENTER></HTML>",
                    "<HTML><CENTER>EXV #1<BR>CTRL ROC</CENTER></HTML>",
                    //EXV 2
                    "<HTML><CENTER>EXV #2<BR>STATE " + "</CENTER></HTML>",       "<HTML><CENTER>EXV #2<BR>CTRL SPRHT</CENTER></HTML>",
                    "<HTML><CENTER>EXV #2<BR>CTRL ROC</CENTER></HTML>",
                    "<HTML><CENTER>EXV #2<BR>POS</CENTER></HTML>",
                    //EXV 3
                    "<HTML><CENTER>EXV #3<BR>STATE " + "</CENTER></HTML>",       "<HTML><CENTER>EXV #3<BR>CTRL SPRHT</CENTER></HTML>",
                    "<HTML><CENTER>EXV #3<BR>CTRL ROC</CENTER></HTML>",
                    "<HTML><CENTER>EXV #3<BR>POS</CENTER></HTML>",
                    //EXV 4
                    "<HTML><CENTER>EXV #4<BR>STATE " + "</CENTER></HTML>",       "<HTML><CENTER>EXV #4<BR>CTRL SPRHT</CENTER></HTML>",
                    "<HTML><CENTER>EXV #4<BR>CTRL ROC</CENTER></HTML>",
                    "<HTML><CENTER>EXV #4<BR>POS</CENTER></HTML>",
                    //EXV 5
                    "<HTML><CENTER>EXV #5<BR>STATE " + "</CENTER></HTML>",       "<HTML><CENTER>EXV #5<BR>CTRL SPRHT</CENTER></HTML>",
                    "<HTML><CENTER>EXV #5<BR>CTRL ROC</CENTER></HTML>",
                    "<HTML><CENTER>EXV #5<BR>POS</CENTER></HTML>",
                    //EXV 6
                    "<HTML><CENTER>EXV #6<BR>STATE " + "</CENTER></HTML>",       "<HTML><CENTER>EXV #6<BR>CTRL SPRHT</CENTER></HTML>",
                    "<HTML><CENTER>EXV #6<BR>CTRL ROC</CENTER></HTML>",
                    "<HTML><CENTER>EXV #6<BR>POS</CENTER></HTML>" };

            // Column layout: 4 unit columns, then relays, sensors, analog outputs, and 31 columns
            // per compressor. With 16 relays, 32 sensors, 8 outputs and 2 compressors that gives 4
            // + 16 + 32 + 8 + 62 = 122 columns.
            String[] allColumns = new String[4+pointCount+aoCount+siCount+31*compCount];
            // Headers are copied in the order the row loop writes: relays from index 4, sensors
            // after them, then outputs.
            System.arraycopy(columns, 0, allColumns, 0, 4);
            System.arraycopy(pointNames, 0, allColumns, 4, pointCount);
            System.arraycopy(siNames, 0, allColumns, 4+pointCount, siCount);
            System.arraycopy(aoNames, 0, allColumns, 4+pointCount+siCount, aoCount);

            // Scratch array reused for every compressor. arraycopy copies its string references
            // into allColumns, so refilling it for the next compressor leaves earlier blocks
            // intact.
            String[] spaceHolderTwo = new String[31];

            for (int comp = 0; comp < compCount; comp++)
            {
               for (int column = 0; column < 31; column++)
               {
                   //Changing the compNum so it says 1, 2 or 3 etc.  Instead of 0, 1 or 2 etc.
                   spaceHolderTwo[column] = compColumnNames[column];
                   // replaceFirst treats "R>" as a regular expression, which here matches
                   // literally. The first match is the end of <CENTER>, so for the first
                   // compressor <HTML><CENTER>Circuit<BR>State... becomes <HTML><CENTER>#1
                   // Circuit<BR>State....
                   String replacement = "R>#" + (comp+1)+ " ";
                   spaceHolderTwo[column] = spaceHolderTwo[column].replaceFirst("R>", replacement);
               }
               // Compressor comp's block starts at 4 + pointCount + siCount + aoCount + comp * 31.
               System.arraycopy(spaceHolderTwo, 0, allColumns, 4+pointCount+siCount+aoCount+comp*31, 31);
            }
            // 120 empty rows sized to allColumns.
            allTable.setModel(new DefaultTableModel(new Object[rowCount][], allColumns));
            allTable.setRowSelectionAllowed(true);
            allTable.getTableHeader().setReorderingAllowed(false);
            // One renderer for every column, given this panel; Time is 70 plus widthOffset and the
            // rest 90 plus widthOffset.
            AllRenderer allRenderer = new AllRenderer(this);
            allTable.getColumnModel().getColumn(0).setCellRenderer(allRenderer);
            allTable.getColumnModel().getColumn(0).setPreferredWidth(70+widthOffset);
            allTable.getColumnModel().getColumn(0).setMaxWidth(70+widthOffset);
            allTable.getColumnModel().getColumn(0).setMinWidth(70+widthOffset);

            for (int column = 1; column < allTable.getColumnCount(); column++)
            {
                allTable.setDefaultRenderer(allTable.getColumnClass(column), allTable.cellRenderer);
                allTable.getColumnModel().getColumn(column).setCellRenderer(allRenderer);
                allTable.getColumnModel().getColumn(column).setPreferredWidth(90+widthOffset);
                allTable.getColumnModel().getColumn(column).setMaxWidth(90+widthOffset);
                allTable.getColumnModel().getColumn(column).setMinWidth(90+widthOffset);
            }
            // Column 1 holds the capacity state and is widened to 140. Each compressor's state
            // column is widened the same way while the rows are filled.
            allTable.getColumnModel().getColumn(1).setPreferredWidth(140+widthOffset);
            allTable.getColumnModel().getColumn(1).setMaxWidth(140+widthOffset);
            allTable.getColumnModel().getColumn(1).setMinWidth(140+widthOffset);
            // Header height 35 for the two-line HTML titles, with width set to the column count
            // times the standard column width.
            allTable.getTableHeader().setPreferredSize(new Dimension(allTable.getColumnCount() * (90+widthOffset), 35));

            allTable.setFont(tableFont);
            allTable.getTableHeader().setFont(tableFont);
            allTable.setFont(allTable.getFont().deriveFont(Font.BOLD));
            allTable.setRowHeight(rowHeight);
            // --- build data object ---------------------------------------------
            for (int row = 0; row < rowCount; row++)
            {
               try
               {
                   String myTime = formatTimeOffset(alarmIndex, row);
                   allTable.setValueAt( myTime, row, 0 );

                  // Column cursor for this row. Every section below must advance it exactly once
                  // per header column for the values to line up with their titles.
                  int currentColumn=1;
                  
                  char primeUnit;
                  // determine primary unit of measure
                  switch (rawData[0])
                  {
                      // Same letter choice as on the compressor tabs: device byte 0 of 1 gives C
                      // and B, 2 gives K and k, and anything else gives F and P.
                      case 1:
                          primeUnit = 'C';
                          break;
                      case 2:
                          primeUnit = 'K';
                          break;
                      default:
                          primeUnit = 'F';
                          break;
                  }
                  char secondUnit;
                  switch (rawData[0])
                  {
                      case 1:
                          secondUnit = 'B';
                          break;
                      case 2:
                          secondUnit = 'k';
                          break;
                      default:
                          secondUnit = 'P';
                          break;
                  }
                  // add in the state names depending on its setting:
                  switch (unit.deviceSettings.modelCode)
                  {
                      // Capacity state label by model group, as on the Unit tab. For other model
                      // codes nothing is written and the cursor stays at 1.
                      case -98:
                      case 125:
                      case 106:
                          String state106 = StatusStrings.capStates[samples[alarmIndex].unitSamples[row].capState];
                          allTable.setValueAt(state106, row, currentColumn++ );
                          break;
                      case -96:
                      case 118:
                          String state118 = StatusStrings.capStates118[samples[alarmIndex].unitSamples[row].capState];
                          allTable.setValueAt(state118, row, currentColumn++ );
                          break;
                      case 119:
                          String state119 = StatusStrings.capStates119[samples[alarmIndex].unitSamples[row].capState];
                          allTable.setValueAt(state119, row, currentColumn++ );
                          break;
                      case 120:
                          String state120 = StatusText.capStates120[samples[alarmIndex].unitSamples[row].capState];
                          allTable.setValueAt(state120, row, currentColumn++ );
                          break;
                      case 122:
                          String state122 = StatusStrings.capStates122[samples[alarmIndex].unitSamples[row].capState];
                          allTable.setValueAt(state122, row, currentColumn++ );
                          break;
                      default:
                          break;
                  } // --end of switch --  

                  // Wanted/actual stages and the wanted percent in tenths, formatted as on the
                  // Unit tab.
                  allTable.setValueAt(String.format("%d/%d", samples[alarmIndex].unitSamples[row].wantedStage,
                      samples[alarmIndex].unitSamples[row].actualStage), row, currentColumn++);
                  allTable.setValueAt(String.format("%.1f", samples[alarmIndex].unitSamples[row].wantedPercent/10f), row, currentColumn++);

                  // Relay bits are unpacked as on the RO tab: relay n reads byte n / 8 under mask
                  // 1 << (n % 8).
                  int[] states = new int[pointCount];
                    for (int bitNum = 0; bitNum < pointCount; bitNum++)
                    {
                        short mask = (short)(1 << (bitNum % 8));
                        int currentByte = bitNum / 8;
                        short shortByte = samples[alarmIndex].unitSamples[row].relayBits[currentByte];
                        shortByte = (short)((shortByte + 256) % 256);
                        if ((shortByte & mask) == mask)
                        {
                            states[bitNum] = 1;
                        }
                    }
                    for (int point = 0; point < pointCount; point++)
                    {
                        // When the state column was written, relay n lands in column 4 + n.
                        String onOff = DisplayLabels.onOffLabels[states[point]];
                        allTable.setValueAt( onOff, row, currentColumn++);

                        // ----- hide spare columns -------------------------------
                        if (pointNames[point].startsWith("SPARE") ||
                            pointNames[point].startsWith("spare") ||
                            pointNames[point].startsWith("Spare"))
                        {
                            // currentColumn has already moved past the cell, so the column just
                            // written is currentColumn - 1.
                            allTable.getColumnModel().getColumn(currentColumn-1).setPreferredWidth(1);
                            allTable.getColumnModel().getColumn(currentColumn-1).setMaxWidth(1);
                            allTable.getColumnModel().getColumn(currentColumn-1).setMinWidth(1);
                        }
                    }

                    // Scratch values for the compressor readings below, reused across compressors
                    // and rows.
                    float sst, sdt, odp, dsh, sh; 
                
                  // Sensor cells follow the same branch order as the SI tab, but write at the
                  // cursor instead of at a fixed column.
                  for (int point = 0; point < siCount; point++)
                  {
                      try
                      {
                          // A digital sensor is labelled through digitalLabels[unitCode][value],
                          // exactly as on the SI tab.
                          if (unit.isDigitalSensor(point) == true)
                          {
                              int code = unit.getSensor(point).unitCode;
                              String pointValue = ControlModeTables.digitalLabels[code][samples[alarmIndex].unitSamples[row].sensorValues[point]];
                               allTable.setValueAt(pointValue, row, currentColumn++);
                          }
                          else if(unit.getSensor(point).typeCode == 35 || 
                                  unit.getSensor(point).typeCode == 39 ||
                                  unit.getSensor(point).typeCode == 43 ||
                                  unit.getSensor(point).typeCode == 67)
                          {
                             allTable.setValueAt(ControlModeTables.modeLabels[samples[alarmIndex].unitSamples[row].sensorValues[point]] , row, currentColumn++);
                          }     
                          else if(unit.getSensor(point).typeCode == 36 ||
                                  unit.getSensor(point).typeCode == 40 ||
                                  unit.getSensor(point).typeCode == 44 ||
                                  unit.getSensor(point).typeCode == 68)
                          {
                             allTable.setValueAt(ControlModeTables.stateLabels[samples[alarmIndex].unitSamples[row].sensorValues[point]] , row, currentColumn++);
                          } 
                          else if (unit.getSensor(point).typeCode == 95)
                          {
                             switch (unit.deviceSettings.modelCode)
                             {
                                 case 122:
                                     allTable.setValueAt(ControlModeTables.runLabels122[samples[alarmIndex].unitSamples[row].sensorValues[point]] , row, currentColumn++);
                                     break;
                                 case 109:
                                     allTable.setValueAt(StatusStrings.sensorStates109[samples[alarmIndex].unitSamples[row].sensorValues[point]] , row, currentColumn++);
                                     break;
                                 case 125:
                                     allTable.setValueAt(StatusStrings.sensorStates125[samples[alarmIndex].unitSamples[row].sensorValues[point]] , row, currentColumn++);
                                     break;
                                 default: //<--display on/off
                                     allTable.setValueAt(ControlModeTables.runLabels[samples[alarmIndex].unitSamples[row].sensorValues[point]] , row, currentColumn++);
                                     break;
                             }
                          } 
                          else if (unit.getSensor(point).typeCode == 161)
                          { 
                             allTable.setValueAt(ControlModeTables.type161Labels[samples[alarmIndex].unitSamples[row].sensorValues[point]] , row, currentColumn++);
                          }
                          else if (unit.getSensor(point).typeCode == 186)
                          { 
                             allTable.setValueAt(ControlModeTables.type186Labels[samples[alarmIndex].unitSamples[row].sensorValues[point]] , row, currentColumn++);
                          }
                          else if (unit.getSensor(point).typeCode == 135)
                          { 
                             allTable.setValueAt(ControlModeTables.type135Labels[samples[alarmIndex].unitSamples[row].sensorValues[point]] , row, currentColumn++);
                          }
                          else if ( (unit.getSensor(point).typeCode == 90 || unit.getSensor(point).typeCode == 138 || unit.getSensor(point).typeCode == 147 || unit.getSensor(point).typeCode == 196 ||  unit.getSensor(point).typeCode == 197 ) &&
                                  unit.getSensor(point).subType == 8)
                          {
                              try
                              {
                                  // Same scale-by-10 then convert path as the SI tab for these
                                  // type codes with subtype 8.
                                  int value = samples[alarmIndex].unitSamples[row].sensorValues[point];
                                  value = value * 10;
                                  char thisUnitChar = unit.getCharForBytes(point, rawData);

                                  if (unit.getSensor(point).typeCode != 134 &&
                                      unit.getSensor(point).subType != 188 &&
                                      unit.getSensor(point).subType != 189)
                                  {
                                      double temp = convertTemp(thisUnitChar, value);
                                      value = (int)(temp*10);      
                                  }

                                  String pointValue;
                                  if ((unit.getSensor(point).typeCode == 196) && (unit.getSensor(point).subType == 8))
                                  {
                                      int correction;
                                      if (value < 0)
                                      {
                                          correction = 6;
                                      }
                                      else
                                      {
                                          correction = 0;
                                      }

                                      // Type 196 reads the low 16 bits unsigned, subtracts 6 when
                                      // the converted value is negative, and divides by 10 to the
                                      // power of the decimal count.
                                      long userValue = Integer.toUnsignedLong(value & 0xFFFF) - correction;

                                      int tempDecimals = unit.getDecimals(point);
                                      float multiplier = 1;
                                      for (int i = 1; i <= tempDecimals; i++)
                                      {
                                        multiplier = multiplier * 10;
                                      }
                                      String properFormat = String.format("%%.%df", unit.getDecimals(point));
                                      String userOutput = String.format(properFormat, userValue/multiplier);

                                      pointValue = userOutput + thisUnitChar;
                                  }
                                  else
                                  {
                                        pointValue = UnitSession.formatFixedWithSuffix(value, unit.getDecimals(point), thisUnitChar);
                                  }
                                  allTable.setValueAt( pointValue, row, currentColumn++ );
                              }
                              catch (Exception ex)
                              {
                                  // The inner failure still advances the cursor, writing UNKNOWN
                                  // in place of the reading.
                                  allTable.setValueAt("UNKNOWN", row, currentColumn++);
                                  if (!errorReporter.isDuplicate("MV14-Ref.SIG-Value"))
                                  {
                                      String siSensorName = new String(unit.getSensor(point).nameChars);
                                      errorReporter.showException(ex, "Error displaying value for SI- " + siSensorName, 4);
                                  }
                              }
                          }
                          else if (unit.getSensor(point).typeCode == 182 || unit.getSensor(point).subType == 182)
                            {
                                // Type or subtype 182 becomes a four-digit hex word, for example
                                // 0x00FF for 255.
                                int value = samples[alarmIndex].unitSamples[row].sensorValues[point];
                                String dataType = "0x";
                                dataType += String.format("%04X", value & 0xFFFF);
                                allTable.setValueAt(dataType, row, currentColumn++);
                            }
                          else
                          {
                            // Default path, as on the SI tab: tenths in, converted by convertTemp
                            // or (for type 188) convertDelta, tenths out.
                            int value = samples[alarmIndex].unitSamples[row].sensorValues[point];
                            char thisUnitChar = unit.getCharForBytes(point, rawData);
                            if (unit.getSensor(point).typeCode != 188)
                            {
                                double temp = convertTemp(thisUnitChar, value);
                                value = (int)(temp*10);
                            }
                            else
                            {
                                double temp = convertDelta(thisUnitChar, value);
                                value = (int)(temp*10);
                            }
                            String pointValue = UnitSession.formatFixedWithSuffix(value, unit.getDecimals(point), thisUnitChar);
                            if (unit.getSensor(point).typeCode == 0)
                            {
                                pointValue="-------";
                            }
                            allTable.setValueAt( pointValue, row, currentColumn++ );
                          }
                      }
                      catch (Exception dataException)
                      {
                          // A failing sensor still advances the cursor, which keeps later columns
                          // aligned.
                          dataException.printStackTrace();
                          allTable.setValueAt( "Error", row, currentColumn++ );
                      }
                      // ---- hide spare columns ---------------------------------
                      if (siNames[point].startsWith("SPARE") ||
                           siNames[point].startsWith("spare") ||
                           siNames[point].startsWith("Spare"))
                      {
                          // The spare test runs whether or not the cell succeeded, using the
                          // 0-based siNames.
                          allTable.getColumnModel().getColumn(currentColumn-1).setPreferredWidth(1);
                          allTable.getColumnModel().getColumn(currentColumn-1).setMaxWidth(1);
                          allTable.getColumnModel().getColumn(currentColumn-1).setMinWidth(1);
                      }
                  }
                  // Analog outputs follow the sensors and are formatted as on the AO tab, with a
                  // '%' suffix.
                  for (int point = 0; point < aoCount; point++)
                  {
                      allTable.setValueAt(UnitSession.formatFixedWithSuffix(
                          samples[alarmIndex].unitSamples[row].analogOutValues[point], 1, '%'), row, currentColumn++);
                      // -------------------------------- hide spare columns ------
                      if (aoNames[point].startsWith("SPARE") ||
                           aoNames[point].startsWith("spare") ||
                           aoNames[point].startsWith("Spare"))
                      {
                          allTable.getColumnModel().getColumn(currentColumn-1).setPreferredWidth(1);
                          allTable.getColumnModel().getColumn(currentColumn-1).setMaxWidth(1);
                          allTable.getColumnModel().getColumn(currentColumn-1).setMinWidth(1);
                      }
                  }
                  // For each compressor the gating values are worked out again, per row and per
                  // compressor, using the same rules as loadCompTable.
                  for (int comp = 0; comp < compCount; comp++)
                  {
                        // test lockout to determine number of colums actually displayed
                        boolean splitLockout = hasSplitLockout();

                        // test lockout for zone lockout to determine if addtional info is displayed
                        int zoneLockout = 0;
                        // A zone partner other than this compressor and other than 255 opens the
                        // EXV 2 columns for this compressor.
                        if (unit.getCompressor(comp).zonePartner != comp && unit.getCompressor(comp).zonePartner != 255)
                        {
                            zoneLockout = 1;
                        }

                        // test if 118 or 106 type
                        int extraInfo = 0;
                        // Only models 118 and 106 can set the source flags.
                        if ((unit.deviceSettings.modelCode == (byte)(118)) || (unit.deviceSettings.modelCode == (byte)(106)))
                        {
                            extraInfo = 1;
                        }

                        // setup extra comp dependencies for 118 / 106
                        int source1 = 0;
                        int source2 = 0;
                        int source3 = 0;
                        int source4 = 0;

                        short source1Mascn = 255;
                        short source2Mascn = 255;
                        short source3Mascn = 255;
                        short source4Mascn = 255;


                        // Model 118 reads sources from the compressor record, and model 106 from
                        // the event source table.
                        if (unit.deviceSettings.modelCode == (byte)(118))
                        {
                            source1Mascn = unit.getCompressor(comp).exvSource1;
                            source2Mascn = unit.getCompressor(comp).exvSource2;
                            source3Mascn = unit.getCompressor(comp).exvSource3;
                            source4Mascn = unit.getCompressor(comp).exvSource4;

                        }
                        else if (unit.deviceSettings.modelCode == (byte)(106))
                        {
                            source1Mascn = unit.getEventSource().exvSources[comp].source1;
                            source2Mascn = unit.getEventSource().exvSources[comp].source2;
                            source3Mascn = unit.getEventSource().exvSources[comp].source3;
                            source4Mascn = unit.getEventSource().exvSources[comp].source4;
                        }
                         
                        // A source naming another compressor and not 255 turns on the matching EXV
                        // column group (source1 for EXV 3 through source4 for EXV 6).
                        if ((source1Mascn != comp) && (source1Mascn != 255))
                        {
                            if ((extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(118)) ||
                                (extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(106)))
                            {
                                source1 = 1;
                            }
                        }

                        if ((source2Mascn != comp) && (source2Mascn != 255))
                        {
                            if ((extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(118)) ||
                                (extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(106)))
                            {
                                source2 = 1;
                            }
                        }
                        if ((source3Mascn != comp) && (source3Mascn != 255))
                        {
                            if ((extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(118)) ||
                                (extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(106)))
                            {
                                source3 = 1;
                            }
                        }
                        if ((source4Mascn != comp) && (source4Mascn != 255))
                        {
                            if ((extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(118)) ||
                                (extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(106)))
                            {
                                source4 = 1;
                            }
                        }     

                  // Circuit state is the compressor name, a closing parenthesis and the state
                  // label.
                  String status;
                  try
                  {
                      // add in the state names depending on its setting:
                      switch (unit.deviceSettings.modelCode)
                      {
                          case -98:
                          case 125:
                          case 120:
                          case 106:
                          // The compState label list is chosen by model group. A compState outside
                          // the chosen list throws and gives UNKNOWN.
                          status = String.format("%s)%s", compName(comp), StatusStrings.compStates[samples[alarmIndex].compSamples[comp][row].compState]);
                          break;

                          case -96:
                          case 118:
                          status = String.format("%s)%s", compName(comp), StatusStrings.compStates118[samples[alarmIndex].compSamples[comp][row].compState]);
                          break;

                          case 119: 
                          status = String.format("%s)%s", compName(comp), StatusStrings.compStates118[samples[alarmIndex].compSamples[comp][row].compState]);
                          break;

                          case 122:
                          status = String.format("%s)%s", compName(comp), StatusStrings.compStates122[samples[alarmIndex].compSamples[comp][row].compState]); 
                          break;
                          default:
                          status = String.format("%s)%s", compName(comp), StatusStrings.compStates119[samples[alarmIndex].compSamples[comp][row].compState]);
                          break;
                      } // --end of switch --  
                  }
                  catch (Exception ex)
                  {
                      status = "UNKNOWN";
                      if (!errorReporter.isDuplicate("Extended lockout-comp Table 0"))
                      {
                          errorReporter.showException(ex, "Extended lockout-comp Table 0", 0);
                      }
                  }

                  // 140 is the width of the status column
                  allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(140+widthOffset);
                  // Each compressor's state column is widened to 140 plus widthOffset, like column
                  // 1 of the compressor tab.
                  allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(140+widthOffset);
                  allTable.getColumnModel().getColumn(currentColumn).setMinWidth(140+widthOffset);
                  // The state goes at the start of this compressor's 31-column block.
                  allTable.setValueAt( status, row, currentColumn++ );

                  // FLA percentage
                  try
                  {
                      // loadPercent followed by a percent sign.
                      String firingRate = String.valueOf(samples[alarmIndex].compSamples[comp][row].loadPercent)+"%";
                      allTable.setValueAt( firingRate, row, currentColumn++ );
                  }
                  catch (Exception ex)
                  {
                      allTable.setValueAt( "Unknown", row, currentColumn++ );
                      if (!errorReporter.isDuplicate("Extended lockout-comp Table 1"))
                      {
                          errorReporter.showException(ex, "Extended lockout-comp Table 1", 0);
                      }
                  }

                  // The same slot8 and slot9 validity checks as the compressor tab decide between
                  // a converted reading and N/A.
                  if (unit.getCompressor(comp).slot8 >= 0 && unit.getCompressor(comp).slot8 < siCount)
                  {
                      sst = (float) convertTemp(primeUnit, samples[alarmIndex].compSamples[comp][row].suctionSat);
                      allTable.setValueAt(String.format("%.1f", sst)+primeUnit, row, currentColumn++);
                  }
                  else
                  {
                      allTable.setValueAt("N/A", row, currentColumn++);
                  }

                  if (unit.getCompressor(comp).slot8 < unit.getInputCount() && unit.getCompressor(comp).slot8 >= 0 &&
                      unit.getCompressor(comp).slot8 < unit.getInputCount() && unit.getCompressor(comp).slot8 >= 0)
                  {
                      // Suction superheat is converted as a difference with the primary letter.
                      sh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].suctionSuperheat);
                      allTable.setValueAt(String.format("%.1f", sh)+primeUnit, row, currentColumn++);
                  }
                  else
                  {
                      allTable.setValueAt("N/A", row, currentColumn++);
                  }

                  if (unit.getCompressor(comp).slot9 >= 0 && unit.getCompressor(comp).slot9 < siCount)
                  {
                      sdt = (float) convertTemp(primeUnit, samples[alarmIndex].compSamples[comp][row].dischargeSat);
                      allTable.setValueAt(String.format("%.1f", sdt)+primeUnit, row, currentColumn++);
                  }
                  else
                  {
                      allTable.setValueAt("N/A", row, currentColumn++);
                  }

                  if (unit.getCompressor(comp).slot9 < unit.getInputCount() && unit.getCompressor(comp).slot9 >= 0 &&
                      unit.getCompressor(comp).slot9 >= 0 && unit.getCompressor(comp).slot9 < siCount)
                  {
                      dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].dischargeSuperheat);
                      allTable.setValueAt(String.format("%.1f", dsh)+primeUnit, row, currentColumn++);
                  }
                  else
                  {
                      allTable.setValueAt("N/A", row, currentColumn++);
                  }

                  // Oil differential uses the secondary letter through convertTemp.
                  try
                  {
                      odp = (float) convertTemp(secondUnit, samples[alarmIndex].compSamples[comp][row].oilDiff);
                      allTable.setValueAt(String.format("%.1f", odp)+secondUnit, row, currentColumn++);
                  }
                  catch (Exception ex)
                  {
                      allTable.setValueAt( "Unknown", row, currentColumn++ );
                      if (!errorReporter.isDuplicate("Extended lockout-comp Table 6"))
                      {
                          errorReporter.showException(ex, "Extended lockout-comp Table 6", 0);
                      }
                  }

                  //--------------------------------
                  // display data for first EXV data
                  //--------------------------------
                  // position
                  String exv1Pos = "---";
                  // EXV groups follow the compressor tab's gating: splitLockout for EXV 1,
                  // zoneLockout for EXV 2, and source1 to source4 for EXV 3 to 6.
                  if (splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          exv1Pos = UnitSession.formatFixedWithSuffix(samples[alarmIndex].compSamples[comp][row].exv1.position, 1, '%');
                          allTable.setValueAt( exv1Pos, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      // The narrowed EXV 1 position still gets --- and advances the cursor.
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv1Pos, row, currentColumn++ );
                  }

                  try
                  {
                        String exv1State = "---"; //0
                        if (splitLockout == true)
                        {
                            if (samples[alarmIndex].compSamples[comp][row] != null)
                            {
                                exv1State = getCodeLabel()[samples[alarmIndex].compSamples[comp][row].exv1.state];
                                allTable.setValueAt( exv1State, row, currentColumn++ );
                            }
                        }
                        else
                        {
                            allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                            allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                            allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                            allTable.setValueAt( exv1State, row, currentColumn++ );
                        }
                    }
                  catch (Exception ex)
                  {
                      // A state outside the label list narrows this column and shows ---.
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( "---", row, currentColumn++ );
                  }


                  // superheat control
                  String exv1Setpoint = "---";
                  if (splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv1.superheatSetpoint);
                          exv1Setpoint = String.format("%.1f", dsh)+primeUnit;
                          allTable.setValueAt( exv1Setpoint, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( "---", row, currentColumn++ );
                  }

                  // lift rate of change
                  String exv1LiftPos = "---";
                  if (splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv1.rateOfChange);
                          exv1LiftPos = String.format("%.1f", lift)+primeUnit;
                          allTable.setValueAt( exv1LiftPos, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( "---", row, currentColumn++ );
                  }

                  //--------------------------------
                  // display data for second EXV data
                  //--------------------------------

                  // state
                  String exv2State = "---";
                  // EXV 2 columns need a zone partner and splitLockout.
                  if (zoneLockout == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          exv2State = getCodeLabel()[samples[alarmIndex].compSamples[comp][row].exv2.state];
                          allTable.setValueAt( exv2State, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv2State, row, currentColumn++ );
                  }

                  // superheat control
                  String exv2Setpoint = "---";
                  if (zoneLockout == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv2.superheatSetpoint);
                          exv2Setpoint = String.format("%.1f", dsh)+primeUnit;
                          allTable.setValueAt( exv2Setpoint, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv2Setpoint, row, currentColumn++ );
                  }

                  // lift rate of change
                  String exv2LiftPos = "---";
                  if (zoneLockout == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv2.rateOfChange);
                          exv2LiftPos = String.format("%.1f", lift)+primeUnit;
                          allTable.setValueAt( exv2LiftPos, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv2LiftPos, row, currentColumn++ );
                  }

                  // position
                  String exv2Pos = "---";
                  if (zoneLockout == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          exv2Pos = UnitSession.formatFixedWithSuffix(samples[alarmIndex].compSamples[comp][row].exv2.position, 1, '%');
                          allTable.setValueAt( exv2Pos, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv2Pos, row, currentColumn++ );
                  }

                  //--------------------------------
                  // display data for third EXV data
                  //--------------------------------

                  // state
                  String exv3State = "---";
                  // EXV 3 columns are gated by source1.
                  if (source1 == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          exv3State = getCodeLabel()[samples[alarmIndex].compSamples[comp][row].exv3.state];
                          allTable.setValueAt( exv3State, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv3State, row, currentColumn++ );
                  }

                  // superheat control
                  String exv3Setpoint = "---";
                  if (source1 == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv3.superheatSetpoint);
                          exv3Setpoint = String.format("%.1f", dsh)+primeUnit;
                          allTable.setValueAt( exv3Setpoint, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv3Setpoint, row, currentColumn++ );
                  }

                  // lift rate of change
                  String exv3LiftPos = "---";
                  if (source1 == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv3.rateOfChange);
                          exv3LiftPos = String.format("%.1f", lift)+primeUnit;
                          allTable.setValueAt( exv3LiftPos, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv3LiftPos, row, currentColumn++ );
                  }

                  // position
                  String exv3Pos = "---";
                  if (source1 == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          exv3Pos = UnitSession.formatFixedWithSuffix(samples[alarmIndex].compSamples[comp][row].exv3.position, 1, '%');
                          allTable.setValueAt( exv3Pos, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv3Pos, row, currentColumn++ );
                  }

                  //--------------------------------
                  // display data for fourth EXV data
                  //--------------------------------

                  // state
                  String exv4State = "---";
                  // EXV 4 columns are gated by source2.
                  if (source2 == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          exv4State = getCodeLabel()[samples[alarmIndex].compSamples[comp][row].exv4.state];
                          allTable.setValueAt( exv4State, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv4State, row, currentColumn++ );
                  }

                  // superheat control
                  String exv4Setpoint = "---";
                  if (source2 == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv4.superheatSetpoint);
                          exv4Setpoint = String.format("%.1f", dsh)+primeUnit;
                          allTable.setValueAt( exv4Setpoint, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv4Setpoint, row, currentColumn++ );
                  }

                  // lift rate of change
                  String exv4LiftPos = "---";
                  if (source2 == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv4.rateOfChange);
                          exv4LiftPos = String.format("%.1f", lift)+primeUnit;
                          allTable.setValueAt( exv4LiftPos, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv4LiftPos, row, currentColumn++ );
                  }

                  // position
                  String exv4Pos = "---";
                  if (source2 == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          exv4Pos = UnitSession.formatFixedWithSuffix(samples[alarmIndex].compSamples[comp][row].exv4.position, 1, '%');
                          allTable.setValueAt( exv4Pos, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv4Pos, row, currentColumn++ );
                  }

                  //--------------------------------
                  // display data for 5th EXV data
                  //--------------------------------

                  // state
                  String exv5State = "---";
                  // EXV 5 columns are gated by source3.
                  if (source3 == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          exv5State = getCodeLabel()[samples[alarmIndex].compSamples[comp][row].exv5.state];
                          allTable.setValueAt( exv5State, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv5State, row, currentColumn++ );
                  }

                  // superheat control
                  String exv5Setpoint = "---";
                  if (source3 == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv5.superheatSetpoint);
                          exv5Setpoint = String.format("%.1f", dsh)+primeUnit;
                          allTable.setValueAt( exv5Setpoint, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv5Setpoint, row, currentColumn++ );
                  }

                  // lift rate of change
                  String exv5LiftPos = "---";
                  if (source3 == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv5.rateOfChange);
                          exv5LiftPos = String.format("%.1f", lift)+primeUnit;
                          allTable.setValueAt( exv5LiftPos, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv5LiftPos, row, currentColumn++ );
                  }

                  // position
                  String exv5Pos = "---";
                  if (source3 == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          exv5Pos = UnitSession.formatFixedWithSuffix(samples[alarmIndex].compSamples[comp][row].exv5.position, 1, '%');
                          allTable.setValueAt( exv5Pos, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv5Pos, row, currentColumn++ );
                  }

                  //--------------------------------
                  // display data for 6th EXV data
                  //--------------------------------

                  // state
                  String exv6State = "---";
                  // EXV 6 columns are gated by source4.
                  if (source4 == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          exv6State = getCodeLabel()[samples[alarmIndex].compSamples[comp][row].exv6.state];
                          allTable.setValueAt( exv6State, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv6State, row, currentColumn++ );
                  }

                  // superheat control
                  String exv6Setpoint = "---";
                  if (source4 == 1 && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv6.superheatSetpoint);
                          exv6Setpoint = String.format("%.1f", dsh)+primeUnit;
                          allTable.setValueAt( exv6Setpoint, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv6Setpoint, row, currentColumn++ );
                  }

                  // lift rate of change
                  String exv6LiftPos = "---";
                  if (source4 == 1  && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv6.rateOfChange);
                          exv6LiftPos = String.format("%.1f", lift)+primeUnit;
                          allTable.setValueAt( exv6LiftPos, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      allTable.setValueAt( exv6LiftPos, row, currentColumn++ );
                  }

                  // position
                  String exv6Pos = "---";
                  if (source4 == 1  && splitLockout == true)
                  {
                      if (samples[alarmIndex].compSamples[comp][row] != null)
                      {
                          exv6Pos = UnitSession.formatFixedWithSuffix(samples[alarmIndex].compSamples[comp][row].exv6.position, 1, '%');
                          allTable.setValueAt( exv6Pos, row, currentColumn++ );
                      }
                  }
                  else
                  {
                      allTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                      allTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                      // Here the final EXV 6 write also advances the cursor, which leaves it at
                      // the start of the next compressor's block.
                      allTable.setValueAt( exv6Pos, row, currentColumn++ );
                  }

                   } // --------------------------------- for compCount --------------------
                } // -for the columns-
                catch (Exception e)
                {
                    // A row failure prints the trace and leaves that row's remaining cells empty;
                    // the next row starts afresh.
                    e.printStackTrace();
                }
            } 
            // The scroll pane is added only if the code above finished without reaching the outer
            // catch.
            allPanel.setLayout(new BorderLayout());
            allPanel.add(scrollPane, BorderLayout.CENTER);
        } // -end of try-
        catch (Exception e)
        {
            // An outer failure is printed only; there is no popup, and the All tab keeps its
            // placeholder.
            e.printStackTrace();
        }
    }
    /*------------------------------------------------------------------------*/
    /**
     * Builds the table used for the Excel export.
     */
    private void loadPrintTable()
    {
        // Cursor into printedColumns. It moves only while row 0 is filled, so each left-out column
        // is recorded once.
        int printedIdx = 0;
        printTable = new ColoredTable();
        JScrollPane scrollPane = new JScrollPane(printTable);
        scrollPane.setMinimumSize(new Dimension(50,50));
        
        printTable.setBackground(scrollPane.getBackground());
        
        printTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The name arrays are rebuilt 0-based, as in loadAllTable, because the spare tests below
        // index them by point number.
        pointNames = new String[pointCount];
        siNames = new String[siCount];
        aoNames = new String[aoCount];
        pointNames[0] = "Time";
        for (int point = 0; point < pointCount; point++)
        {
            pointNames[point] = unit.getRelayName(point).trim();
        }
        for (int point = 0; point < siCount; point++)
        {
            siNames[point] = unit.getSensorName(point).trim();
        }
        for (int point = 0; point < aoCount; point++)
        {
            aoNames[point] = unit.getAnalogOutputName(point).trim();
        }

        //Top header information
        String[] columns = { "TIME", "Cap Control State", "Wanted / Actual", "Wanted %" };

        String[] compColumnNames = { "<HTML><CENTER>Circuit" + "<BR>State" + "</CENTER></HTML>",
                "<HTML><CENTER>FLA %" + "<BR></CENTER></HTML>",      "<HTML><CENTER>Saturated" + "<BR>Suction" + "</CENTER></HTML>",
                "<HTML><CENTER>Suction" + "<BR>Superheat" + "</CENTER></HTML>",
                "<HTML><CENTER>Saturated" + "<BR>Discharge" + "</CENTER></HTML>",
                "<HTML><CENTER>Disc" + "<BR>Superheat" + "</CENTER></HTML>",
                "<HTML><CENTER>Oil Diff" + "<BR>PSI" + "</CENTER></HTML>",
                //EXV 1
                "<HTML><CENTER>EXV #1<BR></CENTER></HTML>",
                "<HTML><CENTER>EXV #1<BR>STATE</CENTER></HTML>",
                "<HTML><CENTER>EXV #1<BR>CTRL SPRHT</CENTER></HTML>",
                "<HTML><CENTER>EXV #1<BR>CTRL ROC</CENTER></HTML>",
                //EXV 2
                "<HTML><CENTER>EXV #2<BR>STATE " + "</CENTER></HTML>",       "<HTML><CENTER>EXV #2<BR>CTRL SPRHT</CENTER></HTML>",
                "<HTML><CENTER>EXV #2<BR>CTRL ROC</CENTER></HTML>",
                "<HTML><CENTER>EXV #2<BR>POS</CENTER></HTML>",
                //EXV 3
                "<HTML><CENTER>EXV #3<BR>STATE " + "</CENTER></HTML>",       "<HTML><CENTER>EXV #3<BR>CTRL SPRHT</CENTER></HTML>",
                "<HTML><CENTER>EXV #3<BR>CTRL ROC</CENTER></HTML>",
                "<HTML><CENTER>EXV #3<BR>POS</CENTER></HTML>",
                //EXV 4
                "<HTML><CENTER>EXV #4<BR>STATE " + "</CENTER></HTML>",       "<HTML><CENTER>EXV #4<BR>CTRL SPRHT</CENTER></HTML>",
                "<HTML><CENTER>EXV #4<BR>CTRL ROC</CENTER></HTML>",
                "<HTML><CENTER>EXV #4<BR>POS</CENTER></HTML>",
                //EXV 5
                "<HTML><CENTER>EXV #5<BR>STATE " + "</CENTER></HTML>",       "<HTML><CENTER>EXV #5<BR>CTRL SPRHT</CENTER></HTML>",
                "<HTML><CENTER>EXV #5<BR>CTRL ROC</CENTER></HTML>",
                "<HTML><CENTER>EXV #5<BR>POS</CENTER></HTML>",
                //EXV 6
                "<HTML><CENTER>EXV #6<BR>STATE " + "</CENTER></HTML>",       "<HTML><CENTER>EXV #6<BR>CTRL SPRHT</CENTER></HTML>",
                "<HTML><CENTER>EXV #6<BR>CTRL ROC</CENTER></HTML>",
                "<HTML><CENTER>EXV #6<BR>POS</CENTER></HTML>" };

        // Same column layout and titles as the All tab, so a given index means the same column in
        // both tables.
        String[] allColumns = new String[4+pointCount+aoCount+siCount+31*compCount];
        System.arraycopy(columns, 0, allColumns, 0, 4);
        System.arraycopy(pointNames, 0, allColumns, 4, pointCount);
        System.arraycopy(siNames, 0, allColumns, 4+pointCount, siCount);
        System.arraycopy(aoNames, 0, allColumns, 4+pointCount+siCount, aoCount);

        String[] spaceHolderTwo = new String[31];

        for (int comp = 0; comp < compCount; comp++)
        {
           for (int column = 0; column < 31; column++)
           {
               //Changing the compNum so it says 1, 2 or 3 etc.  Instead of 0, 1 or 2 etc.
               spaceHolderTwo[column] = compColumnNames[column];
               String replacement = "R>#" + (comp+1)+ " ";
               spaceHolderTwo[column] = spaceHolderTwo[column].replaceFirst("R>", replacement);
           }
           System.arraycopy(spaceHolderTwo, 0, allColumns, 4+pointCount+siCount+aoCount+comp*31, 31);
        }
        // 120 empty rows sized to the combined headers.
        printTable.setModel(new DefaultTableModel(new Object[rowCount][], allColumns));
        printTable.setRowSelectionAllowed(true);
        printTable.getTableHeader().setReorderingAllowed(false);
        // PrintRenderer, given this panel, draws every column; widths match the All tab.
        PrintRenderer allRenderer = new PrintRenderer(this);
        printTable.getColumnModel().getColumn(0).setCellRenderer(allRenderer);
        printTable.getColumnModel().getColumn(0).setPreferredWidth(70+widthOffset);
        printTable.getColumnModel().getColumn(0).setMaxWidth(70+widthOffset);
        printTable.getColumnModel().getColumn(0).setMinWidth(70+widthOffset);
        for (int column = 1; column < printTable.getColumnCount(); column++)
        {
            printTable.setDefaultRenderer(printTable.getColumnClass(column), printTable.cellRenderer);
            printTable.getColumnModel().getColumn(column).setCellRenderer(allRenderer);
            printTable.getColumnModel().getColumn(column).setPreferredWidth(90+widthOffset);
            printTable.getColumnModel().getColumn(column).setMaxWidth(90+widthOffset);
            printTable.getColumnModel().getColumn(column).setMinWidth(90+widthOffset);
        }
        printTable.getColumnModel().getColumn(1).setPreferredWidth(140+widthOffset);
        printTable.getColumnModel().getColumn(1).setMaxWidth(140+widthOffset);
        printTable.getColumnModel().getColumn(1).setMinWidth(140+widthOffset);
        // Header height 35 for the two-line titles.
        printTable.getTableHeader().setPreferredSize(new Dimension(printTable.getColumnCount() * (90+widthOffset), 35));

        printTable.setFont(tableFont);
        printTable.getTableHeader().setFont(tableFont);
        printTable.setFont(printTable.getFont().deriveFont(Font.BOLD));
        printTable.setRowHeight(rowHeight);
        // build data object
        for (int row = 0; row < rowCount; row++)
        {
           // Each row has its own try. A failure prints a one-line message to standard output, and
           // the next row starts afresh.
           try
           {
               String myTime = formatTimeOffset(alarmIndex, row);
               printTable.setValueAt( myTime, row, 0 );

              // Column cursor. Unlike the All tab, every branch here writes the capacity state, so
              // the relays always start at column 4.
              int currentColumn=1;
              
              char primeUnit;
              // determine primary unit of measure
              switch (rawData[0])
              {
                  case 1:
                      primeUnit = 'C';
                      break;
                  case 2:
                      primeUnit = 'K';
                      break;
                  default:
                      primeUnit = 'F';
                      break;
              }
              char secondUnit;
              switch (rawData[0])
              {
                  case 1:
                      secondUnit = 'B';
                      break;
                  case 2:
                      secondUnit = 'k';
                      break;
                  default:
                      secondUnit = 'P';
                      break;
              }
              // The raw capState number is written instead of a label; the export key lists the
              // label for each number.
              printTable.setValueAt(samples[alarmIndex].unitSamples[row].capState, row, currentColumn++ );

              printTable.setValueAt(String.format("%d/%d", samples[alarmIndex].unitSamples[row].wantedStage,
                  samples[alarmIndex].unitSamples[row].actualStage), row, currentColumn++);
              printTable.setValueAt(String.format("%.1f", samples[alarmIndex].unitSamples[row].wantedPercent/10f), row, currentColumn++);

              // Relay bits are unpacked as on the RO tab.
              int[] states = new int[pointCount];
                for (int bitNum = 0; bitNum < pointCount; bitNum++)
                {
                    short mask = (short)(1 << (bitNum % 8));
                    int currentByte = bitNum / 8;
                    short shortByte = samples[alarmIndex].unitSamples[row].relayBits[currentByte];
                    shortByte = (short)((shortByte + 256) % 256);
                    if ((shortByte & mask) == mask)
                    {
                        states[bitNum] = 1;
                    }
                }
                for (int point = 0; point < pointCount; point++)
                {
                    // print on/off as number
                    int onOff = (states[point]^1)*(point+1);
                    // Relays print as numbers: a set bit gives (1 ^ 1) * (n + 1) = 0, and a clear
                    // bit gives (0 ^ 1) * (n + 1) = n + 1. Relay index 4 with its bit clear prints
                    // 5.
                    printTable.setValueAt( onOff, row, currentColumn++);

                    // ----- hide spare columns -------------------------------
                    if (pointNames[point].startsWith("SPARE") ||
                        pointNames[point].startsWith("spare") ||
                        pointNames[point].startsWith("Spare"))
                    {
                        // Spare relay columns are narrowed and, on row 0 only, their index goes
                        // into printedColumns so exportToFile leaves them out.
                        printTable.getColumnModel().getColumn(currentColumn-1).setPreferredWidth(1);
                        printTable.getColumnModel().getColumn(currentColumn-1).setMaxWidth(1);
                        printTable.getColumnModel().getColumn(currentColumn-1).setMinWidth(1);
                        if (row == 0)
                        {
                            printedColumns[printedIdx++] = currentColumn-1;
                        }
                    }
                }

                float sst, sdt, odp, dsh, sh; 
            
              for (int point = 0; point < siCount; point++)
              {
                  try
                  {
                      if (unit.isDigitalSensor(point) == true)
                      {
                          // Digital and label-type sensors all print (value ^ 1) * (n + 1), where
                          // n is the sensor index. At sensor 3, value 0 gives 4, value 1 gives 0,
                          // and value 2 gives 3 * 4 = 12.
                          printTable.setValueAt((samples[alarmIndex].unitSamples[row].sensorValues[point]^1)*(point+1) , row, currentColumn++);
                      }
                    else if(unit.getSensor(point).typeCode == 35 ||
                            unit.getSensor(point).typeCode == 39 ||
                            unit.getSensor(point).typeCode == 43 ||
                            unit.getSensor(point).typeCode == 67)
                    {
                        // Mode-type codes use the same numeric form.
                        printTable.setValueAt((samples[alarmIndex].unitSamples[row].sensorValues[point]^1)*(point+1) , row, currentColumn++);
                    }
                    else if(unit.getSensor(point).typeCode == 36 ||
                              unit.getSensor(point).typeCode == 40 ||
                              unit.getSensor(point).typeCode == 44 ||
                              unit.getSensor(point).typeCode == 68)
                    {
                        printTable.setValueAt((samples[alarmIndex].unitSamples[row].sensorValues[point]^1)*(point+1) , row, currentColumn++);
                     }
                 else if (unit.getSensor(point).typeCode == 95)
                 {
                    // All four model branches write the same numeric form, so the model code does
                    // not change the exported value.
                    switch (unit.deviceSettings.modelCode)
                    {
                        case 122:
                            printTable.setValueAt((samples[alarmIndex].unitSamples[row].sensorValues[point]^1)*(point+1) , row, currentColumn++);
                            break;
                        case 109:
                            printTable.setValueAt((samples[alarmIndex].unitSamples[row].sensorValues[point]^1)*(point+1) , row, currentColumn++);
                            break;
                        case 125:
                            printTable.setValueAt((samples[alarmIndex].unitSamples[row].sensorValues[point]^1)*(point+1) , row, currentColumn++);
                            break;
                        default: //<--display on/off
                            printTable.setValueAt((samples[alarmIndex].unitSamples[row].sensorValues[point]^1)*(point+1) , row, currentColumn++);
                            break;
                    }

                 } 
                 else if (unit.getSensor(point).typeCode == 161)
                 { 
                    // Types 161, 186 and 135 also use the numeric form, not their label lists.
                    printTable.setValueAt((samples[alarmIndex].unitSamples[row].sensorValues[point]^1)*(point+1) , row, currentColumn++);
                 }
                 else if (unit.getSensor(point).typeCode == 186)
                 { 
                    printTable.setValueAt((samples[alarmIndex].unitSamples[row].sensorValues[point]^1)*(point+1) , row, currentColumn++);
                 }
                 else if (unit.getSensor(point).typeCode == 135)
                 { 
                    printTable.setValueAt((samples[alarmIndex].unitSamples[row].sensorValues[point]^1)*(point+1) , row, currentColumn++);
                 }
                 else if ( (unit.getSensor(point).typeCode == 90 || unit.getSensor(point).typeCode == 138 || unit.getSensor(point).typeCode == 147 || unit.getSensor(point).typeCode == 196 ||  unit.getSensor(point).typeCode == 197) &&
                         unit.getSensor(point).subType == 8)
                 {
                     try
                     {
                         // Readings are formatted as on the SI and All tabs, because they are
                         // numbers already.
                         int value = samples[alarmIndex].unitSamples[row].sensorValues[point];
                         value = value * 10;
                         char thisUnitChar = unit.getCharForBytes(point, rawData);

                         if (unit.getSensor(point).typeCode != 134 &&
                             unit.getSensor(point).subType != 188 &&
                             unit.getSensor(point).subType != 189)
                         {
                             double temp = convertTemp(thisUnitChar, value);
                             value = (int)(temp*10);      
                         }

                         String pointValue;
                         if ((unit.getSensor(point).typeCode == 196) && (unit.getSensor(point).subType == 8))
                         {
                             int correction;
                             if (value < 0)
                             {
                                 correction = 6;
                             }
                             else
                             {
                                 correction = 0;
                             }

                             // Same unsigned 16-bit reading with a correction of 6 for negative
                             // values as on the other tabs.
                             long userValue = Integer.toUnsignedLong(value & 0xFFFF) - correction;

                             int tempDecimals = unit.getDecimals(point);
                             float multiplier = 1;
                             for (int i = 1; i <= tempDecimals; i++)
                             {
                               multiplier = multiplier * 10;
                             }
                             String properFormat = String.format("%%.%df", unit.getDecimals(point));
                             String userOutput = String.format(properFormat, userValue/multiplier);

                             pointValue = userOutput + thisUnitChar;
                         }
                         else
                         {
                               pointValue = UnitSession.formatFixedWithSuffix(value, unit.getDecimals(point), thisUnitChar);
                         }
                         printTable.setValueAt( pointValue, row, currentColumn++ );
                     }
                     catch (Exception ex)
                     {
                         printTable.setValueAt("UNKNOWN", row, currentColumn++);
                         if (!errorReporter.isDuplicate("MV14-Ref.SIG-Value"))
                         {
                             String siSensorName = new String(unit.getSensor(point).nameChars);
                             errorReporter.showException(ex, "Error displaying value for SI- " + siSensorName, 4);
                         }
                     }
                 }
                 else if (unit.getSensor(point).typeCode == 182 || unit.getSensor(point).subType == 182)
                 {
                     // Hex words are exported as text, such as 0x00FF.
                     int value = samples[alarmIndex].unitSamples[row].sensorValues[point];
                     String dataType = "0x";
                     dataType += String.format("%04X", value & 0xFFFF);
                     printTable.setValueAt(dataType, row, currentColumn++);
                 }
                    else 
                    {
                        // Default readings use the same tenths conversion as the SI tab.
                        int value = samples[alarmIndex].unitSamples[row].sensorValues[point];
                        char thisUnitChar = unit.getCharForBytes(point, rawData);
                        if (unit.getSensor(point).typeCode != 188)
                        {
                            double temp = convertTemp(thisUnitChar, value);
                            value = (int)(temp*10);
                        }
                        else
                        {
                            double temp = convertDelta(thisUnitChar, value);
                            value = (int)(temp*10);
                        }
                        String pointValue = UnitSession.formatFixedWithSuffix(value, unit.getDecimals(point), thisUnitChar);
                        if (unit.getSensor(point).typeCode == 0)
                        {
                            pointValue="-------";
                        }
                        printTable.setValueAt(pointValue, row, currentColumn++);
                    }
                  }
                  catch (Exception dataException)
                  {
                      // A failing sensor writes Error and still advances the cursor.
                      dataException.printStackTrace();
                      printTable.setValueAt( "Error", row, currentColumn++ );
                  }
                  // ---- hide spare columns -------------------------------------
                  if (siNames[point].startsWith("SPARE") ||
                       siNames[point].startsWith("spare") ||
                       siNames[point].startsWith("Spare"))
                  {
                      printTable.getColumnModel().getColumn(currentColumn-1).setPreferredWidth(1);
                      printTable.getColumnModel().getColumn(currentColumn-1).setMaxWidth(1);
                      printTable.getColumnModel().getColumn(currentColumn-1).setMinWidth(1);
                      // Spare sensors are recorded on row 0 in the same way as spare relays.
                      if (row == 0)
                      {
                          printedColumns[printedIdx++] = currentColumn-1;
                      }
                  }
              } // -end of columns loop-
              for (int point = 0; point < aoCount; point++)
              {
                  // Analog outputs pass a space as the suffix here instead of '%'.
                  printTable.setValueAt(UnitSession.formatFixedWithSuffix(
                      samples[alarmIndex].unitSamples[row].analogOutValues[point], 1, ' '), row, currentColumn++);
                  // -------------------------------- hide spare columns ------
                  if (aoNames[point].startsWith("SPARE") ||
                       aoNames[point].startsWith("spare") ||
                       aoNames[point].startsWith("Spare"))
                  {
                      printTable.getColumnModel().getColumn(currentColumn-1).setPreferredWidth(1);
                      printTable.getColumnModel().getColumn(currentColumn-1).setMaxWidth(1);
                      printTable.getColumnModel().getColumn(currentColumn-1).setMinWidth(1);
                      // Spare outputs are recorded on row 0 as well.
                      if (row == 0)
                      {
                          printedColumns[printedIdx++] = currentColumn-1;
                      }
                  }
              }
              // The compressor gating is worked out again per row and compressor, with the same
              // rules as the other two views.
              for (int comp = 0; comp < compCount; comp++)
              {
                    // test lockout to determine number of colums actually displayed
                    boolean splitLockout = hasSplitLockout();

                    // test lockout for zone lockout to determine if addtional info is displayed
                    int zoneLockout = 0;
                    // A zone partner other than itself and 255 opens the EXV 2 columns.
                    if (unit.getCompressor(comp).zonePartner != comp && unit.getCompressor(comp).zonePartner != 255)
                    {
                        zoneLockout = 1;
                    }

                    // test if 118 or 106 type
                    int extraInfo = 0;
                    // Only models 118 and 106 can open EXV 3 to 6.
                    if ((unit.deviceSettings.modelCode == (byte)(118)) || (unit.deviceSettings.modelCode == (byte)(106)))
                    {
                        extraInfo = 1;
                    }

                    // setup extra comp dependencies for 118 / 106
                    int source1 = 0;
                    int source2 = 0;
                    int source3 = 0;
                    int source4 = 0;

                    short source1Mascn = 255;
                    short source2Mascn = 255;
                    short source3Mascn = 255;
                    short source4Mascn = 255;


                    // Source lookup by model, as in loadCompTable.
                    if (unit.deviceSettings.modelCode == (byte)(118))
                    {
                        source1Mascn = unit.getCompressor(comp).exvSource1;
                        source2Mascn = unit.getCompressor(comp).exvSource2;
                        source3Mascn = unit.getCompressor(comp).exvSource3;
                        source4Mascn = unit.getCompressor(comp).exvSource4;

                    }
                    else if (unit.deviceSettings.modelCode == (byte)(106))
                    {
                        source1Mascn = unit.getEventSource().exvSources[comp].source1;
                        source2Mascn = unit.getEventSource().exvSources[comp].source2;
                        source3Mascn = unit.getEventSource().exvSources[comp].source3;
                        source4Mascn = unit.getEventSource().exvSources[comp].source4;
                    }
                     
                    // A source naming another compressor and not 255 turns on its EXV group.
                    if ((source1Mascn != comp) && (source1Mascn != 255))
                    {
                        if ((extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(118)) ||
                            (extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(106)))
                        {
                            source1 = 1;
                        }
                    }

                    if ((source2Mascn != comp) && (source2Mascn != 255))
                    {
                        if ((extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(118)) ||
                            (extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(106)))
                        {
                            source2 = 1;
                        }
                    }
                    if ((source3Mascn != comp) && (source3Mascn != 255))
                    {
                        if ((extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(118)) ||
                            (extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(106)))
                        {
                            source3 = 1;
                        }
                    }
                    if ((source4Mascn != comp) && (source4Mascn != 255))
                    {
                        if ((extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(118)) ||
                            (extraInfo == 1) && (unit.deviceSettings.modelCode == (byte)(106)))
                        {
                            source4 = 1;
                        }
                    }     

              // state number of the compressor
              String status;
              try
              {
                  // The compressor state is exported as its number; writeHeaderKeys prints the
                  // matching labels.
                  status = String.valueOf(samples[alarmIndex].compSamples[comp][row].compState);
              }
              catch (Exception ex)
              {
                  status = "UNKNOWN";
                  if (!errorReporter.isDuplicate("Extended lockout-comp Table 0"))
                  {
                      errorReporter.showException(ex, "Extended lockout-comp Table 0", 0);
                  }
              }

              // 140 is the width of the status column
              printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(140+widthOffset);
              // The state column is 140 plus widthOffset, as on screen.
              printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(140+widthOffset);
              printTable.getColumnModel().getColumn(currentColumn).setMinWidth(140+widthOffset);
              printTable.setValueAt( status, row, currentColumn++ );

              // FLA percentage
              try
              {
                  // Load percent without the % sign, so the cell holds a bare number.
                  String firingRate = String.valueOf(samples[alarmIndex].compSamples[comp][row].loadPercent);
                  printTable.setValueAt( firingRate, row, currentColumn++ );
              }
              catch (Exception ex)
              {
                  printTable.setValueAt( "Unknown", row, currentColumn++ );
                  if (!errorReporter.isDuplicate("Extended lockout-comp Table 1"))
                  {
                      errorReporter.showException(ex, "Extended lockout-comp Table 1", 0);
                  }
              }

              // Saturated suction, superheat and discharge follow the same slot checks and
              // conversions as the other views.
              if (unit.getCompressor(comp).slot8 >= 0 && unit.getCompressor(comp).slot8 < siCount)
              {
                  sst = (float) convertTemp(primeUnit, samples[alarmIndex].compSamples[comp][row].suctionSat);
                  printTable.setValueAt(String.format("%.1f", sst)+primeUnit, row, currentColumn++);
              }
              else
              {
                  printTable.setValueAt("N/A", row, currentColumn++);
              }

              if (unit.getCompressor(comp).slot8 < unit.getInputCount() && unit.getCompressor(comp).slot8 >= 0 &&
                  unit.getCompressor(comp).slot8 < unit.getInputCount() && unit.getCompressor(comp).slot8 >= 0)
              {
                  sh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].suctionSuperheat);
                  printTable.setValueAt(String.format("%.1f", sh)+primeUnit, row, currentColumn++);
              }
              else
              {
                  printTable.setValueAt("N/A", row, currentColumn++);
              }

              if (unit.getCompressor(comp).slot9 >= 0 && unit.getCompressor(comp).slot9 < siCount)
              {
                  sdt = (float) convertTemp(primeUnit, samples[alarmIndex].compSamples[comp][row].dischargeSat);
                  printTable.setValueAt(String.format("%.1f", sdt)+primeUnit, row, currentColumn++);
              }
              else
              {
                  printTable.setValueAt("N/A", row, currentColumn++);
              }

              if (unit.getCompressor(comp).slot9 < unit.getInputCount() && unit.getCompressor(comp).slot9 >= 0 &&
                  unit.getCompressor(comp).slot9 >= 0 && unit.getCompressor(comp).slot9 < siCount)
              {
                  dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].dischargeSuperheat);
                  printTable.setValueAt(String.format("%.1f", dsh)+primeUnit, row, currentColumn++);
              }
              else
              {
                  printTable.setValueAt("N/A", row, currentColumn++);
              }

              try
              {
                  // Oil differential is converted with the secondary letter.
                  odp = (float) convertTemp(secondUnit, samples[alarmIndex].compSamples[comp][row].oilDiff);
                  printTable.setValueAt(String.format("%.1f", odp) + secondUnit, row, currentColumn++);
              }
              catch (Exception ex)
              {
                  printTable.setValueAt( "Unknown", row, currentColumn++ );
                  if (!errorReporter.isDuplicate("Extended lockout-comp Table 6"))
                  {
                      errorReporter.showException(ex, "Extended lockout-comp Table 6", 0);
                  }
              }

              //--------------------------------
              // display data for first EXV data
              //--------------------------------
              // position
              String exv1Pos = "---";
              if (splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      // EXV 1 position uses a space as its suffix. When splitLockout is false this
                      // column is narrowed but not added to printedColumns, so it stays in the
                      // export.
                      exv1Pos = UnitSession.formatFixedWithSuffix(samples[alarmIndex].compSamples[comp][row].exv1.position, 1, ' ');
                      printTable.setValueAt( exv1Pos, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv1Pos, row, currentColumn++ );
              }

              try
              {
                    String exv1State = "---"; //0
                    if (splitLockout == true)
                    {
                        if (samples[alarmIndex].compSamples[comp][row] != null)
                        {
                            // EXV states are exported as numbers, matching the Exv States column
                            // of the key.
                            exv1State = String.valueOf(samples[alarmIndex].compSamples[comp][row].exv1.state);
                            printTable.setValueAt( exv1State, row, currentColumn++ );
                        }
                    }
                    else
                    {
                        printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                        printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                        printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                        printTable.setValueAt( "---", row, currentColumn++ );
                    }
                }
              catch (Exception ex)
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( "---", row, currentColumn++ );
              }


              // superheat control
              String exv1Setpoint = "---";
              if (splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv1.superheatSetpoint);
                      exv1Setpoint = String.format("%.1f", dsh)+primeUnit;
                      printTable.setValueAt( exv1Setpoint, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( "---", row, currentColumn++ );
              }

              // lift rate of change
              String exv1LiftPos = "---";
              if (splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv1.rateOfChange);
                      exv1LiftPos = String.format("%.1f", lift)+primeUnit;
                      printTable.setValueAt( exv1LiftPos, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( "---", row, currentColumn++ );
              }

              //--------------------------------
              // display data for second EXV data
              //--------------------------------

              // state
              String exv2State = "---";
              // From EXV 2 onward, a narrowed column is also recorded in printedColumns on row 0,
              // so these columns drop out of the export when they do not apply.
              if (zoneLockout == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      exv2State = String.valueOf(samples[alarmIndex].compSamples[comp][row].exv2.state);
                      printTable.setValueAt( exv2State, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv2State, row, currentColumn++ );
                  // Only row 0 records the index, so the same column is not listed 120 times.
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              // superheat control
              String exv2Setpoint = "---";
              if (zoneLockout == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv2.superheatSetpoint);
                      exv2Setpoint = String.format("%.1f", dsh)+primeUnit;
                      printTable.setValueAt( exv2Setpoint, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv2Setpoint, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              // lift rate of change
              String exv2LiftPos = "---";
              if (zoneLockout == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv2.rateOfChange);
                      exv2LiftPos = String.format("%.1f", lift)+primeUnit;
                      printTable.setValueAt( exv2LiftPos, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv2LiftPos, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              // position
              String exv2Pos = "---";
              if (zoneLockout == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      // Positions for EXV 2 to 6 are printed as %.1f of the raw position, without
                      // the shared formatter.
                      exv2Pos = String.format("%.1f", (float) samples[alarmIndex].compSamples[comp][row].exv2.position);
                      printTable.setValueAt( exv2Pos, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv2Pos, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              //--------------------------------
              // display data for third EXV data
              //--------------------------------

              // state
              String exv3State = "---";
              // EXV 3 columns are gated by source1 and recorded for exclusion when narrowed.
              if (source1 == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      exv3State = String.valueOf(samples[alarmIndex].compSamples[comp][row].exv3.state);
                      printTable.setValueAt( exv3State, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv3State, row, currentColumn++ );
                  // Recorded once, on row 0.
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              // superheat control
              String exv3Setpoint = "---";
              if (source1 == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv3.superheatSetpoint);
                      exv3Setpoint = String.format("%.1f", dsh)+primeUnit;
                      printTable.setValueAt( exv3Setpoint, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv3Setpoint, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              // lift rate of change
              String exv3LiftPos = "---";
              if (source1 == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv3.rateOfChange);
                      exv3LiftPos = String.format("%.1f", lift)+primeUnit;
                      printTable.setValueAt( exv3LiftPos, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv3LiftPos, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              // position
              String exv3Pos = "---";
              if (source1 == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      exv3Pos = String.format("%.1f", (float) samples[alarmIndex].compSamples[comp][row].exv3.position);
                      printTable.setValueAt( exv3Pos, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv3Pos, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              //--------------------------------
              // display data for fourth EXV data
              //--------------------------------

              // state
              String exv4State = "---";
              // EXV 4 columns are gated by source2.
              if (source2 == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      exv4State = String.valueOf(samples[alarmIndex].compSamples[comp][row].exv4.state);
                      printTable.setValueAt( exv4State, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv4State, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              // superheat control
              String exv4Setpoint = "---";
              if (source2 == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv4.superheatSetpoint);
                      exv4Setpoint = String.format("%.1f", dsh)+primeUnit;
                      printTable.setValueAt( exv4Setpoint, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv4Setpoint, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              // lift rate of change
              String exv4LiftPos = "---";
              if (source2 == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv4.rateOfChange);
                      exv4LiftPos = String.format("%.1f", lift)+primeUnit;
                      printTable.setValueAt( exv4LiftPos, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv4LiftPos, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              // position
              String exv4Pos = "---";
              if (source2 == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      exv4Pos = String.format("%.1f", (float) samples[alarmIndex].compSamples[comp][row].exv4.position);
                      printTable.setValueAt( exv4Pos, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv4Pos, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              //--------------------------------
              // display data for 5th EXV data
              //--------------------------------

              // state
              String exv5State = "---";
              // EXV 5 columns are gated by source3.
              if (source3 == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      exv5State = String.valueOf(samples[alarmIndex].compSamples[comp][row].exv5.state);
                      printTable.setValueAt( exv5State, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv5State, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              // superheat control
              String exv5Setpoint = "---";
              if (source3 == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv5.superheatSetpoint);
                      exv5Setpoint = String.format("%.1f", dsh)+primeUnit;
                      printTable.setValueAt( exv5Setpoint, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv5Setpoint, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              // lift rate of change
              String exv5LiftPos = "---";
              if (source3 == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv5.rateOfChange);
                      exv5LiftPos = String.format("%.1f", lift)+primeUnit;
                      printTable.setValueAt( exv5LiftPos, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv5LiftPos, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              // position
              String exv5Pos = "---";
              if (source3 == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      exv5Pos = String.format("%.1f", (float) samples[alarmIndex].compSamples[comp][row].exv5.position);
                      printTable.setValueAt( exv5Pos, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv5Pos, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              //--------------------------------
              // display data for 6th EXV data
              //--------------------------------

              // state
              String exv6State = "---";
              // EXV 6 columns are gated by source4.
              if (source4 == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      exv6State = String.valueOf(samples[alarmIndex].compSamples[comp][row].exv6.state);
                      printTable.setValueAt( exv6State, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv6State, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              // superheat control
              String exv6Setpoint = "---";
              if (source4 == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      dsh = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv6.superheatSetpoint);
                      exv6Setpoint = String.format("%.1f", dsh)+primeUnit;
                      printTable.setValueAt( exv6Setpoint, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv6Setpoint, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              // lift rate of change
              String exv6LiftPos = "---";
              if (source4 == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      float lift = (float) convertDelta(primeUnit, samples[alarmIndex].compSamples[comp][row].exv6.rateOfChange);
                      exv6LiftPos = String.format("%.1f", lift)+primeUnit;
                      printTable.setValueAt( exv6LiftPos, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv6LiftPos, row, currentColumn++ );
                  if (row == 0)
                  {
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }

              // position
              String exv6Pos = "---";
              if (source4 == 1 && splitLockout == true)
              {
                  if (samples[alarmIndex].compSamples[comp][row] != null)
                  {
                      exv6Pos = String.format("%.1f", (float) samples[alarmIndex].compSamples[comp][row].exv6.position);
                      printTable.setValueAt( exv6Pos, row, currentColumn++ );
                  }
              }
              else
              {
                  printTable.getColumnModel().getColumn(currentColumn).setPreferredWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMaxWidth(1);
                  printTable.getColumnModel().getColumn(currentColumn).setMinWidth(1);
                  printTable.setValueAt( exv6Pos, row, currentColumn++ );
                  if (row == 0)
                  {
                      // Across EXV 2 to 6, up to 20 columns per compressor can be recorded here,
                      // in addition to spare points, all sharing the fixed 300-entry array.
                      printedColumns[printedIdx++] = currentColumn-1;
                  }
              }
              } // --------------------------------- for compCount --------------------
           }  // ---- end of try ---
           catch (Exception e)
           {
               // The message goes to standard output only; no popup is raised for print rows.
               System.out.println("ERR, " + e.toString());
           }
        }
        // Swaps the Print tab's placeholder for the filled table.
        printPanel.setLayout(new BorderLayout());
        printPanel.add(scrollPane, BorderLayout.CENTER);
    } // -end of loadPrintTable
    /*------------------------------------------------------------------------*/
    /**
     * Exports the print table and the state keys to a file for Excel.
     * @param file The file to write.
     */
    public final void exportToFile(File file)
    {
        // Writes a banner containing alarmText, then the print table without the columns listed in
        // printedColumns, then the key of state numbers.
        try
        {
            // Opening the stream creates or truncates the file. A missing folder or denied access
            // throws FileNotFoundException, which the IOException catch below handles.
            PrintStream printFile = new PrintStream(file);
           printFile.println("******************************ATTENTION*****************************");
           // alarmText is the same sentence as the panel title, so the file records which alarm it
           // came from.
           printFile.println("************ " + alarmText + " ********************");
           printFile.println("************This file is best viewed in Microsoft Excel**************");
           printFile.println("******************************ATTENTION!!***************************");
           printFile.print("\r\n");

           printFile.println("ALL COLUMNS");
           // The table writes its own rows; printedColumns tells it which columns to leave out.
           printTable.printTableExcluding(printFile, printedColumns);

           printFile.print("\r\n");
           // The key follows the data so the numbers in the table can be read as state names.
           writeHeaderKeys(printFile);
           printFile.print("\r\n");

           // Closing flushes and releases the file.
           printFile.close();
        }

        catch(IOException ex)
        {
            // The error is written to standard output and shown in a popup unless isDuplicate
            // reports the key.
            System.out.println("Error - "  + ex);
            if (!errorReporter.isDuplicate("InfoUI-Print-OKAL1"))
            {
               errorReporter.showException(ex, "Error printing Alarm Lockout Data", 1);
            }
        }

        catch (Exception ex)
        {
            // Any other exception, such as one from the table's writer or the key, uses its own
            // key.
            System.out.println("Error - "  + ex);
            if (!errorReporter.isDuplicate("InfoUI-Print-OKAL2"))
            {
               errorReporter.showException(ex, "Error printing Alarm Lockout Data", 1);
            }
        }

    } // -end of exportToFile-
    /*------------------------------------------------------------------------*/
    /**
     * Formats the time of an alarm minus an offset.
     * @param buffer Index of the alarm.
     * @param offset Offset in seconds.
     * @return Formatted String value for the time offset.
     */
    private String formatTimeOffset(int buffer, int offset)
    {
        // decode hours, minutes & seconds from buffer
        int totalSeconds = ((samples[buffer].parameter * 3600) +
                             (samples[buffer].status * 60) +
                             samples[buffer].mode) - offset;
        // The alarm clock is turned into total seconds, the offset subtracted, and the result
        // split back. For 10:05:03 and offset 120: 36303 - 120 = 36183, which gives 10 hours, 3
        // minutes and 3 seconds, shown as 10:03:03. An offset that passes midnight gives negative
        // seconds: 00:00:30 less 60 is -30, shown as 00:00:-30.
        int hours = totalSeconds / 3600;
        int minutes = ((totalSeconds) - (hours * 3600)) / 60;
        int seconds = ((totalSeconds) - (hours * 3600) - (minutes * 60));
        // Hours are zero-padded here, unlike in the title, where they are space-padded.
        String timeOffsetStamp = String.format("%02d:%02d:%02d",
                        hours, minutes, seconds);
        return timeOffsetStamp;
    }
    /*------------------------------------------------------------------------*/
    /**
     * compName.
     * @param comp The compressor index.
     * @return The compressor's label, or its number if no label is set.
     */
    private String compName(int comp)
    {
        String name;
        // The first three label bytes are read as characters.
        char[] data = new char[3];

        for (int i=0;i<3;i++)
            data[i] = (char)unit.getCompressor(comp).label[i];

        // A label starting with byte 0 or a space counts as empty, and the 1-based index is used
        // instead, so compressor 2 becomes "3".
        if (unit.getCompressor(comp).label[0] == 0x0 || unit.getCompressor(comp).label[0] == 0x20)
        {
            name = String.valueOf(comp+1);
        }
        else
        {
            // trim removes spaces and every control character up to space, so trailing zero bytes
            // vanish: label bytes A, B, 0 give "AB".
            name = String.valueOf(data).trim();
        }                                                            

        return name;
    }
    /*------------------------------------------------------------------------*/
    /**
     * Determines if it has a split lockout.
     * @return Boolean
     */
    private boolean hasSplitLockout()
    {
        // test lockout to determine number of columns actually displayed
        if (((unit.statusRecord.modelName[0] == 'E' && unit.statusRecord.modelName[4] == 'S') ||
             (unit.statusRecord.modelName[0] == 'P' && unit.statusRecord.modelName[3] == 'S') ||
             ((unit.statusRecord.modelName[0] == 'S') || (unit.statusRecord.modelName[0] == 'M')) && ( 
                 (unit.statusRecord.modelName[4] == 'S') || (unit.statusRecord.modelName[4] == 'R') || (unit.statusRecord.modelName[4] == 'M')) ||
             (unit.statusRecord.modelName[0] == 'C' && unit.statusRecord.modelName[4] == 'T') ||
             (unit.statusRecord.modelName[0] == 'H' && unit.statusRecord.modelName[3] == 'C') ||
             (unit.statusRecord.modelName[0] == 'P' && unit.statusRecord.modelName[2] == 'O') ||
             (unit.statusRecord.modelName[0] == 'R' && unit.statusRecord.modelName[3] == 'R') ||
             (unit.statusRecord.modelName[0] == 'R' && unit.statusRecord.modelName[3] == 'M') ||
             (unit.statusRecord.modelName[0] == 'M' && unit.statusRecord.modelName[3] == 'C')) &&
            (unit.getCompressor(0).compType >= 2 ||
             unit.getCompressor(1).compType >= 2 ||
             unit.getCompressor(2).compType >= 2 ||
             unit.getCompressor(3).compType >= 2 ||
             unit.getCompressor(4).compType >= 2 ||
             unit.getCompressor(5).compType >= 2 ||
             unit.getCompressor(6).compType >= 2 ||
             unit.getCompressor(7).compType == 2 ||
             unit.getCompressor(8).compType == 2 ||
             unit.getCompressor(9).compType == 2 ||
             unit.getCompressor(10).compType == 2 ||
             unit.getCompressor(11).compType == 2 ||
             unit.getCompressor(12).compType == 2 ||
             unit.getCompressor(13).compType == 2 ||
             unit.getCompressor(14).compType == 2 ||
             unit.getCompressor(15).compType == 2 ||
             unit.getCompressor(16).compType == 2 ||
             unit.getCompressor(17).compType == 2 ||
             unit.getCompressor(18).compType == 2 ||
             unit.getCompressor(19).compType >= 2))
        {
            // Returns true when the model name matches one of the listed letter patterns and at
            // least one compressor from index 0 to 19 has a qualifying type. Qualifying means
            // compType 2 or above for indices 0 to 6 and 19, and exactly 2 for indices 7 to 18.
            // The name test comes first, so compressors are read only when a pattern matches. A
            // name with E at index 0 and S at index 4, plus compressor 0 of type 3, returns true.
            return true;
        }
        // Any other name, or no qualifying compressor, gives false, which narrows every EXV column
        // in all three compressor views.
        return false;
    }
    /*------------------------------------------------------------------------*/
    /**
     * Writes the keys for the state numbers used in the export.
     * @param printFile The stream to write to.
     */
    private void writeHeaderKeys(PrintStream printFile)
    {
        // Builds three label lists for the key, capacity states, compressor states and EXV states,
        // chosen and sized by model code. It then prints them side by side as 50 numbered rows.
        String[] status;
        String[] compStates;
        String[] codeType;

        // =====================================================================
        // add in the state names 
        switch (unit.deviceSettings.modelCode)
        {
            // Models -98, 125, 106 and 120 take the first 44 capacity labels. The source list must
            // hold at least 44 entries, or arraycopy throws and exportToFile catches it.
            case -98:
            case 125:
            case 106:
            case 120:
                status = new String[44];
                System.arraycopy(StatusStrings.capStates, 0, status, 0, 44);
                break;

            // Models -96 and 118 take 38 labels from capStates118.
            case -96:
            case 118:
                status = new String[38];
                System.arraycopy(StatusStrings.capStates118, 0, status, 0, 38);
                break;

            // All other models take 44 labels from capStates119.
            default:
                status = new String[44];
                System.arraycopy(StatusStrings.capStates119, 0, status, 0, 44);
                break;
        } // --end of switch --  

        // =====================================================================
        //add in the different compressor keys
        switch (unit.deviceSettings.modelCode)
        {
            // The same first group takes 54 compressor labels from compStates.
            case -98:
            case 125:
            case 106:
            case 120:
                compStates = new String[54];
                System.arraycopy(StatusStrings.compStates, 0, compStates, 0, 54);
                break;

            // Models -96 and 118 take 43 labels from compStates118.
            case -96:
            case 118:
                compStates = new String[43];
                System.arraycopy(StatusStrings.compStates118, 0, compStates, 0, 43);
                break;

            default:
                // For other models the product code decides: 8 takes 54 labels from compStates119,
                // and anything else takes the 36 basic labels.
                if (unit.productCode == 8)
                {
                    compStates = new String[54];
                    System.arraycopy(StatusStrings.compStates119, 0, compStates, 0, 54);
                }
                else
                {
                    compStates = new String[36];
                    System.arraycopy(StatusStrings.compStatesBasic, 0, compStates, 0, 36);
                }
                break;
        } // --end of switch --  

        // =====================================================================
        // EXV state names
        codeType = new String[getCodeLabel().length];  
        // The EXV labels come from getCodeLabel, the same list used on screen, so exported state
        // numbers match these names.
        System.arraycopy(getCodeLabel(), 0, codeType, 0, getCodeLabel().length);  

        // Title row of the key section.
        printFile.println( "*********************STATE HEADERS KEYS*****************************");    
        // Column titles are padded with printf widths and separated by tabs so a spreadsheet
        // splits them into cells.
        printFile.printf("%-10s\t", "Point Values"); 
        printFile.printf("%-25s\t\t\t", "Capacity Control States");
        printFile.printf("%-12s\t\t\t", "Comp States");
        printFile.printf("%-10s\t\t\t", "Exv States");
        printFile.printf("%-10s\t\t\t\t\t\t\t\t\t\t\t", "Digital Sensors");
        printFile.printf("%-10s", "Relays");
        // Rows here end with a bare carriage return, while the banner rows use println.
        printFile.printf("\r");


        // Always 50 rows. Row n pairs the number n with the n-th entry of each list, and a list
        // shorter than n leaves a blank cell.
        for (int row = 0; row < 50; row++)
        {
            printFile.printf("%-5s\t", String.valueOf(row) ); 
            // With 38 capacity labels, rows 38 to 49 get only tabs in that column.
            if (row < status.length)
            {printFile.printf("%-15s\t\t\t", status[row]);}
            else
            {printFile.printf("\t\t\t");}
            if (row < compStates.length)
            {printFile.printf("%-15s\t\t\t", compStates[row]);}
            else
            {printFile.printf("\t\t\t");}
            // EXV label cells are padded to 10 characters, and blank ones are padded too so the
            // columns stay aligned.
            if (row < codeType.length)
            {printFile.printf("%-10s\t\t\t", codeType[row]);}
            else
            {printFile.printf("%-10s\t\t\t", "");}

            // Row 0 lists index 1 of each of the first 12 digital label rows, then the word OFF.
            if (row == 0)
            {
                // digitalLabels must have at least 12 rows, each with at least two entries, for
                // this loop to finish.
                for (int i = 0; i < 12; i++)
                {
                    printFile.printf("%-10s", ControlModeTables.digitalLabels[i][1] + ", ");
                }
                printFile.printf("\t\t\t\t\t\t\t\t\t\t\t");
                printFile.printf("%-10s", "OFF");  
            }
            // Every later row lists index 0 of the same 12 entries and then ON, so rows 1 to 49
            // repeat the same text.
            if (row > 0 )
            {
                for (int i = 0; i < 12; i++)
                {
                    printFile.printf("%-10s", ControlModeTables.digitalLabels[i][0] + ", ");
                }

                printFile.printf("\t\t\t\t\t\t\t\t\t\t\t");
                printFile.printf("%-10s", "ON");  
            }
            // Ends the key row with a carriage return.
            printFile.printf("\r");
        }        
    }
    /*------------------------------------------------------------------------*/
    /**
     * Returns the EXV state names matching the unit's configuration.
     * @return EXV state names.
     */
    private String[] getCodeLabel()
    {
        // Two flags from compressor 0 select the alternative lists. The lone flag is set when
        // configFlags bit 0x02 is clear. Otherwise the set flag is raised when optionFlags bit
        // 0x10 is set.
        boolean compSwTempLone = false;
        boolean compSwTempSet = false;

        if ((unit.getCompressor(0).configFlags & 0x02) == 0x0)
        {
            compSwTempLone = true;
        }
        else if ((unit.getCompressor(0).optionFlags & 0x10) == 0x10)
        {
            compSwTempSet = true;
        }

        // Unit numbers below 1755 use the legacy lists. Unit 1700 with configFlags 0 returns
        // exvStatesLegacyAlt, and unit 2000 with configFlags 0x02 and optionFlags 0 returns
        // exvStates.
        if (unit.unitNumber < 1755)
        {
            if (compSwTempLone == true || compSwTempSet == true)
            {
                return StatusStrings.exvStatesLegacyAlt;
            }
            else 
            {
                return StatusStrings.exvStatesLegacy;
            }   
        }
        else if (compSwTempLone == true || compSwTempSet == true)
        {
            // Newer units with either flag set get exvStatesAlt.
            return StatusStrings.exvStatesAlt;
        }
        else
        {
            return StatusStrings.exvStates;
        }     
    }
    /*------------------------------------------------------------------------*/
    /**
     * Asks for the export file and writes the data to it.
     * @param panel The panel whose data is exported.
     * @param event The button event.
     */
    static void printButtonActionPerformed(AlarmLockoutPanel panel, ActionEvent event)
    {
        // A new save dialog each time, with no owner frame, titled for the lockout export.
        panel.fileDialog = new FileDialog((Frame) null, "Print Lockout Info", FileDialog.SAVE);
        // Opens in the history folder from the settings.
        panel.fileDialog.setDirectory(panel.settings.historyDir);
        // The filter object is created with this panel and attached to the dialog.
        panel.xlsFilter = new XlsFileFilter(panel);
        panel.fileDialog.setFilenameFilter(panel.xlsFilter);
        // FileDialog is modal, so setVisible(true) returns only after the user closes it, and
        // getFile below reads the choice.
        panel.fileDialog.setVisible(true);
        // getFile is null when the user cancels, and then nothing is written.
        if (panel.fileDialog.getFile() != null)
        {
            // The name is lowercased first, so the saved file keeps its letters but not their
            // case.
            String fileName = String.valueOf(panel.fileDialog.getFile().toLowerCase());
            // A name ending in xls loses its last four characters, and .xls is added back in every
            // case. Report.XLS becomes report.xls, and Lockout becomes lockout.xls.
            if (fileName.endsWith("xls"))
            {
                fileName = fileName.substring(0, fileName.length() - 4);
            }
            panel.fileDialog.setFile(fileName + ".xls");
            System.out.println("You chose to write to this file: " + panel.fileDialog.getFile());
            // The full path is the dialog's directory string followed by the adjusted file name.
            panel.exportToFile(new File(panel.fileDialog.getDirectory() + panel.fileDialog.getFile()));
        }
    }
    /*------------------------------------------------------------------------*/
}
