/*
 * Builds a fixed-size window with nine tabs, and writes all nine tables to a text file on request.
 * Each tab holds a read-only table with one row per stored alarm-lockout sample. The constructor
 * takes an AlarmLogTab, copies its sample array, picks a row count, then calls the nine init
 * methods in tab order. Each init method builds a ColoredTable model, locks its column widths and
 * fills cells with setValueLater from the shared samples and the AlarmLogTab name lookups. It then
 * places the table in its tab panel, either directly or through a task queued with
 * SwingUtilities.invokeLater. Print asks for a file and passes it to writeReport, which dumps the
 * tables in that same order; Cancel disposes the window.
 */
package my.ixbetor.micromag_v12;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.BaseFrame;
import my.ixbetor.ColoredTable;
import my.ixbetor.ConfigPaths;
import my.ixbetor.ControlModeTables;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.micromag_v12.message.CalibrationBlock;

/**
 * A frame whose tables are filled once, in the constructor; no method in this class refills them
 * afterwards, so showing newer samples takes a new instance.
 */
public class AlarmLockoutPopupV12 extends BaseFrame{

    /**
     * Number of sample rows every table gets: 15 when the unit's productCode is 5, otherwise 30.
     * Each init method reads samples[0] through samples[rowCount - 1], so the sample array must
     * hold at least that many entries.
     */
    private int rowCount;
    /**
     * Selected index read from the AlarmLogTab at construction; only writeReport uses it, to fetch
     * the subtitle printed in the report header.
     */
    private int unitIndex;

    /**
     * Samples from AlarmLogTab.getAlarmOutputs(). Row n of every table is built from samples[n],
     * so all nine tabs line up row for row by time stamp.
     */
    private CalibrationBlock[] samples;

    /**
     * Source of the samples and of every name lookup (getRelays, getCounters, getSwitches and the
     * other arrays) that turns a stored index into readable text.
     */
    AlarmLogTab unitData;

    private ColoredTable roTable;
    private ColoredTable siTable;
    private ColoredTable aoTable;
    private ColoredTable unitTable;

    /**
     * Unlike the private tables, these four tables and the matching panels below have package
     * access, so other classes in this package can reach them; their init methods may queue a task
     * that receives this frame.
     */
    ColoredTable evapTable;
    ColoredTable coolingTable;
    ColoredTable condTable;
    private ColoredTable reheatTable;
    ColoredTable heatTable;

    /**
     * Supplies the starting directory for the print dialog.
     */
    ConfigPaths fileSettings = new ConfigPaths();
    /**
     * Both are created anew on each Print click and are only used inside
     * printButtonActionPerformed.
     */
    FilenameFilter printFilter;
    FileDialog printDialog;

    /**
     * Reporter built from the main frame's popup setting; writeReport uses it to show write
     * failures, passing a key to isDuplicate first so a repeated failure under the same key can be
     * held back.
     */
    private final ErrorPopup errorReporter = new ErrorPopup(MainFrame.getExceptionPopups());


    /**
     * Created by a field initializer, which runs before the constructor body, so initComponents
     * can add the nine panels to it; the order of those addTab calls fixes the indexes 0 to 8 that
     * the constructor retitles.
     */
    JTabbedPane tabbedPane = new JTabbedPane();
    private JPanel aoPanel;
    private JButton cancelButton;
    JPanel condPanel;
    JPanel coolingPanel;
    JPanel evapPanel;
    JPanel heatPanel;
    private JPanel buttonPanel;
    private JButton printButton;
    private JPanel reheatPanel;
    private JPanel roPanel;
    private JPanel siPanel;
    private JPanel unitPanel;

    /**
     * Creates new form AlarmLockoutPopup
     */
    public AlarmLockoutPopupV12(AlarmLogTab alarmLog) {
        // Must come first: it creates the panels and adds the nine tabs, and the setTitleAt calls
        // below throw an index error if those tabs don't exist yet.
        initComponents();

        // HTML titles replace the plain ones given in initComponents; wrapping each label in a
        // table of width 65 gives the tabs a common centered width, and tabs 5 and 8 get longer
        // labels than their first titles.
        tabbedPane.setTitleAt(0,"<html><body><table text-align='center' width='65'>ROs</table></body></html>");
        tabbedPane.setTitleAt(1,"<html><body><table text-align='center' width='65'>SIs</table></body></html>");
        tabbedPane.setTitleAt(2,"<html><body><table text-align='center' width='65'>AOs</table></body></html>");
        tabbedPane.setTitleAt(3,"<html><body><table text-align='center' width='65'>Unit</table></body></html>");
        tabbedPane.setTitleAt(4,"<html><body><table text-align='center' width='65'>Evap</table></body></html>");
        tabbedPane.setTitleAt(5,"<html><body><table text-align='center' width='65'>Cool & Comp.</table></body></html>");
        tabbedPane.setTitleAt(6,"<html><body><table text-align='center' width='65'>Cond</table></body></html>");
        tabbedPane.setTitleAt(7,"<html><body><table text-align='center' width='65'>Reheat</table></body></html>");
        tabbedPane.setTitleAt(8,"<html><body><table text-align='center' width='65'>Heat & ModGas</table></body></html>");

        // The three fields set below must be ready before any init method runs, because every one
        // of those methods reads rowCount, samples and unitData.
        unitData = alarmLog;
        // Example: a productCode of 5 gives 15 rows per table; any other code, such as 4 or 6,
        // gives 30.
        if(unitData.productCode == 5) {
            rowCount = 15;
        }else{
            rowCount = 30;
        }
        // The tables read this array only while the constructor runs; later changes to it are not
        // shown.
        samples = alarmLog.getAlarmOutputs();
        unitIndex = unitData.getSelectedIndex();
        // Called in tab order; each method fills the panel that initComponents placed at the
        // matching index. The Evap, Cool, Cond and Heat methods hand their scroll pane to a task
        // queued with invokeLater instead of adding it themselves, except Evap in its normal case.
        initRoTable();
        initSiTable();
        initAoTable();
        initUnitTable();
        initEvapTable();
        initCoolingTable();
        initCondTable();
        initReheatTable();
        initHeatTable();

        // Stays null when the image can't be read, and setIconImage(null) leaves the frame with
        // the default icon.
        BufferedImage logoIcon = null;
        try {
            logoIcon = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        } catch (IOException e) { // Ignore the exception if the icon can't be loaded, keep default icon
        }

        setIconImage(logoIcon);
    }

    /**
     * Builds the empty frame: nine placeholder panels, the two buttons and the GroupLayouts that
     * size them. Each panel starts with a layout holding only a 783 by 332 gap, which the init
     * methods later replace with a BorderLayout around a scroll pane.
     */
    private void initComponents() {
        roPanel = new JPanel();
        siPanel = new JPanel();
        aoPanel = new JPanel();
        unitPanel = new JPanel();
        evapPanel = new JPanel();
        coolingPanel = new JPanel();
        condPanel = new JPanel();
        reheatPanel = new JPanel();
        heatPanel = new JPanel();
        buttonPanel = new JPanel();
        printButton = new JButton();
        cancelButton = new JButton();

        // Closing the window releases it without ending the application.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Lockout Alarm Information");
        // The zero bounds don't last: pack() at the end sizes the frame from the preferred size
        // set below.
        setBounds(new Rectangle(0, 0, 0, 0));
        setFocusCycleRoot(false);
        // Minimum, maximum and preferred sizes are all 830 by 480 and resizing is turned off, so
        // the window keeps a single size.
        setMaximumSize(new Dimension(830, 480));
        setMinimumSize(new Dimension(830, 480));
        setName("AlarmLockoutFrame");
        setPreferredSize(new Dimension(830, 480));
        setResizable(false);

        tabbedPane.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        tabbedPane.setFont(new Font("Tahoma", Font.BOLD, 12));
        // The tabbed pane is held at 785 by 363, and the content layout below also gives it a
        // height of exactly 363.
        tabbedPane.setMaximumSize(new Dimension(785, 363));
        tabbedPane.setMinimumSize(new Dimension(785, 363));

        // Each placeholder layout has one gap that may stretch to Short.MAX_VALUE; it only sizes
        // the empty tab until the init method swaps the layout.
        GroupLayout roPanelLayout = new GroupLayout(roPanel);
        roPanel.setLayout(roPanelLayout);
        roPanelLayout.setHorizontalGroup(roPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 783, Short.MAX_VALUE));
        roPanelLayout.setVerticalGroup(roPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 332, Short.MAX_VALUE));
        // Adding the tabs in this order fixes their indexes: ROs 0, SIs 1, AOs 2, Unit 3, Evap 4,
        // Cool 5, Cond 6, Reheat 7, Heat 8.
        tabbedPane.addTab("ROs", roPanel);

        GroupLayout siPanelLayout = new GroupLayout(siPanel);
        siPanel.setLayout(siPanelLayout);
        siPanelLayout.setHorizontalGroup(siPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 783, Short.MAX_VALUE));
        siPanelLayout.setVerticalGroup(siPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 332, Short.MAX_VALUE));
        tabbedPane.addTab("SIs", siPanel);

        GroupLayout aoPanelLayout = new GroupLayout(aoPanel);
        aoPanel.setLayout(aoPanelLayout);
        aoPanelLayout.setHorizontalGroup(aoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 783, Short.MAX_VALUE));
        aoPanelLayout.setVerticalGroup(aoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 332, Short.MAX_VALUE));
        tabbedPane.addTab("AOs", aoPanel);

        GroupLayout unitPanelLayout = new GroupLayout(unitPanel);
        unitPanel.setLayout(unitPanelLayout);
        unitPanelLayout.setHorizontalGroup(unitPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 783, Short.MAX_VALUE));
        unitPanelLayout.setVerticalGroup(unitPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 332, Short.MAX_VALUE));
        tabbedPane.addTab("Unit", unitPanel);

        GroupLayout evapPanelLayout = new GroupLayout(evapPanel);
        evapPanel.setLayout(evapPanelLayout);
        evapPanelLayout.setHorizontalGroup(evapPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 783, Short.MAX_VALUE));
        evapPanelLayout.setVerticalGroup(evapPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 332, Short.MAX_VALUE));
        tabbedPane.addTab("Evap", evapPanel);

        GroupLayout coolingPanelLayout = new GroupLayout(coolingPanel);
        coolingPanel.setLayout(coolingPanelLayout);
        coolingPanelLayout.setHorizontalGroup(coolingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 783, Short.MAX_VALUE));
        coolingPanelLayout.setVerticalGroup(coolingPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 332, Short.MAX_VALUE));
        tabbedPane.addTab("Cool. & Comp.", coolingPanel);

        GroupLayout condPanelLayout = new GroupLayout(condPanel);
        condPanel.setLayout(condPanelLayout);
        condPanelLayout.setHorizontalGroup(condPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 783, Short.MAX_VALUE));
        condPanelLayout.setVerticalGroup(condPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 332, Short.MAX_VALUE));
        tabbedPane.addTab("Cond.", condPanel);

        GroupLayout reheatPanelLayout = new GroupLayout(reheatPanel);
        reheatPanel.setLayout(reheatPanelLayout);
        reheatPanelLayout.setHorizontalGroup(reheatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 783, Short.MAX_VALUE));
        reheatPanelLayout.setVerticalGroup(reheatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 332, Short.MAX_VALUE));
        tabbedPane.addTab("Reheat", reheatPanel);

        GroupLayout heatPanelLayout = new GroupLayout(heatPanel);
        heatPanel.setLayout(heatPanelLayout);
        heatPanelLayout.setHorizontalGroup(heatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 783, Short.MAX_VALUE));
        heatPanelLayout.setVerticalGroup(heatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 332, Short.MAX_VALUE));
        tabbedPane.addTab("Heat", heatPanel);

        // The button strip is fixed at 785 by 75 here, though the content layout below gives it a
        // height of 49.
        buttonPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        buttonPanel.setMaximumSize(new Dimension(785, 75));
        buttonPanel.setMinimumSize(new Dimension(785, 75));
        buttonPanel.setPreferredSize(new Dimension(785, 75));

        printButton.setFont(new Font("Tahoma", Font.BOLD, 14));
        printButton.setText("Print");
        // The anonymous listeners only forward to the private handlers at the end of the class.
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        cancelButton.setFont(new Font("Tahoma", Font.BOLD, 14));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // Two overlapping horizontal groups. Print is 179 wide with a 224 gap to its right; Cancel
        // is 179 wide with a 20 gap. Each leading container gap can stretch, so both buttons keep
        // their distance from the right edge.
        buttonPanelLayout.setHorizontalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                        buttonPanelLayout.createSequentialGroup().addContainerGap(385, Short.MAX_VALUE)
                        .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                        .addGap(224, 224, 224))
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING,
                                buttonPanelLayout.createSequentialGroup().addContainerGap(584, Short.MAX_VALUE)
                                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                                .addGap(20, 20, 20))));
        // Vertically each button sits one default container gap below the top; the gap under
        // Cancel is at least 24.
        buttonPanelLayout.setVerticalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(buttonPanelLayout.createSequentialGroup().addContainerGap().addComponent(printButton)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(buttonPanelLayout.createSequentialGroup().addContainerGap().addComponent(cancelButton)
                                .addContainerGap(24, Short.MAX_VALUE))));

        // The content pane stacks the tabbed pane (height 363) over the button strip (height 49)
        // with an UNRELATED gap between them; both sit in one column 790 wide.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, 790, GroupLayout.PREFERRED_SIZE)
                                .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 790, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                        .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()));

        // Sizes the frame to the layout's preferred size, held within the fixed minimum and
        // maximum set above.
        pack();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus (introduced in Java SE 6) is not available, stay with the default look and feel.
         * For details see http://download.oracle.com/javase/tutorial/uiswing/lookandfeel/plaf.html
         */
        try {
            // Picks Nimbus when it is installed; when no installed look and feel has that name the
            // loop ends without a change and the current one stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each of the four failure kinds is logged at SEVERE with no message, and the current
            // look and feel is kept.
            Logger.getLogger(AlarmLockoutPopupV12.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(AlarmLockoutPopupV12.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(AlarmLockoutPopupV12.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(AlarmLockoutPopupV12.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>
    }

    /**
     * Builds the ROs tab: a Time column plus one off/on column per entry of isTypeSeven(), whose
     * length alone sets the column count, with headers from getRoName.
     */
    private void initRoTable() {
        roTable = new ColoredTable();
        JScrollPane scroller = new JScrollPane(roTable);
        scroller.setMinimumSize(new Dimension(50, 50));
        // Auto-resize off plus equal minimum, maximum and preferred widths keeps every column at a
        // fixed pixel width; when the columns outgrow the tab, the scroll pane scrolls sideways.
        roTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        roTable.setBackground(scroller.getBackground());

        // The array only sizes the model at rowCount rows; its cells stay null until setValueLater
        // fills them below.
        Object[][] RoData = new Object[rowCount][unitData.isTypeSeven().length + 1];
        String[] RoColumnNames = new String[unitData.isTypeSeven().length + 1];

        RoColumnNames[0] = "Time";

        for (int i = 0; i < unitData.isTypeSeven().length; i++) {
            // Trimmed so spaces around a stored name don't widen the header.
            RoColumnNames[i + 1] = unitData.getRoName(i).trim();
        }

        roTable.setModel(new DefaultTableModel(RoData, RoColumnNames));

        // Rows can be selected but columns can't be dragged, so the on-screen order stays the
        // model order used when filling cells.
        roTable.setRowSelectionAllowed(true);
        roTable.getTableHeader().setReorderingAllowed(false);
        // One renderer, built with this frame, serves every column; a column's own renderer takes
        // precedence over the table default set in the loop.
        LockoutCenterRenderer1 cellRenderer = new LockoutCenterRenderer1(this);
        roTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);

        // The Time column is fixed at 60 pixels; the data columns below are fixed at 90.
        roTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        roTable.getColumnModel().getColumn(0).setMaxWidth(60);
        roTable.getColumnModel().getColumn(0).setMinWidth(60);

        for (int i = 1; i < roTable.getColumnCount(); i++)
        {
            // DefaultTableModel reports Object for every column, so each pass installs the table's
            // own cellRenderer as the same Object default.
            roTable.setDefaultRenderer(roTable.getColumnClass(i), roTable.cellRenderer);
            roTable.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);

            roTable.getColumnModel().getColumn(i).setPreferredWidth(90);
            roTable.getColumnModel().getColumn(i).setMaxWidth(90);
            roTable.getColumnModel().getColumn(i).setMinWidth(90);
        }

        roTable.setFont(roTable.getFont().deriveFont(Font.BOLD));

        // Scratch mask reused for the bit test below.
        short temp;
        for (int index = 0; index < rowCount; index++) {
            // Fresh for each row; holds 0 or 1 per column, later used as the index into
            // offOnLabels.
            int[] entries = new int[unitData.isTypeSeven().length];
            // each flag byte holds the on/off bits of six relay outputs
            for (int ii = 0; ii < unitData.isTypeSeven().length; ii++) {
                temp = 1;
                // Column ii reads byte ii / 6 at bit ii % 6, so bits 6 and 7 of a byte are never
                // read.
                temp <<= ii % 6;
                // Adding 256 and taking % 256 maps a negative byte value into 0 to 255 before
                // masking. Example: column 8 uses byte 1 with mask 4; a byte of -3 becomes 253,
                // and 253 & 4 is 4, equal to the mask, so the cell shows offOnLabels[1].
                entries[ii] = ((short) ((samples[index].leadBytes[ii / 6] + 256) % 256)) & temp;
                // The masked value is either 0 or the mask itself, so this turns it into 1 or 0.
                if (entries[ii] == temp) {
                    entries[ii] = 1;
                }else{
                    entries[ii] = 0;
                }
            }
            // Each row is stamped from header0, header1 and header2, two digits each; for example
            // 7, 5 and 9 give "07:05:09". Every tab starts its rows with this same stamp.
            String timeStr = String.format("%02d:%02d:%02d", samples[index].header0, samples[index].header1, samples[index].header2);
            roTable.setValueLater(timeStr, index, 0);
            // Column i + 1 holds entry i, because column 0 holds the time.
            for (int i = 0; i < unitData.isTypeSeven().length; i++) {
                roTable.setValueLater(ControlModeTables.offOnLabels[entries[i]], index, i + 1);
            }
        }
        // Replaces the placeholder layout from initComponents, so the scroll pane fills the whole
        // tab.
        roPanel.setLayout(new BorderLayout());
        roPanel.add(scroller, BorderLayout.CENTER);
    }

    /**
     * Builds the SIs tab: one column per entry of getAoBlocks(), headed by getSiName. The text of
     * each cell depends on that block's settings and on the sample's secondWords value for the
     * column.
     */
    private void initSiTable() {
        siTable = new ColoredTable();
        JScrollPane scroller = new JScrollPane(siTable);
        scroller.setMinimumSize(new Dimension(50, 50));
        siTable.setBackground(scroller.getBackground());
        siTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Column i reads secondWords[i], so each sample needs at least getAoBlocks().length
        // entries; a missing one is caught below and shows Error.
        Object[][] SIData = new Object[rowCount][unitData.getAoBlocks().length + 1];
        String[] SIColumnNames = new String[unitData.getAoBlocks().length + 1];

        SIColumnNames[0] = "Time";

        for (int i = 0; i < unitData.getAoBlocks().length; i++) {
            SIColumnNames[i + 1] = unitData.getSiName(i).trim();
        }

        siTable.setModel(new DefaultTableModel(SIData, SIColumnNames));
        siTable.setRowSelectionAllowed(true);
        siTable.getTableHeader().setReorderingAllowed(false);
        LockoutCenterRenderer2 cellRenderer = new LockoutCenterRenderer2(this);
        siTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);

        siTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        siTable.getColumnModel().getColumn(0).setMaxWidth(60);
        siTable.getColumnModel().getColumn(0).setMinWidth(60);

        for (int i = 1; i < siTable.getColumnCount(); i++)
        {
            siTable.setDefaultRenderer(siTable.getColumnClass(i), siTable.cellRenderer);
            siTable.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);

            siTable.getColumnModel().getColumn(i).setPreferredWidth(90);
            siTable.getColumnModel().getColumn(i).setMaxWidth(90);
            siTable.getColumnModel().getColumn(i).setMinWidth(90);
        }

        siTable.setFont(siTable.getFont().deriveFont(Font.BOLD));

        for (int index = 0; index < rowCount; index++) {
            String timeStr = String.format("%02d:%02d:%02d", samples[index].header0, samples[index].header1, samples[index].header2);
            siTable.setValueLater(timeStr, index, 0);
            for (int i = 0; i < unitData.getAoBlocks().length; i++) {
                // Any exception in a cell, such as a label index outside its array, is caught for
                // that cell alone, which shows "Error" while the rest of the row and table still
                // fills.
                try {
                    // Branches are tested in order and the first match wins, so a block with state
                    // labels uses onOffLabelsB even if its displayType is listed below. The label
                    // row comes from setpointIndex and the stored value picks the entry.
                    if (unitData.hasStateLabels(i)) {
                        siTable.setValueLater(DisplayLabels.onOffLabelsB[unitData.getAoBlock(i).setpointIndex][samples[index].secondWords[i]], index, i + 1);
                    }else if (unitData.getAoBlock(i).displayType == 35 || unitData.getAoBlock(i).displayType == 39
                            || unitData.getAoBlock(i).displayType == 43 || unitData.getAoBlock(i).displayType == 67) {
                        // Display types 35, 39, 43 and 67 share one label list indexed by the
                        // stored value; for example a stored 2 shows runStopSchedLabels[2].
                        siTable.setValueLater(DisplayLabels.runStopSchedLabels[samples[index].secondWords[i]], index, i + 1);
                    }else if (unitData.getAoBlock(i).displayType == 36 || unitData.getAoBlock(i).displayType == 40
                            || unitData.getAoBlock(i).displayType == 44 || unitData.getAoBlock(i).displayType == 68) {
                        // Types 36, 40, 44 and 68 likewise index autoUnusedLabels; types 95 and
                        // 135 each have their own list below.
                        siTable.setValueLater(DisplayLabels.autoUnusedLabels[samples[index].secondWords[i]], index, i + 1);
                    }else if (unitData.getAoBlock(i).displayType == 95) {
                        siTable.setValueLater(DisplayLabels.fanModeLabels[samples[index].secondWords[i]], index, i + 1);
                    }else if (unitData.getAoBlock(i).displayType == 135) {
                        siTable.setValueLater(DisplayLabels.blankLabels4[samples[index].secondWords[i]], index, i + 1);
                    }else if((unitData.getAoBlock(i).displayType == 90 || unitData.getAoBlock(i).displayType == 138)
                            && unitData.getAoBlock(i).ctrlState == 8){
                        // Reached only for types 90 or 138 with ctrlState 8. The stored short is
                        // widened to int and multiplied by 10 before formatting, so a stored 25 is
                        // formatted as 250. Working in int keeps the product from wrapping, since
                        // 32767 times 10 fits in an int but not a short.
                        int value = samples[index].secondWords[i];
                        value *= 10;
                        char suffix;
                        suffix = unitData.getCharCode(i);
                        String valueStr = AlarmLogTab.formatFixedWithSuffix(value, unitData.getCodeB(i), suffix);
                        siTable.setValueLater(valueStr, index, i + 1);
                    }else { // plain numeric value
                        // Every other type formats the raw short with the block's getCodeB value
                        // and getCharCode suffix.
                        short value = samples[index].secondWords[i];
                        char suffix;
                        suffix = unitData.getCharCode(i);
                        String valueStr = AlarmLogTab.formatFixedWithSuffix(value, unitData.getCodeB(i), suffix);
                        // Type 0 replaces the formatted text with dashes. Formatting still runs
                        // first, so if it throws, the cell shows Error instead of dashes.
                        if (unitData.getAoBlock(i).displayType == 0) {
                            valueStr = "-------";
                        }
                        siTable.setValueLater(valueStr, index, i + 1);
                    }
                } catch (Exception e) {
                    siTable.setValueLater("Error", index, i + 1);
                }
            }
        }
        siPanel.setLayout(new BorderLayout());
        siPanel.add(scroller, BorderLayout.CENTER);
    }

    /**
     * Builds the AOs tab: one column per entry of getRows(), headed by getAoName. Each cell passes
     * firstWords[i] to formatFixedWithSuffix with 1 and a '%' suffix.
     */
    private void initAoTable() {
        aoTable = new ColoredTable();
        JScrollPane scroller = new JScrollPane(aoTable);
        scroller.setMinimumSize(new Dimension(50, 50));
        aoTable.setBackground(scroller.getBackground());
        aoTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Only getRows().length is used here. Each sample's firstWords needs at least that many
        // entries; there is no per-cell catch, so an index exception here propagates out of the
        // constructor.
        Object[][] aOData = new Object[rowCount][unitData.getRows().length + 1];
        String[] aOColumnNames = new String[unitData.getRows().length + 1];

        aOColumnNames[0] = "Time";

        for (int i = 0; i < unitData.getRows().length; i++) {
            aOColumnNames[i + 1] = unitData.getAoName(i).trim();
        }

        aoTable.setModel(new DefaultTableModel(aOData, aOColumnNames));
        aoTable.setRowSelectionAllowed(true);
        aoTable.getTableHeader().setReorderingAllowed(false);
        LockoutCenterRenderer3 cellRenderer = new LockoutCenterRenderer3(this);
        aoTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);

        aoTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        aoTable.getColumnModel().getColumn(0).setMaxWidth(60);
        aoTable.getColumnModel().getColumn(0).setMinWidth(60);

        for (int i = 1; i < aoTable.getColumnCount(); i++)
        {
            aoTable.setDefaultRenderer(aoTable.getColumnClass(i), aoTable.cellRenderer);
            aoTable.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);

            aoTable.getColumnModel().getColumn(i).setPreferredWidth(90);
            aoTable.getColumnModel().getColumn(i).setMaxWidth(90);
            aoTable.getColumnModel().getColumn(i).setMinWidth(90);
        }

        aoTable.setFont(aoTable.getFont().deriveFont(Font.BOLD));

        for (int index = 0; index < rowCount; index++) {
            String timeStr = String.format("%02d:%02d:%02d", samples[index].header0, samples[index].header1, samples[index].header2);
            aoTable.setValueLater(timeStr, index, 0);
            for (int i = 0; i < unitData.getRows().length; i++) {
                aoTable.setValueLater(AlarmLogTab.formatFixedWithSuffix(samples[index].firstWords[i], 1, '%'), index, i + 1);
            }
        }
        aoPanel.setLayout(new BorderLayout());
        aoPanel.add(scroller, BorderLayout.CENTER);
    }

    /**
     * Builds the Unit tab with two columns: Time, and a state name looked up by header3 in
     * getRelays().
     */
    private void initUnitTable() {
        unitTable = new ColoredTable();
        JScrollPane scroller = new JScrollPane(unitTable);
        // Unlike most tabs, this scroll pane prefers the frame's 830 by 480 maximum size, and
        // auto-resize is left at the JTable default.
        scroller.setPreferredSize(this.getMaximumSize());
        unitTable.setBackground(scroller.getBackground());

        Object[][] UnitData = new Object[rowCount][2];
        String[] UnitColumnNames = new String[2];

        UnitColumnNames[0] = "<HTML><CENTER><BR>Time</CENTER></HTML>";
        UnitColumnNames[1] = "<HTML><CENTER>Unit<BR>State</CENTER></HTML>";

        unitTable.setModel(new DefaultTableModel(UnitData, UnitColumnNames));
        // setRange is applied to columns 0 and 1 before cellRenderer becomes the Object default;
        // the LockoutCenterRenderer4 set on each column still takes precedence when cells are
        // drawn.
        unitTable.cellRenderer.setRange(0, 2);
        unitTable.cellRenderer.setRange(1, 2);
        unitTable.setDefaultRenderer(unitTable.getColumnClass(0), unitTable.cellRenderer);
        unitTable.setDefaultRenderer(unitTable.getColumnClass(1), unitTable.cellRenderer);
        unitTable.setRowSelectionAllowed(true);
        unitTable.getTableHeader().setReorderingAllowed(false);
        LockoutCenterRenderer4 cellRenderer = new LockoutCenterRenderer4(this);
        unitTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
        unitTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);

        unitTable.setFont(unitTable.getFont().deriveFont(Font.BOLD));

        unitTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        unitTable.getColumnModel().getColumn(1).setPreferredWidth(120);

        unitTable.getColumnModel().getColumn(0).setMaxWidth(60);
        unitTable.getColumnModel().getColumn(0).setMinWidth(60);

        unitTable.getColumnModel().getColumn(1).setMaxWidth(120);
        unitTable.getColumnModel().getColumn(1).setMinWidth(120);

        for (int index = 0; index < rowCount; index++) {
            String timeStr = String.format("%02d:%02d:%02d", samples[index].header0, samples[index].header1, samples[index].header2);
            unitTable.setValueLater(timeStr, index, 0);
            // header3 is used as an index only when it lies from 0 to getRelays().length - 1;
            // otherwise the state cell stays empty. Example: with 5 entries, a header3 of 4 shows
            // entry 4's name, while 5 or -1 leaves the cell blank.
            if (samples[index].header3 >= 0 && samples[index].header3 < unitData.getRelays().length) {
                // The entry's char array becomes a String, and trim() removes leading and trailing
                // characters at or below space, such as padding.
                unitTable.setValueLater(new String(unitData.getRelays()[samples[index].header3].chars).trim(), index, 1);
            }
        }
        unitPanel.setLayout(new BorderLayout());
        unitPanel.add(scroller, BorderLayout.CENTER);
    }

    /**
     * Builds the Evap tab: two states looked up by header4 and header5, an "A of B" pair from
     * nibbles1, and two raw values from packedFields.
     */
    private void initEvapTable() {
        evapTable = new ColoredTable();
        JScrollPane scroller = new JScrollPane(evapTable);
        scroller.setMinimumSize(new Dimension(50, 50));
        evapTable.setBackground(scroller.getBackground());

        // Six columns: Time, two states, one Act / Wntd pair and two % Wntd values.
        Object[][] EvapData = new Object[rowCount][6];

        String[] EvapColumnNames = new String[6];
        EvapColumnNames[0] = "<HTML><CENTER><BR>Time</CENTER></HTML>";
        EvapColumnNames[1] = "<HTML><CENTER>Exhaust<BR>State</CENTER></HTML>";
        EvapColumnNames[2] = "<HTML><CENTER>Evap Fan<BR>State</CENTER></HTML>";
        EvapColumnNames[3] = "<HTML><CENTER>Exhaust<BR>Act / Wntd</CENTER></HTML>";
        EvapColumnNames[4] = "<HTML><CENTER>Exhaust<BR>% Wntd</CENTER></HTML>";
        EvapColumnNames[5] = "<HTML><CENTER>Evap Fan<BR>% Wntd</CENTER></HTML>";

        evapTable.setModel(new DefaultTableModel(EvapData, EvapColumnNames));
        evapTable.cellRenderer.setRange(0, 2);
        evapTable.cellRenderer.setRange(1, 2);
        evapTable.setDefaultRenderer(evapTable.getColumnClass(0), evapTable.cellRenderer);
        evapTable.setDefaultRenderer(evapTable.getColumnClass(1), evapTable.cellRenderer);
        evapTable.setDefaultRenderer(evapTable.getColumnClass(2), evapTable.cellRenderer);
        evapTable.setDefaultRenderer(evapTable.getColumnClass(3), evapTable.cellRenderer);
        evapTable.setDefaultRenderer(evapTable.getColumnClass(4), evapTable.cellRenderer);
        evapTable.setDefaultRenderer(evapTable.getColumnClass(5), evapTable.cellRenderer);
        evapTable.setRowSelectionAllowed(true);
        evapTable.getTableHeader().setReorderingAllowed(false);
        LockoutCenterRenderer5 cellRenderer = new LockoutCenterRenderer5(this);
        evapTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
        evapTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
        evapTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
        evapTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer);
        evapTable.getColumnModel().getColumn(4).setCellRenderer(cellRenderer);
        evapTable.getColumnModel().getColumn(5).setCellRenderer(cellRenderer);

        evapTable.setFont(evapTable.getFont().deriveFont(Font.BOLD));

        evapTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        evapTable.getColumnModel().getColumn(1).setPreferredWidth(120);
        evapTable.getColumnModel().getColumn(2).setPreferredWidth(120);
        evapTable.getColumnModel().getColumn(3).setPreferredWidth(60);
        evapTable.getColumnModel().getColumn(4).setPreferredWidth(60);
        evapTable.getColumnModel().getColumn(5).setPreferredWidth(60);

        evapTable.getColumnModel().getColumn(0).setMaxWidth(60);
        evapTable.getColumnModel().getColumn(0).setMinWidth(60);

        evapTable.getColumnModel().getColumn(1).setMaxWidth(120);
        evapTable.getColumnModel().getColumn(1).setMinWidth(120);

        evapTable.getColumnModel().getColumn(2).setMaxWidth(120);
        evapTable.getColumnModel().getColumn(2).setMinWidth(120);

        evapTable.getColumnModel().getColumn(3).setMaxWidth(60);
        evapTable.getColumnModel().getColumn(3).setMinWidth(60);

        evapTable.getColumnModel().getColumn(4).setMaxWidth(60);
        evapTable.getColumnModel().getColumn(4).setMinWidth(60);

        evapTable.getColumnModel().getColumn(5).setMaxWidth(60);
        evapTable.getColumnModel().getColumn(5).setMinWidth(60);

        // Runs over rowCount samples, so this tab has the same rows and time stamps as the others.
        for (int index = 0; index < rowCount; index++) {
            String timeStr = String.format("%02d:%02d:%02d", samples[index].header0, samples[index].header1, samples[index].header2);
            evapTable.setValueLater(timeStr, index, 0);
            // Same range guard as on the Unit tab: header4 indexes getCounters(), header5 indexes
            // getPressureSensors(), and an out-of-range value leaves only that cell empty.
            if (samples[index].header4 >= 0 && samples[index].header4 < unitData.getCounters().length) {
                evapTable.setValueLater(new String(unitData.getCounters()[samples[index].header4].chars).trim(), index, 1);
            }
            if (samples[index].header5 >= 0 && samples[index].header5 < unitData.getPressureSensors().length) {
                evapTable.setValueLater(new String(unitData.getPressureSensors()[samples[index].header5].chars).trim(), index, 2);
            }
            // The pair is written as text; valueA 2 and valueB 4 give "2 of 4".
            evapTable.setValueLater(samples[index].nibbles1.valueA + " of " + samples[index].nibbles1.valueB, index, 3);
            // low1 and mid1 are stored as they are, with no division, unlike the divide by 10 used
            // on the Cool and Cond tabs.
            evapTable.setValueLater(samples[index].packedFields.low1, index, 4);
            evapTable.setValueLater(samples[index].packedFields.mid1, index, 5);
        }
        evapPanel.setLayout(new BorderLayout());

        // When entry 25 of getLogState has a tailA of 255, the scroll pane is not added here. It
        // goes with this frame to a ColumnHidingTask queued with invokeLater, and the method
        // returns. Any other tailA adds the scroll pane directly below.
        if (unitData.getLogState(25).tailA == 255) {
            SwingUtilities.invokeLater(new ColumnHidingTask(this, scroller));
            return;
        }
        evapPanel.add(scroller, BorderLayout.CENTER);
    }

    /**
     * Builds the Cool & Comp. tab with eleven columns: a Cooling state from extraByte in
     * getTempSensors(), six Comp states from the packed1 and packed2 fields in getAnalogInputs(),
     * an "A of B" pair from nibbles2, an Econom. state from tailWords[0] in getFlowSensors(), and
     * a % Wntd value from high1.
     */
    private void initCoolingTable() {
        coolingTable = new ColoredTable();
        JScrollPane scroller = new JScrollPane(coolingTable);
        scroller.setMinimumSize(new Dimension(50, 50));
        coolingTable.setBackground(scroller.getBackground());
        coolingTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        Object[][] CoolingData = new Object[rowCount][11];
        String[] CoolingColumnNames = new String[11];

        CoolingColumnNames[0] = "<HTML><CENTER><BR>Time</CENTER></HTML>";
        CoolingColumnNames[1] = "<HTML><CENTER>Cooling<BR>State</CENTER></HTML>";
        CoolingColumnNames[2] = "<HTML><CENTER>Comp 1<BR>State</CENTER></HTML>";
        CoolingColumnNames[3] = "<HTML><CENTER>Comp 2<BR>State</CENTER></HTML>";
        CoolingColumnNames[4] = "<HTML><CENTER>Comp 3<BR>State</CENTER></HTML>";
        CoolingColumnNames[5] = "<HTML><CENTER>Comp 4<BR>State</CENTER></HTML>";
        CoolingColumnNames[6] = "<HTML><CENTER>Comp 5<BR>State</CENTER></HTML>";
        CoolingColumnNames[7] = "<HTML><CENTER>Comp 6<BR>State</CENTER></HTML>";
        CoolingColumnNames[8] = "<HTML><CENTER>Cooling<BR>Act / Wntd</CENTER></HTML>";
        CoolingColumnNames[9] = "<HTML><CENTER>Econom.<BR>State</CENTER></HTML>";
        CoolingColumnNames[10] = "<HTML><CENTER>Cooling<BR>% Wntd</CENTER></HTML>";

        coolingTable.setModel(new DefaultTableModel(CoolingData, CoolingColumnNames));
        coolingTable.cellRenderer.setRange(0, 2);
        coolingTable.cellRenderer.setRange(1, 2);
        coolingTable.setRowSelectionAllowed(true);
        coolingTable.getTableHeader().setReorderingAllowed(false);
        LockoutCenterRenderer6 cellRenderer = new LockoutCenterRenderer6(this);
        // Every column, Time included, uses the same LockoutCenterRenderer6; the default-renderer
        // call again targets Object on each pass.
        for (int i = 0; i < coolingTable.getColumnCount(); i++) {
            coolingTable.setDefaultRenderer(coolingTable.getColumnClass(i), coolingTable.cellRenderer);
            coolingTable.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
        }

        // Preferred widths are set only for columns 0 through 8; columns 9 and 10 take their width
        // from the minimum and maximum below.
        coolingTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        coolingTable.getColumnModel().getColumn(1).setPreferredWidth(120);
        coolingTable.getColumnModel().getColumn(2).setPreferredWidth(120);
        coolingTable.getColumnModel().getColumn(3).setPreferredWidth(120);
        coolingTable.getColumnModel().getColumn(4).setPreferredWidth(120);
        coolingTable.getColumnModel().getColumn(5).setPreferredWidth(120);
        coolingTable.getColumnModel().getColumn(6).setPreferredWidth(60);
        coolingTable.getColumnModel().getColumn(7).setPreferredWidth(120);
        coolingTable.getColumnModel().getColumn(8).setPreferredWidth(60);

        coolingTable.setFont(coolingTable.getFont().deriveFont(Font.BOLD));

        coolingTable.getColumnModel().getColumn(0).setMaxWidth(60);
        coolingTable.getColumnModel().getColumn(0).setMinWidth(60);

        coolingTable.getColumnModel().getColumn(1).setMaxWidth(120);
        coolingTable.getColumnModel().getColumn(1).setMinWidth(120);

        coolingTable.getColumnModel().getColumn(2).setMaxWidth(120);
        coolingTable.getColumnModel().getColumn(2).setMinWidth(120);

        coolingTable.getColumnModel().getColumn(3).setMaxWidth(120);
        coolingTable.getColumnModel().getColumn(3).setMinWidth(120);

        coolingTable.getColumnModel().getColumn(4).setMaxWidth(120);
        coolingTable.getColumnModel().getColumn(4).setMinWidth(120);

        coolingTable.getColumnModel().getColumn(5).setMaxWidth(120);
        coolingTable.getColumnModel().getColumn(5).setMinWidth(120);

        coolingTable.getColumnModel().getColumn(6).setMaxWidth(120);
        coolingTable.getColumnModel().getColumn(6).setMinWidth(120);

        coolingTable.getColumnModel().getColumn(7).setMaxWidth(120);
        coolingTable.getColumnModel().getColumn(7).setMinWidth(120);

        coolingTable.getColumnModel().getColumn(8).setMaxWidth(60);
        coolingTable.getColumnModel().getColumn(8).setMinWidth(60);

        coolingTable.getColumnModel().getColumn(9).setMaxWidth(120);
        coolingTable.getColumnModel().getColumn(9).setMinWidth(120);

        coolingTable.getColumnModel().getColumn(10).setMaxWidth(60);
        coolingTable.getColumnModel().getColumn(10).setMinWidth(60);

        for (int index = 0; index < rowCount; index++) {
            String timeStr = String.format("%02d:%02d:%02d", samples[index].header0, samples[index].header1, samples[index].header2);
            coolingTable.setValueLater(timeStr, index, 0);

            // Each index field is range-checked against its own lookup array; a value outside it
            // leaves only that cell empty.
            if (samples[index].extraByte >= 0 && samples[index].extraByte < unitData.getTempSensors().length) {
                coolingTable.setValueLater(new String(unitData.getTempSensors()[samples[index].extraByte].chars).trim(), index, 1);
            }
            // packed1Low, packed1Mid and packed1High fill Comp 1 to 3, and the packed2 fields fill
            // Comp 4 to 6, all from getAnalogInputs().
            if (samples[index].packed1Low >= 0 && samples[index].packed1Low < unitData.getAnalogInputs().length) {
                coolingTable.setValueLater(new String(unitData.getAnalogInputs()[samples[index].packed1Low].chars).trim(), index, 2);
            }
            if (samples[index].packed1Mid >= 0 && samples[index].packed1Mid < unitData.getAnalogInputs().length) {
                coolingTable.setValueLater(new String(unitData.getAnalogInputs()[samples[index].packed1Mid].chars).trim(), index, 3);
            }
            if (samples[index].packed1High >= 0 && samples[index].packed1High < unitData.getAnalogInputs().length) {
                coolingTable.setValueLater(new String(unitData.getAnalogInputs()[samples[index].packed1High].chars).trim(), index, 4);
            }
            if (samples[index].packed2Low >= 0 && samples[index].packed2Low < unitData.getAnalogInputs().length) {
                coolingTable.setValueLater(new String(unitData.getAnalogInputs()[samples[index].packed2Low].chars).trim(), index, 5);
            }
            if (samples[index].packed2Mid >= 0 && samples[index].packed2Mid < unitData.getAnalogInputs().length) {
                coolingTable.setValueLater(new String(unitData.getAnalogInputs()[samples[index].packed2Mid].chars).trim(), index, 6);
            }
            if (samples[index].packed2High >= 0 && samples[index].packed2High < unitData.getAnalogInputs().length) {
                coolingTable.setValueLater(new String(unitData.getAnalogInputs()[samples[index].packed2High].chars).trim(), index, 7);
            }
            coolingTable.setValueLater(samples[index].nibbles2.valueA + " of " + samples[index].nibbles2.valueB, index, 8);
            if (samples[index].tailWords[0] >= 0 && samples[index].tailWords[0] < unitData.getFlowSensors().length) {
                coolingTable.setValueLater(new String(unitData.getFlowSensors()[samples[index].tailWords[0]].chars).trim(), index, 9);
            }
            // high1 is divided by 10 before display; with an integer field the remainder is
            // dropped, so 457 shows as 45.
            coolingTable.setValueLater(samples[index].packedFields.high1 / 10, index, 10);
        }
        coolingPanel.setLayout(new BorderLayout());
        // The scroll pane is not added to coolingPanel here; it goes with this frame to a
        // ColumnTrimTask queued with invokeLater.
        SwingUtilities.invokeLater(new ColumnTrimTask(this, scroller));
    }

    /**
     * Builds the Cond tab for six slots. Each slot gets a state looked up in getSwitches(), an "A
     * of B" pair and a value divided by 10, placed in column groups 1 to 6, 7 to 12 and 13 to 18.
     */
    private void initCondTable() {
        condTable = new ColoredTable();
        Object[][] CondData = new Object[rowCount][13];
        // Nineteen headers: Time, then three groups of six slot columns.
        String[] CondColumnNames = new String[19];
        CondColumnNames[0] = "<HTML><CENTER><BR>Time</CENTER></HTML>";
        CondColumnNames[1] = "<HTML><CENTER>Cond 1<BR>State</CENTER></HTML>";
        CondColumnNames[2] = "<HTML><CENTER>Cond 2<BR>State</CENTER></HTML>";
        CondColumnNames[3] = "<HTML><CENTER>Cond 3<BR>State</CENTER></HTML>";
        CondColumnNames[4] = "<HTML><CENTER>Cond 4<BR>State</CENTER></HTML>";
        CondColumnNames[5] = "<HTML><CENTER>Cond 5<BR>State</CENTER></HTML>";
        CondColumnNames[6] = "<HTML><CENTER>Cond 6<BR>State</CENTER></HTML>";
        CondColumnNames[7] = "<HTML><CENTER>Cond. 1<BR>Act / Wntd</CENTER></HTML>";
        CondColumnNames[8] = "<HTML><CENTER>Cond. 2<BR>Act / Wntd</CENTER></HTML>";
        CondColumnNames[9] = "<HTML><CENTER>Cond. 3<BR>Act / Wntd</CENTER></HTML>";
        CondColumnNames[10] = "<HTML><CENTER>Cond. 4<BR>Act / Wntd</CENTER></HTML>";
        CondColumnNames[11] = "<HTML><CENTER>Cond. 5<BR>Act / Wntd</CENTER></HTML>";
        CondColumnNames[12] = "<HTML><CENTER>Cond. 6<BR>Act / Wntd</CENTER></HTML>";
        CondColumnNames[13] = "<HTML><CENTER>Cond. 1<BR>% Wntd</CENTER></HTML>";
        CondColumnNames[14] = "<HTML><CENTER>Cond. 2<BR>% Wntd</CENTER></HTML>";
        CondColumnNames[15] = "<HTML><CENTER>Cond. 3<BR>% Wntd</CENTER></HTML>";
        CondColumnNames[16] = "<HTML><CENTER>Cond. 4<BR>% Wntd</CENTER></HTML>";
        CondColumnNames[17] = "<HTML><CENTER>Cond. 5<BR>% Wntd</CENTER></HTML>";
        CondColumnNames[18] = "<HTML><CENTER>Cond. 6<BR>% Wntd</CENTER></HTML>";

        condTable.setModel(new DefaultTableModel(CondData, CondColumnNames));
        condTable.setRowSelectionAllowed(true);
        condTable.getTableHeader().setReorderingAllowed(false);
        LockoutCenterRenderer7 cellRenderer = new LockoutCenterRenderer7(this);
        for (int i = 0; i < condTable.getColumnCount(); i++)
        {
            condTable.setDefaultRenderer(condTable.getColumnClass(i), condTable.cellRenderer);
            condTable.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
        }

        condTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        condTable.getColumnModel().getColumn(1).setPreferredWidth(120);
        condTable.getColumnModel().getColumn(2).setPreferredWidth(120);
        condTable.getColumnModel().getColumn(3).setPreferredWidth(120);
        condTable.getColumnModel().getColumn(4).setPreferredWidth(120);
        condTable.getColumnModel().getColumn(5).setPreferredWidth(120);
        condTable.getColumnModel().getColumn(6).setPreferredWidth(120);
        condTable.getColumnModel().getColumn(7).setPreferredWidth(60);
        condTable.getColumnModel().getColumn(8).setPreferredWidth(60);
        condTable.getColumnModel().getColumn(9).setPreferredWidth(60);
        condTable.getColumnModel().getColumn(10).setPreferredWidth(60);
        condTable.getColumnModel().getColumn(11).setPreferredWidth(60);
        condTable.getColumnModel().getColumn(12).setPreferredWidth(60);
        condTable.getColumnModel().getColumn(13).setPreferredWidth(60);
        condTable.getColumnModel().getColumn(14).setPreferredWidth(60);
        condTable.getColumnModel().getColumn(15).setPreferredWidth(60);
        condTable.getColumnModel().getColumn(16).setPreferredWidth(60);
        condTable.getColumnModel().getColumn(17).setPreferredWidth(60);
        condTable.getColumnModel().getColumn(18).setPreferredWidth(60);

        condTable.setFont(condTable.getFont().deriveFont(Font.BOLD));

        condTable.getColumnModel().getColumn(0).setMaxWidth(60);
        condTable.getColumnModel().getColumn(0).setMinWidth(60);

        condTable.getColumnModel().getColumn(1).setMaxWidth(120);
        condTable.getColumnModel().getColumn(1).setMinWidth(120);

        condTable.getColumnModel().getColumn(2).setMaxWidth(120);
        condTable.getColumnModel().getColumn(2).setMinWidth(120);

        condTable.getColumnModel().getColumn(3).setMaxWidth(120);
        condTable.getColumnModel().getColumn(3).setMinWidth(120);

        condTable.getColumnModel().getColumn(4).setMaxWidth(120);
        condTable.getColumnModel().getColumn(4).setMinWidth(120);

        condTable.getColumnModel().getColumn(5).setMaxWidth(120);
        condTable.getColumnModel().getColumn(5).setMinWidth(120);

        condTable.getColumnModel().getColumn(6).setMaxWidth(120);
        condTable.getColumnModel().getColumn(6).setMinWidth(120);

        condTable.getColumnModel().getColumn(7).setMaxWidth(60);
        condTable.getColumnModel().getColumn(7).setMinWidth(60);

        condTable.getColumnModel().getColumn(8).setMaxWidth(60);
        condTable.getColumnModel().getColumn(8).setMinWidth(60);

        condTable.getColumnModel().getColumn(9).setMaxWidth(60);
        condTable.getColumnModel().getColumn(9).setMinWidth(60);

        condTable.getColumnModel().getColumn(10).setMaxWidth(60);
        condTable.getColumnModel().getColumn(10).setMinWidth(60);

        condTable.getColumnModel().getColumn(11).setMaxWidth(60);
        condTable.getColumnModel().getColumn(11).setMinWidth(60);

        condTable.getColumnModel().getColumn(12).setMaxWidth(60);
        condTable.getColumnModel().getColumn(12).setMinWidth(60);

        condTable.getColumnModel().getColumn(13).setMaxWidth(60);
        condTable.getColumnModel().getColumn(13).setMinWidth(60);

        condTable.getColumnModel().getColumn(14).setMaxWidth(60);
        condTable.getColumnModel().getColumn(14).setMinWidth(60);

        condTable.getColumnModel().getColumn(15).setMaxWidth(60);
        condTable.getColumnModel().getColumn(15).setMinWidth(60);

        condTable.getColumnModel().getColumn(16).setMaxWidth(60);
        condTable.getColumnModel().getColumn(16).setMinWidth(60);

        condTable.getColumnModel().getColumn(17).setMaxWidth(60);
        condTable.getColumnModel().getColumn(17).setMinWidth(60);

        condTable.getColumnModel().getColumn(18).setMaxWidth(60);
        condTable.getColumnModel().getColumn(18).setMinWidth(60);

        // Here the scroll pane is built after the columns are configured, the reverse of the other
        // init methods.
        JScrollPane scroller = new JScrollPane(condTable);
        scroller.setMinimumSize(new Dimension(50, 50));
        condTable.setBackground(scroller.getBackground());
        condTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        for (int index = 0; index < rowCount; index++) {
            // One try covers the whole row: an exception skips the rest of that row's slots,
            // leaving them empty, and the loop moves on to the next sample.
            try {
                String timeStr = String.format("%02d:%02d:%02d", samples[index].header0, samples[index].header1, samples[index].header2);
                condTable.setValueLater(timeStr, index, 0);
                // All three cells of a slot depend on its index passing the range check. When
                // packed3Low is out of range, Cond 1's state, Act / Wntd and % Wntd all stay
                // empty, though the pair and value do not use that index.
                if (samples[index].packed3Low >= 0 && samples[index].packed3Low < unitData.getSwitches().length) {
                    condTable.setValueLater(new String(unitData.getSwitches()[samples[index].packed3Low].chars).trim(), index, 1);
                    condTable.setValueLater(samples[index].nibbles3.valueA + " of " + samples[index].nibbles3.valueB, index, 7);
                    // low2 through high3 are divided by 10 as on the Cool tab; with an integer
                    // field, 600 shows as 60.
                    condTable.setValueLater(samples[index].packedFields.low2 / 10, index, 13);
                }
                if (samples[index].packed3Mid >= 0 && samples[index].packed3Mid < unitData.getSwitches().length) {
                    condTable.setValueLater(new String(unitData.getSwitches()[samples[index].packed3Mid].chars).trim(), index, 2);
                    condTable.setValueLater(samples[index].nibbles4.valueA + " of " + samples[index].nibbles4.valueB, index, 8);
                    condTable.setValueLater(samples[index].packedFields.mid2 / 10, index, 14);
                }
                if (samples[index].packed3High >= 0 && samples[index].packed3High < unitData.getSwitches().length) {
                    condTable.setValueLater(new String(unitData.getSwitches()[samples[index].packed3High].chars).trim(), index, 3);
                    condTable.setValueLater(samples[index].nibbles5.valueA + " of " + samples[index].nibbles5.valueB, index, 9);
                    condTable.setValueLater(samples[index].packedFields.high2 / 10, index, 15);
                }
                if (samples[index].packed4Low >= 0 && samples[index].packed4Low < unitData.getSwitches().length) {
                    condTable.setValueLater(new String(unitData.getSwitches()[samples[index].packed4Low].chars).trim(), index, 4);
                    condTable.setValueLater(samples[index].nibbles6.valueA + " of " + samples[index].nibbles6.valueB, index, 10);
                    condTable.setValueLater(samples[index].packedFields.low3 / 10, index, 16);
                }
                if (samples[index].packed4Mid >= 0 && samples[index].packed4Mid < unitData.getSwitches().length) {
                    condTable.setValueLater(new String(unitData.getSwitches()[samples[index].packed4Mid].chars).trim(), index, 5);
                    condTable.setValueLater(samples[index].nibbles7.valueA + " of " + samples[index].nibbles7.valueB, index, 11);
                    condTable.setValueLater(samples[index].packedFields.mid3 / 10, index, 17);
                }
                if (samples[index].packed4High >= 0 && samples[index].packed4High < unitData.getSwitches().length) {
                    condTable.setValueLater(new String(unitData.getSwitches()[samples[index].packed4High].chars).trim(), index, 6);
                    condTable.setValueLater(samples[index].nibbles8.valueA + " of " + samples[index].nibbles8.valueB, index, 12);
                    condTable.setValueLater(samples[index].packedFields.high3 / 10, index, 18);
                }
            } catch (Exception e) {
            }
        }
        condPanel.setLayout(new BorderLayout());
        // As on the Cool tab, the scroll pane goes only to the queued ColumnTrimByModeTask.
        SwingUtilities.invokeLater(new ColumnTrimByModeTask(this, scroller));
    }

    /**
     * Builds the Reheat tab: a state from tailWords[1] in getLevelSensors(), an "A / B" pair from
     * tagAJ, and the raw tailWords[3].
     */
    private void initReheatTable() {
        reheatTable = new ColoredTable();
        JScrollPane scroller = new JScrollPane(reheatTable);
        // Prefers the frame's maximum size, as the Unit tab does.
        scroller.setPreferredSize(this.getMaximumSize());
        reheatTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        reheatTable.setBackground(scroller.getBackground());

        Object[][] ReheatData = new Object[rowCount][4];
        String[] ReheatColumnNames = new String[4];

        ReheatColumnNames[0] = "<HTML><CENTER><BR>Time</CENTER></HTML>";
        ReheatColumnNames[1] = "<HTML><CENTER>Reheat<BR>State</CENTER></HTML>";
        ReheatColumnNames[2] = "<HTML><CENTER>Reheat<BR>Act / Wntd</CENTER></HTML>";
        ReheatColumnNames[3] = "<HTML><CENTER>Reheat<BR>% Wntd</CENTER></HTML>";

        reheatTable.setModel(new DefaultTableModel(ReheatData, ReheatColumnNames));
        reheatTable.setRowSelectionAllowed(true);
        reheatTable.getTableHeader().setReorderingAllowed(false);
        LockoutCenterRenderer8 cellRenderer = new LockoutCenterRenderer8(this);
        for (int i = 0; i < reheatTable.getColumnCount(); i++)
        {
            reheatTable.setDefaultRenderer(reheatTable.getColumnClass(i), reheatTable.cellRenderer);
            reheatTable.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
        }

        reheatTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        reheatTable.getColumnModel().getColumn(1).setPreferredWidth(120);
        reheatTable.getColumnModel().getColumn(2).setPreferredWidth(60);
        reheatTable.getColumnModel().getColumn(3).setPreferredWidth(60);

        reheatTable.setFont(reheatTable.getFont().deriveFont(Font.BOLD));

        reheatTable.getColumnModel().getColumn(0).setMaxWidth(60);
        reheatTable.getColumnModel().getColumn(0).setMinWidth(60);

        reheatTable.getColumnModel().getColumn(1).setMaxWidth(120);
        reheatTable.getColumnModel().getColumn(1).setMinWidth(120);

        reheatTable.getColumnModel().getColumn(2).setMaxWidth(60);
        reheatTable.getColumnModel().getColumn(2).setMinWidth(60);

        reheatTable.getColumnModel().getColumn(3).setMaxWidth(60);
        reheatTable.getColumnModel().getColumn(3).setMinWidth(60);

        for (int index = 0; index < rowCount; index++) {
            String timeStr = String.format("%02d:%02d:%02d", samples[index].header0, samples[index].header1, samples[index].header2);
            reheatTable.setValueLater(timeStr, index, 0);
            // Only the state cell is guarded; the pair and tailWords[3] are written for every row.
            if (samples[index].tailWords[1] >= 0 && samples[index].tailWords[1] < unitData.getLevelSensors().length) {
                reheatTable.setValueLater(new String(unitData.getLevelSensors()[samples[index].tailWords[1]].chars).trim(), index, 1);
            }
            // This pair uses " / " as its separator, so 3 and 5 give "3 / 5", unlike the " of "
            // used on the other tabs.
            reheatTable.setValueLater(samples[index].tagAJ.valueA + " / " + samples[index].tagAJ.valueB, index, 2);
            reheatTable.setValueLater(samples[index].tailWords[3], index, 3);
        }
        reheatPanel.setLayout(new BorderLayout());
        reheatPanel.add(scroller, BorderLayout.CENTER);
    }

    /**
     * Builds the Heat tab: a Heating state from tailWords[2] and six Ignition states from the
     * packed5 and packed6 fields, all looked up in getDigitalInputs(), plus an "A of B" pair from
     * tagAK and the raw valueAO.
     */
    private void initHeatTable() {
        heatTable = new ColoredTable();
        JScrollPane scroller = new JScrollPane(heatTable);
        scroller.setMinimumSize(new Dimension(50, 50));
        heatTable.setBackground(scroller.getBackground());
        heatTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        Object[][] HeatData = new Object[rowCount][13];
        String[] HeatColumnNames = new String[10];

        HeatColumnNames[0] = "<HTML><CENTER><BR>Time</CENTER></HTML>";
        HeatColumnNames[1] = "<HTML><CENTER>Heating<BR>State</CENTER></HTML>";
        HeatColumnNames[2] = "<HTML><CENTER>Ignition 1<BR>State</CENTER></HTML>";
        HeatColumnNames[3] = "<HTML><CENTER>Ignition 2<BR>State</CENTER></HTML>";
        HeatColumnNames[4] = "<HTML><CENTER>Ignition 3<BR>State</CENTER></HTML>";
        HeatColumnNames[5] = "<HTML><CENTER>Ignition 4<BR>State</CENTER></HTML>";
        HeatColumnNames[6] = "<HTML><CENTER>Ignition 5<BR>State</CENTER></HTML>";
        HeatColumnNames[7] = "<HTML><CENTER>Ignition 6<BR>State</CENTER></HTML>";
        HeatColumnNames[8] = "<HTML><CENTER>Heating<BR>Act / Wntd</CENTER></HTML>";
        HeatColumnNames[9] = "<HTML><CENTER>Heating<BR>% Wntd</CENTER></HTML>";

        heatTable.setModel(new DefaultTableModel(HeatData, HeatColumnNames));

        heatTable.setRowSelectionAllowed(true);
        heatTable.getTableHeader().setReorderingAllowed(false);
        // Every column here uses CenteredCellRenderer3, built with this frame, rather than a
        // LockoutCenterRenderer.
        CenteredCellRenderer3 cellRenderer = new CenteredCellRenderer3(this);
        for (int i = 0; i < heatTable.getColumnCount(); i++)
        {
            heatTable.setDefaultRenderer(heatTable.getColumnClass(i), heatTable.cellRenderer);
            heatTable.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
        }
        heatTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        heatTable.getColumnModel().getColumn(1).setPreferredWidth(120);
        heatTable.getColumnModel().getColumn(2).setPreferredWidth(120);
        heatTable.getColumnModel().getColumn(3).setPreferredWidth(120);
        heatTable.getColumnModel().getColumn(4).setPreferredWidth(120);
        heatTable.getColumnModel().getColumn(5).setPreferredWidth(120);
        heatTable.getColumnModel().getColumn(6).setPreferredWidth(120);
        heatTable.getColumnModel().getColumn(7).setPreferredWidth(120);
        heatTable.getColumnModel().getColumn(8).setPreferredWidth(60);
        heatTable.getColumnModel().getColumn(9).setPreferredWidth(60);

        heatTable.setFont(heatTable.getFont().deriveFont(Font.BOLD));

        heatTable.getColumnModel().getColumn(0).setMaxWidth(60);
        heatTable.getColumnModel().getColumn(0).setMinWidth(60);

        heatTable.getColumnModel().getColumn(1).setMaxWidth(120);
        heatTable.getColumnModel().getColumn(1).setMinWidth(120);

        heatTable.getColumnModel().getColumn(2).setMaxWidth(120);
        heatTable.getColumnModel().getColumn(2).setMinWidth(120);

        heatTable.getColumnModel().getColumn(3).setMaxWidth(120);
        heatTable.getColumnModel().getColumn(3).setMinWidth(120);

        heatTable.getColumnModel().getColumn(4).setMaxWidth(120);
        heatTable.getColumnModel().getColumn(4).setMinWidth(120);

        heatTable.getColumnModel().getColumn(5).setMaxWidth(120);
        heatTable.getColumnModel().getColumn(5).setMinWidth(120);

        heatTable.getColumnModel().getColumn(6).setMaxWidth(120);
        heatTable.getColumnModel().getColumn(6).setMinWidth(120);

        heatTable.getColumnModel().getColumn(7).setMaxWidth(120);
        heatTable.getColumnModel().getColumn(7).setMinWidth(120);

        heatTable.getColumnModel().getColumn(8).setMaxWidth(60);
        heatTable.getColumnModel().getColumn(8).setMinWidth(60);

        heatTable.getColumnModel().getColumn(9).setMaxWidth(60);
        heatTable.getColumnModel().getColumn(9).setMinWidth(60);

        for (int index = 0; index < rowCount; index++) {
            String timeStr = String.format("%02d:%02d:%02d", samples[index].header0, samples[index].header1, samples[index].header2);
            heatTable.setValueLater(timeStr, index, 0);
            // tailWords[2] picks the Heating state; each Ignition column uses the same
            // getDigitalInputs() array under its own range check.
            if (samples[index].tailWords[2] >= 0 && samples[index].tailWords[2] < unitData.getDigitalInputs().length) {
                heatTable.setValueLater(new String(unitData.getDigitalInputs()[samples[index].tailWords[2]].chars).trim(), index, 1);
            }
            if (samples[index].packed5Low >= 0 && samples[index].packed5Low < unitData.getDigitalInputs().length) {
                heatTable.setValueLater(new String(unitData.getDigitalInputs()[samples[index].packed5Low].chars).trim(), index, 2);
            }
            if (samples[index].packed5Mid >= 0 && samples[index].packed5Mid < unitData.getDigitalInputs().length) {
                heatTable.setValueLater(new String(unitData.getDigitalInputs()[samples[index].packed5Mid].chars).trim(), index, 3);
            }
            if (samples[index].packed5High >= 0 && samples[index].packed5High < unitData.getDigitalInputs().length) {
                heatTable.setValueLater(new String(unitData.getDigitalInputs()[samples[index].packed5High].chars).trim(), index, 4);
            }
            if (samples[index].packed6Low >= 0 && samples[index].packed6Low < unitData.getDigitalInputs().length) {
                heatTable.setValueLater(new String(unitData.getDigitalInputs()[samples[index].packed6Low].chars).trim(), index, 5);
            }
            if (samples[index].packed6Mid >= 0 && samples[index].packed6Mid < unitData.getDigitalInputs().length) {
                heatTable.setValueLater(new String(unitData.getDigitalInputs()[samples[index].packed6Mid].chars).trim(), index, 6);
            }
            if (samples[index].packed6High >= 0 && samples[index].packed6High < unitData.getDigitalInputs().length) {
                heatTable.setValueLater(new String(unitData.getDigitalInputs()[samples[index].packed6High].chars).trim(), index, 7);
            }
            heatTable.setValueLater(samples[index].tagAK.valueA + " of " + samples[index].tagAK.valueB, index, 8);
            // valueAO is written without scaling.
            heatTable.setValueLater(samples[index].valueAO, index, 9);
        }
        heatPanel.setLayout(new BorderLayout());
        // The scroll pane reaches the queued ColumnTrimByFlagTask instead of being added to
        // heatPanel here.
        SwingUtilities.invokeLater(new ColumnTrimByFlagTask(this, scroller));
    }

    /**
     * Writes a banner and then every table in tab order through its printTable method, with a CRLF
     * line between sections. It is public and final, so callers other than the Print button can
     * pass any file.
     */
    public final void writeReport(File aFile) {
        try {
            // Creates the file, or truncates an existing one; if it can't be opened, this throws
            // FileNotFoundException, which the IOException branch below handles.
            PrintStream ps = new PrintStream(aFile);
            ps.println("**************************************************ATTENTION*****************************");
            // unitIndex was captured at construction, so the subtitle matches the selection at
            // that time even if the log tab's selection has since changed.
            ps.println("************Lockout Alarm Info for: " + unitData.getSubtitle(unitIndex) + "********************");
            ps.println("************This file is best viewed in Microsoft Excel*********************************");
            ps.println("**************************************************ATTENTION!!***************************");
            // Sections are separated by an explicit CRLF, while println ends lines with the
            // platform's line separator.
            ps.print("\r\n");

            ps.println("RO TABLE");
            roTable.printTable(ps);

            ps.print("\r\n");

            ps.println("SI TABLE");
            siTable.printTable(ps);

            ps.print("\r\n");

            ps.println("AO TABLE");
            aoTable.printTable(ps);

            ps.print("\r\n");

            ps.println("UNIT TABLE");
            unitTable.printTable(ps);

            ps.print("\r\n");

            ps.println("EVAPORATOR TABLE");
            evapTable.printTable(ps);

            ps.print("\r\n");
            
            ps.println("COOLING TABLE");
            coolingTable.printTable(ps);

            ps.print("\r\n");

            ps.println("CONDENSER TABLE");
            condTable.printTable(ps);

            ps.print("\r\n");

            ps.println("REHEAT TABLE");
            reheatTable.printTable(ps);

            ps.print("\r\n");

            ps.println("HEAT TABLE");
            heatTable.printTable(ps);

            ps.print("\r\n");

            // Reached only when every table printed; an exception earlier jumps to the catch
            // blocks.
            ps.close();
        } catch (IOException e) {
            // A failure goes to standard output and, unless isDuplicate returns true for its key,
            // to a popup; I/O errors and other exceptions use different keys.
            System.out.println("Error - " + e);
            if (!errorReporter.isDuplicate("InfoUI-Print-OKAL1")) {
                errorReporter.showException(e, "Error printing Alarm Lockout Data", 1);
            }
        } catch (Exception e) {
            System.out.println("Error - " + e);
            if (!errorReporter.isDuplicate("InfoUI-Print-OKAL2")) {
                errorReporter.showException(e, "Error printing Alarm Lockout Data", 1);
            }
        }
    }

    /**
     * Shows a save dialog that starts in the configured print directory, forces a lowercase name
     * ending in .xls, and writes the report there.
     */
    private void printButtonActionPerformed(ActionEvent evt) {
        printDialog = new FileDialog((Frame) null, "Print Lockout Info", FileDialog.SAVE);
        printDialog.setDirectory(fileSettings.printDirectory);
        // The filter accepts only names ending in .xls, ignoring case.
        printFilter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.toLowerCase().endsWith(".xls");
            }
        };
        printDialog.setAlwaysOnTop(true);
        printDialog.setFilenameFilter(printFilter);
        // FileDialog is modal by default, so this blocks until the user picks a file or cancels;
        // on cancel getFile() is null and nothing is written.
        printDialog.setVisible(true);
        if (printDialog.getFile() != null) {
            // The whole name is lowercased. Example: "Report.XLS" becomes "report.xls", loses its
            // last four characters to become "report", and is saved as "report.xls"; a plain
            // "report" just gets ".xls" added.
            String fileName = String.valueOf(printDialog.getFile().toLowerCase());
            // strip the extension so it is not doubled
            if (fileName.endsWith("xls")) {
                fileName = fileName.substring(0, fileName.length() - 4);
            }
            printDialog.setFile(fileName + ".xls");
            System.out.println("You chose to write to this file: " + printDialog.getFile());
            // Directory and file name are joined by string concatenation before writeReport opens
            // the file.
            writeReport(new File(printDialog.getDirectory() + printDialog.getFile()));
        }
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        // Same effect as the DISPOSE_ON_CLOSE operation, so Cancel and the window's close box both
        // release the frame.
        dispose();
    }
}
