/*
 * Shows one alarm-lockout record of a unit as seven tabs of Swing tables, and writes the same
 * data, plus a key of state numbers, to a text file chosen by the user. The constructor lays out
 * placeholder tabs, takes the record list from the session object and then calls seven builders.
 * Each builder makes a ColoredTable with one row per sample and columns fed by point indexes held
 * in the unit's configuration entry or the settings object. The builders share records,
 * selectedIndex, tableFont, extraWidth and rowHeight, which the constructor sets before the first
 * builder runs. buildTable3 also fills the columns array that writeReport later passes to
 * printTableExcluding, so the report depends on construction having finished.
 */
package my.ixbetor.history;

import java.awt.BorderLayout;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import my.ixbetor.ColoredTable;
import my.ixbetor.ConfigPaths;
import my.ixbetor.ControlModeTables;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.StatusStrings;
import my.ixbetor.StatusText;
import my.ixbetor.SmsGateway;
import my.ixbetor.tables2.CenterCellRenderer;
import my.ixbetor.tables2.XlsFileFilter;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.tables2.AlarmDisplay;

/**
 * Each instance serves a single record, records[selectedIndex], which every builder reads and
 * nothing replaces after the constructor. Cells are Strings or Integers written with setValueAt
 * into DefaultTableModel rows that start empty, so a cell that no branch writes stays blank.
 * Decoding errors go through logger with a key per column: isDuplicate is asked first with that
 * key, and showException runs only when it returns false, so a failure that repeats on every row
 * of a long record goes through the same check each time.
 */
@SuppressWarnings("serial")
public final class LockoutHistoryPanel extends JPanel {

	/**
	 * Lockout records from the session. Besides the samples, each record carries the timestamp
	 * parts used in the title and a one-based unitId used to find the unit's configuration entry.
	 * The length of the samples array (30, 120 or anything else) decides which columns every
	 * builder fills.
	 */
	private UnitStatus[] records;
	private UnitSession device;
	/**
	 * Raw bytes passed in with the session; only buildTable reads them, handing them to
	 * getCharForBytes to get the unit letter for the first SIs column.
	 */
	private byte[] rawData;
	private ColoredTable roTable;
	private ColoredTable siTable;
	private ColoredTable aoTable;
	private ColoredTable detailTable;
	private ColoredTable exvTable;
	private ColoredTable allTable;
	private ColoredTable printTable;
	/**
	 * Supplies the start directory of the save dialog in chooseReportFile.
	 */
	ConfigPaths fileSettings = new ConfigPaths();
	/**
	 * Package-visible and replaced by chooseReportFile each time it runs, along with fileDialog;
	 * nothing else in this class reads them.
	 */
	FilenameFilter fileFilter;
	FileDialog fileDialog;
	/**
	 * Popup reporter shared by every builder and by writeReport. The calls pair isDuplicate(key)
	 * with showException(e, key, type), so the key string is what groups repeated failures.
	 */
	private final ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());
	/**
	 * Index into records, read once from the session in the constructor and never range-checked
	 * here.
	 */
	private int selectedIndex;
	/**
	 * One-line description of the alarm built in the constructor; headerLabel shows it and
	 * writeReport prints it as the second banner line.
	 */
	private String title;
	/**
	 * Column indexes of the print table that showed "---" on its first row, written by buildTable3
	 * from index 0 upward and passed by writeReport to printTableExcluding. The array has 50
	 * entries; a 51st dashed column on that row would throw ArrayIndexOutOfBoundsException.
	 */
	private int[] columns = new int[50];
	/**
	 * extraWidth, rowHeight and tableFont are set together in the constructor from
	 * MainFrame.getBigFont(): 58 extra pixels per column, 24-pixel rows and a 20-point font with
	 * the large setting, or 0, 16 and a 10-point font otherwise. Builders add extraWidth to their
	 * 70 or 90 pixel widths, so a data column is 90 or 148 pixels wide.
	 */
	private int extraWidth;
	private int rowHeight;
	private java.awt.Font tableFont;
	/**
	 * Holds the seven tab panels; their insertion order in the constructor fixes the indexes used
	 * by setTitleAt.
	 */
	private JTabbedPane tabs;
	private JLabel headerLabel;
	private JPanel allPanel;
	private JPanel aoPanel;
	private JPanel headerPanel;
	private JPanel buttonPanel;
	private JButton printButton;
	private JPanel printPanel;
	private JPanel roPanel;
	private JPanel container;
	private JPanel detailPanel;

	// ---- fields declared only in the other pieces ----
	private ColoredTable dataTable;
	private ColoredTable headerTable;
	private ColoredTable summaryTable;

	/**
	 * Requires device to be an AlarmDisplay when isTypeTen() is true and a ReportPrinter
	 * otherwise, since the record list is reached through a cast to one of the two; any other
	 * session type throws ClassCastException. Layout is done before the fields are set, and the
	 * builders run last because they need the font, width and record fields set in between.
	 */
	public LockoutHistoryPanel(UnitSession device, byte[] rawData) {

		// All components are created first so that the GroupLayout calls below can refer to each
		// of them.
		this.tabs = new JTabbedPane();
		this.roPanel = new JPanel();
		this.container = new JPanel();
		this.aoPanel = new JPanel();
		this.detailPanel = new JPanel();
		this.headerPanel = new JPanel();
		this.allPanel = new JPanel();
		this.printPanel = new JPanel();
		this.buttonPanel = new JPanel();
		this.printButton = new JButton();
		this.headerLabel = new JLabel();

		// Style 1 in the Font constructor is Font.BOLD. Minimum and maximum size of the tab pane
		// are both set to 785 by 363.
		this.tabs.setBorder(BorderFactory
				.createLineBorder(new java.awt.Color(0, 0, 0)));
		this.tabs.setFont(new java.awt.Font("Tahoma", 1, 12));
		this.tabs.setMaximumSize(new java.awt.Dimension(785, 363));
		this.tabs.setMinimumSize(new java.awt.Dimension(785, 363));
		
		// Each tab panel first gets a GroupLayout that only reserves an empty 788 by 339 area;
		// 32767 is Short.MAX_VALUE, letting that gap grow. Every builder later sets a BorderLayout
		// on its panel and adds its scroll pane, so this layout only matters until the builders
		// have run.
		GroupLayout roLayout = new GroupLayout(roPanel);
		roPanel.setLayout(roLayout);
		roLayout.setHorizontalGroup(roLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 788, 32767));
		roLayout.setVerticalGroup(roLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 339, 32767));
		// Insertion order gives the indexes 0 ROs, 1 SIs, 2 AOs, 3 Unit, 4 EXVs, 5 All and 6
		// Print, which the setTitleAt calls below rely on.
		this.tabs.addTab("ROs", this.roPanel);
		
		GroupLayout containerLayout = new GroupLayout(container);
		container.setLayout(containerLayout);
		containerLayout
				.setHorizontalGroup(containerLayout.createParallelGroup(
						GroupLayout.Alignment.LEADING).addGap(0, 788, 32767));
		containerLayout.setVerticalGroup(containerLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 339, 32767));
		this.tabs.addTab("SIs", this.container);

		GroupLayout aoLayout = new GroupLayout(aoPanel);
		aoPanel.setLayout(aoLayout);
		aoLayout.setHorizontalGroup(aoLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 788, 32767));
		aoLayout.setVerticalGroup(aoLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 339, 32767));
		this.tabs.addTab("AOs", this.aoPanel);

		GroupLayout detailLayout = new GroupLayout(detailPanel);
		detailPanel.setLayout(detailLayout);
		detailLayout.setHorizontalGroup(detailLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 788, 32767));
		detailLayout.setVerticalGroup(detailLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 339, 32767));
		this.tabs.addTab("Unit", this.detailPanel);

		GroupLayout headerLayout = new GroupLayout(headerPanel);
		headerPanel.setLayout(headerLayout);
		headerLayout.setHorizontalGroup(headerLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 788, 32767));
		headerLayout.setVerticalGroup(headerLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 339, 32767));
		// The title "EXVs" given here is replaced at index 4 by an HTML title that reads "EXV".
		this.tabs.addTab("EXVs", this.headerPanel);

		GroupLayout allLayout = new GroupLayout(allPanel);
		allPanel.setLayout(allLayout);
		allLayout.setHorizontalGroup(allLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 788, 32767));
		allLayout.setVerticalGroup(allLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 339, 32767));
		this.tabs.addTab("All", this.allPanel);

		GroupLayout printLayout = new GroupLayout(printPanel);
		this.printPanel.setLayout(printLayout);
		printLayout.setHorizontalGroup(printLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 788, 32767));
		printLayout.setVerticalGroup(printLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 339, 32767));
		// Print is tab 6; the setTitleAt calls below stop at index 5, so this tab keeps the plain
		// title "Print".
		this.tabs.addTab("Print", this.printPanel);

		// The button strip is fixed at 785 by 75 for both minimum and maximum size.
		this.buttonPanel.setBorder(BorderFactory
				.createLineBorder(new java.awt.Color(0, 0, 0)));
		this.buttonPanel.setMaximumSize(new java.awt.Dimension(785, 75));
		this.buttonPanel.setMinimumSize(new java.awt.Dimension(785, 75));

		this.printButton.setFont(new java.awt.Font("Tahoma", 1, 14));
		this.printButton.setText("Print");
		// The listener is handed this panel; what it does on a click is defined in its own class,
		// not here.
		this.printButton.addActionListener(new ForwardingActionListener(this));

		// Horizontally a growing container gap pushes the button to the right edge, the button is
		// 179 pixels wide at preferred size (-2 is GroupLayout.PREFERRED_SIZE), and a fixed
		// 20-pixel gap follows it.
		GroupLayout buttonLayout = new GroupLayout(this.buttonPanel);
		this.buttonPanel.setLayout(buttonLayout);
		buttonLayout.setHorizontalGroup(buttonLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						buttonLayout
								.createSequentialGroup()
								.addContainerGap(-1, 32767)
								.addComponent(this.printButton, -2, 179, -2)
								.addGap(20, 20, 20)));
		// Vertically the button sits below a default container gap, with a growing gap beneath it
		// taking any spare height.
		buttonLayout.setVerticalGroup(buttonLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						buttonLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(this.printButton)
								.addContainerGap(-1, 32767)));

		// headerLabel gets a bold 14-point font; its text is set only after the builders have run.
		this.headerLabel.setFont(new java.awt.Font("Tahoma", 1, 14));

		// All three parts share the same horizontal span, each allowed to grow to Short.MAX_VALUE;
		// -1 is GroupLayout.DEFAULT_SIZE.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addComponent(this.buttonPanel,
														-1, -1, 32767)
												.addComponent(this.tabs, -1,
														-1, 32767)
												.addComponent(this.headerLabel,
														-1, -1, 32767))
								.addContainerGap()));
		// Top to bottom: headerLabel at a fixed 24 pixels, the tabs taking all remaining height,
		// then the button strip at preferred height, separated by UNRELATED gaps.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addComponent(this.headerLabel, -2, 24, -2)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(this.tabs, -1, -1, 32767)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(this.buttonPanel, -2, -1, -2)
								.addContainerGap()));

		// Each HTML title puts the name in a 65-pixel-wide table, so the six titled tabs come out
		// the same width whatever the length of the name.
		this.tabs.setTitleAt(0,
				"<html><body><table text-align='center' width='65'>ROs</table></body></html>");
		this.tabs.setTitleAt(1,
				"<html><body><table text-align='center' width='65'>SIs</table></body></html>");
		this.tabs.setTitleAt(2,
				"<html><body><table text-align='center' width='65'>AOs</table></body></html>");
		this.tabs.setTitleAt(3,
				"<html><body><table text-align='center' width='65'>Unit</table></body></html>");
		this.tabs.setTitleAt(4,
				"<html><body><table text-align='center' width='65'>EXV</table></body></html>");
		this.tabs.setTitleAt(5,
				"<html><body><table text-align='center' width='65'>All</table></body></html>");

		// The session and raw bytes are stored before the record lookup because the builders reach
		// both through these fields.
		this.device = device;
		this.rawData = rawData;
		// isTypeTen() picks the source of the records: the alarmHistory field of the AlarmDisplay
		// view for that type, getBuffers() of the ReportPrinter view otherwise. Both casts are of
		// the same session object.
		if (device.isTypeTen()) {
			AlarmDisplay v76Historian = (AlarmDisplay) device;
			this.records = v76Historian.alarmHistory;
		} else {
			this.records = ((ReportPrinter) device).getBuffers();
		}

		// selectedIndex comes from the session; an index outside records would throw on the first
		// records[selectedIndex] access in populateTables.
		this.selectedIndex = this.device.getSelectedIndex();
		// The large-font setting switches to a 20-point plain font and 24-pixel rows and adds 58
		// pixels to each column; the small setting uses a 10-point plain font, 16-pixel rows and
		// no extra width.
		if (MainFrame.getBigFont()) {
			this.tableFont = new Font("Courier New", 0, 20);
			this.extraWidth = 58;
			this.rowHeight = 24;
		} else {
			this.tableFont = new Font("Tahoma", 0, 10);
			this.extraWidth = 0;
			this.rowHeight = 16;
		}

		// Each builder attaches its table to its own tab panel, so this order does not change the
		// tab order. It matters because every builder reads the fields set above, and because
		// buildTable3 fills columns, which writeReport needs.
		populateTables();
		buildTable();
		buildSummaryTable();
		buildDetailTable();
		buildTable2();
		buildAllTable();
		buildTable3();

		String month;
		// Only months 1 to 12 are looked up, so StatusStrings.monthNames is indexed from 1 here; any other
		// value is shown as "???" rather than risking an out-of-range index.
		if ((this.records[this.selectedIndex].level > 0)
				&& (this.records[this.selectedIndex].level <= 12)) {
			month = StatusStrings.monthNames[this.records[this.selectedIndex].level];
		} else {
			month = "???";
		}

		// level is the month, count the day, and parameter, status and mode are hours, minutes and
		// seconds. Example: level 3, count 7, parameter 9, status 5 and mode 2 give monthNames[3]
		// followed by " 07", and the time " 9:05:02", since %2d pads the hour with a space while
		// %02d pads with zeros.
		String date = String.format("%s %02d", new Object[] { month,
				Short.valueOf(this.records[this.selectedIndex].count) });
		String time = String.format("%2d:%02d:%02d", new Object[] {
				Short.valueOf(this.records[this.selectedIndex].parameter),
				Short.valueOf(this.records[this.selectedIndex].status),
				Short.valueOf(this.records[this.selectedIndex].mode) });

		// The session supplies the text placed between "This" and "Alarm" for the selected record
		// index.
		this.title = ("This " + this.device.getSubtitle(this.selectedIndex)
				+ " Alarm occured on " + date + " at " + time);

		this.headerLabel.setText(this.title);

		// The panel asks for the screen size less 200 pixels of width and 50 of height; a parent
		// layout may still resize it.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int screenHeight = screenSize.height;
		int screenWidth = screenSize.width;
		setSize(screenWidth - 200, screenHeight - 50);
	}

	/**
	 * Builds the ROs tab: one row per sample and one column per channel of the unit. The unit's
	 * entry (unitId minus one, since unitId counts from one) gives the channel count in slot2 and
	 * the first channel index in slot4. Headers are "Time" and each channel's number, and each
	 * cell is a label from ControlModeTables.onOffLabels picked by that channel's raw word in the
	 * sample.
	 */
	private void populateTables() {
		
		this.roTable = new ColoredTable();
		JScrollPane roScroll = new JScrollPane(this.roTable);
		roScroll.setMinimumSize(new java.awt.Dimension(50, 50));
		// Mode 0 is JTable.AUTO_RESIZE_OFF, which keeps the fixed column widths set below and lets
		// the scroll pane scroll sideways instead of squeezing columns.
		this.roTable.setAutoResizeMode(0);
		// The table background takes the scroll pane's colour so the area below the last row does
		// not stand out.
		this.roTable.setBackground(roScroll.getBackground());

		// Example: slot2 = 3 and slot4 = 10 give the headers Time and the channel numbers of
		// entries 10, 11 and 12, four columns in all.
		short tableNum = device.getEntryU(records[selectedIndex].unitId - 1).slot2;
		short tableStart = device.getEntryU(records[selectedIndex].unitId - 1).slot4;

		// One slot more than the channel count, for "Time" at index 0, which is written after the
		// loop.
		String[] roHdr = new String[tableNum + 1];

		for (int col = 0; col < tableNum; ++col) {
			roHdr[1 + col] = String.valueOf(device
					.getEntryAb(tableStart + col).channel);
		}
		
		roHdr[0] = "Time";
		
		DefaultTableModel roModel = null;
		
		// All three cases build the same model; the row count equals the sample count, so a
		// 30-sample record gives 30 empty rows for setValueAt to fill.
		switch(records[selectedIndex].samples.length) {
		case 30: roModel = new DefaultTableModel(new Object[records[selectedIndex].samples.length][], roHdr);
		break;
		case 120: roModel = new DefaultTableModel(new Object[records[selectedIndex].samples.length][], roHdr);
		break;
		default: roModel = new DefaultTableModel(new Object[records[selectedIndex].samples.length][], roHdr);
		}
		
		this.roTable.setModel(roModel);
		this.roTable.setRowSelectionAllowed(true);
		this.roTable.getTableHeader().setReorderingAllowed(false);

		// Column 0 is fixed at 70 + extraWidth pixels; equal minimum, preferred and maximum widths
		// stop the user from resizing it.
		CenterCellRenderer centerRenderer = new CenterCellRenderer(this);
		this.roTable.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
		this.roTable.getColumnModel().getColumn(0).setPreferredWidth(70 + this.extraWidth);
		this.roTable.getColumnModel().getColumn(0).setMaxWidth(70 + this.extraWidth);
		this.roTable.getColumnModel().getColumn(0).setMinWidth(70 + this.extraWidth);

		for (int col = 1; col < this.roTable.getColumnCount(); ++col) {
			
			// The default renderer for each column's class is set to the table's own cellRenderer,
			// but the CenterCellRenderer set on the column next takes precedence in JTable, so
			// cells are drawn by the centring renderer.
			this.roTable
					.setDefaultRenderer(
							this.roTable.getColumnClass(col),
							this.roTable.cellRenderer);
			this.roTable.getColumnModel().getColumn(col).setCellRenderer(centerRenderer);
			this.roTable.getColumnModel().getColumn(col).setPreferredWidth(90 + this.extraWidth);
			this.roTable.getColumnModel().getColumn(col).setMaxWidth(90 + this.extraWidth);
			this.roTable.getColumnModel().getColumn(col).setMinWidth(90 + this.extraWidth);
		}

		// The header keeps the plain table font while the cells move to its bold form (style 1 is
		// Font.BOLD); that is why setFont is called twice, in this order.
		this.roTable.setFont(this.tableFont);
		this.roTable.getTableHeader().setFont(this.tableFont);
		this.roTable.setFont(this.roTable.getFont().deriveFont(1));
		this.roTable.setRowHeight(this.rowHeight);
		// Replaces the placeholder GroupLayout from the constructor so the scroll pane can fill
		// the tab.
		roPanel.setLayout(new BorderLayout());

		// The time column holds minus the row number, autoboxed to Integer: row 0 shows 0 and row
		// 29 shows -29.
		for (int page = 0; page < records[selectedIndex].samples.length; ++page) {
			
			this.roTable.setValueAt(-page, page, 0);
			int col = 1;
			
			// col moves on once per channel in every branch, so column k + 1 always belongs to
			// channel k of the range.
			for (int tableIndex = 0; tableIndex < tableNum; ++tableIndex) {

				int tableItem = tableStart + tableIndex;
				
				// Channels whose index reaches getCountG() show "---". Example: tableStart 10,
				// tableNum 3 and getCountG() 12 decode channels 10 and 11, and the third channel
				// column shows "---".
				if (tableItem < device.getCountG()) {

					if (records[selectedIndex].samples != null) {
						try {
							// rawWords[tableIndex] is used as an index into onOffLabels; a word
							// outside that array, or a missing sample, throws, and the catch
							// writes "UNKOWN" in the same column so later channels keep their
							// places.
							this.roTable.setValueAt(
									ControlModeTables.onOffLabels[records[selectedIndex].samples[page].rawWords[tableIndex]],
									page,
									col++);
						} catch (Exception e) {
							this.roTable.setValueAt("UNKOWN", page, col++);

							// One key serves every RO cell, so the key alone decides whether a
							// popup is offered; 2 is the value of JOptionPane.WARNING_MESSAGE, the
							// constant passed in buildTable.
							if (!this.logger
									.isDuplicate("MV11-DispLckoutHisPop-ROVals"))
								this.logger.showException(
										e,
										"MV11-DispLckoutHisPop-ROVals",
										2);
						}
					}

				} else {
					this.roTable.setValueAt("---", page, col++);
				}
			}
		}

		// Added only after all rows are filled, under the BorderLayout set above.
		roPanel.add(roScroll, "Center");
	}


	
	/**
	 * Builds the SIs tab from the unit's sensor points. Each value column pairs a point index,
	 * from a slot of the unit's getUnitConfig entry or of the settings object, with a fixed field
	 * of the sample. Enumerated points show a label from DisplayLabels.onOffLabelsA chosen by the
	 * point's unitCode and the reading; other points are formatted with the point's format and
	 * char code. Records of 30 or 120 samples get 25 columns; any other length gets the first 10.
	 */
	private void buildTable()
	{
		siTable = new ColoredTable();
		JScrollPane siTablePane = new JScrollPane(siTable);
		siTablePane.setMinimumSize(new Dimension(50,50));
		siTable.setBackground(siTablePane.getBackground());
		siTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Entry index of the record's unit; unitId counts from one.
		int params = (records[selectedIndex].unitId-1);
		
		// The 25 names for 30 and 120 sample records: TIME plus the 24 value columns filled in the
		// row loop, in the same order.
		String[] columNames = new String[] {"TIME","SUCT","DISC","OPD","AMPS","SUCT TMP","DISC TMP","OIL TMP","OIL PSI","MOTOR","REF TMP","CHILL FLOW","CIRC FLOW","REF LVL","AMPS B","AMPS C","VOLT A","VOLT B","VOLT C","OUT TMP","IN TMP","OIL SEAL","PRE OIL","CIR LV TMP","VANE POS"};
		// The 10 names for other lengths, matching the blocks that run before the 30/120 test in
		// the row loop.
		String[] columNames2 = new String[] {"TIME","SUCT","DISC","OPD","AMPS","SUCT TMP","DISC TMP","OIL TMP","OIL PSI","MOTOR"};
		if(records[selectedIndex].samples.length==30)
		{	
			siTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][],columNames));
		}
		else if(records[selectedIndex].samples.length==120)
		{	
			siTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][],columNames));
		}
		else
		{	
			siTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][],columNames2));
		}

		// Row selection stays on and header reordering is off, so a column's view index always
		// equals its model index, which setColumnHeader relies on.
		siTable.setRowSelectionAllowed(true);
		siTable.getTableHeader().setReorderingAllowed(false);

		// Column 0 gets 70 + extraWidth pixels; the value columns set in the loop below get 90 +
		// extraWidth.
		CenterCellRenderer cellRenderer = new CenterCellRenderer(this);
		siTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
		siTable.getColumnModel().getColumn(0).setPreferredWidth(70+extraWidth);
		siTable.getColumnModel().getColumn(0).setMaxWidth(70+extraWidth);
		siTable.getColumnModel().getColumn(0).setMinWidth(70+extraWidth);

		for(int paramIndex=1;paramIndex<siTable.getColumnCount();paramIndex++)
		{
			siTable.setDefaultRenderer(siTable.getColumnClass(paramIndex),siTable.cellRenderer);
			siTable.getColumnModel().getColumn(paramIndex).setCellRenderer(cellRenderer);
			siTable.getColumnModel().getColumn(paramIndex).setPreferredWidth(90+extraWidth);
			siTable.getColumnModel().getColumn(paramIndex).setMaxWidth(90+extraWidth);
			siTable.getColumnModel().getColumn(paramIndex).setMinWidth(90+extraWidth);
		}

		// Bold cells under a plain header, the same font scheme as the ROs tab.
		siTable.setFont(tableFont);
		siTable.getTableHeader().setFont(tableFont);
		siTable.setFont(siTable.getFont().deriveFont(Font.BOLD));;
		siTable.setRowHeight(rowHeight);
		// code holds the point index of the block being filled and i the next column; i restarts
		// at 1 for each row and every block moves it on by one, except the last block, which
		// writes its column without advancing.
		short code;
		char typeChar;
		int i=0;
		int r;
		// one row per history sample; a column whose point is not configured is shrunk and shows "---"
		for(r=0;r<records[selectedIndex].samples.length;r++)
		{

			// Time is minus the row number, as in the other tabs.
			siTable.setValueAt(-r,r,0);
			i=1;
			// SUCT, point from slot6 and field reading0. Only this column runs through convert:
			// the reading is scaled, converted for the unit letter, rounded to one decimal,
			// multiplied by 10 and cast back to int. Example with letter 'B' and unitSystem 0:
			// reading0 1000 becomes 100.0, times 0.0689475729 gives 6.894…, rounded 6.9, so 69 is
			// passed to formatFixedWithSuffix.
			if((code=device.getUnitConfig(params).slot6)<device.getPointCount())
			{
				try
				{
					if(records[selectedIndex].samples!=null)
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								// The row of the label table is the point's unitCode and the
								// column is the raw reading, so a reading outside that row throws
								// and the inner catch writes "UNKOWN" in this column.
								siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading0],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-SuctPres"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-SuctPres",JOptionPane.WARNING_MESSAGE);
								}
							}

						}
						else
						{
							// The unit letter comes from getCharForBytes with the raw bytes, and
							// the same letter is passed to both convert and formatFixedWithSuffix.
							typeChar=device.getCharForBytes(code,rawData);
							siTable.setValueAt(UnitSession.formatFixedWithSuffix((int)(convert(typeChar,records[selectedIndex].samples[r].reading0)*(double)10.0),device.getPointFormat(code),typeChar),r,i++);
						}
					}
				}
				catch(Exception e)
				{
					// The outer catch covers failures outside the label lookup, such as in
					// getCharForBytes or formatting; it reports the error but writes no cell.
					if(!logger.isDuplicate("MV11-DispLckoutHisPop-SuctPres"))
					{
						logger.showException(e,"MV11-DispLckoutHisPop-SuctPres",JOptionPane.WARNING_MESSAGE);
					}
				}
				// i - 1 is the column just written, so the static name from columNames is replaced
				// by the point's own name; the call repeats on every row with the same text.
				setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
			}
			else
			{
				// Minimum, preferred and maximum are all set to 1 so the column collapses; setting
				// only the preferred width would be clamped back up to the minimum of 90 +
				// extraWidth set earlier.
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			// DISC, point from slot7 and field reading1, formatted with the point's format and
			// char code.
			if((code=device.getUnitConfig(params).slot7)<device.getPointCount())
			{
				try
				{
					if(records[selectedIndex].samples!=null)
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading1],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-DisPres"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-DisPres",JOptionPane.WARNING_MESSAGE);
								}
							}
						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading1,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
					
				}
				catch(Exception e)
				{
					if(!logger.isDuplicate("MV11-DispLckoutHisPop-DisPres"))
					{
						logger.showException(e,"MV11-DispLckoutHisPop-DisPres",JOptionPane.WARNING_MESSAGE);
					}
				}
				setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
			}
			else
			{
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			// OPD, point from slot13 and field reading2. This block does not call setColumnHeader,
			// so the header stays "OPD".
			if((code=device.getUnitConfig(params).slot13)<device.getPointCount())
			{
				try
				{
					if(records[selectedIndex].samples!=null)
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading2],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-OilDiff"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-OilDiff",JOptionPane.WARNING_MESSAGE);
								}
							}

						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading2,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
				}
				catch(Exception e)
				{
					if(!logger.isDuplicate("MV11-DispLckoutHisPop-OilDiff"))
					{
						logger.showException(e,"MV11-DispLckoutHisPop-OilDiff",JOptionPane.WARNING_MESSAGE);
					}
				}
			}
			else
			{
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			// AMPS, point from slot12 and field reading3.
			if((code=device.getUnitConfig(params).slot12)<device.getPointCount())
			{
				try
				{
					if(records[selectedIndex].samples!=null)
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading3],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-MtrAmps",JOptionPane.WARNING_MESSAGE);
								}
							}

						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading3,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
					
				}
				catch(Exception e)
				{
					if(!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps"))
					{
						logger.showException(e,"MV11-DispLckoutHisPop-MtrAmps",JOptionPane.WARNING_MESSAGE);
					}
				}
				setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
			}
			else
			{
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			// SUCT TMP, point from slot8 and field reading4.
			if((code=device.getUnitConfig(params).slot8)<device.getPointCount())
			{
				try
				{
					if(records[selectedIndex].samples!=null)
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading4],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-SuctTmp"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-SuctTmp",JOptionPane.WARNING_MESSAGE);
								}
							}

						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading4,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
				}
				catch(Exception e)
				{
					if(!logger.isDuplicate("MV11-DispLckoutHisPop-SuctTmp"))
					{
						logger.showException(e,"MV11-DispLckoutHisPop-SuctTmp",JOptionPane.WARNING_MESSAGE);
					}
				}
				setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
			}
			else
			{
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			// DISC TMP, point from slot9 and field reading5.
			if((code=device.getUnitConfig(params).slot9)<device.getPointCount())
			{
				try
				{
					if(records[selectedIndex].samples!=null)
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading5],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-DisTmp"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-DisTmp",JOptionPane.WARNING_MESSAGE);
								}
							}

						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading5,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
				}
				catch(Exception e)
				{
					if(!logger.isDuplicate("MV11-DispLckoutHisPop-DisTmp"))
					{
						logger.showException(e,"MV11-DispLckoutHisPop-DisTmp",JOptionPane.WARNING_MESSAGE);
					}
				}
				setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
			}
			else
			{
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			// OIL TMP, point from slot14 and field reading6. From here on the blocks have no outer
			// try, so only the label lookup is wrapped in a catch.
			if((code=device.getUnitConfig(params).slot14)<device.getPointCount())
			{
				if(records[selectedIndex].samples!=null)	
				{
					if(device.isEnumeratedPoint(code))
					{
						try
						{
							siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading6],r,i++);
						}
						catch(Exception e)
						{
							siTable.setValueAt("UNKOWN",r,i++);
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-OilTmp"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-OilTmp",JOptionPane.WARNING_MESSAGE);
							}
						}

					}
					else
					{
						siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading6,device.getPointFormat(code),device.getCharCode(code)),r,i++);
					}
				}
				setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);	
			}
			else
			{
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			// OIL PSI reads the same point, slot13, and the same field, reading2, as the OPD
			// column, so both columns show the same value; this one is also renamed to the point's
			// name.
			if((code=device.getUnitConfig(params).slot13)<device.getPointCount())
			{
				if(records[selectedIndex].samples!=null)	
				{
					if(device.isEnumeratedPoint(code))
					{
						try
						{
							siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading2],r,i++);
						}
						catch(Exception e)
						{
							siTable.setValueAt("UNKOWN",r,i++);
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-OilPrs"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-OilPrs",JOptionPane.WARNING_MESSAGE);
							}
						}

					}
					else
					{
						siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading2,device.getPointFormat(code),device.getCharCode(code)),r,i++);
					}
				}
				setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);	
			}
			else
			{
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			// MOTOR, point from slot15 and field reading7; it is the last column for records of
			// other lengths.
			if((code=device.getUnitConfig(params).slot15)<device.getPointCount())	
			{
				if(records[selectedIndex].samples!=null)	
				{
					if(device.isEnumeratedPoint(code))
					{
						try
						{
							siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading7],r,i++);
						}
						catch(Exception e)
						{
							siTable.setValueAt("UNKOWN",r,i++);
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-MtrTmp"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-MtrTmp",JOptionPane.WARNING_MESSAGE);
							}
						}

					}
					else
					{
						siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading7,device.getPointFormat(code),device.getCharCode(code)),r,i++);
					}
				}
				setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);	
			}
			else
			{
				siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
				siTable.getColumnModel().getColumn(i).setMaxWidth(1);
				siTable.getColumnModel().getColumn(i).setMinWidth(1);
				siTable.setValueAt("---",r,i++);
			}
			// Columns from REF TMP onward exist only in the 25-name model, so the loop stops after
			// MOTOR for other lengths.
			if(records[selectedIndex].samples.length==30||records[selectedIndex].samples.length==120)
			{
				// REF TMP, point from slot16 and field reading8; the length test repeated in the
				// condition is always true inside this block.
				if((code=device.getUnitConfig(params).slot16)<device.getPointCount()&&(records[selectedIndex].samples.length==30||records[selectedIndex].samples.length==120))
				{
					if(records[selectedIndex].samples!=null)	
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading8],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-RefTmp"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-RefTmp",JOptionPane.WARNING_MESSAGE);
								}
							}

						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading8,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);	
				}
				else
				{
					
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// CHILL FLOW, point from settings slot025 and field reading9, filled only for
				// 120-sample records; a 30-sample record shows "---" here.
				if((code=device.getSettingsObject().slot025)<device.getPointCount()&&records[selectedIndex].samples.length==120)
				{
					if(records[selectedIndex].samples!=null)	
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading9],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-ChillerFlow"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-ChillerFlow",JOptionPane.WARNING_MESSAGE);
								}
							}
						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading9,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);	
				}
				else
				{
					
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// CIRC FLOW, point from slot17 and field reading10, only for 120 samples and when
				// flagI is neither (byte)0x76 nor (byte)0xa0. Those casts equal 118 and -96, the
				// values compared in the other builders.
				if((code=device.getUnitConfig(params).slot17)<device.getPointCount()&&device.deviceSettings.flagI!=(byte)0x76&&device.deviceSettings.flagI!=(byte)0xa0&&records[selectedIndex].samples.length==120)
				{
					if(records[selectedIndex].samples!=null)	
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading10],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-CircuitFlow"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-CircuitFlow",JOptionPane.WARNING_MESSAGE);
								}
							}

						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading10,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);	
				}
				else
				{
					
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// REF LVL takes its point from slot18 of the entry named by this unit's slot52,
				// not of this unit's own entry, so slot52 has to be a valid entry index; the value
				// comes from reading11.
				if(((code=device.getUnitConfig(device.getUnitConfig(params).slot52).slot18)<device.getPointCount())&&(records[selectedIndex].samples.length==30||records[selectedIndex].samples.length==120))
				{
					if(records[selectedIndex].samples!=null)	
					{
						if(device.isEnumeratedPoint(code))
						{
							try
							{
								siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading11],r,i++);
							}
							catch(Exception e)
							{
								siTable.setValueAt("UNKOWN",r,i++);
								if(!logger.isDuplicate("MV11-DispLckoutHisPop-RefLvl"))
								{
									logger.showException(e,"MV11-DispLckoutHisPop-RefLvl",JOptionPane.WARNING_MESSAGE);
								}
							}

						}
						else
						{
							siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading11,device.getPointFormat(code),device.getCharCode(code)),r,i++);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);	
				}
				else
				{
					
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// This column is AMPS B (point slot20, field reading20) for most flag values and
				// the slot22 point with reading12 when flagI is 0x76 or 0xa0. The static header
				// says AMPS B either way until a configured point renames it.
				if(device.deviceSettings.flagI!=(byte)0x76&&device.deviceSettings.flagI!=(byte)0xa0)
				{
					if((code=device.getUnitConfig(params).slot20)<device.getPointCount())
					{
						try
						{
							if(records[selectedIndex].samples!=null)
							{
								if(device.isEnumeratedPoint(code))
								{
									try
									{
										siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading20],r,i++);
									}
									catch(Exception e)
									{
										siTable.setValueAt("UNKOWN",r,i++);
										if(!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps"))
										{
											logger.showException(e,"MV11-DispLckoutHisPop-MtrAmpsB",JOptionPane.WARNING_MESSAGE);
										}
									}

								}
								else
								{
									siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading20,device.getPointFormat(code),device.getCharCode(code)),r,i++);
								}
							}
							
						}
						catch(Exception e)
						{
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmpsB"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-MtrAmpsB",JOptionPane.WARNING_MESSAGE);
							}
						}
						setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
					}
					else
					{
						siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
						siTable.getColumnModel().getColumn(i).setMaxWidth(1);
						siTable.getColumnModel().getColumn(i).setMinWidth(1);
						siTable.setValueAt("---",r,i++);
					}
				}
				else
				{
					if((code=device.getUnitConfig(params).slot22)<device.getPointCount())	//EST
					{
						try
						{
							if(records[selectedIndex].samples!=null)
							{
								if(device.isEnumeratedPoint(code))
								{
									try
									{
										siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading12],r,i++);
									}
									catch(Exception e)
									{
										siTable.setValueAt("UNKOWN",r,i++);
										if(!logger.isDuplicate("MV11-DispLckoutHisPop-EST"))
										{
											logger.showException(e,"MV11-DispLckoutHisPop-EST",JOptionPane.WARNING_MESSAGE);
										}
									}

								}
								else
								{
									siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading12,device.getPointFormat(code),device.getCharCode(code)),r,i++);
								}
							}
							
						}
						catch(Exception e)
						{
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-EST"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-EST",JOptionPane.WARNING_MESSAGE);
							}
						}
						setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
					}
					else
					{
						siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
						siTable.getColumnModel().getColumn(i).setMaxWidth(1);
						siTable.getColumnModel().getColumn(i).setMinWidth(1);
						siTable.setValueAt("---",r,i++);
					}
				}
				// Same pattern for the next column: AMPS C from slot21 and reading21 for most
				// flags, the slot23 point with reading13 for 0x76 and 0xa0.
				if(device.deviceSettings.flagI!=(byte)0x76&&device.deviceSettings.flagI!=(byte)0xa0)
				{
					if((code=device.getUnitConfig(params).slot21)<device.getPointCount())	//MTR AMPS C
					{
						try
						{
							if(records[selectedIndex].samples!=null)
							{
								if(device.isEnumeratedPoint(code))
								{
									try
									{
										siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading21],r,i++);
									}
									catch(Exception e)
									{
										siTable.setValueAt("UNKOWN",r,i++);
										if(!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps"))
										{
											logger.showException(e,"MV11-DispLckoutHisPop-MtrAmpsC",JOptionPane.WARNING_MESSAGE);
										}
									}

								}
								else
								{
									siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading21,device.getPointFormat(code),device.getCharCode(code)),r,i++);
								}
							}
							
						}
						catch(Exception e)
						{
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmpsC"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-MtrAmpsC",JOptionPane.WARNING_MESSAGE);
							}
						}
						setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
					}
					else
					{
						siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
						siTable.getColumnModel().getColumn(i).setMaxWidth(1);
						siTable.getColumnModel().getColumn(i).setMinWidth(1);
						siTable.setValueAt("---",r,i++);
					}
				}
				else
				{
					if((code=device.getUnitConfig(params).slot23)<device.getPointCount())	//ESP
					{
						try
						{
							if(records[selectedIndex].samples!=null)
							{
								if(device.isEnumeratedPoint(code))
								{
									try
									{
										siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading13],r,i++);
									}
									catch(Exception e)
									{
										siTable.setValueAt("UNKOWN",r,i++);
										if(!logger.isDuplicate("MV11-DispLckoutHisPop-ESP"))
										{
											logger.showException(e,"MV11-DispLckoutHisPop-ESP",JOptionPane.WARNING_MESSAGE);
										}
									}

								}
								else
								{
									siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading13,device.getPointFormat(code),device.getCharCode(code)),r,i++);
								}
							}
							
						}
						catch(Exception e)
						{
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-ESP"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-ESP",JOptionPane.WARNING_MESSAGE);
							}
						}
						setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
					}
					else
					{
						siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
						siTable.getColumnModel().getColumn(i).setMaxWidth(1);
						siTable.getColumnModel().getColumn(i).setMinWidth(1);
						siTable.setValueAt("---",r,i++);
					}
				}
				// VOLT A, B and C come from settings slots 026, 027 and 028 with fields reading14,
				// reading15 and reading16, filled only when flagI is not 0x76 or 0xa0.
				if(device.deviceSettings.flagI!=(byte)0x76&&device.deviceSettings.flagI!=(byte)0xa0)
				{
					if((code=device.getSettingsObject().slot026)<device.getPointCount())
					{
						try
						{
							if(records[selectedIndex].samples!=null)
							{
								if(device.isEnumeratedPoint(code))
								{
									try
									{
										siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading14],r,i++);
									}
									catch(Exception e)
									{
										siTable.setValueAt("UNKOWN",r,i++);
										if(!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageA"))
										{
											logger.showException(e,"MV11-DispLckoutHisPop-VoltageA",JOptionPane.WARNING_MESSAGE);
										}
									}

								}
								else
								{
									siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading14,device.getPointFormat(code),device.getCharCode(code)),r,i++);
								}
							}
							
						}
						catch(Exception e)
						{
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageA"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-VoltageA",JOptionPane.WARNING_MESSAGE);
							}
						}
						setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
					}
					else
					{
						siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
						siTable.getColumnModel().getColumn(i).setMaxWidth(1);
						siTable.getColumnModel().getColumn(i).setMinWidth(1);
						siTable.setValueAt("---",r,i++);
					}
					if((code=device.getSettingsObject().slot027)<device.getPointCount())
					{
						try
						{
							if(records[selectedIndex].samples!=null)
							{
								if(device.isEnumeratedPoint(code))
								{
									try
									{
										siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading15],r,i++);
									}
									catch(Exception e)
									{
										siTable.setValueAt("UNKOWN",r,i++);
										if(!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageB"))
										{
											logger.showException(e,"MV11-DispLckoutHisPop-VoltageB",JOptionPane.WARNING_MESSAGE);
										}
									}

								}
								else
								{
									siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading15,device.getPointFormat(code),device.getCharCode(code)),r,i++);
								}
							}
							
						}
						catch(Exception e)
						{
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageB"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-VoltageB",JOptionPane.WARNING_MESSAGE);
							}
						}
						setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
					}
					else
					{
						siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
						siTable.getColumnModel().getColumn(i).setMaxWidth(1);
						siTable.getColumnModel().getColumn(i).setMinWidth(1);
						siTable.setValueAt("---",r,i++);
					}
					if((code=device.getSettingsObject().slot028)<device.getPointCount())
					{
						try
						{
							if(records[selectedIndex].samples!=null)
							{
								if(device.isEnumeratedPoint(code))
								{
									try
									{
										siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading16],r,i++);
									}
									catch(Exception e)
									{
										siTable.setValueAt("UNKOWN",r,i++);
										if(!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageC"))
										{
											logger.showException(e,"MV11-DispLckoutHisPop-VoltageC",JOptionPane.WARNING_MESSAGE);
										}
									}

								}
								else
								{
									siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading16,device.getPointFormat(code),device.getCharCode(code)),r,i++);
								}
							}
						}
						catch(Exception e)
						{
							if(!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageC"))
							{
								logger.showException(e,"MV11-DispLckoutHisPop-VoltageC",JOptionPane.WARNING_MESSAGE);
							}
						}
						setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
					}
					else
					{
						siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
						siTable.getColumnModel().getColumn(i).setMaxWidth(1);
						siTable.getColumnModel().getColumn(i).setMinWidth(1);
						siTable.setValueAt("---",r,i++);
					}
				}
				else
				{
					// For flags 0x76 and 0xa0 the three voltage columns get only a preferred width
					// of 1; TableColumn clamps a preferred width to the minimum already set to 90
					// + extraWidth, so these columns keep full width while showing "---".
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.setValueAt("---",r,i++);
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.setValueAt("---",r,i++);
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// OUT TMP, point from settings slot030 and field reading46.
				if((code=device.getSettingsObject().slot030)<device.getPointCount())
				{
					try
					{
						if(records[selectedIndex].samples!=null)
						{
							if(device.isEnumeratedPoint(code))
							{
								try
								{
									siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading46],r,i++);
								}
								catch(Exception e)
								{
									siTable.setValueAt("UNKOWN",r,i++);
									if(!logger.isDuplicate("MV11-DispLckoutHisPop-OUT TMP"))
									{
										logger.showException(e,"MV11-DispLckoutHisPop-OUT TMP",JOptionPane.WARNING_MESSAGE);
									}
								}

							}
							else
							{
								siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading46,device.getPointFormat(code),device.getCharCode(code)),r,i++);
							}
						}
					}
					catch(Exception e)
					{
						if(!logger.isDuplicate("MV11-DispLckoutHisPop-OUT TMP"))
						{
							logger.showException(e,"MV11-DispLckoutHisPop-OUT TMP",JOptionPane.WARNING_MESSAGE);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
				}
				else
				{
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// IN TMP, point from settings slot031 and field reading43.
				if((code=device.getSettingsObject().slot031)<device.getPointCount())
				{
					try
					{
						if(records[selectedIndex].samples!=null)
						{
							if(device.isEnumeratedPoint(code))
							{
								try
								{
									siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading43],r,i++);
								}
								catch(Exception e)
								{
									siTable.setValueAt("UNKOWN",r,i++);
									if(!logger.isDuplicate("MV11-DispLckoutHisPop-IN TMP"))
									{
										logger.showException(e,"MV11-DispLckoutHisPop-IN TMP",JOptionPane.WARNING_MESSAGE);
									}
								}

							}
							else
							{
								siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading43,device.getPointFormat(code),device.getCharCode(code)),r,i++);
							}
						}
					}
					catch(Exception e)
					{
						if(!logger.isDuplicate("MV11-DispLckoutHisPop-IN TMP"))
						{
							logger.showException(e,"MV11-DispLckoutHisPop-IN TMP",JOptionPane.WARNING_MESSAGE);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
				}
				else
				{
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// OIL SEAL, point from slot24 and field reading17.
				if((code=device.getUnitConfig(params).slot24)<device.getPointCount())
				{
					try
					{
						if(records[selectedIndex].samples!=null)
						{
							if(device.isEnumeratedPoint(code))
							{
								try
								{
									siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading17],r,i++);
								}
								catch(Exception e)
								{
									siTable.setValueAt("UNKOWN",r,i++);
									if(!logger.isDuplicate("MV11-DispLckoutHisPop-OilSeal"))
									{
										logger.showException(e,"MV11-DispLckoutHisPop-OilSeal",JOptionPane.WARNING_MESSAGE);
									}
								}

							}
							else
							{
								siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading17,device.getPointFormat(code),device.getCharCode(code)),r,i++);
							}
						}
						
					}
					catch(Exception e)
					{
						if(!logger.isDuplicate("MV11-DispLckoutHisPop-OilSeal"))
						{
							logger.showException(e,"MV11-DispLckoutHisPop-OilSeal",JOptionPane.WARNING_MESSAGE);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
				}
				else
				{
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// PRE OIL, point from slot25 and field reading18, skipped for flags 0x76 and 0xa0.
				if((code=device.getUnitConfig(params).slot25)<device.getPointCount()&&device.deviceSettings.flagI!=(byte)0x76&&device.deviceSettings.flagI!=(byte)0xa0)//PreOil
				{
					try
					{
						if(records[selectedIndex].samples!=null)
						{
							if(device.isEnumeratedPoint(code))
							{
								try
								{
									siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading18],r,i++);
								}
								catch(Exception e)
								{
									siTable.setValueAt("UNKOWN",r,i++);
									if(!logger.isDuplicate("MV11-DispLckoutHisPop-PreOil"))
									{
										logger.showException(e,"MV11-DispLckoutHisPop-PreOil",JOptionPane.WARNING_MESSAGE);
									}
								}

							}
							else
							{
								siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading18,device.getPointFormat(code),device.getCharCode(code)),r,i++);
							}
						}
					}
					catch(Exception e)
					{
						if(!logger.isDuplicate("MV11-DispLckoutHisPop-PreOil"))
						{
							logger.showException(e,"MV11-DispLckoutHisPop-PreOil",JOptionPane.WARNING_MESSAGE);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
				}
				else
				{
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// CIR LV TMP, point from slot26, reads field reading46, the same field as OUT TMP.
				if((code=device.getUnitConfig(params).slot26)<device.getPointCount())
				{
					try
					{
						if(records[selectedIndex].samples!=null)
						{
							if(device.isEnumeratedPoint(code))
							{
								try
								{
									siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading46],r,i++);
								}
								catch(Exception e)
								{
									siTable.setValueAt("UNKOWN",r,i++);
									if(!logger.isDuplicate("MV11-DispLckoutHisPop-LeavTemp"))
									{
										logger.showException(e,"MV11-DispLckoutHisPop-LeavTemp",JOptionPane.WARNING_MESSAGE);
									}
								}

							}
							else
							{
								siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading46,device.getPointFormat(code),device.getCharCode(code)),r,i++);
							}
						}
						
					}
					catch(Exception e)
					{
						if(!logger.isDuplicate("MV11-DispLckoutHisPop-LeavTemp"))
						{
							logger.showException(e,"MV11-DispLckoutHisPop-LeavTemp",JOptionPane.WARNING_MESSAGE);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
				}
				else
				{
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					siTable.setValueAt("---",r,i++);
				}
				// VANE POS, point from slot27 and field reading19, skipped for flags 0x76 and
				// 0xa0.
				if((code=device.getUnitConfig(params).slot27)<device.getPointCount()&&device.deviceSettings.flagI!=(byte)0x76&&device.deviceSettings.flagI!=(byte)0xa0)
				{
					try
					{
						if(records[selectedIndex].samples!=null)
						{
							if(device.isEnumeratedPoint(code))
							{
								try
								{
									siTable.setValueAt(DisplayLabels.onOffLabelsA[device.getPointInfo(code).unitCode][records[selectedIndex].samples[r].reading19],r,i++);
								}
								catch(Exception e)
								{
									siTable.setValueAt("UNKOWN",r,i++);
									if(!logger.isDuplicate("MV11-DispLckoutHisPop-VanePos"))
									{
										logger.showException(e,"MV11-DispLckoutHisPop-VanePos",JOptionPane.WARNING_MESSAGE);
									}
								}

							}
							else
							{
								siTable.setValueAt(UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[r].reading19,device.getPointFormat(code),device.getCharCode(code)),r,i++);
							}
						}
						
					}
					catch(Exception e)
					{
						if(!logger.isDuplicate("MV11-DispLckoutHisPop-VanePos"))
						{
							logger.showException(e,"MV11-DispLckoutHisPop-VanePos",JOptionPane.WARNING_MESSAGE);
						}
					}
					setColumnHeader(siTable,String.valueOf(device.getPointInfo(code).nameChars),i-1);
				}
				else
				{
					siTable.getColumnModel().getColumn(i).setPreferredWidth(1);
					siTable.getColumnModel().getColumn(i).setMaxWidth(1);
					siTable.getColumnModel().getColumn(i).setMinWidth(1);
					// Last column of the row, so i is not advanced.
					siTable.setValueAt("---",r,i);
				}
			}
		}
		// Replaces the placeholder layout of the SIs panel so the scroll pane fills it.
		container.setLayout(new BorderLayout());
		container.add(siTablePane,BorderLayout.CENTER);
	}



    // Converts a raw tenths value to the display unit system and rounds it to one decimal place.
    private double convert(final char unit, final int rawValue) {
        // Stored readings are tenths, so a raw 725 becomes 72.5 before any conversion.
        final double value = rawValue / 10.0;
        double copy;
        // converted starts as the scaled value, so a letter that the active switch does not list
        // comes back unchanged apart from rounding.
        double converted = copy = value;
        // unitSystem 0 or below uses the first switch and anything higher the second; the two
        // handle different letters, and only 'K' and 'k' appear in both, with different
        // arithmetic.
        if (this.device.getMainConfig().unitSystem <= 0) {
            switch (unit) {
                case 'B':
                    copy = value;
                    // 'B' multiplies by 0.0689475729: 72.5 gives 4.9987…, which the rounding below
                    // turns into 5.0.
                    converted = value * 0.0689475729;
                    break;
                case 'C':
                    // 'C', 'K' and 'k' in this switch go through SmsGateway helpers, whose
                    // formulas are outside this class.
                    converted = SmsGateway.fahrenheitToCelsius(value);
                    break;
                case 'K':
                    converted = SmsGateway.fahrenheitToKelvin(value);
                    break;
                case 'k':
                    converted = SmsGateway.psiToKpa(value);
                    break;
            }
        }
        else {
            switch (unit) {
                case 'F':
                    // In the second switch 'F' goes through the SmsGateway helper, while 'K', 'P'
                    // and 'k' are computed inline.
                    converted = SmsGateway.celsiusToFahrenheit(value);
                    break;
                case 'K':
                    copy = value;
                    // 'K' adds 273.15 to the scaled value, so 25.0 becomes 298.15 before rounding.
                    converted = value + 273.15;
                    break;
                case 'P':
                    copy = value;
                    // 'P' divides by the same 0.0689475729 factor that 'B' multiplies by: 5.0
                    // gives 72.518…, rounded to 72.5.
                    converted = value / 0.0689475729;
                    break;
                case 'k':
                    copy = value;
                    // 'k' multiplies by 100: 3.5 becomes 350.0.
                    converted = value * 100.0;
                    break;
            }
        }
        // scale is 10^1 = 10, giving one decimal: 4.9987 × 10 = 49.987, Math.round gives 50,
        // divided by 10 gives 5.0. Math.round rounds halves upward, so 2.25 × 10 = 22.5 becomes
        // 23, that is 2.3.
        final int decimals = 1;
        final double rounded = converted;
        final int scale = (int) Math.pow(10.0, decimals);
        return (double) Math.round(rounded * scale) / scale;
    }

    /**
     * Builds the AOs tab: TIME plus one output column. The output index is slot29 of the unit's
     * entry; when it is below getCountH() the header is that output's name from getEntryA,
     * otherwise "N/A". Values come from reading33 with one decimal and a '%' suffix, and are
     * written only for records of 30 or 120 samples.
     */
    private void buildSummaryTable() {
        this.aoTable = new ColoredTable();
        final JScrollPane scrollPane = new JScrollPane(this.aoTable);
        scrollPane.setMinimumSize(new Dimension(50, 50));
        this.aoTable.setBackground(scrollPane.getBackground());
        this.aoTable.setAutoResizeMode(0);
        final int unitIndex = this.records[this.selectedIndex].unitId - 1;
        final short headerSensor = this.device.getEntryU(unitIndex).slot29;
        String header;
        if (headerSensor < this.device.getCountH()) {
            header = String.valueOf(this.device.getEntryA(headerSensor).name);
        }
        else {
            header = "N/A";
        }
        // Two names only, so column 1 is the single value column and the width loops below touch
        // no more than two columns.
        final String[] headers = { "TIME", header, };
        if (this.records[this.selectedIndex].samples.length == 30) {
            this.aoTable.setModel(new DefaultTableModel(new Object[this.records[this.selectedIndex].samples.length][], headers));
        }
        else if (this.records[this.selectedIndex].samples.length == 120) {
            this.aoTable.setModel(new DefaultTableModel(new Object[this.records[this.selectedIndex].samples.length][], headers));
        }
        else {
            this.aoTable.setModel(new DefaultTableModel(new Object[this.records[this.selectedIndex].samples.length][], headers));
        }
        this.aoTable.setRowSelectionAllowed(true);
        this.aoTable.getTableHeader().setReorderingAllowed(false);
        final CenterCellRenderer cellRenderer = new CenterCellRenderer(this);
        // The loop covers column 0 alone, the TIME column at 70 + extraWidth.
        for (int i = 0; i < 1; ++i) {
            this.aoTable.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
            this.aoTable.getColumnModel().getColumn(i).setPreferredWidth(70 + this.extraWidth);
            this.aoTable.getColumnModel().getColumn(i).setMaxWidth(70 + this.extraWidth);
            this.aoTable.getColumnModel().getColumn(i).setMinWidth(70 + this.extraWidth);
        }
        for (int j = 1; j < this.aoTable.getColumnCount(); ++j) {
            this.aoTable.setDefaultRenderer(this.aoTable.getColumnClass(j), this.aoTable.cellRenderer);
            this.aoTable.getColumnModel().getColumn(j).setCellRenderer(cellRenderer);
            this.aoTable.getColumnModel().getColumn(j).setPreferredWidth(90 + this.extraWidth);
            this.aoTable.getColumnModel().getColumn(j).setMaxWidth(90 + this.extraWidth);
            this.aoTable.getColumnModel().getColumn(j).setMinWidth(90 + this.extraWidth);
        }
        this.aoTable.setFont(this.tableFont);
        this.aoTable.getTableHeader().setFont(this.tableFont);
        this.aoTable.setFont(this.aoTable.getFont().deriveFont(1));
        this.aoTable.setRowHeight(this.rowHeight);
        // A configured output on a 30 or 120 sample record writes its value and continue skips to
        // the next row. Every other case falls through to the collapse code, including a
        // configured output on a record of another length.
        for (int row = 0; row < this.records[this.selectedIndex].samples.length; ++row) {
            this.aoTable.setValueAt(-row, row, 0);
            if (headerSensor < this.device.getCountH()) {
                if (this.records[this.selectedIndex].samples.length == 30 || this.records[this.selectedIndex].samples.length == 120) {
                    if (this.records[this.selectedIndex].samples != null) {
                        final String text = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].reading33, 1, '%');
                        this.aoTable.setValueAt(text, row, 1);
                    }
                    continue;
                }
            }
            // The collapse of column 1 is repeated on each row with the same widths, which is
            // harmless but means the column state is decided by the last row handled.
            this.aoTable.getColumnModel().getColumn(1).setPreferredWidth(1);
            this.aoTable.getColumnModel().getColumn(1).setMaxWidth(1);
            this.aoTable.getColumnModel().getColumn(1).setMinWidth(1);
            this.aoTable.setValueAt("---", row, 1);
        }
        this.aoPanel.setLayout(new BorderLayout());
        this.aoPanel.add(scrollPane, "Center");
    }

    /**
     * Builds the Unit tab: 13 fixed columns of unit-level values such as superheat, saturation,
     * approach, capacity and compressor state. Only records of 30 or 120 samples get values past
     * TIME; for other lengths each row holds only its time. column starts at 1 on each row and
     * every block moves it on by one, so each block owns one header position.
     */
    private void buildDetailTable() {
        this.detailTable = new ColoredTable();
        final JScrollPane scrollPane = new JScrollPane(this.detailTable);
        scrollPane.setMinimumSize(new Dimension(50, 50));
        this.detailTable.setBackground(scrollPane.getBackground());
        this.detailTable.setAutoResizeMode(0);
        final int unitIndex = this.records[this.selectedIndex].unitId - 1;
        // The names VOLT A, VOLT B and VOLT C sit at positions 6 to 8; for flags 118 and -96 those
        // positions hold approach values and their headers are renamed.
        final String[] headers = { "TIME", "FLA", "SSH", "SST", "SDT", "DSH", "VOLT A", "VOLT B", "VOLT C", "CAP CONT STATE", "CAP WNTD/ON", "COMP PROOF  ", "COMP STATE" };
        if (this.records[this.selectedIndex].samples.length == 30) {
            this.detailTable.setModel(new DefaultTableModel(new Object[this.records[this.selectedIndex].samples.length][], headers));
        }
        else if (this.records[this.selectedIndex].samples.length == 120) {
            this.detailTable.setModel(new DefaultTableModel(new Object[this.records[this.selectedIndex].samples.length][], headers));
        }
        else {
            this.detailTable.setModel(new DefaultTableModel(new Object[this.records[this.selectedIndex].samples.length][], headers));
        }
        this.detailTable.setRowSelectionAllowed(true);
        this.detailTable.getTableHeader().setReorderingAllowed(false);
        final CenterCellRenderer cellRenderer = new CenterCellRenderer(this);
        // Unlike the other tabs, TIME is included in this loop, so it gets 90 + extraWidth instead
        // of 70.
        for (int i = 0; i < this.detailTable.getColumnCount(); ++i) {
            this.detailTable.setDefaultRenderer(this.detailTable.getColumnClass(i), this.detailTable.cellRenderer);
            this.detailTable.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
            this.detailTable.getColumnModel().getColumn(i).setPreferredWidth(90 + this.extraWidth);
            this.detailTable.getColumnModel().getColumn(i).setMaxWidth(90 + this.extraWidth);
            this.detailTable.getColumnModel().getColumn(i).setMinWidth(90 + this.extraWidth);
        }
        this.detailTable.setFont(this.tableFont);
        this.detailTable.getTableHeader().setFont(this.tableFont);
        this.detailTable.setFont(this.detailTable.getFont().deriveFont(1));
        this.detailTable.setRowHeight(this.rowHeight);
        for (int row = 0; row < this.records[this.selectedIndex].samples.length; ++row) {
            this.detailTable.setValueAt(-row, row, 0);
            int column = 1;
            if (this.records[this.selectedIndex].samples.length == 30 || this.records[this.selectedIndex].samples.length == 120) {
                final short flaSensor;
                // FLA, point from slot12, checked against getCountI(). If isEntryW reports the
                // point, the cell is a label picked by its unitCode and reading53; otherwise
                // reading52 is shown with no decimals and a '%' suffix.
                if ((flaSensor = this.device.getEntryU(unitIndex).slot12) < this.device.getCountI() && (this.records[this.selectedIndex].samples.length == 30 || this.records[this.selectedIndex].samples.length == 120)) {
                    if (this.records[this.selectedIndex].samples != null) {
                        if (this.device.isEntryW(flaSensor)) {
                            try {
                                this.detailTable.setValueAt(DisplayLabels.onOffLabelsA[this.device.getEntryAe2(flaSensor).unitCode][this.records[this.selectedIndex].samples[row].reading53], row, column++);
                            }
                            catch (Exception e) {
                                this.detailTable.setValueAt("UNKOWN", row, column++);
                                if (!this.logger.isDuplicate("MV11-DispLckoutHisPop-FLA")) {
                                    this.logger.showException(e, "MV11-DispLckoutHisPop-FLA", 2);
                                }
                            }
                        }
                        else {
                            final String text = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].reading52, 0, '%');
                            this.detailTable.setValueAt(text, row, column++);
                        }
                    }
                }
                else {
                    // The collapse names column 1 directly, which is where FLA sits because column
                    // starts at 1 on each row.
                    this.detailTable.getColumnModel().getColumn(1).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(1).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(1).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                final short superheatSensor;
                // SSH needs both the slot6 and slot8 points configured; the cell shows reading48
                // with one decimal and the char code of the slot6 point.
                if ((superheatSensor = this.device.getEntryU(unitIndex).slot6) < this.device.getCountI() && this.device.getEntryU(unitIndex).slot8 < this.device.getCountI() && (this.records[this.selectedIndex].samples.length == 30 || this.records[this.selectedIndex].samples.length == 120)) {
                    if (this.records[this.selectedIndex].samples != null) {
                        final String text = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].reading48, 1, this.device.getCharCode(superheatSensor));
                        this.detailTable.setValueAt(text, row, column++);
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                final short suctionTempSensor;
                // SST uses the same two points and shows reading4 with the slot6 point's char
                // code.
                if ((suctionTempSensor = this.device.getEntryU(unitIndex).slot6) < this.device.getCountI() && this.device.getEntryU(unitIndex).slot8 < this.device.getCountI() && (this.records[this.selectedIndex].samples.length == 30 || this.records[this.selectedIndex].samples.length == 120)) {
                    if (this.records[this.selectedIndex].samples != null) {
                        final String text = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].reading4, 1, this.device.getCharCode(suctionTempSensor));
                        this.detailTable.setValueAt(text, row, column++);
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                final short dischargeTempSensor;
                // SDT needs the slot7 and slot9 points; it shows reading5 with the char code of
                // the slot7 point.
                if ((dischargeTempSensor = this.device.getEntryU(unitIndex).slot7) < this.device.getCountI() && this.device.getEntryU(unitIndex).slot9 < this.device.getCountI() && (this.records[this.selectedIndex].samples.length == 30 || this.records[this.selectedIndex].samples.length == 120)) {
                    if (this.records[this.selectedIndex].samples != null) {
                        final String text = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].reading5, 1, this.device.getCharCode(dischargeTempSensor));
                        this.detailTable.setValueAt(text, row, column++);
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                final short dischargeSuperheatSensor;
                // DSH uses the same pair as SDT and shows reading49.
                if ((dischargeSuperheatSensor = this.device.getEntryU(unitIndex).slot7) < this.device.getCountI() && this.device.getEntryU(unitIndex).slot9 < this.device.getCountI() && (this.records[this.selectedIndex].samples.length == 30 || this.records[this.selectedIndex].samples.length == 120)) {
                    if (this.records[this.selectedIndex].samples != null) {
                        final String text = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].reading49, 1, this.device.getCharCode(dischargeSuperheatSensor));
                        this.detailTable.setValueAt(text, row, column++);
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                // Only flagI 118 or -96 fills the three columns after DSH with approach data;
                // other flag values collapse them. Within those flags, a status-panel valueP of
                // 9999 also collapses them.
                if (this.device.deviceSettings.flagI == 118 || this.device.deviceSettings.flagI == -96) {
                    if (this.device.getStatusPanel().valueP == 9999) {
                        this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                        this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                        this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                        this.detailTable.setValueAt("---", row, column++);
                        this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                        this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                        this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                        this.detailTable.setValueAt("---", row, column++);
                        this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                        this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                        this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                        this.detailTable.setValueAt("---", row, column++);
                    }
                    else if ((this.device.getSettingsObject().slot013 & 0x80) == 0x80) {
                        try {
                            if (this.records[this.selectedIndex].samples != null) {
                                final String approach = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].reading40, 1, 'P');
                                this.detailTable.setValueAt(approach, row, column++);
                                // Headers are renamed on every row with the same text; column - 1
                                // is the column just written.
                                setColumnHeader(this.detailTable, "A/D Apprch", column - 1);
                                final String circuitApproach = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].reading50, 1, 'P');
                                this.detailTable.setValueAt(circuitApproach, row, column++);
                                setColumnHeader(this.detailTable, "A/D Circ App.", column - 1);
                                final String duration = formatDuration(this.records[this.selectedIndex].samples[row].reading51);
                                this.detailTable.setValueAt(duration, row, column++);
                                setColumnHeader(this.detailTable, "A/D Circ Timer", column - 1);
                            }
                        }
                        catch (Exception e2) {
                            if (!this.logger.isDuplicate("MV11-DispLckoutHisPop-EST")) {
                                this.logger.showException(e2, "MV11-DispLckoutHisPop-EST", 2);
                            }
                        }
                    }
                    else {
                        try {
                            if (this.records[this.selectedIndex].samples != null) {
                                final String approach = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].reading40, 1, 'F');
                                this.detailTable.setValueAt(approach, row, column++);
                                setColumnHeader(this.detailTable, "Def Apprch", column - 1);
                                final String circuitApproach = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].reading50, 1, 'F');
                                this.detailTable.setValueAt(circuitApproach, row, column++);
                                setColumnHeader(this.detailTable, "Circ App.", column - 1);
                                // Timer seconds are the low value of entry 136 minus reading51.
                                // Example: low 600 and reading51 450 give formatDuration(150),
                                // shown as "00:02:30".
                                final String duration = formatDuration(this.device.getEntryAe(136).low - this.records[this.selectedIndex].samples[row].reading51);
                                this.detailTable.setValueAt(duration, row, column++);
                                setColumnHeader(this.detailTable, "Circ Timer", column - 1);
                            }
                        }
                        catch (Exception e3) {
                            if (!this.logger.isDuplicate("MV11-DispLckoutHisPop-EST")) {
                                this.logger.showException(e3, "MV11-DispLckoutHisPop-EST", 2);
                            }
                        }
                    }
                }
                else {
                    // Collapse for flag values other than 118 and -96, the same three columns as
                    // the valueP branch above.
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                // CAP CONT STATE, 120-sample records only: flagI 120 reads StatusText.StateNames
                // and every other value reads shortLoadStateTexts, both indexed by reading45. The
                // column is widened to 120 pixels; an index outside the array lands in the catch,
                // which writes no cell.
                if (this.records[this.selectedIndex].samples.length == 120) {
                    try {
                        if (this.records[this.selectedIndex].samples != null) {
                            String s = "";
                            switch (this.device.deviceSettings.flagI) {
                                case -98:
                                case 106:
                                case 125: {
                                    s = StatusStrings.shortLoadStateTexts[this.records[this.selectedIndex].samples[row].reading45];
                                    break;
                                }
                                case -96:
                                case 118: {
                                    s = StatusStrings.shortLoadStateTexts[this.records[this.selectedIndex].samples[row].reading45];
                                    break;
                                }
                                case 120: {
                                    s = StatusText.StateNames[this.records[this.selectedIndex].samples[row].reading45];
                                    break;
                                }
                                default: {
                                    s = StatusStrings.shortLoadStateTexts[this.records[this.selectedIndex].samples[row].reading45];
                                    break;
                                }
                            }
                            this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(120);
                            this.detailTable.getColumnModel().getColumn(column).setMaxWidth(120);
                            this.detailTable.getColumnModel().getColumn(column).setMinWidth(120);
                            this.detailTable.setValueAt(s, row, column++);
                        }
                    }
                    catch (Exception e4) {
                        if (!this.logger.isDuplicate("MV11-DispLckoutHisPop-CompState")) {
                            this.logger.showException(e4, "MV11-DispLckoutHisPop-CompState", 2);
                        }
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                if (this.records[this.selectedIndex].samples.length == 120) {
                    try {
                        if (this.records[this.selectedIndex].samples != null) {
                            // reading30 and reading31 are shown as "wanted/on", for example 4 and
                            // 2 give "4/2", in a 100-pixel column.
                            final String format = String.format("%d/%d", this.records[this.selectedIndex].samples[row].reading30, this.records[this.selectedIndex].samples[row].reading31);
                            this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(100);
                            this.detailTable.getColumnModel().getColumn(column).setMaxWidth(100);
                            this.detailTable.getColumnModel().getColumn(column).setMinWidth(100);
                            this.detailTable.setValueAt(format, row, column++);
                        }
                    }
                    catch (Exception e5) {
                        if (!this.logger.isDuplicate("MV14-DispLckoutHisPop-Cap WANTED")) {
                            this.logger.showException(e5, "MV14-DispLckoutHisPop-Cap WANTED", 2);
                        }
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                final short compProofSensor;
                // COMP PROOF, point from slot28, 120 samples only. A label from reading47 when
                // isEntryW reports the point, otherwise reading47 formatted with getCodeB as the
                // decimal count and the point's char code.
                if ((compProofSensor = this.device.getEntryU(unitIndex).slot28) < this.device.getCountI() && this.records[this.selectedIndex].samples.length == 120) {
                    try {
                        if (this.records[this.selectedIndex].samples != null) {
                            if (this.device.isEntryW(compProofSensor)) {
                                try {
                                    this.detailTable.setValueAt(DisplayLabels.onOffLabelsA[this.device.getEntryAe2(compProofSensor).unitCode][this.records[this.selectedIndex].samples[row].reading47], row, column++);
                                }
                                catch (Exception e6) {
                                    this.detailTable.setValueAt("UNKOWN", row, column++);
                                    if (!this.logger.isDuplicate("MV14-DispLckoutHisPop-COMPPROOF")) {
                                        this.logger.showException(e6, "MV14-DispLckoutHisPop-COMPPROOF", 2);
                                    }
                                }
                            }
                            else {
                                final String text = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].reading47, this.device.getCodeB(compProofSensor), this.device.getCharCode(compProofSensor));
                                this.detailTable.setValueAt(text, row, column++);
                            }
                        }
                    }
                    catch (Exception e7) {
                        if (!this.logger.isDuplicate("MV14-DispLckoutHisPop-COMPPROOF")) {
                            this.logger.showException(e7, "MV14-DispLckoutHisPop-COMPPROOF", 2);
                        }
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                // COMP STATE is the unit's columnLabel, a ')' and a state text picked by reading44
                // from a table chosen by flagI, with productCode 8 choosing the short texts in the
                // default branch. Example: a blank name on unit 3 and a reading of 5 give "3)"
                // followed by entry 5 of the chosen table.
                if (this.records[this.selectedIndex].samples.length == 30 || this.records[this.selectedIndex].samples.length == 120) {
                    try {
                        if (this.records[this.selectedIndex].samples != null) {
                            String s2 = "";
                            switch (this.device.deviceSettings.flagI) {
                                case -98:
                                case 106:
                                case 120:
                                case 125: {
                                    s2 = String.format("%s)%s", this.columnLabel(this.records[this.selectedIndex].unitId - 1), StatusStrings.compressorStatusExtTexts[this.records[this.selectedIndex].samples[row].reading44]);
                                    break;
                                }
                                case -96:
                                case 118: {
                                    s2 = String.format("%s)%s", this.columnLabel(this.records[this.selectedIndex].unitId - 1), StatusStrings.compressorStatusDefrostTexts[this.records[this.selectedIndex].samples[row].reading44]);
                                    break;
                                }
                                default: {
                                    if (this.device.productCode == 8) {
                                        s2 = String.format("%s)%s", this.columnLabel(this.records[this.selectedIndex].unitId - 1), StatusStrings.compressorStatusShortTexts[this.records[this.selectedIndex].samples[row].reading44]);
                                        break;
                                    }
                                    s2 = String.format("%s)%s", this.columnLabel(this.records[this.selectedIndex].unitId - 1), StatusStrings.compressorStatusTexts[this.records[this.selectedIndex].samples[row].reading44]);
                                    break;
                                }
                            }
                            this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(120);
                            this.detailTable.getColumnModel().getColumn(column).setMaxWidth(120);
                            this.detailTable.getColumnModel().getColumn(column).setMinWidth(120);
                            this.detailTable.setValueAt(s2, row, column++);
                        }
                    }
                    catch (Exception e8) {
                        if (!this.logger.isDuplicate("MV11-DispLckoutHisPop-CompState")) {
                            this.logger.showException(e8, "MV11-DispLckoutHisPop-CompState", 2);
                        }
                        // Last column of the row, so "NULLX" is written at column without
                        // advancing it.
                        this.detailTable.setValueAt("NULLX", row, column);
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column);
                }
            }
        }
        this.detailPanel.setLayout(new BorderLayout());
        this.detailPanel.add(scrollPane, "Center");
    }



    // Builds the EXV history table and places it in the header panel
    private void buildTable2() {
        // Nine fixed columns, all 90 + extraWidth wide including TIME; only 30 and 120 sample
        // records get values past TIME.
        exvTable = new ColoredTable();
        JScrollPane eviScrollPane = new JScrollPane(exvTable);
        eviScrollPane.setMinimumSize(new Dimension(50, 50));
        exvTable.setBackground(eviScrollPane.getBackground());
        exvTable.setRowSelectionAllowed(true);
        exvTable.getTableHeader().setReorderingAllowed(false);
        exvTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // idx is compared further down with the entry's slot52 to decide whether the tandem
        // columns are filled.
        int idx = records[selectedIndex].unitId - 1; // Used to get the index
        String[] headers = {
                "TIME",
                "EXV",
                "EXV STATE ",
                "EXV CTRL SPRHT",
                "EXV CTRL ROC",
                "TAN EXV STATE ",
                "TAN EXV CTRL SPRHT",
                "TAN EXV CTRL ROC",
                "TAM EXV POS"
        };

         if (records[selectedIndex].samples.length == 30) {
            exvTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], headers));
        } else if (records[selectedIndex].samples.length == 120){
            exvTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], headers));
        }  else {
            exvTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], headers));
        }

        // A single CenterCellRenderer instance is shared by all columns of this table.
        CenterCellRenderer renderer = new CenterCellRenderer(this);
        // set up the columns custom renderer and fixed widths
        for (int c = 0; c < exvTable.getColumnCount(); c++) {
            exvTable.setDefaultRenderer(exvTable.getColumnClass(c), exvTable.cellRenderer);
            exvTable.getColumnModel().getColumn(c).setCellRenderer(renderer);
            exvTable.getColumnModel().getColumn(c).setPreferredWidth(90 + extraWidth);
            exvTable.getColumnModel().getColumn(c).setMaxWidth(90 + extraWidth);
            exvTable.getColumnModel().getColumn(c).setMinWidth(90 + extraWidth);
        }

        for (int i = 0; i < records[selectedIndex].samples.length; i++) {
            exvTable.setValueAt(-i, i, 0);

            int col = 1;

            String s = null;

            // Rows of other lengths keep only their time, since the model starts with no values.
            if (records[selectedIndex].samples.length == 30 ||
                    records[selectedIndex].samples.length == 120) {

                //
                // EXV POS 
                //

                if (isPrintableState() &&(records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    // EXV position needs isPrintableState() and a 30 or 120 sample record; it
                    // shows reading22 with one decimal and a '%' suffix.
                    if (records[selectedIndex].samples != null) {
                        s = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading22, 1, '%');
                        exvTable.setValueAt(s, i, col++);
                    }
                } else {
                    // Make this column invisible
                    exvTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMinWidth(1);
                    exvTable.setValueAt("---", i, col++);
                }

                //
                // EXV STATE
                //

                try {
                    // EXV STATE needs a 120-sample record; getStateNames() picks the text array
                    // from unit settings and reading23 indexes it. An index outside the array
                    // reaches the catch, which writes "NULL".
                    if (isPrintableState() && records[selectedIndex].samples.length == 120) {
                        if (records[selectedIndex].samples != null) {
                            s = getStateNames()[records[selectedIndex].samples[i].reading23];
                            exvTable.setValueAt(s, i, col++);
                        }
                    } else {
                        exvTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                        exvTable.getColumnModel().getColumn(col).setMaxWidth(1);
                        exvTable.getColumnModel().getColumn(col).setMinWidth(1);
                        exvTable.setValueAt("---", i, col++);
                    }
                } catch (Exception e) {
                    exvTable.setValueAt("NULL", i, col++);
                }

                //
                // SPRHT
                //
                if (isPrintableState() && records[selectedIndex].samples.length == 120) {
                    // Superheat is stored in tenths: reading24 = 57 gives "5.7". String.format
                    // uses the default locale, so the decimal separator follows it.
                    if (records[selectedIndex].samples != null) {
                        s = String.format("%.1f", records[selectedIndex].samples[i].reading24 / 10.0f);
                        exvTable.setValueAt(s, i, col++);
                    }
                } else {
                    exvTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMinWidth(1);
                    exvTable.setValueAt("---", i, col++);
                }

                //
                // ROC CONTROL
                //
                if (isPrintableState() && records[selectedIndex].samples.length == 120) {
                    // Control rate, reading25, uses the same tenths formatting.
                    if (records[selectedIndex].samples != null) {
                        s = String.format("%.1f", records[selectedIndex].samples[i].reading25 / 10.0f);
                        exvTable.setValueAt(s, i, col++);
                    }
                } else {
                    exvTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMinWidth(1);
                    exvTable.setValueAt("---", i, col++);
                }

                boolean condForTamExvState = false;

                // The tandem columns are shown only when another unit is linked
                if (device.getEntryU(idx).slot52 != idx && device.getEntryU(idx).slot52 != 0xff) {
                    // Example: idx 2 with slot52 = 5 fills the four tandem columns; slot52 = 2 or
                    // 255 leaves them collapsed with "---".
                    condForTamExvState = true;
                }

                //
                // TAN EXV STATE   
                //
                if (isPrintableState() && records[selectedIndex].samples.length == 120 && condForTamExvState) {
                    // Tandem state reads reading26 from the same state array as the EXV STATE
                    // column.
                    if (records[selectedIndex].samples != null) {
                        s = getStateNames()[records[selectedIndex].samples[i].reading26];
                        exvTable.setValueAt(s, i, col++);
                    }
                } else {
                    exvTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMinWidth(1);
                    exvTable.setValueAt("---", i, col++);
                }

                //
                // TAN EXV SPRHT
                //
                if (isPrintableState() && records[selectedIndex].samples.length == 120 && condForTamExvState) {
                    // Tandem superheat and control rate, reading27 and reading28, use the tenths
                    // formatting.
                    if (records[selectedIndex].samples != null) {
                        s = String.format("%.1f", records[selectedIndex].samples[i].reading27 / 10.0f);
                        exvTable.setValueAt(s, i, col++);
                    }
                } else {
                    exvTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMinWidth(1);
                    exvTable.setValueAt("---", i, col++);
                }

                //
                // TAN EXV ROC
                //
                if (isPrintableState() && records[selectedIndex].samples.length == 120 && condForTamExvState) {
                    if (records[selectedIndex].samples != null) {
                        s = String.format("%.1f", records[selectedIndex].samples[i].reading28 / 10.0f);
                        exvTable.setValueAt(s, i, col++);
                    }
                } else {
                    exvTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMinWidth(1);
                    exvTable.setValueAt("---", i, col++);
                }

                //
                // TAM EXV POS
                //
                if (isPrintableState() && records[selectedIndex].samples.length == 120 && condForTamExvState) {
                    // Tandem position, reading29, is the last column, so col is not advanced.
                    if (records[selectedIndex].samples != null) {
                        s = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading29, 1, '%');
                        exvTable.setValueAt(s, i, col);
                    }
                } else {
                    exvTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    exvTable.getColumnModel().getColumn(col).setMinWidth(1);
                    exvTable.setValueAt("---", i, col);
                }
            }
        }

        // The font and row height are applied after filling here, the reverse of the other
        // builders; the result is the same bold cells under a plain header.
        exvTable.setFont(tableFont);
        exvTable.getTableHeader().setFont(tableFont);
        exvTable.setFont(exvTable.getFont().deriveFont(Font.BOLD));
        exvTable.setRowHeight(rowHeight);
        // Replaces the placeholder layout of the panel that holds the EXV tab.
        headerPanel.setLayout(new BorderLayout());
        headerPanel.add(eviScrollPane, BorderLayout.CENTER);
    }



    /**
     * Builds the table holding every sample of the selected lockout. Columns whose
     * point is not configured are shrunk to a width of 1 and show "---".
     */
    private void buildAllTable() {

        // Combines the columns of the SIs, Unit and EXV tabs into one table in extCol1 order and
        // appends one column per relay of the unit. Enumerated points show labels through
        // hasStateLabels and getSensor, numeric points use getDecimals and the point's char code,
        // and no unit conversion is applied anywhere.
        allTable = new ColoredTable();

        JScrollPane scroll = new JScrollPane(allTable);
        scroll.setMinimumSize(new Dimension(50, 50));
        allTable.setBackground(scroll.getBackground());

        allTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // unitControlledFrom is the record's unit entry index (unitId minus one). slot10 of that
        // entry feeds the SPEED column, and slot2 and slot4 give the relay count and the first
        // relay index.
        int unitControlledFrom = records[selectedIndex].unitId - 1;
        short ao = device.getEntryU(unitControlledFrom).slot10;
        short circ = device.getEntryU(records[selectedIndex].unitId - 1).slot2;
        short cu = device.getEntryU(records[selectedIndex].unitId - 1).slot4;

        // The 43 names used for 30 and 120 sample records; the trailing numbers mark positions 0
        // to 26.
        String extCol1[]=new String[]{
                        "TIME",//lockout time  0
            "SUCT",//suction 1
            "DISC",//discharge 2
            "OPD", //oil dif 3
                        "AMPS",//motor amps A    4
            "SUCT TMP",//suction temp 5
            "DISC TMP",//disch temp  6
            "OIL TMP",//OIL TEMP         7
                        "OIL PSI",//oil pressure                    8
                        "MOTOR",//motor temp                       9
                        "EXV",//exv %                               10
                        "REF TMP",//                                                 11
                        "CHILL FLOW",//   12
                        "CIRC FLOW",//       13
                        "REF LVL", //ref level                               14 
            "FLA", //             15
            "SPEED", //                                      16
            "SSH",//suction superheat  17
            "SST",//suction saturation temp                           18
            "SDT",//discharge saturation temperature                  19
            "DSH",//discharge superheat             20
            "AMPS B",//MOTORAMPS B        21
            "AMPS C",//MOTORAMPS C         22        
                        "VOLT A",//                       23
                        "VOLT B",//                                   24
                        "VOLT C",//                                   25
                        "OUT TMP",//outdoor temp                               26
                        "IN TMP",
                        "OIL SEAL",
                        "PRE OIL",
                        "CIR LV TMP",
                        "VANE POS",
                        "CAP CONT STATE",
                        "CAP WNTD / ON",
                        "COMP PROOF  ",
                        "COMP STATE",
                        "EXV STATE ",
                        "EXV CTRL SPRHT",
                        "EXV CTRL ROC",
                        "TAN EXV STATE ",
                        "TAN EXV CTRL SPRHT",
                        "TAN EXV CTRL ROC",
                        "TAM EXV POS"
                        };

        // The 10 names used for other lengths, the same as the first ten of the long list.
        String[] extCol = new String[]{
            "TIME",//lockout time  0
            "SUCT",//suction 1
            "DISC",//discharge 2
            "OPD", //oil dif 3
            "AMPS",//motor amps A    4
            "SUCT TMP",//suction temp 5
            "DISC TMP",//disch temp  6
            "OIL TMP",//OIL TEMP         7
            "OIL PSI",//oil pressure                    8
            "MOTOR"//motor temp                       9
        };

        // One header per relay, taken from the name of each entry from cu to cu + circ - 1.
        String internalCols[] = new String[circ];
        for (int i = 0; i < circ; i++) {
            internalCols[i] = String.valueOf(device.getEntryAb(cu + i).name);
        }

        // Fixed names first, relay names last. Example: circ 4 gives 47 columns for a 30 or 120
        // sample record and 14 for any other length.
        if ((records[selectedIndex].samples.length == 30)) {
            String fullCol[] = new String[circ + extCol1.length];
            System.arraycopy(extCol1, 0, fullCol, 0, extCol1.length);
            System.arraycopy(internalCols, 0, fullCol, extCol1.length, circ);
            allTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], fullCol));
        } else if ((records[selectedIndex].samples.length == 120)) {
            String fullCol[] = new String[circ + extCol1.length];
            System.arraycopy(extCol1, 0, fullCol, 0, extCol1.length);
            System.arraycopy(internalCols, 0, fullCol, extCol1.length, circ);
            allTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], fullCol));
        } else {
            String fullCol[] = new String[circ + extCol.length];
            System.arraycopy(extCol, 0, fullCol, 0, extCol.length);
            System.arraycopy(internalCols, 0, fullCol, extCol.length, circ);
            allTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], fullCol));
        }

        allTable.setRowSelectionAllowed(true);
        allTable.getTableHeader().setReorderingAllowed(false);

        CenterCellRenderer renderer = new CenterCellRenderer(this);
        allTable.getColumnModel().getColumn(0).setCellRenderer(renderer);
        allTable.getColumnModel().getColumn(0).setPreferredWidth(70 + extraWidth);
        allTable.getColumnModel().getColumn(0).setMaxWidth(70 + extraWidth);
        allTable.getColumnModel().getColumn(0).setMinWidth(70 + extraWidth);
        for (int col = 1; col < allTable.getColumnCount(); col++) {
            // The default renderer here is coloredRenderer rather than cellRenderer, but the
            // CenterCellRenderer set on each column still takes precedence.
            allTable.setDefaultRenderer(allTable.getColumnClass(col), allTable.coloredRenderer);
            allTable.getColumnModel().getColumn(col).setCellRenderer(renderer);
            allTable.getColumnModel().getColumn(col).setPreferredWidth(90 + extraWidth);
            allTable.getColumnModel().getColumn(col).setMaxWidth(90 + extraWidth);
            allTable.getColumnModel().getColumn(col).setMinWidth(90 + extraWidth);
        }

        allTable.setFont(tableFont);
        allTable.getTableHeader().setFont(tableFont);
        allTable.setFont(allTable.getFont().deriveFont(Font.BOLD));

        allTable.setRowHeight(rowHeight);

        // The blocks below run in extCol1 order; each advances columnToIncrementTo by one, so a
        // block left out or added would shift every later column under the wrong header.
        for (int idx = 0; idx < records[selectedIndex].samples.length; idx++) {
            short controlledFrom;
            int columnToIncrementTo;

            allTable.setValueAt(-idx, idx, 0);
            columnToIncrementTo = 1;
            // SUCT, point from slot6 and field reading0, formatted with getDecimals and no
            // conversion, unlike the SIs tab.
            if ((controlledFrom = device.getEntryU(unitControlledFrom).slot6) < device.getSensorCount()) {
                try {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading0], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-SuctPres")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-SuctPres", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading0, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                } catch (Exception ex) {
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-SuctPres")) {
                        logger.showException(ex, "MV11-DispLckoutHisPop-SuctPres", 2);
                    }
                }
                setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
            } else {
                // The collapse names column 1 directly, which equals columnToIncrementTo at this
                // point.
                allTable.getColumnModel().getColumn(1).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(1).setMaxWidth(1);
                allTable.getColumnModel().getColumn(1).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }

            // DISC, point from slot7 and field reading1.
            if ((controlledFrom = device.getEntryU(unitControlledFrom).slot7) < device.getSensorCount()) {
                try {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading1], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-DisPres")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-DisPres", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading1, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                } catch (Exception ex) {
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-DisPres")) {
                        logger.showException(ex, "MV11-DispLckoutHisPop-DisPres", 2);
                    }
                }
                setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
            } else {
                allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }
            // OPD, point from slot13 and field reading2; no setColumnHeader call, so the header
            // stays "OPD".
            if ((controlledFrom = device.getEntryU(unitControlledFrom).slot13) < device.getSensorCount()) {
                try {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading2], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilDiff")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-OilDiff", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading2, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                } catch (Exception ex) {
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilDiff")) {
                        logger.showException(ex, "MV11-DispLckoutHisPop-OilDiff", 2);
                    }
                }

            } else {
                allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }

            // AMPS, point from slot12 and field reading3.
            if ((controlledFrom = device.getEntryU(unitControlledFrom).slot12) < device.getSensorCount()) {
                try {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading3], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-MtrAmps", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading3, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                } catch (Exception ex) {
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps")) {
                        logger.showException(ex, "MV11-DispLckoutHisPop-MtrAmps", 2);
                    }

                }
                setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
            } else {
                allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }

            // SUCT TMP, point from slot8 and field reading4.
            if ((controlledFrom = device.getEntryU(unitControlledFrom).slot8) < device.getSensorCount()) {
                try {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading4], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-SuctTmp")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-SuctTmp", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading4, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                } catch (Exception ex) {
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-SuctTmp")) {
                        logger.showException(ex, "MV11-DispLckoutHisPop-SuctTmp", 2);
                    }
                }
                setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
            } else {
                allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }

            // DISC TMP, point from slot9 and field reading5.
            if ((controlledFrom = device.getEntryU(unitControlledFrom).slot9) < device.getSensorCount()) {
                try {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading5], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-DisTmp")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-DisTmp", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading5, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                } catch (Exception ex) {
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-DisTmp")) {
                        logger.showException(ex, "MV11-DispLckoutHisPop-DisTmp", 2);
                    }
                }
                setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
            } else {
                allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }

            // OIL TMP, point from slot14 and field reading6, without an outer try.
            if ((controlledFrom = device.getEntryU(unitControlledFrom).slot14) < device.getSensorCount()) {
                if (records[selectedIndex].samples != null) {
                    if (device.hasStateLabels(controlledFrom)) {
                        try {
                            allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading6], idx, columnToIncrementTo++);
                        } catch (Exception ex) {
                            allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilTmp")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-OilTmp", 2);
                            }
                        }
                    } else {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading6, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                }
                setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
            } else {
                allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }

            // OIL PSI, the same slot13 point and reading2 field as OPD, renamed to the point's
            // name.
            if ((controlledFrom = device.getEntryU(unitControlledFrom).slot13) < device.getSensorCount()) {
                if (records[selectedIndex].samples != null) {
                    if (device.hasStateLabels(controlledFrom)) {
                        try {
                            allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading2], idx, columnToIncrementTo++);
                        } catch (Exception ex) {
                            allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilPrs")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-OilPrs", 2);
                            }
                        }
                    } else {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading2, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                }
                setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
            } else {
                allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }

            // MOTOR, point from slot15 and field reading7; the last block that runs for records of
            // other lengths.
            if ((controlledFrom = device.getEntryU(unitControlledFrom).slot15) < device.getSensorCount()) {
                if (records[selectedIndex].samples != null) {
                    if (device.hasStateLabels(controlledFrom)) {
                        try {
                            allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading7], idx, columnToIncrementTo++);
                        } catch (Exception ex) {
                            allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrTmp")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-MtrTmp", 2);
                            }
                        }
                    } else {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading7, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                }
                setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
            } else {
                allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }

            // Only the long (30 and 120 sample) records carry the extended columns
            if (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120) {
                // EXV position, reading22 with one decimal and '%', only when isPrintableState()
                // is true.
                if (isPrintableState() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading22, 1, '%');
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // REF TMP, point from slot16 and field reading8.
                if ((controlledFrom = device.getEntryU(unitControlledFrom).slot16) < device.getSensorCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading8], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-RefTmp")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-RefTmp", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading8, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // CHILL FLOW, point from settings slot025 and field reading9, for 120-sample
                // records only.
                if ((controlledFrom = device.getSettingsObject().slot025) < device.getSensorCount() && (records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading9], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-ChillerFlow")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-ChillerFlow", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading9, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // CIRC FLOW, point from slot17 and field reading10, for 120 samples and when flagI
                // is neither 118 nor -96.
                if ((controlledFrom = device.getEntryU(unitControlledFrom).slot17) < device.getSensorCount() && device.deviceSettings.flagI != 118 && device.deviceSettings.flagI != -96 && (records[selectedIndex].samples.length == 120)) {

                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading10], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-CircuitFlow")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-CircuitFlow", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading10, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // REF LVL takes slot18 from the entry named by this unit's slot52 and shows
                // reading11.
                if ((controlledFrom = device.getEntryU(device.getEntryU(unitControlledFrom).slot52).slot18) < device.getSensorCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading11], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-RefLvl")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-RefLvl", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading11, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // FLA uses the slot12 point: labels are looked up with reading3, while numeric
                // cells show reading52 with no decimals and a '%' suffix. No header rename here.
                if ((controlledFrom = device.getEntryU(unitControlledFrom).slot12) < device.getSensorCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading3], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-FLA")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-FLA", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading52, 0, '%');
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }

                // SPEED: when the slot10 index is below getCountH(), reading32 is shown with one
                // decimal and '%', and the header becomes getAnalogOutput's name.
                if (ao < device.getCountH() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading32, 1, '%');
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        setColumnHeader(allTable, String.valueOf(device.getAnalogOutput(ao).name), columnToIncrementTo - 1);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }

                // SSH needs the slot8 and slot6 points configured; reading48 is shown with the
                // char code of the slot8 point.
                short ltCode = device.getEntryU(unitControlledFrom).slot8;
                if ((device.getEntryU(unitControlledFrom).slot8 < device.getSensorCount()) && (device.getEntryU(unitControlledFrom).slot6 < device.getSensorCount()) && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading48, 1, device.getCharCode(ltCode));
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // SST uses the same condition and shows reading12, again with the slot8 point's
                // char code.
                short rtCode = device.getEntryU(unitControlledFrom).slot8;
                if ((device.getEntryU(unitControlledFrom).slot8 < device.getSensorCount()) && (device.getEntryU(unitControlledFrom).slot6 < device.getSensorCount()) && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading12, 1, device.getCharCode(rtCode));
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // SDT needs the slot9 and slot7 points; it shows reading34 with the char code of
                // the slot9 point.
                short lowCode = device.getEntryU(unitControlledFrom).slot9;
                if ((device.getEntryU(unitControlledFrom).slot9 < device.getSensorCount()) && (device.getEntryU(unitControlledFrom).slot7 < device.getSensorCount()) && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading34, 1, device.getCharCode(lowCode));
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }

                // DSH uses the same pair and shows reading49.
                lowCode = device.getEntryU(unitControlledFrom).slot9;
                if ((device.getEntryU(unitControlledFrom).slot9 < device.getSensorCount()) && (device.getEntryU(unitControlledFrom).slot7 < device.getSensorCount()) && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading49, 1, device.getCharCode(lowCode));
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }

                // For flagI 118 or -96 this column is the slot22 point with reading12; otherwise
                // it is AMPS B, the slot20 point with reading20.
                if ((device.deviceSettings.flagI == 118 || device.deviceSettings.flagI == -96)) {
                    if ((controlledFrom = device.getEntryU(unitControlledFrom).slot22) < device.getSensorCount()) {
                        try {
                            if (records[selectedIndex].samples != null) {
                                if (device.hasStateLabels(controlledFrom)) {
                                    try {
                                        allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading12], idx, columnToIncrementTo++);
                                    } catch (Exception ex) {
                                        allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-EST")) {
                                            logger.showException(ex, "MV11-DispLckoutHisPop-EST", 2);
                                        }
                                    }
                                } else {
                                    String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading12, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                    allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                                }
                            }
                        } catch (Exception ex) {
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-EST")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-EST", 2);
                            }
                        }
                        setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                    } else {
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                        allTable.setValueAt("---", idx, columnToIncrementTo++);
                    }
                } else {
                    if ((controlledFrom = device.getEntryU(unitControlledFrom).slot20) < device.getSensorCount()) {
                        try {
                            if (records[selectedIndex].samples != null) {
                                if (device.hasStateLabels(controlledFrom)) {
                                    try {
                                        allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading20], idx, columnToIncrementTo++);
                                    } catch (Exception ex) {
                                        allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps")) {
                                            logger.showException(ex, "MV11-DispLckoutHisPop-MtrAmpsB", 2);
                                        }
                                    }
                                } else {
                                    String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading20, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                    allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                                }
                            }
                        } catch (Exception ex) {
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmpsB")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-MtrAmpsB", 2);
                            }

                        }
                        setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                    } else {
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                        allTable.setValueAt("---", idx, columnToIncrementTo++);
                    }
                }

                // Likewise the next column is the slot23 point with reading13 for 118 and -96,
                // otherwise AMPS C from slot21 with reading21.
                if ((device.deviceSettings.flagI == 118 || device.deviceSettings.flagI == -96)) {
                    if ((controlledFrom = device.getEntryU(unitControlledFrom).slot23) < device.getSensorCount()) {
                        try {
                            if (records[selectedIndex].samples != null) {
                                if (device.hasStateLabels(controlledFrom)) {
                                    try {
                                        allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading13], idx, columnToIncrementTo++);
                                    } catch (Exception ex) {
                                        allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-ESP")) {
                                            logger.showException(ex, "MV11-DispLckoutHisPop-ESP", 2);
                                        }
                                    }
                                } else {
                                    String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading13, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                    allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                                }
                            }
                        } catch (Exception ex) {
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-ESP")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-ESP", 2);
                            }
                        }
                        setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                    } else {
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                        allTable.setValueAt("---", idx, columnToIncrementTo++);
                    }
                } else {
                    if ((controlledFrom = device.getEntryU(unitControlledFrom).slot21) < device.getSensorCount()) {
                        try {
                            if (records[selectedIndex].samples != null) {
                                if (device.hasStateLabels(controlledFrom)) {
                                    try {
                                        allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading21], idx, columnToIncrementTo++);
                                    } catch (Exception ex) {
                                        allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps")) {
                                            logger.showException(ex, "MV11-DispLckoutHisPop-MtrAmpsC", 2);
                                        }
                                    }
                                } else {
                                    String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading21, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                    allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                                }
                            }
                        } catch (Exception ex) {
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmpsC")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-MtrAmpsC", 2);
                            }
                        }
                        setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                    } else {
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                        allTable.setValueAt("---", idx, columnToIncrementTo++);
                    }
                }

                // Three columns follow: for flags other than 118 and -96 the voltages from
                // settings slots 026 to 028 with reading14 to reading16; for those two flags a
                // valueP of 9999 collapses them, and otherwise bit 0x80 of settings slot013 picks
                // the A/D or the default approach set.
                if (device.deviceSettings.flagI != 118 && device.deviceSettings.flagI != -96) {
                    if ((controlledFrom = device.getSettingsObject().slot026) < device.getSensorCount()) {
                        try {
                            if (records[selectedIndex].samples != null) {
                                if (device.hasStateLabels(controlledFrom)) {
                                    try {
                                        allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading14], idx, columnToIncrementTo++);
                                    } catch (Exception ex) {
                                        allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageA")) {
                                            logger.showException(ex, "MV11-DispLckoutHisPop-VoltageA", 2);
                                        }
                                    }
                                } else {
                                    String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading14, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                    allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                                }
                            }
                        } catch (Exception ex) {
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageA")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-VoltageA", 2);
                            }
                        }
                        setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                    } else {
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                        allTable.setValueAt("---", idx, columnToIncrementTo++);
                    }
                    if ((controlledFrom = device.getSettingsObject().slot027) < device.getSensorCount()) {
                        try {
                            if (records[selectedIndex].samples != null) {
                                if (device.hasStateLabels(controlledFrom)) {
                                    try {
                                        allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading15], idx, columnToIncrementTo++);
                                    } catch (Exception ex) {
                                        allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageB")) {
                                            logger.showException(ex, "MV11-DispLckoutHisPop-VoltageB", 2);
                                        }
                                    }
                                } else {
                                    String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading15, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                    allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                                }
                            }
                        } catch (Exception ex) {
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageB")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-VoltageB", 2);
                            }
                        }
                        setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                    } else {
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                        allTable.setValueAt("---", idx, columnToIncrementTo++);
                    }
                    if ((controlledFrom = device.getSettingsObject().slot028) < device.getSensorCount()) {
                        try {
                            if (records[selectedIndex].samples != null) {
                                if (device.hasStateLabels(controlledFrom)) {
                                    try {
                                        allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading16], idx, columnToIncrementTo++);
                                    } catch (Exception ex) {
                                        allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageC")) {
                                            logger.showException(ex, "MV11-DispLckoutHisPop-VoltageC", 2);
                                        }
                                    }
                                } else {
                                    String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading16, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                    allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                                }
                            }
                        } catch (Exception ex) {
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageC")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-VoltageC", 2);
                            }
                        }
                        setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                    } else {
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                        allTable.setValueAt("---", idx, columnToIncrementTo++);
                    }
                } else if (device.getStatusPanel().valueP == 9999) {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                } else if ((device.getSettingsObject().slot013 & 0x80) == 0x80) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading40, 1, 'P');
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            setColumnHeader(allTable, "A/D Apprch", columnToIncrementTo - 1);
                            formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading50, 1, 'P');
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            setColumnHeader(allTable, "A/D Circ App.", columnToIncrementTo - 1);
                            formatEntry = formatDuration(records[selectedIndex].samples[idx].reading51);
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            setColumnHeader(allTable, "A/D Circ Timer", columnToIncrementTo - 1);
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-EST")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-EST", 2);
                        }
                    }
                } else {
                    try {
                        if (records[selectedIndex].samples != null) {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading40, 1, 'F');
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            setColumnHeader(allTable, "Def Apprch", columnToIncrementTo - 1);
                            formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading50, 1, 'F');
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            setColumnHeader(allTable, "Circ App.", columnToIncrementTo - 1);
                            // The circuit timer is derived as setpoint 0x88 minus the sample's
                            // start value. Example: a setpoint of 600 and a start of 450 give
                            // formatDuration(150).
                            formatEntry = formatDuration(device.getEntryAe(0x88).low - records[selectedIndex].samples[idx].reading51);
                            // formatDuration(150) returns "00:02:30".
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            setColumnHeader(allTable, "Circ Timer", columnToIncrementTo - 1);
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-EST")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-EST", 2);
                        }
                    }
                }

                // OUT TMP here takes its point from settings slot032 and field reading41, where
                // the SIs tab uses slot030 and reading46.
                if ((controlledFrom = device.getSettingsObject().slot032) < device.getSensorCount()) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            if (device.hasStateLabels(controlledFrom)) {
                                try {
                                    allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading41], idx, columnToIncrementTo++);
                                } catch (Exception ex) {
                                    allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-OUT TMP")) {
                                        logger.showException(ex, "MV11-DispLckoutHisPop-OUT TMP", 2);
                                    }
                                }
                            } else {
                                String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading41, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            }
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-OUT TMP")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-OUT TMP", 2);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // IN TMP takes settings slot033 and field reading42.
                if ((controlledFrom = device.getSettingsObject().slot033) < device.getSensorCount()) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            if (device.hasStateLabels(controlledFrom)) {
                                try {
                                    allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading42], idx, columnToIncrementTo++);
                                } catch (Exception ex) {
                                    allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-IN TMP")) {
                                        logger.showException(ex, "MV11-DispLckoutHisPop-IN TMP", 2);
                                    }
                                }
                            } else {
                                String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading42, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            }
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-IN TMP")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-IN TMP", 2);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // OIL SEAL, point from slot24 and field reading17.
                if ((controlledFrom = device.getEntryU(unitControlledFrom).slot24) < device.getSensorCount()) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            if (device.hasStateLabels(controlledFrom)) {
                                try {
                                    allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading17], idx, columnToIncrementTo++);
                                } catch (Exception ex) {
                                    allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilSeal")) {
                                        logger.showException(ex, "MV11-DispLckoutHisPop-OilSeal", 2);
                                    }
                                }
                            } else {
                                String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading17, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            }
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilSeal")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-OilSeal", 2);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // PRE OIL, point from slot25 and field reading18; this table skips it only for
                // flagI 118, while the SIs tab also skips -96.
                if ((controlledFrom = device.getEntryU(unitControlledFrom).slot25) < device.getSensorCount() && device.deviceSettings.flagI != 118) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            if (device.hasStateLabels(controlledFrom)) {
                                try {
                                    allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading18], idx, columnToIncrementTo++);
                                } catch (Exception ex) {
                                    allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-PreOil")) {
                                        logger.showException(ex, "MV11-DispLckoutHisPop-PreOil", 2);
                                    }
                                }
                            } else {
                                String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading18, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            }
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-PreOil")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-PreOil", 2);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }

                // CIR LV TMP, point from slot26 and field reading46.
                if ((controlledFrom = device.getEntryU(unitControlledFrom).slot26) < device.getSensorCount()) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            if (device.hasStateLabels(controlledFrom)) {
                                try {
                                    allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading46], idx, columnToIncrementTo++);
                                } catch (Exception ex) {
                                    allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-LeavTemp")) {
                                        logger.showException(ex, "MV11-DispLckoutHisPop-LeavTemp", 2);
                                    }
                                }
                            } else {
                                String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading46, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            }
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-LeavTemp")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-LeavTemp", 2);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // VANE POS, point from slot27 and field reading19, skipped for flagI 118.
                if ((controlledFrom = device.getEntryU(unitControlledFrom).slot27) < device.getSensorCount() && device.deviceSettings.flagI != 118) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            if (device.hasStateLabels(controlledFrom)) {
                                try {
                                    allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading19], idx, columnToIncrementTo++);
                                } catch (Exception ex) {
                                    allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-VanePos")) {
                                        logger.showException(ex, "MV11-DispLckoutHisPop-VanePos", 2);
                                    }
                                }
                            } else {
                                String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading19, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            }
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-VanePos")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-VanePos", 2);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).nameChars), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // CAP CONT STATE for 120-sample records, with the same table choice by flagI as
                // the Unit tab, in a 120-pixel column.
                if ((records[selectedIndex].samples.length == 120)) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            String formatEntry;
                            switch (device.deviceSettings.flagI) {
                                case -98, 106, 125 -> formatEntry = StatusStrings.shortLoadStateTexts[records[selectedIndex].samples[idx].reading45];
                                case -96, 118 -> formatEntry = StatusStrings.shortLoadStateTexts[records[selectedIndex].samples[idx].reading45];
                                case 120 -> formatEntry = StatusText.StateNames[records[selectedIndex].samples[idx].reading45];
                                default -> formatEntry = StatusStrings.shortLoadStateTexts[records[selectedIndex].samples[idx].reading45];
                            }
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(120);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(120);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(120);
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-CompState")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-CompState", 2);
                        }
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // CAP WNTD / ON shows reading30 and reading31 as "a/b" in a 100-pixel column, for
                // 120-sample records only.
                if ((records[selectedIndex].samples.length == 120)) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            String formatEntry;
                            formatEntry = String.format("%d/%d", records[selectedIndex].samples[idx].reading30, records[selectedIndex].samples[idx].reading31);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(100);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(100);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(100);
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV14-DispLckoutHisPop-Cap WANTED")) {
                            logger.showException(ex, "MV14-DispLckoutHisPop-Cap WANTED", 2);

                        }
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // COMP PROOF, point from slot28 and field reading47, for 120-sample records;
                // numeric cells use getDecimals here where the Unit tab uses getCodeB.
                if ((controlledFrom = device.getEntryU(unitControlledFrom).slot28) < device.getSensorCount() && (records[selectedIndex].samples.length == 120)) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            if (device.hasStateLabels(controlledFrom)) {
                                try {
                                    allTable.setValueAt(DisplayLabels.onOffLabelsA[device.getSensor(controlledFrom).unitCode][records[selectedIndex].samples[idx].reading47], idx, columnToIncrementTo++);
                                } catch (Exception ex) {
                                    allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                    if (!logger.isDuplicate("MV14-DispLckoutHisPop-COMPPROOF")) {
                                        logger.showException(ex, "MV14-DispLckoutHisPop-COMPPROOF", 2);
                                    }
                                }
                            } else {
                                String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading47, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            }
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV14-DispLckoutHisPop-COMPPROOF")) {
                            logger.showException(ex, "MV14-DispLckoutHisPop-COMPPROOF", 2);
                        }
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }

                // This runs inside the 30/120 block, so the length test is always false and the
                // else branch fills COMP STATE.
                if ((records[selectedIndex].samples.length != 30 && records[selectedIndex].samples.length != 120)) {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                } else {
                    try {
                        if (records[selectedIndex].samples != null) {
                            String formatEntry;

                            // COMP STATE uses compressorStateTextsA for flags -98, 106, 120 and
                            // 125, compressorStateTextsB for -96 and 118, and otherwise
                            // getPageNumber() decides between the full and the normal status
                            // texts; each is indexed by reading44.
                            switch (device.deviceSettings.flagI) {
                                case -98, 106, 120, 125 -> formatEntry = String.format("%s)%s", columnLabel(records[selectedIndex].unitId - 1), StatusStrings.compressorStateTextsA[records[selectedIndex].samples[idx].reading44]);
                                case -96, 118 -> formatEntry = String.format("%s)%s", columnLabel(records[selectedIndex].unitId - 1), StatusStrings.compressorStateTextsB[records[selectedIndex].samples[idx].reading44]);
                                default -> {
                                    if (device.getPageNumber() == 8) {
                                        formatEntry = String.format("%s)%s", columnLabel(records[selectedIndex].unitId - 1), StatusStrings.compressorStatusFullTexts[records[selectedIndex].samples[idx].reading44]);
                                    } else {
                                        formatEntry = String.format("%s)%s", columnLabel(records[selectedIndex].unitId - 1), StatusStrings.compressorStatusTexts[records[selectedIndex].samples[idx].reading44]);
                                    }
                                }
                            }
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(120);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(120);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(120);
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);

                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-CompState")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-CompState", 2);
                        }
                        // On a failed lookup "NULLX" is written and the column still advances, so
                        // the EXV columns keep their places.
                        allTable.setValueAt("NULLX", idx, columnToIncrementTo++);
                    }
                }
                    try {
                        // EXV STATE shows getStateNames()[reading23] for 120 samples when
                        // isPrintableState() is true; a bad index writes "NULL".
                        if (!isPrintableState() || records[selectedIndex].samples.length != 120) {
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                            allTable.setValueAt("---", idx, columnToIncrementTo++);
                        } else {
                            if (records[selectedIndex].samples != null) {
                                String formatEntry = getStateNames()[records[selectedIndex].samples[idx].reading23];
                                allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            }
                        }
                    } catch (Exception ex) {
                        allTable.setValueAt("NULL", idx, columnToIncrementTo++);
                    }
                // Superheat reading24 and, next, control rate reading25 are tenths shown with one
                // decimal.
                if (isPrintableState() && records[selectedIndex].samples.length == 120) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = String.format("%.1f", records[selectedIndex].samples[idx].reading24 / 10.00f);
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                if (isPrintableState() && records[selectedIndex].samples.length == 120) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = String.format("%.1f", records[selectedIndex].samples[idx].reading25 / 10.00f);
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // The tandem EXV columns apply only when another unit controls this one
                boolean altControlled = false;
                // Same rule as the EXV tab: slot52 equal to this entry's own index or to 255
                // collapses the four tandem columns.
                if (!(device.getEntryU(unitControlledFrom).slot52 == unitControlledFrom) && !(device.getEntryU(unitControlledFrom).slot52 == 255)) {
                    altControlled = true;
                }
                if (isPrintableState() && records[selectedIndex].samples.length == 120 && altControlled) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = getStateNames()[records[selectedIndex].samples[idx].reading26];
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                if (isPrintableState() && records[selectedIndex].samples.length == 120 && altControlled) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = String.format("%.1f", records[selectedIndex].samples[idx].reading27 / 10.00f);
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                if (isPrintableState() && records[selectedIndex].samples.length == 120 && altControlled) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = String.format("%.1f", records[selectedIndex].samples[idx].reading28 / 10.00f);
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                if (isPrintableState() && records[selectedIndex].samples.length == 120 && altControlled) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].reading29, 1, '%');
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }

                // Relay columns are written only here, inside the 30/120 block, so for other
                // lengths they stay blank. Each cell indexes ControlModeTables.autoManualModes
                // with the relay's raw word; relays whose index reaches getCountG() show "---"
                // without being collapsed.
                for (int readOnlyOffset = 0; readOnlyOffset < circ; readOnlyOffset++) {
                    int circPoint;

                    if ((circPoint = cu + readOnlyOffset) < device.getCountG()) {
                        if (records[selectedIndex].samples != null) {
                            try {
                                allTable.setValueAt(ControlModeTables.autoManualModes[(records[selectedIndex].samples[idx].rawWords[readOnlyOffset])], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-ROVals")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-ROVals", 2);
                                }
                            }
                        }
                    } else {
                        allTable.setValueAt("---", idx, columnToIncrementTo++);
                    }
                }

            }

        }

        // Replaces the placeholder layout of the All panel.
        allPanel.setLayout(new BorderLayout());
        allPanel.add(scroll, BorderLayout.CENTER);
    }


  
  /**
   * Builds the Print tab, the table that writeReport saves. Columns follow the All tab order, but
   * cells hold numbers instead of labels: digital points become a code built from the reading and
   * the point index, analog values are formatted with a blank suffix, and the unit letter moves
   * into the header through setColumnHeaderWithUnit. While filling row 0 it also records each
   * column that shows "---" in columns.
   */
  private void buildTable3() {
    printTable = new ColoredTable();
    JScrollPane scrollPane = new JScrollPane(printTable);
    scrollPane.setMinimumSize(new Dimension(50, 50));
    printTable.setBackground(scrollPane.getBackground());
    printTable.setAutoResizeMode(0);
    int compressorIndex = records[selectedIndex].unitId - 1;
    // speedInput is slot27 of the unit's entry; it is compared with getInputCount() below and
    // names the SPEED column when in range.
    short speedInput = device.getCompressor(compressorIndex).slot27;
    short sensorCount = device.getCompressor(records[selectedIndex].unitId - 1).slot2;
    short sensorStart = device.getCompressor(records[selectedIndex].unitId - 1).slot4;
    // 44 names for 30 and 120 sample records; CAP WNTD and CAP ON are separate columns here, where
    // the All tab joins them.
    String[] row1 = {
        "TIME", "SUCT (P)", "DISC (P)", "OPD (P)", "AMPS (A)", "SUCT TMP (F)", "DISC TMP (F)", "OIL TMP (F)", "OIL PSI (P)", "MOTOR (F)", "EXV (%)", "REF TMP (F)", "CHILL FLOW", "CIRC FLOW", 
        "REF LVL", "FLA (%)", "SPEED (%)", "SSH (F)", "SST (F)", "SDT (F)", "DSH (F)", "AMPS B (A)", 
        "AMPS C (A)", "VOLT A (A)", "VOLT B (A)", "VOLT C (A)", "OUT TMP (F)", "IN TMP (F)", "OIL SEAL", 
        "PRE OIL", "CIR LV TMP", "VANE POS", "CAP CONT STATE", "CAP WNTD", 
        "CAP ON", "COMP PROOF  ", "COMP STATE", "EXV STATE ", "EXV CTRL SPRHT", 
        "EXV CTRL ROC", "TAN EXV STATE ", "TAN EXV CTRL SPRHT", "TAN EXV CTRL ROC", "TAM EXV POS" };
    // 10 names for other lengths.
    String[] row2 = {
        "TIME", "SUCT", "DISC", "OPD", "AMPS", "SUCT TMP", "DISC TMP", "OIL TMP", "OIL PSI", "MOTOR" };
    // One header per relay, from the names of entries sensorStart to sensorStart + sensorCount -
    // 1.
    String[] row3 = new String[sensorCount];
    for (int index = 0; index < sensorCount; index++)
      row3[index] = String.valueOf(device.getEntryAb(sensorStart + index).name); 
    // The fixed counts 44 and 10 in the copies must match the lengths of row1 and row2. Example:
    // sensorCount 6 gives 50 columns for a 30 or 120 sample record and 16 otherwise.
    switch (records[selectedIndex].samples.length) {
      case 30: {
        String[] headers = new String[sensorCount + 44];
        System.arraycopy(row1, 0, headers, 0, 44);
        System.arraycopy(row3, 0, headers, 44, sensorCount);
        printTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], headers));
        break;
      }
      case 120: {
        String[] headers = new String[sensorCount + 44];
        System.arraycopy(row1, 0, headers, 0, 44);
        System.arraycopy(row3, 0, headers, 44, sensorCount);
        printTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], headers));
        break;
      }
      default: {
        String[] headers = new String[sensorCount + 10];
        System.arraycopy(row2, 0, headers, 0, 10);
        System.arraycopy(row3, 0, headers, 10, sensorCount);
        printTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], headers));
        break;
      }
    } 
    printTable.setRowSelectionAllowed(true);
    printTable.getTableHeader().setReorderingAllowed(false);
    CenterCellRenderer cr3 = new CenterCellRenderer(this);
    printTable.getColumnModel().getColumn(0).setCellRenderer(cr3);
    printTable.getColumnModel().getColumn(0).setPreferredWidth(70 + extraWidth);
    printTable.getColumnModel().getColumn(0).setMaxWidth(70 + extraWidth);
    printTable.getColumnModel().getColumn(0).setMinWidth(70 + extraWidth);
    for (int i2 = 1; i2 < printTable.getColumnCount(); i2++) {
      printTable.setDefaultRenderer(printTable.getColumnClass(i2), printTable.cellRenderer);
      printTable.getColumnModel().getColumn(i2).setCellRenderer(cr3);
      printTable.getColumnModel().getColumn(i2).setPreferredWidth(90 + extraWidth);
      printTable.getColumnModel().getColumn(i2).setMaxWidth(90 + extraWidth);
      printTable.getColumnModel().getColumn(i2).setMinWidth(90 + extraWidth);
    } 
    printTable.setFont(tableFont);
    printTable.getTableHeader().setFont(tableFont);
    printTable.setFont(printTable.getFont().deriveFont(1));
    printTable.setRowHeight(rowHeight);
    // Counts the entries written to columns. It only moves when i == 0, so the list describes the
    // first row and is not repeated for later rows; a record with no samples leaves columns
    // untouched.
    int passedColumn = 0;
    for (int i = 0; i < records[selectedIndex].samples.length; i++) {
      printTable.setValueAt(-i, i, 0);
      int col = 1;
      short p1;
      // SUCT, point from slot6 and field reading0; isDigitalPoint chooses between the numeric code
      // and a formatted value.
      if ((p1 = device.getCompressor(compressorIndex).slot6) < device.getPointCount()) {
        try {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                // Code = (reading XOR 1) × (point index + 1). Reading 0 on point 4 gives 1 × 5 =
                // 5, reading 1 gives 0, and reading 2 gives 3 × 5 = 15.
                int value = (records[selectedIndex].samples[i].reading0 ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-SuctPres"))
                  logger.showException(e, "MV11-DispLckoutHisPop-SuctPres", 2); 
              } 
            } else {
              // The blank suffix keeps the unit out of the cell; the header carries it instead.
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading0, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
        } catch (Exception e) {
          if (!logger.isDuplicate("MV11-DispLckoutHisPop-SuctPres"))
            logger.showException(e, "MV11-DispLckoutHisPop-SuctPres", 2); 
        } 
        // Header text is name + "(" + unit + ")": a point named "SUCT" with char code 'P' gives
        // "SUCT(P)". It is set on every row with the same result.
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
      } else {
        // Only the first row records the dashed column, so each collapsed column appears in
        // columns once.
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      // DISC, point from slot7 and field reading1.
      if ((p1 = device.getCompressor(compressorIndex).slot7) < device.getPointCount()) {
        try {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].reading1 ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-DisPres"))
                  logger.showException(e, "MV11-DispLckoutHisPop-DisPres", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading1, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
        } catch (Exception e) {
          if (!logger.isDuplicate("MV11-DispLckoutHisPop-DisPres"))
            logger.showException(e, "MV11-DispLckoutHisPop-DisPres", 2); 
        } 
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
      } else {
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      // OPD, point from slot13 and field reading2; unlike the other tabs, this one also renames
      // the OPD header.
      if ((p1 = device.getCompressor(compressorIndex).slot13) < device.getPointCount()) {
        try {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].reading2 ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilDiff"))
                  logger.showException(e, "MV11-DispLckoutHisPop-OilDiff", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading2, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
        } catch (Exception e) {
          if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilDiff"))
            logger.showException(e, "MV11-DispLckoutHisPop-OilDiff", 2); 
        } 
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
      } else {
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      // AMPS, point from slot12 and field reading3.
      if ((p1 = device.getCompressor(compressorIndex).slot12) < device.getPointCount()) {
        try {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].reading3 ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps"))
                  logger.showException(e, "MV11-DispLckoutHisPop-MtrAmps", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading3, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
        } catch (Exception e) {
          if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps"))
            logger.showException(e, "MV11-DispLckoutHisPop-MtrAmps", 2); 
        } 
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
      } else {
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      // SUCT TMP, point from slot8 and field reading4.
      if ((p1 = device.getCompressor(compressorIndex).slot8) < device.getPointCount()) {
        try {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].reading4 ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-SuctTmp"))
                  logger.showException(e, "MV11-DispLckoutHisPop-SuctTmp", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading4, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
        } catch (Exception e) {
          if (!logger.isDuplicate("MV11-DispLckoutHisPop-SuctTmp"))
            logger.showException(e, "MV11-DispLckoutHisPop-SuctTmp", 2); 
        } 
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
      } else {
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      // DISC TMP, point from slot9 and field reading5.
      if ((p1 = device.getCompressor(compressorIndex).slot9) < device.getPointCount()) {
        try {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].reading5 ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-DisTmp"))
                  logger.showException(e, "MV11-DispLckoutHisPop-DisTmp", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading5, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
        } catch (Exception e) {
          if (!logger.isDuplicate("MV11-DispLckoutHisPop-DisTmp"))
            logger.showException(e, "MV11-DispLckoutHisPop-DisTmp", 2); 
        } 
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
      } else {
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      // OIL TMP, point from slot14 and field reading6, without an outer try.
      if ((p1 = device.getCompressor(compressorIndex).slot14) < device.getPointCount()) {
        if (records[selectedIndex].samples != null) {
          if (device.isDigitalPoint(p1)) {
            try {
              int value = (records[selectedIndex].samples[i].reading6 ^ 1) * (p1 + 1);
              printTable.setValueAt(value, i, col++);
            } catch (Exception e) {
              printTable.setValueAt("UNKOWN", i, col++);
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilTmp"))
                logger.showException(e, "MV11-DispLckoutHisPop-OilTmp", 2); 
            } 
          } else {
            String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading6, device.getPointDecimals(p1), ' ');
            printTable.setValueAt(value, i, col++);
          } 
        } 
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
      } else {
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      // OIL PSI, the same slot13 point and reading2 field as OPD.
      if ((p1 = device.getCompressor(compressorIndex).slot13) < device.getPointCount()) {
        if (records[selectedIndex].samples != null) {
          if (device.isDigitalPoint(p1)) {
            try {
              int value = (records[selectedIndex].samples[i].reading2 ^ 1) * (p1 + 1);
              printTable.setValueAt(value, i, col++);
            } catch (Exception e) {
              printTable.setValueAt("UNKOWN", i, col++);
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilPrs"))
                logger.showException(e, "MV11-DispLckoutHisPop-OilPrs", 2); 
            } 
          } else {
            String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading2, device.getPointDecimals(p1), ' ');
            printTable.setValueAt(value, i, col++);
          } 
        } 
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
      } else {
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      // MOTOR, point from slot15 and field reading7; the last column for records of other lengths.
      if ((p1 = device.getCompressor(compressorIndex).slot15) < device.getPointCount()) {
        if (records[selectedIndex].samples != null) {
          if (device.isDigitalPoint(p1)) {
            try {
              int value = (records[selectedIndex].samples[i].reading7 ^ 1) * (p1 + 1);
              printTable.setValueAt(value, i, col++);
            } catch (Exception e) {
              printTable.setValueAt("UNKOWN", i, col++);
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrTmp"))
                logger.showException(e, "MV11-DispLckoutHisPop-MtrTmp", 2); 
            } 
          } else {
            String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading7, device.getPointDecimals(p1), ' ');
            printTable.setValueAt(value, i, col++);
          } 
        } 
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
      } else {
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      if (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120) {
        // EXV position from reading22 with one decimal; when isPrintableState() is false the
        // column is collapsed and recorded.
        if (isPrintableState() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            String text = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading22, 1, ' ');
            printTable.setValueAt(text, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // REF TMP, point from slot16 and field reading8.
        if ((p1 = device.getCompressor(compressorIndex).slot16) < device.getPointCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].reading8 ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-RefTmp"))
                  logger.showException(e, "MV11-DispLckoutHisPop-RefTmp", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading8, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // CHILL FLOW, settings slot025 and field reading9, for 120 samples only.
        if ((p1 = device.getSettingsObject().slot025) < device.getPointCount() && records[selectedIndex].samples.length == 120) {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].reading9 ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-ChillerFlow"))
                  logger.showException(e, "MV11-DispLckoutHisPop-ChillerFlow", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading9, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // CIRC FLOW, point from slot17 and field reading10, for 120 samples when flagI is neither
        // 118 nor -96.
        if ((p1 = device.getCompressor(compressorIndex).slot17) < device.getPointCount() && device.deviceSettings.flagI != 118 && device.deviceSettings.flagI != -96 && records[selectedIndex].samples.length == 120) {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].reading10 ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-CircuitFlow"))
                  logger.showException(e, "MV11-DispLckoutHisPop-CircuitFlow", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading10, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // REF LVL, slot18 of the entry named by this unit's slot52, and field reading11.
        if ((p1 = device.getCompressor(device.getCompressor(compressorIndex).slot52).slot18) < device.getPointCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].reading11 ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-RefLvl"))
                  logger.showException(e, "MV11-DispLckoutHisPop-RefLvl", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading11, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // FLA: digital codes use reading3, analog cells reading52 with no decimals; the header is
        // not renamed.
        if ((p1 = device.getCompressor(compressorIndex).slot12) < device.getPointCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].reading3 ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-FLA"))
                  logger.showException(e, "MV11-DispLckoutHisPop-FLA", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading52, 0, ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // SPEED shows reading32 with one decimal and takes the header from
        // getPointInfo(speedInput), without a unit part.
        if (speedInput < device.getInputCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            String text = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading32, 1, ' ');
            printTable.setValueAt(text, i, col++);
            setColumnHeader(printTable, String.valueOf(device.getPointInfo(speedInput).nameChars), col - 1);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // SSH shows reading48 when the slot8 and slot6 points are configured.
        if ((p1 = device.getCompressor(compressorIndex).slot8) < device.getPointCount() && device.getCompressor(compressorIndex).slot6 < device.getPointCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            String text = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading48, 1, ' ');
            printTable.setValueAt(text, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // SST shows reading12 under the same condition.
        if ((p1 = device.getCompressor(compressorIndex).slot8) < device.getPointCount() && device.getCompressor(compressorIndex).slot6 < device.getPointCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            String text = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading12, 1, ' ');
            printTable.setValueAt(text, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // SDT shows reading34 when the slot9 and slot7 points are configured.
        if ((p1 = device.getCompressor(compressorIndex).slot9) < device.getPointCount() && device.getCompressor(compressorIndex).slot7 < device.getPointCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            String text = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading34, 1, ' ');
            printTable.setValueAt(text, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // DSH shows reading49 under the same condition.
        if ((p1 = device.getCompressor(compressorIndex).slot9) < device.getPointCount() && device.getCompressor(compressorIndex).slot7 < device.getPointCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            String text = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading49, 1, ' ');
            printTable.setValueAt(text, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // AMPS B from slot20 and reading20 for most flags; the slot22 point with reading12 for 118
        // and -96.
        if (device.deviceSettings.flagI != 118 && device.deviceSettings.flagI != -96) {
          if ((p1 = device.getCompressor(compressorIndex).slot20) < device.getPointCount()) {
            try {
              if (records[selectedIndex].samples != null) {
                if (device.isDigitalPoint(p1)) {
                  try {
                    int value = (records[selectedIndex].samples[i].reading20 ^ 1) * (p1 + 1);
                    printTable.setValueAt(value, i, col++);
                  } catch (Exception e) {
                    printTable.setValueAt("UNKOWN", i, col++);
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps"))
                      logger.showException(e, "MV11-DispLckoutHisPop-MtrAmpsB", 2); 
                  } 
                } else {
                  String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading20, device.getPointDecimals(p1), ' ');
                  printTable.setValueAt(value, i, col++);
                } 
              } 
            } catch (Exception e) {
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmpsB"))
                logger.showException(e, "MV11-DispLckoutHisPop-MtrAmpsB", 2); 
            } 
            setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
            printTable.getColumnModel().getColumn(col).setMaxWidth(1);
            printTable.getColumnModel().getColumn(col).setMinWidth(1);
            printTable.setValueAt("---", i, col++);
          } 
        } else {
          if ((p1 = device.getCompressor(compressorIndex).slot22) < device.getPointCount()) {
            try {
              if (records[selectedIndex].samples != null) {
                if (device.isDigitalPoint(p1)) {
                  try {
                    int value = (records[selectedIndex].samples[i].reading12 ^ 1) * (p1 + 1);
                    printTable.setValueAt(value, i, col++);
                  } catch (Exception e) {
                    printTable.setValueAt("UNKOWN", i, col++);
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-EST"))
                      logger.showException(e, "MV11-DispLckoutHisPop-EST", 2); 
                  } 
                } else {
                  String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading12, device.getPointDecimals(p1), ' ');
                  printTable.setValueAt(value, i, col++);
                } 
              } 
            } catch (Exception e) {
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-EST"))
                logger.showException(e, "MV11-DispLckoutHisPop-EST", 2); 
            } 
            setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
            printTable.getColumnModel().getColumn(col).setMaxWidth(1);
            printTable.getColumnModel().getColumn(col).setMinWidth(1);
            printTable.setValueAt("---", i, col++);
          } 
        } 
        // AMPS C from slot21 and reading21 for most flags; the slot23 point with reading13 for 118
        // and -96.
        if (device.deviceSettings.flagI != 118 && device.deviceSettings.flagI != -96) {
          if ((p1 = device.getCompressor(compressorIndex).slot21) < device.getPointCount()) {
            try {
              if (records[selectedIndex].samples != null) {
                if (device.isDigitalPoint(p1)) {
                  try {
                    int value = (records[selectedIndex].samples[i].reading21 ^ 1) * (p1 + 1);
                    printTable.setValueAt(value, i, col++);
                  } catch (Exception e) {
                    printTable.setValueAt("UNKOWN", i, col++);
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps"))
                      logger.showException(e, "MV11-DispLckoutHisPop-MtrAmpsC", 2); 
                  } 
                } else {
                  String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading21, device.getPointDecimals(p1), ' ');
                  printTable.setValueAt(value, i, col++);
                } 
              } 
            } catch (Exception e) {
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmpsC"))
                logger.showException(e, "MV11-DispLckoutHisPop-MtrAmpsC", 2); 
            } 
            setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
            printTable.getColumnModel().getColumn(col).setMaxWidth(1);
            printTable.getColumnModel().getColumn(col).setMinWidth(1);
            printTable.setValueAt("---", i, col++);
          } 
        } else {
          if ((p1 = device.getCompressor(compressorIndex).slot23) < device.getPointCount()) {
            try {
              if (records[selectedIndex].samples != null) {
                if (device.isDigitalPoint(p1)) {
                  try {
                    int value = (records[selectedIndex].samples[i].reading13 ^ 1) * (p1 + 1);
                    printTable.setValueAt(value, i, col++);
                  } catch (Exception e) {
                    printTable.setValueAt("UNKOWN", i, col++);
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-ESP"))
                      logger.showException(e, "MV11-DispLckoutHisPop-ESP", 2); 
                  } 
                } else {
                  String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading13, device.getPointDecimals(p1), ' ');
                  printTable.setValueAt(value, i, col++);
                } 
              } 
            } catch (Exception e) {
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-ESP"))
                logger.showException(e, "MV11-DispLckoutHisPop-ESP", 2); 
            } 
            setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
            printTable.getColumnModel().getColumn(col).setMaxWidth(1);
            printTable.getColumnModel().getColumn(col).setMinWidth(1);
            printTable.setValueAt("---", i, col++);
          } 
        } 
        // Voltages from settings slots 026 to 028 and fields reading14 to reading16 for flags
        // other than 118 and -96.
        if (device.deviceSettings.flagI != 118 && device.deviceSettings.flagI != -96) {
          if ((p1 = device.getSettingsObject().slot026) < device.getPointCount()) {
            try {
              if (records[selectedIndex].samples != null) {
                if (device.isDigitalPoint(p1)) {
                  try {
                    int value = (records[selectedIndex].samples[i].reading14 ^ 1) * (p1 + 1);
                    printTable.setValueAt(value, i, col++);
                  } catch (Exception e) {
                    printTable.setValueAt("UNKOWN", i, col++);
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageA"))
                      logger.showException(e, "MV11-DispLckoutHisPop-VoltageA", 2); 
                  } 
                } else {
                  String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading14, device.getPointDecimals(p1), ' ');
                  printTable.setValueAt(value, i, col++);
                } 
              } 
            } catch (Exception e) {
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageA"))
                logger.showException(e, "MV11-DispLckoutHisPop-VoltageA", 2); 
            } 
            setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
            printTable.getColumnModel().getColumn(col).setMaxWidth(1);
            printTable.getColumnModel().getColumn(col).setMinWidth(1);
            printTable.setValueAt("---", i, col++);
          } 
          if ((p1 = device.getSettingsObject().slot027) < device.getPointCount()) {
            try {
              if (records[selectedIndex].samples != null) {
                if (device.isDigitalPoint(p1)) {
                  try {
                    int value = (records[selectedIndex].samples[i].reading15 ^ 1) * (p1 + 1);
                    printTable.setValueAt(value, i, col++);
                  } catch (Exception e) {
                    printTable.setValueAt("UNKOWN", i, col++);
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageB"))
                      logger.showException(e, "MV11-DispLckoutHisPop-VoltageB", 2); 
                  } 
                } else {
                  String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading15, device.getPointDecimals(p1), ' ');
                  printTable.setValueAt(value, i, col++);
                } 
              } 
            } catch (Exception e) {
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageB"))
                logger.showException(e, "MV11-DispLckoutHisPop-VoltageB", 2); 
            } 
            setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
            printTable.getColumnModel().getColumn(col).setMaxWidth(1);
            printTable.getColumnModel().getColumn(col).setMinWidth(1);
            printTable.setValueAt("---", i, col++);
          } 
          if ((p1 = device.getSettingsObject().slot028) < device.getPointCount()) {
            try {
              if (records[selectedIndex].samples != null) {
                if (device.isDigitalPoint(p1)) {
                  try {
                    int value = (records[selectedIndex].samples[i].reading16 ^ 1) * (p1 + 1);
                    printTable.setValueAt(value, i, col++);
                  } catch (Exception e) {
                    printTable.setValueAt("UNKOWN", i, col++);
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageC"))
                      logger.showException(e, "MV11-DispLckoutHisPop-VoltageC", 2); 
                  } 
                } else {
                  String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading16, device.getPointDecimals(p1), ' ');
                  printTable.setValueAt(value, i, col++);
                } 
              } 
            } catch (Exception e) {
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageC"))
                logger.showException(e, "MV11-DispLckoutHisPop-VoltageC", 2); 
            } 
            setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
            printTable.getColumnModel().getColumn(col).setMaxWidth(1);
            printTable.getColumnModel().getColumn(col).setMinWidth(1);
            printTable.setValueAt("---", i, col++);
          } 
        } else if (device.getStatusPanel().valueQ == 9999) {
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.setValueAt("---", i, col++);
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.setValueAt("---", i, col++);
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.setValueAt("---", i, col++);
        } else if ((device.getSettingsObject().slot013 & 0x80) == 128) {
          try {
            if (records[selectedIndex].samples != null) {
              String text = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading40, 1, 'P');
              printTable.setValueAt(text, i, col++);
              setColumnHeader(printTable, "A/D Apprch", col - 1);
              String text2 = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading50, 1, 'P');
              printTable.setValueAt(text2, i, col++);
              setColumnHeader(printTable, "A/D Circ App.", col - 1);
              String text3 = formatDuration(records[selectedIndex].samples[i].reading51);
              printTable.setValueAt(text3, i, col++);
              setColumnHeader(printTable, "A/D Circ Timer", col - 1);
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-EST"))
              logger.showException(e, "MV11-DispLckoutHisPop-EST", 2); 
          } 
        } else {
          try {
            if (records[selectedIndex].samples != null) {
              String text = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading40, 1, 'F');
              printTable.setValueAt(text, i, col++);
              setColumnHeader(printTable, "Def Apprch", col - 1);
              String text2 = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading50, 1, 'F');
              printTable.setValueAt(text2, i, col++);
              setColumnHeader(printTable, "Circ App.", col - 1);
              // Timer is entry 136's low value minus reading51, formatted as hours, minutes and
              // seconds.
              String text3 = formatDuration(device.getEntryAe(136).low - records[selectedIndex].samples[i].reading51);
              printTable.setValueAt(text3, i, col++);
              setColumnHeader(printTable, "Circ Timer", col - 1);
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-EST"))
              logger.showException(e, "MV11-DispLckoutHisPop-EST", 2); 
          } 
        } 
        // OUT TMP takes settings slot032 with field reading46, where the All tab uses reading41.
        if ((p1 = device.getSettingsObject().slot032) < device.getPointCount()) {
          try {
            if (records[selectedIndex].samples != null) {
              if (device.isDigitalPoint(p1)) {
                try {
                  int value = (records[selectedIndex].samples[i].reading46 ^ 1) * (p1 + 1);
                  printTable.setValueAt(value, i, col++);
                } catch (Exception e) {
                  printTable.setValueAt("UNKOWN", i, col++);
                  if (!logger.isDuplicate("MV11-DispLckoutHisPop-OUT TMP"))
                    logger.showException(e, "MV11-DispLckoutHisPop-OUT TMP", 2); 
                } 
              } else {
                String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading46, device.getPointDecimals(p1), ' ');
                printTable.setValueAt(value, i, col++);
              } 
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-OUT TMP"))
              logger.showException(e, "MV11-DispLckoutHisPop-OUT TMP", 2); 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // IN TMP takes settings slot033 with field reading43.
        if ((p1 = device.getSettingsObject().slot033) < device.getPointCount()) {
          try {
            if (records[selectedIndex].samples != null) {
              if (device.isDigitalPoint(p1)) {
                try {
                  int value = (records[selectedIndex].samples[i].reading43 ^ 1) * (p1 + 1);
                  printTable.setValueAt(value, i, col++);
                } catch (Exception e) {
                  printTable.setValueAt("UNKOWN", i, col++);
                  if (!logger.isDuplicate("MV11-DispLckoutHisPop-IN TMP"))
                    logger.showException(e, "MV11-DispLckoutHisPop-IN TMP", 2); 
                } 
              } else {
                String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading43, device.getPointDecimals(p1), ' ');
                printTable.setValueAt(value, i, col++);
              } 
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-IN TMP"))
              logger.showException(e, "MV11-DispLckoutHisPop-IN TMP", 2); 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // OIL SEAL, point from slot24 and field reading17.
        if ((p1 = device.getCompressor(compressorIndex).slot24) < device.getPointCount()) {
          try {
            if (records[selectedIndex].samples != null) {
              if (device.isDigitalPoint(p1)) {
                try {
                  int value = (records[selectedIndex].samples[i].reading17 ^ 1) * (p1 + 1);
                  printTable.setValueAt(value, i, col++);
                } catch (Exception e) {
                  printTable.setValueAt("UNKOWN", i, col++);
                  if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilSeal"))
                    logger.showException(e, "MV11-DispLckoutHisPop-OilSeal", 2); 
                } 
              } else {
                String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading17, device.getPointDecimals(p1), ' ');
                printTable.setValueAt(value, i, col++);
              } 
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilSeal"))
              logger.showException(e, "MV11-DispLckoutHisPop-OilSeal", 2); 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // PRE OIL, point from slot25 and field reading18, skipped for flagI 118.
        if ((p1 = device.getCompressor(compressorIndex).slot25) < device.getPointCount() && device.deviceSettings.flagI != 118) {
          try {
            if (records[selectedIndex].samples != null) {
              if (device.isDigitalPoint(p1)) {
                try {
                  int value = (records[selectedIndex].samples[i].reading18 ^ 1) * (p1 + 1);
                  printTable.setValueAt(value, i, col++);
                } catch (Exception e) {
                  printTable.setValueAt("UNKOWN", i, col++);
                  if (!logger.isDuplicate("MV11-DispLckoutHisPop-PreOil"))
                    logger.showException(e, "MV11-DispLckoutHisPop-PreOil", 2); 
                } 
              } else {
                String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading18, device.getPointDecimals(p1), ' ');
                printTable.setValueAt(value, i, col++);
              } 
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-PreOil"))
              logger.showException(e, "MV11-DispLckoutHisPop-PreOil", 2); 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // CIR LV TMP, point from slot26 and field reading46.
        if ((p1 = device.getCompressor(compressorIndex).slot26) < device.getPointCount()) {
          try {
            if (records[selectedIndex].samples != null) {
              if (device.isDigitalPoint(p1)) {
                try {
                  int value = (records[selectedIndex].samples[i].reading46 ^ 1) * (p1 + 1);
                  printTable.setValueAt(value, i, col++);
                } catch (Exception e) {
                  printTable.setValueAt("UNKOWN", i, col++);
                  if (!logger.isDuplicate("MV11-DispLckoutHisPop-LeavTemp"))
                    logger.showException(e, "MV11-DispLckoutHisPop-LeavTemp", 2); 
                } 
              } else {
                String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading46, device.getPointDecimals(p1), ' ');
                printTable.setValueAt(value, i, col++);
              } 
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-LeavTemp"))
              logger.showException(e, "MV11-DispLckoutHisPop-LeavTemp", 2); 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // VANE POS, point from slot27 and field reading19, skipped for flagI 118.
        if ((p1 = device.getCompressor(compressorIndex).slot27) < device.getPointCount() && device.deviceSettings.flagI != 118) {
          try {
            if (records[selectedIndex].samples != null) {
              if (device.isDigitalPoint(p1)) {
                try {
                  int value = (records[selectedIndex].samples[i].reading19 ^ 1) * (p1 + 1);
                  printTable.setValueAt(value, i, col++);
                } catch (Exception e) {
                  printTable.setValueAt("UNKOWN", i, col++);
                  if (!logger.isDuplicate("MV11-DispLckoutHisPop-VanePos"))
                    logger.showException(e, "MV11-DispLckoutHisPop-VanePos", 2); 
                } 
              } else {
                String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading19, device.getPointDecimals(p1), ' ');
                printTable.setValueAt(value, i, col++);
              } 
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-VanePos"))
              logger.showException(e, "MV11-DispLckoutHisPop-VanePos", 2); 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).nameChars), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // CAP CONT STATE is written as the raw number reading45 in every flag branch; the report's
        // key section lists state texts by number instead.
        if (records[selectedIndex].samples.length == 120) {
          try {
            if (records[selectedIndex].samples != null) {
              String value;
              switch (device.deviceSettings.flagI) {
                case -98:
                case 106:
                case 125:
                  value = String.valueOf(records[selectedIndex].samples[i].reading45);
                  break;
                case -96:
                case 118:
                  value = String.valueOf(records[selectedIndex].samples[i].reading45);
                  break;
                case 120:
                  value = String.valueOf(records[selectedIndex].samples[i].reading45);
                  break;
                default:
                  value = String.valueOf(records[selectedIndex].samples[i].reading45);
                  break;
              } 
              printTable.getColumnModel().getColumn(col).setPreferredWidth(120);
              printTable.getColumnModel().getColumn(col).setMaxWidth(120);
              printTable.getColumnModel().getColumn(col).setMinWidth(120);
              printTable.setValueAt(value, i, col++);
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-CompState"))
              logger.showException(e, "MV11-DispLckoutHisPop-CompState", 2); 
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // CAP WNTD shows reading30 and, in the next column, CAP ON shows reading31, each as a
        // plain integer in a 100-pixel column.
        if (records[selectedIndex].samples.length == 120) {
          try {
            if (records[selectedIndex].samples != null) {
              String value = String.format("%d", Short.valueOf(records[selectedIndex].samples[i].reading30));
              printTable.getColumnModel().getColumn(col).setPreferredWidth(100);
              printTable.getColumnModel().getColumn(col).setMaxWidth(100);
              printTable.getColumnModel().getColumn(col).setMinWidth(100);
              printTable.setValueAt(value, i, col++);
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV14-DispLckoutHisPop-Cap WANTED"))
              logger.showException(e, "MV14-DispLckoutHisPop-Cap WANTED", 2); 
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if (records[selectedIndex].samples.length == 120) {
          try {
            if (records[selectedIndex].samples != null) {
              String value = String.format("%d", Short.valueOf(records[selectedIndex].samples[i].reading31));
              printTable.getColumnModel().getColumn(col).setPreferredWidth(100);
              printTable.getColumnModel().getColumn(col).setMaxWidth(100);
              printTable.getColumnModel().getColumn(col).setMinWidth(100);
              printTable.setValueAt(value, i, col++);
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV14-DispLckoutHisPop-Cap ON"))
              logger.showException(e, "MV14-DispLckoutHisPop-Cap ON", 2); 
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // COMP PROOF, point from slot28 and field reading47, for 120-sample records.
        if ((p1 = device.getCompressor(compressorIndex).slot28) < device.getPointCount() && records[selectedIndex].samples.length == 120) {
          try {
            if (records[selectedIndex].samples != null) {
              if (device.isDigitalPoint(p1)) {
                try {
                  int value = (records[selectedIndex].samples[i].reading47 ^ 1) * (p1 + 1);
                  printTable.setValueAt(value, i, col++);
                } catch (Exception e) {
                  printTable.setValueAt("UNKOWN", i, col++);
                  if (!logger.isDuplicate("MV14-DispLckoutHisPop-COMPPROOF"))
                    logger.showException(e, "MV14-DispLckoutHisPop-COMPPROOF", 2); 
                } 
              } else {
                String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading47, device.getPointDecimals(p1), ' ');
                printTable.setValueAt(value, i, col++);
              } 
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV14-DispLckoutHisPop-COMPPROOF"))
              logger.showException(e, "MV14-DispLckoutHisPop-COMPPROOF", 2); 
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // COMP STATE is the raw number reading44 for 30 and 120 sample records, whatever the flag
        // value.
        if (records[selectedIndex].samples.length != 30 && records[selectedIndex].samples.length != 120) {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } else {
          try {
            if (records[selectedIndex].samples != null) {
              String value;
              switch (device.deviceSettings.flagI) {
                case -98:
                case 106:
                case 120:
                case 125:
                  value = String.valueOf(records[selectedIndex].samples[i].reading44);
                  break;
                case -96:
                case 118:
                  value = String.valueOf(records[selectedIndex].samples[i].reading44);
                  break;
                default:
                  device.getPageNumber();
                  value = String.valueOf(records[selectedIndex].samples[i].reading44);
                  break;
              } 
              printTable.getColumnModel().getColumn(col).setPreferredWidth(120);
              printTable.getColumnModel().getColumn(col).setMaxWidth(120);
              printTable.getColumnModel().getColumn(col).setMinWidth(120);
              printTable.setValueAt(value, i, col++);
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-CompState"))
              logger.showException(e, "MV11-DispLckoutHisPop-CompState", 2); 
            printTable.setValueAt("NULLX", i, col++);
          } 
        } 
        // EXV STATE is the raw number reading23 when isPrintableState() is true and the record has
        // 120 samples.
        try {
          if (isPrintableState() && records[selectedIndex].samples.length == 120) {
            if (records[selectedIndex].samples != null) {
              String value = String.valueOf(records[selectedIndex].samples[i].reading23);
              printTable.setValueAt(value, i, col++);
            } 
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
            printTable.getColumnModel().getColumn(col).setMaxWidth(1);
            printTable.getColumnModel().getColumn(col).setMinWidth(1);
            printTable.setValueAt("---", i, col++);
          } 
        } catch (Exception e) {
          printTable.setValueAt("NULL", i, col++);
        } 
        // Superheat reading24 and, next, control rate reading25 are tenths shown with one decimal.
        if (isPrintableState() && records[selectedIndex].samples.length == 120) {
          if (records[selectedIndex].samples != null) {
            String value = String.format("%.1f", Float.valueOf(records[selectedIndex].samples[i].reading24 / 10.0F));
            printTable.setValueAt(value, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if (isPrintableState() && records[selectedIndex].samples.length == 120) {
          if (records[selectedIndex].samples != null) {
            String value = String.format("%.1f", Float.valueOf(records[selectedIndex].samples[i].reading25 / 10.0F));
            printTable.setValueAt(value, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // tandem EXV columns only apply when another compressor is paired with this one
        boolean hasTandemExv = false;
        // Same tandem rule as the other tabs: slot52 equal to this entry's index or to 255
        // collapses the tandem columns.
        if (device.getCompressor(compressorIndex).slot52 != compressorIndex && device.getCompressor(compressorIndex).slot52 != 255)
          hasTandemExv = true; 
        // Tandem state reading26 is shown as a raw number; reading27, reading28 and reading29
        // follow.
        if (isPrintableState() && records[selectedIndex].samples.length == 120 && hasTandemExv) {
          if (records[selectedIndex].samples != null) {
            String value = String.valueOf(records[selectedIndex].samples[i].reading26);
            printTable.setValueAt(value, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if (isPrintableState() && records[selectedIndex].samples.length == 120 && hasTandemExv) {
          if (records[selectedIndex].samples != null) {
            String value = String.format("%.1f", Float.valueOf(records[selectedIndex].samples[i].reading27 / 10.0F));
            printTable.setValueAt(value, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if (isPrintableState() && records[selectedIndex].samples.length == 120 && hasTandemExv) {
          if (records[selectedIndex].samples != null) {
            String value = String.format("%.1f", Float.valueOf(records[selectedIndex].samples[i].reading28 / 10.0F));
            printTable.setValueAt(value, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if (isPrintableState() && records[selectedIndex].samples.length == 120 && hasTandemExv) {
          if (records[selectedIndex].samples != null) {
            String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].reading29, 1, ' ');
            printTable.setValueAt(value, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // Relay code = (raw byte XOR 1) × (relay position + 1): position 2 with byte 0 gives 3,
        // byte 1 gives 0. Relays whose index reaches getCountG() show "---" and are recorded in
        // columns but keep their full width.
        for (int j = 0; j < sensorCount; j++) {
          int pos;
          if ((pos = sensorStart + j) < device.getCountG()) {
            if (records[selectedIndex].samples != null)
              try {
                int value = (records[selectedIndex].samples[i].rawBytes[j] ^ 1) * (j + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-ROVals"))
                  logger.showException(e, "MV11-DispLckoutHisPop-ROVals", 2); 
              }  
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.setValueAt("---", i, col++);
          } 
        } 
      } 
    } 
    // Replaces the placeholder layout of the Print panel.
    printPanel.setLayout(new BorderLayout());
    printPanel.add(scrollPane, "Center");
  }



    // write alarm lockout data to a file
    public final void writeReport(File file)
    {
        try
        {
            // PrintStream(File) creates or truncates the file and throws FileNotFoundException, an
            // IOException, when it cannot be opened; that case reaches the first catch.
            PrintStream stream = new PrintStream(file);
            // Four banner lines frame the title; println uses the platform line separator, while
            // the blank lines below write "\r\n" directly.
            stream.println("******************************ATTENTION*****************************");
            stream.println("************ " + title + " ********************");
            stream.println("************This file is best viewed in Microsoft Excel**************");
            stream.println("******************************ATTENTION!!***************************");
            stream.print("\r\n");
            stream.println("ALL COLUMNS");
            // columns was filled by buildTable3 during construction; printTableExcluding receives
            // it to leave the dashed columns out of the written table.
            printTable.printTableExcluding(stream, columns);
            stream.print("\r\n");
            // The key of state numbers follows the table, so the raw numbers in the print table
            // can be read against it.
            printStateTable(stream);
            stream.print("\r\n");
            stream.close();
        }
        catch (IOException e)
        {
            // Both catches print the error to standard output and then offer a popup under their
            // own key; 1 is the value of JOptionPane.INFORMATION_MESSAGE.
            System.out.println("Error - " + e);
            if (!logger.isDuplicate("InfoUI-Print-OKAL1"))
            {
                logger.showException(e, "Error printing Alarm Lockout Data", 1);
            }
        }
        catch (Exception e)
        {
            // The general catch takes anything else thrown while writing, for example an
            // ArrayIndexOutOfBoundsException from the fixed-length copies in printStateTable.
            System.out.println("Error - " + e);
            if (!logger.isDuplicate("InfoUI-Print-OKAL2"))
            {
                logger.showException(e, "Error printing Alarm Lockout Data", 1);
            }
        }
    }    

    // set column header text property
    private static void setColumnHeader(JTable table, String header, int col)
    {
        // Sets the header value of the TableColumn at index col and repaints the header so the
        // change shows at once; the model's column name is left as it was. Reordering is off in
        // every table here, so col is both the view and the model index.
        final JTableHeader tableHeader = table.getTableHeader();
        TableColumnModel tableColumnModel = tableHeader.getColumnModel();
        final TableColumn tableColumn = tableColumnModel.getColumn(col);
        tableColumn.setHeaderValue(header);
        tableHeader.repaint();
    }

    // set column header text property with unit portion
    private static void setColumnHeaderWithUnit(JTable table, String header, int col, char unit)
    {
        final JTableHeader tableHeader = table.getTableHeader();
        TableColumnModel tableColumnModel = tableHeader.getColumnModel();
        final TableColumn tableColumn = tableColumnModel.getColumn(col);
        // Example: header "SUCT" and unit 'P' give "SUCT(P)", with no space before the bracket.
        tableColumn.setHeaderValue(header + "(" + unit + ")");
        tableHeader.repaint();
    }

    // format total seconds to hour:minute:second
    private static String formatDuration(int duration)
    {
        // Example: 3725 seconds give 1 hour, a remainder of 125, 2 minutes and 5 seconds, that is
        // "01:02:05".
        int hours = duration / 3600;
        int remainder = duration % 3600;
        int mins = remainder / 60;
        int secs = remainder % 60;
        // Integer division truncates toward zero, so a negative input gives negative fields: -90
        // gives "00:-1:-30".
        String timeString = String.format("%02d:%02d:%02d", hours, mins, secs);

        return timeString;
    }

    // get table column header label from the entry's three-character name, or its number if no name is set
    private String columnLabel(int index)
    {
        // The first three entries of slot53Array are read as characters, whatever bytes they hold.
        char[] columnCharArray = new char[3];
        for (int i = 0; i < 3; i++)
        {
            columnCharArray[i] = (char) device.getEntryU(index).slot53Array[i];
        }
        String columnLabel;
        // A name whose first character is neither 0 nor a space is trimmed and used, so "B  "
        // gives "B"; otherwise the one-based number is used, so index 2 gives "3".
        if (device.getEntryU(index).slot53Array[0] != 0 && device.getEntryU(index).slot53Array[0] != (char) 32)
        {
            columnLabel = String.valueOf(columnCharArray).trim();
        }
        else
        {
            columnLabel = String.valueOf(index + 1);
        }
        return columnLabel;
    }

    // true when the model matches one of the listed codes and any of the first 20 entries is in an active state
    private boolean isPrintableState()
    {
        // Two conditions must both hold. The first checks pairs of characters of
        // statusRecord.label at positions 0 with 2, 3 or 4, so the label needs at least five
        // characters. The second reads slot0 of entries 0 to 19: entries 0 to 6 and 19 pass with
        // any value of 2 or more, entries 7 to 18 only with exactly 2. The result is recomputed on
        // every call.
        return ((device.statusRecord.label[0] == 'E' && device.statusRecord.label[4] == 'S')
            || (device.statusRecord.label[0] == 'P' && device.statusRecord.label[3] == 'S')
            || ((device.statusRecord.label[0] == 'S' || device.statusRecord.label[0] == 'M')
            && (device.statusRecord.label[4] == 'S' || device.statusRecord.label[4] == 'R' || device.statusRecord.label[4] == 'M'))
            || (device.statusRecord.label[0] == 'C' && device.statusRecord.label[4] == 'T')
            || (device.statusRecord.label[0] == 'H' && device.statusRecord.label[3] == 'C')
            || (device.statusRecord.label[0] == 'P' && device.statusRecord.label[2] == 'O')
            || (device.statusRecord.label[0] == 'R' && device.statusRecord.label[3] == 'R')
            || (device.statusRecord.label[0] == 'R' && device.statusRecord.label[3] == 'M')
            || (device.statusRecord.label[0] == 'M' && device.statusRecord.label[3] == 'C'))
            && (device.getEntryU(0).slot0 >= 2 || device.getEntryU(1).slot0 >= 2 || device.getEntryU(2).slot0 >= 2
            || device.getEntryU(3).slot0 >= 2 || device.getEntryU(4).slot0 >= 2 || device.getEntryU(5).slot0 >= 2
            || device.getEntryU(6).slot0 >= 2
            || device.getEntryU(7).slot0 == 2 || device.getEntryU(8).slot0 == 2 || device.getEntryU(9).slot0 == 2
            || device.getEntryU(10).slot0 == 2 || device.getEntryU(11).slot0 == 2 || device.getEntryU(12).slot0 == 2
            || device.getEntryU(13).slot0 == 2 || device.getEntryU(14).slot0 == 2 || device.getEntryU(15).slot0 == 2
            || device.getEntryU(16).slot0 == 2
            || device.getEntryU(17).slot0 == 2 || device.getEntryU(18).slot0 == 2
            || device.getEntryU(19).slot0 >= 2);
    }

    // write state table
    private void printStateTable(PrintStream stream)
    {
        // Writes the key section of the report: for numbers 0 to 49 the unit state text, the
        // compressor state text and the EXV state text, then a list of digital sensor labels and a
        // relay column. The tables are chosen by flagI and productCode.
        String[] unit;
        String[] compressor;

        // The copy lengths 44 and 38 are fixed; a source array shorter than its length throws
        // ArrayIndexOutOfBoundsException, which writeReport's general catch takes.
        switch (device.deviceSettings.flagI)
        {
            case 125:
            case 106:
            case 120:
            case -98:
                unit = new String[44];
                System.arraycopy(StatusStrings.unitPowerStateTexts, 0, unit, 0, 44);
                break;
            case -96:
            case 118:
                unit = new String[38];
                System.arraycopy(StatusStrings.unitPowerStateAltTexts, 0, unit, 0, 38);
                break;
            default:
                unit = new String[44];
                System.arraycopy(StatusStrings.unitStateLongTexts, 0, unit, 0, 44);
                break;
        }

        // Compressor tables use fixed lengths 54, 43, 54 or 36; productCode 8 picks
        // compressorStateTextsB in the default branch.
        switch (device.deviceSettings.flagI)
        {
            case 125:
            case 106:
            case 120:
            case -98:
                compressor = new String[54];
                System.arraycopy(StatusStrings.compressorStatusExtTexts, 0, compressor, 0, 54);
                break;
            case -96:
            case 118:
                compressor = new String[43];
                System.arraycopy(StatusStrings.compressorStatusFullTexts, 0, compressor, 0, 43);
                break;
            default:
                if ((device).productCode == 8)
                {
                    compressor = new String[54];
                    System.arraycopy(StatusStrings.compressorStateTextsB, 0, compressor, 0, 54);
                }
                else
                {
                    compressor = new String[36];
                    System.arraycopy(StatusStrings.compressorStateTextsA, 0, compressor, 0, 36);
                }
                break;
        }

        // The EXV key copies the whole array from getStateNames(), so it follows the same settings
        // test as the EXV columns.
        String[] exv = new String[getStateNames().length];
        System.arraycopy(getStateNames(), 0, exv, 0, getStateNames().length);

        // The header line ends with "\r" only, as does every row below.
        stream.println("*********************STATE HEADERS KEYS*****************************");
        stream.printf("%-10s\t", "Point Values");
        stream.printf("%-25s\t\t\t", "Capacity Control States");
        stream.printf("%-12s\t\t\t", "Comp States");
        stream.printf("%-10s\t\t\t", "Exv States");
        stream.printf("%-10s\t\t\t\t\t\t\t\t\t\t\t", "Digital Sensors");
        stream.printf("%-10s", "Relays");
        stream.printf("\r");

        // Fifty rows are printed whatever the table lengths; a table shorter than the row number
        // gets empty tab-padded space so later fields stay aligned.
        for (int i = 0; i < 50; i++)
        {
            stream.printf("%-5s\t", String.valueOf(i));

            if (i < unit.length)
            {
                stream.printf("%-15s\t\t\t", unit[i]);
            }
            else
            {
                stream.printf("\t\t\t");
            }

            if (i < compressor.length)
            {
                stream.printf("%-15s\t\t\t", compressor[i]);
            }
            else
            {
                stream.printf("\t\t\t");
            }

            if (i < exv.length)
            {
                stream.printf("%-10s\t\t\t", exv[i]);
            }
            else
            {
                stream.printf("%-10s\t\t\t", "");
            }

            // Row 0 lists entry 1 of each of the first 12 rows of onOffLabelsA and the relay word
            // "OFF"; every later row lists entry 0 of the same rows and "ON", so rows 1 to 49
            // repeat the same text. onOffLabelsA needs at least 12 rows of two entries.
            if (i == 0)
            {
                String[][] labels = DisplayLabels.onOffLabelsA;
                for (int j = 0; j < 12; j++)
                {
                    String[] label = labels[j];
                    stream.printf("%-10s", label[1] + ", ");
                }
                stream.printf("\t\t\t\t\t\t\t\t\t\t\t");
                stream.printf("%-10s", "OFF");
            }

            if (i > 0)
            {
                String[][] labels = DisplayLabels.onOffLabelsA;
                for (int j = 0; j < 12; j++)
                {
                    String[] label = labels[j];
                    stream.printf("%-10s", label[0] + ", ");
                }
                stream.printf("\t\t\t\t\t\t\t\t\t\t\t");
                stream.printf("%-10s", "ON");
            }

            stream.printf("\r");
        }
    }

    // get exv state text
    private String[] getStateNames()
    {
        // Picks one of four StatusStrings arrays from the first unit entry and unitNumber. A clear
        // 0x2 bit in slot19 sets sprht; otherwise a set 16 bit in slot36 sets approach.
        int sprht = 0, approach = 0;

        if ((device.getEntryU(0).slot19 & 0x2) == 0)
        {
            sprht = 1;
        }
        else if ((device.getEntryU(0).slot36 & 16) == 16)
        {
            approach = 1;
        }

        // Example: slot19 = 0x02 and slot36 = 0 leave both flags 0, so a unitNumber of 1700
        // returns valveStatusSprhtTexts and 1800 returns valveStatusTexts; if either flag is set,
        // the approach array of the same branch is returned.
        if (device.unitNumber < 1755)
        {
            if (sprht == 0 && approach == 0)
            {
                return StatusStrings.valveStatusSprhtTexts;
            }
            else
            {
                return StatusStrings.valveStatusApproachAltTexts;
            }
        }
        else
        {
            if (sprht == 0 && approach == 0)
            {
                return StatusStrings.valveStatusTexts;
            }
            else
            {
                return StatusStrings.valveStatusApproachTexts;
            }
        }
    }

    // let the user pick an .xls file and write the lockout report to it
    static void chooseReportFile(LockoutHistoryPanel panel, ActionEvent event)
    {
        // Asks the user for a target file and, if one is chosen, writes the report there through
        // writeReport.
        LockoutHistoryPanel target = panel;
        // Mode 1 is FileDialog.SAVE; the dialog has no owner frame and is created anew on each
        // call.
        panel.fileDialog = new FileDialog((Frame) null, "Print Lockout Info", 1);
        target.fileDialog.setDirectory(target.fileSettings.directory);
        target.fileFilter = new XlsFileFilter(target);
        target.fileDialog.setFilenameFilter(target.fileFilter);
        // setVisible(true) on a FileDialog blocks until the user closes it; getFile() is null on
        // cancel, and then nothing is written.
        target.fileDialog.setVisible(true);
        if (target.fileDialog.getFile() != null)
        {
            // The name is lowercased before the extension check, so "Report.XLS" becomes
            // "report.xls".
            String fileName = String.valueOf(target.fileDialog.getFile().toLowerCase());
            if (fileName.endsWith("xls"))
            {
                // Removing four characters assumes a ".xls" ending: "report.xls" becomes "report",
                // and a name such as "myxls" without a dot becomes "m".
                fileName = fileName.substring(0, fileName.length() - 4);
            }
            target.fileDialog.setFile(fileName + ".xls");
            System.out.println("You chose to write to this file: " + target.fileDialog.getFile());
            // The path is the dialog's directory string joined directly to the file name, and the
            // report goes to that file.
            target.writeReport(new File(target.fileDialog.getDirectory() + target.fileDialog.getFile()));
        }
    }

}
