package my.ixbetor;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.editors.AnalogOutputCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor2;
import my.ixbetor.editors.SensorCellEditor;
import my.ixbetor.editors.SensorCellEditor2;
import my.ixbetor.editors.SensorOffsetEditor;
import my.ixbetor.editors.SensorTypeEditor;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.FlagRecord;

// Table setup for the circuit view: fills the sensor input and analog output
// tables, attaches cell editors and renderers, and hides spare rows.
public final class CircuitTableView extends UnitSession {
	// Controller configuration (sensor count, unit system)
	private IoConfig alarmLog = new IoConfig();

	// Sensor input records
	private SensorRecord alarmNames[];

	// Analog output records
	private AnalogOutput analogOutputs[];

	// Sensor statistics records
	private ConfigBlock2 siInfos[];

	// Sensor value records
	private FlagRecord digitalInputs[];

	// Whether to hide rows of spare sensors
	private boolean hideSpares;

	// Shows error popups, once per key
	private ErrorPopup errorLog;

	/**
	 * Builds both sensor tables from the current records. manStatTable holds the row label, name
	 * and value, and statTable holds the settings and statistics. Both get one row per alarmNames
	 * entry, so row i means the same sensor in each table.
	 */
	@Override
	public final void writeRecords(ColoredTable manStatTable,
		ColoredTable statTable)
	{
		manStatTable.setModel(new DefaultTableModel(
			new Object[alarmNames.length][],
			new String[] {
				"<HTML><CENTER><BR>SI #</CENTER></HTML>",
				"<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>",
				"Value"
			}
		));

		manStatTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		manStatTable.cellRenderer.setAlignment(0, SwingConstants.LEFT);
		manStatTable.cellRenderer.setAlignment(1, SwingConstants.LEFT);
		manStatTable.cellRenderer.setAlignment(2, SwingConstants.RIGHT);
		manStatTable.getColumnModel().getColumn(0).setPreferredWidth(35);
		manStatTable.getColumnModel().getColumn(1).setPreferredWidth(90);
		manStatTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		// DefaultTableModel reports Object for every column, so registering the renderer for
		// column 0's class already covers all columns. The later calls repeat the same
		// registration.
		manStatTable.setDefaultRenderer(
			manStatTable.getColumnClass(0),
			manStatTable.cellRenderer
		);
		manStatTable.setDefaultRenderer(
			manStatTable.getColumnClass(1),
			manStatTable.cellRenderer
		);
		manStatTable.setRowSelectionAllowed(true);
		manStatTable.getTableHeader().setReorderingAllowed(false);

		// Fill the table with data
		for(int i = 0; i < alarmNames.length; i++) {
			String iString;

			// The first 8 inputs get an "M-" label, and later ones are grouped in eights. For
			// example, i=3 gives "M- 4", i=8 gives "1- 1", i=15 gives "1- 8" and i=16 gives "2-
			// 1". %2d pads the second number to width 2.
			if(i < 8) {
				iString = String.format("M-%2d", i + 1);
			} else {
				iString = String.format("%d-%2d", i / 8, (i % 8) + 1);
			}

			manStatTable.setValueLater(iString, i, 0);
			manStatTable.setValueLater(new String(alarmNames[i].name).trim(), i, 1);
		}

		statTable.setModel(new DefaultTableModel(
			new Object[alarmNames.length][],
			new String[] {
				"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
				"Offset",
				"<HTML><CENTER>Sensor<BR>Type</CENTER></HTML>",
				"<HTML><CENTER>Last On/<BR>MAX TDY</CENTER></HTML>",
				"<HTML><CENTER>Last Off/<BR>MIN TDY</CENTER></HTML>",
				"<HTML><CENTER>Run TDY/<BR>Avg TDY</CENTER></HTML>",
				"<HTML><CENTER>Cycles<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>Run YDY/<BR>Max YDY</CENTER></HTML>",
				"<HTML><CENTER>Cycles YDY/<BR>Min YDY</CENTER></HTML>",
				"<HTML><CENTER>Ttl Run HRS/<BR>Avg YDY</CENTER></HTML>",
				"<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>"
			}
		));

		statTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		statTable.cellRenderer.highlightColumn = 0;
		statTable.cellRenderer.setAlignment(0, SwingConstants.LEFT);
		statTable.cellRenderer.setAlignment(1, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(2, SwingConstants.CENTER);
		statTable.cellRenderer.setAlignment(3, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(4, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(5, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(6, SwingConstants.CENTER);
		statTable.getColumnModel().getColumn(0).setPreferredWidth(60);
		statTable.getColumnModel().getColumn(1).setPreferredWidth(60);
		statTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		statTable.getColumnModel().getColumn(3).setPreferredWidth(65);
		statTable.getColumnModel().getColumn(4).setPreferredWidth(65);
		statTable.getColumnModel().getColumn(5).setPreferredWidth(65);
		statTable.getColumnModel().getColumn(6).setPreferredWidth(65);
		statTable.getColumnModel().getColumn(7).setPreferredWidth(65);
		statTable.getColumnModel().getColumn(8).setPreferredWidth(70);
		statTable.getColumnModel().getColumn(9).setPreferredWidth(75);
		statTable.getColumnModel().getColumn(10).setPreferredWidth(65);

		// Add cell editors
		SensorCellEditor cellEditor = new SensorCellEditor(
			new JComboBox(),
			this
		);
		statTable.getColumnModel().getColumn(0).setCellEditor(cellEditor);

		SensorCellEditor2 cellEditor2 = new SensorCellEditor2(
			new JCheckBox(),
			this
		);
		// The value column of the left table is edited here. The other editors belong to statTable
		// columns 0, 1 and 2.
		manStatTable.getColumnModel().getColumn(2).setCellEditor(cellEditor2);

		SensorOffsetEditor cellEditor3 = new SensorOffsetEditor(
			new JTextField(),
			this
		);
		statTable.getColumnModel().getColumn(1).setCellEditor(cellEditor3);

		SensorTypeEditor cellEditor4 = new SensorTypeEditor(
			new JComboBox(),
			this
		);
		statTable.getColumnModel().getColumn(2).setCellEditor(cellEditor4);

		// Use the table's own renderer for every column
		for(int i = 0; i < statTable.getColumnCount(); i++) {
			statTable.setDefaultRenderer(
				statTable.getColumnClass(i),
				statTable.cellRenderer
			);
		}

		// Pre-fill the combo boxes with data.
		for(int i = 0; i < alarmNames.length; i++) {
			JComboBox comboBox = new JComboBox();

			// Types 12, 18 and 70 are treated as on/off inputs throughout this class. They get the
			// extra manual-mode choices, label-based values and time/cycle statistics.
			if(
				alarmNames[i].sensorType == 12 ||
				alarmNames[i].sensorType == 18 ||
				alarmNames[i].sensorType == 70
			) {
				// A manualStatus above 2 switches the row to the four-choice list. Otherwise it
				// gets three choices, and other types get two.
				if(alarmNames[i].manualStatus > 2) {
					for(int j = 0; j < 4; j++) {
						comboBox.addItem(DisplayLabels.manualModeLabels4[j]);
					}
				} else {
					for(int j = 0; j < 3; j++) {
						comboBox.addItem(DisplayLabels.manualModeLabels3[j]);
					}
				}
			} else {
				for(int j = 0; j < 2; j++) {
					comboBox.addItem(DisplayLabels.manualModeLabels2[j]);
				}
			}

			// Each row gets its own combo box, registered by row index. The choices can then
			// differ per sensor.
			cellEditor.registerComboBox(i, comboBox, statTable);
		}

		// This Swing client property ends an active cell edit when the table loses focus. Without
		// it, a half-typed value can stay in the editor.
		statTable.putClientProperty("terminateEditOnFocusLost", true);

		// Fill the sensor type combo boxes
		if(enabled) {
			// These rows are bounded by alarmLog.sensorCount rather than alarmNames.length. Each
			// one gets the same 197 sensor type labels.
			for(int i = 0; i < alarmLog.sensorCount; i++) {
				// Add combo box contents for this raw type
				JComboBox comboBox = new JComboBox();
				for(int j = 0; j < 197; j++) {
					comboBox.addItem(DisplayLabels.sensorPointLabels[j][0]);
				}

				cellEditor4.bindEditor(i, comboBox, statTable);
			}
		}

		statTable.setRowSelectionAllowed(true);

		// Write data
		if(enabled) {
			// Values are written only when the panel is enabled. Otherwise, only the layout,
			// labels and editors exist.
			fillSensorRows(manStatTable, statTable);
		}

		statTable.getTableHeader().setReorderingAllowed(false);

		// Hide spares
		if(hideSpares) {
			// Only names starting with exactly "SPARE", "spare" or "Spare" match, so mixed case
			// such as "sPare" stays visible. A row height of 1 hides the row but keeps its index.
			// Both tables are shrunk together so their rows stay aligned.
			for(int i = 0; i < alarmNames.length; i++) {
				if(
					String.valueOf(alarmNames[i].name).startsWith("SPARE") ||
					String.valueOf(alarmNames[i].name).startsWith("spare") ||
					String.valueOf(alarmNames[i].name).startsWith("Spare")
				) {
					manStatTable.setRowHeight(i, 1);
					statTable.setRowHeight(i, 1);
				}
			}
		}
	}

	/**
	 * Fills every data column for each sensor. digitalInputs and siInfos must be at least as long
	 * as alarmNames, or the loop throws outside the guarded blocks.
	 */
	private void fillSensorRows(
		ColoredTable coloredTable,
		ColoredTable table
	) {
		for(int i = 0; i < alarmNames.length; i++) {
			// Value field
			if(
				alarmNames[i].sensorType == 12 ||
				alarmNames[i].sensorType == 18 ||
				alarmNames[i].sensorType == 70
			) {
				// A state or label set outside the label tables throws here. The cell then shows
				// "UNKNOWN", and the popup appears only the first time for this key.
				try {
					coloredTable.setValueLater(
						DisplayLabels.onOffLabelsA[alarmNames[i].labelSet][digitalInputs[i].state],
						i, 2);
				} catch (Exception e) {
					coloredTable.setValueLater("UNKNOWN", i, 2);
					if(
						!errorLog.isDuplicate(
							"MV6-Ref.SIG-Value"
						)
					) {
						errorLog.showPopup(
							e.getLocalizedMessage(),
							"MV6-Ref.SIG-Value",
							1
						);
					}
				}
			} else if(alarmNames[i].sensorType == 95) {

				// For type 95, the raw value indexes autoOffLabels directly. An out-of-range value
				// falls back to "UNKNOWN".
				try {
					coloredTable.setValueLater(
						DisplayLabels.autoOffLabels[digitalInputs[i].value], i, 2);
				} catch (Exception e) {
					coloredTable.setValueLater("UNKNOWN", i, 2);
					if(
						!errorLog.isDuplicate(
							"MV6-Ref.SIG-Value"
						)
					) {
						errorLog.showPopup(
							e.getLocalizedMessage(),
							"MV6-Ref.SIG-Value",
							1
						);
					}
				}
			} else {
				// Formatted value
				String entry = formatValue(
					digitalInputs[i].value,
					DisplayLabels.emptyChars[alarmNames[i].sensorType],
					DisplayLabels.emptyCharGrid[alarmNames[i].sensorType][alarmLog.unitSystem]
				);
				// Type 0 always shows dashes, whatever its formatted value was.
				if(alarmNames[i].sensorType == 0) {
					entry = "-------";
				}

				// Write it!
				coloredTable.setValueLater(entry, i, 2);
			}

			// Manual status
			if(
				alarmNames[i].sensorType == 12 ||
				alarmNames[i].sensorType == 18 ||
				alarmNames[i].sensorType == 70
			) {
				// On/off types index the three-label list and others the two-label list. A status
				// outside the list shows "UNKNOWN".
				try {
					table.setValueLater(
						DisplayLabels.manualModeLabels3[alarmNames[i].manualStatus],
						i, 0);
				} catch (Exception e) {
					table
						.setValueLater("UNKNOWN", i, 0);
					if(
						!errorLog.isDuplicate(
							"MV6-Ref.SIG-ManStat"
						)
					) {
						errorLog.showPopup(
							e.getLocalizedMessage(),
							"MV6-Ref.SIG-ManStat",
							1
						);
					}
				}
			} else {
				try {
					table.setValueLater(
						DisplayLabels.manualModeLabels2[alarmNames[i].manualStatus],
						i, 0);
				} catch (Exception e) {
					table.setValueLater(
						"UNKNOWN",

						i, 0);
					if(
						!errorLog.isDuplicate(
							"MV6-Ref.SIG-ManStat"
						)
					) {
						errorLog.showPopup(
							e.getLocalizedMessage(),
							"MV6-Ref.SIG-ManStat",
							1
						);
					}
				}
			}


			// Offset
			table.setValueLater(
				formatValue(
					alarmNames[i].offset,
					DisplayLabels.emptyChars[alarmNames[i].sensorType],
					DisplayLabels.emptyCharGrid[alarmNames[i].sensorType][alarmLog.unitSystem]
				),
				i, 1);

			// Sensor type
			table.setValueLater(DisplayLabels.blankLabels[alarmNames[i].sensorType], i, 2);

			// Max TDY (flag field: last on time)
			if(
				alarmNames[i].sensorType == 12 ||
				alarmNames[i].sensorType == 18 ||
				alarmNames[i].sensorType == 70
			) {
				// For on/off types this column holds the last-on time, zero padded. For example,
				// hour 7, minute 5, second 3 gives "07:05:03".
				table.setValueLater(String.format(
					"%02d:%02d:%02d",
					siInfos[i].lastOnHour,
					siInfos[i].lastOnMinute,
					siInfos[i].lastOnSecond
				).trim(), i, 3);
			} else {
				String tmpSt1 = formatValue(
					siInfos[i].maxToday,
					DisplayLabels.emptyChars[alarmNames[i].sensorType],
					DisplayLabels.emptyCharGrid[alarmNames[i].sensorType][alarmLog.unitSystem]
				);

				table.setValueLater(tmpSt1, i, 3);
			}

			// Min TDY (flag field: last off time)
			if(
				alarmNames[i].sensorType == 12 ||
				alarmNames[i].sensorType == 18 ||
				alarmNames[i].sensorType == 70
			) {
				table.setValueLater(String.format(
					"%02d:%02d:%02d",
					siInfos[i].lastOffHour,
					siInfos[i].lastOffMinute,
					siInfos[i].lastOffSecond
				).trim(), i, 4);
			} else {
				String tmpSt2 = formatValue(
					siInfos[i].minToday,
					DisplayLabels.emptyChars[alarmNames[i].sensorType],
					DisplayLabels.emptyCharGrid[alarmNames[i].sensorType][alarmLog.unitSystem]
				);
				table.setValueLater(tmpSt2, i, 4);
			}

			// Run TDY (avg TDY for analog)
			if(
				alarmNames[i].sensorType == 12 ||
				alarmNames[i].sensorType == 18 ||
				alarmNames[i].sensorType == 70
			) {
				table.setValueLater(formatSeconds(
					siInfos[i].runToday
				).trim(), i, 5);
			} else {
				int tmpLl1;

				try {
					// This is integer division, so the fraction is dropped: 250 / 10 gives 25.
					// With samplesToday at 0 the division throws, and the average is shown as 0.
					tmpLl1 = siInfos[i].sumToday / siInfos[i].samplesToday;
				} catch (Exception e) {
					tmpLl1 = 0;
					if(
						!errorLog.isDuplicate(
							"MV6-Ref.SIG-RunTDY"
						)
					) {
						errorLog.showPopup(
							e.getLocalizedMessage(),
							"MV6-Ref.SIG-RunTdy",
							1
						);
					}
				}

				String tmpSt3 =
					formatValue(
						tmpLl1,
						DisplayLabels.emptyChars[alarmNames[i].sensorType],
						DisplayLabels.emptyCharGrid[alarmNames[i].sensorType][alarmLog.unitSystem]
					);

				table.setValueLater(tmpSt3, i, 5);
			}

			// Cycles TDY (flag fields only)
			if(
				alarmNames[i].sensorType == 12 ||
				alarmNames[i].sensorType == 18 ||
				alarmNames[i].sensorType == 70
			) {
				table.setValueLater(
					toUnsignedShort(siInfos[i].cyclesToday), i, 6);
			}

			// Max YDY (flag field: run YDY)
			if(
				alarmNames[i].sensorType == 12 ||
				alarmNames[i].sensorType == 18 ||
				alarmNames[i].sensorType == 70
			) {
				table.setValueLater(formatSeconds(
					siInfos[i].runYesterday
				).trim(), i, 7);
			} else {
				String tmpSt4 = formatValue(
					siInfos[i].maxYesterday,
					DisplayLabels.emptyChars[alarmNames[i].sensorType],
					DisplayLabels.emptyCharGrid[alarmNames[i].sensorType][alarmLog.unitSystem]
				);
				table.setValueLater(tmpSt4, i, 7);
			}

			// Min YDY (flag field: cycles YDY)
			if(
				alarmNames[i].sensorType == 12 ||
				alarmNames[i].sensorType == 18 ||
				alarmNames[i].sensorType == 70
			) {
				table.setValueLater(
					toUnsignedShort(siInfos[i].cyclesYesterday), i, 8);
			} else {
				String tmpSt5 = formatValue(
					siInfos[i].minYesterday,
					DisplayLabels.emptyChars[alarmNames[i].sensorType],
					DisplayLabels.emptyCharGrid[alarmNames[i].sensorType][alarmLog.unitSystem]
				);
				table.setValueLater(tmpSt5, i, 8);
			}

			// Avg YDY (flag field: total run hours)
			if(
				alarmNames[i].sensorType == 12 ||
				alarmNames[i].sensorType == 18 ||
				alarmNames[i].sensorType == 70
			) {
				// Converts seconds to hours with two decimals. For example, 5400 seconds gives
				// "1.50".
				table.setValueLater(String.format(
					"%.2f", (float) siInfos[i].totalRunSeconds / 3600.0f
				), i, 9);
			} else {
				String tmpSt6 = formatValue(
					siInfos[i].avgYesterday,
					DisplayLabels.emptyChars[alarmNames[i].sensorType],
					DisplayLabels.emptyCharGrid[alarmNames[i].sensorType][alarmLog.unitSystem]
				);
				table.setValueLater(tmpSt6, i, 9);
			}

			// Total cycles (flag field)
			if(
				alarmNames[i].sensorType == 12 ||
				alarmNames[i].sensorType == 18 ||
				alarmNames[i].sensorType == 70
			) {
				table.setValueLater(
					toUnsignedLong(siInfos[i].totalCycles),
					i, 10);
			}
		}
	}

	/**
	 * Ignores the packet arguments and redraws both tables from the records currently held.
	 */
	@Override
	public final void applyPacketPair(
		ColoredTable table1, ColoredTable table2,
		boolean bSafely,
		byte allBytes[]
	) {
		fillSensorRows(table1, table2);
	}

	/**
	 * Refreshes only the value column, again from the held records rather than allBytes.
	 */
	@Override
	public final void applyPacket(ColoredTable table1, boolean b2, byte[] allBytes) {
		fillSensorValues(table1);
	}

	/**
	 * Single-table form of the sensor view: label, name and an editable value. It has the same row
	 * labelling and spare hiding as writeRecords.
	 */
	@Override
	public final void writeValueTable(ColoredTable usageTable) {
		usageTable.setModel(new DefaultTableModel(
			new Object[alarmNames.length][],
			new String[] {
				"<HTML><CENTER><BR>SI #</CENTER></HTML>",
				"<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>",
				"Value"
			}
		));

		usageTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		usageTable.cellRenderer.setAlignment(0, SwingConstants.LEFT);
		usageTable.cellRenderer.setAlignment(1, SwingConstants.LEFT);
		usageTable.cellRenderer.setAlignment(2, SwingConstants.RIGHT);
		usageTable.getColumnModel().getColumn(0).setPreferredWidth(35);
		usageTable.getColumnModel().getColumn(1).setPreferredWidth(90);
		usageTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		usageTable.setDefaultRenderer(
			usageTable.getColumnClass(0),
			usageTable.cellRenderer
		);
		usageTable.setDefaultRenderer(
			usageTable.getColumnClass(1),
			usageTable.cellRenderer
		);
		usageTable.setRowSelectionAllowed(true);
		usageTable.getTableHeader().setReorderingAllowed(false);

		// Fill the table with data
		for(int i = 0; i < alarmNames.length; i++) {
			String iString;

			if(i < 8) {
				iString = String.format("M-%2d", i + 1);
			} else {
				iString = String.format("%d-%2d", i / 8, (i % 8) + 1);
			}

			usageTable.setValueLater(iString, i, 0);
			usageTable.setValueLater(String.valueOf(alarmNames[i].name).trim(), i, 1);
		}

		// Add cell editors
		SensorCellEditor2 cellEditor2 = new SensorCellEditor2(
			new JCheckBox(),
			this
		);
		usageTable.getColumnModel().getColumn(2).setCellEditor(cellEditor2);

		// Write data
		if(enabled) {
			fillSensorValues(usageTable);
		}

		// Hide spares
		if(hideSpares) {
			for(int i = 0; i < alarmNames.length; i++) {
				if(
					String.valueOf(alarmNames[i].name).startsWith("SPARE") ||
					String.valueOf(alarmNames[i].name).startsWith("spare") ||
					String.valueOf(alarmNames[i].name).startsWith("Spare")
				) {
					usageTable.setRowHeight(i, 1);
				}
			}
		}
	}

	/**
	 * Writes only column 2 (value) for every sensor, with the same rules as fillSensorRows.
	 * digitalInputs must cover every alarmNames index.
	 */
	private void fillSensorValues(ColoredTable table) {
		for(int i = 0; i < alarmNames.length; i++) {
				// Value field
				if(
					alarmNames[i].sensorType == 12 ||
					alarmNames[i].sensorType == 18 ||
					alarmNames[i].sensorType == 70
				) {
					try {
						table.setValueLater(
							DisplayLabels.onOffLabelsA[alarmNames[i].labelSet][digitalInputs[i].state],
							i, 2);
					} catch (Exception e) {
						table.setValueLater("UNKNOWN", i,
							2);
						if(
							!errorLog.isDuplicate(
								"MV6-Ref.SIG-Value"
							)
						) {
							errorLog.showPopup(
								e.getLocalizedMessage(),
								"MV6-Ref.SIG-Value",
								1
							);
						}
					}
				} else if(alarmNames[i].sensorType == 95) {

					try {
						table.setValueLater(
							DisplayLabels.autoOffLabels[digitalInputs[i].value], i, 2);
					} catch (Exception e) {
						table.setValueLater("UNKNOWN", i,
							2);
						if(
							!errorLog.isDuplicate(
								"MV6-Ref.SIG-Value"
							)
						) {
							errorLog.showPopup(
								e.getLocalizedMessage(),
								"MV6-Ref.SIG-Value",
								1
							);
						}
					}
				} else {
					// Formatted value
					String entry = formatValue(
						digitalInputs[i].value,
						DisplayLabels.emptyChars[alarmNames[i].sensorType],
						DisplayLabels.emptyCharGrid[alarmNames[i].sensorType][alarmLog.unitSystem]
					);
					if(alarmNames[i].sensorType == 0) {
						entry = "-------";
					}

					// Write it!
					table.setValueLater(entry, i, 2);
				}

			}
	}

	@Override
	public final int getSensorType(int index) {
		// These accessors do no bounds check. An index outside the arrays throws
		// ArrayIndexOutOfBoundsException.
		return alarmNames[index].sensorType;
	}

	@Override
	public final SensorRecord getSensorRecord(int index) {
		return alarmNames[index];
	}

	@Override
	public final ConfigBlock2 getStatusRecord(int index) {
		return siInfos[index];
	}

	@Override
	public final FlagRecord getValueRecord(int index) {
		return digitalInputs[index];
	}

	@Override
	public final FlagRecord[] getEntryArray() {
		try {
			return digitalInputs;
		} catch(Exception e) {
			return null;
		}
	}

	@Override
	public final SensorRecord createSensorRecord() {
		return new SensorRecord();
	}

	/**
	 * Has no extra tables for this view, so the call leaves both tables unchanged.
	 */
	@Override
	public final void writeExtraRecords(
		ColoredTable manStatTable,
		ColoredTable statTable
	) {
		// Nothing to show here
	}

	/**
	 * Builds the analog output tables, where each row stands for a pair of outputs.
	 */
	@Override
	public final void compareRecords(
		ColoredTable manStatTable,
		ColoredTable statTable
	) {
		// Rows needed: one per pair of analog outputs, at most six
		int num;
		// Maps the output count to a row count. 0 gives 0, 1 or 2 give 1, 3 or 4 give 2, and so on
		// up to 9 or 10 giving 5. Any count from 11 up is capped at 6 rows.
		switch(analogOutputs.length) {
			case 0:
			case 1:
				num = analogOutputs.length;
				break;
			case 2:
				num = 1;
				break;
			case 3:
			case 4:
				num = 2;
				break;
			case 5:
			case 6:
				num = 3;
				break;
			case 7:
			case 8:
				num = 4;
				break;
			case 9:
			case 10:
				num = 5;
				break;
			default:
				num = 6;
				break;
		}

		manStatTable.setModel(new DefaultTableModel(
			new Object[num][],
			new String[] {
				"<HTML><CENTER><BR>AO #</CENTER></HTML>",
				"<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>",
				"Value"
			}
		));

		manStatTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		manStatTable.cellRenderer.setAlignment(0, SwingConstants.LEFT);
		manStatTable.cellRenderer.setAlignment(1, SwingConstants.LEFT);
		manStatTable.cellRenderer.setAlignment(2, SwingConstants.RIGHT);
		manStatTable.getColumnModel().getColumn(0).setPreferredWidth(35);
		manStatTable.getColumnModel().getColumn(1).setPreferredWidth(90);
		manStatTable.getColumnModel().getColumn(2).setPreferredWidth(60);
		manStatTable.setDefaultRenderer(
			manStatTable.getColumnClass(0),
			manStatTable.cellRenderer
		);
		manStatTable.setDefaultRenderer(
			manStatTable.getColumnClass(1),
			manStatTable.cellRenderer
		);
		manStatTable.setDefaultRenderer(
			manStatTable.getColumnClass(2),
			manStatTable.cellRenderer
		);
		manStatTable.setRowSelectionAllowed(true);
		manStatTable.getTableHeader().setReorderingAllowed(false);

		// Fill the table with data
		for(int i = 0; i < analogOutputs.length; i++) {
			// Only even indexes create a row, at row i/2, named after the first output of the
			// pair. For example, i=0 gives "M- 1", i=2 gives "1-1" and i=4 gives "2-1".
			if((i % 2) == 0) {
				String iString;

				if(i <= 0) {
					iString = String.format("M-%2d", i + 1);
				} else {
					iString = String.format("%d-%d", i / 2, 1);
				}

				manStatTable.setValueLater(iString, i / 2, 0);
				manStatTable.setValueLater(
					new String(analogOutputs[i].name).trim(),
					i / 2, 1
				);
			}
		}

		statTable.setModel(new DefaultTableModel(
			new Object[num][10],
			new String[] {
				"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
				"<HTML><CENTER>Max<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>Min<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>Avg<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>Max<BR>YDY</CENTER></HTML>",
				"<HTML><CENTER>Min<BR>YDY</CENTER></HTML>",
				"<HTML><CENTER>Avg<BR>YDY</CENTER></HTML>"
			}
		));

		statTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// Use the table's own renderer for every column
		for(int i = 0; i < statTable.getColumnCount(); i++) {
			statTable.setDefaultRenderer(
				statTable.getColumnClass(i),
				statTable.cellRenderer
			);
		}

		statTable.cellRenderer.highlightColumn = 0;
		statTable.cellRenderer.setAlignment(0, SwingConstants.LEFT);
		statTable.cellRenderer.setAlignment(1, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(2, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(3, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(4, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(5, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(6, SwingConstants.RIGHT);
		statTable.getColumnModel().getColumn(0).setPreferredWidth(60);
		statTable.getColumnModel().getColumn(1).setPreferredWidth(60);
		statTable.getColumnModel().getColumn(2).setPreferredWidth(60);
		statTable.getColumnModel().getColumn(3).setPreferredWidth(60);
		statTable.getColumnModel().getColumn(4).setPreferredWidth(60);
		statTable.getColumnModel().getColumn(5).setPreferredWidth(60);
		statTable.getColumnModel().getColumn(6).setPreferredWidth(60);

		// Add cell editors
		AnalogOutputCellEditor cellEditor = new AnalogOutputCellEditor(
			new JComboBox(),
			this
		);
		statTable.getColumnModel().getColumn(0).setCellEditor(cellEditor);

		// Fill the manual status combo boxes
		if(enabled) {
			// Each row gets the two-choice manual status list, one combo box per row index.
			for(int i = 0; i < num; i++) {
				// Manual status choices
				JComboBox comboBox = new JComboBox();
				for(int j = 0; j < 2; j++) {
					comboBox.addItem(DisplayLabels.manualModeLabels2[j]);
				}

				cellEditor.bindComboBox(i, comboBox, statTable);
			}
		}

		AnalogOutputCellEditor2 cellEditor2 = new AnalogOutputCellEditor2(
			new JTextField("hello"),
			this
		);
		manStatTable.getColumnModel().getColumn(2).setCellEditor(cellEditor2);

		if(enabled) {
			writeRecordsFlagged(manStatTable, statTable, false);
		}

		statTable.getTableHeader().setReorderingAllowed(false);
	}

}
