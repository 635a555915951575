package my.ixbetor;

import java.awt.Dimension;
import java.awt.Font;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;

import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.StatusData;

/**
 * This panel builds the table view for the current controller model. It holds the info, test,
 * results and steps tables, plus a separate log table for model 109, along with the parameter,
 * config and status data that decide their rows and headings.
 */
public final class AlarmTablePanel extends UnitSession {
   ParamBlock                           pb = new ParamBlock();
   private ColoredTable             infoTable  = new ColoredTable();
   private ColoredTable             resultsTable = new ColoredTable();
   private ColoredTable             bufTest          = new ColoredTable();
   private ColoredTable             bufSteps         = new ColoredTable();
   private ColoredTable             bufAlarmLog      = new ColoredTable();
   ConfigData     alarmPointer = new ConfigData();
   StatusData        circuitConfig = new StatusData();
   private static int defaultRowHeight = 48;
   private static int MAX_CIRCUIT_POINTS = 48;

   // Builds the table view for the current controller model; null when the model has none.
   @Override
   public final JScrollPane getScrollPane() {
   	JSplitPane infoTestSplit;
   	JSplitPane lowerSplit;
   	JSplitPane mainSplit;
   	JScrollPane alarmInfoTableView;
   	JScrollPane testTableView;
   	JScrollPane resultsTableView;
   	JScrollPane stepsView;
   	Object tableData[][];
				int rowCount;
				int chan_index;
				// This is the dispatch order. Models 106 and 119 skip both blocks and go to the
				// code after the 108/118 return. Model 109 builds a single log table. Only 108 and
				// 118 reach the three-table layout. Any other model returns null, and callers must
				// handle a missing view.
				if ((deviceSettings.model != 106) && (deviceSettings.model != 119)) {
				if (deviceSettings.model == 109) {
				// Three rows per entry plus each entry's own lines
				rowCount = 1 + alarmPointer.entryCount * 3;
				for (chan_index=0; chan_index<alarmPointer.entryCount; chan_index++) {
					rowCount = rowCount + alarmPointer.entries[chan_index].lineCount;
				}
				tableData = new Object[rowCount][6];
			// There are six headings to match the six columns allocated above. The first heading
			// is a line break over a dot, so its height lines up with the two-line headings.
			bufAlarmLog.setModel( new ReadOnlyTableModel5( this, tableData, new String[] {
					"<HTML><CENTER><BR>.</CENTER></HTML>",
					"<HTML><CENTER>State</CENTER></HTML>",
					"<HTML><CENTER>Time</CENTER></HTML>",
					"<HTML><CENTER>Delay</CENTER></HTML>",
					"<HTML><CENTER>Wanted<BR>/Actual</CENTER></HTML>",
					"<HTML><CENTER>Change</CENTER></HTML>"}));
			LogCellRenderer cellRenderierTop =
 											 new LogCellRenderer(this);

				// Add the renderer to the first three columns:
				bufAlarmLog.setPreferredScrollableViewportSize(new Dimension(650, 100));
				// Auto-resize is off, so the preferred widths below are kept as given:
				// 120+160+70+40+71+80 = 541 pixels. Any width beyond the 650-pixel viewport is
				// reached by scrolling, not by squeezing columns.
				bufAlarmLog.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

				bufAlarmLog.getColumnModel().getColumn(0).setPreferredWidth(120);
				bufAlarmLog.getColumnModel().getColumn(1).setPreferredWidth(160);
				bufAlarmLog.getColumnModel().getColumn(2).setPreferredWidth(70);
				bufAlarmLog.getColumnModel().getColumn(3).setPreferredWidth(40);
				bufAlarmLog.getColumnModel().getColumn(4).setPreferredWidth(71);
				bufAlarmLog.getColumnModel().getColumn(5).setPreferredWidth(80);
				// Only the first three columns get the log renderer. The rest use the table's
				// default rendering.
				bufAlarmLog.getColumnModel().getColumn(0).setCellRenderer(cellRenderierTop);
				bufAlarmLog.getColumnModel().getColumn(1).setCellRenderer(cellRenderierTop);
				bufAlarmLog.getColumnModel().getColumn(2).setCellRenderer(cellRenderierTop);
				bufAlarmLog.setFont(infoTable.getFont().deriveFont(Font.BOLD));
				return new JScrollPane(bufAlarmLog);
	}
	if ((deviceSettings.model != 108) && (deviceSettings.model != 118)) {
		return null; }
			tableData = new Object[1][8];
			// Select the appropriate column heading text
			if (((circuitConfig.flags &  0x80)==128) && (deviceSettings.model==118))	{
			  infoTable.setModel(new ReadOnlyStatusModel(this, tableData,
                                              new String[] { "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
          																						 "<HTML><CENTER>Time</CENTER></HTML>",
          																						 "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
          																						 "<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
                                                       "<HTML><CENTER>Defrost Evap PSI<BR>/Time</CENTER></HTML>",
                                                       "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                                                       "<HTML><CENTER>Control<BR>On</CENTER></HTML>",
																						 "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>" }));
			}
				else if (deviceSettings.model ==108) {
  		infoTable.setModel(new ReadOnlyTableModel(this, tableData,
                                                    new String[] { "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
          																						 "<HTML><CENTER>Time</CENTER></HTML>",
          																						 "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
          																						 "<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
                                                       "<HTML><CENTER>Def. Approach<BR>/Def. Time</CENTER></HTML>",
                                                       "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                                                       "<HTML><CENTER>Control<BR>On</CENTER></HTML>",
																						 "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>" }));
  				}
  			else
  				{
  		infoTable.setModel(new ReadOnlyTableModel2(this, tableData,
                                                    new String[] { "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
          																						 "<HTML><CENTER>Time</CENTER></HTML>",
          																						 "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
          																						 "<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
                                                       "<HTML><CENTER>Def. Trigger<BR>/Def. Time</CENTER></HTML>",
                                                       "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                                                       "<HTML><CENTER>Control<BR>On</CENTER></HTML>",
																						 "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>" }));
  				}
			StatusCellRenderer2 cellRendereri = new StatusCellRenderer2(this);
			infoTable.getColumnModel().getColumn(0).setCellRenderer(cellRendereri);
			infoTable.setFont(infoTable.getFont().deriveFont(Font.BOLD));
			// Setting the same value for max and min pins the column to exactly 140 pixels,
			// whatever the table width. The other columns get only a minimum, so they share the
			// leftover space.
			infoTable.getColumnModel().getColumn(0).setMaxWidth(140);
			infoTable.getColumnModel().getColumn(0).setMinWidth(140);
			infoTable.getColumnModel().getColumn(1).setMaxWidth(80);
			infoTable.getColumnModel().getColumn(1).setMinWidth(80);
			infoTable.getColumnModel().getColumn(2).setMinWidth(60);
			infoTable.getColumnModel().getColumn(3).setMinWidth(60);
			infoTable.getColumnModel().getColumn(4).setMinWidth(100);
			infoTable.getColumnModel().getColumn(5).setMinWidth(60);
			infoTable.getColumnModel().getColumn(6).setMinWidth(60);
			infoTable.getColumnModel().getColumn(7).setMinWidth(60);
			// Column order is fixed because renderers and widths here are set by column position.
			// Reordering would make the header disagree with that setup.
			infoTable.getTableHeader().setReorderingAllowed( false );
			// Each row gets one entry per circuit, with the inner arrays left null. This table's
			// model works with that shape. A circuit count of zero gives an empty table, not an
			// error.
			Object aData[][] = new Object[circuitConfig.circuitCount][];
			if (deviceSettings.model == 108) {
				bufTest.setModel(new ReadOnlyTableModel3(this, aData,
					new String[] {  "<HTML><CENTER><BR>State</CENTER></HTML>",
													"<HTML><CENTER>Time</CENTER></HTML>",
													"<HTML><CENTER>Oil<BR>Diff</CENTER></HTML>",
													"<HTML><CENTER>Sat.<BR>Evap.</CENTER></HTML>",
													"<HTML><CENTER>Evap. Approach<BR>/Time</CENTER></HTML>",
													"<HTML><CENTER>Evap.<BR>Superheat</CENTER></HTML>",
													"<HTML><CENTER><BR>FLA %</CENTER></HTML>",
													"<HTML><CENTER>Forced Defrost<BR>Delay(118)</CENTER></HTML>"}));
			}
			else {
				// Both branches build the same model class. They differ only in the fourth
				// heading, which gains "/Lead" when bit 0x80 is set.
				if ((circuitConfig.flags &  0x80)==128) {
					bufTest.setModel(new ReadOnlyTableModel4(this, aData,
														new String[] { "<HTML><CENTER><BR>State</CENTER></HTML>",
																		"<HTML><CENTER>Time</CENTER></HTML>",
																		"<HTML><CENTER>Oil<BR>Diff</CENTER></HTML>",
														  			"<HTML><CENTER>Sat.<BR>Evap./Lead</CENTER></HTML>",
														  			"<HTML><CENTER>Evap. Trigger<BR>/Time</CENTER></HTML>",
														  			"<HTML><CENTER>Evap.<BR>Superheat</CENTER></HTML>",
														  			"<HTML><CENTER><BR>FLA %</CENTER></HTML>",
																		"<HTML><CENTER>Forced Defrost<BR>Delay(118)</CENTER></HTML>"}));
													}

				else {
			bufTest.setModel(new ReadOnlyTableModel4(this, aData,
                                                    new String[] { "<HTML><CENTER><BR>State</CENTER></HTML>",
																		 "<HTML><CENTER>Time</CENTER></HTML>",
																		 "<HTML><CENTER>Oil<BR>Diff</CENTER></HTML>",
														  			"<HTML><CENTER>Sat.<BR>Evap.</CENTER></HTML>",
														  			"<HTML><CENTER>Evap. Trigger<BR>/Time</CENTER></HTML>",
														  			"<HTML><CENTER>Evap.<BR>Superheat</CENTER></HTML>",
														  			"<HTML><CENTER><BR>FLA %</CENTER></HTML>",
																		"<HTML><CENTER>Forced Defrost<BR>Delay(118)</CENTER></HTML>"}));			}
			}
			TestRowCellRenderer cellRendereri0 = new TestRowCellRenderer(this);
				// Set the cell renderer for the first column
				bufTest.getColumnModel().getColumn(0).setCellRenderer(cellRendereri0);

				bufTest.setFont(bufTest.getFont().deriveFont(Font.BOLD));
				bufTest.getColumnModel().getColumn(0).setMaxWidth(140);
				bufTest.getColumnModel().getColumn(0).setMinWidth(140);
				bufTest.getColumnModel().getColumn(1).setMaxWidth(80);
				bufTest.getColumnModel().getColumn(1).setMinWidth(80);
				bufTest.getColumnModel().getColumn(2).setMinWidth(60);
				bufTest.getColumnModel().getColumn(3).setMinWidth(60);
				bufTest.getColumnModel().getColumn(4).setMinWidth(100);
				bufTest.getColumnModel().getColumn(5).setMinWidth(60);
				bufTest.getColumnModel().getColumn(6).setMinWidth(60);
				bufTest.getColumnModel().getColumn(7).setMinWidth(60);
				// TableColumn clamps a preferred width into the column's min/max range. So column
				// 0 stays at 140 and column 1 at 80 despite these values.
				bufTest.getColumnModel().getColumn(0).setPreferredWidth(40);
				bufTest.getColumnModel().getColumn(1).setPreferredWidth(120);
				bufTest.getTableHeader().setReorderingAllowed( false );

			// There is one results row per circuit, eight columns wide, matching the eight
			// headings.
			Object data1[][] = new Object[circuitConfig.circuitCount][8];
			resultsTable.setModel(new ReadOnlyTestModel(this, data1,new String[] {
														"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
														"<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
														"<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>",
														"<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
														"<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
														"<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>",
														"<HTML><CENTER>Ref Type</CENTER></HTML>",
														"<HTML><CENTER>Defrost<BR>Min Delay(103)</CENTER></HTML>"}));

			// Column 0 and the last column are left out of this renderer and keep the default
			// rendering.
			CenteredCellRenderer16 col = new CenteredCellRenderer16(this);
				resultsTable.getColumnModel().getColumn(1).setCellRenderer(col);
				resultsTable.getColumnModel().getColumn(2).setCellRenderer(col);
				resultsTable.getColumnModel().getColumn(3).setCellRenderer(col);
				resultsTable.getColumnModel().getColumn(4).setCellRenderer(col);
				resultsTable.getColumnModel().getColumn(5).setCellRenderer(col);
				resultsTable.getColumnModel().getColumn(6).setCellRenderer(col);
				resultsTable.setFont(resultsTable.getFont().deriveFont(Font.BOLD));
				resultsTable.getColumnModel().getColumn(0).setMaxWidth(140);
				resultsTable.getColumnModel().getColumn(0).setMinWidth(140);
				resultsTable.getColumnModel().getColumn(1).setMaxWidth(80);
				resultsTable.getColumnModel().getColumn(1).setMinWidth(80);
				resultsTable.getColumnModel().getColumn(2).setMinWidth(60);
				resultsTable.getColumnModel().getColumn(3).setMinWidth(60);
				resultsTable.getColumnModel().getColumn(4).setMinWidth(60);
				resultsTable.getColumnModel().getColumn(5).setMinWidth(60);
				resultsTable.getColumnModel().getColumn(6).setMinWidth(60);
				resultsTable.getColumnModel().getColumn(7).setMinWidth(80);
				resultsTable.getTableHeader().setReorderingAllowed( false );
		alarmInfoTableView = 		new JScrollPane(infoTable);
				infoTable.setPreferredScrollableViewportSize(new Dimension(600, 50));
				bufTest.setPreferredScrollableViewportSize(new Dimension(600, 50));
				resultsTable.setPreferredScrollableViewportSize(new Dimension(600, 50));
			testTableView =	new JScrollPane(bufTest);
			infoTestSplit = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
                       alarmInfoTableView,
                       testTableView );
			// Provide a scrollable view for the bottom table
				resultsTableView= new JScrollPane(resultsTable);
			resultsTableView.setVerticalScrollBarPolicy(
                       JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			// In this branch the bottom pane is empty. It still takes a slot so that both branches
			// share the same three-split layout.
			stepsView = new JScrollPane();
			lowerSplit = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
                       resultsTableView,
                       stepsView );

			mainSplit = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
                      infoTestSplit,
                      lowerSplit );
			// With zero-width dividers the user cannot drag them, so the three computed locations
			// below fully decide how much of each table shows.
			infoTestSplit.setDividerSize(0);
			lowerSplit.setDividerSize(0);
			mainSplit.setDividerSize(0);
			// The divider sits just below the info table: the rows' preferred height, plus the
			// header height, plus 4 pixels of border slack. For example, one 16-pixel row with a
			// 20-pixel header gives 16 + 4 + 20 = 40. If rows or fonts change before this line,
			// the value follows them, because it is read from the tables' current preferred sizes.
			int infoTest_split = (int)(infoTable.getPreferredSize().getHeight()+4.0+infoTable.getTableHeader().getPreferredSize().getHeight());
			infoTestSplit.setDividerLocation(infoTest_split);
			// The main divider is measured from the top of mainSplit, which holds both upper
			// tables, so the info table's split is added to the test table's own height, header
			// and 5 pixels. For example, 40 + (48 + 5 + 20) = 113. Using only the test table's
			// height would cut into the info table.
			mainSplit.setDividerLocation(infoTest_split+(int)(bufTest.getPreferredSize().getHeight()+5.0+bufTest.getTableHeader().getPreferredSize().getHeight()));
			// This divider is local to lowerSplit, so it counts only the results table and its
			// header, with no upper offset.
			lowerSplit. setDividerLocation((int)(resultsTable.getPreferredSize().getHeight()+4.0+resultsTable.getTableHeader().getPreferredSize().getHeight()));
			// The outer scroll pane lets the whole stack of split panes scroll when the window is
			// smaller than the sum of the table heights. A unit increment of 5 keeps wheel and
			// arrow steps fine-grained.
			JScrollPane outerSplitPane = new JScrollPane(mainSplit);
			outerSplitPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			outerSplitPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			outerSplitPane.getVerticalScrollBar().setUnitIncrement(5);
			outerSplitPane.getHorizontalScrollBar().setUnitIncrement(5);

   		return outerSplitPane;
	}
		// Models 106 and 119
		if (deviceSettings.model == 106) {
			tableData = new Object[1][8];
			infoTable.setModel(new CapacityStateModel(this, tableData,
					new String[] { "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
								"<HTML><CENTER>Time</CENTER></HTML>",
								"<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
								"<HTML><CENTER>Step Delay</CENTER></HTML>",
								"<HTML><CENTER>Wanted<BR>%</CENTER></HTML>",
								"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
								"<HTML><CENTER>Control On</CENTER></HTML>",
								"<HTML><CENTER>Mode</CENTER></HTML>" }));
			CapacityStateRenderer stateRenderer = new CapacityStateRenderer(this);
			CapacityValueRenderer valueRenderer = new CapacityValueRenderer(this);
			infoTable.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(3).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(4).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(5).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(6).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(7).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(0).setCellRenderer(stateRenderer);
			infoTable.setFont(infoTable.getFont().deriveFont(Font.BOLD));
			infoTable.getColumnModel().getColumn(0).setMaxWidth(140);
			infoTable.getColumnModel().getColumn(0).setMinWidth(140);
			infoTable.getColumnModel().getColumn(1).setMaxWidth(80);
			infoTable.getColumnModel().getColumn(1).setMinWidth(80);
			infoTable.getColumnModel().getColumn(2).setMinWidth(60);
			infoTable.getColumnModel().getColumn(3).setMinWidth(60);
			infoTable.getColumnModel().getColumn(4).setMinWidth(60);
			infoTable.getColumnModel().getColumn(5).setMinWidth(60);
			infoTable.getColumnModel().getColumn(6).setMinWidth(60);
			infoTable.getColumnModel().getColumn(7).setMinWidth(60);
			infoTable.getTableHeader().setReorderingAllowed( false );
		}
		else {
			tableData = new Object[1][9];
			// 255 means no speed control on the first compressor
			if (pb.compressors[0].speedControl == 255) {
				infoTable.setModel(new CapacityFlaModel(this, tableData,
						new String[] { "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
									"<HTML><CENTER>Time</CENTER></HTML>",
									"<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
									"<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
									"<HTML><CENTER>Wanted <BR>FLA %</CENTER></HTML>",
									"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
									"<HTML><CENTER>Control On</CENTER></HTML>",
									"<HTML><CENTER>Mode</CENTER></HTML>",
									"<HTML><CENTER>CTRL LIFT</CENTER></HTML>" }));
			}
			else {
				infoTable.setModel(new CapacitySpeedModel(this, tableData,
						new String[] { "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
									"<HTML><CENTER>Time</CENTER></HTML>",
									"<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
									"<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
									"<HTML><CENTER>Wanted %/<BR>FLA/Speed</CENTER></HTML>",
									"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
									"<HTML><CENTER>Control On</CENTER></HTML>",
									"<HTML><CENTER>Mode</CENTER></HTML>",
									"<HTML><CENTER>CTRL LIFT</CENTER></HTML>" }));
			}
			// Both capacity models share these renderers. Column 0 gets the state renderer and
			// columns 1 to 8 get the value renderer.
			LiftStateRenderer stateRenderer = new LiftStateRenderer(this);
			LiftValueRenderer valueRenderer = new LiftValueRenderer(this);
			infoTable.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(3).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(4).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(5).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(6).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(7).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(8).setCellRenderer(valueRenderer);
			infoTable.getColumnModel().getColumn(0).setCellRenderer(stateRenderer);
			infoTable.setFont(infoTable.getFont().deriveFont(Font.BOLD));
			// These widths are narrower than in the 106 layout (120/70 against 140/80). This helps
			// the extra "CTRL LIFT" column fit in 640 pixels.
			infoTable.getColumnModel().getColumn(0).setMaxWidth(120);
			infoTable.getColumnModel().getColumn(0).setMinWidth(120);
			infoTable.getColumnModel().getColumn(1).setMaxWidth(70);
			infoTable.getColumnModel().getColumn(1).setMinWidth(70);
			infoTable.getColumnModel().getColumn(2).setMinWidth(60);
			infoTable.getColumnModel().getColumn(3).setMinWidth(55);
			infoTable.getColumnModel().getColumn(4).setMinWidth(70);
			infoTable.getColumnModel().getColumn(5).setMinWidth(60);
			infoTable.getColumnModel().getColumn(6).setMinWidth(70);
			infoTable.getColumnModel().getColumn(7).setMinWidth(60);
			infoTable.getColumnModel().getColumn(8).setMinWidth(60);
			infoTable.getTableHeader().setReorderingAllowed( false );
		}
		if (deviceSettings.model == 106) {
			// There is one row per compressor, with the inner arrays left for the model to handle.
			// A compressor count of zero gives an empty table.
			tableData = new Object[pb.compressorCount][];
			bufTest.setModel(new CompressorTableModel(this, tableData,
					new String[] { "State", "Time", "PSI Diff", "FLA %", "Steps", "Lead?" }));
			CompressorStateRenderer stateRenderer = new CompressorStateRenderer(this);
			CompressorValueRenderer valueRenderer = new CompressorValueRenderer(this);
			bufTest.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
			bufTest.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
			bufTest.getColumnModel().getColumn(3).setCellRenderer(valueRenderer);
			bufTest.getColumnModel().getColumn(4).setCellRenderer(valueRenderer);
			bufTest.getColumnModel().getColumn(5).setCellRenderer(valueRenderer);
			bufTest.getColumnModel().getColumn(0).setCellRenderer(stateRenderer);
			bufTest.setFont(bufTest.getFont().deriveFont(Font.BOLD));
			bufTest.getColumnModel().getColumn(0).setMaxWidth(140);
			bufTest.getColumnModel().getColumn(0).setMinWidth(140);
			bufTest.getColumnModel().getColumn(1).setMaxWidth(80);
			bufTest.getColumnModel().getColumn(1).setMinWidth(80);
			// A 300-pixel maximum stops the value columns from stretching across the whole
			// viewport when only a few columns are present.
			bufTest.getColumnModel().getColumn(2).setMaxWidth(300);
			bufTest.getColumnModel().getColumn(2).setMinWidth(50);
			bufTest.getColumnModel().getColumn(3).setMaxWidth(300);
			bufTest.getColumnModel().getColumn(3).setMinWidth(50);
			bufTest.getColumnModel().getColumn(4).setMaxWidth(300);
			bufTest.getColumnModel().getColumn(4).setMinWidth(50);
			bufTest.getTableHeader().setReorderingAllowed( false );
		}
		else {
			tableData = new Object[pb.compressorCount][];
			// This is the same speed-control test as at 283, so the compressor table and the info
			// table always agree on whether FLA or FLA/Speed columns are shown.
			if (pb.compressors[0].speedControl == 255) {
				bufTest.setModel(new CompressorFlaModel(this, tableData,
						new String[] { "State", "Time", "PSI Diff", "FLA %", "Steps", "Lead?", "Staging", "TEMP LIFT" }));
			}
			else {
				bufTest.setModel(new CompressorSpeedModel(this, tableData,
						new String[] { "State", "Time", "PSI Diff", "FLA/Speed %", "Steps", "Lead?", "Staging",
						"TEMP LIFT" }));
			}
			StagingStateRenderer stateRenderer = new StagingStateRenderer(this);
			StagingValueRenderer valueRenderer = new StagingValueRenderer(this);
			bufTest.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
			bufTest.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
			bufTest.getColumnModel().getColumn(3).setCellRenderer(valueRenderer);
			bufTest.getColumnModel().getColumn(4).setCellRenderer(valueRenderer);
			bufTest.getColumnModel().getColumn(5).setCellRenderer(valueRenderer);
			bufTest.getColumnModel().getColumn(6).setCellRenderer(valueRenderer);
			bufTest.getColumnModel().getColumn(7).setCellRenderer(valueRenderer);
			bufTest.getColumnModel().getColumn(0).setCellRenderer(stateRenderer);
			bufTest.setFont(bufTest.getFont().deriveFont(Font.BOLD));
			bufTest.getColumnModel().getColumn(0).setMaxWidth(140);
			bufTest.getColumnModel().getColumn(0).setMinWidth(140);
			bufTest.getColumnModel().getColumn(1).setMaxWidth(80);
			bufTest.getColumnModel().getColumn(1).setMinWidth(80);
			bufTest.getColumnModel().getColumn(2).setMaxWidth(300);
			bufTest.getColumnModel().getColumn(2).setMinWidth(50);
			bufTest.getColumnModel().getColumn(3).setMaxWidth(300);
			bufTest.getColumnModel().getColumn(3).setMinWidth(50);
			bufTest.getColumnModel().getColumn(4).setMaxWidth(300);
			bufTest.getColumnModel().getColumn(4).setMinWidth(50);
			bufTest.getColumnModel().getColumn(5).setMaxWidth(300);
			bufTest.getColumnModel().getColumn(5).setMinWidth(50);
			bufTest.getColumnModel().getColumn(6).setMaxWidth(300);
			bufTest.getColumnModel().getColumn(6).setMinWidth(50);
			bufTest.getColumnModel().getColumn(7).setMaxWidth(300);
			bufTest.getColumnModel().getColumn(7).setMinWidth(50);
			bufTest.getTableHeader().setReorderingAllowed( false );
		}
		// This uses the same row count as the compressor table above, so the results rows line up
		// with the compressor rows.
		tableData = new Object[pb.compressorCount][8];
		resultsTable.setModel(new SuctionDischargeModel(this, tableData, new String[] {
					"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
					"<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
					"<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>",
					"<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
					"<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
					"<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>",
					"<HTML><CENTER>Ref Type</CENTER></HTML>"}));
		resultsTable.setFont(resultsTable.getFont().deriveFont(Font.BOLD));
		SuctionDischargeRenderer resultsRenderer = new SuctionDischargeRenderer(this);
		resultsTable.getColumnModel().getColumn(1).setCellRenderer(resultsRenderer);
		resultsTable.getColumnModel().getColumn(2).setCellRenderer(resultsRenderer);
		resultsTable.getColumnModel().getColumn(3).setCellRenderer(resultsRenderer);
		resultsTable.getColumnModel().getColumn(4).setCellRenderer(resultsRenderer);
		resultsTable.getColumnModel().getColumn(5).setCellRenderer(resultsRenderer);
		resultsTable.getColumnModel().getColumn(6).setCellRenderer(resultsRenderer);
		resultsTable.getColumnModel().getColumn(0).setMaxWidth(140);
		resultsTable.getColumnModel().getColumn(0).setMinWidth(140);
		resultsTable.getColumnModel().getColumn(1).setMaxWidth(80);
		resultsTable.getColumnModel().getColumn(1).setMinWidth(80);
		resultsTable.getColumnModel().getColumn(2).setMinWidth(60);
		resultsTable.getColumnModel().getColumn(3).setMinWidth(60);
		resultsTable.getColumnModel().getColumn(4).setMinWidth(60);
		resultsTable.getColumnModel().getColumn(5).setMinWidth(60);
		resultsTable.getColumnModel().getColumn(6).setMinWidth(60);
		resultsTable.getTableHeader().setReorderingAllowed( false );
		// The steps table is configured only when one of the level flags is set. Otherwise
		// bufSteps is still wrapped below with whatever model it already has.
		if (hasFlagAtLevel2() || hasFlagAtLevel1()) {
			bufSteps.getTableHeader().setReorderingAllowed( false );
			// One row per compressor with a valve, one more when the valve points at another compressor
			int valveRows = 0;
			boolean hasLevelControl = false;
			for (chan_index = 0; chan_index < pb.compressorCount; chan_index++) {
				if (pb.compressors[chan_index].valveType > 0) {
					valveRows++;
					// Each compressor with a valve adds one row. It adds a second row when its
					// valve owner is another compressor; 255 in the owner counts as no other
					// owner. For example, valves on compressors 0 and 1, with compressor 1 owned
					// by 0, give 1 + 2 = 3 rows.
					if (pb.compressors[chan_index].valveOwner != chan_index && pb.compressors[chan_index].valveOwner != 255) {
						valveRows++;
					}
				}
				// Bit 0x20 on any single compressor switches the whole steps table to the
				// level-valve layout. This check is made before the level-1 flag is considered.
				if ((pb.compressors[chan_index].options & 0x20) == 32) {
					hasLevelControl = true;
				}
			}
			// The priority is: level control first, then the liquid-line layout when the level-1
			// flag is set, and otherwise the superheat layout. All three share the same valve row
			// count.
			if (hasLevelControl) {
				bufSteps.setModel(new LevelValveModel(this, new Object[valveRows][],
						new String[] { "Valve State", "Time", "Valve %", "Level %", "ADJ Delay" }));
			}
			else if (hasFlagAtLevel1()) {
				bufSteps.setModel(new LiquidLineSolenoidModel(this, new Object[valveRows][], new String[] { "LLS State", "Time" }));
			}
			else {
				bufSteps.setModel(new SuperheatValveModel(this, new Object[valveRows][],
						new String[] { "Valve State", "Time", "Valve %", "SuperHeat", "SuperHeat ROC", "ADJ Delay" }));
			}
			bufSteps.setFont(bufSteps.getFont().deriveFont(Font.BOLD));
			bufSteps.getColumnModel().getColumn(0).setMaxWidth(140);
			bufSteps.getColumnModel().getColumn(0).setMinWidth(140);
			bufSteps.getColumnModel().getColumn(1).setMaxWidth(80);
			bufSteps.getColumnModel().getColumn(1).setMinWidth(80);
			bufSteps.getTableHeader().setReorderingAllowed( false );
			bufSteps.getColumnModel().getColumn(1).setPreferredWidth(80);
			for (chan_index = 0; chan_index < bufSteps.getColumnCount(); chan_index++) {
				// Renderers are registered by column class, not by column. Every class used by the
				// model is mapped to the table's own renderer, so each cell goes through it.
				bufSteps.setDefaultRenderer(bufSteps.getColumnClass(chan_index), bufSteps.cellRenderer);
			}
			// This runs after the model and renderers are in place, because the renderer is set up
			// against the finished table.
			bufSteps.cellRenderer.setup(1, 0);
		}
		// Viewport sizes are set before the scroll panes are built, so each pane starts from a
		// 640x150 preferred size.
		infoTable.setPreferredScrollableViewportSize(new Dimension(640, 150));
		bufTest.setPreferredScrollableViewportSize(new Dimension(640, 150));
		resultsTable.setPreferredScrollableViewportSize(new Dimension(640, 150));
		bufSteps.setPreferredScrollableViewportSize(new Dimension(640, 150));
		alarmInfoTableView = new JScrollPane(infoTable);
		testTableView = new JScrollPane(bufTest);
		infoTestSplit = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
                       alarmInfoTableView,
                       testTableView );
		resultsTableView = new JScrollPane(resultsTable);
		stepsView = new JScrollPane(bufSteps);
		lowerSplit = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
                       resultsTableView,
                       stepsView );
		mainSplit = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
                      infoTestSplit,
                      lowerSplit );
		infoTestSplit.setDividerSize(0);
		lowerSplit.setDividerSize(0);
		mainSplit.setDividerSize(0);
		// This is the same layout rule as the 108/118 branch: table height + 4 + header height.
		// Dividers 484 to 486 follow the same offsets, so a change to the padding should be made
		// in both branches.
		int infoTest_split = (int)(infoTable.getPreferredSize().getHeight()+4.0+infoTable.getTableHeader().getPreferredSize().getHeight());
		infoTestSplit.setDividerLocation(infoTest_split);
		mainSplit.setDividerLocation(infoTest_split+(int)(bufTest.getPreferredSize().getHeight()+5.0+bufTest.getTableHeader().getPreferredSize().getHeight()));
		lowerSplit.setDividerLocation((int)(resultsTable.getPreferredSize().getHeight()+4.0+resultsTable.getTableHeader().getPreferredSize().getHeight()));
		JScrollPane outerSplitPane = new JScrollPane(mainSplit);
		outerSplitPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		outerSplitPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		outerSplitPane.getVerticalScrollBar().setUnitIncrement(5);
		outerSplitPane.getHorizontalScrollBar().setUnitIncrement(5);
		return outerSplitPane;
	}
}
