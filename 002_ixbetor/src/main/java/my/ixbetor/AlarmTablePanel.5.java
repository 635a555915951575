package my.ixbetor;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.editors.AOCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor2;
import my.ixbetor.editors.ComboBoxCellEditor;
import my.ixbetor.editors.SensorCellEditor;
import my.ixbetor.editors.SensorCellEditor2;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.FlagRecord;

public final class AlarmTablePanel extends UnitSession
{
	private IoConfig					pointCounts			= new IoConfig();
	private SensorRecord[]				channels3			= null;
	private AnalogOutput[]				analogOutputs		= null;
	private ConfigBlock2[]				sensorTimes			= null;
	private FlagRecord[]				sensorValues		= null;
	static int							ALARM_HISTORY_COUNT	= 60;
	int									selectedIndex2		= -1;
	private boolean						hideSpares			= false;
	ErrorPopup 							logger				= new ErrorPopup(MainFrame.getExceptionPopups());


	/**
	 * Refreshes the value column of the first table and all columns of the second table from
	 * channels3, sensorValues and sensorTimes. These arrays are all indexed by the same channel
	 * number and must be at least as long as channels3.
	 */
	private void fillTables(ColoredTable table, ColoredTable table2)
	{
		@SuppressWarnings("rawtypes") JComboBox temp;
		ColoredTable modelTable = table;

		short temp2;
		char temp3;

		// A pending history selection is shown at most once. Only an index below
		// ALARM_HISTORY_COUNT is shown, and only when not busy. The selection is cleared either
		// way, so a busy cycle drops the request instead of retrying it.
		if (selectedIndex2 >= 0)
		{
			if (selectedIndex2 < ALARM_HISTORY_COUNT && !busy)
				showLockoutHistory(table2);
			selectedIndex2 = -1;
		}

		for (int ASCII = 0; ASCII < channels3.length; ASCII++)
		{
			// build and register manual status comboboxes of the second table
			if (channels3[ASCII].type == 12 || channels3[ASCII].type == 18 || channels3[ASCII].type == 70 || (channels3[ASCII].type == 120 && channels3[ASCII].subType == 12))
			{
				// Combo boxes are rebuilt only when the item count is wrong for the channel's
				// kind: 3 for timer-type channels, 2 otherwise. This keeps the existing editor
				// from being replaced on every refresh, and a channel that changes kind gets a
				// fresh box.
				if (((SensorCellEditor) table2.getColumnModel().getColumn(0).getCellEditor()).getComboBox(ASCII).getItemCount() != 3)
				{
					temp = new JComboBox();
					for (int i = 0; i < 3; i++)
						temp.addItem(DisplayLabels.manualModeLabels3[i]);
					((SensorCellEditor) table2.getColumnModel().getColumn(0).getCellEditor()).registerComboBox(ASCII, temp, table2);
				}
			}
			else
			{
				if (((SensorCellEditor) table2.getColumnModel().getColumn(0).getCellEditor()).getComboBox(ASCII).getItemCount() != 2)
				{
					temp = new JComboBox();
					for (int i = 0; i < 2; i++)
						temp.addItem(DisplayLabels.manualModeLabels2[i]);
					((SensorCellEditor) table2.getColumnModel().getColumn(0).getCellEditor()).registerComboBox(ASCII, temp, table2);
				}
			}

			// output sensor values
			if (channels3[ASCII].type == 12 || channels3[ASCII].type == 18 || channels3[ASCII].type == 70 || (channels3[ASCII].type == 120 && channels3[ASCII].subType == 12))
			{
				// A label index out of range shows "Unknown" and raises a popup. The popup is
				// shown only once per tag, since isDuplicate is checked first.
				try
				{
					modelTable.setValueLater(DisplayLabels.onOffLabelsA[channels3[ASCII].rowIndex][sensorValues[ASCII].codeC], ASCII, 2);
				}
				catch (Exception e)
				{
					modelTable.setValueLater("Unknown", ASCII, 2);
					if(!logger.isDuplicate("MV10-Ref.SIG-Value1"))
						logger.showPopup(e.getLocalizedMessage(), "(MV10-Ref.SIG-Value1) " + new String(channels3[ASCII].name), 4);
				}
			}
			else if (channels3[ASCII].type == 35 || channels3[ASCII].type == 39 || channels3[ASCII].type == 43 || channels3[ASCII].type == 67)
			{
				try
				{
					modelTable.setValueLater(DisplayLabels.runStopLabels[sensorValues[ASCII].value], ASCII, 2);
				}
				catch (Exception e)
				{
					modelTable.setValueLater("Unknown", ASCII, 2);
					if(!logger.isDuplicate("MV10-Ref.SIG-Value2"))
						logger.showPopup(e.getLocalizedMessage(), "(MV10-Ref.SIG-Value2) " + new String(channels3[ASCII].name), 4);
				}
			}
			else if (channels3[ASCII].type == 36 || channels3[ASCII].type == 40 || channels3[ASCII].type == 44 || channels3[ASCII].type == 68)
			{
				try
				{
					modelTable.setValueLater(DisplayLabels.autoUnusedLabels[sensorValues[ASCII].value], ASCII, 2);
				}
				catch (Exception e)
				{
					modelTable.setValueLater("Unknown", ASCII, 2);
					if(!logger.isDuplicate("MV10-Ref.SIG-Value3"))
						logger.showPopup(e.getLocalizedMessage(), "(MV10-Ref.SIG-Value3) " + new String(channels3[ASCII].name), 4);
				}
			}
			else
			{
				// Plain numeric channel: the value is formatted with the channel's suffix char and
				// codeB. Type 0 is shown as dashes in place of a number.
				temp2 = sensorValues[ASCII].value;
				temp3 = getCharCode(ASCII);
				String data = formatFixedWithSuffix(temp2, getCodeB(ASCII), temp3);
				if (channels3[ASCII].type == 0)
					data = "-------";
				modelTable.setValueLater(data, ASCII, 2);
			}

			/**********************************************/
			/************* Second table labels ************/

			// combobox manual label
			if (channels3[ASCII].type == 12 || channels3[ASCII].type == 18 || channels3[ASCII].type == 70 || (channels3[ASCII].type == 120 && channels3[ASCII].subType == 12))
			{
				try
				{
					table2.setValueLater(DisplayLabels.manualModeLabels3[channels3[ASCII].manualStatus], ASCII, 0);
				}
				catch(Exception e)
				{
					table2.setValueLater("UNKNOWN", ASCII, 0);
					if(!logger.isDuplicate("MV10-Ref.SIG-ManStat"))
						logger.showPopup(e.getLocalizedMessage(), "MV10-Ref.SIG-ManStat", 1);
				}
			}
			else
			{
				try
				{
					table2.setValueLater(DisplayLabels.manualModeLabels2[channels3[ASCII].manualStatus], ASCII, 0);
				}
				catch (Exception e)
				{
					table2.setValueLater("UNKNOWN", ASCII, 0);
					if(!logger.isDuplicate("MV10-Ref.SIG-ManStat"))
						logger.showPopup(e.getLocalizedMessage(), "MV10-Ref.SIG-ManStat", 1);
				}
			}

			// configValue
			temp2 = channels3[ASCII].configValue;
			temp3 = getCharCode(ASCII);
			table2.setValueLater(formatFixedWithSuffix(temp2, getCodeB(ASCII), temp3), ASCII, 1);

			// display sensor type name
			if (channels3[ASCII].type == 90)
				table2.setValueLater("USER DEF", ASCII, 2);
			else if(channels3[ASCII].type == 120)
				table2.setValueLater("USER LOGIC", ASCII, 2);
			else
			{
				try
				{
					table2.setValueLater(DisplayLabels.blankLabels[channels3[ASCII].type], ASCII, 2);
				}
				catch(Exception e)
				{
					table2.setValueLater("UNKNOWN", ASCII, 2);
					if(!logger.isDuplicate("MV10-Ref.SIG-SensType"))
						logger.showPopup(e.getLocalizedMessage(), "MV10-Ref.SIG-SensType", 1);
				}
			}

			// column 3: time for timer-type sensors, value otherwise
			if (channels3[ASCII].type == 12 || channels3[ASCII].type == 18 || channels3[ASCII].type == 70 || (channels3[ASCII].type == 120 && channels3[ASCII].subType == 12))
			{
				byte d = sensorTimes[ASCII].byteL;
				byte e = sensorTimes[ASCII].byteM;
				byte f = sensorTimes[ASCII].byteN;
				// The three bytes are shown as hh:mm:ss with two digits each.
				table2.setValueLater(String.format("%02d:%02d:%02d", d, e, f).trim(), ASCII, 3);
			}
			else
			{
				temp2 = sensorTimes[ASCII].beta;
				temp3 = getCharCode(ASCII);
				table2.setValueLater(formatFixedWithSuffix(temp2, getCodeB(ASCII), temp3), ASCII, 3);
			}

			// column 4: time for timer-type sensors, value otherwise
			if (channels3[ASCII].type == 12 || channels3[ASCII].type == 18 || channels3[ASCII].type == 70 || (channels3[ASCII].type == 120 && channels3[ASCII].subType == 12))
			{
				byte d = sensorTimes[ASCII].byteO;
				byte e = sensorTimes[ASCII].byteP;
				byte f = sensorTimes[ASCII].byteQ;
				table2.setValueLater(String.format("%02d:%02d:%02d", d, e, f).trim(), ASCII, 4);
			}
			else
			{
				temp2 = sensorTimes[ASCII].gamma;
				temp3 = getCharCode(ASCII);
				table2.setValueLater(formatFixedWithSuffix(temp2, getCodeB(ASCII), temp3), ASCII, 4);
			}

			// column 5: run time today or average value
			if (channels3[ASCII].type == 12 || channels3[ASCII].type == 18 || channels3[ASCII].type == 70 || (channels3[ASCII].type == 120 && channels3[ASCII].subType == 12))
			{
				long h = sensorTimes[ASCII].countR;
				// The long is narrowed to int before formatting, so values above Integer.MAX_VALUE
				// wrap.
				table2.setValueLater(formatSeconds((int) h).trim(), ASCII, 5);
			}
			else
			{
				int temp4 = 0;
				try
				{
					temp2 = sensorTimes[ASCII].delta;
					// An epsilon of 0 gives an average of 0 instead of a division error. The
					// average is an integer quotient, so the fraction is dropped. For example,
					// delta 25 over epsilon 4 gives 6.
					if (sensorTimes[ASCII].epsilon == 0)	// avoid divide by zero
						temp4 = 0;
					else
						temp4 = ((int) temp2) / ((int) sensorTimes[ASCII].epsilon);
				}
				catch (Exception e)
				{
					if(!logger.isDuplicate("MV10-Ref.SIG-RunTDY"))
						logger.showPopup(e.getLocalizedMessage(), "MV10-Ref.SIG-RunTdy", 1);
				}
				temp3 = getCharCode(ASCII);
				table2.setValueLater(formatFixedWithSuffix(temp4, getCodeB(ASCII), temp3), ASCII, 5);
			}

			// column 6: count, timer-type sensors only
			if (channels3[ASCII].type == 12 || channels3[ASCII].type == 18 || channels3[ASCII].type == 70 || (channels3[ASCII].type == 120 && channels3[ASCII].subType == 12))
			{
				// The short is read as unsigned, so -1 shows as 65535.
				int h = toUnsignedShort(sensorTimes[ASCII].shortS);
				table2.setValueLater(h, ASCII, 6);
			}

			// column 7: run time yesterday or value
			if (channels3[ASCII].type == 12 || channels3[ASCII].type == 18 || channels3[ASCII].type == 70 || (channels3[ASCII].type == 120 && channels3[ASCII].subType == 12))
			{
				long h = sensorTimes[ASCII].countT;
				table2.setValueLater(formatSeconds((int) h).trim(), ASCII, 7);
			}
			else
			{
				temp2 = sensorTimes[ASCII].zeta;
				temp3 = getCharCode(ASCII);
				table2.setValueLater(formatFixedWithSuffix(temp2, getCodeB(ASCII), temp3), ASCII, 7);
			}

			// column 8: count for timer-type sensors, value otherwise
			if (channels3[ASCII].type == 12 || channels3[ASCII].type == 18 || channels3[ASCII].type == 70 || (channels3[ASCII].type == 120 && channels3[ASCII].subType == 12))
			{
				int h = toUnsignedShort(sensorTimes[ASCII].shortU);
				table2.setValueLater(h, ASCII, 8);
			}
			else
			{
				temp2 = sensorTimes[ASCII].eta;
				temp3 = getCharCode(ASCII);
				table2.setValueLater(formatFixedWithSuffix(temp2, getCodeB(ASCII), temp3), ASCII, 8);
			}

			// column 9: hours for timer-type sensors, value otherwise
			if (channels3[ASCII].type == 12 || channels3[ASCII].type == 18 || channels3[ASCII].type == 70 || (channels3[ASCII].type == 120 && channels3[ASCII].subType == 12))
			{
				float h;
				// Seconds are turned into hours with two decimals. For example, 5400 gives "1.50".
				h = (float) sensorTimes[ASCII].countV / 3600;
				table2.setValueLater(String.format("%.2f", h), ASCII, 9);
			}
			else
			{
				temp2 = sensorTimes[ASCII].theta;
				temp3 = getCharCode(ASCII);
				table2.setValueLater(formatFixedWithSuffix(temp2, getCodeB(ASCII), temp3), ASCII, 9);
			}

			// column 10: count, timer-type sensors only
			if (channels3[ASCII].type == 12 || channels3[ASCII].type == 18 || channels3[ASCII].type == 70 || (channels3[ASCII].type == 120 && channels3[ASCII].subType == 12))
			{
				long h = toUnsignedLong(sensorTimes[ASCII].countW);
				table2.setValueLater(h, ASCII, 10);
			}
		}
	}


	@Override
	public final void applyPacketPair(ColoredTable t1, ColoredTable t2, boolean setChecksum, byte[] serialPacket)
	{
		fillTables(t1, t2);
	}


	@Override
	public final void applyPacket(ColoredTable t, boolean setChecksum, byte[] serialPacket)
	{
		fillValues(t);
	}


	/**
	 * Builds the three-column sensor input table: label, name (editable) and value. Values are
	 * filled only when the panel is enabled.
	 */
	@Override
	public final void copyRecordF(ColoredTable table)
	{
		@SuppressWarnings("rawtypes") JComboBox temp;
		Object[][] rowData = new Object[channels3.length][];
		table.setModel(new DefaultTableModel(rowData, new String[] { "<HTML><CENTER><BR>SI #</CENTER></HTML>", "<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>", "Value" }));

		table.setAutoResizeMode(ColoredTable.AUTO_RESIZE_OFF);
		table.cellRenderer.setAlignment(0, SwingConstants.LEFT);
		table.cellRenderer.setAlignment(1, SwingConstants.LEFT);
		table.cellRenderer.setAlignment(2, SwingConstants.RIGHT);
		table.getColumnModel().getColumn(0).setPreferredWidth(35);
		table.getColumnModel().getColumn(1).setPreferredWidth(90);
		table.getColumnModel().getColumn(2).setPreferredWidth(80);
		table.setDefaultRenderer(table.getColumnClass(0), table.cellRenderer);
		table.setRowSelectionAllowed(true);
		table.getTableHeader().setReorderingAllowed(false);

		String s;
		for (int i = 0; i < channels3.length; i++)
		{
			if (pointCounts.modules[1].mode == 0)
			{
				if (i < 16)
					s = String.format("M-%2d", i + 1);
				else
					s = String.format("%d-%2d", (i - 8) / 8, (i % 8) + 1);
			}
			else
			{
				if (i < 16)
					s = String.format("M-%2d", i + 1);
				else
					s = String.format("%d-%2d", i / 16, ((i - 16) % 16) + 1);
			}

			table.setValueLater(s, i, 0);
			table.setValueLater(new String(channels3[i].name).trim(), i, 1);
		}

		ParameterCellEditor ce = new ParameterCellEditor(new JTextField(), this);
		table.getColumnModel().getColumn(1).setCellEditor(ce);
		SensorCellEditor2 ce2 = new SensorCellEditor2(new JCheckBox(), this);
		table.getColumnModel().getColumn(2).setCellEditor(ce2);
		if (enabled)
		{
			// Combo boxes are bound for the first pointCounts.count channels only. A box is built
			// for each of them, but only kept when the channel type matches.
			for (int i = 0; i < pointCounts.count; i++)
			{
				temp = new JComboBox();
				for (int j = 0; j < 2; j++)
					temp.addItem(DisplayLabels.runStopLabels[j]);
				if (channels3[i].type == 35 || channels3[i].type == 39 || channels3[i].type == 43 || channels3[i].type == 67)
					ce2.setComboBox(i, temp);
			}
			for (int i = 0; i < pointCounts.count; i++)
			{
				temp = new JComboBox();
				for (int j = 0; j < 3; j++)
					temp.addItem(DisplayLabels.autoUnusedLabels[j]);
				if (channels3[i].type == 36 || channels3[i].type == 40 || channels3[i].type == 44 || channels3[i].type == 68)
					ce2.setComboBox(i, temp);
			}
		}
		if (enabled)
			fillValues(table);

		// Spare channels are shrunk to a 1-pixel row instead of being removed, so that row index
		// keeps equal to channel index. Only the three spellings tested here count as spare.
		if (hideSpares)
		{
			for (int j = 0; j < channels3.length; j++)
				if (String.valueOf(channels3[j].name).startsWith("SPARE") || String.valueOf(channels3[j].name).startsWith("spare") || String.valueOf(channels3[j].name).startsWith("Spare"))
					table.setRowHeight(j, 1);
		}
	}


	/**
	 * Refreshes only the value column (2) of the first table, using the same rules as fillTables.
	 */
	private void fillValues(ColoredTable modelTable)
	{
		short temp2;
		char temp3;
		if (selectedIndex2 >= 0)
		{
			if (selectedIndex2 < ALARM_HISTORY_COUNT && !busy)
				showLockoutHistory(modelTable);
			selectedIndex2 = -1;
		}

		for (int ASCII = 0; ASCII < channels3.length; ASCII++)
		{
			// output sensor values
			if (channels3[ASCII].type == 12 || channels3[ASCII].type == 18 || channels3[ASCII].type == 70 || (channels3[ASCII].type == 120 && channels3[ASCII].subType == 12))
			{
				try
				{
					modelTable.setValueLater(DisplayLabels.onOffLabelsA[channels3[ASCII].rowIndex][sensorValues[ASCII].codeC], ASCII, 2);
				}
				catch (Exception e)
				{
					modelTable.setValueLater("Unknown", ASCII, 2);
					if(!logger.isDuplicate("MV10-Ref.SIG-Value1"))
						logger.showPopup(e.getLocalizedMessage(), "(MV10-Ref.SIG-Value1) " + new String(channels3[ASCII].name), 4);
				}
			}
			else if (channels3[ASCII].type == 35 || channels3[ASCII].type == 39 || channels3[ASCII].type == 43 || channels3[ASCII].type == 67)
			{
				try
				{
					modelTable.setValueLater(DisplayLabels.runStopLabels[sensorValues[ASCII].value], ASCII, 2);
				}
				catch (Exception e)
				{
					modelTable.setValueLater("Unknown", ASCII, 2);
					if(!logger.isDuplicate("MV10-Ref.SIG-Value2"))
						logger.showPopup(e.getLocalizedMessage(), "(MV10-Ref.SIG-Value2) " + new String(channels3[ASCII].name), 4);
				}
			}
			else if (channels3[ASCII].type == 36 || channels3[ASCII].type == 40 || channels3[ASCII].type == 44 || channels3[ASCII].type == 68)
			{
				try
				{
					modelTable.setValueLater(DisplayLabels.autoUnusedLabels[sensorValues[ASCII].value], ASCII, 2);
				}
				catch (Exception e)
				{
					modelTable.setValueLater("Unknown", ASCII, 2);
					if(!logger.isDuplicate("MV10-Ref.SIG-Value3"))
						logger.showPopup(e.getLocalizedMessage(), "(MV10-Ref.SIG-Value3) " + new String(channels3[ASCII].name), 4);
				}
			}
			else
			{
				temp2 = sensorValues[ASCII].value;
				temp3 = getCharCode(ASCII);
				String data = formatFixedWithSuffix(temp2, getCodeB(ASCII), temp3);
				if (channels3[ASCII].type == 0)
					data = "-------";
				modelTable.setValueLater(data, ASCII, 2);
			}
		}
	}


	@Override
	public final int getCodeA(int c)
	{
		// User-defined (90) and user-logic (120) channels report their subType in place of their
		// type.
		if (channels3[c].type == 90 || channels3[c].type == 120)
			return channels3[c].subType;
		else
			return channels3[c].type;
	}


	@Override
	public final SensorRecord getEntryAe2(int r)
	{
		return channels3[r];
	}


	@Override
	public final ConfigBlock2 getEntryAc(int r)
	{
		return sensorTimes[r];
	}


	@Override
	public final FlagRecord getEntryAd(int r)
	{
		return sensorValues[r];
	}


	@Override
	public final FlagRecord[] getEntryArray()
	{
		try
		{
			return sensorValues;
		}
		catch (Exception e)
		{
			return null;
		}
	}


	@Override
	public final SensorRecord getEntryAeY()
	{
		SensorRecord aeData = new SensorRecord();
		return aeData;
	}


	/**
	 * Builds both analog output tables: names in t1, and manual status, type and statistics in t2.
	 * Both tables use aoHignt rows, which can be fewer than analogOutputs.length.
	 */
	@Override
	public final void compareRecords(ColoredTable t1, ColoredTable t2)
	{
		int aoHignt;
		Object[][] rowData;

		// analog output names and values
		if (pointCounts.modules[1].mode == 0)
		{
			switch (analogOutputs.length)
			{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				aoHignt = analogOutputs.length;
				break;
			case 5:
			case 6:
				aoHignt = 5;
				break;
			case 7:
			case 8:
				aoHignt = 6;
				break;
			case 9:
			case 10:
				aoHignt = 7;
				break;
			default:
				aoHignt = 8;
			}
		}
		else
			aoHignt = analogOutputs.length;
		rowData = new Object[aoHignt][];
		t1.setModel(new DefaultTableModel(rowData, new String[] { "<HTML><CENTER><BR>AO #</CENTER></HTML>", "<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>", "Value" }));

		t1.setAutoResizeMode(ColoredTable.AUTO_RESIZE_OFF);
		t1.cellRenderer.setAlignment(0, SwingConstants.LEFT);
		t1.cellRenderer.setAlignment(1, SwingConstants.LEFT);
		t1.cellRenderer.setAlignment(2, SwingConstants.RIGHT);
		t1.getColumnModel().getColumn(0).setPreferredWidth(35);
		t1.getColumnModel().getColumn(1).setPreferredWidth(90);
		t1.getColumnModel().getColumn(2).setPreferredWidth(60);
		t1.setDefaultRenderer(t1.getColumnClass(0), t1.cellRenderer);
		t1.setDefaultRenderer(t1.getColumnClass(1), t1.cellRenderer);
		t1.setDefaultRenderer(t1.getColumnClass(2), t1.cellRenderer);
		t1.setRowSelectionAllowed(true);
		t1.getTableHeader().setReorderingAllowed(false);

		TableColumn col = t1.getColumnModel().getColumn(1);
		col.setCellEditor(new AOCellEditor(new JTextField("hello"), this));
		for (int i = 0; i < analogOutputs.length; i++)
		{
			if (pointCounts.modules[1].mode == 0)
			{
				if (i < 4)
				{
					// first four show normally
					t1.setValueLater(String.format("M-%2d", i + 1), i, 0);
					t1.setValueLater(new String(analogOutputs[i].name).trim(), i, 1);
				}
				else if (i % 2 == 0)
				{
					// past the first four only every other channel gets a row
					t1.setValueLater(String.format("%d-%d", i / 2 - 1, 1), i / 2 + 2, 0);
					t1.setValueLater(new String(analogOutputs[i].name).trim(), i / 2 + 2, 1);
				}
			}
			else
			{
				if (i < 4)
				{
					// first four show normally
					t1.setValueLater(String.format("M-%2d", i + 1), i, 0);
					t1.setValueLater(new String(analogOutputs[i].name).trim(), i, 1);
				}
				else
				{
					// four channels per sub module
					t1.setValueLater(String.format("%d-%2d", i / 4, ((i - 4) % 4) + 1), i, 0);
					t1.setValueLater(new String(analogOutputs[i].name).trim(), i, 1);
				}
			}
		}


		// analog output status and statistics
		rowData = new Object[aoHignt][10];
		t2.setModel(new DefaultTableModel(rowData, new String[] { "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>", "<HTML><CENTER><BR>Type</CENTER></HTML>", "<HTML><CENTER>Max<BR>TDY</CENTER></HTML>", "<HTML><CENTER>Min<BR>TDY</CENTER></HTML>", "<HTML><CENTER>Avg<BR>TDY</CENTER></HTML>", "<HTML><CENTER>Max<BR>YDY</CENTER></HTML>", "<HTML><CENTER>Min<BR>YDY</CENTER></HTML>", "<HTML><CENTER>Avg<BR>YDY</CENTER></HTML>" }));

		t2.setAutoResizeMode(ColoredTable.AUTO_RESIZE_OFF);
		for (int i = 0; i < t2.getColumnCount(); i++)
			t2.setDefaultRenderer(t2.getColumnClass(i), t2.cellRenderer);
		t2.cellRenderer.highlightColumn = 0;
		t2.cellRenderer.setAlignment(0, SwingConstants.LEFT);
		t2.cellRenderer.setAlignment(1, SwingConstants.LEFT);
		t2.cellRenderer.setAlignment(2, SwingConstants.RIGHT);
		t2.cellRenderer.setAlignment(3, SwingConstants.RIGHT);
		t2.cellRenderer.setAlignment(4, SwingConstants.RIGHT);
		t2.cellRenderer.setAlignment(5, SwingConstants.RIGHT);
		t2.cellRenderer.setAlignment(6, SwingConstants.RIGHT);
		t2.cellRenderer.setAlignment(7, SwingConstants.RIGHT);
		t2.getColumnModel().getColumn(0).setPreferredWidth(60);
		t2.getColumnModel().getColumn(1).setPreferredWidth(80);
		t2.getColumnModel().getColumn(2).setPreferredWidth(60);
		t2.getColumnModel().getColumn(3).setPreferredWidth(60);
		t2.getColumnModel().getColumn(4).setPreferredWidth(60);
		t2.getColumnModel().getColumn(5).setPreferredWidth(60);
		t2.getColumnModel().getColumn(6).setPreferredWidth(60);
		t2.getColumnModel().getColumn(7).setPreferredWidth(60);

		AnalogOutputCellEditor ce = new AnalogOutputCellEditor(new JComboBox(), this);
		t2.getColumnModel().getColumn(0).setCellEditor(ce);
		if (enabled)
		{
			// One manual-status box (two states) is bound per row, not per channel.
			for (int i = 0; i < aoHignt; i++)
			{
				JComboBox temp = new JComboBox();
				for (int j = 0; j < 2; j++)
					temp.addItem(DisplayLabels.manualModeLabels2[j]);
				ce.bindComboBox(i, temp, t2);
			}
		}

		ComboBoxCellEditor ce4 = new ComboBoxCellEditor(new JComboBox(), this);
		t2.getColumnModel().getColumn(1).setCellEditor(ce4);
		if (enabled)
		{
			for (int i = 0; i < aoHignt; i++)
			{
				JComboBox temp = new JComboBox();
				for (int j = 0; j < AnalogOutput.typeLabels.length; j++)
					temp.addItem(AnalogOutput.typeLabels[j]);
				ce4.registerComboBox(i, temp, t2);
			}
		}

		AnalogOutputCellEditor2 ce2 = new AnalogOutputCellEditor2(new JTextField("hello"), this);
		t1.getColumnModel().getColumn(2).setCellEditor(ce2);
		if (enabled)
			writeRecordsFlagged(t1, t2, false);
		t2.getTableHeader().setReorderingAllowed(false);

		// Spare rows are shrunk to 1 pixel, not removed, so row index still equals channel index
		// for editors and updates. The rows are hidden by row index j in both tables. This matches
		// channel j only when rows map one to one, which is not the case for the skipping layout
		// used in mode 0.
		if (hideSpares)
		{
			for (int j = 0; j < analogOutputs.length; j++)
				if (String.valueOf(analogOutputs[j].name).startsWith("SPARE") || String.valueOf(analogOutputs[j].name).startsWith("spare") || String.valueOf(analogOutputs[j].name).startsWith("Spare"))
				{
					t1.setRowHeight(j, 1);
					t2.setRowHeight(j, 1);
				}
		}
	}


	@Override
	public final void writeRecordI(ColoredTable t1, ColoredTable t2)
	{}

}
