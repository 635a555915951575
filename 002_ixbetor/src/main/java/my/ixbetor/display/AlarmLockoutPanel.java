/*
 * Builds a tabbed Swing panel that lists, row by row, the readings stored in one selected alarm
 * series, and writes its combined table to a text file on request. The constructor only lays out
 * empty tabs and records the session, series array and selected index; refresh must then run to
 * build the tables and the title text. Each builder walks the selected series' samples, turns
 * compressor slots and setup-cache indexes into sensor indexes through the session, and fills one
 * column per series. Any series whose sensor index is out of range becomes a 1-pixel column of
 * "---". The Print button asks for a file name and hands it to exportTo.
 */
package my.ixbetor.display;

import static javax.swing.GroupLayout.DEFAULT_SIZE;
import static javax.swing.GroupLayout.PREFERRED_SIZE;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import my.ixbetor.ColoredTable;
import my.ixbetor.ConfigPaths;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.StatusStrings;
import my.ixbetor.tables.CenteredCellRenderer;
import my.ixbetor.tables2.XlsFileFilter;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.UnitStatus;

/**
 * One instance serves one alarm: numIndex is read only in the constructor, and the tables, title
 * and bigString are all derived from that single series when refresh runs.
 */
@SuppressWarnings("serial") // Panel is not supposed to be serialized
public final class AlarmLockoutPanel extends JPanel
{
	/**
	 * Indexed by numIndex. A samples array of length 30 selects the extended column sets below,
	 * and samples[0].hasUpdate then chooses between the two extended sets and decides which tabs
	 * get built.
	 */
	private UnitStatus[] graphData;              // Data Series being processed
	/**
	 * Held as a UnitSession for sensor and compressor lookups, but cast to AlarmTablePanel
	 * wherever the series, setup cache or cell renderers are needed, so the object passed in must
	 * be both.
	 */
	private UnitSession datasession;            // Session that called this dialog
	
	/**
	 * One table per tab, each created anew by its builder. allTable is also the only table
	 * exportTo prints, so refresh has to build it before a print is attempted.
	 */
	private ColoredTable suctTable;
	private ColoredTable aoTable;
	private ColoredTable unitTable;
	private ColoredTable exvTable;
	private ColoredTable allTable;

	//Data from the settings file
		ConfigPaths settings = new ConfigPaths(); //Handles all user editable settings 

	//Other Stuff needed for the file save dialog box
		FilenameFilter flf; //File filter for save dialog
		/**
		 * Both are replaced on every Print click, and fcFile's file name is read back and
		 * rewritten after the dialog closes.
		 */
		FileDialog fcFile; //Save dialog <- used for printing

	//Tracking vars
		private final ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());

	/**
	 * Fixed at construction from the session's selected index, so a later change of selection in
	 * the session does not affect this panel.
	 */
	private int numIndex;           // Index of selected Alarm
	/**
	 * Built at the end of refresh from the alarm's month, day and time. It is both the title label
	 * text and the second header line that exportTo writes.
	 */
	private String bigString;       // String describing selected alarm 
	
	
	/**
	 * Tabs are added in the order SIs, AOs, Unit, EXVs, All, giving indexes 0 to 4. refresh
	 * disables indexes 0 to 2 by position, so reordering the addTab calls changes which tabs get
	 * disabled.
	 */
	private JTabbedPane alarmTabs;
	private JLabel alarmTitleLabel;
	private JPanel allPanel;
	private JPanel aoPanel;
	private JPanel exvPanel;
	private JPanel buttonPanel;
	private JButton okButton;
	private JPanel suctionPanel;
	private JPanel unitPanel;

	/** Creates new form AlarmLockoutPopupV11 */
	public AlarmLockoutPanel(UnitSession mainSession)
	{
		// initComponents runs first so that the tab panels and title label exist before any
		// builder adds a scroll pane to them; the fields set below are read only later, by
		// refresh.
		initComponents();

		this.datasession = mainSession;
		// The cast throws ClassCastException unless the session is also an AlarmTablePanel. Every
		// builder relies on the same cast, so this is where a wrong session type fails first.
		this.graphData = ((AlarmTablePanel)mainSession).getGraphSeries();
		this.numIndex = datasession.getSelectedIndex();
		
		// Example: on a 1920 by 1080 screen the panel is sized 1720 by 1030, which leaves 200
		// pixels across and 50 pixels down.
		Dimension msize = Toolkit.getDefaultToolkit().getScreenSize();
		/**
		 * Setup panel size relative to the screen
		 */
		this.setSize(msize.width - 200, msize.height - 50);
	}

	/**
	 * Creates the tab panels, the title label and the Print button, and arranges them with
	 * GroupLayout: the title sits on top at a fixed 24-pixel height, the tab pane stretches in the
	 * middle, and the button bar sits below at its preferred height. The five tab panels get only
	 * placeholder gaps of 788 by 339; each builder later replaces that layout with a BorderLayout
	 * that holds its table's scroll pane.
	 */
	private void initComponents()
	{
		
		alarmTabs = new javax.swing.JTabbedPane();
		suctionPanel = new javax.swing.JPanel();
		aoPanel = new javax.swing.JPanel();
		unitPanel = new javax.swing.JPanel();
		exvPanel = new javax.swing.JPanel();
		allPanel = new javax.swing.JPanel();
		buttonPanel = new javax.swing.JPanel();
		okButton = new javax.swing.JButton();
		alarmTitleLabel = new javax.swing.JLabel();

		alarmTabs.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		alarmTabs.setFont(new Font("Tahoma", 1, 12));
		alarmTabs.setMaximumSize(new Dimension(785, 363));
		alarmTabs.setMinimumSize(new Dimension(785, 363));

		GroupLayout suctionPanelLayout = new GroupLayout(suctionPanel);
		suctionPanel.setLayout(suctionPanelLayout);
		// A gap with a minimum of zero that can grow to Short.MAX_VALUE keeps the empty panel
		// resizable until buildSuctTable installs its own layout.
		suctionPanelLayout.setHorizontalGroup(suctionPanelLayout.createParallelGroup(Alignment.LEADING)
			.addGap(0, 788, Short.MAX_VALUE));
		suctionPanelLayout.setVerticalGroup(suctionPanelLayout.createParallelGroup(Alignment.LEADING)
			.addGap(0, 339, Short.MAX_VALUE));

		// Index 0. refresh disables this tab when the series' first sample has hasUpdate set,
		// though buildSuctTable still fills it.
		alarmTabs.addTab("SIs", suctionPanel);

		GroupLayout aoPanelLayout = new GroupLayout(aoPanel);
		aoPanel.setLayout(aoPanelLayout);
		aoPanelLayout.setHorizontalGroup(aoPanelLayout.createParallelGroup(Alignment.LEADING)
			.addGap(0, 788, Short.MAX_VALUE));
		aoPanelLayout.setVerticalGroup(aoPanelLayout.createParallelGroup(Alignment.LEADING)
			.addGap(0, 339, Short.MAX_VALUE));

		// Index 1. It is filled by the AO block in refresh only when hasUpdate is false.
		alarmTabs.addTab("AOs", aoPanel);

		GroupLayout unitPanelLayout = new GroupLayout(unitPanel);
		unitPanel.setLayout(unitPanelLayout);
		unitPanelLayout.setHorizontalGroup(unitPanelLayout.createParallelGroup(Alignment.LEADING)
			.addGap(0, 788, Short.MAX_VALUE));
		unitPanelLayout.setVerticalGroup(unitPanelLayout.createParallelGroup(Alignment.LEADING)
			.addGap(0, 339, Short.MAX_VALUE));

		// Index 2. It is filled by buildUnitTable only when hasUpdate is false.
		alarmTabs.addTab("Unit", unitPanel);

		GroupLayout exvPanelLayout = new GroupLayout(exvPanel);
		exvPanel.setLayout(exvPanelLayout);
		exvPanelLayout.setHorizontalGroup(exvPanelLayout.createParallelGroup(Alignment.LEADING)
			.addGap(0, 788, Short.MAX_VALUE));
		exvPanelLayout.setVerticalGroup(exvPanelLayout.createParallelGroup(Alignment.LEADING)
			.addGap(0, 339, Short.MAX_VALUE));

		// Index 3. It is filled by buildExvTable only when hasUpdate is false, and refresh never
		// disables it.
		alarmTabs.addTab("EXVs", exvPanel);

		GroupLayout allPanelLayout = new GroupLayout(allPanel);
		allPanel.setLayout(allPanelLayout);
		allPanelLayout.setHorizontalGroup(allPanelLayout.createParallelGroup(Alignment.LEADING)
			.addGap(0, 788, Short.MAX_VALUE));
		allPanelLayout.setVerticalGroup(allPanelLayout.createParallelGroup(Alignment.LEADING)
			.addGap(0, 339, Short.MAX_VALUE));

		// Index 4. refresh always builds this tab, and its table is the one exportTo writes out.
		alarmTabs.addTab("All", allPanel);

		buttonPanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		buttonPanel.setMaximumSize(new Dimension(785, 75));
		buttonPanel.setMinimumSize(new Dimension(785, 75));
		okButton.setFont(new Font("Tahoma", 1, 14));
		// The button is labelled Print. The DialogActionListener added next forwards every click
		// to printButtonActionPerformed.
		okButton.setText("Print");
		okButton.addActionListener(new DialogActionListener());
		GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
		buttonPanel.setLayout(buttonPanelLayout);
		// Horizontally the button sits at the trailing edge, 179 pixels wide, with a 20-pixel gap
		// after it and a stretchable container gap before it.
		buttonPanelLayout.setHorizontalGroup(buttonPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(
			Alignment.TRAILING,
			buttonPanelLayout
				.createSequentialGroup()
				.addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(okButton, PREFERRED_SIZE, 179, PREFERRED_SIZE)
				.addGap(20, 20, 20)));
		// Vertically the button sits under a default container gap, with a stretchable gap below
		// it, so the bar's spare height collects underneath the button.
		buttonPanelLayout.setVerticalGroup(buttonPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(
			buttonPanelLayout
				.createSequentialGroup()
				.addContainerGap()
				.addComponent(okButton)
				.addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE)));
		alarmTitleLabel.setFont(new Font("Tahoma", 1, 14));
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// All three rows share one parallel group between container gaps, so the title, tabs and
		// button bar span the same width.
		layout.setHorizontalGroup(layout
			.createParallelGroup(Alignment.LEADING)
			.addGroup(
				layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(
						layout.createParallelGroup(Alignment.LEADING)
							.addComponent(buttonPanel, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(alarmTabs, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(alarmTitleLabel, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE))
					.addContainerGap()));
		// Top to bottom: the title fixed at 24 pixels, an unrelated-component gap, the stretching
		// tab pane, another such gap, the button bar at its preferred height, then a container
		// gap.
		layout.setVerticalGroup(layout
			.createParallelGroup(Alignment.LEADING)
			.addGroup(
				layout.createSequentialGroup()
					.addComponent(alarmTitleLabel, PREFERRED_SIZE, 24, PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(alarmTabs, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(buttonPanel, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
					.addContainerGap()));
	}

	/** Listens to the OK button. */
	private class DialogActionListener implements ActionListener
	{
		/**
		 * Runs on the event dispatch thread, so the modal save dialog and the file write that
		 * follow hold up the UI until they finish.
		 */
		public void actionPerformed(ActionEvent event)
		{
			printButtonActionPerformed(event);
		}
	}

	/** Asks for an .xls file name and prints the alarm lockout data to it. */
	private void printButtonActionPerformed(ActionEvent event)
	{
		// A null owner is passed, so the dialog is not tied to this panel's window.
		// setVisible(true) below blocks until the user closes it, because an AWT FileDialog is
		// modal.
		fcFile = new FileDialog((Frame) null, "Print Lockout Info", FileDialog.SAVE); //Save dialog
		// The starting folder is the printPath of the ConfigPaths object created with this panel.
		fcFile.setDirectory(settings.printPath); //Set default directory
		// XlsFileFilter is built with this panel and installed as the dialog's filename filter.
		flf = new XlsFileFilter(this); //File filter for save dialog
		fcFile.setFilenameFilter(flf);

		//Display the save dialog
		fcFile.setVisible(true);

		//File selected? (If no, skip printing/saving)
		if (fcFile.getFile() != null)
		{
			// getFile returns null when the dialog is cancelled, and the enclosing check skips
			// that case. The chosen name is lowercased here, so "Report" becomes "report".
			String fileName = String.valueOf(fcFile.getFile().toLowerCase());
			// A name that ends in xls loses its last four characters before ".xls" is added again:
			// "report.xls" becomes "report" and then "report.xls", while "data" simply becomes
			// "data.xls".
			if (fileName.endsWith("xls"))
			{
				fileName = fileName.substring(0, fileName.length() - 4);
			}
			// The normalised name is stored back into the dialog, so the print and the export
			// below read it instead of what the user typed.
			fcFile.setFile(fileName + ".xls");
			System.out.println("You chose to write to this file: " + fcFile.getFile());
			// The path is the dialog's directory string and the file name joined directly.
			// exportTo reports its own errors, so nothing propagates back to the button handler.
			exportTo(new File(fcFile.getDirectory() + fcFile.getFile())); //Print!
		}
	}

	/* builds the suction pressure, suction temperature, disharge pressure, disharge temperature, oil
	 * temperature, diff pressure, and motor temperature table 
	 */
	private void buildSuctTable()
	{
		//Build Table
			suctTable = new ColoredTable();

		//Display table in scroll panel
		    JScrollPane scrollpane = new JScrollPane(suctTable);
			// The scroll pane's minimum is 50 by 50, and the table takes the scroll pane's
			// background so that empty table areas match it.
			scrollpane.setMinimumSize(new Dimension(50,50));
			suctTable.setBackground(scrollpane.getBackground());

		//Table Appearance Settings
			suctTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			// unitId minus one is the compressor index: a unitId of 3 reads getCompressor(2).
			// Every slot lookup in this method uses this index.
			int index = graphData[numIndex].unitId - 1;  
			
			String [] titles = {"TIME", "SUCT","DISC", "OPD", "AMPS","SUCT TMP","DISC TMP","OIL TMP","OIL PSI","MOTOR"};
			String [] titles1ext = {"TIME", "SUCT", "DISC", "OPD", "AMPS", "SUCT TMP", "DISC TMP", "OIL TMP", "OIL PSI", "MOTOR", "REF TMP", "REF LVL"};
			String [] titles2ext = {"TIME","SUCT","DISC","OPD","AMPS","SUCT TMP","DISC TMP","OIL TMP","OIL PSI","MOTOR","REF TMP","REF LVL","AMPS B","AMPS C","VOLT A","VOLT B","VOLT C","OUT TMP","IN TMP","OIL SEAL","PRE OIL","CIR LV TMP","VANE POS"};
			// Column set: 30 samples with hasUpdate false on the first sample gives titles2ext (23
			// columns), 30 samples with hasUpdate true gives titles1ext (12), and any other length
			// gives titles (10). The fill loop writes columns strictly in order, so adding a title
			// needs a matching series block in the same position.
			if (graphData[numIndex].samples.length == 30)
			{//<--30-sample series have more than 10 columns
				if(!graphData[numIndex].samples[0].hasUpdate)
					{
					// The outer array fixes only the row count. DefaultTableModel pads each null
					// row to the title count, leaving every cell null until setValueAt fills it.
					suctTable.setModel(new DefaultTableModel(new Object[graphData[numIndex].samples.length][], titles2ext));
					}
				else{
					suctTable.setModel(new DefaultTableModel(new Object[graphData[numIndex].samples.length][], titles1ext));
					}
			}
			else
			{
				suctTable.setModel(new DefaultTableModel(new Object[graphData[numIndex].samples.length][], titles));
			}
				
			// With reordering off, the on-screen column order stays equal to the fixed model order
			// that the fill code and setColumnTitle address.
			suctTable.setRowSelectionAllowed(true);
			suctTable.getTableHeader().setReorderingAllowed(false);
			// One renderer instance, built from the session, is shared by every column of this
			// table.
			CenteredCellRenderer mycellrender = new CenteredCellRenderer((AlarmTablePanel) datasession);
			suctTable.getColumnModel().getColumn(0).setCellRenderer(mycellrender);
	
			//set first column preferred width
			suctTable.getColumnModel().getColumn(0).setPreferredWidth(60);
			// The time column is pinned at 60 pixels. All other columns are pinned at 90 until an
			// absent sensor shrinks one of them to 1.
			suctTable.getColumnModel().getColumn(0).setMaxWidth(60);
			suctTable.getColumnModel().getColumn(0).setMinWidth(60);
			for(int i=1; i < suctTable.getColumnCount(); i++)
			{
				// This maps each column's class to ColoredTable's cellRenderer. The per-column
				// renderer set on the next line still wins for these columns, because JTable
				// checks a column's own renderer before the class default.
				suctTable.setDefaultRenderer(suctTable.getColumnClass(i), suctTable.cellRenderer);
				suctTable.getColumnModel().getColumn(i).setCellRenderer(mycellrender);
				suctTable.getColumnModel().getColumn(i).setPreferredWidth(90); //set column width
				suctTable.getColumnModel().getColumn(i).setMaxWidth(90);
				suctTable.getColumnModel().getColumn(i).setMinWidth(90);
			}
			suctTable.setFont(suctTable.getFont().deriveFont(Font.BOLD));
		//fill with data
		for (int i =0; i < graphData[numIndex].samples.length; i++)
			{
				// Column 0 holds the negated row number: row 0 shows 0, row 5 shows -5, and with
				// 30 samples the last row shows -29.
				suctTable.setValueAt( -i, i, 0);
				// j is the next column to write. Each series block advances it by exactly one, so
				// the order of the blocks is the column order: suction pressure is column 1,
				// discharge pressure column 2, and so on.
				int j = 1;
				// kEntry takes each series' sensor index in turn. An index at or above
				// getSensorCount marks that series as absent for this unit.
				short kEntry;
				
				//Suction Pressure Values
				if ((kEntry = datasession.getCompressor(index).slot6) < datasession.getSensorCount())
				{
					// Column 1 comes from compressor slot6 and reading0. Exceptions from the
					// sensor lookup or the formatting are caught by the outer catch, which raises
					// a popup under the same key as the label failure.
					try
					{
						//check if labeled or numeric
						if(graphData[numIndex].samples != null){
							// Sensors whose inputType is 12 show text: the sensor's unitCode picks
							// a row of DisplayLabels.onOffLabelsA and the raw reading picks the
							// entry. Any other sensor goes through formatFixedWithSuffix with its
							// decimal count and character code.
							if(datasession.getSensor(kEntry).inputType == 12)
							{
								try{
									// j is advanced only after the write succeeds. If the lookup
									// throws, the catch writes UNKNOWN into the same column and
									// advances j there instead, so either path moves j on exactly
									// once.
									suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading0], i, j);
									j++;
								}catch(Exception e2){
									suctTable.setValueAt("UNKNOWN", i, j++);
									// A popup is raised only when logger.isDuplicate returns false
									// for this key. The key is shared with the outer catch and
									// with buildAllTable's suction pressure block.
									if(!logger.isDuplicate("AlarmLockoutPopupV11-SuctPres")){
										logger.showException(e2, "AlarmLockoutPopupV11-SuctPres", 2);
									}
								}
							}
							else{
								// pVal is reading0 formatted by UnitSession.formatFixedWithSuffix
								// with the sensor's decimal count and its suffix character.
								String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading0, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
								suctTable.setValueAt(pVal, i, j++);
							}
						}
					}catch(Exception e1)
					{
						if(!logger.isDuplicate("AlarmLockoutPopupV11-SuctPres")){
							logger.showException(e1, "AlarmLockoutPopupV11-SuctPres", 2);
						}
					}

					// Renames the column just written (j - 1) to the sensor's nameChars, replacing
					// the fixed title. This runs for every row and sets the same text each time.
					setColumnTitle(suctTable, String.valueOf(datasession.getSensor(kEntry).nameChars), j - 1);
				}
				else
				{
					// j is still 1 here, so fixing column 1 hides the same column the other blocks
					// address as j. A 1-pixel width leaves the absent series barely visible while
					// "---" fills its cell.
					suctTable.getColumnModel().getColumn(1).setPreferredWidth(1);
					suctTable.getColumnModel().getColumn(1).setMaxWidth(1);
					suctTable.getColumnModel().getColumn(1).setMinWidth(1);
					suctTable.setValueAt( "---", i, j++);
				}

				//Discharge Pressure Values
				if ((kEntry = datasession.getCompressor(index).slot7) < datasession.getSensorCount())
				{
					// Column 2 comes from slot7 and reading1, with the same choice between text
					// and number and the same popup rule as suction pressure.
					try
					{
						//check if labeled or numeric
						if(graphData[numIndex].samples != null){
							if(datasession.getSensor(kEntry).inputType == 12)
							{
								try{
									// Java evaluates arguments left to right, so when the label
									// lookup in the first argument throws, the j++ in the third
									// argument is never reached and the catch does the advancing.
									suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading1], i, j++);
								}catch(Exception e2){
									suctTable.setValueAt("UNKNOWN", i, j++);
									if(!logger.isDuplicate("AlarmLockoutPopupV11-DisPres")){
										logger.showException(e2, "AlarmLockoutPopupV11-DisPres", 2);
									}
								}
							}
							else{
								String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading1, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
								suctTable.setValueAt(pVal, i, j++);
							}
						}
					}catch(Exception e1)
					{
							if(!logger.isDuplicate("AlarmLockoutPopupV11-DisPres")){
								logger.showException(e1, "AlarmLockoutPopupV11-DisPres", 2);
							}
					}
					setColumnTitle(suctTable, String.valueOf(datasession.getSensor(kEntry).nameChars), j - 1);
				}
				else
				{
					// Absent series are shrunk by j rather than by a fixed index, so the hidden
					// column is always the position this block would have filled.
					suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
					suctTable.getColumnModel().getColumn(j).setMinWidth(1);
					suctTable.setValueAt( "---", i, j++);
				}

				//Differential Pressure Values
				if ((kEntry = datasession.getCompressor(index).slot10) < datasession.getSensorCount())
				{
					// Column 3 comes from slot10 and reading2. This block does not call
					// setColumnTitle, so its header keeps the fixed "OPD" title.
					try{
						//check if labeled or numeric
						if(graphData[numIndex].samples != null){
							if (datasession.getSensor(kEntry).inputType == 12)
							{ 
								try{
									suctTable.setValueAt( DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading2] ,i, j++);
								}catch(Exception e2){
									suctTable.setValueAt("UNKNOWN", i, j++);
									if(!logger.isDuplicate("AlarmLockoutPopupV11-OilDiff")){
										logger.showException(e2, "AlarmLockoutPopupV11-OilDiff", 2);
									}
								}
							}
							else
							{
								String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading2, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
								suctTable.setValueAt( pVal, i, j++);
							}
						}
					}catch(Exception e3){
							if(!logger.isDuplicate("AlarmLockoutPopupV11-OilDiff")){
								logger.showException(e3, "AlarmLockoutPopupV11-OilDiff", 2);
							}
					}
				}
				else{
					suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
					suctTable.getColumnModel().getColumn(j).setMinWidth(1);
					suctTable.setValueAt( "---", i, j++);
				}

				//Motor Amps Values
				if ((kEntry = datasession.getCompressor(index).slot12) < datasession.getSensorCount())
				{
					// Column 4 comes from slot12 and reading3. The same sensor and reading feed
					// the FLA column in buildUnitTable and buildAllTable when that sensor shows
					// text.
					try
					{
						if(graphData[numIndex].samples != null){
							if(datasession.getSensor(kEntry).inputType == 12)
							{
								try{
									suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading3], i, j++);;
								}catch(Exception e2){
									suctTable.setValueAt("UNKNOWN", i, j++);
									if(!logger.isDuplicate("AlarmLockoutPopupV11-MtrAmps")){
										logger.showException(e2, "AlarmLockoutPopupV11-MtrAmps", 2);
									}
								}
							}
							else{
								String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading3, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
								suctTable.setValueAt(pVal, i, j++);
							}
						}
					}catch(Exception e1)
					{
							if(!logger.isDuplicate("AlarmLockoutPopupV11-MtrAmps")){
								logger.showException(e1, "AlarmLockoutPopupV11-MtrAmps", 2);
							}
					}
					setColumnTitle(suctTable, String.valueOf(datasession.getSensor(kEntry).nameChars), j - 1);
				}
				else
				{
					suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
					suctTable.getColumnModel().getColumn(j).setMinWidth(1);
					suctTable.setValueAt( "---", i, j++);
				}

				//Suction Temperature Values
				if ((kEntry = datasession.getCompressor(index).slot8) < datasession.getSensorCount())
				{
					// Column 5 comes from slot8 and reading4. slot8 also gates the SSH and SST
					// columns and supplies their suffix character.
					try
					{
						if(graphData[numIndex].samples != null){
							if(datasession.getSensor(kEntry).inputType == 12)
							{
								try{
									suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading4], i, j++);
								}catch(Exception e2){
									suctTable.setValueAt("UNKNOWN", i, j++);
									if(!logger.isDuplicate("AlarmLockoutPopupV11-SuctTmp")){
										logger.showException(e2, "AlarmLockoutPopupV11-SuctTmp", 2);
									}
								}
							}
							else{
								String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading4, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
								suctTable.setValueAt(pVal, i, j++);
							}
						}
					}catch(Exception e1)
					{
							if(!logger.isDuplicate("AlarmLockoutPopupV11-SuctTmp")){
								logger.showException(e1, "AlarmLockoutPopupV11-SuctTmp", 2);
							}
					}
					setColumnTitle(suctTable, String.valueOf(datasession.getSensor(kEntry).nameChars), j - 1);
				}
				else
				{
					suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
					suctTable.getColumnModel().getColumn(j).setMinWidth(1);
					suctTable.setValueAt( "---", i, j++);
				}

				//Discharge Temperature Values
				if ((kEntry = datasession.getCompressor(index).slot9) < datasession.getSensorCount())
				{
					// Column 6 comes from slot9 and reading5. slot9 also gates the SDT and DSH
					// columns and supplies their suffix character.
					try
					{
						if(graphData[numIndex].samples != null){
							if (datasession.getSensor(kEntry).inputType == 12)
							{
								try{
									suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading5], i, j++);
								}catch(Exception e2){
									suctTable.setValueAt("UNKNOWN", i, j++);
									if(!logger.isDuplicate("AlarmLockoutPopupV11-DisTmp")){
										logger.showException(e2, "AlarmLockoutPopupV11-DisTmp", 2);
									}
								}
							}
							else{
								String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading5, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
								suctTable.setValueAt(pVal, i, j++);
							}
						}
					}catch(Exception e1){
							if(!logger.isDuplicate("AlarmLockoutPopupV11-DisTmp")){
								logger.showException(e1, "AlarmLockoutPopupV11-DisTmp", 2);
							}
					}
					setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
				}
				else
				{
					suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
					suctTable.getColumnModel().getColumn(j).setMinWidth(1);
					suctTable.setValueAt( "---", i, j++);
				}

				//Oil Temperature Values
				if ((kEntry = datasession.getCompressor(index).slot11) < datasession.getSensorCount())
				{
					// Column 7 comes from slot11 and reading6. This block has no outer try, so
					// only the label lookup is guarded, and any other exception propagates out of
					// buildSuctTable to refresh.
					if (graphData[numIndex].samples != null)
					{
						if (datasession.getSensor(kEntry).inputType == 12)
						{
							try{
								suctTable.setValueAt( DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading6], i, j++);
							}catch(Exception e2){
								suctTable.setValueAt("UNKNOWN", i, j++);
								if(!logger.isDuplicate("AlarmLockoutPopupV11-OilTmp")){
									logger.showException(e2, "AlarmLockoutPopupV11-OilTmp", 2);
								}
							}
						}
						else
						{
							String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading6, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
							suctTable.setValueAt( pVal, i, j++);
						}
					}
					setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
				}
				else
				{
					suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
					suctTable.getColumnModel().getColumn(j).setMinWidth(1);
					suctTable.setValueAt( "---", i, j++);
				}

				//Oil Pressure Values
				if ((kEntry = datasession.getCompressor(index).slot10) < datasession.getSensorCount())
				{
					// Column 8 reads slot10 again, the same sensor as the differential column, but
					// takes reading7 instead of reading2. Its header is renamed to that sensor's
					// name.
					if (graphData[numIndex].samples != null)
					{
						if (datasession.getSensor(kEntry).inputType == 12)
						{
							try{
								suctTable.setValueAt( DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading7],i,j++);
							}catch(Exception e2){
								suctTable.setValueAt("UNKNOWN", i, j++);
								if(!logger.isDuplicate("AlarmLockoutPopupV11-OilPrs")){
									logger.showException(e2, "AlarmLockoutPopupV11-OilPrs", 2);
								}
							}
						}
						else
						{
							String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading7, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
							suctTable.setValueAt(pVal,i,j++);
						}
					}
					setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
				}
				else
				{
					suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
					suctTable.getColumnModel().getColumn(j).setMinWidth(1);
					suctTable.setValueAt( "---", i, j++);
				}

				//Temperature of Motor Values
				if ((kEntry = datasession.getCompressor(index).slot13) < datasession.getSensorCount())
				{
					// Column 9 comes from slot13 and reading8. For a series whose length is not 30
					// this is the last column: j ends at 10, which equals the 10-title column
					// count.
					if (graphData[numIndex].samples != null)
					{
						if (datasession.getSensor(kEntry).inputType == 12)
						{
							try{
								suctTable.setValueAt( DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading8],i,j++);
							}catch(Exception e2){
								suctTable.setValueAt("UNKNOWN", i, j++);
								if(!logger.isDuplicate("AlarmLockoutPopupV11-MtrTmp")){
									logger.showException(e2, "AlarmLockoutPopupV11-MtrTmp", 2);
								}
							}
						}
						else
						{
							String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading8, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
							suctTable.setValueAt(pVal,i,j++);
						}
					}
					setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
				}
				else
				{
					suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
					suctTable.getColumnModel().getColumn(j).setMinWidth(1);
					suctTable.setValueAt("---", i, j++);
				}

				//Statum series Values
				if (graphData[numIndex].samples.length == 30)
				{
					//Refrigerant Temperature Values
					if(((kEntry = datasession.getCompressor(index).slot14) < datasession.getSensorCount()) && (graphData[numIndex].samples.length == 30))
					{
						// Column 10 comes from slot14 and reading9 and is written only for
						// 30-sample series. The length test inside the condition repeats the
						// enclosing check.
						if (graphData[numIndex].samples != null)
						{
								if (datasession.getSensor(kEntry).inputType == 12)
								{
									try{
										suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading9],i,j++);
									}catch(Exception e2){
										suctTable.setValueAt("UNKNOWN", i, j++);
										if(!logger.isDuplicate("AlarmLockoutPopupV11-RefTmp")){
											logger.showException(e2, "AlarmLockoutPopupV11-RefTmp", 2);
										}
									}
								}
								else
								{
									String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading9, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
									suctTable.setValueAt(pVal,i,j++);
								}
						}
						setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
					}
					else
					{
						suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
						suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
						suctTable.getColumnModel().getColumn(j).setMinWidth(1);
						suctTable.setValueAt("---", i, j++);
					}

					//Refrigerant Level Values
					if (((kEntry = datasession.getCompressor(datasession.getCompressor(index).slot23).slot15) < datasession.getSensorCount()) && (graphData[numIndex].samples.length == 30))
					{
						// Column 11 finds its sensor in two steps: this compressor's slot23 names
						// another compressor index, and that compressor's slot15 is the sensor.
						// Example: if slot23 is 4, the sensor is getCompressor(4).slot15. The
						// values come from reading10.
						if (graphData[numIndex].samples != null)
						{
								if (datasession.getSensor(kEntry).inputType == 12)
								{
									try{
										suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading10], i, j++);
									}catch(Exception e2){
										suctTable.setValueAt("UNKNOWN", i, j++);
										if(!logger.isDuplicate("AlarmLockoutPopupV11-RefLvl")){
											logger.showException(e2, "AlarmLockoutPopupV11-RefLvl", 2);
										}
									}
								}
								else
								{
									String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading10, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
									suctTable.setValueAt(pVal, i, j++);
								}
						}
						setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
					}
					else
					{
						suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
						suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
						suctTable.getColumnModel().getColumn(j).setMinWidth(1);
						suctTable.setValueAt( "---", i, j++);
					}

					//Additional Series
					if (!graphData[numIndex].samples[0].hasUpdate)
					{
						//Amps B
						if ((kEntry = datasession.getCompressor(index).slot16) < datasession.getSensorCount())
						{
							// The eleven blocks from here fill columns 12 to 22. They run only
							// when the first sample's hasUpdate is false, which matches the
							// 23-title titles2ext chosen above. Amps B is column 12, from slot16
							// and reading11.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading11], i, j++);
										}catch(Exception e2){
											suctTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-MtrAmps")){
												logger.showException(e2, "AlarmLockoutPopupV11-MtrAmpsB", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading11, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										suctTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-MtrAmpsB")){
									logger.showException(e1, "AlarmLockoutPopupV11-MtrAmpsB", 2);
								}
							}
							setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
							suctTable.getColumnModel().getColumn(j).setMinWidth(1);
							suctTable.setValueAt("---", i, j++);
						}

						//Amps C
						if ((kEntry = datasession.getCompressor(index).slot17) < datasession.getSensorCount())
						{
							// Amps C is column 13, from slot17 and reading12.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading12], i, j++);
										}catch(Exception e2){
											suctTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-MtrAmps")){
												logger.showException(e2, "AlarmLockoutPopupV11-MtrAmpsC", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading12, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										suctTable.setValueAt(pVal,i,j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-MtrAmpsC")){
									logger.showException(e1, "AlarmLockoutPopupV11-MtrAmpsC", 2);
								}
							}
							setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
							suctTable.getColumnModel().getColumn(j).setMinWidth(1);
							suctTable.setValueAt( "---", i, j++);
						}

						//VOLT A
						if((kEntry = (short) ((AlarmTablePanel) datasession).getSetupCache().firstSensorPoint)<datasession.getSensorCount())
						{
							// Volt A is column 14. Its sensor index is not a compressor slot but
							// firstSensorPoint from the AlarmTablePanel's setup cache, narrowed to
							// short before the range test. Its values are reading13.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading13], i, j++);
										}catch(Exception e2){
											suctTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-VoltageA")){
												logger.showException(e2, "AlarmLockoutPopupV11-VoltageA", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading13, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										suctTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-VoltageA")){
									logger.showException(e1, "AlarmLockoutPopupV11-VoltageA", 2);
								}
							}
							setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
							suctTable.getColumnModel().getColumn(j).setMinWidth(1);
							suctTable.setValueAt( "---",i,j++);
						}

						//VOLT B
						if((kEntry = (short) ((AlarmTablePanel) datasession).getSetupCache().secondSensorPoint)<datasession.getSensorCount())
						{
							// Volt B is column 15, from the setup cache's secondSensorPoint and
							// reading14.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading14], i, j++);
										}catch(Exception e2){
											suctTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-VoltageB")){
												logger.showException(e2, "AlarmLockoutPopupV11-VoltageB", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading14, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										suctTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-VoltageB")){
									logger.showException(e1, "AlarmLockoutPopupV11-VoltageB", 2);
								}
							}
							setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
							suctTable.getColumnModel().getColumn(j).setMinWidth(1);
							suctTable.setValueAt( "---",i,j++);
						}

						//VOLT C
						if((kEntry = (short) ((AlarmTablePanel) datasession).getSetupCache().thirdSensorPoint)<datasession.getSensorCount())
						{
							// Volt C is column 16, from the setup cache's thirdSensorPoint and
							// reading15.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading15], i, j++);
										}catch(Exception e2){
											suctTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-VoltageC")){
												logger.showException(e2, "AlarmLockoutPopupV11-VoltageC", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading15, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										suctTable.setValueAt(pVal,i,j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-VoltageC")){
									logger.showException(e1, "AlarmLockoutPopupV11-VoltageC", 2);
								}
							}
							setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
							suctTable.getColumnModel().getColumn(j).setMinWidth(1);
							suctTable.setValueAt( "---",i,j++);
						}

						//OUT TMP
						if((kEntry = (short) ((AlarmTablePanel) datasession).getSetupCache().primarySensorIndex)<datasession.getSensorCount())
						{
							// OUT TMP is column 17, from primarySensorIndex and reading16. Columns
							// 14 to 18 take their sensors from the setup cache, not from index, so
							// they name the same sensors whichever unit the alarm belongs to.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading16], i, j++);
										}catch(Exception e2){
											suctTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-OUT TMP")){
												logger.showException(e2, "AlarmLockoutPopupV11-OUT TMP", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading16, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										suctTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-OUT TMP")){
									logger.showException(e1, "AlarmLockoutPopupV11-OUT TMP", 2);
								}
							}
							setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
							suctTable.getColumnModel().getColumn(j).setMinWidth(1);
							suctTable.setValueAt( "---",i,j++);
						}

						//IN TMP
						if((kEntry = (short) ((AlarmTablePanel) datasession).getSetupCache().secondarySensorIndex)<datasession.getSensorCount())
						{
							// IN TMP is column 18, from secondarySensorIndex and reading17.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading17], i, j++);
										}catch(Exception e2){
											suctTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-IN TMP")){
												logger.showException(e2, "AlarmLockoutPopupV11-IN TMP", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading17, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										suctTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-IN TMP")){
									logger.showException(e1, "AlarmLockoutPopupV11-IN TMP", 2);
								}
							}
							setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
							suctTable.getColumnModel().getColumn(j).setMinWidth(1);
							suctTable.setValueAt( "---",i,j++);
						}

						//OIL SEAL
						if ((kEntry = datasession.getCompressor(index).slot19) < datasession.getSensorCount())
						{
							// OIL SEAL is column 19, from slot19 and reading18.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading18], i, j++);
										}catch(Exception e2){
											suctTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-OilSeal")){
												logger.showException(e2, "AlarmLockoutPopupV11-OilSeal", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading18, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										suctTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-OilSeal")){
									logger.showException(e1, "AlarmLockoutPopupV11-OilSeal", 2);
								}
							}
							setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
							suctTable.getColumnModel().getColumn(j).setMinWidth(1);
							suctTable.setValueAt( "---",i,j++);
						}

						//PRE OIL
						if((kEntry = datasession.getCompressor(index).slot20)<datasession.getSensorCount() && datasession.deviceSettings.flagI != 118)
						{
							// PRE OIL is column 20, from slot20 and reading19. It is also hidden
							// whenever deviceSettings.flagI is 118, even when the sensor index is
							// in range.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading19], i, j++);
										}catch(Exception e2){
											suctTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-PreOil")){
												logger.showException(e2, "AlarmLockoutPopupV11-PreOil", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading19, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										suctTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-PreOil")){
									logger.showException(e1, "AlarmLockoutPopupV11-PreOil", 2);
								}
							}
							setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
							suctTable.getColumnModel().getColumn(j).setMinWidth(1);
							suctTable.setValueAt( "---",i,j++);
						}
					
						//LEAV TEMP
						if ((kEntry = datasession.getCompressor(index).slot21) < datasession.getSensorCount())
						{
							// Column 21, titled "CIR LV TMP", comes from slot21 and reading20.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading20], i, j++);
										}catch(Exception e2){
											suctTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-LeavTemp")){
												logger.showException(e2, "AlarmLockoutPopupV11-LeavTemp", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading20, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										suctTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-LeavTemp")){
									logger.showException(e1, "AlarmLockoutPopupV11-LeavTemp", 2);
								}
							}
							setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars), j-1);
						}
						else
						{
							suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
							suctTable.getColumnModel().getColumn(j).setMinWidth(1);
							suctTable.setValueAt( "---",i,j++);
						}

						//VANE POS
						if((kEntry = datasession.getCompressor(index).slot22)<datasession.getSensorCount() && datasession.deviceSettings.flagI != 118)
						{
							// VANE POS is column 22, from slot22 and reading21, and is hidden
							// under the same flagI rule as PRE OIL.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											suctTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading21], i, j++);
										}catch(Exception e2){
											suctTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-VanePos")){
												logger.showException(e2, "AlarmLockoutPopupV11-VanePos", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading21, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										suctTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1){
								if(!logger.isDuplicate("AlarmLockoutPopupV11-VanePos")){
									logger.showException(e1, "AlarmLockoutPopupV11-VanePos", 2);
								}
							}
							setColumnTitle(suctTable,String.valueOf(datasession.getSensor(kEntry).nameChars), j-1);
						}
						else
						{
							suctTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							suctTable.getColumnModel().getColumn(j).setMaxWidth(1);
							suctTable.getColumnModel().getColumn(j).setMinWidth(1);
							// This is the last column, so j is written without being advanced.
							suctTable.setValueAt( "---",i,j);
						}
					}
				}			
		}
		// Replaces the placeholder GroupLayout from initComponents, so the scroll pane fills the
		// SIs tab.
		suctionPanel.setLayout(new BorderLayout());
		suctionPanel.add(scrollpane, BorderLayout.CENTER);
	}
	
	/* builds the unit series table
	 */
	private void buildUnitTable()
	{
		//Build Table
		unitTable = new ColoredTable();

		//Display table in scroll panel
		JScrollPane unitscrollpane = new JScrollPane(unitTable);
		unitscrollpane.setMinimumSize(new Dimension(50,50));
		unitTable.setBackground(unitscrollpane.getBackground());

		//Table Appearance Settings
		unitTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		int index = graphData[numIndex].unitId - 1;
		
		// Six fixed columns. Unlike the SIs table, none of these headers is renamed after a
		// sensor.
		String[] titles = {"TIME", "FLA", "SSH", "SST", "SDT", "DSH"};
		unitTable.setModel(new DefaultTableModel(new Object[graphData[numIndex].samples.length][], titles));
		unitTable.setRowSelectionAllowed(true);
		unitTable.getTableHeader().setReorderingAllowed(false);
		
		CenteredCellRenderer mycellrender = new CenteredCellRenderer((AlarmTablePanel) datasession);
		
		// This loop starts at 0, so the time column gets the same 90-pixel width and shared
		// renderer as the data columns, rather than the 60 pixels the other tables give it.
		for (int i = 0; i < unitTable.getColumnCount(); i++)
		{
			unitTable.setDefaultRenderer(unitTable.getColumnClass(i), unitTable.cellRenderer);
			unitTable.getColumnModel().getColumn(i).setCellRenderer(mycellrender);
			unitTable.getColumnModel().getColumn(i).setPreferredWidth(90); //set column width
			unitTable.getColumnModel().getColumn(i).setMaxWidth(90);
			unitTable.getColumnModel().getColumn(i).setMinWidth(90);
		}
		unitTable.setFont(unitTable.getFont().deriveFont(Font.BOLD));
		//fill with data
		for (int i =0; i < graphData[numIndex].samples.length; i++)
		{
			// As in the other tables, row i shows -i in the time column.
			unitTable.setValueAt( -i, i, 0);
			int j = 1;
			short kcode;
			
			// Only 30- and 120-sample series are filled beyond the time column. Every inner test
			// also requires 30 samples, so a 120-sample series gets "---" in columns 1 to 5, each
			// shrunk to 1 pixel, and any other length leaves those cells empty.
			if (graphData[numIndex].samples.length == 30 || graphData[numIndex].samples.length == 120)
			{
				//FLA values
				if ((kcode = datasession.getCompressor(index).slot12) < datasession.getSensorCount() && graphData[numIndex].samples.length == 30)
				{
					if (graphData[numIndex].samples != null)
					{
						if (datasession.getSensor(kcode).inputType == 12)
						{
							try
							{
								// When the slot12 sensor shows text, FLA shows the label for
								// reading3, the motor amps reading. Otherwise it shows reading23
								// with no decimals and a '%' suffix.
								unitTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kcode).unitCode][graphData[numIndex].samples[i].reading3], i, j);
								j++;
							}
							catch (Exception e2)
							{
								unitTable.setValueAt("UNKNOWN", i, j++);
								if (!logger.isDuplicate("AlarmLockoutPopupV11-FLA"))
								{
									logger.showException(e2, "AlarmLockoutPopupV11-FLA", 2);
								}
							}
						}
						else
						{
							String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading23, 0, '%');
							unitTable.setValueAt(pVal, i, j++);
						}
					}
				}
				else
				{
					unitTable.getColumnModel().getColumn(1).setPreferredWidth(1);
					unitTable.getColumnModel().getColumn(1).setMaxWidth(1);
					unitTable.getColumnModel().getColumn(1).setMinWidth(1);
					unitTable.setValueAt("---", i, j++);
				}
			
				//SSH values
				kcode = datasession.getCompressor(index).slot8;
				// SSH needs both slot8 and slot6 to be in-range sensors. Its value is reading25
				// with one decimal and the slot8 sensor's suffix character.
				if (datasession.getCompressor(index).slot8 < datasession.getSensorCount() && datasession.getCompressor(index).slot6 < datasession.getSensorCount() && graphData[numIndex].samples.length == 30)
				{
					if (graphData[numIndex].samples != null)
					{	
						String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading25, 1, datasession.getCharCode(kcode));
						unitTable.setValueAt(pVal, i, j++);
					}
				}
				else
				{
					unitTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					unitTable.getColumnModel().getColumn(j).setMaxWidth(1);
					unitTable.getColumnModel().getColumn(j).setMinWidth(1);
					unitTable.setValueAt("---", i, j++);
				}
				
				//SST values
				kcode = datasession.getCompressor(index).slot8;
				// SST uses the same slot8 and slot6 gate and suffix, and takes reading26.
				if (datasession.getCompressor(index).slot8 < datasession.getSensorCount() && datasession.getCompressor(index).slot6 < datasession.getSensorCount() && graphData[numIndex].samples.length == 30)
				{
					if (graphData[numIndex].samples != null)
					{
						String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading26, 1, datasession.getCharCode(kcode));
						unitTable.setValueAt(pVal, i, j++);
					}
				}
				else
				{
					unitTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					unitTable.getColumnModel().getColumn(j).setMaxWidth(1);
					unitTable.getColumnModel().getColumn(j).setMinWidth(1);
					unitTable.setValueAt("---", i, j++);
				}

				//SDT values
				kcode = datasession.getCompressor(index).slot9;
				// SDT needs both slot9 and slot7 in range. It shows reading27 with one decimal and
				// the slot9 sensor's suffix.
				if (datasession.getCompressor(index).slot9 < datasession.getSensorCount() && datasession.getCompressor(index).slot7 < datasession.getSensorCount() && graphData[numIndex].samples.length == 30)
				{
					if (graphData[numIndex].samples != null)
					{
						String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading27, 1, datasession.getCharCode(kcode));
						unitTable.setValueAt(pVal, i, j++);
					}
				}
				else
				{
					unitTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					unitTable.getColumnModel().getColumn(j).setMaxWidth(1);
					unitTable.getColumnModel().getColumn(j).setMinWidth(1);
					unitTable.setValueAt("---", i, j++);
				}

				//DSH values
				kcode = datasession.getCompressor(index).slot9;
				// DSH uses the same gate as SDT and shows reading28. As the last column it writes
				// at j without advancing it.
				if (datasession.getCompressor(index).slot9 < datasession.getSensorCount() && datasession.getCompressor(index).slot7 < datasession.getSensorCount() && graphData[numIndex].samples.length == 30)
				{
					if (graphData[numIndex].samples != null)
					{
						String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading28, 1, datasession.getCharCode(kcode));
						unitTable.setValueAt(pVal, i, j);
					}
				}
				else
				{
					unitTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					unitTable.getColumnModel().getColumn(j).setMaxWidth(1);
					unitTable.getColumnModel().getColumn(j).setMinWidth(1);
					unitTable.setValueAt("---", i, j);
				}
			}
		}
		
		// Swaps out the placeholder layout, so the scroll pane fills the Unit tab.
		unitPanel.setLayout(new BorderLayout());
		unitPanel.add(unitscrollpane, BorderLayout.CENTER);
	}

	/* builds the exv table for a unit that has a series called EXV
	 */
	private void buildExvTable()
	{
		//Build Table
		exvTable = new ColoredTable();

		//Display table in scroll panel
		JScrollPane exvscrollpane = new JScrollPane(exvTable);
		exvscrollpane.setMinimumSize(new Dimension(50, 50));
		exvTable.setBackground(exvscrollpane.getBackground());

		//Table Appearance Settings
		exvTable.setRowSelectionAllowed(true);
		exvTable.getTableHeader().setReorderingAllowed(false);
		exvTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		// Only a time column and one EXV column, and the EXV header is never renamed.
		String[] titles = {"TIME", "EXV"};		
				
		exvTable.setModel(new DefaultTableModel(new Object[graphData[numIndex].samples.length][], titles));
		CenteredCellRenderer exvcellrender = new CenteredCellRenderer((AlarmTablePanel) datasession);
		
		// As in buildUnitTable, this loop starts at 0, so the time column is also 90 pixels wide.
		for (int i = 0; i < exvTable.getColumnCount(); i++)
		{
			exvTable.setDefaultRenderer(exvTable.getColumnClass(i), exvTable.cellRenderer);
			exvTable.getColumnModel().getColumn(i).setCellRenderer(exvcellrender);
			exvTable.getColumnModel().getColumn(i).setPreferredWidth(90); //set column width
			exvTable.getColumnModel().getColumn(i).setMaxWidth(90);
			exvTable.getColumnModel().getColumn(i).setMinWidth(90);
		}
		//fill with data
		for (int i =0; i < graphData[numIndex].samples.length; i++)
		{
			exvTable.setValueAt( -i, i, 0);
			
			// Only column 1 carries data. It shows reading22 with one decimal and '%' when
			// hasExtendedSensors holds and there are 30 samples. It is hidden with "---" for a
			// 120-sample series or when that check fails, and other lengths leave it empty.
			if (graphData[numIndex].samples.length == 30 || graphData[numIndex].samples.length == 120)
			{				
				//EXV values
				if (hasExtendedSensors() && graphData[numIndex].samples.length == 30)
				{
					if (graphData[numIndex].samples != null)
					{
						// hasExtendedSensors is evaluated once per row, but it reads only session
						// data, so every row takes the same branch.
						String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading22, 1, '%');
						exvTable.setValueAt(pVal, i, 1);
					}
				}
				else
				{
					exvTable.getColumnModel().getColumn(1).setPreferredWidth(1);
					exvTable.getColumnModel().getColumn(1).setMaxWidth(1);
					exvTable.getColumnModel().getColumn(1).setMinWidth(1);
					exvTable.setValueAt("---", i, 1);
				}
			}			
		}
		exvTable.setFont(exvTable.getFont().deriveFont(Font.BOLD));
		
		// Swaps out the placeholder layout, so the scroll pane fills the EXVs tab.
		exvPanel.setLayout(new BorderLayout());
		exvPanel.add(exvscrollpane, BorderLayout.CENTER);
	}
	
	/* builds the all table that includes all data sources of the unit
	 */
	private void buildAllTable()
	{
		//Build Table
			allTable = new ColoredTable();

		//Display table in scroll panel
		    JScrollPane allscrollpane = new JScrollPane(allTable);
			allscrollpane.setMinimumSize(new Dimension(50,50));
			allTable.setBackground(allscrollpane.getBackground());

		//Table Appearance Settings
			allTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			int index = graphData[numIndex].unitId - 1;  
			// kcode is slot25 of this unit's compressor and is used only by the SPEED column,
			// which compares it with getCountH just as the AO tab in refresh does.
			short kcode = datasession.getCompressor(index).slot25;
			
			String [] titles = {"TIME", "SUCT","DISC", "OPD", "AMPS","SUCT TMP","DISC TMP","OIL TMP","OIL PSI","MOTOR"};
			String [] titles1ext = {"TIME", "SUCT", "DISC", "OPD", "AMPS", "SUCT TMP", "DISC TMP", "OIL TMP", "OIL PSI", "MOTOR", "EXV", "REF TMP", "REF LVL", "FLA", "SPEED", "SSH", "SST", "SDT", "DSH"};
			String [] titles2ext = {"TIME","SUCT","DISC","OPD","AMPS","SUCT TMP","DISC TMP","OIL TMP","OIL PSI","MOTOR","EXV","REF TMP","REF LVL","FLA", "SPEED","SSH", "SST", "SDT", "DSH","AMPS B","AMPS C","VOLT A","VOLT B","VOLT C","OUT TMP","IN TMP","OIL SEAL","PRE OIL","CIR LV TMP","VANE POS"};
			// Column set: 30 samples with hasUpdate false gives titles2ext (30 columns), 30
			// samples with hasUpdate true gives titles1ext (19), and any other length gives titles
			// (10). The blocks below must write columns in exactly this order.
			if (graphData[numIndex].samples.length == 30)
			{//<--30-sample series have more than 10 columns
				if(!graphData[numIndex].samples[0].hasUpdate)
					{
					allTable.setModel(new DefaultTableModel(new Object[graphData[numIndex].samples.length][], titles2ext));
					}
				else{
					allTable.setModel(new DefaultTableModel(new Object[graphData[numIndex].samples.length][], titles1ext));
					}
			}
			else
			{
				allTable.setModel(new DefaultTableModel(new Object[graphData[numIndex].samples.length][], titles));
			}
				
			allTable.setRowSelectionAllowed(true);
			allTable.getTableHeader().setReorderingAllowed(false);
			CenteredCellRenderer mycellrender = new CenteredCellRenderer((AlarmTablePanel) datasession);
			allTable.getColumnModel().getColumn(0).setCellRenderer(mycellrender);
	
			//set first column preferred width
			allTable.getColumnModel().getColumn(0).setPreferredWidth(60);
			allTable.getColumnModel().getColumn(0).setMaxWidth(60);
			allTable.getColumnModel().getColumn(0).setMinWidth(60);
			for(int i=1; i < allTable.getColumnCount(); i++)
			{
				allTable.setDefaultRenderer(allTable.getColumnClass(i), allTable.cellRenderer);
				allTable.getColumnModel().getColumn(i).setCellRenderer(mycellrender);
				allTable.getColumnModel().getColumn(i).setPreferredWidth(90); //set column width
				allTable.getColumnModel().getColumn(i).setMaxWidth(90);
				allTable.getColumnModel().getColumn(i).setMinWidth(90);
			}
			allTable.setFont(allTable.getFont().deriveFont(Font.BOLD));
		//fill with data
		for (int i =0; i < graphData[numIndex].samples.length; i++)
			{
				// Row i shows -i in the time column, matching the other tabs row for row.
				allTable.setValueAt( -i, i, 0);
				int j = 1;
				short kEntry;
				
				//Suction Pressure Values
				if ((kEntry = datasession.getCompressor(index).slot6) < datasession.getSensorCount())
				{
					// The first nine series repeat buildSuctTable's blocks column for column:
					// slot6, slot7, slot10, slot12, slot8, slot9, slot11, slot10 again and slot13
					// fill columns 1 to 9 from reading0 to reading8.
					try
					{
						//check if labeled or numeric
						if(graphData[numIndex].samples != null){
							if(datasession.getSensor(kEntry).inputType == 12)
							{
								try{
									// j is advanced only after a successful write here; the catch
									// advances it on failure instead.
									allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading0], i, j);
									j++;
								}catch(Exception e2){
									allTable.setValueAt("UNKNOWN", i, j++);
									if(!logger.isDuplicate("AlarmLockoutPopupV11-SuctPres")){
										logger.showException(e2, "AlarmLockoutPopupV11-SuctPres", 2);
									}
								}
							}
							else{
								String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading0, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
								// The numeric path also advances j on a separate line, with the
								// same effect as the j++ inside the argument used in the later
								// blocks.
								allTable.setValueAt(pVal, i, j);
								j++;
							}
						}
					}catch(Exception e1)
					{
						if(!logger.isDuplicate("AlarmLockoutPopupV11-SuctPres")){
							logger.showException(e1, "AlarmLockoutPopupV11-SuctPres", 2);
						}
					}

					setColumnTitle(allTable, String.valueOf(datasession.getSensor(kEntry).nameChars), j - 1);
				}
				else
				{
					// j is 1 at this point, so the fixed column 1 is the column this block would
					// have written.
					allTable.getColumnModel().getColumn(1).setPreferredWidth(1);
					allTable.getColumnModel().getColumn(1).setMaxWidth(1);
					allTable.getColumnModel().getColumn(1).setMinWidth(1);
					allTable.setValueAt( "---", i, j);
					j++;
				}

				//Discharge Pressure Values
				if ((kEntry = datasession.getCompressor(index).slot7) < datasession.getSensorCount())
				{
					// Column 2 comes from slot7 and reading1.
					try
					{
						//check if labeled or numeric
						if(graphData[numIndex].samples != null){
							if(datasession.getSensor(kEntry).inputType == 12)
							{
								try{
									allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading1], i, j++);
								}catch(Exception e2){
									allTable.setValueAt("UNKNOWN", i, j++);
									if(!logger.isDuplicate("AlarmLockoutPopupV11-DisPres")){
										logger.showException(e2, "AlarmLockoutPopupV11-DisPres", 2);
									}
								}
							}
							else{
								String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading1, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
								allTable.setValueAt(pVal, i, j++);
							}
						}
					}catch(Exception e1)
					{
							if(!logger.isDuplicate("AlarmLockoutPopupV11-DisPres")){
								logger.showException(e1, "AlarmLockoutPopupV11-DisPres", 2);
							}
					}
					setColumnTitle(allTable, String.valueOf(datasession.getSensor(kEntry).nameChars), j - 1);
				}
				else
				{
					allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					allTable.getColumnModel().getColumn(j).setMaxWidth(1);
					allTable.getColumnModel().getColumn(j).setMinWidth(1);
					allTable.setValueAt( "---", i, j++);
				}

				//Differential Pressure Values
				if ((kEntry = datasession.getCompressor(index).slot10) < datasession.getSensorCount())
				{
					// Column 3 comes from slot10 and reading2 and keeps its fixed "OPD" header,
					// since this block does not call setColumnTitle.
					try{
						//check if labeled or numeric
						if(graphData[numIndex].samples != null){
							if (datasession.getSensor(kEntry).inputType == 12)
							{ 
								try{
									allTable.setValueAt( DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading2] ,i, j++);
								}catch(Exception e2){
									allTable.setValueAt("UNKNOWN", i, j++);
									if(!logger.isDuplicate("AlarmLockoutPopupV11-OilDiff")){
										logger.showException(e2, "AlarmLockoutPopupV11-OilDiff", 2);
									}
								}
							}
							else
							{
								String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading2, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
								allTable.setValueAt( pVal, i, j++);
							}
						}
					}catch(Exception e3){
							if(!logger.isDuplicate("AlarmLockoutPopupV11-OilDiff")){
								logger.showException(e3, "AlarmLockoutPopupV11-OilDiff", 2);
							}
					}
				}
				else{
					allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					allTable.getColumnModel().getColumn(j).setMaxWidth(1);
					allTable.getColumnModel().getColumn(j).setMinWidth(1);
					allTable.setValueAt( "---", i, j++);
				}

				//Motor Amps Values
				if ((kEntry = datasession.getCompressor(index).slot12) < datasession.getSensorCount())
				{
					// Column 4 comes from slot12 and reading3. The FLA column further on reuses
					// this sensor.
					try
					{
						if(graphData[numIndex].samples != null){
							if(datasession.getSensor(kEntry).inputType == 12)
							{
								try{
									allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading3], i, j++);;
								}catch(Exception e2){
									allTable.setValueAt("UNKNOWN", i, j++);
									if(!logger.isDuplicate("AlarmLockoutPopupV11-MtrAmps")){
										logger.showException(e2, "AlarmLockoutPopupV11-MtrAmps", 2);
									}
								}
							}
							else{
								String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading3, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
								allTable.setValueAt(pVal, i, j++);
							}
						}
					}catch(Exception e1)
					{
							if(!logger.isDuplicate("AlarmLockoutPopupV11-MtrAmps")){
								logger.showException(e1, "AlarmLockoutPopupV11-MtrAmps", 2);
							}
					}
					setColumnTitle(allTable, String.valueOf(datasession.getSensor(kEntry).nameChars), j - 1);
				}
				else
				{
					allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					allTable.getColumnModel().getColumn(j).setMaxWidth(1);
					allTable.getColumnModel().getColumn(j).setMinWidth(1);
					allTable.setValueAt( "---", i, j++);
				}

				//Suction Temperature Values
				if ((kEntry = datasession.getCompressor(index).slot8) < datasession.getSensorCount())
				{
					// Column 5 comes from slot8 and reading4.
					try
					{
						if(graphData[numIndex].samples != null){
							if(datasession.getSensor(kEntry).inputType == 12)
							{
								try{
									allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading4], i, j++);
								}catch(Exception e2){
									allTable.setValueAt("UNKNOWN", i, j++);
									if(!logger.isDuplicate("AlarmLockoutPopupV11-SuctTmp")){
										logger.showException(e2, "AlarmLockoutPopupV11-SuctTmp", 2);
									}
								}
							}
							else{
								String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading4, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
								allTable.setValueAt(pVal, i, j++);
							}
						}
					}catch(Exception e1)
					{
							if(!logger.isDuplicate("AlarmLockoutPopupV11-SuctTmp")){
								logger.showException(e1, "AlarmLockoutPopupV11-SuctTmp", 2);
							}
					}
					setColumnTitle(allTable, String.valueOf(datasession.getSensor(kEntry).nameChars), j - 1);
				}
				else
				{
					allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					allTable.getColumnModel().getColumn(j).setMaxWidth(1);
					allTable.getColumnModel().getColumn(j).setMinWidth(1);
					allTable.setValueAt( "---", i, j++);
				}

				//Discharge Temperature Values
				if ((kEntry = datasession.getCompressor(index).slot9) < datasession.getSensorCount())
				{
					// Column 6 comes from slot9 and reading5.
					try
					{
						if(graphData[numIndex].samples != null){
							if (datasession.getSensor(kEntry).inputType == 12)
							{
								try{
									allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading5], i, j++);
								}catch(Exception e2){
									allTable.setValueAt("UNKNOWN", i, j++);
									if(!logger.isDuplicate("AlarmLockoutPopupV11-DisTmp")){
										logger.showException(e2, "AlarmLockoutPopupV11-DisTmp", 2);
									}
								}
							}
							else{
								String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading5, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
								allTable.setValueAt(pVal, i, j++);
							}
						}
					}catch(Exception e1){
							if(!logger.isDuplicate("AlarmLockoutPopupV11-DisTmp")){
								logger.showException(e1, "AlarmLockoutPopupV11-DisTmp", 2);
							}
					}
					setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
				}
				else
				{
					allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					allTable.getColumnModel().getColumn(j).setMaxWidth(1);
					allTable.getColumnModel().getColumn(j).setMinWidth(1);
					allTable.setValueAt( "---", i, j++);
				}

				//Oil Temperature Values
				if ((kEntry = datasession.getCompressor(index).slot11) < datasession.getSensorCount())
				{
					// Column 7 comes from slot11 and reading6. Only its label lookup is guarded,
					// so other exceptions leave buildAllTable.
					if (graphData[numIndex].samples != null)
					{
						if (datasession.getSensor(kEntry).inputType == 12)
						{
							try{
								allTable.setValueAt( DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading6], i, j++);
							}catch(Exception e2){
								allTable.setValueAt("UNKNOWN", i, j++);
								if(!logger.isDuplicate("AlarmLockoutPopupV11-OilTmp")){
									logger.showException(e2, "AlarmLockoutPopupV11-OilTmp", 2);
								}
							}
						}
						else
						{
							String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading6, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
							allTable.setValueAt( pVal, i, j++);
						}
					}
					setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
				}
				else
				{
					allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					allTable.getColumnModel().getColumn(j).setMaxWidth(1);
					allTable.getColumnModel().getColumn(j).setMinWidth(1);
					allTable.setValueAt( "---", i, j++);
				}

				//Oil Pressure Values
				if ((kEntry = datasession.getCompressor(index).slot10) < datasession.getSensorCount())
				{
					// Column 8 comes from slot10 again, with reading7.
					if (graphData[numIndex].samples != null)
					{
						if (datasession.getSensor(kEntry).inputType == 12)
						{
							try{
								allTable.setValueAt( DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading7],i,j++);
							}catch(Exception e2){
								allTable.setValueAt("UNKNOWN", i, j++);
								if(!logger.isDuplicate("AlarmLockoutPopupV11-OilPrs")){
									logger.showException(e2, "AlarmLockoutPopupV11-OilPrs", 2);
								}
							}
						}
						else
						{
							String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading7, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
							allTable.setValueAt(pVal,i,j++);
						}
					}
					setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
				}
				else
				{
					allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					allTable.getColumnModel().getColumn(j).setMaxWidth(1);
					allTable.getColumnModel().getColumn(j).setMinWidth(1);
					allTable.setValueAt( "---", i, j++);
				}

				//Temperature of Motor Values
				if ((kEntry = datasession.getCompressor(index).slot13) < datasession.getSensorCount())
				{
					// Column 9 comes from slot13 and reading8. For a series whose length is not
					// 30, the row ends here with j at 10.
					if (graphData[numIndex].samples != null)
					{
						if (datasession.getSensor(kEntry).inputType == 12)
						{
							try{
								allTable.setValueAt( DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading8],i,j++);
							}catch(Exception e2){
								allTable.setValueAt("UNKNOWN", i, j++);
								if(!logger.isDuplicate("AlarmLockoutPopupV11-MtrTmp")){
									logger.showException(e2, "AlarmLockoutPopupV11-MtrTmp", 2);
								}
							}
						}
						else
						{
							String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading8, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
							allTable.setValueAt(pVal,i,j++);
						}
					}
					setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
				}
				else
				{
					allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
					allTable.getColumnModel().getColumn(j).setMaxWidth(1);
					allTable.getColumnModel().getColumn(j).setMinWidth(1);
					allTable.setValueAt("---", i, j++);
				}

				//Statum series Values
				if (graphData[numIndex].samples.length == 30)
				{
					//EXV values
					if (hasExtendedSensors() && graphData[numIndex].samples.length == 30)
					{
						// EXV is column 10 here and is computed as in buildExvTable: reading22
						// with one decimal and '%' when hasExtendedSensors holds. It has no
						// sensor, so its header keeps the fixed title.
						if (graphData[numIndex].samples != null)
						{
							String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading22, 1, '%');
							allTable.setValueAt(pVal, i, j++);
						}
					}
					else
					{
						allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
						allTable.getColumnModel().getColumn(j).setMaxWidth(1);
						allTable.getColumnModel().getColumn(j).setMinWidth(1);
						allTable.setValueAt("---", i, j++);
					}
					
					//Refrigerant Temperature Values
					if(((kEntry = datasession.getCompressor(index).slot14) < datasession.getSensorCount()) && (graphData[numIndex].samples.length == 30))
					{
						// REF TMP is column 11, from slot14 and reading9.
						if (graphData[numIndex].samples != null)
						{
								if (datasession.getSensor(kEntry).inputType == 12)
								{
									try{
										allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading9],i,j++);
									}catch(Exception e2){
										allTable.setValueAt("UNKNOWN", i, j++);
										if(!logger.isDuplicate("AlarmLockoutPopupV11-RefTmp")){
											logger.showException(e2, "AlarmLockoutPopupV11-RefTmp", 2);
										}
									}
								}
								else
								{
									String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading9, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
									allTable.setValueAt(pVal,i,j++);
								}
						}
						setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
					}
					else
					{
						allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
						allTable.getColumnModel().getColumn(j).setMaxWidth(1);
						allTable.getColumnModel().getColumn(j).setMinWidth(1);
						allTable.setValueAt( "---", i, j++);
					}

					//Refrigerant Level Values
					if (((kEntry = datasession.getCompressor(datasession.getCompressor(index).slot23).slot15) < datasession.getSensorCount()) && (graphData[numIndex].samples.length == 30))
					{
						// REF LVL is column 12, found through slot23 and then that compressor's
						// slot15, with values from reading10.
						if (graphData[numIndex].samples != null)
						{
								if (datasession.getSensor(kEntry).inputType == 12)
								{
									try{
										allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading10], i, j++);
									}catch(Exception e2){
										allTable.setValueAt("UNKNOWN", i, j++);
										if(!logger.isDuplicate("AlarmLockoutPopupV11-RefLvl")){
											logger.showException(e2, "AlarmLockoutPopupV11-RefLvl", 2);
										}
									}
								}
								else
								{
									String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading10, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
									allTable.setValueAt(pVal, i, j++);
								}
						}
						setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
					}
					else
					{
						allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
						allTable.getColumnModel().getColumn(j).setMaxWidth(1);
						allTable.getColumnModel().getColumn(j).setMinWidth(1);
						allTable.setValueAt( "---", i, j++);
					}

					//FLA values
					if ((kEntry = datasession.getCompressor(index).slot12) < datasession.getSensorCount() && graphData[numIndex].samples.length == 30)
					{
						// FLA is column 13, chosen as in buildUnitTable: the reading3 label when
						// the slot12 sensor shows text, otherwise reading23 with no decimals and
						// '%'.
						if (graphData[numIndex].samples != null)
						{
							if (datasession.getSensor(kEntry).inputType == 12)
							{
								try
								{
									allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading3], i, j++);
								}
								catch (Exception e2)
								{
									allTable.setValueAt("UNKNOWN", i, j++);
									if (!logger.isDuplicate("AlarmLockoutPopupV11-FLA"))
									{
										logger.showException(e2, "AlarmLockoutPopupV11-FLA", 2);
									}
								}
							}
							else
							{
								String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading23, 0, '%');
								allTable.setValueAt(pVal, i, j++);
							}
						}
					}
					else
					{
						allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
						allTable.getColumnModel().getColumn(j).setMaxWidth(1);
						allTable.getColumnModel().getColumn(j).setMinWidth(1);
						allTable.setValueAt("---", i, j++);
					}
					
					//Speed values
					if (kcode < datasession.getCountH() && graphData[numIndex].samples.length == 30)
					{
						// SPEED is column 14. It shows reading24 with one decimal and '%' when
						// slot25 is below getCountH, the same figure the AO tab shows.
						if (graphData[numIndex].samples != null)
						{
							String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading24, 1, '%');
							allTable.setValueAt(pVal, i, j++);
						}
					}
					else
					{
						allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
						allTable.getColumnModel().getColumn(j).setMaxWidth(1);
						allTable.getColumnModel().getColumn(j).setMinWidth(1);
						allTable.setValueAt("---", i, j++);
					}
					
					//SSH values
					kEntry = datasession.getCompressor(index).slot8;
					if (datasession.getCompressor(index).slot8 < datasession.getSensorCount() && datasession.getCompressor(index).slot6 < datasession.getSensorCount() && graphData[numIndex].samples.length == 30)
					{
						// SSH is column 15, from reading25, gated on slot8 and slot6.
						if (graphData[numIndex].samples != null)
						{	
							String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading25, 1, datasession.getCharCode(kEntry));
							allTable.setValueAt(pVal, i, j++);
						}
					}
					else
					{
						allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
						allTable.getColumnModel().getColumn(j).setMaxWidth(1);
						allTable.getColumnModel().getColumn(j).setMinWidth(1);
						allTable.setValueAt("---", i, j++);
					}
					
					//SST values
					kEntry = datasession.getCompressor(index).slot8;
					if (datasession.getCompressor(index).slot8 < datasession.getSensorCount() && datasession.getCompressor(index).slot6 < datasession.getSensorCount() && graphData[numIndex].samples.length == 30)
					{
						// SST is column 16, from reading26, with the same gate as SSH.
						if (graphData[numIndex].samples != null)
						{
							String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading26, 1, datasession.getCharCode(kEntry));
							allTable.setValueAt(pVal, i, j++);
						}
					}
					else
					{
						allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
						allTable.getColumnModel().getColumn(j).setMaxWidth(1);
						allTable.getColumnModel().getColumn(j).setMinWidth(1);
						allTable.setValueAt("---", i, j++);
					}

					//SDT values
					kEntry = datasession.getCompressor(index).slot9;
					if (datasession.getCompressor(index).slot9 < datasession.getSensorCount() && datasession.getCompressor(index).slot7 < datasession.getSensorCount() && graphData[numIndex].samples.length == 30)
					{
						// SDT is column 17, from reading27, gated on slot9 and slot7.
						if (graphData[numIndex].samples != null)
						{
							String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading27, 1, datasession.getCharCode(kEntry));
							allTable.setValueAt(pVal, i, j++);
						}
					}
					else
					{
						allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
						allTable.getColumnModel().getColumn(j).setMaxWidth(1);
						allTable.getColumnModel().getColumn(j).setMinWidth(1);
						allTable.setValueAt("---", i, j++);
					}

					//DSH values
					kEntry = datasession.getCompressor(index).slot9;
					if (datasession.getCompressor(index).slot9 < datasession.getSensorCount() && datasession.getCompressor(index).slot7 < datasession.getSensorCount() && graphData[numIndex].samples.length == 30)
					{
						if (graphData[numIndex].samples != null)
						{
							// DSH is column 18. Unlike in buildUnitTable it advances j, because
							// eleven more columns follow when hasUpdate is false.
							String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading28, 1, datasession.getCharCode(kEntry));
							allTable.setValueAt(pVal, i, j++);
						}
					}
					else
					{
						allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
						allTable.getColumnModel().getColumn(j).setMaxWidth(1);
						allTable.getColumnModel().getColumn(j).setMinWidth(1);
						allTable.setValueAt("---", i, j++);
					}
					
					//Additional Series
					if (!graphData[numIndex].samples[0].hasUpdate)
					{
						//Amps B
						if ((kEntry = datasession.getCompressor(index).slot16) < datasession.getSensorCount())
						{
							// Columns 19 to 29 repeat buildSuctTable's additional series, shifted
							// right by seven because EXV, FLA, SPEED, SSH, SST, SDT and DSH come
							// before them. Amps B is column 19, from slot16 and reading11.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading11], i, j++);
										}catch(Exception e2){
											allTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-MtrAmps")){
												logger.showException(e2, "AlarmLockoutPopupV11-MtrAmpsB", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading11, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										allTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-MtrAmpsB")){
									logger.showException(e1, "AlarmLockoutPopupV11-MtrAmpsB", 2);
								}
							}
							setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							allTable.getColumnModel().getColumn(j).setMaxWidth(1);
							allTable.getColumnModel().getColumn(j).setMinWidth(1);
							allTable.setValueAt("---", i, j++);
						}

						//Amps C
						if ((kEntry = datasession.getCompressor(index).slot17) < datasession.getSensorCount())
						{
							// Amps C is column 20, from slot17 and reading12.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading12], i, j++);
										}catch(Exception e2){
											allTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-MtrAmps")){
												logger.showException(e2, "AlarmLockoutPopupV11-MtrAmpsC", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading12, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										allTable.setValueAt(pVal,i,j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-MtrAmpsC")){
									logger.showException(e1, "AlarmLockoutPopupV11-MtrAmpsC", 2);
								}
							}
							setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							allTable.getColumnModel().getColumn(j).setMaxWidth(1);
							allTable.getColumnModel().getColumn(j).setMinWidth(1);
							allTable.setValueAt( "---", i, j++);
						}

						//VOLT A
						if((kEntry = (short) ((AlarmTablePanel) datasession).getSetupCache().firstSensorPoint)<datasession.getSensorCount())
						{
							// Volt A is column 21, from the setup cache's firstSensorPoint and
							// reading13.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading13], i, j++);
										}catch(Exception e2){
											allTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-VoltageA")){
												logger.showException(e2, "AlarmLockoutPopupV11-VoltageA", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading13, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										allTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-VoltageA")){
									logger.showException(e1, "AlarmLockoutPopupV11-VoltageA", 2);
								}
							}
							setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							allTable.getColumnModel().getColumn(j).setMaxWidth(1);
							allTable.getColumnModel().getColumn(j).setMinWidth(1);
							allTable.setValueAt( "---",i,j++);
						}

						//VOLT B
						if((kEntry = (short) ((AlarmTablePanel) datasession).getSetupCache().secondSensorPoint)<datasession.getSensorCount())
						{
							// Volt B is column 22, from secondSensorPoint and reading14.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading14], i, j++);
										}catch(Exception e2){
											allTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-VoltageB")){
												logger.showException(e2, "AlarmLockoutPopupV11-VoltageB", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading14, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										allTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-VoltageB")){
									logger.showException(e1, "AlarmLockoutPopupV11-VoltageB", 2);
								}
							}
							setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							allTable.getColumnModel().getColumn(j).setMaxWidth(1);
							allTable.getColumnModel().getColumn(j).setMinWidth(1);
							allTable.setValueAt( "---",i,j++);
						}

						//VOLT C
						if((kEntry = (short) ((AlarmTablePanel) datasession).getSetupCache().thirdSensorPoint)<datasession.getSensorCount())
						{
							// Volt C is column 23, from thirdSensorPoint and reading15.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading15], i, j++);
										}catch(Exception e2){
											allTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-VoltageC")){
												logger.showException(e2, "AlarmLockoutPopupV11-VoltageC", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading15, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										allTable.setValueAt(pVal,i,j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-VoltageC")){
									logger.showException(e1, "AlarmLockoutPopupV11-VoltageC", 2);
								}
							}
							setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							allTable.getColumnModel().getColumn(j).setMaxWidth(1);
							allTable.getColumnModel().getColumn(j).setMinWidth(1);
							allTable.setValueAt( "---",i,j++);
						}

						//OUT TMP
						if((kEntry = (short) ((AlarmTablePanel) datasession).getSetupCache().primarySensorIndex)<datasession.getSensorCount())
						{
							// OUT TMP is column 24, from primarySensorIndex and reading16.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading16], i, j++);
										}catch(Exception e2){
											allTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-OUT TMP")){
												logger.showException(e2, "AlarmLockoutPopupV11-OUT TMP", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading16, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										allTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-OUT TMP")){
									logger.showException(e1, "AlarmLockoutPopupV11-OUT TMP", 2);
								}
							}
							setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							allTable.getColumnModel().getColumn(j).setMaxWidth(1);
							allTable.getColumnModel().getColumn(j).setMinWidth(1);
							allTable.setValueAt( "---",i,j++);
						}

						//IN TMP
						if((kEntry = (short) ((AlarmTablePanel) datasession).getSetupCache().secondarySensorIndex)<datasession.getSensorCount())
						{
							// IN TMP is column 25, from secondarySensorIndex and reading17.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading17], i, j++);
										}catch(Exception e2){
											allTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-IN TMP")){
												logger.showException(e2, "AlarmLockoutPopupV11-IN TMP", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading17, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										allTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-IN TMP")){
									logger.showException(e1, "AlarmLockoutPopupV11-IN TMP", 2);
								}
							}
							setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							allTable.getColumnModel().getColumn(j).setMaxWidth(1);
							allTable.getColumnModel().getColumn(j).setMinWidth(1);
							allTable.setValueAt( "---",i,j++);
						}

						//OIL SEAL
						if ((kEntry = datasession.getCompressor(index).slot19) < datasession.getSensorCount())
						{
							// OIL SEAL is column 26, from slot19 and reading18.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading18], i, j++);
										}catch(Exception e2){
											allTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-OilSeal")){
												logger.showException(e2, "AlarmLockoutPopupV11-OilSeal", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading18, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										allTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-OilSeal")){
									logger.showException(e1, "AlarmLockoutPopupV11-OilSeal", 2);
								}
							}
							setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							allTable.getColumnModel().getColumn(j).setMaxWidth(1);
							allTable.getColumnModel().getColumn(j).setMinWidth(1);
							allTable.setValueAt( "---",i,j++);
						}

						//PRE OIL
						if((kEntry = datasession.getCompressor(index).slot20)<datasession.getSensorCount() && datasession.deviceSettings.flagI != 118)
						{
							// PRE OIL is column 27, from slot20 and reading19, and is hidden
							// whenever deviceSettings.flagI is 118.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading19], i, j++);
										}catch(Exception e2){
											allTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-PreOil")){
												logger.showException(e2, "AlarmLockoutPopupV11-PreOil", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading19, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										allTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-PreOil")){
									logger.showException(e1, "AlarmLockoutPopupV11-PreOil", 2);
								}
							}
							setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars),j-1);
						}
						else
						{
							allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							allTable.getColumnModel().getColumn(j).setMaxWidth(1);
							allTable.getColumnModel().getColumn(j).setMinWidth(1);
							allTable.setValueAt( "---",i,j++);
						}
					
						//LEAV TEMP
						if ((kEntry = datasession.getCompressor(index).slot21) < datasession.getSensorCount())
						{
							// Column 28, titled "CIR LV TMP", comes from slot21 and reading20.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading20], i, j++);
										}catch(Exception e2){
											allTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-LeavTemp")){
												logger.showException(e2, "AlarmLockoutPopupV11-LeavTemp", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading20, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										allTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1)
							{
								if(!logger.isDuplicate("AlarmLockoutPopupV11-LeavTemp")){
									logger.showException(e1, "AlarmLockoutPopupV11-LeavTemp", 2);
								}
							}
							setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars), j-1);
						}
						else
						{
							allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							allTable.getColumnModel().getColumn(j).setMaxWidth(1);
							allTable.getColumnModel().getColumn(j).setMinWidth(1);
							allTable.setValueAt( "---",i,j++);
						}

						//VANE POS
						if((kEntry = datasession.getCompressor(index).slot22)<datasession.getSensorCount() && datasession.deviceSettings.flagI != 118)
						{
							// VANE POS is column 29, from slot22 and reading21, and follows the
							// same flagI rule as PRE OIL.
							try
							{
								if(graphData[numIndex].samples != null){
									if(datasession.getSensor(kEntry).inputType == 12)
									{
										try{
											allTable.setValueAt(DisplayLabels.onOffLabelsA[datasession.getSensor(kEntry).unitCode][graphData[numIndex].samples[i].reading21], i, j++);
										}catch(Exception e2){
											allTable.setValueAt("UNKNOWN", i, j++);
											if(!logger.isDuplicate("AlarmLockoutPopupV11-VanePos")){
												logger.showException(e2, "AlarmLockoutPopupV11-VanePos", 2);
											}
										}
									}
									else{
										String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading21, datasession.getDecimals(kEntry), datasession.getCharCode(kEntry));
										allTable.setValueAt(pVal, i, j++);
									}
								}
							}catch(Exception e1){
								if(!logger.isDuplicate("AlarmLockoutPopupV11-VanePos")){
									logger.showException(e1, "AlarmLockoutPopupV11-VanePos", 2);
								}
							}
							setColumnTitle(allTable,String.valueOf(datasession.getSensor(kEntry).nameChars), j-1);
						}
						else
						{
							allTable.getColumnModel().getColumn(j).setPreferredWidth(1);
							allTable.getColumnModel().getColumn(j).setMaxWidth(1);
							allTable.getColumnModel().getColumn(j).setMinWidth(1);
							// This is the last of the 30 columns, so j is not advanced.
							allTable.setValueAt( "---",i,j);
						}
					}
				}			
		}
		// Swaps out the placeholder layout, so the scroll pane fills the All tab.
		allPanel.setLayout(new BorderLayout());
		allPanel.add(allscrollpane, BorderLayout.CENTER);
	}

	/** Export the all table to a file. */
	public final void exportTo(File outputFile)
	{
		// Reads allTable and bigString, both of which are set only by refresh. If refresh has not
		// run, allTable is null, the printTable call throws, and the second catch reports it.
		try
		{
			// PrintStream(File) creates the file or truncates an existing one. If the file cannot
			// be opened it throws FileNotFoundException, an IOException, which the first catch
			// handles.
			PrintStream outputStream = new PrintStream(outputFile); //This is used to print the table data

			//Add warning message
			outputStream.println("**************************************************ATTENTION*****************************");
			// The alarm sentence built by refresh is framed by asterisks as the second header
			// line.
			outputStream.println("************ " + bigString + " ********************");
			outputStream.println("************This file is best viewed in Microsoft Excel*********************************");
			outputStream.println("**************************************************ATTENTION!!***************************");
			// The blank line is written as an explicit CR LF, whereas println uses the platform
			// line separator.
			outputStream.print( "\r\n");

		
			//Print the all table
				outputStream.println("ALL COLUMNS"); //Print the title
				// Only the All table is written. How each row is laid out is decided by
				// ColoredTable.printTable.
				allTable.printTable(outputStream); //Print Alarm Lockout table
				outputStream.print( "\r\n");

		
			//Close file
			outputStream.close();
		}
		catch (IOException ex)
		{ //Output File Exception
			// The error is echoed to standard output before any popup.
			System.out.println("Error - " + ex);
			// Each catch has its own duplicate key, and its popup appears only when isDuplicate
			// returns false for that key.
			if(!logger.isDuplicate("InfoUI-Print-OKAL1")){
				logger.showException(ex, "Error printing Alarm Lockout Data", 1);
			}
		}
		catch (Exception ex)
		{
			//Other Exception
			System.out.println("Error - " + ex);
			if(!logger.isDuplicate("InfoUI-Print-OKAL2")){
				logger.showException(ex, "Error printing Alarm Lockout Data", 1);
			}
		}
	}

	/**
	 * Sets the header text of column n through the header's column model, then repaints the
	 * header. n counts view columns, which match model columns here because every table built in
	 * this panel has reordering disabled.
	 */
	private static void setColumnTitle(JTable t, String s, int n)
	{
		JTableHeader head = t.getTableHeader();
		TableColumnModel tcm = head.getColumnModel();
		TableColumn tc = tcm.getColumn(n);
		tc.setHeaderValue(s);
		head.repaint();
	}
	
	/**
	 * Joins two tests with AND. First, statusRecord.label must match one of the listed character
	 * pairs, which reads indexes up to 4. Second, at least one of compressors 0 to 19 must pass
	 * its slot24 test: "at least 2" for compressors 0 to 6 and 19, "exactly 2" for compressors 7
	 * to 18. The compressor checks stop at the first one that passes.
	 */
	private boolean hasExtendedSensors()
	{
		// True when the unit's model code and compressor types support the EXV series
		if ((((datasession.statusRecord.label[0] == 'E') && (datasession.statusRecord.label[4] == 'S')) ||
			 ((datasession.statusRecord.label[0] == 'P') && (datasession.statusRecord.label[3] == 'S')) ||
			 ((datasession.statusRecord.label[0] == 'S') || (datasession.statusRecord.label[0] == 'M')) && ((datasession.statusRecord.label[4] == 'S') || (datasession.statusRecord.label[4] == 'R') || (datasession.statusRecord.label[4] == 'M')) ||
			 ((datasession.statusRecord.label[0] == 'C') && (datasession.statusRecord.label[4] == 'T')) ||
			 ((datasession.statusRecord.label[0] == 'H') && (datasession.statusRecord.label[3] == 'C')) ||
			 ((datasession.statusRecord.label[0] == 'P') && (datasession.statusRecord.label[2] == 'O')) ||
			 ((datasession.statusRecord.label[0] == 'R') && (datasession.statusRecord.label[3] == 'R')) ||
			 ((datasession.statusRecord.label[0] == 'R') && (datasession.statusRecord.label[3] == 'M')) ||
			 ((datasession.statusRecord.label[0] == 'N') && (datasession.statusRecord.label[3] == 'C'))) &&
			(		
					datasession.getCompressor(0).slot24 >= 2 ||
					datasession.getCompressor(1).slot24 >= 2 ||
					datasession.getCompressor(2).slot24 >= 2 ||
					datasession.getCompressor(3).slot24 >= 2 ||
					datasession.getCompressor(4).slot24 >= 2 ||
					datasession.getCompressor(5).slot24 >= 2 ||
					datasession.getCompressor(6).slot24 >= 2 ||
					datasession.getCompressor(7).slot24 == 2 ||
					datasession.getCompressor(8).slot24 == 2 ||
					datasession.getCompressor(9).slot24 == 2 ||
					datasession.getCompressor(10).slot24 == 2 ||
					datasession.getCompressor(11).slot24 == 2 ||
					datasession.getCompressor(12).slot24 == 2 ||
					datasession.getCompressor(13).slot24 == 2 ||
					datasession.getCompressor(14).slot24 == 2 ||
					datasession.getCompressor(15).slot24 == 2 ||
					datasession.getCompressor(16).slot24 == 2 ||
					datasession.getCompressor(17).slot24 == 2 ||
					datasession.getCompressor(18).slot24 == 2 ||
					datasession.getCompressor(19).slot24 >= 2)
					)
		{
			// Example: a label starting with 'C' with 'T' at index 4, and compressor 3 with slot24
			// equal to 5, returns true. The same label with only compressor 8 at 5 and every other
			// compressor below 2 returns false.
			return true;
		}
		else return false;

	}

	/** Builds all tables and the title for the selected alarm */
	public final void refresh()
	{
		// When the first sample has hasUpdate set, tabs 0 to 2 (SIs, AOs, Unit) are disabled. The
		// SIs table is still built below, but the AO, Unit and EXV tables are not.
		if (graphData[numIndex].samples[0].hasUpdate)
		{
			// These indexes are positional and follow the addTab order in initComponents.
			alarmTabs.setEnabledAt(0, false);
			alarmTabs.setEnabledAt(1, false);
			alarmTabs.setEnabledAt(2, false);
		}

		// buildSuctTable and buildAllTable run for every series. Each builder reads only
		// graphData, numIndex and the session and writes only its own table and panel, so the
		// builders' order does not matter.
		buildSuctTable();
		buildAllTable();
		
		if (!graphData[numIndex].samples[0].hasUpdate)
		{
			{//Build AO Table
				aoTable = new ColoredTable();

				//Display table in scroll panel
				JScrollPane aoscrollpane = new JScrollPane(aoTable);
				aoscrollpane.setMinimumSize(new Dimension(50,50));
				aoTable.setBackground(aoscrollpane.getBackground());

				//Table Appearance Settings
				aoTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				// The AO table is built inline. It uses the same compressor index as the other
				// builders, and slot25 serves as an analog output index.
				int index = graphData[numIndex].unitId - 1;
				short kcode = datasession.getCompressor(index).slot25;
				String valueTitle;
				

				// When slot25 is below getCountH, that analog output's name becomes the value
				// column header; otherwise the header is "N/A".
				if (kcode < datasession.getCountH())
				{
					valueTitle = String.valueOf(datasession.getAnalogOutput(kcode).name);
				}
				else
				{
					valueTitle = "N/A";
				}             
				String [] titles = {"TIME", valueTitle};
				aoTable.setModel(new DefaultTableModel(new Object[graphData[numIndex].samples.length][], titles));
				aoTable.setRowSelectionAllowed(true);
				aoTable.getTableHeader().setReorderingAllowed(false);
				CenteredCellRenderer aomycellrender = new CenteredCellRenderer((AlarmTablePanel) datasession);
				aoTable.getColumnModel().getColumn(0).setCellRenderer(aomycellrender);

				//set first column preferred width
				aoTable.getColumnModel().getColumn(0).setPreferredWidth(60);
				aoTable.getColumnModel().getColumn(0).setMaxWidth(60);
				aoTable.getColumnModel().getColumn(0).setMinWidth(60);
				// The loop starts at 1, so the time column keeps the 60-pixel width set just
				// above.
				for(int i=1; i < aoTable.getColumnCount(); i++)
				{
					aoTable.setDefaultRenderer(aoTable.getColumnClass(i), aoTable.cellRenderer);
					aoTable.getColumnModel().getColumn(i).setCellRenderer(aomycellrender);
					aoTable.getColumnModel().getColumn(i).setPreferredWidth(90); //set column width
					aoTable.getColumnModel().getColumn(i).setMaxWidth(90);
					aoTable.getColumnModel().getColumn(i).setMinWidth(90);
				}

				aoTable.setFont(aoTable.getFont().deriveFont(Font.BOLD));
				//fill with data
				for (int i =0; i < graphData[numIndex].samples.length; i++)
				{
					aoTable.setValueAt( -i, i, 0);
					// Values are reading24 with one decimal and '%', the same figure the All table
					// shows as SPEED. A series whose length is not 30, or an out-of-range slot25,
					// hides column 1 with "---".
					if (kcode < datasession.getCountH() && graphData[numIndex].samples.length == 30)
					{
						if (graphData[numIndex].samples != null)
						{
							String pVal = UnitSession.formatFixedWithSuffix(graphData[numIndex].samples[i].reading24, 1, '%');
							aoTable.setValueAt(pVal, i, 1);
						}
					}
					else
					{
						aoTable.getColumnModel().getColumn(1).setPreferredWidth(1);
						aoTable.getColumnModel().getColumn(1).setMaxWidth(1);
						aoTable.getColumnModel().getColumn(1).setMinWidth(1);
						aoTable.setValueAt("---", i, 1);
					}
				}

				aoPanel.setLayout(new BorderLayout());
				aoPanel.add(aoscrollpane, BorderLayout.CENTER);
			}
			
			// The Unit and EXV tables are also built only for series whose first sample lacks
			// hasUpdate.
			buildUnitTable();
			
			buildExvTable();
		}
		
		String time;
		
		String month;
		
		// The month is used as a direct index into StatusStrings.monthNames, so it runs from 1 to 12:
		// month 3 reads names[3]. Any value outside that range shows "???" instead of indexing the
		// array.
		if (graphData[numIndex].level > 0 && graphData[numIndex].level <= 12)
			month = StatusStrings.monthNames[graphData[numIndex].level];
		else
			month = "???";
		        
		// count is printed as a two-digit day: month index 3 with count 7 gives monthNames[3]
		// followed by " 07".
		time = String.format("%s %02d", month, graphData[numIndex].count);

		// %2d pads the hour with a space rather than a zero: parameter 9, status 5 and mode 3 give
		// " 9:05:03".
		String alarmTime = String.format("%2d:%02d:%02d", graphData[numIndex].parameter, graphData[numIndex].status, graphData[numIndex].mode);
		// getSubtitle is passed numIndex, the same index used for graphData. The resulting
		// sentence feeds both the title label and the header that exportTo writes.
		bigString = "This " + datasession.getSubtitle(numIndex) + " Alarm occured on " + time + " at " + alarmTime; //Creates header message

		alarmTitleLabel.setText(bigString);
	}
	
}
