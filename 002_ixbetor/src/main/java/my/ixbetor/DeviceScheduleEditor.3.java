package my.ixbetor;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.codec.DeviceCounts;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.editors.SensorCellEditor;
import my.ixbetor.editors.SensorCellEditor2;
import my.ixbetor.editors.SensorOffsetEditor;
import my.ixbetor.editors.SensorTypeEditor;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.FlagRecord;

// Fills the sensor input table and the sensor status table and builds their rows.
public final class DeviceScheduleEditor extends UnitSession {
      private SensorRecord[] sensors;

	  private ConfigBlock2[] sensorInfos;

	  private FlagRecord[] compressorStates;

      /**
       * Shared by every instance because it is static, and returned by getCircuitLimit.
       */
      private static int circuitLimit = 32;

      private DeviceCounts alarmConfig = new DeviceCounts();

	  private boolean heightMax;

      private ErrorPopup logger;

	  @Override
	  public final void writeRecords(ColoredTable tbl_a, ColoredTable tbl_b) {
			Object[][] rowObjA = new Object[this.sensors.length][];

		    tbl_a.setModel(new DefaultTableModel(rowObjA, new String[] {"<HTML><CENTER><BR>SI #</CENTER></HTML>", "<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>", "Value"}));

		    tbl_a.setAutoResizeMode(4);

		    tbl_a.cellRenderer.setAlignment(0, 2);

		    tbl_a.cellRenderer.setAlignment(1, 2);

		    tbl_a.cellRenderer.setAlignment(2, 4);

		    tbl_a.getColumnModel().getColumn(0).setPreferredWidth(35);

		    tbl_a.getColumnModel().getColumn(1).setPreferredWidth(90);

		    tbl_a.getColumnModel().getColumn(2).setPreferredWidth(80);

		    tbl_a.setDefaultRenderer(tbl_a.getColumnClass(0), tbl_a.cellRenderer);

		    tbl_a.setDefaultRenderer(tbl_a.getColumnClass(1), tbl_a.cellRenderer);

		    tbl_a.setRowSelectionAllowed(true);

		    tbl_a.getTableHeader().setReorderingAllowed(false);

		    for (int i = 0; i < this.sensors.length; i++) {
		      String str_12;

		      if (i < 8) {

		        str_12 = String.format("M-%2d", new Object[] { Integer.valueOf(i + 1) });

		      } else {

		        // Rows from index 8 on are labelled by group of eight and position within it: row
		        // 8 gives "1- 1" and row 21 gives "2- 6". The first eight rows take the "M-"
		        // prefix, so there is no group 0 label.
		        str_12 = String.format("%d-%2d", new Object[] { Integer.valueOf(i / 8), Integer.valueOf(i % 8 + 1) });

		      }

		      tbl_a.setValueLater(str_12, i, 0);

		      tbl_a.setValueLater(String.valueOf(this.sensors[i].name).trim(), i, 1);

		    }

		    Object[][] rowObjB = new Object[this.sensors.length][];

		    tbl_b.setModel(new DefaultTableModel(rowObjB, new String[] { "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>", "Offset", "<HTML><CENTER>Sensor<BR>Type</CENTER></HTML>", "<HTML><CENTER>Last On/<BR>MAX TDY</CENTER></HTML>", "<HTML><CENTER>Last Off/<BR>MIN TDY</CENTER></HTML>", "<HTML><CENTER>Run TDY/<BR>Avg TDY</CENTER></HTML>", "<HTML><CENTER>Cycles<BR>TDY</CENTER></HTML>", "<HTML><CENTER>Run YDY/<BR>Max YDY</CENTER></HTML>", "<HTML><CENTER>Cycles YDY/<BR>Min YDY</CENTER></HTML>", "<HTML><CENTER>Ttl Run HRS/<BR>Avg YDY</CENTER></HTML>", "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>"}));

		    tbl_b.setAutoResizeMode(0);

		    tbl_b.cellRenderer.highlightColumn = 0;

		    tbl_b.cellRenderer.setAlignment(0, 2);

		    tbl_b.cellRenderer.setAlignment(1, 4);

		    tbl_b.cellRenderer.setAlignment(2, 0);

		    tbl_b.cellRenderer.setAlignment(3, 4);

		    tbl_b.cellRenderer.setAlignment(4, 4);

		    tbl_b.cellRenderer.setAlignment(5, 4);

		    tbl_b.cellRenderer.setAlignment(6, 0);

		    tbl_b.getColumnModel().getColumn(0).setPreferredWidth(60);

		    tbl_b.getColumnModel().getColumn(1).setPreferredWidth(60);

		    tbl_b.getColumnModel().getColumn(2).setPreferredWidth(80);

		    tbl_b.getColumnModel().getColumn(3).setPreferredWidth(65);

		    tbl_b.getColumnModel().getColumn(4).setPreferredWidth(65);

		    tbl_b.getColumnModel().getColumn(5).setPreferredWidth(65);

		    tbl_b.getColumnModel().getColumn(6).setPreferredWidth(65);

		    tbl_b.getColumnModel().getColumn(7).setPreferredWidth(65);

		    tbl_b.getColumnModel().getColumn(8).setPreferredWidth(70);

		    tbl_b.getColumnModel().getColumn(9).setPreferredWidth(75);

		    tbl_b.getColumnModel().getColumn(10).setPreferredWidth(65);

		    SensorCellEditor scE = new SensorCellEditor(new JComboBox<String>(), this);

		    tbl_b.getColumnModel().getColumn(0).setCellEditor(scE);

		    SensorCellEditor2 scE2 = new SensorCellEditor2(new JCheckBox(), this);

		    tbl_a.getColumnModel().getColumn(2).setCellEditor(scE2);

		    SensorOffsetEditor scE3 = new SensorOffsetEditor(new JTextField(), this);

		    tbl_b.getColumnModel().getColumn(1).setCellEditor(scE3);

		    SensorTypeEditor scE4 = new SensorTypeEditor(new JComboBox<String>(), this);

		    tbl_b.getColumnModel().getColumn(2).setCellEditor(scE4);

		    for (int g1 = 0; g1 < tbl_b.getColumnCount(); g1++) {

		      tbl_b.setDefaultRenderer(tbl_b.getColumnClass(g1), tbl_b.cellRenderer);

		    }

		    for (int j = 0; j < this.sensors.length; j++) {

		      JComboBox<String> cb = new JComboBox<String>();

		      // Types 12, 18 and 70 get the three-entry manual mode list, and every other type
		      // gets the two-entry list. The same type test picks manualModeLabels3 or
		      // manualModeLabels2 in fillTables, so the two must change together.
		      if (this.sensors[j].type == 12 || this.sensors[j].type == 18 || this.sensors[j].type == 70) {

		        for (int k = 0; k < 3; k++) {

		          cb.addItem((DisplayLabels.manualModeLabels3)[k]);

		        }

		      } else {

		        for (int m = 0; m < 2; m++) {

		          cb.addItem((DisplayLabels.manualModeLabels2)[m]);

		        }

		      }

		      scE.registerComboBox(j, cb, tbl_b);

		    }

		    // Ends any open cell edit when the table loses focus, so a half-typed offset or type
		    // does not stay in the editor.
		    tbl_b.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		    if (this.dataLoaded) {

		      // Combo boxes are registered only for the first sensorCount rows. Any rows of
		      // sensors beyond sensorCount get no type, run/stop or auto/unused editor.
		      for (int n = 0; n < this.alarmConfig.sensorCount; n++) {

		        JComboBox<String> cb = new JComboBox<String>();

		        // Every sensor type combo box gets exactly 197 entries, taken from the first
		        // column of sensorPointLabels. That table must have at least that many rows.
		        for (int i1 = 0; i1 < 197; i1++) {

		          cb.addItem((DisplayLabels.sensorPointLabels)[i1][0]);

		        }

		        scE4.bindEditor(n, cb, tbl_b);

		      }

		      for (int i2 = 0; i2 < this.alarmConfig.sensorCount; i2++) {

		        JComboBox<String> cb = new JComboBox<String>();

		        for (int i3 = 0; i3 < 2; i3++) {

		          cb.addItem((DisplayLabels.runStopLabels)[i3]);

		        }

		        // The run/stop list is attached only to types 35, 39, 43 and 67. A box is still
		        // built for every row, and boxes for other types are dropped.
		        if (this.sensors[i2].type == 35 || this.sensors[i2].type == 39 || this.sensors[i2].type == 43 || this.sensors[i2].type == 67) {

		          scE2.setComboBox(i2, cb);

		        }

		      }

		      for (int i4 = 0; i4 < this.alarmConfig.sensorCount; i4++) {

		        JComboBox<String> cb = new JComboBox<String>();

		        for (int i5 = 0; i5 < 3; i5++) {

		          cb.addItem((DisplayLabels.autoUnusedLabels)[i5]);

		        }

		        // Types 36, 40, 44 and 68 get the auto/unused list instead. These type sets must
		        // match the branches in fillTables and fillTable that choose which labels to
		        // display.
		        if (this.sensors[i4].type == 36 || this.sensors[i4].type == 40 || this.sensors[i4].type == 44 || this.sensors[i4].type == 68) {

		          scE2.setComboBox(i4, cb);

		        }

		      }

		    }

		    tbl_b.setRowSelectionAllowed(true);

		    // Filling reads sensorInfos and compressorStates, which are only read once dataLoaded
		    // is set. Columns and editors are set up in either case.
		    if (this.dataLoaded) {

		      this.fillTables(tbl_a, tbl_b);

		    }

		    tbl_b.getTableHeader().setReorderingAllowed(false);

		    if (this.heightMax) {

		      for (int i6 = 0; i6 < this.sensors.length; i6++) {

		        // Only rows whose name starts with "SPARE", "spare" or "Spare" are collapsed.
		        // Other casings such as "sPare" stay visible. Setting the height to 1 hides the
		        // row but keeps its index, so row indices still line up with the sensors array.
		        if (String.valueOf(this.sensors[i6].name).startsWith("SPARE")
		        		|| String.valueOf(this.sensors[i6].name).startsWith("spare")
		        		|| String.valueOf(this.sensors[i6].name).startsWith("Spare")) {

		          // Both tables are collapsed on the same row so they stay aligned side by side.
		          tbl_a.setRowHeight(i6, 1);

		          tbl_b.setRowHeight(i6, 1);

		        }

		      }

		    }

		  }

		  /**
		   * Writes the value column of the sensor table and all status columns, one row per
		   * sensor. For types 12, 18 and 70 the status columns hold times, durations and cycle
		   * counts. For every other type they hold values scaled by formatValue. sensorInfos and
		   * compressorStates must be at least as long as sensors.
		   */
		  private void fillTables(ColoredTable tbl_a, ColoredTable tbl_b) {
		    for (int cc = 0; cc < this.sensors.length; cc++) {
		      short ss;

		      String str_12;

				char pD;

		      if (this.sensors[cc].type == 12 || this.sensors[cc].type == 18 || this.sensors[cc].type == 70) {

		        try {

		          // A label index or state code outside the table throws. The cell then shows
		          // "Unknown" and the error is reported, so one bad sensor does not stop the rows
		          // after it.
		          tbl_a.setValueLater(DisplayLabels.onOffLabelsA[this.sensors[cc].labelIndex][this.compressorStates[cc].stateCode], cc, 2);

		        } catch (Exception exception) {

		          tbl_a.setValueLater("Unknown", cc, 2);

		          this.logger.reportError(exception, "InfoUI114", "InfoUI114", 1, false);

		        }

		      } else if (this.sensors[cc].type == 35 || this.sensors[cc].type == 39 || this.sensors[cc].type == 43 || this.sensors[cc].type == 67) {

		        try {

		          tbl_a.setValueLater(DisplayLabels.runStopLabels[this.compressorStates[cc].value], cc, 2);

		        } catch (Exception exception) {

		          tbl_a.setValueLater("UNKNOWN", cc, 2);

		          this.logger.reportError(exception, "InfoUI115", "InfoUI115", 1, false);

		        }

		      } else if (this.sensors[cc].type == 36 || this.sensors[cc].type == 40 || this.sensors[cc].type == 44 || this.sensors[cc].type == 68) {

		        try {

		          tbl_a.setValueLater(DisplayLabels.autoUnusedLabels[this.compressorStates[cc].value], cc, 2);

		        } catch (Exception exception) {

		          tbl_a.setValueLater("UNKNOWN", cc, 2);

		          this.logger.reportError(exception, "InfoUI116", "InfoUI116", 1, false);

		        }

		      } else {

				ss = this.compressorStates[cc].value;

				// The display character is looked up by sensor type and then by the unit index
				// from alarmConfig. Both lookups must stay in range, and this one is not guarded
				// by a try, so an out-of-range type ends the fill loop at this row.
				pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].type])[this.alarmConfig.unitIndex];

		        str_12 = formatValue(ss, (DisplayLabels.emptyChars[this.sensors[cc].type]), pD);

		        // Type 0 always shows dashes, whatever formatValue returned.
		        if (this.sensors[cc].type == 0)

		          str_12 = "-------";

		        tbl_a.setValueLater(str_12, cc, 2);

		      }

		      if (this.sensors[cc].type == 12 || this.sensors[cc].type == 18 || this.sensors[cc].type == 70) {

		        try {

		          tbl_b.setValueLater(DisplayLabels.manualModeLabels3[(this.sensors[cc]).manualIndex], cc, 0);

		        } catch (Exception exception) {

		          tbl_b.setValueLater("UNKNOWN", cc, 0);

		          this.logger.reportError(exception, "InfoUI117", "InfoUI117", 1, false);

		        }

		      } else {

		        try {

		          tbl_b.setValueLater(DisplayLabels.manualModeLabels2[(this.sensors[cc]).manualIndex], cc, 0);

		        } catch (Exception exception) {

		          tbl_b.setValueLater("UNKNOWN", cc, 0);

		          this.logger.reportError(exception, "InfoUI118", "InfoUI118", 1, false);

		        }

		      }

		      ss = (this.sensors[cc]).rawValue;

		      pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].type])[this.alarmConfig.unitIndex];

		      str_12 = formatValue(ss, (DisplayLabels.emptyChars[this.sensors[cc].type]), pD);

		      tbl_b.setValueLater(str_12, cc, 1);

		      try {

		        tbl_b.setValueLater(DisplayLabels.blankLabels[this.sensors[cc].type], cc, 2);

		      } catch (Exception exception) {

		        tbl_b.setValueLater("UNKNOWN", cc, 2);

		        this.logger.reportError(exception, "InfoUI119", "InfoUI119", 1, false);

		      }

		      if (this.sensors[cc].type == 12 || this.sensors[cc].type == 18 || this.sensors[cc].type == 70) {

		        // Each time part is padded to two digits, so 7, 5 and 3 show as "07:05:03". The
		        // Byte values are signed, so stored values above 127 would print as negatives.
		        tbl_b.setValueLater(String.format("%02d:%02d:%02d", new Object[] { Byte.valueOf((this.sensorInfos[cc]).lastOnHour), Byte.valueOf((this.sensorInfos[cc]).lastOnMinute), Byte.valueOf((this.sensorInfos[cc]).lastOnSecond) }).trim(), cc, 3);

		      } else {

		        ss = (this.sensorInfos[cc]).beta;

		        pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].type])[this.alarmConfig.unitIndex];

		        str_12 = formatValue(ss, (DisplayLabels.emptyChars[this.sensors[cc].type]), pD);

		        tbl_b.setValueLater(str_12, cc, 3);

		      }

		      if (this.sensors[cc].type == 12 || this.sensors[cc].type == 18 || this.sensors[cc].type == 70) {

		        tbl_b.setValueLater(String.format("%02d:%02d:%02d", new Object[] { Byte.valueOf((this.sensorInfos[cc]).lastOffHour), Byte.valueOf((this.sensorInfos[cc]).lastOffMinute), Byte.valueOf((this.sensorInfos[cc]).lastOffSecond) }).trim(), cc, 4);

		      } else {

		        ss = (this.sensorInfos[cc]).gamma;

		        pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].type])[this.alarmConfig.unitIndex];

		        str_12 = formatValue(ss, (DisplayLabels.emptyChars[this.sensors[cc].type]), pD);

		        tbl_b.setValueLater(str_12, cc, 4);

		      }

		      if (this.sensors[cc].type == 12 || this.sensors[cc].type == 18 || this.sensors[cc].type == 70) {

		        tbl_b.setValueLater(formatSeconds((this.sensorInfos[cc]).runTodaySeconds).trim(), cc, 5);

		      } else {

		        int mm;

		        try {

		          // Integer division by zero throws ArithmeticException. The catch turns a zero
		          // divisor into 0, so one empty record does not stop the whole row loop. Example:
		          // 900 / 4 gives 225.
		          mm = (this.sensorInfos[cc]).delta / (this.sensorInfos[cc]).epsilon;

		        } catch (Exception exception) {

		          mm = 0;

		        }

		        pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].type])[this.alarmConfig.unitIndex];

		        str_12 = formatValue(mm, (DisplayLabels.emptyChars[this.sensors[cc].type]), pD);

		        tbl_b.setValueLater(str_12, cc, 5);

		      }

		      if (this.sensors[cc].type == 12 || this.sensors[cc].type == 18 || this.sensors[cc].type == 70)

		        tbl_b.setValueLater(Integer.valueOf(toUnsignedShort((this.sensorInfos[cc]).cyclesToday)), cc, 6);

		      if (this.sensors[cc].type == 12 || this.sensors[cc].type == 18 || this.sensors[cc].type == 70) {

		        tbl_b.setValueLater(formatSeconds((this.sensorInfos[cc]).runYesterdaySeconds).trim(), cc, 7);

		      } else {

		        ss = (this.sensorInfos[cc]).zeta;

		        pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].type])[this.alarmConfig.unitIndex];

		        str_12 = formatValue(ss, (DisplayLabels.emptyChars[this.sensors[cc].type]), pD);

		        tbl_b.setValueLater(str_12, cc, 7);

		      }

		      if (this.sensors[cc].type == 12 || this.sensors[cc].type == 18 || this.sensors[cc].type == 70) {

		        tbl_b.setValueLater(Integer.valueOf(toUnsignedShort((this.sensorInfos[cc]).cyclesYesterday)), cc, 8);

		      } else {

		        ss = (this.sensorInfos[cc]).eta;

		        pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].type])[this.alarmConfig.unitIndex];

		        str_12 = formatValue(ss, (DisplayLabels.emptyChars[this.sensors[cc].type]), pD);

		        tbl_b.setValueLater(str_12, cc, 8);

		      }

		      if (this.sensors[cc].type == 12 || this.sensors[cc].type == 18 || this.sensors[cc].type == 70) {

		        // Whole hours only: 7199 seconds shows as 1.
		        tbl_b.setValueLater(Integer.valueOf((this.sensorInfos[cc]).totalRunSeconds / 3600), cc, 9);

		      } else {

		        ss = (this.sensorInfos[cc]).theta;

		        pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].type])[this.alarmConfig.unitIndex];

		        str_12 = formatValue(ss, (DisplayLabels.emptyChars[this.sensors[cc].type]), pD);

		        tbl_b.setValueLater(str_12, cc, 9);

		      }

		      if (this.sensors[cc].type == 12 || this.sensors[cc].type == 18 || this.sensors[cc].type == 70)

		        tbl_b.setValueLater(Long.valueOf(toUnsignedLong((this.sensorInfos[cc]).totalCycles)), cc, 10);

		    }

		  }

		  @Override
		  public final void applyPacketPair(ColoredTable tbl_a, ColoredTable tbl_b, boolean mask, byte[] msg) {

			  // Every incoming packet redraws both tables from the current arrays. The mask and
			  // msg arguments are not read here.
			  this.fillTables(tbl_a, tbl_b);

		  }

		  @Override
		  public final void applyPacket(ColoredTable tbl, boolean mask, byte[] msg)
		  { this.fillTable(tbl); }

		  @Override
		  public final void updateRecords(ColoredTable tbl_a, ColoredTable tbl_b)
		  {}

		  @Override
		  public final void writeSensorTable(ColoredTable tbl_a) {

		    Object[][] rowObjA = new Object[this.sensors.length][];

		    tbl_a.setModel(new DefaultTableModel(rowObjA, new String[] {"<HTML><CENTER><BR>SI #</CENTER></HTML>", "<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>", "Value"}));

		    tbl_a.setAutoResizeMode(0);

		    tbl_a.cellRenderer.setAlignment(0, 2);

		    tbl_a.cellRenderer.setAlignment(1, 2);

		    tbl_a.cellRenderer.setAlignment(2, 4);

		    tbl_a.getColumnModel().getColumn(0).setPreferredWidth(35);

		    tbl_a.getColumnModel().getColumn(1).setPreferredWidth(90);

		    tbl_a.getColumnModel().getColumn(2).setPreferredWidth(80);

		    tbl_a.setDefaultRenderer(tbl_a.getColumnClass(0), tbl_a.cellRenderer);

		    tbl_a.setDefaultRenderer(tbl_a.getColumnClass(1), tbl_a.cellRenderer);

		    tbl_a.setRowSelectionAllowed(true);

		    tbl_a.getTableHeader().setReorderingAllowed(false);

		    for (int i = 0; i < this.sensors.length; i++) {

		      String str_12;

		      if (i < 8) {

		        str_12 = String.format("M-%2d", new Object[] {((i + 1))});

		      } else {

		        str_12 = String.format("%d-%2d", new Object[] {(i / 8), ((i % 8 + 1))});

		      }

		      tbl_a.setValueLater(str_12, i, 0);

		      tbl_a.setValueLater(String.valueOf(this.sensors[i].name).trim(), i, 1);

		    }

		    SensorCellEditor2 scE2 = new SensorCellEditor2(new JCheckBox(), this);

		    tbl_a.getColumnModel().getColumn(2).setCellEditor(scE2);

		    if (this.dataLoaded) {

		      for (int j = 0; j < this.alarmConfig.sensorCount; j++) {

			        JComboBox<String> cb = new JComboBox<String>();

			        for (int k = 0; k < 2; k++) {

			          cb.addItem((DisplayLabels.runStopLabels)[k]);

			        }

			        if (this.sensors[j].type == 35 || this.sensors[j].type == 39 || this.sensors[j].type == 43 || this.sensors[j].type == 67) {

			          scE2.setComboBox(j, cb);

			        }

		      }

		      for (int m = 0; m < this.alarmConfig.sensorCount; m++) {

			        JComboBox<String> cb = new JComboBox<String>();

			        for (int i1 = 0; i1 < 3; i1++) {

			          cb.addItem((DisplayLabels.autoUnusedLabels)[i1]);

			        }

			        if (this.sensors[m].type == 36 || this.sensors[m].type == 40 || this.sensors[m].type == 44 || this.sensors[m].type == 68) {

			          scE2.setComboBox(m, cb);

			        }

		      }

		    }

		    if (this.dataLoaded) {

		      this.fillTable(tbl_a);

		    }

		    if (this.heightMax) {

		      for (int n = 0; n < this.sensors.length; n++) {
		        if (String.valueOf(this.sensors[n].name).startsWith("SPARE")
		        		|| String.valueOf(this.sensors[n].name).startsWith("spare")
		        		|| String.valueOf(this.sensors[n].name).startsWith("Spare")) {

		          tbl_a.setRowHeight(n, 1);

		        }

		      }

		    }

		  }

		  /**
		   * Fills only the value column. Errors here open a popup under one shared key, and
		   * isDuplicate keeps a bad packet from opening one popup per row.
		   */
		  private void fillTable(ColoredTable tbl_a) {

		    for (int cc = 0; cc < this.sensors.length; cc++) {

		      short ss;

				char pD;

		      if (this.sensors[cc].type == 12 || this.sensors[cc].type == 18 || this.sensors[cc].type == 70) {

		        try {

		          tbl_a.setValueLater(DisplayLabels.onOffLabelsA[this.sensors[cc].labelIndex][this.compressorStates[cc].stateCode], cc, 2);

		        } catch (Exception exception) {

		          tbl_a.setValueLater("Unknown", cc, 2);

		          // All three branches share the key "MV4-Ref.SIG-Value", so after the first popup
		          // the later failures are suppressed.
		          if (!this.logger.isDuplicate("MV4-Ref.SIG-Value")) {

		            this.logger.showPopup(exception.getLocalizedMessage(), "MV4-Ref.SIG-Value", 1);

		          }

		        }

		      } else if (this.sensors[cc].type == 35 || this.sensors[cc].type == 39 || this.sensors[cc].type == 43 || this.sensors[cc].type == 67) {

		        try {

		          tbl_a.setValueLater(DisplayLabels.runStopLabels[this.compressorStates[cc].value], cc, 2);

		        } catch (Exception exception) {

		          tbl_a.setValueLater("UNKNOWN", cc, 2);

		          if (!this.logger.isDuplicate("MV4-Ref.SIG-Value")) {

		            this.logger.showPopup(exception.getLocalizedMessage(), "MV4-Ref.SIG-Value", 1);

		          }

		        }

		      } else if (this.sensors[cc].type == 36 || this.sensors[cc].type == 40 || this.sensors[cc].type == 44 || this.sensors[cc].type == 68) {

		        try {

		          tbl_a.setValueLater(DisplayLabels.autoUnusedLabels[this.compressorStates[cc].value], cc, 2);

		        } catch (Exception exception) {

		          tbl_a.setValueLater("UNKNOWN", cc, 2);

		          if (!this.logger.isDuplicate("MV4-Ref.SIG-Value")) {

		            this.logger.showPopup(exception.getLocalizedMessage(), "MV4-Ref.SIG-Value", 1);

		          }

		        }

		      } else {

		    	ss = this.compressorStates[cc].value;

				pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].type])[this.alarmConfig.unitIndex];

		        String str_12 = formatValue(ss, (DisplayLabels.emptyChars[this.sensors[cc].type]), pD);

		        if (this.sensors[cc].type == 0)

		          str_12 = "-------";

		        tbl_a.setValueLater(str_12, cc, 2);

		      }

		    }

		  }

		  @Override
		  public final int getSensorType(int cc) {

			  return this.sensors[cc].type;

		  }

		  @Override
		  public final SensorRecord getSensor(int cc) {

			  return this.sensors[cc];

		  }

		  @Override
		  public final ConfigBlock2 getSensorInfo(int cc) {

			  return this.sensorInfos[cc];

		  }

		  @Override
		  public final FlagRecord getSensorState(int cc) {

			  return this.compressorStates[cc];

		  }

		  @Override
		  public final FlagRecord[] getEntryArray() {

		    // Returns the live array, not a copy. Callers that change it change what this panel
		    // displays.
		    try

		    { return this.compressorStates; }

		    catch (Exception exception)

		    { return null; } }

		  @Override
		  public final SensorRecord createSensor() {

			  return new SensorRecord();

		  }

		  @Override
		  public final int getCircuitLimit()

		  { return circuitLimit; }

		}
