package my.ixbetor;

import java.awt.Dimension;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.codec.ParamBlock;
import my.ixbetor.packet.StatusFrame;

public final class DiagnosticsPanel extends UnitSession {
   private my.ixbetor.codec.UnitConfig unitConfig = new my.ixbetor.codec.UnitConfig();
   private my.ixbetor.codec.IoConfig counts = new my.ixbetor.codec.IoConfig();
   private my.ixbetor.codec.SensorRecord[] sensorRecords;
   private my.ixbetor.codec.SetPoint[] channelRecords;
   private my.ixbetor.packet.ShortValue[] readings;
   /**
    * alarmLogSize is static, so it is already set when this instance array is created with 60
    * slots.
    */
   private StatusFrame[] alarmEvents = new StatusFrame[alarmLogSize];
   private my.ixbetor.packet.FlagRecord[] sensorData;
   my.ixbetor.packet.LongPacket controlData = new my.ixbetor.packet.LongPacket();
   private ColoredTable capacityTable = new ColoredTable();
   private ColoredTable temperatureTable = new ColoredTable();
   private ColoredTable compressorTable = new ColoredTable();
   private ColoredTable spareTable = new ColoredTable();
   // sensor indexes below this value are real inputs
   private static int sensorLimit = 48;
   /**
    * Channel alarm codes run from 60 to 60 + channelCount - 1.
    */
   private static int channelCount = 90;
   // size of the alarm ring buffer
   private static int alarmLogSize = 60;
   /**
    * maxRecords is not read in this class.
    */
   private static int maxRecords = 144;

   @Override
   public final JScrollPane getScrollPane() {
      int dividerLocation;
      // Only two model codes build a layout. Any other code returns null from this method.
      if (this.deviceSettings.modelCode == 106) {
         this.capacityTable.setModel(new NonEditableTableModel6(this, new Object[1][8], new String[]{"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>", "<HTML><CENTER>Step Delay</CENTER></HTML>", "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>", "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>", "<HTML><CENTER>Control On</CENTER></HTML>", "<HTML><CENTER>Mode</CENTER></HTML>"}));
         StatusColorRenderer2 statusRenderer = new StatusColorRenderer2(this);
         CenteredCellRenderer11 cellRenderer = new CenteredCellRenderer11(this);
         this.capacityTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
         this.capacityTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
         this.capacityTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer);
         this.capacityTable.getColumnModel().getColumn(4).setCellRenderer(cellRenderer);
         this.capacityTable.getColumnModel().getColumn(5).setCellRenderer(cellRenderer);
         this.capacityTable.getColumnModel().getColumn(6).setCellRenderer(cellRenderer);
         this.capacityTable.getColumnModel().getColumn(7).setCellRenderer(cellRenderer);
         this.capacityTable.getColumnModel().getColumn(0).setCellRenderer(statusRenderer);
         // deriveFont(1) gives a bold version of the current font.
         this.capacityTable.setFont(this.capacityTable.getFont().deriveFont(1));
         this.capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
         this.capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
         this.capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
         this.capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
         this.capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
         this.capacityTable.getColumnModel().getColumn(3).setMinWidth(60);
         this.capacityTable.getColumnModel().getColumn(4).setMinWidth(60);
         this.capacityTable.getColumnModel().getColumn(5).setMinWidth(60);
         this.capacityTable.getColumnModel().getColumn(6).setMinWidth(60);
         this.capacityTable.getColumnModel().getColumn(7).setMinWidth(60);
         this.capacityTable.getTableHeader().setReorderingAllowed(false);
         // There is one row per compressor, so the row count is fixed when the model is set.
         this.compressorTable.setModel(new NonEditableTableModel7(this, new Object[this.unitConfig.compressorCount][], new String[]{"State", "Time", "Oil Diff", "FLA %", "Steps", "Lead?"}));
         BoldStatusRenderer32 compressorStateRenderer = new BoldStatusRenderer32(this);
         this.compressorTable.getColumnModel().getColumn(0).setCellRenderer(compressorStateRenderer);
         CenteredCellRenderer12 compressorCellRenderer = new CenteredCellRenderer12(this);
         this.compressorTable.getColumnModel().getColumn(1).setCellRenderer(compressorCellRenderer);
         this.compressorTable.getColumnModel().getColumn(2).setCellRenderer(compressorCellRenderer);
         this.compressorTable.getColumnModel().getColumn(3).setCellRenderer(compressorCellRenderer);
         this.compressorTable.getColumnModel().getColumn(4).setCellRenderer(compressorCellRenderer);
         this.compressorTable.setFont(this.compressorTable.getFont().deriveFont(1));
         this.compressorTable.getColumnModel().getColumn(0).setMaxWidth(140);
         this.compressorTable.getColumnModel().getColumn(0).setMinWidth(140);
         this.compressorTable.getColumnModel().getColumn(1).setMaxWidth(80);
         this.compressorTable.getColumnModel().getColumn(1).setMinWidth(80);
         this.compressorTable.getColumnModel().getColumn(2).setMaxWidth(300);
         this.compressorTable.getColumnModel().getColumn(2).setMinWidth(50);
         this.compressorTable.getColumnModel().getColumn(3).setMaxWidth(300);
         this.compressorTable.getColumnModel().getColumn(3).setMinWidth(50);
         this.compressorTable.getColumnModel().getColumn(4).setMaxWidth(300);
         this.compressorTable.getColumnModel().getColumn(4).setMinWidth(50);
         this.compressorTable.getTableHeader().setReorderingAllowed(false);
         this.temperatureTable.setModel(new NonEditableTableModel8(this, new Object[this.unitConfig.compressorCount][8], new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>", "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Ref Type</CENTER></HTML>"}));
         CenteredCellRenderer13 temperatureRenderer = new CenteredCellRenderer13(this);
         this.temperatureTable.getColumnModel().getColumn(1).setCellRenderer(temperatureRenderer);
         this.temperatureTable.getColumnModel().getColumn(2).setCellRenderer(temperatureRenderer);
         this.temperatureTable.getColumnModel().getColumn(3).setCellRenderer(temperatureRenderer);
         this.temperatureTable.getColumnModel().getColumn(4).setCellRenderer(temperatureRenderer);
         this.temperatureTable.getColumnModel().getColumn(5).setCellRenderer(temperatureRenderer);
         this.temperatureTable.getColumnModel().getColumn(6).setCellRenderer(temperatureRenderer);
         this.temperatureTable.setFont(this.temperatureTable.getFont().deriveFont(1));
         this.temperatureTable.getColumnModel().getColumn(0).setMaxWidth(140);
         this.temperatureTable.getColumnModel().getColumn(0).setMinWidth(140);
         this.temperatureTable.getColumnModel().getColumn(1).setMaxWidth(80);
         this.temperatureTable.getColumnModel().getColumn(1).setMinWidth(80);
         this.temperatureTable.getColumnModel().getColumn(2).setMinWidth(60);
         this.temperatureTable.getColumnModel().getColumn(3).setMinWidth(60);
         this.temperatureTable.getColumnModel().getColumn(4).setMinWidth(60);
         this.temperatureTable.getColumnModel().getColumn(5).setMinWidth(60);
         this.temperatureTable.getColumnModel().getColumn(6).setMinWidth(60);
         this.temperatureTable.getTableHeader().setReorderingAllowed(false);
         this.capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
         this.compressorTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
         this.temperatureTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
         this.spareTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
         JScrollPane capacityPane = new JScrollPane(this.capacityTable);
         JScrollPane compressorPane = new JScrollPane(this.compressorTable);
         // An orientation of 0 is a vertical split, so the two tables are stacked top and bottom.
         JSplitPane upperSplit = new JSplitPane(0, capacityPane, compressorPane);
         JScrollPane temperaturePane = new JScrollPane(this.temperatureTable);
         JScrollPane sparePane = new JScrollPane(this.spareTable);
         JSplitPane lowerSplit = new JSplitPane(0, temperaturePane, sparePane);
         JSplitPane mainSplit = new JSplitPane(0, upperSplit, lowerSplit);
         // A divider size of 0 hides the divider, so the stacked tables look like one continuous
         // panel.
         upperSplit.setDividerSize(0);
         lowerSplit.setDividerSize(0);
         mainSplit.setDividerSize(0);
         // The divider sits below the whole table plus its header, plus a 4 pixel margin, so the
         // top table needs no scrolling.
         dividerLocation = (int)(this.capacityTable.getPreferredSize().getHeight() + 4.0D + this.capacityTable.getTableHeader().getPreferredSize().getHeight());
         upperSplit.setDividerLocation(dividerLocation);
         // The main divider goes below both upper tables. It is the first offset plus the
         // compressor table height, its header, and 5 pixels.
         mainSplit.setDividerLocation(dividerLocation + (int)((double)this.compressorTable.getPreferredSize().height + 5.0D + this.compressorTable.getTableHeader().getPreferredSize().getHeight()));
         lowerSplit.setDividerLocation((int)(this.temperatureTable.getPreferredSize().getHeight() + 4.0D + this.temperatureTable.getTableHeader().getPreferredSize().getHeight()));
         JScrollPane scrollPane = new JScrollPane(mainSplit);
         // 30 means a horizontal scroll bar only when needed. 20 means the same for the vertical
         // bar.
         scrollPane.setHorizontalScrollBarPolicy(30);
         scrollPane.setVerticalScrollBarPolicy(20);
         // Scrolls 5 pixels per step instead of the default 1 pixel.
         scrollPane.getVerticalScrollBar().setUnitIncrement(5);
         return scrollPane;
      } else if (this.deviceSettings.modelCode == -105) {
         this.capacityTable.setModel(new OwnerReadOnlyTableModel1(this, new Object[1][3], new String[]{"<HTML><CENTER>Ice Cell<BR>State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Priority<BR></CENTER></HTML>"}));
         OwnerStatusRenderer iceStateRenderer = new OwnerStatusRenderer(this);
         OwnerCenteredRenderer iceCellRenderer = new OwnerCenteredRenderer(this);
         this.capacityTable.getColumnModel().getColumn(1).setCellRenderer(iceCellRenderer);
         this.capacityTable.getColumnModel().getColumn(2).setCellRenderer(iceCellRenderer);
         this.capacityTable.getColumnModel().getColumn(0).setCellRenderer(iceStateRenderer);
         this.capacityTable.setFont(this.capacityTable.getFont().deriveFont(1));
         this.capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
         this.capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
         this.capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
         this.capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
         this.capacityTable.getColumnModel().getColumn(2).setMinWidth(140);
         this.capacityTable.getColumnModel().getColumn(2).setMaxWidth(140);
         this.capacityTable.getTableHeader().setReorderingAllowed(false);
         this.compressorTable.setModel(new OwnerReadOnlyTableModel2(this, new Object[1][4], new String[]{"<HTML><CENTER>Bypass<BR>Valve State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Actual/<BR>Wanted</CENTER></HTML>", "<HTML><CENTER>HX in<BR>Rate of Change</CENTER></HTML>"}));
         BoldStatusRenderer12 bypassStateRenderer = new BoldStatusRenderer12(this);
         this.compressorTable.getColumnModel().getColumn(0).setCellRenderer(bypassStateRenderer);
         CenteredCellRenderer8 bypassCellRenderer = new CenteredCellRenderer8(this);
         this.compressorTable.getColumnModel().getColumn(1).setCellRenderer(bypassCellRenderer);
         this.compressorTable.getColumnModel().getColumn(2).setCellRenderer(bypassCellRenderer);
         this.compressorTable.getColumnModel().getColumn(3).setCellRenderer(bypassCellRenderer);
         this.compressorTable.setFont(this.compressorTable.getFont().deriveFont(1));
         this.compressorTable.getColumnModel().getColumn(0).setMaxWidth(140);
         this.compressorTable.getColumnModel().getColumn(0).setMinWidth(140);
         this.compressorTable.getColumnModel().getColumn(1).setMaxWidth(80);
         this.compressorTable.getColumnModel().getColumn(1).setMinWidth(80);
         this.compressorTable.getColumnModel().getColumn(2).setMaxWidth(140);
         this.compressorTable.getColumnModel().getColumn(2).setMinWidth(140);
         this.compressorTable.getColumnModel().getColumn(3).setMaxWidth(80);
         this.compressorTable.getColumnModel().getColumn(3).setMinWidth(80);
         this.compressorTable.getTableHeader().setReorderingAllowed(false);
         this.temperatureTable.setModel(new NonEditableTableModel5(this, new Object[1][4], new String[]{"<HTML><CENTER>Mixing<BR>Valve State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Actual/<BR>Wanted</CENTER></HTML>", "<HTML><CENTER>HX in<BR>Rate of Change</CENTER></HTML>"}));
         BoldStatusRenderer22 mixingStateRenderer = new BoldStatusRenderer22(this);
         this.temperatureTable.getColumnModel().getColumn(0).setCellRenderer(mixingStateRenderer);
         CenteredCellRenderer9 mixingCellRenderer = new CenteredCellRenderer9(this);
         this.temperatureTable.getColumnModel().getColumn(1).setCellRenderer(mixingCellRenderer);
         this.temperatureTable.getColumnModel().getColumn(2).setCellRenderer(mixingCellRenderer);
         this.temperatureTable.getColumnModel().getColumn(3).setCellRenderer(mixingCellRenderer);
         this.temperatureTable.setFont(this.temperatureTable.getFont().deriveFont(1));
         this.temperatureTable.getColumnModel().getColumn(0).setMaxWidth(140);
         this.temperatureTable.getColumnModel().getColumn(0).setMinWidth(140);
         this.temperatureTable.getColumnModel().getColumn(1).setMaxWidth(80);
         this.temperatureTable.getColumnModel().getColumn(1).setMinWidth(80);
         this.temperatureTable.getColumnModel().getColumn(2).setMaxWidth(140);
         this.temperatureTable.getColumnModel().getColumn(2).setMinWidth(140);
         this.temperatureTable.getColumnModel().getColumn(3).setMaxWidth(80);
         this.temperatureTable.getColumnModel().getColumn(3).setMinWidth(80);
         this.temperatureTable.getTableHeader().setReorderingAllowed(false);
         // This layout has a single row per table, so a 50 pixel viewport is enough.
         this.capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
         this.compressorTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
         this.temperatureTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
         JScrollPane icePane = new JScrollPane(this.capacityTable);
         JScrollPane bypassPane = new JScrollPane(this.compressorTable);
         JSplitPane upperSplit = new JSplitPane(0, icePane, bypassPane);
         JScrollPane mixingPane = new JScrollPane(this.temperatureTable);
         // An empty pane fills the lower half of the bottom split, so the split layout matches the
         // other model.
         JScrollPane emptyPane = new JScrollPane();
         JSplitPane lowerSplit = new JSplitPane(0, mixingPane, emptyPane);
         JSplitPane mainSplit = new JSplitPane(0, upperSplit, lowerSplit);
         upperSplit.setDividerSize(0);
         lowerSplit.setDividerSize(0);
         mainSplit.setDividerSize(0);
         dividerLocation = (int)(this.capacityTable.getPreferredSize().getHeight() + 4.0D + this.capacityTable.getTableHeader().getPreferredSize().getHeight());
         upperSplit.setDividerLocation(dividerLocation);
         mainSplit.setDividerLocation(dividerLocation + (int)((double)this.compressorTable.getPreferredSize().height + 5.0D + this.compressorTable.getTableHeader().getPreferredSize().getHeight()));
         lowerSplit.setDividerLocation((int)(this.temperatureTable.getPreferredSize().getHeight() + 4.0D + this.temperatureTable.getTableHeader().getPreferredSize().getHeight()));
         JScrollPane scrollPane = new JScrollPane(mainSplit);
         scrollPane.setHorizontalScrollBarPolicy(30);
         scrollPane.setVerticalScrollBarPolicy(20);
         scrollPane.getVerticalScrollBar().setUnitIncrement(5);
         scrollPane.getHorizontalScrollBar().setUnitIncrement(5);
         return scrollPane;
      } else {
         return null;
      }
   }

   private void isTypeSeven() {
      for(int compressor = 0; compressor < this.unitConfig.compressorCount; ++compressor) {
         String state;
         try {
            // An out-of-range state index throws, and the catch turns that into "UNKNOWN" instead
            // of stopping the refresh.
            state = String.format("%d)%s", compressor + 1, StatusStrings.compressorStatusTexts[this.controlData.compressors[compressor].state]);
         } catch (Exception e) {
            state = "UNKNOWN";
         }

         this.compressorTable.setValueLater(state, compressor, 0);
         int time;
         // The time shown depends on the compressor state. State 15 and state 3 count down toward
         // a limit. States 4, 20 and all others show the raw timer.
         if (this.controlData.compressors[compressor].state != 4 && this.controlData.compressors[compressor].state != 20) {
            if (this.controlData.compressors[compressor].state == 15) {
               // Limits below 30 are replaced by 30. For example, a limit of 20 with a timer of 12
               // shows 18.
               if (this.channelRecords[55].value > 29) {
                  time = this.channelRecords[55].value - this.controlData.compressors[compressor].timer;
               } else {
                  time = 30 - this.controlData.compressors[compressor].timer;
               }
            } else if (this.controlData.compressors[compressor].state == 3) {
               // Counts down from readings[61]. For example, a limit of 90 with a timer of 30
               // shows 60.
               time = this.readings[61].value - this.controlData.compressors[compressor].timer;
            } else {
               time = this.controlData.compressors[compressor].timer;
            }
         } else {
            time = this.controlData.compressors[compressor].timer;
         }

         this.compressorTable.setValueLater(formatDuration(time), compressor, 1);
         // Oil difference is shown only for sensors below sensorLimit. It is stored in tenths, so
         // 253 shows "25.3P".
         if (this.unitConfig.compressors[compressor].oilSensor < sensorLimit) {
            this.compressorTable.setValueLater(String.valueOf((float)this.controlData.compressors[compressor].oilDiff / 10.0F) + "P", compressor, 2);
         } else {
            this.compressorTable.setValueLater("N/A", compressor, 2);
         }

         this.compressorTable.setValueLater(String.valueOf(this.controlData.compressors[compressor].flaPercent), compressor, 3);
         this.compressorTable.setValueLater(String.valueOf(this.controlData.compressors[compressor].steps), compressor, 4);
         // Only the compressor at leadIndex is marked. The other rows are blanked with spaces, so
         // an old "Yes" does not remain.
         if (this.controlData.leadIndex == compressor) {
            this.compressorTable.setValueLater("Yes", compressor, 5);
         } else {
            this.compressorTable.setValueLater("     ", compressor, 5);
         }
      }

   }

   private void fillTempRows() {
      for(int compressor = 0; compressor < this.unitConfig.compressorCount; ++compressor) {
         // The sensor index is bounds checked against the sensor count before sensorData is
         // indexed. A negative or too-large index shows "-----".
         if (this.unitConfig.compressors[compressor].suctionSensor >= 0 && this.unitConfig.compressors[compressor].suctionSensor < this.counts.sensorCount) {
            // Readings are stored in tenths of a degree, so 215 shows as 21.5.
            this.temperatureTable.setValueLater(String.format("%d)          %.1f", compressor + 1, (float)this.sensorData[this.unitConfig.compressors[compressor].suctionSensor].value / 10.0F), compressor, 0);
         } else {
            this.temperatureTable.setValueLater("-----", compressor, 0);
         }

         this.temperatureTable.setValueLater(String.format("%.1f", (float)this.controlData.saturatedSuction[compressor] / 10.0F), compressor, 1);
         // Superheat uses the stricter sensorLimit bound, so sensors at 48 or above show "N/A"
         // even when their reading exists.
         if (this.unitConfig.compressors[compressor].suctionSensor < sensorLimit && this.unitConfig.compressors[compressor].suctionSensor >= 0) {
            this.temperatureTable.setValueLater(String.format("%.1f", (float)this.controlData.suctionSuperheat[compressor] / 10.0F), compressor, 2);
         } else {
            this.temperatureTable.setValueLater("N/A", compressor, 2);
         }

         if (this.unitConfig.compressors[compressor].dischargeSensor >= 0 && this.unitConfig.compressors[compressor].dischargeSensor < this.counts.sensorCount) {
            this.temperatureTable.setValueLater(String.format("%.1f", (float)this.sensorData[this.unitConfig.compressors[compressor].dischargeSensor].value / 10.0F), compressor, 3);
         } else {
            this.temperatureTable.setValueLater("-----", compressor, 3);
         }

         this.temperatureTable.setValueLater(String.format("%.1f", (float)this.controlData.saturatedDischarge[compressor] / 10.0F), compressor, 4);
         if (this.unitConfig.compressors[compressor].dischargeSensor < sensorLimit && this.unitConfig.compressors[compressor].dischargeSensor >= 0) {
            this.temperatureTable.setValueLater(String.format("%.1f", (float)this.controlData.dischargeSuperheat[compressor] / 10.0F), compressor, 5);
         } else {
            this.temperatureTable.setValueLater("N/A", compressor, 5);
         }

         try {
            // An unknown refrigerant index is caught and shown as "UNKNOWN".
            this.temperatureTable.setValueLater(StatusStrings.refrigerantNames[this.unitConfig.refrigerant], compressor, 6);
         } catch (Exception e) {
            this.temperatureTable.setValueLater("UNKNOWN", compressor, 6);
         }
      }

   }

   @Override
   public final JScrollPane getSecondaryScrollPane() {
      // Returns a new empty pane on each call.
      return new JScrollPane();
   }

   @Override
   public final JScrollPane getTertiaryScrollPane() {
      return new JScrollPane();
   }

   @Override
   public final void clearPanels() {
   }

   @Override
   public final void resetCounters() {
   }

   @Override
   public final void applyRecord(ColoredTable table) {
      // Start one slot behind alarmHead, wrapping with the modulus. With 60 slots and alarmHead 0
      // this gives (0 + 60 - 1) % 60 = 59, the last slot.
      int index = (ParamBlock.alarmHead + alarmLogSize - 1) % alarmLogSize;

      // count the entries held in the alarm ring buffer
      int rowCount;
      // Walks backwards until it reaches the slot just behind alarmTail. With head 5 and tail 2 it
      // visits slots 4, 3 and 2, so there are 3 rows. When head equals tail there are 0 rows. The
      // rowCount cap stops the loop after one full lap, so there are never more than alarmLogSize
      // rows.
      for(rowCount = 0; index != (ParamBlock.alarmTail + alarmLogSize - 1) % alarmLogSize && rowCount < alarmLogSize; ++rowCount) {
         index = (index + alarmLogSize - 1) % alarmLogSize;
      }

      // The row count must match the count in writeRecord, because writeRecord fills exactly that
      // many rows by index.
      table.setModel(new DefaultTableModel(new Object[rowCount][5], new String[]{"#", "Alarm", "Date", "Time", "Value"}));
      // A mode of 0 turns auto resize off, so the preferred widths below are kept as given.
      table.setAutoResizeMode(0);
      table.getColumnModel().getColumn(0).setPreferredWidth(30);
      table.getColumnModel().getColumn(1).setPreferredWidth(160);
      table.getColumnModel().getColumn(2).setPreferredWidth(80);
      table.setFont(table.getFont().deriveFont(1));
      table.setColumnSelectionAllowed(false);
      table.setCellSelectionEnabled(false);
      table.setColumnSelectionAllowed(false);
      table.setDragEnabled(false);
      table.setRowSelectionAllowed(false);
      table.setEnabled(false);
      table.getTableHeader().setReorderingAllowed(false);
   }

   @Override
   public final void writeRecord(ColoredTable table) {
      // This must use the same start and stop rule as applyRecord, or the two row counts disagree.
      int index = (ParamBlock.alarmHead + alarmLogSize - 1) % alarmLogSize;
      int rowCount = 0;
      // Sized to alarmLogSize, because the walk below is capped at that many rows.
      String[][] cells = new String[alarmLogSize][3];
      String[] labels;
      if (this.deviceSettings.modelCode != 109 && this.deviceSettings.modelCode != 113) {
         labels = StatusFrame.alarmLabels;
      } else {
         labels = StatusFrame.legacyAlarmLabels;
      }

      // walk the ring buffer backwards from the newest entry to count the rows
      while(index != (ParamBlock.alarmTail + alarmLogSize - 1) % alarmLogSize && rowCount < alarmLogSize) {
         ++rowCount;
         index = (index + alarmLogSize - 1) % alarmLogSize;
      }

      // The model is rebuilt only when the number of stored alarms has changed, so unchanged rows
      // keep their table model.
      if(rowCount!=table.getRowCount()) applyRecord(table);

      index = (ParamBlock.alarmHead + alarmLogSize - 1) % alarmLogSize;
      int row = 0;

      int code;
      String month;
      while(index != (ParamBlock.alarmTail + alarmLogSize - 1) % alarmLogSize && row < alarmLogSize) {
         // Maps a code in -128..127 onto 0..255, so a negative code can still index the ranges
         // below. For example, -1 becomes 255.
         code = (this.alarmEvents[index].alarmCode + 256) % 256;
         // Code 38 takes its text from the configured alarm sensor rather than from the label
         // table.
         if (code == 38) {
            // The sensor index is range checked before sensorRecords is read. An out-of-range
            // index prints a fixed text instead of throwing.
            if (this.unitConfig.alarmSensor >= 0 && this.unitConfig.alarmSensor < this.counts.sensorCount) {
               cells[row][0] = String.format("ALARM    %8s ", new String(this.sensorRecords[this.unitConfig.alarmSensor].name));
            } else {
               cells[row][0] = String.format("CORRUPTED ALARM     ");
            }
         } else if (code < 60) {
            // A unitId of 255 prints the label with no unit number.
            if (this.alarmEvents[index].unitId == 255) {
               cells[row][0] = String.format("%16s   ", labels[code]);
            } else if (this.alarmEvents[index].unitId < 10) {
               cells[row][0] = String.format("%16s #%d", labels[code], this.alarmEvents[index].unitId);
            } else if (this.alarmEvents[index].unitId < 100) {
               cells[row][0] = String.format("%16s#%d", labels[code], this.alarmEvents[index].unitId);
            } else {
               cells[row][0] = String.format("%15.15s#%d", labels[code], this.alarmEvents[index].unitId);
            }
         } else if (code < 60 + channelCount) {
            int channel = code - 60;
            if (this.alarmEvents[index].unitId == 255) {
               cells[row][0] = String.format("%.16s   ", new String(this.channelRecords[channel].name));
            } else if (this.alarmEvents[index].unitId < 10) {
               cells[row][0] = String.format("%-16.16s #%d", new String(this.channelRecords[channel].name), this.alarmEvents[index].unitId);
            } else if (this.alarmEvents[index].unitId < 100) {
               cells[row][0] = String.format("%-16.16s#%d", new String(this.channelRecords[channel].name), this.alarmEvents[index].unitId);
            } else {
               cells[row][0] = String.format("%-15.15s#%d", new String(this.channelRecords[channel].name), this.alarmEvents[index].unitId);
            }
         } else if (this.alarmEvents[index].unitId >= 0 && this.alarmEvents[index].unitId < this.counts.sensorCount) {
            cells[row][0] = String.format("ALARM    %8s ", new String(this.sensorRecords[this.alarmEvents[index].unitId].name));
         } else {
            cells[row][0] = String.format("CORRUPTED ALARM     ");
         }

         // Only levels 1..12 index shortNames. Anything else shows "???".
         if (this.alarmEvents[index].level > 0 && this.alarmEvents[index].level <= 12) {
            month = MonthNames.shortNames[this.alarmEvents[index].level];
         } else {
            month = "???";
         }

         cells[row][1] = String.format("%s %02d", month, this.alarmEvents[index].count);
         // Prints hours, minutes and seconds. For example, 7, 5 and 9 give " 7:05:09".
         cells[row][2] = String.format("%2d:%02d:%02d", this.alarmEvents[index].parameter, this.alarmEvents[index].status, this.alarmEvents[index].mode);

         ++row;
         index = (index + alarmLogSize - 1) % alarmLogSize;
      }

      // The row number shown is 1-based, and row 1 is the newest entry.
      for(int line = 0; line < row; ++line) {
         table.setValueLater(String.valueOf(line + 1), line, 0);
         table.setValueLater(cells[line][0], line, 1);
         table.setValueLater(cells[line][1], line, 2);
         table.setValueLater(cells[line][2], line, 3);
      }

   }

}
