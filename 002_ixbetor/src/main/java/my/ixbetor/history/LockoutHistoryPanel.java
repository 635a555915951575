package my.ixbetor.history;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.FilenameFilter;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;
import my.ixbetor.ColoredTable;
import my.ixbetor.ConfigPaths;
import my.ixbetor.ControlModeTables;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.MonthNames;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.tables2.AlarmDisplay;

@SuppressWarnings("serial")
public final class LockoutHistoryPanel extends JPanel {

	private UnitStatus[] records;
	private UnitSession device;
	private byte[] rawData;
	private ColoredTable roTable;
	private ColoredTable siTable;
	private ColoredTable aoTable;
	private ColoredTable detailTable;
	private ColoredTable exvTable;
	private ColoredTable allTable;
	private ColoredTable printTable;
	ConfigPaths fileSettings = new ConfigPaths();
	FilenameFilter fileFilter;
	FileDialog fileDialog;
	private final ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());
	private int selectedIndex;
	private String title;
	private int[] columns = new int[50];
	private int extraWidth;
	private int rowHeight;
	private java.awt.Font tableFont;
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

	public LockoutHistoryPanel(UnitSession device, byte[] rawData) {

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

		this.tabs.setBorder(BorderFactory
				.createLineBorder(new java.awt.Color(0, 0, 0)));
		this.tabs.setFont(new java.awt.Font("Tahoma", 1, 12));
		this.tabs.setMaximumSize(new java.awt.Dimension(785, 363));
		this.tabs.setMinimumSize(new java.awt.Dimension(785, 363));
		
		GroupLayout roLayout = new GroupLayout(roPanel);
		roPanel.setLayout(roLayout);
		roLayout.setHorizontalGroup(roLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 788, 32767));
		roLayout.setVerticalGroup(roLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 339, 32767));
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
		this.tabs.addTab("Print", this.printPanel);

		this.buttonPanel.setBorder(BorderFactory
				.createLineBorder(new java.awt.Color(0, 0, 0)));
		this.buttonPanel.setMaximumSize(new java.awt.Dimension(785, 75));
		this.buttonPanel.setMinimumSize(new java.awt.Dimension(785, 75));

		this.printButton.setFont(new java.awt.Font("Tahoma", 1, 14));
		this.printButton.setText("Print");
		this.printButton.addActionListener(new ForwardingActionListener(this));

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
		buttonLayout.setVerticalGroup(buttonLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						buttonLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(this.printButton)
								.addContainerGap(-1, 32767)));

		this.headerLabel.setFont(new java.awt.Font("Tahoma", 1, 14));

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

		// The titles are reset as HTML tables 65 pixels wide so the tabs share one width; only the
		// first six tabs are reset, and the Print tab keeps its plain title.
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

		this.device = device;
		this.rawData = rawData;
		// Type-ten sessions are read as an AlarmDisplay and take their records from its alarm
		// history; any other session must be a ReportPrinter, or the cast throws
		// ClassCastException before any table is built.
		if (device.isTypeTen()) {
			AlarmDisplay v76Historian = (AlarmDisplay) device;
			this.records = v76Historian.alarmHistory;
		} else {
			this.records = ((ReportPrinter) device).getBuffers();
		}

		this.selectedIndex = this.device.getSelectedIndex();
		if (MainFrame.getBigFont()) {
			this.tableFont = new Font("Courier New", 0, 20);
			this.extraWidth = 58;
			this.rowHeight = 24;
		} else {
			this.tableFont = new Font("Tahoma", 0, 10);
			this.extraWidth = 0;
			this.rowHeight = 16;
		}

		// These must run after records, selectedIndex and the font settings are assigned, because
		// the table builders read all of them.
		populateTables();
		buildTable();
		buildSummaryTable();
		buildDetailTable();
		buildTable2();
		buildAllTable();
		buildTable3();

		String month;
		// Only months 1 to 12 are looked up, so MonthNames.names is indexed from 1 here; any other
		// value is shown as "???" rather than risking an out-of-range index.
		if ((this.records[this.selectedIndex].month > 0)
				&& (this.records[this.selectedIndex].month <= 12)) {
			month = MonthNames.names[this.records[this.selectedIndex].month];
		} else {
			month = "???";
		}

		String date = String.format("%s %02d", new Object[] { month,
				Short.valueOf(this.records[this.selectedIndex].day) });
		// Hour is space-padded to two places and minutes and seconds zero-padded, e.g. 7, 5, 9
		// gives " 7:05:09".
		String time = String.format("%2d:%02d:%02d", new Object[] {
				Short.valueOf(this.records[this.selectedIndex].hour),
				Short.valueOf(this.records[this.selectedIndex].minute),
				Short.valueOf(this.records[this.selectedIndex].second) });

		this.title = ("This " + this.device.getSubtitle(this.selectedIndex)
				+ " Alarm occured on " + date + " at " + time);

		this.headerLabel.setText(this.title);

		// The panel is sized from the screen, 200 pixels narrower and 50 shorter, e.g. 1920x1080
		// gives 1720x1030; this runs last, after all content is built.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int screenHeight = screenSize.height;
		int screenWidth = screenSize.width;
		setSize(screenWidth - 200, screenHeight - 50);
	}

	private void populateTables() {
		
		this.roTable = new ColoredTable();
		JScrollPane roScroll = new JScrollPane(this.roTable);
		roScroll.setMinimumSize(new java.awt.Dimension(50, 50));
		this.roTable.setAutoResizeMode(0);
		this.roTable.setBackground(roScroll.getBackground());

		// The record's entryNumber is one-based, so 1 is subtracted to index the entry; an
		// entryNumber of 0 asks for index -1. Count and start describe a run of consecutive
		// entries, e.g. start 12 and count 4 give columns for entries 12 to 15.
		short tableNum = device.getEntryU(records[selectedIndex].entryNumber - 1).count;
		short tableStart = device.getEntryU(records[selectedIndex].entryNumber - 1).start;

		// One slot more than the entry count, because column 0 holds the time offset and the
		// entries start at column 1.
		String[] roHdr = new String[tableNum + 1];

		for (int col = 0; col < tableNum; ++col) {
			roHdr[1 + col] = String.valueOf(device
					.getEntryAb(tableStart + col).number);
		}
		
		roHdr[0] = "Time";
		
		DefaultTableModel roModel = null;
		
		// Every branch builds the same model, so the row count is always the number of samples
		// whatever that number is. Reading samples.length here throws if samples is null, so the
		// null check inside the fill loop never gets a chance to act.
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

		// Column 0 gets a fixed width of 70 plus the big-font extra, and every other column 90
		// plus it; with the big font on, 58 is added, giving 128 and 148.
		CenteredCellRenderer centerRenderer = new CenteredCellRenderer(this);
		this.roTable.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
		this.roTable.getColumnModel().getColumn(0).setPreferredWidth(70 + this.extraWidth);
		this.roTable.getColumnModel().getColumn(0).setMaxWidth(70 + this.extraWidth);
		this.roTable.getColumnModel().getColumn(0).setMinWidth(70 + this.extraWidth);

		for (int col = 1; col < this.roTable.getColumnCount(); ++col) {
			
			// The default renderer is set for each column's class, but the explicit per-column
			// renderer set next is the one the table uses for these columns.
			this.roTable
					.setDefaultRenderer(
							this.roTable.getColumnClass(col),
							this.roTable.cellRenderer);
			this.roTable.getColumnModel().getColumn(col).setCellRenderer(centerRenderer);
			this.roTable.getColumnModel().getColumn(col).setPreferredWidth(90 + this.extraWidth);
			this.roTable.getColumnModel().getColumn(col).setMaxWidth(90 + this.extraWidth);
			this.roTable.getColumnModel().getColumn(col).setMinWidth(90 + this.extraWidth);
		}

		this.roTable.setFont(this.tableFont);
		this.roTable.getTableHeader().setFont(this.tableFont);
		// The bold style is derived after the plain font is set, so the cells are drawn bold while
		// the header keeps the plain table font.
		this.roTable.setFont(this.roTable.getFont().deriveFont(1));
		this.roTable.setRowHeight(this.rowHeight);
		roPanel.setLayout(new BorderLayout());

		// One row per sample; the time column counts down from 0, so row 3 shows -3, an offset
		// back from the alarm, not a clock time.
		for (int page = 0; page < records[selectedIndex].samples.length; ++page) {
			
			this.roTable.setValueAt(-page, page, 0);
			// col advances only when a cell is written, and every branch inside the inner loop
			// writes exactly one, so the entry at tableIndex always lands in column tableIndex +
			// 1.
			int col = 1;
			
			for (int tableIndex = 0; tableIndex < tableNum; ++tableIndex) {

				int tableItem = tableStart + tableIndex;
				
				// An entry index at or beyond getCountG() gets "---" instead of a value, so a run
				// that reaches past the available entries still fills its row.
				if (tableItem < device.getCountG()) {

					if (records[selectedIndex].samples != null) {
						// The output value indexes controlModeOnOff directly; a value outside that
						// table, or a sample with fewer outputs than tableNum, throws, and the
						// cell shows "UNKOWN" instead.
						try {
							this.roTable.setValueAt(
									ControlModeTables.controlModeOnOff[records[selectedIndex].samples[page].outputs[tableIndex]],
									page,
									col++);
						} catch (Exception e) {
							this.roTable.setValueAt("UNKOWN", page, col++);

							// The same key is used for every failing cell, so a whole bad record
							// raises at most one popup instead of one per cell.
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

		roPanel.add(roScroll, "Center");
	}
}
