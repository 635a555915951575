package my.ixbetor.history;

import java.awt.Dimension;
import java.awt.Font;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.StatusStrings;
import my.ixbetor.StatusText;
import my.ixbetor.UnitSession;
import my.ixbetor.chiller.ColumnLayout;
import my.ixbetor.chiller.Grid;
import my.ixbetor.codec2.CapacityData;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.exvdata.CircuitData;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.history.alarms.AlarmConfig;
import my.ixbetor.history.alarms.AlarmRow;

public class ReportPrinter extends UnitSession {
   public final AlarmConfig settings = new AlarmConfig();
   protected final CircuitData acuEerom = new CircuitData();
   protected final AlarmRow[] alarmRows = new AlarmRow[5];
   protected final Grid chillerRamF = new Grid();
   protected final CapacityData capacityData = new CapacityData();
   protected final ColumnLayout chillerRamH = new ColumnLayout();
   protected final ColoredTable capTable;
   protected final ColoredTable table;
   public final ColoredTable table2;
   protected final ColoredTable channelDetailTable;
   protected final ColoredTable chillerLabel;
   protected final ColoredTable damperTable;
   protected final ColoredTable detailTable;
   protected final ColoredTable cloudBuffer;
   protected final ColoredTable bottomTable;
   protected final ColoredTable[] bufferArray;
   protected final ColoredTable[] allTables;
   public static int checksumParam = 23;
   public static int defaultScrollPolicy = 30;
   public static int defaultLimit = 120;
   public my.ixbetor.codec2.CompactRecord[] alarmDescriptors;
   public CompactRecord[] alarmDefs;
   public ModeFrame[] analogInputs;
   public PointInfo[] sensors;
   public int columnScale;
   public int rowHeight;
   public Font tableFont;
   public final ErrorPopup errorLog;

   /**
    * Writes one row per heat stage, up to the stage count in slot048. Stage cells start one
    * position past settings.startRow: the first column shows startRow + stage + 1, while
    * chillerRamF cells are read at startRow + stage. Descriptors are read from the slot049 offset
    * onward.
    */
   public void updateHeatStageRows() {
      byte startRow = this.settings.startRow;
      int row = 0;
      short stageCount = this.getSettingsObject().slot048;

      for (int stage = 0; stage < stageCount; stage++) {
         this.channelDetailTable.setValueLater(startRow + stage + 1, row, 0);

         String stateText;
         try {
            // A state value outside ModuleStatusNames throws here. The cell then shows "UNKNOWN"
            // and the error popup appears only once for this key.
            stateText = String.format("%s", StatusStrings.ModuleStatusNames[this.chillerRamF.cells[startRow + stage].state]);
         } catch (Exception e) {
            stateText = "UNKNOWN";
            if (!this.errorLog.isDuplicate("HeatStageTable")) {
               this.errorLog.showException(e, "HeatStageTable", 0);
            }
         }

         this.channelDetailTable.setValueLater(stateText, row, 1);
         // The cell value is treated as a count of seconds and truncated to an int before
         // formatting.
         int seconds = (int)this.chillerRamF.cells[startRow + stage].value;
         this.channelDetailTable.setValueLater(formatHms(seconds), row, 2);
         int descriptorIndex = this.getSettingsObject().slot049 + stage;
         // A descriptor state of 1 shows "OFF". Every other value shows "ON".
         if (this.alarmDescriptors[descriptorIndex].state == 1) {
            this.channelDetailTable.setValueLater("OFF", row, 3);
         } else {
            this.channelDetailTable.setValueLater("ON", row, 3);
         }

         row++;
      }
   }

   @Override
   public JScrollPane getSummaryScroll() {
      // The setup calls must come before the viewport sizes and the divider location are set. The
      // divider position depends on the row height and header that setupControlTable installs.
      this.setupControlTable();
      this.setupDamperTable();
      this.chillerLabel.setPreferredScrollableViewportSize(new Dimension(510, 50));
      this.damperTable.setPreferredScrollableViewportSize(new Dimension(510, 100));
      JScrollPane controlPane = new JScrollPane(this.chillerLabel);
      JScrollPane damperPane = new JScrollPane(this.damperTable);
      JSplitPane splitPane = new JSplitPane(0, controlPane, damperPane);
      splitPane.setDividerSize(0);
      // Divider sits just below the single-row control table and its header
      splitPane.setDividerLocation(
         (int)(
            this.chillerLabel.getPreferredSize().getHeight() + 4.0 + this.chillerLabel.getTableHeader().getPreferredSize().getHeight()
         )
      );
      JScrollPane scrollPane;
      (scrollPane = new JScrollPane(splitPane)).setHorizontalScrollBarPolicy(30);
      scrollPane.setVerticalScrollBarPolicy(20);
      scrollPane.getVerticalScrollBar().setUnitIncrement(5);
      scrollPane.getHorizontalScrollBar().setUnitIncrement(5);
      return scrollPane;
   }

   /**
    * Builds the one-row control table model. Column 0 ends up with the name renderer because its
    * setter runs after the value renderer is assigned.
    */
   public void setupControlTable() {
      ControlTableModel model = new ControlTableModel(this, new Object[1][4], new String[]{
         "<HTML><CENTER>Controls<BR>On?</CENTER></HTML>",
         "<HTML><CENTER><BR>State</CENTER></HTML>",
         "<HTML><CENTER>Actual<BR> Position</CENTER></HTML>",
         "<HTML><CENTER>Min. <BR>Position</CENTER></HTML>",
         "<HTML><CENTER>Max. <BR>Position</CENTER></HTML>"
      });
      this.chillerLabel.setModel(model);
      ControlNameRenderer nameRenderer = new ControlNameRenderer(this);
      ControlValueRenderer valueRenderer = new ControlValueRenderer(this);
      this.chillerLabel.getColumnModel().getColumn(0).setCellRenderer(valueRenderer);
      this.chillerLabel.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
      this.chillerLabel.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
      this.chillerLabel.getColumnModel().getColumn(3).setCellRenderer(valueRenderer);
      this.chillerLabel.getColumnModel().getColumn(4).setCellRenderer(valueRenderer);
      this.chillerLabel.getColumnModel().getColumn(0).setCellRenderer(nameRenderer);
      this.chillerLabel.setFont(this.tableFont);
      // deriveFont(1) makes the table font bold. It derives from tableFont, so tableFont must be
      // set before this call.
      this.chillerLabel.setFont(this.chillerLabel.getFont().deriveFont(1));
      // Widths grow with columnScale: the name columns by twice the scale and the value columns by
      // the scale once. With columnScale 10, the widths are 160 and 90. Equal min and max widths
      // lock each column at that size.
      this.chillerLabel.getColumnModel().getColumn(0).setMaxWidth(140 + (this.columnScale << 1));
      this.chillerLabel.getColumnModel().getColumn(0).setMinWidth(140 + (this.columnScale << 1));
      this.chillerLabel.getColumnModel().getColumn(1).setMaxWidth(140 + (this.columnScale << 1));
      this.chillerLabel.getColumnModel().getColumn(1).setMinWidth(140 + (this.columnScale << 1));
      this.chillerLabel.getColumnModel().getColumn(2).setMaxWidth(80 + this.columnScale);
      this.chillerLabel.getColumnModel().getColumn(2).setMinWidth(80 + this.columnScale);
      this.chillerLabel.getColumnModel().getColumn(3).setMaxWidth(80 + this.columnScale);
      this.chillerLabel.getColumnModel().getColumn(3).setMinWidth(80 + this.columnScale);
      this.chillerLabel.getColumnModel().getColumn(3).setPreferredWidth(80 + this.columnScale);
      this.chillerLabel.getColumnModel().getColumn(4).setMaxWidth(80 + this.columnScale);
      this.chillerLabel.getColumnModel().getColumn(4).setMinWidth(80 + this.columnScale);
      this.chillerLabel.getColumnModel().getColumn(4).setPreferredWidth(80 + this.columnScale);
      // Column reordering is turned off because refresh code writes cells by fixed column index.
      this.chillerLabel.getTableHeader().setReorderingAllowed(false);
      this.chillerLabel.setRowHeight(this.rowHeight);
   }

   /**
    * Refreshes the single row of the control table. Each cell sits in its own try block, so one
    * bad index or format failure only turns that cell into "UNKNOWN" and leaves the other cells
    * updated. Repeated failures under the same key are shown only once.
    */
   public void refreshControlTable() {
      try {
         this.chillerLabel.setValueLater(StatusStrings.EconomizerModeNames[this.chillerRamH.mode], 0, 0);
      } catch (Exception e) {
         this.chillerLabel.setValueLater("UNKNOWN", 0, 0);
         if (!this.errorLog.isDuplicate("OADamperTable1")) {
            this.errorLog.showException(e, "OADamperTable1-1 ", 0);
         }
      }

      try {
         String status = null;
         byte mode = this.chillerRamH.mode;
         short index;
         // The state column reads the status list of whichever control owns the damper
         switch (mode) {
            case 0:
            case 1:
            case 2:
               index = this.chillerRamH.oadIndex;
               status = StatusStrings.OadStatusNames[index];
               break;
            case 3:
               index = this.chillerRamH.ecoIndex;
               status = StatusStrings.EcoStatusNames[index];
               break;
            case 4:
               index = this.chillerRamH.co2Index;
               status = StatusStrings.Co2StatusNames[index];
               break;
            case 5:
               index = this.chillerRamH.cfmIndex;
               status = StatusStrings.CfmStatusNames[index];
               break;
            case 6:
               index = this.chillerRamH.buildingPressureIndex;
               status = StatusStrings.BuildingPressureStatusNames[index];
         }

         this.chillerLabel.setValueLater(status, 0, 1);
      } catch (Exception e) {
         this.chillerLabel.setValueLater("UNKNOWN", 0, 1);
         if (!this.errorLog.isDuplicate("OADamperTable1")) {
            this.errorLog.showException(e, "OADamperTable1-1 ", 0);
         }
      }

      try {
         // Positions are formatted with one decimal place and a '%' suffix.
         String text = formatFixedWithSuffix(this.chillerRamH.actualPosition, 1, '%');
         this.chillerLabel.setValueLater(text, 0, 2);
      } catch (Exception e) {
         this.chillerLabel.setValueLater("UNKNOWN", 0, 2);
         if (!this.errorLog.isDuplicate("OADamperTable1-2")) {
            this.errorLog.showException(e, "OADamperTable1-2", 0);
         }
      }

      try {
         String text = formatFixedWithSuffix(this.chillerRamH.minPosition, 1, '%');
         this.chillerLabel.setValueLater(text, 0, 3);
      } catch (Exception e) {
         this.chillerLabel.setValueLater("UNKNOWN", 0, 3);
         if (!this.errorLog.isDuplicate("OADamperTable1-3")) {
            this.errorLog.showException(e, "OADamperTable1-3", 0);
         }
      }

      try {
         String text = formatFixedWithSuffix(this.chillerRamH.maxPosition, 1, '%');
         this.chillerLabel.setValueLater(text, 0, 4);
      } catch (Exception e) {
         this.chillerLabel.setValueLater("UNKNOWN", 0, 4);
         if (!this.errorLog.isDuplicate("OADamperTable1-4")) {
            this.errorLog.showException(e, "OADamperTable1-4", 0);
         }
      }
   }

   /**
    * Builds the four-row damper table. Here column 1 gets the name renderer, set last so it
    * replaces the value renderer.
    */
   public void setupDamperTable() {
      DamperTableModel model = new DamperTableModel(this, new Object[4][4], new String[]{
         "<HTML><CENTER>OA Damper<BR>Control On</CENTER></HTML>",
         "<HTML><CENTER>Control <BR> State</CENTER></HTML>",
         "<HTML><CENTER>Wanted <BR>%</CENTER></HTML>",
         "<HTML><CENTER>Time <BR>Delay Sec.</CENTER></HTML>"
      });
      this.damperTable.setModel(model);
      DamperNameRenderer nameRenderer = new DamperNameRenderer(this);
      DamperValueRenderer valueRenderer = new DamperValueRenderer(this);
      this.damperTable.getColumnModel().getColumn(0).setCellRenderer(valueRenderer);
      this.damperTable.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
      this.damperTable.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
      this.damperTable.getColumnModel().getColumn(3).setCellRenderer(valueRenderer);
      this.damperTable.getColumnModel().getColumn(1).setCellRenderer(nameRenderer);
      this.damperTable.setFont(this.tableFont);
      this.damperTable.setFont(this.damperTable.getFont().deriveFont(1));
      this.damperTable.getColumnModel().getColumn(0).setMaxWidth(140 + (this.columnScale << 1));
      this.damperTable.getColumnModel().getColumn(0).setMinWidth(140 + (this.columnScale << 1));
      this.damperTable.getColumnModel().getColumn(1).setMaxWidth(140 + (this.columnScale << 1));
      this.damperTable.getColumnModel().getColumn(1).setMinWidth(140 + (this.columnScale << 1));
      this.damperTable.getColumnModel().getColumn(2).setMaxWidth(80 + this.columnScale);
      this.damperTable.getColumnModel().getColumn(2).setMinWidth(80 + this.columnScale);
      this.damperTable.getColumnModel().getColumn(2).setPreferredWidth(80 + this.columnScale);
      this.damperTable.getColumnModel().getColumn(3).setMaxWidth(80 + this.columnScale);
      this.damperTable.getColumnModel().getColumn(3).setMinWidth(80 + this.columnScale);
      this.damperTable.getColumnModel().getColumn(3).setPreferredWidth(80 + this.columnScale);
      this.damperTable.getTableHeader().setReorderingAllowed(false);
      this.damperTable.setRowHeight(this.rowHeight);
   }

   /**
    * Refreshes four fixed rows in order: Economizer, CO2, CFM and Building Static. Each row holds
    * a status name, a wanted percentage and a time delay. The delay cells get the raw limit values
    * without a try block, so a failure there stops the rest of the refresh.
    */
   public void refreshDamperTable() {
      try {
         this.damperTable.setValueLater("Economizer", 0, 0);
      } catch (Exception e) {
         this.damperTable.setValueLater("UNKNOWN", 0, 0);
         if (!this.errorLog.isDuplicate("OADamperTable2")) {
            this.errorLog.showException(e, "OADamperTable2-1 ", 0);
         }
      }

      try {
         this.damperTable.setValueLater(StatusStrings.EcoStatusNames[this.chillerRamH.ecoIndex], 0, 1);
      } catch (Exception e) {
         this.damperTable.setValueLater("UNKNOWN", 0, 1);
         if (!this.errorLog.isDuplicate("OADamperTable2-2")) {
            this.errorLog.showException(e, "OADamperTable2-2", 0);
         }
      }

      try {
         String text = formatFixedWithSuffix(this.chillerRamH.economizerPosition, 1, '%');
         this.damperTable.setValueLater(text, 0, 2);
      } catch (Exception e) {
         this.damperTable.setValueLater("UNKNOWN", 0, 2);
         if (!this.errorLog.isDuplicate("OADamperTable2-3")) {
            this.errorLog.showException(e, "OADamperTable2-3", 0);
         }
      }

      this.damperTable.setValueLater(this.chillerRamH.economizerLimit, 0, 3);

      try {
         this.damperTable.setValueLater("CO2", 1, 0);
      } catch (Exception e) {
         this.damperTable.setValueLater("UNKNOWN", 1, 0);
         if (!this.errorLog.isDuplicate("OADamperTable2")) {
            this.errorLog.showException(e, "OADamperTable2-1 ", 0);
         }
      }

      try {
         this.damperTable.setValueLater(StatusStrings.Co2StatusNames[this.chillerRamH.co2Index], 1, 1);
      } catch (Exception e) {
         this.damperTable.setValueLater("UNKNOWN", 1, 1);
         if (!this.errorLog.isDuplicate("OADamperTable2-2")) {
            this.errorLog.showException(e, "OADamperTable2-2", 0);
         }
      }

      try {
         String text = formatFixedWithSuffix(this.chillerRamH.co2Position, 1, '%');
         this.damperTable.setValueLater(text, 1, 2);
      } catch (Exception e) {
         this.damperTable.setValueLater("UNKNOWN", 1, 2);
         if (!this.errorLog.isDuplicate("OADamperTable2-3")) {
            this.errorLog.showException(e, "OADamperTable2-3", 0);
         }
      }

      this.damperTable.setValueLater(this.chillerRamH.co2Limit, 1, 3);

      try {
         this.damperTable.setValueLater("CFM", 2, 0);
      } catch (Exception e) {
         this.damperTable.setValueLater("UNKNOWN", 2, 0);
         if (!this.errorLog.isDuplicate("OADamperTable2")) {
            this.errorLog.showException(e, "OADamperTable2-1 ", 0);
         }
      }

      try {
         this.damperTable.setValueLater(StatusStrings.CfmStatusNames[this.chillerRamH.cfmIndex], 2, 1);
      } catch (Exception e) {
         this.damperTable.setValueLater("UNKNOWN", 2, 1);
         if (!this.errorLog.isDuplicate("OADamperTable2-2")) {
            this.errorLog.showException(e, "OADamperTable2-2", 0);
         }
      }

      try {
         String text = formatFixedWithSuffix(this.chillerRamH.cfmPosition, 1, '%');
         this.damperTable.setValueLater(text, 2, 2);
      } catch (Exception e) {
         this.damperTable.setValueLater("UNKNOWN", 2, 2);
         if (!this.errorLog.isDuplicate("OADamperTable2-3")) {
            this.errorLog.showException(e, "OADamperTable2-3", 0);
         }
      }

      this.damperTable.setValueLater(this.chillerRamH.cfmLimit, 2, 3);

      try {
         this.damperTable.setValueLater("Building Static", 3, 0);
      } catch (Exception e) {
         this.damperTable.setValueLater("UNKNOWN", 3, 0);
         if (!this.errorLog.isDuplicate("OADamperTable2")) {
            this.errorLog.showException(e, "OADamperTable2-1 ", 0);
         }
      }

      try {
         this.damperTable.setValueLater(StatusStrings.BuildingPressureStatusNames[this.chillerRamH.buildingPressureIndex], 3, 1);
      } catch (Exception e) {
         this.damperTable.setValueLater("UNKNOWN", 3, 1);
         if (!this.errorLog.isDuplicate("OADamperTable2-2")) {
            this.errorLog.showException(e, "OADamperTable2-2", 0);
         }
      }

      try {
         String text = formatFixedWithSuffix(this.chillerRamH.buildingPosition, 1, '%');
         this.damperTable.setValueLater(text, 3, 2);
      } catch (Exception e) {
         this.damperTable.setValueLater("UNKNOWN", 3, 2);
         if (!this.errorLog.isDuplicate("OADamperTable2-3")) {
            this.errorLog.showException(e, "OADamperTable2-3", 0);
         }
      }

      this.damperTable.setValueLater(this.chillerRamH.buildingLimit, 3, 3);
   }

   /**
    * The control table is refreshed before the damper table. Both tables read the same chillerRamH
    * snapshot.
    */
   @Override
   public void refreshSummary() {
      this.refreshControlTable();
      this.refreshDamperTable();
   }

   /**
    * Column widths here are fixed pixel values and do not scale with columnScale.
    */
   public final void setupCapacityTable() {
      CapacityTableModel model = new CapacityTableModel(this, new Object[1][9], new String[]{
         "<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
         "<HTML><CENTER>Time</CENTER></HTML>",
         "<HTML><CENTER>Compressor<BR>Wanted / Actual</CENTER></HTML>",
         "<HTML><CENTER>Compressor<BR>Step Delay</CENTER></HTML>",
         "<HTML><CENTER>Stages<BR>Wanted / On</CENTER></HTML>",
         "<HTML><CENTER>Condenser <BR>Stage Delay</CENTER></HTML>",
         "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>"
      });
      this.capTable.setModel(model);
      CapacityNameRenderer nameRenderer = new CapacityNameRenderer(this);
      CapacityValueRenderer valueRenderer = new CapacityValueRenderer(this);
      this.capTable.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
      this.capTable.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
      this.capTable.getColumnModel().getColumn(3).setCellRenderer(valueRenderer);
      this.capTable.getColumnModel().getColumn(4).setCellRenderer(valueRenderer);
      this.capTable.getColumnModel().getColumn(5).setCellRenderer(valueRenderer);
      this.capTable.getColumnModel().getColumn(6).setCellRenderer(valueRenderer);
      this.capTable.getColumnModel().getColumn(0).setCellRenderer(nameRenderer);
      this.capTable.setFont(this.capTable.getFont().deriveFont(1));
      this.capTable.getColumnModel().getColumn(0).setMaxWidth(140);
      this.capTable.getColumnModel().getColumn(0).setMinWidth(140);
      this.capTable.getColumnModel().getColumn(1).setMaxWidth(80);
      this.capTable.getColumnModel().getColumn(1).setMinWidth(80);
      this.capTable.getColumnModel().getColumn(2).setMinWidth(60);
      this.capTable.getColumnModel().getColumn(3).setMinWidth(60);
      this.capTable.getColumnModel().getColumn(4).setMaxWidth(300);
      this.capTable.getColumnModel().getColumn(4).setMinWidth(50);
      this.capTable.getColumnModel().getColumn(5).setMaxWidth(300);
      this.capTable.getColumnModel().getColumn(5).setMinWidth(50);
      this.capTable.getColumnModel().getColumn(6).setMaxWidth(80);
      this.capTable.getColumnModel().getColumn(6).setMinWidth(80);
      this.capTable.getTableHeader().setReorderingAllowed(false);
   }

   /**
    * Only the lockout text is guarded against a bad index. The other cells are written directly
    * and assume capacityData holds valid values.
    */
   public final void refreshCapacityTable() {
      try {
         this.capTable.setValueLater(StatusText.chillerLockoutTexts[this.capacityData.lockoutCode], 0, 0);
      } catch (Exception e) {
         this.capTable.setValueLater("UNKNOWN", 0, 0);
         if (!this.errorLog.isDuplicate("MV6-CapControlTable0")) {
            this.errorLog.showException(e, "MV6-CapControlTable0", 0);
         }
      }

      int timer = this.capacityData.timer;
      this.capTable.setValueLater(formatHms(timer), 0, 1);
      this.capTable.setValueLater(String.format("%d / %d", this.capacityData.compressorsWanted, this.capacityData.compressorsActual), 0, 2);
      // Shows the step delay as time remaining: the alarmDefs[10] partE limit minus the current
      // stepDelay.
      this.capTable.setValueLater(String.valueOf(this.alarmDefs[10].partE - this.capacityData.stepDelay), 0, 3);
      this.capTable.setValueLater(String.format("%d / %d", this.capacityData.stagesWanted, this.capacityData.stagesOn), 0, 4);
      this.capTable.setValueLater(String.valueOf(this.capacityData.condenserDelay), 0, 5);
      // rateOfChange is stored in tenths, so a stored 25 shows as 2.5.
      this.capTable.setValueLater(String.valueOf((float)this.capacityData.rateOfChange / 10.0F), 0, 6);
   }

   /**
    * The model gets one row per circuit, so circuitCount must be loaded before this runs. A count
    * of 0 gives an empty table.
    */
   public final void setupCompressorTable() {
      CompressorTableModel model = new CompressorTableModel(this, new Object[this.acuEerom.circuitCount][], new String[]{
         "<HTML><CENTER>Compr<BR>State</CENTER></HTML>",
         "<HTML><CENTER>State<BR>Timer</CENTER></HTML>",
         "<HTML><CENTER>Suction<BR>PSI</CENTER></HTML>",
         "<HTML><CENTER>Disc<BR>PSI</CENTER></HTML>",
         "<HTML><CENTER>Compr<BR>Amps</CENTER></HTML>"
      });
      this.table2.setModel(model);
      CompressorNameRenderer nameRenderer = new CompressorNameRenderer(this);
      this.table2.getColumnModel().getColumn(0).setCellRenderer(nameRenderer);
      CompressorValueRenderer valueRenderer = new CompressorValueRenderer(this);
      this.table2.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
      this.table2.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
      this.table2.getColumnModel().getColumn(3).setCellRenderer(valueRenderer);
      this.table2.getColumnModel().getColumn(4).setCellRenderer(valueRenderer);
      this.table2.setFont(this.table2.getFont().deriveFont(1));
      this.table2.getColumnModel().getColumn(0).setMaxWidth(140);
      this.table2.getColumnModel().getColumn(0).setMinWidth(140);
      this.table2.getColumnModel().getColumn(1).setMaxWidth(80);
      this.table2.getColumnModel().getColumn(1).setMinWidth(80);
      this.table2.getColumnModel().getColumn(2).setMaxWidth(300);
      this.table2.getColumnModel().getColumn(2).setMinWidth(50);
      this.table2.getColumnModel().getColumn(3).setMaxWidth(300);
      this.table2.getColumnModel().getColumn(3).setMinWidth(50);
      this.table2.getColumnModel().getColumn(4).setMaxWidth(300);
      this.table2.getColumnModel().getColumn(4).setMinWidth(50);
      this.table2.getTableHeader().setReorderingAllowed(false);
   }

   /**
    * Fills one row per circuit, so the table model must have been built by setupCompressorTable
    * with the same circuitCount. The frame bytes are passed to getCharForBytes to pick the unit
    * character for each analog input, and that character drives both the conversion and the
    * suffix.
    */
   public final void updateCompressorTable(byte[] frame) {
      for (int circuit = 0; circuit < this.acuEerom.circuitCount; circuit++) {
         // Circuits are numbered in reverse, so with circuitCount 4, row 0 shows "4)" and row 3
         // shows "1)". The "<--" arrow marks the row whose index equals
         // capacityData.selectedIndex.
         String stateText = String.format(
            "%d)%s  %s",
            this.acuEerom.circuitCount - circuit,
            this.capacityData.selectedIndex == circuit ? "<--" : "   ",
            StatusText.compressorLockoutTexts[this.getEntryV(circuit).circuitType]
         );
         this.table2.setValueLater(stateText, circuit, 0);
         // Timed states show the time remaining, all others the elapsed time
         int value;
         // For type 1 the shown time counts down from 600, so an offset of 150 displays 450
         // seconds. Types 3 and 5 count down from the partE limits of alarmDefs[8] and
         // alarmDefs[7]. Other types show the offset itself as elapsed time.
         if (this.getEntryV(circuit).circuitType == 1) {
            value = 600 - this.getEntryV(circuit).offset;
         } else if (this.getEntryV(circuit).circuitType == 3) {
            value = this.alarmDefs[8].partE - this.getEntryV(circuit).offset;
         } else if (this.getEntryV(circuit).circuitType == 5) {
            value = this.alarmDefs[7].partE - this.getEntryV(circuit).offset;
         } else {
            value = this.getEntryV(circuit).offset;
         }

         this.table2.setValueLater(formatHms(value), circuit, 1);
         // Each analog value goes through the same four steps: read the raw input, pick its unit
         // character, convert it and multiply by 10 into a fixed-point int, then format it with
         // the sensor's label. For example, a converted 87.5 becomes 875 before formatting. The
         // slot6 and slot7 indices must be valid for analogInputs and sensors, because these reads
         // are not wrapped in try blocks.
         short raw = this.analogInputs[this.getEntryU(circuit).slot6].value;
         char unitChar = getCharForBytes(this.getEntryU(circuit).slot6, frame);
         value = (int)(convertValue(unitChar, raw) * 10.0);
         String text = formatScaled(value, DisplayLabels.emptyChars[this.sensors[this.getEntryU(circuit).slot6].labelIndex], unitChar);
         this.table2.setValueLater(text, circuit, 2);
         raw = this.analogInputs[this.getEntryU(circuit).slot7].value;
         unitChar = getCharForBytes(this.getEntryU(circuit).slot7, frame);
         value = (int)(convertValue(unitChar, raw) * 10.0);
         text = formatScaled(value, DisplayLabels.emptyChars[this.sensors[this.getEntryU(circuit).slot7].labelIndex], unitChar);
         this.table2.setValueLater(text, circuit, 3);
         // 255 marks a circuit without an amps input
         if (this.getEntryU(circuit).slot12 == 255) {
            this.table2.setValueLater("-", circuit, 4);
         } else {
            raw = this.analogInputs[this.getEntryU(circuit).slot12].value;
            unitChar = getCharForBytes(this.getEntryU(circuit).slot12, frame);
            value = (int)(convertValue(unitChar, raw) * 10.0);
            text = formatScaled(value, DisplayLabels.emptyChars[this.sensors[this.getEntryU(circuit).slot12].labelIndex], unitChar);
            this.table2.setValueLater(text, circuit, 4);
         }
      }
   }

   /**
    * Column 0 keeps the table's default renderer. Only columns 1 to 6 get the unit value renderer.
    */
   public final void setupUnitTable() {
      UnitTableModel model = new UnitTableModel(this, new Object[1][7], new String[]{
         "<HTML><CENTER>Unit<BR>Mode</CENTER></HTML>",
         "<HTML><CENTER>Actual<BR>Flow</CENTER></HTML>",
         "<HTML><CENTER>Target<BR>Flow</CENTER></HTML>",
         "<HTML><CENTER>Actual<BR>Temp</CENTER></HTML>",
         "<HTML><CENTER>Target<BR>Temp</CENTER></HTML>",
         "<HTML><CENTER>Evap<BR>Delay</CENTER></HTML>",
         "<HTML><CENTER>Speed<BR>Wanted</CENTER></HTML>"
      });
      this.table.setModel(model);
      UnitValueRenderer valueRenderer = new UnitValueRenderer(this);
      this.table.getColumnModel().getColumn(1).setCellRenderer(valueRenderer);
      this.table.getColumnModel().getColumn(2).setCellRenderer(valueRenderer);
      this.table.getColumnModel().getColumn(3).setCellRenderer(valueRenderer);
      this.table.getColumnModel().getColumn(4).setCellRenderer(valueRenderer);
      this.table.getColumnModel().getColumn(5).setCellRenderer(valueRenderer);
      this.table.getColumnModel().getColumn(6).setCellRenderer(valueRenderer);
      this.table.setFont(this.table.getFont().deriveFont(1));
      this.table.getColumnModel().getColumn(0).setMaxWidth(140);
      this.table.getColumnModel().getColumn(0).setMinWidth(140);
      this.table.getColumnModel().getColumn(1).setMaxWidth(80);
      this.table.getColumnModel().getColumn(1).setMinWidth(80);
      this.table.getColumnModel().getColumn(2).setMinWidth(60);
      this.table.getColumnModel().getColumn(3).setMinWidth(60);
      this.table.getColumnModel().getColumn(4).setMinWidth(60);
      this.table.getColumnModel().getColumn(5).setMinWidth(60);
      this.table.getColumnModel().getColumn(6).setMinWidth(60);
      this.table.getTableHeader().setReorderingAllowed(false);
   }
}
