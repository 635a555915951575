package my.ixbetor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.codec.AlarmState;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.packet.DateRecord;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.EventLog;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.ProfileBlock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.editors.ScheduleTimeEditor;
import my.ixbetor.codec.Header;
import my.ixbetor.packet.StatusBlockC;
import my.ixbetor.packet.StatusFrame;
import my.ixbetor.exvdata.EditorPanel;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.tables.records.Cursor2;
import my.ixbetor.exvdata.FixedRecord;

public final class DiagnosticsPanel extends UnitSession {
   private AlarmState eepromCache = new AlarmState();
   private IoConfig counts = new IoConfig();
   private DeviceInfo[] channels4;
   private SensorRecord[] sensorRecords;
   private AnalogOutput[] analogOutputs;
   private SetPoint[] channelRecords;
   private StatusBlockC[] alarmRecords = new StatusBlockC[PANEL_WIDTH];
   private StatusFrame[] alarmEvents = new StatusFrame[ROW_HEIGHT];
   private static int PANEL_WIDTH = 144;
   private int[] sensorIndexes;
   private int[] outputIndexes;
   private int[] inputIndexes;
   private boolean hideSpares = false;
   private Dimension screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
   private Font defaultFont = new Font("Tahoma", 0, 11);
   private Positioner layout;

   @Override
   public final FixedRecord getEntryU(int i) {
      return new FixedRecord();
   }

   @Override
   public final CircuitRam getEntryV(int i) {
      return new CircuitRam();
   }

   @Override
   public final boolean isEntryW(int i) {
      // These type codes always qualify. Codes 120 and 147 qualify only when their base code is
      // 12.
      if (sensorRecords[i].code == 12 || sensorRecords[i].code == 18 || sensorRecords[i].code == 70
         || sensorRecords[i].code == 120 && sensorRecords[i].baseCode == 12
         || sensorRecords[i].code == 147 && sensorRecords[i].baseCode == 12 || sensorRecords[i].code == 141) {
         return true;
      }
      return false;
   }

   @Override
   public final Header getDiagnostics() {
      return header;
   }

   @Override
   public final NamedEntry getEntryByName(String s) {
      return null;
   }

   @Override
   public final int applyIndexed(int i, Handler handler) {
      return 0;
   }

   @Override
   public final boolean hasEntryNamed(int i, String s) {
      return false;
   }

   // A blank line after the type codes selects the single-tab record layout;
   // otherwise the record values are separated by double tabs.
   @Override
   public final void readLines(BufferedReader bufferedReader, String[] array) {
      try {
         clockSetter = new ProfileBlock();
         clockSetter.keyA = array[1].toCharArray();
         bufferedReader.readLine();
         final String[] split4 = bufferedReader.readLine().split("\t");
         modemLink.index = Short.parseShort(split4[1]);
         final String[] split5 = bufferedReader.readLine().split("\t");
         String[] split6;
         // The device, sensor and output counts each come from the second tab field of their own
         // line. The device and sensor counts are also stored as bytes, so values above 127 wrap
         // around.
         final int n = Integer.parseInt((split6 = bufferedReader.readLine().split("\t"))[1].trim());
         counts.deviceCount = (byte)n;
         channels4 = new DeviceInfo[n];
         for (int i = 0; i < this.channels4.length; ++i) {
            if (this.channels4[i] == null) {
               this.channels4[i] = new DeviceInfo();
            }
         }
         String[] split7;
         final int n2 = Integer.parseInt((split7 = bufferedReader.readLine().split("\t"))[1].trim());
         counts.sensorCount = (byte)n2;
         sensorRecords = new SensorRecord[n2];
         for (int j = 0; j < this.sensorRecords.length; ++j) {
            if (this.sensorRecords[j] == null) {
               this.sensorRecords[j] = new SensorRecord();
            }
         }
         String[] split8;
         final int n3 = Integer.parseInt((split8 = bufferedReader.readLine().split("\t"))[1].trim());
         analogOutputs = new AnalogOutput[n3];
         for (int k = 0; k < this.analogOutputs.length; ++k) {
            if (this.analogOutputs[k] == null) {
               this.analogOutputs[k] = new AnalogOutput();
            }
         }
         final String[] split10 = bufferedReader.readLine().split("\t");
         // The sensor type codes start at the second field; a line with more codes than sensors
         // throws.
         for (int l = 0; l < split10.length - 1; ++l) {
            this.sensorRecords[l].code = Byte.parseByte(split10[l + 1]);
         }
         // The line after the type codes picks the layout. If it is blank, each record line uses
         // single tabs; otherwise one more line is skipped and the record values use double tabs.
         if (bufferedReader.readLine().equalsIgnoreCase("")) {
            final String[] split11 = bufferedReader.readLine().split("\t");
            for (int n4 = 0; n4 < n; ++n4) {
               this.channels4[n4].name = split11[n4 + 1].toCharArray();
            }
            for (int n5 = 0; n5 < n2; ++n5) {
               this.sensorRecords[n5].label = split11[n + n5 + 1].toCharArray();
            }
            for (int n6 = 0; n6 < n3; ++n6) {
               this.analogOutputs[n6].label = split11[n + n2 + n6 + 1].toCharArray();
            }
            this.sensorIndexes = new int[n];
            this.outputIndexes = new int[n2];
            this.inputIndexes = new int[n3];
            // The mapping line holds pairs from index 3 on: a kind (0 device, 1 input, 2 or 3
            // output) and then an index. Devices are stored at the pair position n7 / 2, while
            // outputs and inputs are packed in the order they appear.
            for (int n7 = 0; n7 < split5.length - 4; n7 += 2) {
               if (Integer.parseInt(split5[n7 + 3]) == 0) {
                  this.sensorIndexes[n7 / 2] = Integer.parseInt(split5[n7 + 4]);
               }
            }
            for (int n8 = 0, n9 = 0; n9 < split5.length - 4; n9 += 2) {
               if (Integer.parseInt(split5[n9 + 3]) == 2 || Integer.parseInt(split5[n9 + 3]) == 3) {
                  // Output indexes are kept in an array sized by the sensor count and input
                  // indexes in one sized by the output count. More matching pairs than that size
                  // throw, and the exception is caught and printed below.
                  this.outputIndexes[n8] = Integer.parseInt(split5[n9 + 4]);
                  ++n8;
               }
            }
            for (int n10 = 0, n11 = 0; n11 < split5.length - 4; n11 += 2) {
               if (Integer.parseInt(split5[n11 + 3]) == 1) {
                  this.inputIndexes[n10] = Integer.parseInt(split5[n11 + 4]);
                  ++n10;
               }
            }
            // Exactly PANEL_WIDTH record lines are read after the labels. Each line has the form
            // a:b:c followed by the device, sensor and output values.
            for (int n12 = 0; n12 < DiagnosticsPanel.PANEL_WIDTH; ++n12) {
               final String[] split13 = bufferedReader.readLine().split(":");
               this.alarmRecords[n12].headerA = Byte.parseByte(split13[0]);
               this.alarmRecords[n12].headerB = Byte.parseByte(split13[1]);
               final String[] split14 = (split13[2]).split("\t");
               this.alarmRecords[n12].headerC = Byte.parseByte(split14[0]);
               // A device value above zero leaves its bit clear; zero or a negative value sets bit
               // n13 % 8 in byte n13 / 8. For example, device 10 sets bit 2 of byte 1. Bits are
               // only ever OR-ed in.
               for (int n13 = 0; n13 < n; ++n13) {
                  final int n14 = Integer.parseInt(split14[n13 + 1].trim());
                  final int n15;
                  if (n14 > 0) {
                     n15 = 0;
                  }
                  else {
                     n15 = 1 << n13 % 8;
                  }
                  this.alarmRecords[n12].bitFlags[n13 / 8] |= (byte)n15;
               }
               for (int n17 = 0; n17 < n2; ++n17) {
                  // For these type codes the value is stored as a two-state flag: a value above
                  // zero stores 0 and anything else stores 1. Other types are scaled numbers.
                  if (Integer.parseInt(split10[n17 + 1]) == 12 || Integer.parseInt(split10[n17 + 1]) == 18
                     || Integer.parseInt(split10[n17 + 1]) == 15 || Integer.parseInt(split10[n17 + 1]) == 70
                     || Integer.parseInt(split10[n17 + 1]) == 73 || Integer.parseInt(split10[n17 + 1]) == 57) {
                     final int n18 = Integer.parseInt(split14[n + 1 + n17].trim());
                     if (n18 > 0) {
                        this.alarmRecords[n12].primaryValues[n17] = 0;
                     }
                     else {
                        this.alarmRecords[n12].primaryValues[n17] = 1;
                     }
                  }
                  else {
                     float n19 = Float.parseFloat(split14[n + 1 + n17].trim());
                     // The value is scaled up by ten once per decimal place listed for the type in
                     // UnitTable.emptyChars. With two places, 12.34 becomes 1234, and the cast to
                     // short drops any fraction left over.
                     for (int n20 = 0; n20 < UnitTable.emptyChars[Integer.parseInt(split10[n17 + 1])]; ++n20) {
                        n19 *= 10.0f;
                     }
                     this.alarmRecords[n12].primaryValues[n17] = (short)n19;
                  }
               }
               for (int n21 = 0; n21 < n3; ++n21) {
                  // The index reduces to n + n2 + n21, so output values come right after the
                  // sensor values. Each is stored times ten, so 4.5 becomes 45.
                  final float n22 = Float.parseFloat(split14[n + 1 + n2 + 1 + n21 - 1].trim());
                  final float n23 = n22 * 10.0f;
                  this.alarmRecords[n12].secondaryValues[n21] = (short)n23;
               }
            }
         }
         else {
            bufferedReader.readLine();
            final String[] split15 = bufferedReader.readLine().split("\t");
            for (int n24 = 0; n24 < n; ++n24) {
               this.channels4[n24].name = split15[n24 + 1].toCharArray();
            }
            for (int n25 = 0; n25 < n2; ++n25) {
               this.sensorRecords[n25].label = split15[n + n25 + 1].toCharArray();
            }
            for (int n26 = 0; n26 < n3; ++n26) {
               this.analogOutputs[n26].label = split15[n + n2 + n26 + 1].toCharArray();
            }
            this.sensorIndexes = new int[n];
            this.outputIndexes = new int[n2];
            this.inputIndexes = new int[n3];
            for (int n27 = 0; n27 < split5.length - 4; n27 += 2) {
               if (Integer.parseInt(split5[n27 + 3]) == 0) {
                  this.sensorIndexes[n27 / 2] = Integer.parseInt(split5[n27 + 4]);
               }
            }
            for (int n28 = 0, n29 = 0; n29 < split5.length - 4; n29 += 2) {
               if (Integer.parseInt(split5[n29 + 3]) == 2 || Integer.parseInt(split5[n29 + 3]) == 3) {
                  this.outputIndexes[n28] = Integer.parseInt(split5[n29 + 4]);
                  ++n28;
               }
            }
            for (int n30 = 0, n31 = 0; n31 < split5.length - 4; n31 += 2) {
               if (Integer.parseInt(split5[n31 + 3]) == 1) {
                  this.inputIndexes[n30] = Integer.parseInt(split5[n31 + 4]);
                  ++n30;
               }
            }
            for (int n32 = 0; n32 < DiagnosticsPanel.PANEL_WIDTH; ++n32) {
               final String s = bufferedReader.readLine();
               final String[] split17 = (s).split(":");
               this.alarmRecords[n32].headerA = Byte.parseByte(split17[0]);
               this.alarmRecords[n32].headerB = Byte.parseByte(split17[1]);
               // In this layout the fields are split on double tabs. The first field still holds
               // the header value and the first device value joined by a single tab, so it is
               // split again and its first slot is replaced by the device value.
               final String[] array7 = (split17[2]).split("\t\t");
               final String[] split18 = (array7[0]).split("\t");
               this.alarmRecords[n32].headerC = Byte.parseByte(split18[0]);
               array7[0] = split18[1];
               for (int n33 = 0; n33 < n; ++n33) {
                  final int n34 = Integer.parseInt(array7[n33].trim());
                  final int n35;
                  if (n34 > 0) {
                     n35 = 0;
                  }
                  else {
                     n35 = 1 << n33 % 8;
                  }
                  this.alarmRecords[n32].bitFlags[n33 / 8] |= (byte)n35;
               }
               for (int n37 = 0; n37 < n2; ++n37) {
                  if (Integer.parseInt(split10[n37 + 1]) == 12 || Integer.parseInt(split10[n37 + 1]) == 18
                     || Integer.parseInt(split10[n37 + 1]) == 15 || Integer.parseInt(split10[n37 + 1]) == 70
                     || Integer.parseInt(split10[n37 + 1]) == 73 || Integer.parseInt(split10[n37 + 1]) == 57) {
                     // Sensor values start at index n here, not n + 1, because the header was
                     // removed from the front of array7.
                     final int n38 = Integer.parseInt(array7[n + n37].trim());
                     if (n38 > 0) {
                        this.alarmRecords[n32].primaryValues[n37] = 0;
                     }
                     else {
                        this.alarmRecords[n32].primaryValues[n37] = 1;
                     }
                  }
                  else {
                     float n39 = Float.parseFloat(array7[n + n37].trim());
                     for (int n40 = 0; n40 < UnitTable.emptyChars[Integer.parseInt(split10[n37 + 1])]; ++n40) {
                        n39 *= 10.0f;
                     }
                     this.alarmRecords[n32].primaryValues[n37] = (short)n39;
                  }
               }
               for (int n41 = 0; n41 < n3; ++n41) {
                  final float n42 = Float.parseFloat(array7[n + n2 + n41].trim());
                  final float n43 = n42 * 10.0f;
                  this.alarmRecords[n32].secondaryValues[n41] = (short)n43;
               }
            }
         }
      }
      catch (IOException ex) {
         System.out.println("Error - " + ex);
      }
      catch (Exception ex2) {
         System.out.println("Error - " + ex2);
      }
   }

   @Override
   public final boolean hasMore() {
      return false;
   }

   @Override
   public final void setLocked(final boolean b) {
      if (b) {
         this.hideSpares = true;
      }
      else {
         this.hideSpares = false;
      }
   }

   @Override
   public final void setFlagD(final boolean b) {
      if (b) {
         pending = true;
      }
      else {
         pending = false;
      }
   }

   @Override
   public final void applyRecordPair(ColoredTable table, final ColoredTable table2) {
      // Screens 800 pixels wide or less get a 10-point font and 12-pixel rows. The next font calls
      // replace the table font, so only the header font and row height stay smaller.
      if (this.screenSize.width <= 800) {
         final Font font = new Font("Tahoma", 0, 10);
         table.setFont(font);
         table.setRowHeight(12);
         table.getTableHeader().setFont(font);
         table2.setFont(font);
         table2.setRowHeight(12);
         table2.getTableHeader().setFont(font);
      }
      table.setModel(new DefaultTableModel(new Object[8][], new String[] {"Day", "#1 Time On", "#1 Time Off"}));
      table.setAutoResizeMode(0);
      table.getColumnModel().getColumn(0).setPreferredWidth(80);
      table.getColumnModel().getColumn(1).setPreferredWidth(100);
      table.getColumnModel().getColumn(2).setPreferredWidth(100);
      table.getTableHeader().setReorderingAllowed(false);
      table.cellRenderer.setRange(0, 2);
      final CenteredCellRenderer10 centeredCellRenderer2 = new CenteredCellRenderer10(this);
      table.getColumnModel().getColumn(1).setCellRenderer(centeredCellRenderer2);
      table.getColumnModel().getColumn(2).setCellRenderer(centeredCellRenderer2);
      table.setFont(this.defaultFont);
      table.setFont(table.getFont().deriveFont(1));
      final ScheduleTimeEditor columnEditor;
      // One editor instance serves all three schedule columns.
      final ScheduleTimeEditor columnEditor2 = columnEditor = new ScheduleTimeEditor(new JTextField("hello"), this);
      table.getColumnModel().getColumn(0).setCellEditor(columnEditor);
      table.getColumnModel().getColumn(1).setCellEditor(columnEditor2);
      table.getColumnModel().getColumn(2).setCellEditor(columnEditor2);
      table2.setModel(new DefaultTableModel(new Object[8][], new String[] {"Holiday #", "Month", "Day"}));
      table2.setAutoResizeMode(0);
      table2.getColumnModel().getColumn(0).setPreferredWidth(80);
      table2.getColumnModel().getColumn(1).setPreferredWidth(100);
      table2.getColumnModel().getColumn(2).setPreferredWidth(50);
      table2.getTableHeader().setReorderingAllowed(false);
      table2.getColumnModel().getColumn(1).setCellRenderer(centeredCellRenderer2);
      table2.getColumnModel().getColumn(2).setCellRenderer(centeredCellRenderer2);
      table2.setFont(this.defaultFont);
      table2.setFont(table2.getFont().deriveFont(1));
   }

   @Override
   public final void writeRecordPair(final ColoredTable table, final ColoredTable table2) {
      final String[][] tableA = this.getTableA();
      final String[][] tableC = this.getTableC();
      // Eight rows are filled. Minutes below 10 get a leading zero, so hour 7 and minute 5 show as
      // 7:05.
      for (int i = 0; i < 8; ++i) {
         table.setValueLater(Copyable.dayNamesHolidayFirst[i], i, 0);
         String s2;
         if (Byte.parseByte(tableA[1][i]) < 10) {
            s2 = "0" + tableA[1][i];
         }
         else {
            s2 = tableA[1][i];
         }
         table.setValueLater(tableA[0][i] + ":" + s2, i, 1);
         String s4;
         if (Byte.parseByte(tableA[3][i]) < 10) {
            s4 = "0" + tableA[3][i];
         }
         else {
            s4 = tableA[3][i];
         }
         table.setValueLater(tableA[2][i] + ":" + s4, i, 2);
         table2.setValueLater(i + 1, i, 0);
         // The month is stored as a number and used directly as an index into monthNames.
         table2.setValueLater(Copyable.monthNames[Byte.parseByte(tableC[0][i])], i, 1);
         table2.setValueLater(tableC[1][i], i, 2);
      }
      table.repaint();
   }

   @Override
   public final void addPanel(final JPanel panel) {
   }

   @Override
   public final JScrollPane getSummaryScroll() {
      return new JScrollPane();
   }

   @Override
   public final void refreshSummary() {
   }

   @Override
   public final void clearSummary() {
   }

   @Override
   public final void refreshAll() {
   }

   @Override
   public final void saveAll() {
   }

   @Override
   public final StatusFrame[] getRecordList() {
      return alarmEvents;
   }

   @Override
   public final void advanceCursor() {
      // The event log position is reset before the range is set and the panel is marked connected.
      EventLog.row = 0;
      EventLog.column = 0;
      this.setRange(8, 255);
      connected = true;
   }

   @Override
   public final void rewindCursor() {
      // Devices are cleared in blocks of at most 12, so the loop count is a ceiling division: 30
      // devices gives (30 + 11) / 12 = 3 blocks of 12, 12 and 6.
      for (int i = 0; i < (this.counts.deviceCount + 12 - 1) / 12; ++i) {
         int n;
         if ((i + 1) * 12 <= this.counts.deviceCount) {
            n = 12;
         }
         else {
            // The last block takes only the remainder; for 30 devices the third block starts at
            // device 25 and holds 30 - 24 = 6.
            n = this.counts.deviceCount - i * 12;
         }
         final byte[] array = new byte[n * 28];
         for (int n2 = 0; n2 < n * 28; ++n2) {
            array[n2] = 0;
         }
         // Start numbers are 1-based, so block i starts at i * 12 + 1; the payload holds 28 zero
         // bytes per device.
         BlockWriter.write((byte)2, 25, (byte)(i * 12 + 1), (byte)n, array);
      }
      // Sensors go in blocks of at most 10, so 23 sensors give (23 + 9) / 10 = 3 blocks of 10, 10
      // and 3.
      for (int j = 0; j < (this.counts.sensorCount + 10 - 1) / 10; ++j) {
         int n3;
         if ((j + 1) * 10 <= this.counts.sensorCount) {
            n3 = 10;
         }
         else {
            n3 = this.counts.sensorCount - j * 10;
         }
         final byte[] array2 = new byte[n3 * 28];
         for (int n4 = 0; n4 < n3 * 28; ++n4) {
            array2[n4] = 0;
         }
         BlockWriter.write((byte)2, 29, (byte)(j * 10 + 1), (byte)n3, array2);
      }
      // Analog outputs also go in blocks of 10, but each record is 20 bytes instead of 28.
      for (int k = 0; k < (this.counts.analogCount + 10 - 1) / 10; ++k) {
         int n5;
         if ((k + 1) * 10 <= this.counts.analogCount) {
            n5 = 10;
         }
         else {
            n5 = this.counts.analogCount - k * 10;
         }
         final byte[] array3 = new byte[n5 * 20];
         for (int n6 = 0; n6 < n5 * 20; ++n6) {
            array3[n6] = 0;
         }
         BlockWriter.write((byte)2, 27, (byte)(k * 10 + 1), (byte)n5, array3);
      }
      // The range is set only after every block has been written.
      this.setRange(15, 255);
   }

   @Override
   public final int getCodeB(int n) {
      // Codes 90 and 120 look up their decimal places through the base code instead of their own
      // code.
      if (sensorRecords[n].code == 90 || sensorRecords[n].code == 120) {
         return UnitTable.emptyChars[sensorRecords[n].baseCode];
      }
      return UnitTable.emptyChars[sensorRecords[n].code];
   }

   @Override
   public final char getCharForBytes(final int n, final byte[] array) {
      return this.getCharCode(n);
   }

   @Override
   public final char getCharCode(int n) {
      // The same base-code rule applies here. The column is chosen by the shared charIndex in the
      // counts.
      if (sensorRecords[n].code == 90 || sensorRecords[n].code == 120) {
         return UnitTable.emptyCharGrid[sensorRecords[n].baseCode][counts.charIndex];
      }
      return UnitTable.emptyCharGrid[sensorRecords[n].code][counts.charIndex];
   }

   @Override
   public final char getCharForFlag(final int n, final boolean b) {
      return ' ';
   }

   @Override
   public final boolean isNamedC(final String s) {
      return false;
   }

   @Override
   public final boolean isNamedD(final String s) {
      return false;
   }

   @Override
   public final EditorPanel getReportState() {
      return null;
   }

   @Override
   public final Cursor2 getEventSource() {
      return null;
   }

   @Override
   public final ConfigData getConfigData() {
      return null;
   }

   @Override
   public final DateRecord getClockRecord() {
      return modemLink;
   }

   @Override
   public final ChannelMessage getEntryAg(final int n) {
      return this.channelRecords[n];
   }

   @Override
   public final String getTextQ(final int i) {
      String s;
      return s = new String(this.channels4[i].name);
   }

   @Override
   public final String getTextR(final int i) {
      String s;
      return s = new String(this.analogOutputs[i].label);
   }

   @Override
   public final String getTextS(final int i) {
      String s;
      return s = new String(this.sensorRecords[i].label);
   }

   @Override
   public final String getTextT(final int i) {
      String s;
      return s = new String(this.channelRecords[i].label);
   }

   @Override
   public final void stopTimers() {
      final FullConfigPage setPointEditor = new FullConfigPage(this);
      setPointEditor.selectRefrigerant(this.eepromCache.refrigerant);
      final FullConfigPage dtDialogN = setPointEditor;
      dtDialogN.setDefaultCloseOperation(2);
      dtDialogN.setLocation(this.layout.positionFor(dtDialogN.getWidth(), dtDialogN.getHeight()));
      BufferedImage read = null;
      try {
         // If the icon cannot be read, the dialog opens with no icon.
         read = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
      }
      catch (IOException ex) {}
      dtDialogN.setIconImage(read);
      dtDialogN.setVisible(true);
   }

   @Override
   public final void writePacketPair(final ColoredTable table, final ColoredTable table2, final boolean b, final byte[] array) {
      this.writeRecordsFlagged(table, table2, false);
   }

   @Override
   public final void writePacket(final ColoredTable coloredTable, final boolean b, final byte[] array) {
      this.fillOutputValues(coloredTable);
   }
}
