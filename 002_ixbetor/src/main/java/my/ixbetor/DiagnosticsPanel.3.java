package my.ixbetor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.editors.ComboCellEditor;
import my.ixbetor.editors.RelayCellEditor;
import my.ixbetor.editors.ResetCellEditor;
import my.ixbetor.editors.SensorCellEditor;
import my.ixbetor.editors.SensorOffsetEditor;
import my.ixbetor.editors.SensorTypeEditor;
import my.ixbetor.editors.SensorValueEditor;

public final class DiagnosticsPanel extends UnitSession {
   /**
    * Holds the relay and sensor counts and the unit-character index used when formatting sensor
    * values.
    */
   private my.ixbetor.codec.IoConfig counts = new my.ixbetor.codec.IoConfig(); 
   private my.ixbetor.codec.DeviceInfo[] channels4;
   private my.ixbetor.codec.SensorRecord[] sensorRecords;
   private my.ixbetor.packet.RelayRunStats[] machineStatuses;
   private my.ixbetor.packet.SensorStats[] inputStates;
   private my.ixbetor.packet.RelayStatus[] alarmStatuses;
   private my.ixbetor.packet.FlagRecord[] sensorData;
   /**
    * When true, rows whose names start with "SPARE", "spare" or "Spare" are collapsed to 1 pixel
    * high.
    */
   private boolean hideSpares = false; 

   @Override
   public final void applyRecords(ColoredTable var1, ColoredTable var2) {
      Object[][] var3 = new Object[this.channels4.length][2];
      var1.setModel(new DefaultTableModel(var3, new String[]{"<HTML><CENTER><BR>RO #</CENTER></HTML>", "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>", "<HTML><CENTER><BR>Value</CENTER></HTML>"}));
      var1.setAutoResizeMode(4);
      var1.cellRenderer.setAlignment(0, 2);
      var1.cellRenderer.setAlignment(1, 2);
      var1.cellRenderer.setAlignment(2, 4);
      var1.getColumnModel().getColumn(0).setPreferredWidth(35);
      var1.getColumnModel().getColumn(1).setPreferredWidth(90);
      var1.getColumnModel().getColumn(2).setPreferredWidth(35);
      var1.setDefaultRenderer(var1.getColumnClass(0), var1.cellRenderer);
      var1.setDefaultRenderer(var1.getColumnClass(1), var1.cellRenderer);
      var1.setDefaultRenderer(var1.getColumnClass(2), var1.cellRenderer);
      var1.setRowSelectionAllowed(true);
      var1.getTableHeader().setReorderingAllowed(false);

      for(int var4 = 0; var4 < this.channels4.length; ++var4) {
         // First 8 rows are labelled "M- 1".."M- 8"; later rows use group = index/8 and slot =
         // (index-8)%8+1, so index 8 gives "1- 1" and index 15 gives "1- 8".
         var1.setValueLater(var4 < 8 ? String.format("M-%2d", var4 + 1) : String.format("%d-%2d", var4 / 8, (var4 - 8) % 8 + 1), var4, 0);
         var1.setValueLater((new String(this.channels4[var4].name)).trim(), var4, 1);
      }

      RelayCellEditor var5 = new RelayCellEditor(new JTextField("hello"), this);
      var1.getColumnModel().getColumn(1).setCellEditor(var5);
      Object[][] var6 = new Object[this.channels4.length][];
      var2.setModel(new DefaultTableModel(var6, new String[]{"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>", "<HTML><CENTER><BR>Last On</CENTER></HTML>", "<HTML><CENTER><BR>Last Off</CENTER></HTML>", "<HTML><CENTER>Run<BR>Today</CENTER></HTML>", "<HTML><CENTER>Cycles<BR>Today</CENTER></HTML>", "<HTML><CENTER>Run<BR>Yesterday</CENTER></HTML>", "<HTML><CENTER>Cycles<BR>Yesterday</CENTER></HTML>", "<HTML><CENTER>Total<BR>Run Hrs</CENTER></HTML>", "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>"}));
      var2.setAutoResizeMode(0);
      var2.cellRenderer.highlightColumn = 0;
      var2.cellRenderer.setAlignment(0, 2);
      var2.cellRenderer.setAlignment(1, 4);
      var2.cellRenderer.setAlignment(2, 4);
      var2.cellRenderer.setAlignment(3, 4);
      var2.cellRenderer.setAlignment(4, 0);
      var2.cellRenderer.setAlignment(5, 4);
      var2.cellRenderer.setAlignment(6, 0);
      var2.cellRenderer.setAlignment(7, 4);
      var2.cellRenderer.setAlignment(8, 0);
      var2.getColumnModel().getColumn(0).setPreferredWidth(60);
      var2.getColumnModel().getColumn(1).setPreferredWidth(60);
      var2.getColumnModel().getColumn(2).setPreferredWidth(60);
      var2.getColumnModel().getColumn(3).setPreferredWidth(60);
      var2.getColumnModel().getColumn(4).setPreferredWidth(65);
      var2.getColumnModel().getColumn(5).setPreferredWidth(60);
      var2.getColumnModel().getColumn(6).setPreferredWidth(65);
      var2.getColumnModel().getColumn(7).setPreferredWidth(65);
      var2.getColumnModel().getColumn(8).setPreferredWidth(65);

      for(int var7 = 0; var7 < var2.getColumnCount(); ++var7) {
         var2.setDefaultRenderer(var2.getColumnClass(var7), var2.cellRenderer);
      }

      ComboCellEditor var8 = new ComboCellEditor(new JComboBox(), this);
      // When the panel is not enabled, no manual-mode editor is attached and the status cells are
      // not filled, leaving only names and labels.
      if (this.enabled) {
         var2.getColumnModel().getColumn(0).setCellEditor(var8);

         // Manual-mode combo boxes are built for relayCount rows only, taken from the device's IO
         // counts, which can differ from the number of channel records.
         for(int var9 = 0; var9 < this.counts.relayCount; ++var9) {
            JComboBox var10 = new JComboBox();

            // Only the first five entries of autoManualModes are offered, so the table must hold
            // at least five.
            for(int var12 = 0; var12 < 5; ++var12) {
               var10.addItem(ControlModeTables.autoManualModes[var12]);
            }

            // Each row gets its own combo box, registered by row index, so the editor can show a
            // per-row choice list.
            var8.registerComboBox(var9, var10, var2);
         }
      }

      ResetCellEditor var11 = new ResetCellEditor(new JTextField(), this);
      var2.getColumnModel().getColumn(7).setCellEditor(var11);
      var2.getColumnModel().getColumn(8).setCellEditor(var11);
      var2.setRowSelectionAllowed(true);
      // Values are filled right after the model is replaced, because setModel discards all
      // previous cell contents.
      if (this.enabled) {
         this.applyFlags(var1, var2, false);
      }

      var2.getTableHeader().setReorderingAllowed(false);
      if (this.hideSpares) {
         for(int var13 = 0; var13 < this.channels4.length; ++var13) {
            // Hiding is done by shrinking a row to 1 pixel rather than removing it, so row indexes
            // stay aligned with the channel arrays and with the matching row in the second table.
            // The name check is case-sensitive and covers only these three spellings.
            if (String.valueOf(this.channels4[var13].name).startsWith("SPARE") || String.valueOf(this.channels4[var13].name).startsWith("spare") || String.valueOf(this.channels4[var13].name).startsWith("Spare")) {
               var1.setRowHeight(var13, 1);
               var2.setRowHeight(var13, 1);
            }
         }
      }
   }

   /**
    * Refreshes only the changing relay cells: the on/off value in the first table and the manual
    * mode, times and counters in the second. It expects alarmStatuses and machineStatuses to have
    * at least as many entries as channels4.
    */
   @Override
   public final void applyFlags(ColoredTable var1, ColoredTable var2, boolean var3) {
      for(int var4 = 0; var4 < this.channels4.length; ++var4) {
         var1.setValueLater(ControlModeTables.onOffLabels[this.alarmStatuses[var4].outputState], var4, 2);
         var2.setValueLater(ControlModeTables.autoManualModes[this.alarmStatuses[var4].manualMode], var4, 0);
         var2.setValueLater(String.format("%02d:%02d:%02d", this.machineStatuses[var4].lastOnHour, this.machineStatuses[var4].lastOnMinute, this.machineStatuses[var4].lastOnSecond).trim(), var4, 1);
         var2.setValueLater(String.format("%02d:%02d:%02d", this.machineStatuses[var4].lastOffHour, this.machineStatuses[var4].lastOffMinute, this.machineStatuses[var4].lastOffSecond).trim(), var4, 2);
         var2.setValueLater(formatDuration(this.machineStatuses[var4].runSecondsToday).trim(), var4, 3);
         // Counters are passed through the unsigned converters so that wrapped values above the
         // signed range are not shown as negative.
         var2.setValueLater(toUnsignedShort(this.machineStatuses[var4].cyclesToday), var4, 4);
         var2.setValueLater(formatDuration(this.machineStatuses[var4].runSecondsYesterday).trim(), var4, 5);
         var2.setValueLater(toUnsignedShort(this.machineStatuses[var4].cyclesYesterday), var4, 6);
         // Same hour conversion as for sensors: 9000 seconds shows as "2.50".
         var2.setValueLater(String.format("%.2f", this.machineStatuses[var4].totalRunSeconds / 3600.0F), var4, 7);
         var2.setValueLater(toUnsignedLong(this.machineStatuses[var4].totalCycles), var4, 8);
      }

   }

   /**
    * Rebuilds only the relay name table; it repeats the name and label setup of applyRecords but
    * turns off auto-resize.
    */
   @Override
   public final void applyRelayNames(ColoredTable var1) {
      Object[][] var2 = new Object[this.channels4.length][2];
      var1.setModel(new DefaultTableModel(var2, new String[]{"<HTML><CENTER><BR>RO #</CENTER></HTML>", "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>", "<HTML><CENTER><BR>Value</CENTER></HTML>"}));
      var1.setAutoResizeMode(0);
      var1.cellRenderer.setAlignment(0, 2);
      var1.cellRenderer.setAlignment(1, 2);
      var1.cellRenderer.setAlignment(2, 4);
      var1.getColumnModel().getColumn(0).setPreferredWidth(35);
      var1.getColumnModel().getColumn(1).setPreferredWidth(90);
      var1.getColumnModel().getColumn(2).setPreferredWidth(35);
      var1.setDefaultRenderer(var1.getColumnClass(0), var1.cellRenderer);
      var1.setDefaultRenderer(var1.getColumnClass(1), var1.cellRenderer);
      var1.setDefaultRenderer(var1.getColumnClass(2), var1.cellRenderer);
      var1.setRowSelectionAllowed(true);
      var1.getTableHeader().setReorderingAllowed(false);

      for(int var3 = 0; var3 < this.channels4.length; ++var3) {
         var1.setValueLater(var3 < 8 ? String.format("M-%2d", var3 + 1) : String.format("%d-%2d", var3 / 8, (var3 - 8) % 8 + 1), var3, 0);
         var1.setValueLater((new String(this.channels4[var3].name)).trim(), var3, 1);
      }

      RelayCellEditor var4 = new RelayCellEditor(new JTextField("hello"), this);
      var1.getColumnModel().getColumn(1).setCellEditor(var4);
      if (this.enabled) {
         this.applyRelayValues(var1);
      }

      if (this.hideSpares) {
         for(int var5 = 0; var5 < this.channels4.length; ++var5) {
            if (String.valueOf(this.channels4[var5].name).startsWith("SPARE") || String.valueOf(this.channels4[var5].name).startsWith("spare") || String.valueOf(this.channels4[var5].name).startsWith("Spare")) {
               var1.setRowHeight(var5, 1);
            }
         }
      }

   }

   /**
    * Updates only the on/off value column, leaving names and labels untouched.
    */
   @Override
   public final void applyRelayValues(ColoredTable var1) {
      for(int var2 = 0; var2 < this.channels4.length; ++var2) {
         var1.setValueLater(ControlModeTables.onOffLabels[this.alarmStatuses[var2].outputState], var2, 2);
      }

   }

   @Override
   public final my.ixbetor.codec.DeviceInfo getRelayOutput(int var1) {
      return this.channels4[var1];
   }

   @Override
   public final my.ixbetor.packet.RelayStatus getRelayStatus(int var1) {
      return this.alarmStatuses[var1];
   }

   @Override
   public final my.ixbetor.packet.RelayRunStats getRelayStats(int var1) {
      return this.machineStatuses[var1];
   }

   @Override
   public final my.ixbetor.codec.DeviceInfo createRelayOutput() {
      return new my.ixbetor.codec.DeviceInfo();
   }

   @Override
   public final void applyExtraRecords(ColoredTable var1, ColoredTable var2) {
   }

   @Override
   public final void applySensorRecords(ColoredTable var1, ColoredTable var2) {
      Object[][] var3 = new Object[this.sensorRecords.length][];
      // The value column gets no default renderer of its own here, unlike columns 0 and 1.
      var1.setModel(new DefaultTableModel(var3, new String[]{"<HTML><CENTER><BR>SI #</CENTER></HTML>", "<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>", "Value"}));
      var1.setAutoResizeMode(4);
      var1.cellRenderer.setAlignment(0, 2);
      var1.cellRenderer.setAlignment(1, 2);
      var1.cellRenderer.setAlignment(2, 4);
      var1.getColumnModel().getColumn(0).setPreferredWidth(35);
      var1.getColumnModel().getColumn(1).setPreferredWidth(90);
      var1.getColumnModel().getColumn(2).setPreferredWidth(80);
      var1.setDefaultRenderer(var1.getColumnClass(0), var1.cellRenderer);
      var1.setDefaultRenderer(var1.getColumnClass(1), var1.cellRenderer);
      var1.setRowSelectionAllowed(true);
      var1.getTableHeader().setReorderingAllowed(false);

      for(int var4 = 0; var4 < this.sensorRecords.length; ++var4) {
         // Unlike the relay tables, the slot here is index%8+1 rather than (index-8)%8+1; both
         // give the same result because index-8 and index have the same remainder mod 8, e.g.
         // index 9 gives "1- 2" either way.
         var1.setValueLater(var4 < 8 ? String.format("M-%2d", var4 + 1) : String.format("%d-%2d", var4 / 8, var4 % 8 + 1), var4, 0);
         var1.setValueLater((new String(this.sensorRecords[var4].name)).trim(), var4, 1);
      }

      Object[][] var14 = new Object[this.sensorRecords.length][];
      var2.setModel(new DefaultTableModel(var14, new String[]{"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>", "Offset", "<HTML><CENTER>Sensor<BR>Type</CENTER></HTML>", "<HTML><CENTER>Last On/<BR>MAX TDY</CENTER></HTML>", "<HTML><CENTER>Last Off/<BR>MIN TDY</CENTER></HTML>", "<HTML><CENTER>Run TDY/<BR>Avg TDY</CENTER></HTML>", "<HTML><CENTER>Cycles<BR>TDY</CENTER></HTML>", "<HTML><CENTER>Run YDY/<BR>Max YDY</CENTER></HTML>", "<HTML><CENTER>Cycles YDY/<BR>Min YDY</CENTER></HTML>", "<HTML><CENTER>Ttl Run HRS/<BR>Avg YDY</CENTER></HTML>", "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>"}));
      var2.setAutoResizeMode(0);
      var2.cellRenderer.highlightColumn = 0;
      var2.cellRenderer.setAlignment(0, 2);
      var2.cellRenderer.setAlignment(1, 4);
      var2.cellRenderer.setAlignment(2, 0);
      var2.cellRenderer.setAlignment(3, 4);
      var2.cellRenderer.setAlignment(4, 4);
      var2.cellRenderer.setAlignment(5, 4);
      var2.cellRenderer.setAlignment(6, 0);
      var2.getColumnModel().getColumn(0).setPreferredWidth(60);
      var2.getColumnModel().getColumn(1).setPreferredWidth(60);
      var2.getColumnModel().getColumn(2).setPreferredWidth(80);
      var2.getColumnModel().getColumn(3).setPreferredWidth(65);
      var2.getColumnModel().getColumn(4).setPreferredWidth(65);
      var2.getColumnModel().getColumn(5).setPreferredWidth(65);
      var2.getColumnModel().getColumn(6).setPreferredWidth(65);
      var2.getColumnModel().getColumn(7).setPreferredWidth(65);
      var2.getColumnModel().getColumn(8).setPreferredWidth(70);
      var2.getColumnModel().getColumn(9).setPreferredWidth(75);
      var2.getColumnModel().getColumn(10).setPreferredWidth(65);
      SensorCellEditor var15 = new SensorCellEditor(new JComboBox(), this);
      var2.getColumnModel().getColumn(0).setCellEditor(var15);
      SensorValueEditor var5 = new SensorValueEditor(new JCheckBox(), this);
      var1.getColumnModel().getColumn(2).setCellEditor(var5);
      SensorOffsetEditor var6 = new SensorOffsetEditor(new JTextField(), this);
      var2.getColumnModel().getColumn(1).setCellEditor(var6);
      SensorTypeEditor var7 = new SensorTypeEditor(new JComboBox(), this);
      var2.getColumnModel().getColumn(2).setCellEditor(var7);

      for(int var8 = 0; var8 < var2.getColumnCount(); ++var8) {
         var2.setDefaultRenderer(var2.getColumnClass(var8), var2.cellRenderer);
      }

      for(int var16 = 0; var16 < this.sensorRecords.length; ++var16) {
         JComboBox var9 = new JComboBox();
         // Types 12, 18, 70 and 74 are treated as digital inputs and get the three digital manual
         // modes; every other type gets the two analog modes. The same four codes pick the column
         // layout in fillSensorRows, so both places must change together.
         if (this.sensorRecords[var16].typeCode != 12 && this.sensorRecords[var16].typeCode != 18 && this.sensorRecords[var16].typeCode != 70 && this.sensorRecords[var16].typeCode != 74) {
            for(int var10 = 0; var10 < 2; ++var10) {
               var9.addItem(SensorTables.analogManualModes[var10]);
            }
         } else {
            for(int var17 = 0; var17 < 3; ++var17) {
               var9.addItem(SensorTables.digitalManualModes[var17]);
            }
         }

         var15.registerComboBox(var16, var9, var2);
      }

      // Ends an edit when the table loses focus so a half-typed offset or type change is committed
      // instead of being left open.
      var2.putClientProperty("terminateEditOnFocusLost", true);
      if (this.enabled) {
         int var18;
         for(var18 = 0; var18 < this.counts.sensorCount; ++var18) {
            JComboBox var17 = new JComboBox();

            // Every sensor row gets the same fixed list of 197 type names taken from the first
            // column of sensorTypeOptions.
            for(int var20 = 0; var20 < 197; ++var20) {
               var17.addItem(SensorTables.sensorTypeOptions[var20][0]);
            }

            var7.bindEditor(var18, var17, var2);
         }

         for(var18 = 0; var18 < this.counts.sensorCount; ++var18) {
            JComboBox var19 = new JComboBox();

            for(int var21 = 0; var21 < 6; ++var21) {
               var19.addItem(SensorTables.multiStateLabels[var21]);
            }

            // The multi-state value editor is attached only to rows whose type is 15, even though
            // a combo box is built for every sensor row.
            if (this.sensorRecords[var18].typeCode == 15) {
               var5.setComboBox(var18, var19);
            }
         }
      }

      var2.setRowSelectionAllowed(true);
      if (this.enabled) {
         this.fillSensorRows(var1, var2);
      }

      var2.getTableHeader().setReorderingAllowed(false);
      if (this.hideSpares) {
         for(int var17 = 0; var17 < this.sensorRecords.length; ++var17) {
            if (String.valueOf(this.sensorRecords[var17].name).startsWith("SPARE") || String.valueOf(this.sensorRecords[var17].name).startsWith("spare") || String.valueOf(this.sensorRecords[var17].name).startsWith("Spare")) {
               var1.setRowHeight(var17, 1);
               var2.setRowHeight(var17, 1);
            }
         }
      }

   }

   // Sensor types 12, 18, 70 and 74 show on/off times and cycles; all other types show scaled min/max/average values.
   private void fillSensorRows(ColoredTable var1, ColoredTable var2) {
      for(int var3 = 0; var3 < this.sensorRecords.length; ++var3) {
         if (this.sensorRecords[var3].typeCode != 12 && this.sensorRecords[var3].typeCode != 18 && this.sensorRecords[var3].typeCode != 70 && this.sensorRecords[var3].typeCode != 74) {
            if (this.sensorRecords[var3].typeCode == 15) {
               try {
                  // An out-of-range state index would throw here; the cell is left as it was and
                  // "UNKNOWN" goes into the manual-status column instead.
                  var1.setValueLater(SensorTables.multiStateLabels[this.sensorData[var3].stateIndex], var3, 2);
               } catch (Exception var14) {
                  var2.setValueLater("UNKNOWN", var3, 0);
               }
            } else {
               String var16 = formatScaled(this.sensorData[var3].value, SensorTables.valueFormats[this.sensorRecords[var3].typeCode], SensorTables.unitChars[this.sensorRecords[var3].typeCode][this.counts.charIndex]);
               // Type 0 still runs formatScaled above, so the table lookups must hold an entry for
               // index 0 even though the result is replaced by dashes.
               if (this.sensorRecords[var3].typeCode == 0) {
                  var16 = "-------";
               }
               var1.setValueLater(var16, var3, 2);
            }
         } else {
            try {
               // The label table is chosen per record by tableIndex and the row within it by the
               // live state index; either being out of range falls through to "UNKNOWN" in column
               // 0.
               var1.setValueLater(SensorTables.digitalStateLabels[this.sensorRecords[var3].tableIndex][this.sensorData[var3].stateIndex], var3, 2);
            } catch (Exception var13) {
               var2.setValueLater("UNKNOWN", var3, 0);
            }
         }

         if (this.sensorRecords[var3].typeCode != 12 && this.sensorRecords[var3].typeCode != 18 && this.sensorRecords[var3].typeCode != 70 && this.sensorRecords[var3].typeCode != 74) {
            try {
               var2.setValueLater(SensorTables.analogManualModes[this.sensorRecords[var3].optionIndex], var3, 0);
            } catch (Exception var12) {
               var2.setValueLater("UNKNOWN", var3, 0);
            }
         } else {
            try {
               var2.setValueLater(SensorTables.digitalManualModes[this.sensorRecords[var3].optionIndex], var3, 0);
            } catch (Exception var11) {
               var2.setValueLater("UNKNOWN", var3, 0);
            }
         }

         var2.setValueLater(formatScaled(this.sensorRecords[var3].rawValue, SensorTables.valueFormats[this.sensorRecords[var3].typeCode], SensorTables.unitChars[this.sensorRecords[var3].typeCode][this.counts.charIndex]), var3, 1);
         var2.setValueLater(SensorTables.sensorTypeNames[this.sensorRecords[var3].typeCode], var3, 2);
         if (this.sensorRecords[var3].typeCode == 12 || this.sensorRecords[var3].typeCode == 18 || this.sensorRecords[var3].typeCode == 70 || this.sensorRecords[var3].typeCode == 74) {
            var2.setValueLater(String.format("%02d:%02d:%02d", this.inputStates[var3].lastOnHour, this.inputStates[var3].lastOnMinute, this.inputStates[var3].lastOnSecond).trim(), var3, 3);
         } else {
            var2.setValueLater(formatScaled(this.inputStates[var3].maxToday, SensorTables.valueFormats[this.sensorRecords[var3].typeCode], SensorTables.unitChars[this.sensorRecords[var3].typeCode][this.counts.charIndex]), var3, 3);
         }

         if (this.sensorRecords[var3].typeCode == 12 || this.sensorRecords[var3].typeCode == 18 || this.sensorRecords[var3].typeCode == 70 || this.sensorRecords[var3].typeCode == 74) {
            var2.setValueLater(String.format("%02d:%02d:%02d", this.inputStates[var3].lastOffHour, this.inputStates[var3].lastOffMinute, this.inputStates[var3].lastOffSecond).trim(), var3, 4);
         } else {
            var2.setValueLater(formatScaled(this.inputStates[var3].minToday, SensorTables.valueFormats[this.sensorRecords[var3].typeCode], SensorTables.unitChars[this.sensorRecords[var3].typeCode][this.counts.charIndex]), var3, 4);
         }

         if (this.sensorRecords[var3].typeCode == 12 || this.sensorRecords[var3].typeCode == 18 || this.sensorRecords[var3].typeCode == 70 || this.sensorRecords[var3].typeCode == 74) {
            var2.setValueLater(formatDuration(this.inputStates[var3].runSecondsToday).trim(), var3, 5);
         } else {
            int var15;
            try {
               // An integer average; a zero sample count throws ArithmeticException and is shown
               // as 0. For example, a sum of 1000 over 3 samples gives 333 before scaling.
               var15 = this.inputStates[var3].sumToday / this.inputStates[var3].sampleCountToday;
            } catch (Exception var10) {
               var15 = 0;
            }

            var2.setValueLater(formatScaled(var15, SensorTables.valueFormats[this.sensorRecords[var3].typeCode], SensorTables.unitChars[this.sensorRecords[var3].typeCode][this.counts.charIndex]), var3, 5);
         }

         // Analog sensors get nothing written to columns 6 and 10, so those cells keep whatever
         // value they held before.
         if (this.sensorRecords[var3].typeCode == 12 || this.sensorRecords[var3].typeCode == 18 || this.sensorRecords[var3].typeCode == 70 || this.sensorRecords[var3].typeCode == 74) {
            var2.setValueLater(toUnsignedShort(this.inputStates[var3].cyclesToday), var3, 6);
         }

         if (this.sensorRecords[var3].typeCode == 12 || this.sensorRecords[var3].typeCode == 18 || this.sensorRecords[var3].typeCode == 70 || this.sensorRecords[var3].typeCode == 74) {
            var2.setValueLater(formatDuration(this.inputStates[var3].runSecondsYesterday).trim(), var3, 7);
         } else {
            var2.setValueLater(formatScaled(this.inputStates[var3].maxYesterday, SensorTables.valueFormats[this.sensorRecords[var3].typeCode], SensorTables.unitChars[this.sensorRecords[var3].typeCode][this.counts.charIndex]), var3, 7);
         }

         if (this.sensorRecords[var3].typeCode == 12 || this.sensorRecords[var3].typeCode == 18 || this.sensorRecords[var3].typeCode == 70 || this.sensorRecords[var3].typeCode == 74) {
            var2.setValueLater(toUnsignedShort(this.inputStates[var3].cyclesYesterday), var3, 8);
         } else {
            var2.setValueLater(formatScaled(this.inputStates[var3].minYesterday, SensorTables.valueFormats[this.sensorRecords[var3].typeCode], SensorTables.unitChars[this.sensorRecords[var3].typeCode][this.counts.charIndex]), var3, 8);
         }

         if (this.sensorRecords[var3].typeCode == 12 || this.sensorRecords[var3].typeCode == 18 || this.sensorRecords[var3].typeCode == 70 || this.sensorRecords[var3].typeCode == 74) {
            // Total run seconds are shown as hours with two decimals; 5400 seconds gives "1.50".
            var2.setValueLater(String.format("%.2f", this.inputStates[var3].totalRunSeconds / 3600.0F), var3, 9);
         } else {
            var2.setValueLater(formatScaled(this.inputStates[var3].avgYesterday, SensorTables.valueFormats[this.sensorRecords[var3].typeCode], SensorTables.unitChars[this.sensorRecords[var3].typeCode][this.counts.charIndex]), var3, 9);
         }

         if (this.sensorRecords[var3].typeCode == 12 || this.sensorRecords[var3].typeCode == 18 || this.sensorRecords[var3].typeCode == 70 || this.sensorRecords[var3].typeCode == 74) {
            var2.setValueLater(toUnsignedLong(this.inputStates[var3].totalCycles), var3, 10);
         }
      }

   }

   /**
    * The flag and byte arguments are not used; the rows are always fully refilled from the stored
    * records.
    */
   @Override
   public final void updateSensorRows(ColoredTable var1, ColoredTable var2, boolean var3, byte[] var4) {
      this.fillSensorRows(var1, var2);
   }

   @Override
   public final void updateSensorValues(ColoredTable var1, boolean var2, byte[] var3) {
      this.fillSensorValues(var1);
   }

}
