package my.ixbetor;

import java.awt.Font;
import java.io.PrintStream;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.ControlHandle;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.editors.AOCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor2;
import my.ixbetor.editors.SetpointCellEditor;
import my.ixbetor.editors.SetpointTimeEditor;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.UnitState;
import my.ixbetor.packet.UnitStateCurrent;

/**
 * Display panel for analog outputs and setpoints. The tables are filled from the analogOutputs,
 * aoLimits, aoExtras, paramNames and exvValues arrays, which are indexed in parallel by output or
 * setpoint number.
 */
public final class AlarmTablePanel extends UnitSession {
   ParamBlock alarmLog = new ParamBlock();
   private IoConfig pointCounts = new IoConfig();
   private AnalogOutput[] analogOutputs;
   private SetPoint[] paramNames;
   private Measurement[] aoExtras;
   private ShortValue[] exvValues;
   private ShortRecord[] aoLimits;
   UnitStateCurrent alarmSnapshot = new UnitStateCurrent();
   private static int PARAM_NAME_COUNT = 170;
   private boolean hideSpares = false;
   ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());


   @Override
   final public void writeRecordsFlagged(ColoredTable table1, ColoredTable table2, boolean flag) {
      for (int counter=0; counter < analogOutputs. length; counter++) {
         int rowIndex;
         // When sections[1].setting is 0, only outputs 0-3 and even outputs from 4 on get a row.
         // Any nonzero setting shows every output in its own row.
         if ( (counter < 4 || (counter % 2 == 0) ) && (pointCounts.sections[1].setting == 0) || pointCounts.sections[1].setting != 0) {
            // With setting 0, even output N from 4 up is placed in row N/2+2, so 4->4, 6->5, 8->6.
            // This matches the row layout built in copyRecordE.
            if (pointCounts.sections[1].setting == 0 && counter >= 4) { rowIndex = counter / 2 + 2;}
            else {rowIndex = counter; }
            String output;

            table1.setValueLater(formatFixedWithSuffix(aoLimits[counter].value, 1, '%'), rowIndex, 2);

            // modeIndex may fall outside the label table. The cell then shows UNKNOWN, and the
            // popup is raised once per key instead of once per refresh.
            try {table2.setValueLater(DisplayLabels.manualModeLabels2[aoLimits[counter].modeIndex], rowIndex, 0);}
            catch (Exception ex) {
               table2.setValueLater("UNKNOWN", rowIndex, 0);
               if (! logger.isDuplicate("MV10-Ref.AOG-Value")) {
                  logger.showPopup(ex.getLocalizedMessage(), "MV10-Ref.AOG-Value", 1);
               }
            }
            // outputType is guarded the same way: an out-of-range index shows UNKNOWN and gives a
            // single popup.
            try {table2.setValueLater(AnalogOutput.outputTypeNames[analogOutputs[counter].outputType], rowIndex, 1);}
            catch (Exception ex) {
               table2.setValueLater("UNKNOWN", rowIndex, 1);
               if (! logger.isDuplicate("MV10-Ref.AOG-Output")) {
                  logger.showPopup(ex.getLocalizedMessage(), "MV10-Ref.AOG-Output", 1);
               }
            }

            table2.setValueLater(formatFixedWithSuffix(aoExtras[counter].column2Percent, 1, '%'), rowIndex, 2);
            table2.setValueLater(formatFixedWithSuffix(aoExtras[counter].column3Percent, 1, '%'), rowIndex, 3);

            // average over the collected samples
            if (aoExtras[counter].sampleCount > 0) {
               // Integer division of percentSum by sampleCount, e.g. 1005/10 -> 100. The
               // sampleCount > 0 guard avoids division by zero.
               output = formatFixedWithSuffix(aoExtras[counter].percentSum / aoExtras[counter].sampleCount, 1, '%');}
            else { output = "0"; }

            table2.setValueLater(output, rowIndex, 4);
            table2.setValueLater(formatFixedWithSuffix(aoExtras[counter].column5Percent, 1, '%'), rowIndex, 5);
            table2.setValueLater(formatFixedWithSuffix(aoExtras[counter].column6Percent, 1, '%'), rowIndex, 6);
            table2.setValueLater(formatFixedWithSuffix(aoExtras[counter].column7Percent, 1, '%'), rowIndex, 7);
         }
      }
   }

   /**
    * Builds the analog output table. The row count depends on how many outputs are shown under the
    * current sections[1].setting.
    */
   @Override
   final public void copyRecordE(ColoredTable table1) {

      int factor;
      // With setting 0, outputs 0-3 get one row each and each pair from 4 up shares a row. So 6
      // outputs give 5 rows and 10 give 7. For 11 or more the count stays at 8, so rows past 7 are
      // not in the model.
      if (pointCounts.sections[1].setting == 0) {
         switch(analogOutputs.length) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
               factor = analogOutputs.length;
               break;
            case 5:
            case 6:
               factor = 5;
               break;
            case 7:
            case 8:
               factor = 6;
               break;
            case 9:
            case 10:
               factor = 7;
               break;
            default:
               factor = 8;
         }
      } else factor = analogOutputs.length;
      table1.setModel(new DefaultTableModel(
         new Object[factor] []
         ,
         new String [] {
            "<HTML><CENTER><BR>AO #</CENTER></HTML>", "<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>", "Value"
         }
      ));
      table1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      table1.cellRenderer.setColumnStyle(0, 2);
      table1.cellRenderer.setColumnStyle(1, 2);
      table1.cellRenderer.setColumnStyle(2, 4);
      table1.getColumnModel().getColumn(0).setPreferredWidth(35);
      table1.getColumnModel().getColumn(1).setPreferredWidth(90);
      table1.getColumnModel().getColumn(2).setPreferredWidth(60);
      table1.setDefaultRenderer(table1.getColumnClass(0),table1.cellRenderer);
      table1.setDefaultRenderer(table1.getColumnClass(1),table1.cellRenderer);
      table1.setDefaultRenderer(table1.getColumnClass(2),table1.cellRenderer);

      table1.setRowSelectionAllowed(true);
      // prevent table1 moving
      table1.getTableHeader().setReorderingAllowed(false);

      // Output names in column 1 are editable through AOCellEditor.
      table1.getColumnModel().getColumn( 1).setCellEditor( new AOCellEditor( new JTextField("hello"), this));

      int counter;
      for (counter = 0; counter < analogOutputs.length; counter++) {
         if ( pointCounts.sections[1].setting == 0) {
            if (counter < 4) {
               table1.setValueLater(String.format("M-%2d", (counter + 1)), counter, 0);
               table1.setValueLater(new String(analogOutputs[counter].name).trim(), counter, 1);}
            else {
               if (counter % 2 == 0) {
                  // The label is counter/2-1 followed by "-1", e.g. output 6 gets "2-1" and goes
                  // in row 5.
                  table1.setValueLater(String.format("%d-%d", (counter / 2 - 1), 1 ), counter / 2 + 2, 0);
                  table1.setValueLater(new String(analogOutputs[counter].name).trim(), counter / 2 + 2, 1);}
            }
         }
         else {
            if (counter < 4) {
               table1.setValueLater(String.format("M-%2d", (counter + 1)), counter, 0);
               table1.setValueLater(new String(analogOutputs[counter].name).trim(), counter, 1);
            }
            else {
               // Module number is counter/4 and channel runs 1-4 within the module. Output 5 gives
               // "1- 2" and output 8 gives "2- 1".
               int moduleNumber = counter / 4;
               int channelNumber = (counter - 4) % 4 + 1;
               table1.setValueLater(String.format("%d-%2d", moduleNumber, channelNumber), (counter), 0);
               table1.setValueLater(new String(analogOutputs[counter].name).trim(), counter, 1);}
         }
      }
      AnalogOutputCellEditor2 w = new AnalogOutputCellEditor2(new JTextField("hello"), this);
      table1.getColumnModel().getColumn( 2).setCellEditor( w);

      // Values are written only when packetsEnabled is set; otherwise column 2 stays empty.
      if (packetsEnabled)
         fillOutputNumbers(table1);

      if (hideSpares) {
         for (int counter1 = 0; counter1 < analogOutputs.length; counter1++) {

            // Outputs named with a SPARE, spare or Spare prefix are collapsed to a 1-pixel row
            // rather than removed, so row indices stay aligned with output indices.
            if (String.valueOf(analogOutputs[counter1].name).startsWith("SPARE") ||
               String.valueOf(analogOutputs[counter1].name).startsWith("spare") ||
               String.valueOf(analogOutputs[counter1].name).startsWith("Spare")
            ) {
               table1.setRowHeight(counter1, 1);
            }

         }

      }//hideSpares

   }

   /**
    * Fills column 2 with aoLimits values, using the same row selection and row mapping as
    * writeRecordsFlagged.
    */
   private void fillOutputNumbers(ColoredTable table1) {
      for (int counter=0; counter < analogOutputs. length; counter++) {
         int rowIndex;
         if (
            (counter < 4 || (counter % 2 == 0))
               && pointCounts.sections[1].setting == 0
            ||

               pointCounts.sections[1].setting != 0
         )
         {

            if (pointCounts.sections[1].setting == 0 && counter >= 4) { rowIndex = counter / 2 + 2;}
            else {rowIndex = counter; }
            table1.setValueLater(formatFixedWithSuffix(aoLimits[counter].value, 1, '%'), rowIndex, 2);
         }
      }
   }


   @Override
   final public void mergeRecords(ColoredTable rhs, ColoredTable A) {

   }



   @Override
   final public ShortRecord getEntryC(int counter) {
      return aoLimits[counter];
   }

   @Override
   final public Measurement getEntryP(int counter) {
      return aoExtras[counter];
   }

   @Override
   final public ChillerStateRam getSummaryState() {
      return null;
   }

   @Override
   final public AnalogOutput getEntryA(int counter) {
      return analogOutputs[counter];
   }


   @Override
   final public AnalogOutput getEntryAZ() {
      return new AnalogOutput();
   }

   @Override
   final public void copyRecordJ(ColoredTable rhs_jTable2, ColoredTable rhslabel) {


   }







   // %%%%%%%%%%%%%%%%%%%%%         jTable2    Setpoints          %%%%%%%%%%%%%%%%%%

   @Override
   final public void copyRecords(ColoredTable rhs_jTable8, ColoredTable rhs_jTable2) {
      // get number of setpoints to display
      // count empty or restricted setpoints
      int counter;

      // Counts the setpoints that will not be shown: status 255, or an accessLevel above
      // authLevel. The table sizes below depend on this count.
      int counter2 =0;
      for (counter = 0; counter < paramNames.length; counter++) {
         if ( (paramNames[counter].status == 255) || (authLevel < paramNames[counter].accessLevel)) counter2++;
      }
      // Row count of both setpoint tables. It must match the number of rows applyPacketPairRaw
      // fills.
      int factor=paramNames.length-counter2;

      rhs_jTable8.setModel(new DefaultTableModel(
         new Object [factor] []
         ,
         new String [] {
            "#","SetPoints"}));

      rhs_jTable8.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      rhs_jTable8.getColumnModel().getColumn(0).setPreferredWidth(30);
      rhs_jTable8.getColumnModel().getColumn(1).setPreferredWidth(120);
      rhs_jTable8.cellRenderer.setColumnStyle(0, 2);
      rhs_jTable8.cellRenderer.setColumnStyle(1, 2);
      rhs_jTable2.setModel(new DefaultTableModel(
         new Object [factor] []
         ,
         new String [] {"Value", "Time","Type"}));


      rhs_jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      rhs_jTable2.getColumnModel().getColumn(0).setPreferredWidth(50);
      rhs_jTable2.getColumnModel().getColumn(1).setPreferredWidth(80);
      rhs_jTable2.getColumnModel().getColumn(2).setPreferredWidth(100);
      rhs_jTable2.getTableHeader().setReorderingAllowed(false);

      rhs_jTable2.setFont(rhs_jTable2.getFont().deriveFont(Font.BOLD));
      rhs_jTable8.setFont(rhs_jTable8.getFont().deriveFont(Font.BOLD));


      SetpointCellEditor w=new SetpointCellEditor( new JTextField("hello"), this);
      rhs_jTable2.getColumnModel().getColumn(0).setCellEditor(w);

      SetpointTimeEditor w2 = new SetpointTimeEditor(new JTextField("hello"), this);
      rhs_jTable2.getColumnModel().getColumn( 1).setCellEditor(w2);

      ToolTipCellRenderer renderer =new ToolTipCellRenderer(this);

      // The tooltip renderer is installed only for modelCode 106 or 119.
      if (deviceSettings.modelCode==106 || deviceSettings.modelCode==119) {
         rhs_jTable8.getColumnModel().getColumn( 1).setCellRenderer(renderer);
      }
   }

   /**
    * Fills the setpoint tables from paramNames and exvValues. Hidden setpoints are skipped and the
    * rows stay contiguous.
    */
   @Override
   public final void applyPacketPairRaw(ColoredTable table1, ColoredTable table2, byte [] packet) {
      int counter;

      int offset = 0;
      int counter2 = 0;
      for (counter = 0; counter < paramNames.length; counter++) {
         // only named setpoints within the access level are shown
         if ( (paramNames[counter].status != 255) && (authLevel >= paramNames[counter].accessLevel )) {

            // offset counts the setpoints skipped so far, so counter - offset is the next free
            // row. The displayed number is 1-based.
            table1.setValueLater(Integer.valueOf(counter+1), counter - offset, 0);
            // levelTable maps each visible row to its 1-based setpoint number.
            levelTable[counter2] = counter + 1;
            counter2++;

            table1.setValueLater(new String(paramNames[counter].name).trim(), counter - offset, 1);

            final short value = exvValues[counter].value;
            // The unit character is chosen by the setpoint's unitIndex and the unitSystem of
            // pointCounts. The decimal count comes from the same unitIndex.
            final char unit = DisplayLabels.emptyCharGrid[paramNames[counter].unitIndex][pointCounts.unitSystem];
            table2.setValueLater( formatFixedWithSuffix(value, DisplayLabels.emptyChars[paramNames[counter].unitIndex], unit), counter-offset, 0);

            //##############CALC TIME
            if ( paramNames[counter].type < 2 ) {
               table2.setValueLater( String.format("%s\0", "------").trim(), counter-offset, 1);
            }
            else{
               table2.setValueLater( String.format("%d S\0", paramNames[counter].time).trim(), counter-offset, 1);
            }

            //#################CALC type
            try {
               // An out-of-range type shows UNKNOWN and raises one popup per key.
               table2.setValueLater(SetpointHelp.shortTypeNames[paramNames[counter].type], counter - offset, 2);
            }
            catch (Exception e) {
               table2.setValueLater("UNKNOWN", counter - offset, 2);
               if (! logger.isDuplicate("Setpoint_Table4")) {
                  logger.showPopup(e.getLocalizedMessage(), "Setpoint_Table4", 0);
               }
            }
         }
         else offset++;
      }
      table2.repaint();
   }

   // ********************************************************************************************************
   // ************************************** P R I N T    F U N C T I O N S *************************************
   // ********************************************************************************************************

   @Override
   final public void printRecords(PrintStream f, ColoredTable table1, ColoredTable table2) {

      // Index where the second half of the rows starts, rounded up. For 7 rows it is 4, so row 0
      // is printed beside row 4.
      final int breakPosition = (table1.getRowCount() + 1 ) / 2;

      // The header is written twice, once for each half of the side-by-side layout. Column widths
      // match the data printf calls below.
      for (int counter2 = 0; counter2 < table2.getColumnCount(); counter2++) {
         String name2 = "" + table2.getModel().getColumnName(counter2);
         switch (counter2) {
         case 0:
            f.printf("%-3s\t", name2);
            break;
         case 1:
            f.printf("%-13s\t", name2);
            break;
         default:
            f.printf("%-8s\t", name2);
            break;
         }
      }

      for (int counter2 = 0; counter2 < table1.getColumnCount(); counter2++) {
         String name1 = "" + table1.getModel().getColumnName(counter2);
         switch (counter2) {
         case 0:
            f.printf("%-7s\t", name1);
            break;
         case 1:
            f.printf("%-9s\t", name1);
            break;
         default:
            f.printf("%-8s\t", name1);
            break;
         }
      }


      for (int counter2 = 0; counter2 < table2.getColumnCount(); counter2++) {
         String name2 = "" + table2.getModel().getColumnName(counter2);
         switch (counter2) {
         case 0:
            f.printf("%-3s\t", name2);
            break;
         case 1:
            f.printf("%-13s\t", name2);
            break;
         default:
            f.printf("%-8s\t", name2);
            break;
         }
      }

      for (int counter2 = 0; counter2 < table1.getColumnCount(); counter2++) {
         String name1 = "" + table1.getModel().getColumnName(counter2);
         switch (counter2) {
         case 0:
            f.printf("%-7s\t", name1);
            break;
         case 1:
            f.printf("%-9s\t", name1);
            break;
         default:
            f.printf("%-8s\t", name1);
            break;
         }
      }

      // rows are printed in two halves side by side

      int last = table1.getRowCount();

      // Each line holds row counter and row counter+breakPosition. With an odd row count the last
      // line has only the left half.
      for (int counter = 0; counter < (table1.getRowCount() + 1) / 2; counter++) {


         f.print("\r\n");
         f.printf("%-3s\t", String.valueOf(table2.getValueAt(counter, 0)));
         f.printf("%-15s\t", String.valueOf(table2.getValueAt(counter, 1)));
         f.printf("%-7s\t", String.valueOf(table1.getValueAt(counter, 0)));
         f.printf("%-9s\t", String.valueOf(table1.getValueAt(counter, 1)));
         f.printf("%-8s\t", String.valueOf(table1.getValueAt(counter, 2)));

         if (counter + breakPosition < last) {

            f.printf("%-3s\t", String.valueOf(table2.getValueAt(counter + breakPosition, 0)));
            f.printf("%-15s\t", String.valueOf(table2.getValueAt(counter + breakPosition, 1)));


            f.printf("%-7s\t", String.valueOf(table1.getValueAt(counter + breakPosition, 0)));
            f.printf("%-9s\t", String.valueOf(table1.getValueAt(counter + breakPosition, 1)));
            f.printf("%-8s\t", String.valueOf(table1.getValueAt(counter + breakPosition, 2)));
         }
      }
      return;
   }


   @Override
   public final ShortValue getEntryAe(int retVal) {
      return exvValues[retVal];
   }
   // new empty setpoint record
   @Override
   public final ChannelMessage getSecondaryConfig() {
      return new SetPoint() ;
   }

   @Override
   public final int getIndex() {

      // Returns the fixed setpoint count of 170, not paramNames.length.
      return PARAM_NAME_COUNT;

   }

   @Override
   public final ControlHandle getMainConfig () {

      return pointCounts;

   }

   /**
    * Returns sections[1].setting, the flag that selects the output layout. It returns 0 if
    * sections is missing or too short, or if pointCounts is null.
    */
   @Override
   public final byte getCommandByte() {
      IoConfig ioConfig = new IoConfig();
      byte byteReturn;
      try {
         byteReturn =  pointCounts.sections[1].setting;
      } catch (Exception e) {
         byteReturn = 0;
      }
      return byteReturn;
   }

   @Override
   public final UnitState getStatusPanel() {

      return alarmSnapshot;
   }

   @Override
   public final ParamBlock getSettingsObject() {
      return alarmLog;
   }

}
