package my.ixbetor.history;

import javax.swing.JScrollPane;

import my.ixbetor.ColoredTable;
import my.ixbetor.ErrorPopup;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.chiller.ChillerRamData;
import my.ixbetor.history.widgets.AltChannel;
import my.ixbetor.history.widgets.Scroller;
import my.ixbetor.tables.stages.ValveDriver;

public class ChillerSession extends UnitSession {

  protected final ColoredTable purgeTable;
  protected ColoredTable auxTable;
  protected ColoredTable auxTable2;
  private ColoredTable fifthTable;

  public static int checksumParam = 23;

  protected final AlarmPointer alarmPointer = new AlarmPointer();
  protected final AltChannel[] altChannels = new AltChannel[20];
  protected final Scroller cellList = new Scroller();
  protected int blockSize;
  protected int[] rowIndexes;
  protected int flags;
  public int rowHeight;
  public int extraWidthB;
  public int alphaLevel;
  public final ErrorPopup errorLog;
  public ValveDriver[] faultArray = new ValveDriver[8];
  public final ChillerRamData chillerRam = new ChillerRamData();
  public final ChillerStateRam chillerRamAlt = new ChillerStateRam();

  @Override
  public void applyScrollPacket(JScrollPane panel, byte[] dataPacket) {

    // Codes in this list take the full refresh path and return here. The table fills below run
    // only for this group.
    if (StateCodes.unitCode == -98 || StateCodes.unitCode == -96 || StateCodes.unitCode == -95 || StateCodes.unitCode == -56 || StateCodes.unitCode == 106 || StateCodes.unitCode == 118 || StateCodes.unitCode == 119 || StateCodes.unitCode == 120 || StateCodes.unitCode == 125){

      refreshRows(dataPacket);
      updateRows(dataPacket);
      refreshDisplay(dataPacket);

      // Rows are filled only when one of the two special-case checks holds, and only after the
      // three refresh steps above have run.
      if (isSpecialCase1() || isSpecialCase2()) fillRows(dataPacket);

      if (hasTimedItem()) updateEconomizerTable(dataPacket);
      if(StateCodes.unitCode == 125) updatePaoTable();
      // The extra table is limited to a subset of the group's codes, and only when slot086 is 1, 2
      // or 3.
      if ((StateCodes.unitCode == 119 || StateCodes.unitCode == 106 || StateCodes.unitCode == -56 || StateCodes.unitCode == -98 || StateCodes.unitCode == -95) && (getSettingsObject().slot086 == 1 || getSettingsObject().slot086 == 2 || getSettingsObject().slot086 == 3)) updateCllcTable(dataPacket);
      // Both bounds are exclusive: slot112 must be between 1 and 89 for the oil recovery table to
      // update.
      if (getSettingsObject().slot112 < 90 && getSettingsObject().slot112 > 0) updateOilRecoveryTable();
      if (isPurgeActive()) fillPurgeValues(dataPacket);
      return;
    }

    // This code refreshes its own three tables and returns, so the unit 109 layout and the
    // fallback tables below are never touched for it.
    if (StateCodes.unitCode == 122){

      refreshCapacityTable();
      updateCompressorTable(dataPacket);
      refreshSummary(dataPacket);
      return;
    }
    // For unit 109 the status table is rebuilt from chillerRamAlt and alarmPointer. Any unit code
    // not handled above falls through to the final else.
    if(StateCodes.unitCode == 109){

      this.fifthTable.setValueLater("UNIT STATUS", 0, 0);
      
      try {
        // An index outside the status string table lands in the catch, so the cell shows UNKNOWN.
        // The isShown check keys the popup by name, so a repeated failure on later packets does
        // not open it again.
        this.fifthTable.setValueLater(my.ixbetor.StatusStrings.unitStatus[this.chillerRamAlt.unitStatus], 0, 1);
      } catch (Exception ex) {
        this.fifthTable.setValueLater("UNKNOWN", 0, 1);
        if (!this.errorLog.isShown("LWC_Table1-UNIT STATUS")) {
          this.errorLog.show(ex, "LWC_Table1-UNIT STATUS", 0);
        }
      }
      try {
        this.fifthTable.setValueLater(formatHms(this.chillerRamAlt.statusTime), 0, 2);
      } catch (Exception ex) {
        this.fifthTable.setValueLater("UNKNOWN", 0, 2);
        if (!this.errorLog.isShown("LWC_Table2-TIME")) {
          this.errorLog.show(ex, "LWC_Table2-TIME", 0);
        }
      }
      // each loop takes three rows plus one row per stage listed under it
      int extraRows = 0;
      int rowOffset = 0;
      // rowOffset must take the previous loop's extraRows before extraRows is reset. Reversing
      // these steps would stack every loop onto the rows of the one before. Example: if loop 0
      // lists 2 pump stages and 1 cool stage, its extraRows is 3, so loop 1 starts at baseRow 1*3
      // + 3 = 6.
      for (int loop = 0; loop < this.alarmPointer.loopCount; loop++) {
        rowOffset += extraRows;
        int baseRow = loop * 3 + rowOffset;
        extraRows = 0;
        // Flag bit 0x40 marks a fan loop. It picks both the row label and which string table
        // decodes pumpState.
        if ((this.alarmPointer.loopConfigs[loop].typeFlags & 0x40) == 0) {
          this.fifthTable.setValueLater("    PUMP(s) STATUS", baseRow + 2, 0);
        } else {
          this.fifthTable.setValueLater("    FAN(s) STATUS", baseRow + 2, 0);
        }
        // The loop name is stored as fixed-length text. The trim removes the padding before the
        // name goes into the right-aligned 8-wide field.
        String loopName = new String(this.alarmPointer.loopNames[loop].text);
        loopName = loopName.trim();
        this.fifthTable.setValueLater(String.format("%s %8s", new Object[] { Integer.valueOf(loop + 1), loopName }), baseRow + 1, 0);
        try {
          this.fifthTable.setValueLater(my.ixbetor.StatusStrings.loopStates[this.chillerRamAlt.loops[loop].loopState], baseRow + 1, 1);
        } catch (Exception ex) {
          this.fifthTable.setValueLater("UNKNOWN", baseRow + 1, 1);
          if (!this.errorLog.isShown("LWC_Table1-LOOP STATE")) {
            this.errorLog.show(ex, "LWC_Table1-LOOP STATE", 0);
          }
        }
        this.fifthTable.setValueLater(formatHms(this.chillerRamAlt.loops[loop].loopTime), baseRow + 1, 2);
        if ((this.alarmPointer.loopConfigs[loop].typeFlags & 0x40) == 0) {
          try {
            this.fifthTable.setValueLater(my.ixbetor.StatusStrings.pumpStates[this.chillerRamAlt.loops[loop].pumpState], baseRow + 2, 1);
          } catch (Exception ex) {
            this.fifthTable.setValueLater("UNKNOWN", baseRow + 2, 1);
            if (!this.errorLog.isShown("LWC_Table1-PUMP STATE")){
            this.errorLog.show(ex, "LWC_Table1-PUMP STATE", 0);
            }
          }

        } else {
          try {
            this.fifthTable.setValueLater(my.ixbetor.StatusStrings.fanStates[this.chillerRamAlt.loops[loop].pumpState], baseRow + 2, 1);
          } catch (Exception ex) {
            this.fifthTable.setValueLater("UNKNOWN", baseRow + 2, 1);
            if (!this.errorLog.isShown("LWC_Table1-FAN STATE")){
            this.errorLog.show(ex, "LWC_Table1-FAN STATE", 0);
            }
          }

        }
        this.fifthTable.setValueLater(formatHms(this.chillerRamAlt.loops[loop].pumpTime), baseRow + 2, 2);

        this.fifthTable.setValueLater(String.format("%-3d", new Object[] { Short.valueOf(this.chillerRamAlt.loops[loop].pumpValue) }), baseRow + 2, 3);
        // Cell shows running count over available count, for example "2 / 3".
        this.fifthTable.setValueLater(String.format("%-1d / %-1d", new Object[] { Byte.valueOf(this.chillerRamAlt.loops[loop].pumpsRunning), Byte.valueOf(this.chillerRamAlt.loops[loop].pumpsAvailable) }), baseRow + 2, 4);
        if ((this.alarmPointer.loopConfigs[loop].aoChannel > 36) && (this.alarmPointer.loopConfigs[loop].aoChannel > 0)) {
          this.fifthTable.setValueLater(String.format("%-3d%%", new Object[] { Byte.valueOf(this.chillerRamAlt.loops[loop].analogOutput) }), baseRow + 2, 5);
        } else {
          this.fifthTable.setValueLater("No AO", baseRow + 2, 5);
        }
        // Each pump stage takes one row under the pump row. Stage rows sit at baseRow + 2 +
        // extraRows, and the active stage is tagged with "<-".
        for (int stage = 0; stage < this.alarmPointer.loopConfigs[loop].pumpStageCount; stage++) {
          extraRows++;
          try {
            if (this.chillerRamAlt.loops[loop].activePumpStage == stage) {
              this.fifthTable.setValueLater(String.format("  Stage %1d<-%s", new Object[] { Integer.valueOf(stage + 1), my.ixbetor.StatusStrings.pumpStates[this.chillerRamAlt.loops[loop].pumpStages[stage].state] }), baseRow + 2 + extraRows, 1);
            } else {
              this.fifthTable.setValueLater(String.format("  Stage %1d  %s", new Object[] { Integer.valueOf(stage + 1), my.ixbetor.StatusStrings.pumpStates[this.chillerRamAlt.loops[loop].pumpStages[stage].state] }), baseRow + 2 + extraRows, 1);
            }
          } catch (Exception ex) {
            this.fifthTable.setValueLater("UNKNOWN", baseRow + 2 + extraRows, 1);
            if (!this.errorLog.isShown("LWC_Table1-PUMP STATE")){
            this.errorLog.show(ex, "LWC_Table1-PUMP STATE", 0);
            }
          }

        }
        // Only the low two bits select the mode. Mode 0 writes its own value cells and lists its
        // stages. Modes 1 to 3 write just the label and leave modeFilled at 0, so the shared block
        // after the switch fills the same cells.
        int modeFilled;
        switch (this.alarmPointer.loopConfigs[loop].mode & 0x3) {
          case 0:
            modeFilled = 1;
            // The mode row sits one row below the last pump stage row because it uses baseRow + 3
            // and extraRows already counts those stage rows.
            this.fifthTable.setValueLater("   HEATING/COOLING", baseRow + 3 + extraRows, 0);
            try {
              this.fifthTable.setValueLater(my.ixbetor.StatusStrings.stageStates[this.chillerRamAlt.loops[loop].stageState], baseRow + 3 + extraRows, 1);
            } catch (Exception ex) {
              this.fifthTable.setValueLater("UNKNOWN", baseRow + 3 + extraRows, 1);
              if (!this.errorLog.isShown("LWC_Table1-STAGE STATE")){
              this.errorLog.show(ex, "LWC_Table1-STAGE STATE", 0);
              }
            }

            this.fifthTable.setValueLater(formatHms(this.chillerRamAlt.loops[loop].stageTime), baseRow + 3 + extraRows, 2);

            this.fifthTable.setValueLater(String.format("%-3d", new Object[] { Short.valueOf(this.chillerRamAlt.loops[loop].stageValue) }), baseRow + 3 + extraRows, 3);
            this.fifthTable.setValueLater(String.format("%-1d / %-1d", new Object[] { Byte.valueOf(this.chillerRamAlt.loops[loop].stagesOn), Byte.valueOf(this.chillerRamAlt.loops[loop].stagesTotal) }), baseRow + 3 + extraRows, 4);
            this.fifthTable.setValueLater(String.format("%s", new Object[] { formatFixedWithSuffix(this.chillerRamAlt.loops[loop].stageReading, 1, ' ') }), baseRow + 3 + extraRows, 5);

            // Cool stages, then heat stages, each add one row below the mode row. They compare
            // against the same activeStage value, so the ">" marker can appear in both lists at
            // the same index.
            for (int coolStage = 0; coolStage < this.alarmPointer.loopConfigs[loop].coolStageCount; coolStage++) {
              String marker = "";
              if (coolStage == this.chillerRamAlt.loops[loop].activeStage) {
                marker = ">";
              }
              extraRows++;
              try {
                this.fifthTable.setValueLater(marker + " C Stage " + Integer.toString(coolStage + 1), baseRow + 3 + extraRows, 0);
                this.fifthTable.setValueLater(my.ixbetor.StatusStrings.coolStageStates[this.faultArray[loop].coolStages[coolStage].state], baseRow + 3 + extraRows, 1);
                this.fifthTable.setValueLater(formatHms(this.faultArray[loop].coolStages[coolStage].time), baseRow + 3 + extraRows, 2);
              } catch (Exception ex) {
                // Unlike the other cells, a failed stage lookup here is only printed. No UNKNOWN
                // is written and no popup is shown, so the cell keeps whatever value it held
                // before.
                ex.printStackTrace();
              }
            }

            for (int heatStage = 0; heatStage < this.alarmPointer.loopConfigs[loop].heatStageCount; heatStage++) {
              String marker = "";
              if (heatStage == this.chillerRamAlt.loops[loop].activeStage) {
                marker = ">";
              }
              extraRows++;
              try {
                this.fifthTable.setValueLater(marker + " H Stage " + Integer.toString(heatStage + 1), baseRow + 3 + extraRows, 0);
                this.fifthTable.setValueLater(my.ixbetor.StatusStrings.heatStageStates[this.faultArray[loop].heatStages[heatStage].state], baseRow + 3 + extraRows, 1);
                this.fifthTable.setValueLater(formatHms(this.faultArray[loop].heatStages[heatStage].time), baseRow + 3 + extraRows, 2);
              } catch (Exception ex) {
                ex.printStackTrace();
              }
            }

            break;
          case 1:
            this.fifthTable.setValueLater("   MAKE ICE/TEMP ", baseRow + 3 + extraRows, 0);
            modeFilled = 0;
            break;
          case 2:
            this.fifthTable.setValueLater("   MAKE ICE/LEVEL ", baseRow + 3 + extraRows, 0);
            modeFilled = 0;
            break;
          default:
            this.fifthTable.setValueLater("   MAKE ICE/TP&LV ", baseRow + 3 + extraRows, 0);
            modeFilled = 0;
        }
        // A modeFilled value of 0 means the switch wrote only the label. These cells mirror the
        // value cells that mode 0 fills itself.
        if (modeFilled == 0) {
          try {
            this.fifthTable.setValueLater(my.ixbetor.StatusStrings.stageStates[this.chillerRamAlt.loops[loop].stageState], baseRow + 3 + extraRows, 1);
          } catch (Exception ex) {
            this.fifthTable.setValueLater("UNKNOWN", baseRow + 3 + extraRows, 1);
            if (!this.errorLog.isShown("LWC_Table1-STAGE STATE")){
            this.errorLog.show(ex, "LWC_Table1-STAGE STATE", 0);
            }
          }
          this.fifthTable.setValueLater(formatHms(this.chillerRamAlt.loops[loop].stageTime), baseRow + 3 + extraRows, 2);
          this.fifthTable.setValueLater(String.format("%-3d", new Object[] { Short.valueOf(this.chillerRamAlt.loops[loop].stageValue) }), baseRow + 3 + extraRows, 3);
          this.fifthTable.setValueLater(String.format("%-1d / %-1d", new Object[] { Byte.valueOf(this.chillerRamAlt.loops[loop].stagesOn), Byte.valueOf(this.chillerRamAlt.loops[loop].stagesTotal) }), baseRow + 3 + extraRows, 4);
          this.fifthTable.setValueLater(String.format("%s", new Object[] { formatFixedWithSuffix(this.chillerRamAlt.loops[loop].stageReading, 1, ' ') }), baseRow + 3 + extraRows, 5);
        }
      }
    } else {

      // This is the fallback for every unit code not handled by an earlier branch.
      updateStateTable();
      updateCpmTable(dataPacket);
      updateChillerTable();
    }
  }
}
