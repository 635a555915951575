/*
 * Swing panel for choosing what a graph shows: tabs of RO, AO and SI/DI tables with check columns,
 * a tab of up to four fixed values, and an interval tab whose radio buttons write seconds into a
 * text field. Beside the tabs sit a y-axis min/max pair and save, graph and cancel buttons exposed
 * through getters. The settings live in static fields, so every instance and static caller shares
 * one y-axis range, tick count, point count, four fixed values and four int arrays. loadGraphFile
 * parses a sectioned text block into that state, and writeGraphFile writes the same headers to the
 * graph ini file. Each constructor resets the arrays to 255 and pointCount to 0, so values loaded
 * before construction are lost.
 */
package my.ixbetor;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public final class GraphSettingsPanel extends JPanel
{
    /**
     * Shared y-axis lower bound, 1 until setYMinimum or loadGraphFile stores another value; the
     * constructor does not reset it.
     */
    public static int yMinimum = 1;
    /**
     * Shared y-axis upper bound, 248 by default; like yMinimum it is changed only by its setter or
     * by loadGraphFile.
     */
    public static int yMaximum = 248;
    /**
     * Tick count has no setter, so only a successful or partial loadGraphFile moves it away from
     * 10.
     */
    private static int yTickCount = 10;
    /**
     * The four int arrays are shared by all instances. resetAllValues fills every slot with 255,
     * and the setters and loadGraphFile write into them in place without resizing, so input longer
     * than a target array fails instead of growing it.
     */
    public static int[] aoValues = new int[8];
    public static int[] siValues = new int[8];
    /**
     * Holds 20 slots where the other three arrays hold 8, so the loop that fills it in
     * loadGraphFile accepts up to 20 lines.
     */
    public static int[] diValues = new int[20];
    public static int[] networkValues = new int[8];
    /**
     * Number of fixed values in use. The combo keeps it between 0 and 4, but setPointCount and
     * loadGraphFile store any int. Every constructor sets it back to the combo index.
     */
    static int pointCount = 0;
    /**
     * Four fixed values. applyFixedValues and updateFixedFields touch only the first pointCount
     * entries, and the remaining entries keep whatever was stored last.
     */
    private static float[] fixedValues = new float[4];
    /**
     * Receives the exceptions writeGraphFile catches, tagged GraphSUI-saveGINI.
     */
    private ErrorPopup errorLogger = new ErrorPopup(MainFrame.getExceptionPopups());
    /**
     * Provides graphIniFile, the path writeGraphFile overwrites on every call.
     */
    private ConfigPaths fileSettings = new ConfigPaths();
    private JScrollPane aoScrollPane;
    public JTable aoTable;
    private JPanel buttonPanel;
    private JButton cancelButton;
    private JRadioButton hourRadio1;
    private JRadioButton hourRadio2;
    private JRadioButton hourRadio3;
    private JRadioButton hourRadio4;
    private JRadioButton hourRadio5;
    private JRadioButton hourRadio6;
    private JRadioButton hourRadio7;
    private JRadioButton hourRadio8;
    private JRadioButton hourRadio9;
    private JRadioButton hourRadio10;
    private JRadioButton hourRadio11;
    private JRadioButton hourRadio12;
    private JLabel hourLabel;
    private JPanel hourPanel;
    private JPanel hourRadioPanel;
    private JLabel noteLabel;
    private JPanel intervalTab;
    private ButtonGroup radioGroup;
    public JTextField yMaxField;
    private JLabel maxLabel;
    public JTextField yMinField;
    private JLabel minLabel;
    private JPanel minuteRadioPanel;
    private JLabel minuteIntervalLabel;
    private JPanel radioPanel;
    private JButton graphButton;
    private JScrollPane pointScrollPane;
    public JTable pointTable;
    private JScrollPane roScrollPane;
    public JTable roTable;
    private JScrollPane siDiScrollPane;
    public JTable siDiTable;
    private JButton saveButton;
    public JTextField secondsField;
    private JPanel secondsPanel;
    private JLabel secondsLabel;
    private JLabel secondsIntervalLabel;
    private JPanel secondsIntervalPanel;
    private JPanel yAxisPanel;
    private JLabel yAxisLabel;
    private JPanel fixedValPanel;
    JTextField fixedField1;
    JTextField fixedField2;
    JTextField fixedField3;
    JTextField fixedField4;
    private JLabel pointCountLabel;
    private JLabel fixedLabel1;
    private JLabel fixedLabel2;
    private JLabel fixedLabel3;
    private JLabel fixedLabel4;
    private JRadioButton minuteRadio1;
    private JRadioButton minuteRadio2;
    private JRadioButton minuteRadio3;
    private JRadioButton minuteRadio4;
    private JRadioButton minuteRadio5;
    private JRadioButton minuteRadio6;
    private JRadioButton minuteRadio7;
    private JRadioButton minuteRadio8;
    private JRadioButton minuteRadio9;
    private JRadioButton minuteRadio10;
    private JRadioButton minuteRadio15;
    private JRadioButton minuteRadio20;
    private JRadioButton minuteRadio25;
    private JRadioButton minuteRadio30;
    public JRadioButton placeholderRadio;
    private JTabbedPane tabbedPane;
    /**
     * The combo index doubles as the point count because the model lists "0" through "4" in order.
     */
    JComboBox pointCountCombo;
    /**
     * No action listener is attached to the save, graph or cancel buttons in this class; these
     * getters are the only way to reach them.
     */
    public final JButton getSaveButton() {
        return this.saveButton;
    }
    public final JButton getGraphButton() {
        return this.graphButton;
    }
    public final JButton getCancelButton() {
        return this.cancelButton;
    }
    /**
     * Creates every component first, then sets text, borders and layouts, and only at the end
     * touches shared static state. resetAllValues wipes the four arrays, and pointCount is set
     * from the combo, which is index 0 on a fresh model. Any values loaded into these statics
     * before construction are therefore lost, while the y-axis values and fixedValues survive.
     */
    public GraphSettingsPanel() {
        this.radioGroup = new ButtonGroup();
        this.buttonPanel = new JPanel();
        this.saveButton = new JButton();
        this.graphButton = new JButton();
        this.cancelButton = new JButton();
        this.yAxisPanel = new JPanel();
        this.yAxisLabel = new JLabel();
        this.maxLabel = new JLabel();
        this.yMaxField = new JTextField();
        this.minLabel = new JLabel();
        this.yMinField = new JTextField();
        this.pointScrollPane = new JScrollPane();
        this.pointTable = new JTable();
        this.tabbedPane = new JTabbedPane();
        this.roScrollPane = new JScrollPane();
        this.roTable = new SwitchableTable(this);
        this.aoScrollPane = new JScrollPane();
        this.aoTable = new FilterableTable(this);
        this.siDiScrollPane = new JScrollPane();
        this.siDiTable = new LockableTable(this);
        this.fixedValPanel = new JPanel();
        this.pointCountLabel = new JLabel();
        this.pointCountCombo = new JComboBox();
        this.fixedLabel1 = new JLabel();
        this.fixedLabel2 = new JLabel();
        this.fixedLabel3 = new JLabel();
        this.fixedLabel4 = new JLabel();
        this.fixedField1 = new JTextField();
        this.fixedField4 = new JTextField();
        this.fixedField3 = new JTextField();
        this.fixedField2 = new JTextField();
        this.intervalTab = new JPanel();
        this.secondsIntervalPanel = new JPanel();
        this.secondsIntervalLabel = new JLabel();
        this.secondsPanel = new JPanel();
        this.secondsLabel = new JLabel();
        this.secondsField = new JTextField();
        this.radioPanel = new JPanel();
        this.minuteRadioPanel = new JPanel();
        this.minuteRadio1 = new JRadioButton();
        this.minuteRadio2 = new JRadioButton();
        this.minuteRadio3 = new JRadioButton();
        this.minuteRadio4 = new JRadioButton();
        this.minuteRadio5 = new JRadioButton();
        this.minuteRadio6 = new JRadioButton();
        this.minuteRadio7 = new JRadioButton();
        this.minuteRadio8 = new JRadioButton();
        this.minuteRadio9 = new JRadioButton();
        this.minuteRadio10 = new JRadioButton();
        this.minuteRadio15 = new JRadioButton();
        this.minuteRadio20 = new JRadioButton();
        this.minuteRadio25 = new JRadioButton();
        this.minuteRadio30 = new JRadioButton();
        this.minuteIntervalLabel = new JLabel();
        this.hourPanel = new JPanel();
        this.hourLabel = new JLabel();
        this.hourRadioPanel = new JPanel();
        this.hourRadio1 = new JRadioButton();
        this.hourRadio2 = new JRadioButton();
        this.hourRadio3 = new JRadioButton();
        this.hourRadio4 = new JRadioButton();
        this.hourRadio5 = new JRadioButton();
        this.hourRadio6 = new JRadioButton();
        this.hourRadio7 = new JRadioButton();
        this.hourRadio8 = new JRadioButton();
        this.hourRadio9 = new JRadioButton();
        this.hourRadio10 = new JRadioButton();
        this.hourRadio11 = new JRadioButton();
        this.hourRadio12 = new JRadioButton();
        this.noteLabel = new JLabel();
        this.placeholderRadio = new JRadioButton();
        // AbsoluteLayout places each top-level child at a fixed pixel rectangle given as x, y,
        // width and height, so resizing the panel does not move or stretch them.
        setLayout(new AbsoluteLayout());
        // Etched border type 0 is EtchedBorder.RAISED. SoftBevelBorder type 0 on the three buttons
        // is BevelBorder.RAISED.
        this.buttonPanel.setBorder(BorderFactory.createEtchedBorder(0));
        this.saveButton.setText("Save Selected");
        this.saveButton.setBorder(new SoftBevelBorder(0));
        this.graphButton.setText("Graph Selected");
        this.graphButton.setBorder(new SoftBevelBorder(0));
        this.cancelButton.setText("Cancel");
        this.cancelButton.setBorder(new SoftBevelBorder(0));
        GroupLayout jPanel3Layout2 = new GroupLayout(this.buttonPanel);
        this.buttonPanel.setLayout(jPanel3Layout2);
        // In these swing-layout GroupLayout calls, -2 means preferred size, -1 default size, and
        // 32767 (Short.MAX_VALUE) lets a gap or component grow. The save, graph and cancel buttons
        // sit in one row at 195, 174 and 170 pixels wide, with a stretchable gap after save and a
        // fixed 49-pixel gap before cancel.
        jPanel3Layout2.setHorizontalGroup(jPanel3Layout2.createParallelGroup(GroupLayout.LEADING).add(jPanel3Layout2.createSequentialGroup().addContainerGap().add(this.saveButton, -2, 195, -2).addPreferredGap(0, 58, 32767).add(this.graphButton, -2, 174, -2).add(49, 49, 49).add(this.cancelButton, -2, 170, -2).addContainerGap()));
        // Parallel group 3 is baseline alignment, which keeps the three 43-pixel-high buttons on
        // one text baseline.
        jPanel3Layout2.setVerticalGroup(jPanel3Layout2.createParallelGroup(GroupLayout.LEADING).add(jPanel3Layout2.createSequentialGroup().addContainerGap().add(jPanel3Layout2.createParallelGroup(3).add(this.graphButton, -2, 43, -2).add(this.saveButton, -2, 43, -2).add(this.cancelButton, -2, 43, -2)).addContainerGap(-1, 32767)));
        // The button strip is 670 by 70 pixels at x 10, y 340. That is exactly where the tabbed
        // pane ends, since the pane starts at y 10 and is 330 pixels high.
        add(this.buttonPanel, new AbsoluteConstraints(10, 340, 670, 70));
        this.yAxisPanel.setBorder(BorderFactory.createEtchedBorder(0));
        // Font style 3 is bold italic, 1 is bold and 0 is plain. Horizontal alignment 0 centers
        // the label text.
        this.yAxisLabel.setFont(new Font("Tahoma", 3, 12));
        this.yAxisLabel.setHorizontalAlignment(0);
        this.yAxisLabel.setText("Y-Axis");
        this.maxLabel.setFont(new Font("Tahoma", 1, 12));
        this.maxLabel.setText("Maximum");
        // yMaxField starts with a single space rather than empty text, while yMinField is left
        // empty.
        this.yMaxField.setText(" ");
        this.minLabel.setFont(new Font("Tahoma", 1, 12));
        this.minLabel.setText("Minimum");
        GroupLayout jPanel5Layout2 = new GroupLayout(this.yAxisPanel);
        this.yAxisPanel.setLayout(jPanel5Layout2);
        jPanel5Layout2.setHorizontalGroup(jPanel5Layout2.createParallelGroup(GroupLayout.LEADING).add(jPanel5Layout2.createSequentialGroup().add(this.yAxisLabel, -2, 77, -2).addContainerGap(-1, 32767)).add(jPanel5Layout2.createSequentialGroup().addContainerGap().add(jPanel5Layout2.createParallelGroup(1).add(jPanel5Layout2.createSequentialGroup().add(jPanel5Layout2.createParallelGroup(1).add(this.maxLabel, -1, -1, 32767).add(this.yMaxField, -2, 59, -2)).addContainerGap(-1, 32767)).add(2, jPanel5Layout2.createSequentialGroup().add(jPanel5Layout2.createParallelGroup(2).add(1, this.yMinField).add(this.minLabel, -1, -1, 32767)).add(61, 61, 61)))));
        // Vertically the y-axis column stacks title, Maximum label, max field, a fixed 28-pixel
        // gap, Minimum label and min field, with at least 152 pixels left below.
        jPanel5Layout2.setVerticalGroup(jPanel5Layout2.createParallelGroup(GroupLayout.LEADING).add(jPanel5Layout2.createSequentialGroup().addContainerGap().add(this.yAxisLabel, -2, 27, -2).addPreferredGap(0).add(this.maxLabel).addPreferredGap(0).add(this.yMaxField, -2, -1, -2).add(28, 28, 28).add(this.minLabel).addPreferredGap(0).add(this.yMinField, -2, -1, -2).addContainerGap(152, 32767)));
        // The y-axis column sits at x 600, immediately right of the point table, which starts at x
        // 350 and is 250 pixels wide.
        add(this.yAxisPanel, new AbsoluteConstraints(600, 30, 83, 310));
        // The point table starts with 16 rows of nulls under Type, Unit and Name. Its model is
        // built with a reference to this panel as well as the data.
        this.pointTable.setModel(new ReadOnlyRowTableModel(this, new Object[][]{
            {null, null, null},
            {null, null, null},
            {null, null, null},
            {null, null, null},
            {null, null, null},
            {null, null, null},
            {null, null, null},
            {null, null, null},
            {null, null, null},
            {null, null, null},
            {null, null, null},
            {null, null, null},
            {null, null, null},
            {null, null, null},
            {null, null, null},
            {null, null, null}}, new String[]{"Type", "Unit", "Name"}));
        this.pointScrollPane.setViewportView(this.pointTable);
        add(this.pointScrollPane, new AbsoluteConstraints(350, 30, 250, 310));
        // The RO and AO tables start with no rows and three columns. The unnamed third column,
        // index 2, is the one isRoCellEditable and isAoCellEditable allow to be edited.
        this.roTable.setModel(new PartialEditTableModel(this, new Object[0][], new String[]{"RO#", "RO", ""}));
        this.roScrollPane.setViewportView(this.roTable);
        this.tabbedPane.addTab("ROs", this.roScrollPane);
        this.aoTable.setModel(new PartialEditTableModel2(this, new Object[0][], new String[]{"AO#", "AO", ""}));
        this.aoScrollPane.setViewportView(this.aoTable);
        this.tabbedPane.addTab("AOs", this.aoScrollPane);
        // The SI/DI table gets a plain four-column model. isSiDiCellEditable and the RO/AO checks
        // call toString on column 2 and equals on column 3, so a row whose column 2 is null makes
        // them throw NullPointerException.
        this.siDiTable.setModel(new DefaultTableModel(new Object[0][], new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.siDiScrollPane.setViewportView(this.siDiTable);
        this.tabbedPane.addTab("SIs & DIs", this.siDiScrollPane);
        this.pointCountLabel.setFont(new Font("Dialog", 1, 14));
        this.pointCountLabel.setText("Number of Points");
        this.pointCountLabel.setToolTipText("");
        // Items "0" to "4" keep index and count in step. Selecting "3" gives index 3, which
        // pointCountComboActionPerformed stores as pointCount 3.
        this.pointCountCombo.setModel(new DefaultComboBoxModel(new String[]{"0", "1", "2", "3", "4"}));
        this.pointCountCombo.setToolTipText("");
        this.pointCountCombo.addActionListener(new ActionDelegate1(this));
        this.fixedLabel1.setFont(new Font("Dialog", 1, 14));
        this.fixedLabel1.setText("Fixed Val #1");
        this.fixedLabel1.setToolTipText("");
        this.fixedLabel2.setFont(new Font("Dialog", 1, 14));
        this.fixedLabel2.setText("Fixed Val #2");
        this.fixedLabel2.setToolTipText("");
        this.fixedLabel3.setFont(new Font("Dialog", 1, 14));
        this.fixedLabel3.setText("Fixed Val #3");
        this.fixedLabel3.setToolTipText("");
        this.fixedLabel4.setFont(new Font("Dialog", 1, 14));
        this.fixedLabel4.setText("Fixed Val #4");
        this.fixedLabel4.setToolTipText("");
        this.fixedField1.setFont(new Font("Dialog", 0, 14));
        this.fixedField1.setToolTipText("");
        this.fixedField4.setFont(new Font("Dialog", 0, 14));
        this.fixedField4.setToolTipText("");
        this.fixedField3.setFont(new Font("Dialog", 0, 14));
        this.fixedField3.setToolTipText("");
        this.fixedField2.setToolTipText("");
        final GroupLayout groupLayout = new GroupLayout(this.fixedValPanel);
        this.fixedValPanel.setLayout(groupLayout);
        // Labels share a 121-pixel column and fields a 131-pixel column 31 pixels to the right.
        // The combo stretches to the width of that field column.
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(GroupLayout.LEADING).add(groupLayout.createSequentialGroup().addContainerGap().add(groupLayout.createParallelGroup(GroupLayout.LEADING).add(this.pointCountLabel, -2, 121, -2).add(this.fixedLabel1, -2, 121, -2).add(this.fixedLabel4, -2, 121, -2).add(this.fixedLabel3, -2, 121, -2).add(this.fixedLabel2, -2, 121, -2)).add(31, 31, 31).add(groupLayout.createParallelGroup(GroupLayout.LEADING).add(groupLayout.createParallelGroup(GroupLayout.LEADING, false).add(this.pointCountCombo, 0, -1, 32767).add(this.fixedField1, -2, 131, -2)).add(groupLayout.createParallelGroup(2, false).add(1, this.fixedField4).add(1, this.fixedField3, -2, 131, -2).add(1, this.fixedField2, -2, 131, -2))).addContainerGap(40, 32767)));
        // Each fixed label lines up with its field row by row, with the combo on top at baseline
        // alignment next to "Number of Points".
        groupLayout.setVerticalGroup(groupLayout.createParallelGroup(GroupLayout.LEADING).add(groupLayout.createSequentialGroup().addContainerGap().add(groupLayout.createParallelGroup(3).add(this.pointCountLabel, -2, 28, -2).add(this.pointCountCombo, -2, -1, -2)).add(18, 18, 18).add(groupLayout.createParallelGroup(GroupLayout.LEADING).add(groupLayout.createSequentialGroup().add(this.fixedField1, -2, 28, -2).add(3, 3, 3)).add(2, groupLayout.createSequentialGroup().add(this.fixedLabel1, -2, 28, -2).addPreferredGap(1))).add(groupLayout.createParallelGroup(GroupLayout.LEADING).add(this.fixedLabel2, -2, 28, -2).add(this.fixedField2, -2, 28, -2)).add(groupLayout.createParallelGroup(GroupLayout.LEADING).add(groupLayout.createSequentialGroup().add(9, 9, 9).add(this.fixedField3, -2, 28, -2)).add(groupLayout.createSequentialGroup().addPreferredGap(1).add(this.fixedLabel3, -2, 28, -2))).addPreferredGap(1).add(groupLayout.createParallelGroup(GroupLayout.LEADING, false).add(this.fixedField4, -1, 28, 32767).add(this.fixedLabel4, -1, 28, 32767)).addContainerGap(96, 32767)));
        // The fixed-value panel is added as the fourth tab, after ROs, AOs and SIs & DIs, with an
        // empty tooltip.
        this.tabbedPane.addTab("Fixed Val", null, this.fixedValPanel, "");
        this.secondsIntervalPanel.setBorder(BorderFactory.createEtchedBorder(0));
        this.secondsIntervalLabel.setFont(new Font("Tahoma", 1, 10));
        this.secondsIntervalLabel.setText("Seconds Interval");
        this.secondsPanel.setBorder(BorderFactory.createEtchedBorder(0));
        this.secondsLabel.setHorizontalAlignment(0);
        this.secondsLabel.setText("Seconds");
        GroupLayout jPanel7Layout2 = new GroupLayout(this.secondsPanel);
        this.secondsPanel.setLayout(jPanel7Layout2);
        // The seconds label and field share one column at least 57 pixels wide, so the field is as
        // wide as the label.
        jPanel7Layout2.setHorizontalGroup(jPanel7Layout2.createParallelGroup(GroupLayout.LEADING).add(jPanel7Layout2.createSequentialGroup().addContainerGap().add(jPanel7Layout2.createParallelGroup(1).add(this.secondsField).add(this.secondsLabel, -1, 57, 32767)).addContainerGap()));
        jPanel7Layout2.setVerticalGroup(jPanel7Layout2.createParallelGroup(GroupLayout.LEADING).add(jPanel7Layout2.createSequentialGroup().addContainerGap().add(this.secondsLabel).add(17, 17, 17).add(this.secondsField, -2, -1, -2).addContainerGap(-1, 32767)));
        GroupLayout jPanel6Layout2 = new GroupLayout(this.secondsIntervalPanel);
        this.secondsIntervalPanel.setLayout(jPanel6Layout2);
        jPanel6Layout2.setHorizontalGroup(jPanel6Layout2.createParallelGroup(GroupLayout.LEADING).add(2, jPanel6Layout2.createSequentialGroup().addContainerGap(-1, 32767).add(this.secondsIntervalLabel, -2, 92, -2).addContainerGap()).add(jPanel6Layout2.createSequentialGroup().addContainerGap().add(this.secondsPanel, -2, -1, -2).addContainerGap(-1, 32767)));
        // The seconds box sits below its 25-pixel title, with a flexible gap between them and 28
        // pixels below.
        jPanel6Layout2.setVerticalGroup(jPanel6Layout2.createParallelGroup(GroupLayout.LEADING).add(jPanel6Layout2.createSequentialGroup().addContainerGap().add(this.secondsIntervalLabel, -2, 25, -2).addPreferredGap(0, -1, 32767).add(this.secondsPanel, -2, -1, -2).add(28, 28, 28)));
        this.radioPanel.setBorder(BorderFactory.createEtchedBorder(0));
        this.minuteRadioPanel.setBorder(BorderFactory.createEtchedBorder(0));
        // All 14 minute buttons, all 12 hour buttons and placeholderRadio join radioGroup, so at
        // most one interval choice is selected at a time across both blocks.
        this.radioGroup.add(this.minuteRadio1);
        this.minuteRadio1.setText("1");
        this.minuteRadio1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.minuteRadio1.setMargin(new Insets(0, 0, 0, 0));
        this.minuteRadio1.addActionListener(new ActionDelegate2(this));
        this.radioGroup.add(this.minuteRadio2);
        this.minuteRadio2.setText("2");
        this.minuteRadio2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.minuteRadio2.setMargin(new Insets(0, 0, 0, 0));
        this.minuteRadio2.addActionListener(new ActionDelegate3(this));
        this.radioGroup.add(this.minuteRadio3);
        this.minuteRadio3.setText("3");
        this.minuteRadio3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.minuteRadio3.setMargin(new Insets(0, 0, 0, 0));
        this.minuteRadio3.addActionListener(new ActionDelegate4(this));
        this.radioGroup.add(this.minuteRadio4);
        this.minuteRadio4.setText("4");
        this.minuteRadio4.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.minuteRadio4.setMargin(new Insets(0, 0, 0, 0));
        this.minuteRadio4.addActionListener(new ActionDelegate5(this));
        this.radioGroup.add(this.minuteRadio5);
        this.minuteRadio5.setText("5");
        this.minuteRadio5.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.minuteRadio5.setMargin(new Insets(0, 0, 0, 0));
        this.minuteRadio5.addActionListener(new ActionDelegate6(this));
        this.radioGroup.add(this.minuteRadio6);
        this.minuteRadio6.setText("6");
        this.minuteRadio6.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.minuteRadio6.setMargin(new Insets(0, 0, 0, 0));
        this.minuteRadio6.addActionListener(new ActionDelegate7(this));
        this.radioGroup.add(this.minuteRadio7);
        this.minuteRadio7.setText("7");
        this.minuteRadio7.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.minuteRadio7.setMargin(new Insets(0, 0, 0, 0));
        this.minuteRadio7.addActionListener(new ActionDelegate8(this));
        this.radioGroup.add(this.minuteRadio8);
        this.minuteRadio8.setText("8");
        this.minuteRadio8.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.minuteRadio8.setMargin(new Insets(0, 0, 0, 0));
        this.minuteRadio8.addActionListener(new ActionDelegate9(this));
        this.radioGroup.add(this.minuteRadio9);
        this.minuteRadio9.setText("9");
        this.minuteRadio9.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.minuteRadio9.setMargin(new Insets(0, 0, 0, 0));
        this.minuteRadio9.addActionListener(new ActionDelegate10(this));
        this.radioGroup.add(this.minuteRadio10);
        this.minuteRadio10.setText("10");
        this.minuteRadio10.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.minuteRadio10.setMargin(new Insets(0, 0, 0, 0));
        this.minuteRadio10.addActionListener(new ActionDelegate11(this));
        this.radioGroup.add(this.minuteRadio15);
        this.minuteRadio15.setText("15");
        this.minuteRadio15.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.minuteRadio15.setMargin(new Insets(0, 0, 0, 0));
        this.minuteRadio15.addActionListener(new AnalogDialog(this));
        this.radioGroup.add(this.minuteRadio20);
        this.minuteRadio20.setText("20");
        this.minuteRadio20.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.minuteRadio20.setMargin(new Insets(0, 0, 0, 0));
        this.minuteRadio20.addActionListener(new MinuteRadio20Listener(this));
        this.radioGroup.add(this.minuteRadio25);
        this.minuteRadio25.setText("25");
        this.minuteRadio25.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.minuteRadio25.setMargin(new Insets(0, 0, 0, 0));
        this.minuteRadio25.addActionListener(new MinuteRadio25Listener(this));
        this.radioGroup.add(this.minuteRadio30);
        this.minuteRadio30.setText("30");
        this.minuteRadio30.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.minuteRadio30.setMargin(new Insets(0, 0, 0, 0));
        this.minuteRadio30.addActionListener(new MinuteRadio30Listener(this));
        GroupLayout jPanel2Layout2 = new GroupLayout(this.minuteRadioPanel);
        this.minuteRadioPanel.setLayout(jPanel2Layout2);
        // Minute buttons form two columns: 1 to 7 on the left, and 8 to 10 plus 15 to 30 on the
        // right.
        jPanel2Layout2.setHorizontalGroup(jPanel2Layout2.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout2.createSequentialGroup().add(jPanel2Layout2.createParallelGroup(1).add(jPanel2Layout2.createParallelGroup(1, false).add(this.minuteRadio7, -1, -1, 32767).add(this.minuteRadio3, -1, -1, 32767).add(this.minuteRadio5, -1, -1, 32767).add(this.minuteRadio1, -1, -1, 32767).add(this.minuteRadio2, -1, -1, 32767).add(this.minuteRadio4, -1, -1, 32767)).add(this.minuteRadio6, -1, 30, 32767)).addPreferredGap(0, 14, 32767).add(jPanel2Layout2.createParallelGroup(2).add(jPanel2Layout2.createParallelGroup(2).add(1, this.minuteRadio10).add(1, this.minuteRadio9).add(1, this.minuteRadio8)).add(this.minuteRadio15).add(this.minuteRadio20).add(this.minuteRadio25).add(this.minuteRadio30)).addContainerGap()));
        // Rows pair 1 with 8, 2 with 9, 3 with 10, 4 with 15, 5 with 20, 6 with 25 and 7 with 30,
        // each pair baseline-aligned.
        jPanel2Layout2.setVerticalGroup(jPanel2Layout2.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout2.createSequentialGroup().add(jPanel2Layout2.createParallelGroup(3).add(this.minuteRadio1).add(this.minuteRadio8)).addPreferredGap(0).add(jPanel2Layout2.createParallelGroup(3).add(this.minuteRadio2).add(this.minuteRadio9)).addPreferredGap(0).add(jPanel2Layout2.createParallelGroup(3).add(this.minuteRadio3, -2, 15, -2).add(this.minuteRadio10)).addPreferredGap(0).add(jPanel2Layout2.createParallelGroup(3).add(this.minuteRadio4).add(this.minuteRadio15)).addPreferredGap(0).add(jPanel2Layout2.createParallelGroup(3).add(this.minuteRadio5).add(this.minuteRadio20)).addPreferredGap(0).add(jPanel2Layout2.createParallelGroup(3).add(this.minuteRadio25).add(this.minuteRadio6, -2, 15, -2)).addPreferredGap(0).add(jPanel2Layout2.createParallelGroup(3).add(this.minuteRadio7).add(this.minuteRadio30)).addContainerGap(-1, 32767)));
        this.minuteIntervalLabel.setFont(new Font("Tahoma", 1, 10));
        this.minuteIntervalLabel.setText("Minute Interval");
        this.hourPanel.setBorder(BorderFactory.createEtchedBorder(0));
        this.hourLabel.setFont(new Font("Tahoma", 1, 10));
        this.hourLabel.setText("Hour Interval");
        this.hourRadioPanel.setBorder(BorderFactory.createEtchedBorder(0));
        this.radioGroup.add(this.hourRadio1);
        this.hourRadio1.setText("1");
        this.hourRadio1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.hourRadio1.setMargin(new Insets(0, 0, 0, 0));
        this.hourRadio1.addActionListener(new HourRadio1Listener(this));
        this.radioGroup.add(this.hourRadio2);
        this.hourRadio2.setText("2");
        this.hourRadio2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.hourRadio2.setMargin(new Insets(0, 0, 0, 0));
        this.hourRadio2.addActionListener(new HourRadio2Listener(this));
        this.radioGroup.add(this.hourRadio3);
        this.hourRadio3.setText("3");
        this.hourRadio3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.hourRadio3.setMargin(new Insets(0, 0, 0, 0));
        this.hourRadio3.addActionListener(new HourRadio3Listener(this));
        this.radioGroup.add(this.hourRadio4);
        this.hourRadio4.setText("4");
        this.hourRadio4.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.hourRadio4.setMargin(new Insets(0, 0, 0, 0));
        this.hourRadio4.addActionListener(new HourRadio4Listener(this));
        this.radioGroup.add(this.hourRadio5);
        this.hourRadio5.setText("5");
        this.hourRadio5.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.hourRadio5.setMargin(new Insets(0, 0, 0, 0));
        this.hourRadio5.addActionListener(new HourRadio5Listener(this));
        this.radioGroup.add(this.hourRadio6);
        this.hourRadio6.setText("6");
        this.hourRadio6.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.hourRadio6.setMargin(new Insets(0, 0, 0, 0));
        this.hourRadio6.addActionListener(new HourRadio6Listener(this));
        this.radioGroup.add(this.hourRadio7);
        this.hourRadio7.setText("7");
        this.hourRadio7.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.hourRadio7.setMargin(new Insets(0, 0, 0, 0));
        this.hourRadio7.addActionListener(new HourRadio7Listener(this));
        this.radioGroup.add(this.hourRadio8);
        this.hourRadio8.setText("8");
        this.hourRadio8.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.hourRadio8.setMargin(new Insets(0, 0, 0, 0));
        this.hourRadio8.addActionListener(new HourRadio8Listener(this));
        this.radioGroup.add(this.hourRadio9);
        this.hourRadio9.setText("9");
        this.hourRadio9.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.hourRadio9.setMargin(new Insets(0, 0, 0, 0));
        this.hourRadio9.addActionListener(new HourRadio9Listener(this));
        this.radioGroup.add(this.hourRadio10);
        this.hourRadio10.setText("10");
        this.hourRadio10.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.hourRadio10.setMargin(new Insets(0, 0, 0, 0));
        this.hourRadio10.addActionListener(new PrimaryActionListener2(this));
        this.radioGroup.add(this.hourRadio11);
        this.hourRadio11.setText("11");
        this.hourRadio11.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.hourRadio11.setMargin(new Insets(0, 0, 0, 0));
        this.hourRadio11.addActionListener(new SecondaryActionListener2(this));
        this.radioGroup.add(this.hourRadio12);
        this.hourRadio12.setText("12");
        this.hourRadio12.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.hourRadio12.setMargin(new Insets(0, 0, 0, 0));
        this.hourRadio12.addActionListener(new TertiaryActionListener2(this));
        GroupLayout jPanel4Layout2 = new GroupLayout(this.hourRadioPanel);
        this.hourRadioPanel.setLayout(jPanel4Layout2);
        jPanel4Layout2.setHorizontalGroup(jPanel4Layout2.createParallelGroup(GroupLayout.LEADING).add(2, jPanel4Layout2.createSequentialGroup().add(jPanel4Layout2.createParallelGroup(1).add(this.hourRadio4).add(this.hourRadio3).add(this.hourRadio2).add(this.hourRadio1)).addPreferredGap(0, 22, 32767).add(jPanel4Layout2.createParallelGroup(1, false).add(2, jPanel4Layout2.createSequentialGroup().add(jPanel4Layout2.createParallelGroup(1).add(this.hourRadio9).add(this.hourRadio10)).addContainerGap()).add(jPanel4Layout2.createSequentialGroup().add(jPanel4Layout2.createParallelGroup(1).add(this.hourRadio7).add(this.hourRadio8)).addContainerGap(-1, 32767)))).add(jPanel4Layout2.createSequentialGroup().add(jPanel4Layout2.createParallelGroup(1).add(jPanel4Layout2.createSequentialGroup().add(this.hourRadio5).addPreferredGap(0, -1, 32767).add(this.hourRadio11)).add(jPanel4Layout2.createSequentialGroup().add(this.hourRadio6).addPreferredGap(0, -1, 32767).add(this.hourRadio12))).addContainerGap()));
        // Hour buttons are paired row by row at baseline alignment: 1 with 7, 2 with 8 and so on
        // through 6 with 12.
        jPanel4Layout2.setVerticalGroup(jPanel4Layout2.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout2.createSequentialGroup().add(jPanel4Layout2.createParallelGroup(3).add(this.hourRadio1).add(this.hourRadio7)).addPreferredGap(0).add(jPanel4Layout2.createParallelGroup(3).add(this.hourRadio2).add(this.hourRadio8)).addPreferredGap(0).add(jPanel4Layout2.createParallelGroup(3).add(this.hourRadio3).add(this.hourRadio9)).addPreferredGap(0).add(jPanel4Layout2.createParallelGroup(3).add(this.hourRadio4).add(this.hourRadio10)).addPreferredGap(0).add(jPanel4Layout2.createParallelGroup(3).add(this.hourRadio5).add(this.hourRadio11)).addPreferredGap(0).add(jPanel4Layout2.createParallelGroup(3).add(this.hourRadio6).add(this.hourRadio12)).addContainerGap(-1, 32767)));
        GroupLayout jPanel3Layout3 = new GroupLayout(this.hourPanel);
        this.hourPanel.setLayout(jPanel3Layout3);
        jPanel3Layout3.setHorizontalGroup(jPanel3Layout3.createParallelGroup(GroupLayout.LEADING).add(jPanel3Layout3.createSequentialGroup().addContainerGap(-1, 32767).add(this.hourLabel, -2, 90, -2).addContainerGap()).add(jPanel3Layout3.createSequentialGroup().add(this.hourRadioPanel, -2, -1, -2).add(0, 0, 32767)));
        jPanel3Layout3.setVerticalGroup(jPanel3Layout3.createParallelGroup(GroupLayout.LEADING).add(jPanel3Layout3.createSequentialGroup().addContainerGap().add(this.hourLabel, -2, 28, -2).addPreferredGap(1).add(this.hourRadioPanel, -2, -1, -2).addContainerGap(21, 32767)));
        GroupLayout jPanel6Layout3 = new GroupLayout(this.radioPanel);
        this.radioPanel.setLayout(jPanel6Layout3);
        // Within radioPanel, the minute title and minute block stack on the left, and the hour
        // block, fixed at 101 pixels wide, sits to their right.
        jPanel6Layout3.setHorizontalGroup(jPanel6Layout3.createParallelGroup(GroupLayout.LEADING).add(jPanel6Layout3.createSequentialGroup().addContainerGap().add(jPanel6Layout3.createParallelGroup(1).add(jPanel6Layout3.createSequentialGroup().add(0, 0, 32767).add(this.minuteIntervalLabel, -2, 87, -2)).add(jPanel6Layout3.createSequentialGroup().add(this.minuteRadioPanel, -2, -1, -2).add(0, 0, 32767))).addPreferredGap(0).add(this.hourPanel, -2, 101, -2)));
        jPanel6Layout3.setVerticalGroup(jPanel6Layout3.createParallelGroup(GroupLayout.LEADING).add(jPanel6Layout3.createSequentialGroup().addContainerGap().add(this.minuteIntervalLabel, -2, 33, -2).addPreferredGap(0).add(this.minuteRadioPanel, -2, -1, -2).addContainerGap(15, 32767)).add(jPanel6Layout3.createSequentialGroup().add(this.hourPanel, -2, -1, -2).add(0, 0, 32767)));
        this.noteLabel.setFont(new Font("Tahoma", 1, 10));
        this.noteLabel.setHorizontalAlignment(2);
        // The HTML text makes the JLabel break the note at the br tag. The 8 is the same limit
        // isRoCellEditable and isSiDiCellEditable enforce for RO and DI check boxes.
        this.noteLabel.setText("<HTML>8 TOTAL on/off points (ROs + DIs) <br>can be graphed at one time!</HTML>");
        this.noteLabel.setToolTipText("");
        // placeholderRadio joins radioGroup but gets no action listener here. Selecting it, for
        // example through setSelected on this public field, leaves every minute and hour button
        // unselected without changing secondsField.
        this.radioGroup.add(this.placeholderRadio);
        this.placeholderRadio.setText("jRadioButtonNull");
        this.placeholderRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.placeholderRadio.setMargin(new Insets(0, 0, 0, 0));
        GroupLayout jPanel5Layout3 = new GroupLayout(this.intervalTab);
        this.intervalTab.setLayout(jPanel5Layout3);
        // The interval tab puts the seconds box and placeholderRadio in a left column and
        // radioPanel on the right, 47 pixels from the edge. The note is indented 85 pixels below
        // them.
        jPanel5Layout3.setHorizontalGroup(jPanel5Layout3.createParallelGroup(GroupLayout.LEADING).add(jPanel5Layout3.createSequentialGroup().add(jPanel5Layout3.createParallelGroup(GroupLayout.LEADING).add(this.placeholderRadio, -2, 37, -2).add(this.secondsIntervalPanel, -2, 107, -2)).addPreferredGap(0, -1, 32767).add(this.radioPanel, -2, -1, -2).add(47, 47, 47)).add(jPanel5Layout3.createSequentialGroup().add(85, 85, 85).add(this.noteLabel, -2, 204, -2).addContainerGap(-1, 32767)));
        jPanel5Layout3.setVerticalGroup(jPanel5Layout3.createParallelGroup(GroupLayout.LEADING).add(jPanel5Layout3.createSequentialGroup().add(jPanel5Layout3.createParallelGroup(2, false).add(jPanel5Layout3.createSequentialGroup().addContainerGap().add(this.radioPanel, -2, -1, -2)).add(jPanel5Layout3.createSequentialGroup().add(25, 25, 25).add(this.secondsIntervalPanel, -2, 140, -2).addPreferredGap(0, -1, 32767).add(this.placeholderRadio))).addPreferredGap(1).add(this.noteLabel, -2, 50, -2).addContainerGap(-1, 32767)));
        // Interval becomes the fifth and last tab.
        this.tabbedPane.addTab("Interval", this.intervalTab);
        // The tabbed pane fills a 340 by 330 pixel area at x 10, y 10, left of the point table.
        add(this.tabbedPane, new AbsoluteConstraints(10, 10, 340, 330));
        // Every new panel sets the shared arrays back to 255. This also changes what any other
        // panel or static caller reads through the getters.
        resetAllValues();
        // All four fixed fields start disabled to match a point count of 0. The combo handler
        // enables them as the count rises.
        this.fixedField1.setEnabled(false);
        this.fixedField2.setEnabled(false);
        this.fixedField3.setEnabled(false);
        this.fixedField4.setEnabled(false);
        this.fixedField1.addKeyListener(new KeyReleaseListener2(this));
        this.fixedField2.addKeyListener(new KeyReleaseListener3(this));
        this.fixedField3.addKeyListener(new FixedField3KeyListener(this));
        this.fixedField4.addKeyListener(new KeyReleaseListener(this));
        // A DefaultComboBoxModel built from a non-empty array selects its first item, so this
        // index is 0. The shared pointCount therefore returns to 0 on every construction.
        final int selectedIndex = this.pointCountCombo.getSelectedIndex();
        pointCount = selectedIndex;
    }
    
    /**
     * Writes the first n entries of the array to graphIniFile, replacing the file's earlier
     * contents because FileOutputStream opens it for overwrite. Each entry is a label line
     * followed by the GRAPH, FIXED, RO, AO, SI, DI and NETWORK headers, with one value per line
     * and CRLF line ends. An n larger than array.length raises ArrayIndexOutOfBoundsException,
     * which these catch blocks do not handle.
     */
    public final void writeGraphFile(final GraphData[] array, final int n) {
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(this.fileSettings.graphIniFile);
            for (int i = 0; i < n; ++i) {
                // The label and every header are turned into bytes with the platform default
                // charset.
                fileOutputStream.write(array[i].label.getBytes());
                fileOutputStream.write("\r\n".getBytes());
                fileOutputStream.write("[GRAPH]\r\n".getBytes());
                // Each key is followed by '=' because loadGraphFile takes everything after the
                // first '=' as the value. An offset of 5 is written as "Yaximin=5", maxPoints goes
                // to Yaximax and step goes to Yaxitck.
                fileOutputStream.write(String.format("Yaximin=%d\r\n", array[i].offset).getBytes());
                fileOutputStream.write(String.format("Yaximax=%d\r\n", array[i].maxPoints).getBytes());
                fileOutputStream.write(String.format("Yaxitck=%d\r\n", array[i].step).getBytes());
                fileOutputStream.write("[FIXED]\r\n".getBytes());
                // count is written as a bare number; loadGraphFile reads the first line after
                // [FIXED] as pointCount.
                fileOutputStream.write(String.format("%d\r\n", array[i].count).getBytes());
                for (int j = 0; j < array[i].scales.length; ++j) {
                    // Locale.ROOT forces a dot as the decimal separator so Float.valueOf can read
                    // the value back. %f keeps six decimals, so 1.5 is written as "1.500000".
                    fileOutputStream.write(String.format(Locale.ROOT, "%f\r\n", array[i].scales[j]).getBytes());
                }
                // Header text must stay exactly equal to the strings loadGraphFile compares with
                // equals. Otherwise its loops run past the section, hit a non-numeric line or the
                // null at end of input, and return false.
                fileOutputStream.write("[RO's]\r\n".getBytes());
                for (int k = 0; k < array[i].valueIndexes.length; ++k) {
                    fileOutputStream.write(String.format("%d\r\n", array[i].valueIndexes[k]).getBytes());
                }
                fileOutputStream.write("[AO's]\r\n".getBytes());
                for (int l = 0; l < array[i].pointIndexes.length; ++l) {
                    fileOutputStream.write(String.format("%d\r\n", array[i].pointIndexes[l]).getBytes());
                }
                fileOutputStream.write("[SI's]\r\n".getBytes());
                for (int i2 = 0; i2 < array[i].colorIndexes.length; ++i2) {
                    fileOutputStream.write(String.format("%d\r\n", array[i].colorIndexes[i2]).getBytes());
                }
                fileOutputStream.write("[DI's]\r\n".getBytes());
                for (int j2 = 0; j2 < array[i].rangeIndexes.length; ++j2) {
                    fileOutputStream.write(String.format("%d\r\n", array[i].rangeIndexes[j2]).getBytes());
                }
                // [NETWORK] closes the entry with no values after it. loadGraphFile stops at this
                // header, leaving its reader just past it.
                fileOutputStream.write("[NETWORK]\r\n".getBytes());
            }
            fileOutputStream.close();
        }
        catch (FileNotFoundException ex) {
            // Both exception types go to the same popup with the same tag and text.
            // FileNotFoundException covers a path that cannot be opened for writing, such as one
            // in a missing directory.
            this.errorLogger.reportError(ex, "GraphSUI-saveGINI", "Problem Writing to Graph.ini", 1, true);
        }
        catch (IOException ex2) {
            this.errorLogger.reportError(ex2, "GraphSUI-saveGINI", "Problem Writing to Graph.ini", 1, true);
        }
    }
    
    /**
     * Parses one graph block from the reader into the static settings and returns true. It returns
     * false on any exception, including bad numbers, a null line at end of input and array
     * overflow. Statics are overwritten one by one as parsing goes, so a false result can leave a
     * mix of new and earlier values.
     */
    public static boolean loadGraphFile(final BufferedReader bufferedReader) {
        try {
            // This discarded line sits just before the three key=value lines. The caller has to
            // have positioned the reader so that the next line read after it is the Yaximin line.
            bufferedReader.readLine();
            final String line = bufferedReader.readLine();
            // 61 is the character code of '='. The value is everything after the first '=', so
            // "Yaximin=5" gives 5; readLine has already removed the CRLF. A line without '=' gives
            // indexOf -1, so the whole line is parsed, and a non-numeric line ends in a caught
            // NumberFormatException.
            GraphSettingsPanel.yMinimum = Integer.valueOf(line.substring(line.indexOf(61) + 1));
            final String line2 = bufferedReader.readLine();
            GraphSettingsPanel.yMaximum = Integer.valueOf(line2.substring(line2.indexOf(61) + 1));
            final String line3 = bufferedReader.readLine();
            GraphSettingsPanel.yTickCount = Integer.valueOf(line3.substring(line3.indexOf(61) + 1));
            // This line is normally [FIXED]. If it is already [RO's], the fixed section counts as
            // empty and pointCount and fixedValues keep their current values.
            final String fixedHeader = bufferedReader.readLine();
            int n = 0;
            // The fixed section holds the point count followed by the fixed values
            if (!"[RO's]".equals(fixedHeader)) {
                // Reads up to [RO's]: the first line sets pointCount and later lines fill
                // fixedValues from index 0. For example "2", "1.500000", "3.000000" gives
                // pointCount 2 and values 1.5 and 3.0. A fifth value overflows the four-slot
                // array, and the method returns false.
                for (String s = bufferedReader.readLine(); !"[RO's]".equals(s); s = bufferedReader.readLine(), ++n) {
                    if (n == 0) {
                        GraphSettingsPanel.pointCount = Integer.valueOf(s);
                    }
                    else {
                        GraphSettingsPanel.fixedValues[n - 1] = Float.valueOf(s);
                    }
                }
            }
            // Each remaining loop parses one integer per line until the next header, using its
            // counter as the slot. The first value lands at index 0, and slots past the last line
            // keep their earlier values, often the 255 from resetAllValues.
            int n2 = 0;
            // Lines up to [AO's] go into aoValues. A ninth line overflows the 8-slot array and
            // ends in false.
            for (String s = bufferedReader.readLine(); !"[AO's]".equals(s); s = bufferedReader.readLine(), ++n2) {
                GraphSettingsPanel.aoValues[n2] = Integer.valueOf(s);
            }
            int n3 = 0;
            // Lines up to [SI's] go into siValues, at most 8.
            for (String s = bufferedReader.readLine(); !"[SI's]".equals(s); s = bufferedReader.readLine(), ++n3) {
                GraphSettingsPanel.siValues[n3] = Integer.valueOf(s);
            }
            int n4 = 0;
            // Lines up to [DI's] go into diValues, which takes up to 20.
            for (String s = bufferedReader.readLine(); !"[DI's]".equals(s); s = bufferedReader.readLine(), ++n4) {
                GraphSettingsPanel.diValues[n4] = Integer.valueOf(s);
            }
            int n5 = 0;
            // Lines up to [NETWORK] go into networkValues, at most 8. If the header never comes,
            // readLine returns null at end of input, Integer.valueOf(null) throws
            // NumberFormatException, and the result is false.
            for (String s = bufferedReader.readLine(); !"[NETWORK]".equals(s); s = bufferedReader.readLine(), ++n5) {
                GraphSettingsPanel.networkValues[n5] = Integer.valueOf(s);
            }
            // The reader is left right after the [NETWORK] line, so a caller can go on reading
            // from the same reader.
            return true;
        }
        catch (FileNotFoundException ex) {
            return false;
        }
        catch (IOException ex2) {
            return false;
        }
        catch (Exception ex3) {
            return false;
        }
    }
    
    /**
     * Sets every slot of the four shared arrays to 255. pointCount, fixedValues and the y-axis
     * values are left as they are.
     */
    public static void resetAllValues() {
        for (int i = 0; i < GraphSettingsPanel.aoValues.length; ++i) {
            GraphSettingsPanel.aoValues[i] = 255;
        }
        for (int j = 0; j < GraphSettingsPanel.siValues.length; ++j) {
            GraphSettingsPanel.siValues[j] = 255;
        }
        for (int k = 0; k < GraphSettingsPanel.diValues.length; ++k) {
            GraphSettingsPanel.diValues[k] = 255;
        }
        for (int l = 0; l < GraphSettingsPanel.networkValues.length; ++l) {
            GraphSettingsPanel.networkValues[l] = 255;
        }
    }
    
    /**
     * No check against yMaximum is made; any int is stored as given and returned by getYMinimum.
     */
    public static void setYMinimum(final int yMinimum) {
        GraphSettingsPanel.yMinimum = yMinimum;
    }
    
    /**
     * Stores any int, even one below yMinimum.
     */
    public static void setYMaximum(final int yMaximum) {
        GraphSettingsPanel.yMaximum = yMaximum;
    }
    
    /**
     * Copies array.length elements into the shared array from index 0. A shorter source leaves the
     * remaining slots unchanged. A longer one makes System.arraycopy throw
     * IndexOutOfBoundsException before anything is copied, and a null source throws
     * NullPointerException.
     */
    public static void setAoValues(final int[] array) {
        System.arraycopy(array, 0, GraphSettingsPanel.aoValues, 0, array.length);
    }
    
    /**
     * Same copy rules as setAoValues, into an 8-slot target.
     */
    public static void setSiValues(final int[] array) {
        System.arraycopy(array, 0, GraphSettingsPanel.siValues, 0, array.length);
    }
    
    /**
     * Same copy rules, but the target has 20 slots.
     */
    public static void setDiValues(final int[] array) {
        System.arraycopy(array, 0, GraphSettingsPanel.diValues, 0, array.length);
    }
    
    /**
     * Same copy rules, into an 8-slot target.
     */
    public static void setNetworkValues(final int[] array) {
        System.arraycopy(array, 0, GraphSettingsPanel.networkValues, 0, array.length);
    }
    
    public static int getYMinimum() {
        return GraphSettingsPanel.yMinimum;
    }
    
    public static int getYMaximum() {
        return GraphSettingsPanel.yMaximum;
    }
    
    public static int getYTickCount() {
        return GraphSettingsPanel.yTickCount;
    }
    
    /**
     * Returns the shared array itself, not a copy. Writes by the caller change what every panel
     * and later save sees.
     */
    public static int[] getAoValues() {
        return GraphSettingsPanel.aoValues;
    }
    
    public static int[] getSiValues() {
        return GraphSettingsPanel.siValues;
    }
    
    public static int[] getDiValues() {
        return GraphSettingsPanel.diValues;
    }
    
    public static int[] getNetworkValues() {
        return GraphSettingsPanel.networkValues;
    }
    
    /**
     * The live four-slot array; only the first pointCount entries are kept in step with the text
     * fields.
     */
    public static float[] getFixedValues() {
        return GraphSettingsPanel.fixedValues;
    }
    
    public static int getPointCount() {
        return GraphSettingsPanel.pointCount;
    }
    
    /**
     * Stores any int. applyFixedValues and updateFixedFields do nothing for a count outside 0 to
     * 4, and updateFixedFields selects a combo item only for 1 to 4.
     */
    public static void setPointCount(final int pointCount) {
        GraphSettingsPanel.pointCount = pointCount;
    }
    
    /**
     * Parses the first pointCount text fields, in field order, through NumberParser.parseFloat
     * into fixedValues. With pointCount 2 only fields 1 and 2 are read, and fixedValues[2] and [3]
     * keep their earlier contents.
     */
    public final void applyFixedValues() {
        // A count of 0, or any count outside 0 to 4, reads no field and changes nothing.
        switch (GraphSettingsPanel.pointCount) {
            case 0: {
                return;
            }
            case 1: {
                GraphSettingsPanel.fixedValues[0] = NumberParser.parseFloat(this.fixedField1.getText());
                return;
            }
            case 2: {
                GraphSettingsPanel.fixedValues[0] = NumberParser.parseFloat(this.fixedField1.getText());
                GraphSettingsPanel.fixedValues[1] = NumberParser.parseFloat(this.fixedField2.getText());
                return;
            }
            case 3: {
                GraphSettingsPanel.fixedValues[0] = NumberParser.parseFloat(this.fixedField1.getText());
                GraphSettingsPanel.fixedValues[1] = NumberParser.parseFloat(this.fixedField2.getText());
                GraphSettingsPanel.fixedValues[2] = NumberParser.parseFloat(this.fixedField3.getText());
                return;
            }
            case 4: {
                GraphSettingsPanel.fixedValues[0] = NumberParser.parseFloat(this.fixedField1.getText());
                GraphSettingsPanel.fixedValues[1] = NumberParser.parseFloat(this.fixedField2.getText());
                GraphSettingsPanel.fixedValues[2] = NumberParser.parseFloat(this.fixedField3.getText());
                GraphSettingsPanel.fixedValues[3] = NumberParser.parseFloat(this.fixedField4.getText());
                break;
            }
            default: {
                break;
            }
        }
    }
    
    /**
     * Copies the first pointCount stored values into the fields. For counts 1 to 4 it selects the
     * matching combo item before filling the fields.
     */
    public final void updateFixedFields() {
        // Count 0 is excluded, so the combo keeps its current item when no fixed values are in
        // use; counts above 4 are excluded as well.
        if (GraphSettingsPanel.pointCount > 0 && GraphSettingsPanel.pointCount <= 4) {
            this.pointCountCombo.setSelectedIndex(GraphSettingsPanel.pointCount);
        }
        switch (GraphSettingsPanel.pointCount) {
            case 0: {
                return;
            }
            case 1: {
                // String.valueOf on a float always shows a decimal part, so a stored 3 appears as
                // "3.0" and 1.5 as "1.5".
                this.fixedField1.setText(String.valueOf(GraphSettingsPanel.fixedValues[0]));
                return;
            }
            case 2: {
                this.fixedField1.setText(String.valueOf(GraphSettingsPanel.fixedValues[0]));
                this.fixedField2.setText(String.valueOf(GraphSettingsPanel.fixedValues[1]));
                return;
            }
            case 3: {
                this.fixedField1.setText(String.valueOf(GraphSettingsPanel.fixedValues[0]));
                this.fixedField2.setText(String.valueOf(GraphSettingsPanel.fixedValues[1]));
                this.fixedField3.setText(String.valueOf(GraphSettingsPanel.fixedValues[2]));
                return;
            }
            case 4: {
                this.fixedField1.setText(String.valueOf(GraphSettingsPanel.fixedValues[0]));
                this.fixedField2.setText(String.valueOf(GraphSettingsPanel.fixedValues[1]));
                this.fixedField3.setText(String.valueOf(GraphSettingsPanel.fixedValues[2]));
                this.fixedField4.setText(String.valueOf(GraphSettingsPanel.fixedValues[3]));
                break;
            }
            default: {
                break;
            }
        }
    }
    
    // Keeps only digits, and after the first character also dots
    static void filterNumericInput(final GraphSettingsPanel panel, final JTextField field) {
        // Rebuilds the text one character at a time. "a1.2b" becomes "1.2" because 'a' at index 0
        // and the trailing 'b' are dropped. ".5" becomes "5" because a dot at index 0 is not kept.
        final char[] chars = field.getText().toCharArray();
        String filtered = "";
        for (int i = 0; i < chars.length; ++i) {
            if (Character.isDigit(chars[i]) && i == 0) {
                filtered = filtered + chars[i];
            }
            else if ((Character.isDigit(chars[i]) || chars[i] == '.') && i != 0) {
                filtered = filtered + chars[i];
            }
        }
        // An empty field stays empty. setText replaces the whole text even when no character was
        // dropped.
        field.setText(filtered);
    }
    
    // Only the check column is editable; no more than 8 ROs and DIs may be checked together
    static boolean isRoCellEditable(final GraphSettingsPanel panel, final int row, final int column) {
        if (column != 2) {
            return false;
        }
        // The total adds checked rows of the RO table and DI rows of the SI/DI table whose column
        // 3 is true; SI rows are not counted.
        int checkedCount = 0;
        for (int i = 0; i < panel.roTable.getRowCount(); ++i) {
            // equals(true) compares against Boolean.TRUE, so only a Boolean true counts. A null
            // cell throws NullPointerException.
            if (panel.roTable.getValueAt(i, 2).equals(true)) {
                ++checkedCount;
            }
        }
        for (int i = 0; i < panel.siDiTable.getRowCount(); ++i) {
            if (panel.siDiTable.getValueAt(i, 2).toString().equals("DI") && panel.siDiTable.getValueAt(i, 3).equals(true)) {
                ++checkedCount;
            }
        }
        // Only an unchecked cell is locked at the limit. With 6 ROs and 2 DIs checked, a checked
        // row can still be cleared but no new RO can be ticked.
        if (panel.roTable.getValueAt(row, column).equals(false) && checkedCount >= 8) {
            return false;
        }
        return true;
    }
    
    // Only the check column is editable; no more than 8 AOs and SIs may be checked together
    static boolean isAoCellEditable(final GraphSettingsPanel panel, final int row, final int column) {
        if (column != 2) {
            return false;
        }
        // The total adds checked AO rows and SI rows checked in the SI/DI table; DI rows do not
        // count here.
        int checkedCount = 0;
        for (int i = 0; i < panel.aoTable.getRowCount(); ++i) {
            if (panel.aoTable.getValueAt(i, 2).equals(true)) {
                ++checkedCount;
            }
        }
        for (int i = 0; i < panel.siDiTable.getRowCount(); ++i) {
            if (panel.siDiTable.getValueAt(i, 2).toString().equals("SI") && panel.siDiTable.getValueAt(i, 3).equals(true)) {
                ++checkedCount;
            }
        }
        // With 8 or more already checked, for example 5 AOs and 3 SIs, an unchecked AO cell
        // becomes read-only while checked ones stay editable.
        if (panel.aoTable.getValueAt(row, column).equals(false) && checkedCount >= 8) {
            return false;
        }
        return true;
    }
    
    // SI rows count against the AO limit, DI rows against the RO limit
    static boolean isSiDiCellEditable(final GraphSettingsPanel panel, final int row, final int column) {
        // The SI/DI table keeps its check box in column 3, one column further right than the RO
        // and AO tables.
        if (column != 3) {
            return false;
        }
        int checkedCount = 0;
        // Column 2 of the edited row picks the pool. "SI" counts AOs plus checked SIs; any other
        // text counts ROs plus checked DIs.
        if (panel.siDiTable.getValueAt(row, 2).toString().equals("SI")) {
            for (int i = 0; i < panel.aoTable.getRowCount(); ++i) {
                if (panel.aoTable.getValueAt(i, 2).equals(true)) {
                    ++checkedCount;
                }
            }
            for (int i = 0; i < panel.siDiTable.getRowCount(); ++i) {
                if (panel.siDiTable.getValueAt(i, 2).toString().equals("SI") && panel.siDiTable.getValueAt(i, 3).equals(true)) {
                    ++checkedCount;
                }
            }
        }
        else {
            for (int i = 0; i < panel.roTable.getRowCount(); ++i) {
                if (panel.roTable.getValueAt(i, 2).equals(true)) {
                    ++checkedCount;
                }
            }
            for (int i = 0; i < panel.siDiTable.getRowCount(); ++i) {
                if (panel.siDiTable.getValueAt(i, 2).toString().equals("DI") && panel.siDiTable.getValueAt(i, 3).equals(true)) {
                    ++checkedCount;
                }
            }
        }
        // As in the other two checks, only ticking a new box is refused at 8. With 8 ROs checked,
        // an unchecked DI cell becomes read-only.
        if (panel.siDiTable.getValueAt(row, column).equals(false) && checkedCount >= 8) {
            return false;
        }
        return true;
    }
    
    // Enables as many fixed value fields as points are selected and fills empty ones with 0
    static void pointCountComboActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        final int selectedIndex;
        // Each case stores the index as pointCount, puts "0" into any empty field it enables, and
        // disables the fields above the count. Choosing "2" enables fields 1 and 2 and disables 3
        // and 4.
        switch (selectedIndex = panel.pointCountCombo.getSelectedIndex()) {
            case 0: {
                // Choosing 0 disables all four fields but keeps their text, which applyFixedValues
                // then ignores.
                GraphSettingsPanel.pointCount = selectedIndex;
                panel.fixedField1.setEnabled(false);
                panel.fixedField2.setEnabled(false);
                panel.fixedField3.setEnabled(false);
                panel.fixedField4.setEnabled(false);
                return;
            }
            case 1: {
                GraphSettingsPanel.pointCount = selectedIndex;
                panel.fixedField1.setEnabled(true);
                // Only empty text is replaced, so a value typed earlier survives being disabled
                // and enabled again.
                if (panel.fixedField1.getText().isEmpty()) {
                    panel.fixedField1.setText("0");
                }
                panel.fixedField2.setEnabled(false);
                panel.fixedField3.setEnabled(false);
                panel.fixedField4.setEnabled(false);
                return;
            }
            case 2: {
                GraphSettingsPanel.pointCount = selectedIndex;
                if (panel.fixedField1.getText().isEmpty()) {
                    panel.fixedField1.setText("0");
                }
                if (panel.fixedField2.getText().isEmpty()) {
                    panel.fixedField2.setText("0");
                }
                panel.fixedField1.setEnabled(true);
                panel.fixedField2.setEnabled(true);
                panel.fixedField3.setEnabled(false);
                panel.fixedField4.setEnabled(false);
                return;
            }
            case 3: {
                GraphSettingsPanel.pointCount = selectedIndex;
                if (panel.fixedField1.getText().isEmpty()) {
                    panel.fixedField1.setText("0");
                }
                if (panel.fixedField2.getText().isEmpty()) {
                    panel.fixedField2.setText("0");
                }
                if (panel.fixedField3.getText().isEmpty()) {
                    panel.fixedField3.setText("0");
                }
                panel.fixedField1.setEnabled(true);
                panel.fixedField2.setEnabled(true);
                panel.fixedField3.setEnabled(true);
                panel.fixedField4.setEnabled(false);
                return;
            }
            case 4: {
                GraphSettingsPanel.pointCount = selectedIndex;
                if (panel.fixedField1.getText().isEmpty()) {
                    panel.fixedField1.setText("0");
                }
                if (panel.fixedField2.getText().isEmpty()) {
                    panel.fixedField2.setText("0");
                }
                if (panel.fixedField3.getText().isEmpty()) {
                    panel.fixedField3.setText("0");
                }
                if (panel.fixedField4.getText().isEmpty()) {
                    panel.fixedField4.setText("0");
                }
                panel.fixedField1.setEnabled(true);
                panel.fixedField2.setEnabled(true);
                panel.fixedField3.setEnabled(true);
                panel.fixedField4.setEnabled(true);
                break;
            }
            // An index outside 0 to 4, such as -1 when the combo has no selection, leaves
            // pointCount and the fields unchanged.
            default: {
                break;
            }
        }
    }
    
    // The interval radio buttons write their interval in seconds
    static void minuteRadio1ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        // Minutes times 60: one minute gives the text "60".
        panel.secondsField.setText(Integer.toString(60));
    }
    
    static void minuteRadio2ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(120));
    }
    
    static void minuteRadio3ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(180));
    }
    
    static void minuteRadio4ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(240));
    }
    
    static void minuteRadio5ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        // 5 × 60 = 300.
        panel.secondsField.setText(Integer.toString(300));
    }
    
    static void minuteRadio6ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(360));
    }
    
    static void minuteRadio7ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(420));
    }
    
    static void minuteRadio8ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(480));
    }
    
    static void minuteRadio9ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(540));
    }
    
    static void minuteRadio10ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(600));
    }
    
    static void minuteRadio15ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        // 15 × 60 = 900. After 10 the minute choices step by five: 15, 20, 25 and 30.
        panel.secondsField.setText(Integer.toString(900));
    }
    
    static void minuteRadio20ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(1200));
    }
    
    static void minuteRadio25ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(1500));
    }
    
    static void minuteRadio30ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        // 30 × 60 = 1800, the largest minute value, half of the one-hour 3600.
        panel.secondsField.setText(Integer.toString(1800));
    }
    
    /**
     * Hour handlers use 3600 seconds per hour.
     */
    static void hourRadio1ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(3600));
    }
    
    static void hourRadio2ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(7200));
    }
    
    static void hourRadio3ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(10800));
    }
    
    static void hourRadio4ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(14400));
    }
    
    static void hourRadio5ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        // 5 × 3600 = 18000.
        panel.secondsField.setText(Integer.toString(18000));
    }
    
    static void hourRadio6ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(21600));
    }
    
    static void hourRadio7ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(25200));
    }
    
    static void hourRadio8ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(28800));
    }
    
    static void hourRadio9ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(32400));
    }
    
    static void hourRadio10ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        // 10 × 3600 = 36000.
        panel.secondsField.setText(Integer.toString(36000));
    }
    
    static void hourRadio11ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        panel.secondsField.setText(Integer.toString(39600));
    }
    
    static void hourRadio12ActionPerformed(final GraphSettingsPanel panel, final ActionEvent event) {
        // 12 × 3600 = 43200, the longest interval these buttons offer.
        panel.secondsField.setText(Integer.toString(43200));
    }
}
