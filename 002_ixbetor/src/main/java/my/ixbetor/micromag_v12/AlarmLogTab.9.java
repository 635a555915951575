package my.ixbetor.micromag_v12;

import java.awt.Dimension;
import java.awt.Font;
import java.io.PrintStream;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.SetpointHelp;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.editors.SetpointValueEditor;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.packet.DateRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.micromag_v12.labels.LabelRecord;
import my.ixbetor.micromag_v12.message.ClockBlock;
import my.ixbetor.micromag_v12.message.CompressorRam;
import my.ixbetor.micromag_v12.message.ProfileRecord;
import my.ixbetor.micromag_v12.message.SetpointValue;
import my.ixbetor.micromag_v12.message.StatusBlock;
import my.ixbetor.micromag_v12.config.AuthBlock;
import my.ixbetor.micromag_v12.config.CircuitState;
import my.ixbetor.micromag_v12.config.ConfigBlock;
import my.ixbetor.micromag_v12.config.DeviceSettings;

// Builds the setpoint tables, fills their rows and writes them out as text.
public class AlarmLogTab extends UnitSession {
   private final DeviceSettings controlData = new DeviceSettings();
   private final ConfigBlock[] channelStates = new ConfigBlock[4];
   final AuthBlock counts = new AuthBlock();
   private CircuitState[] circuitStates;
   private LabelRecord[] labels5;
   private SetpointValue[] footerItems;
   private final ProfileRecord controlRegister;
   final CompressorRam[] auxBlocks;
   private ClockBlock clockBlock;
   StatusBlock[] statusBlocks;
   private int[] indexMap;
   final ErrorPopup errorLog;
   private final Dimension screenSize;
   private final Font tableFont;
   private int columnScale;
   private int rowHeight;

   @Override
   public void initializeSetpointTables(ColoredTable topTable, ColoredTable bottomTable) {
      // Screens 800 pixels wide or less get a small fixed font with 12-pixel rows. Larger screens
      // use tableFont in bold.
      if (this.screenSize.width <= 800) {
         Font font = new Font("Tahoma", 0, 10);
         bottomTable.setFont(font);
         bottomTable.setRowHeight(12);
         bottomTable.getTableHeader().setFont(font);
         topTable.setFont(font);
         topTable.setRowHeight(12);
         topTable.getTableHeader().setFont(font);
      } else {
         bottomTable.setFont(this.tableFont);
         bottomTable.setFont(bottomTable.getFont().deriveFont(1));
         bottomTable.getTableHeader().setFont(this.tableFont);
         topTable.setFont(this.tableFont);
         topTable.setFont(topTable.getFont().deriveFont(1));
         topTable.getTableHeader().setFont(this.tableFont);
      }

      // This overrides the 12-pixel row height set above for small screens, so rowHeight always
      // wins.
      bottomTable.setRowHeight(this.rowHeight);
      topTable.setRowHeight(this.rowHeight);
      int channelsToIgnore = 0;

      int count;
      for(count = 0; count < this.circuitStates.length; ++count) {
         // Unused slots and setpoints above the current access level are hidden
         if (this.circuitStates[count].status != 255 && authLevel >= this.circuitStates[count].accessLevel) {
         } else {
            ++channelsToIgnore;
         }
      }

      int topTotal;
      // Rows are counted with the same rule that fillSetpointRows uses to skip circuits, so the
      // model's row count matches the rows that get filled. If the two rules drift apart, rows are
      // left empty or writes go past the last row.
      Object[][] data = new Object[topTotal = this.circuitStates.length - channelsToIgnore][];
      TableModel model = new DefaultTableModel(
         data,
         new String[]{"<HTML><CENTER><BR>#</CENTER></HTML>", "<HTML><CENTER><BR>SetPoints</CENTER></HTML>"}
      );
      topTable.setModel(model);
      topTable.setAutoResizeMode(0);
      topTable.renderer.setAlignment(0, 2);
      topTable.renderer.setAlignment(1, 2);
      // The bottom table is built on the same data array as the top one, so both always have the
      // same number of rows and row i in each refers to the same circuit.
      DefaultTableModel defaultTableModel = new DefaultTableModel(
         data,
         new String[]{
            "<HTML><CENTER><BR>Value</CENTER></HTML>",
            "<HTML><CENTER><BR>Time</CENTER></HTML>",
            "<HTML><CENTER><BR>Zone</CENTER></HTML>",
            "<HTML><CENTER>Max<BR>ROC</CENTER></HTML>",
            "<HTML><CENTER>ROC<BR>Interval</CENTER></HTML>",
            "<HTML><CENTER>Adj<BR>Mult.</CENTER></HTML>",
            "<HTML><CENTER>Adj<BR>Div.</CENTER></HTML>",
            "<HTML><CENTER>Min<BR>Adj</CENTER></HTML>",
            "<HTML><CENTER>Max<BR>Adj</CENTER></HTML>",
            "<HTML><CENTER>Min<BR>Capac.</CENTER></HTML>",
            "<HTML><CENTER>Max<BR>Capac.</CENTER></HTML>",
            "<HTML><CENTER>Delay<BR>Mult.</CENTER></HTML>",
            "<HTML><CENTER>Delay<BR>Div.</CENTER></HTML>",
            "<HTML><CENTER>SEC<BR>Ignore</CENTER></HTML>",
            "<HTML><CENTER>Window<BR>EXT</CENTER></HTML>",
            "<HTML><CENTER>Safety<BR>EXT</CENTER></HTML>",
            "<HTML><CENTER>Time<BR>B</CENTER></HTML>",
            "<HTML><CENTER>Time<BR>C</CENTER></HTML>",
            "<HTML><CENTER><BR>Type</CENTER></HTML>"
         }
      );
      bottomTable.setModel(defaultTableModel);
      bottomTable.setAutoResizeMode(0);
      // columnScale widens the columns on top of fixed base widths. For example, with columnScale
      // 30, column 0 is 40 wide and column 1 is 150.
      topTable.getColumnModel().getColumn(0).setPreferredWidth(30 + this.columnScale / 3);
      topTable.getColumnModel().getColumn(1).setPreferredWidth(120 + this.columnScale);
      bottomTable.getColumnModel().getColumn(0).setPreferredWidth(50 + this.columnScale);
      bottomTable.getColumnModel().getColumn(1).setPreferredWidth(80);
      bottomTable.getColumnModel().getColumn(18).setPreferredWidth(100);
      bottomTable.getTableHeader().setReorderingAllowed(false);
      // Bold is applied again here after the models are replaced, so the bold style holds on both
      // screen sizes.
      bottomTable.setFont(bottomTable.getFont().deriveFont(1));
      topTable.setFont(topTable.getFont().deriveFont(1));

      SetpointValueEditor valueEditor = new SetpointValueEditor(new JTextField("hello"), this);
      bottomTable.getColumnModel().getColumn(0).setCellEditor(valueEditor);
      SetpointFieldEditor fieldEditor = new SetpointFieldEditor(new JTextField("hello"), this);
      bottomTable.getColumnModel().getColumn(1).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(3).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(4).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(5).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(6).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(7).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(8).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(9).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(10).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(11).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(12).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(13).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(14).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(15).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(16).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(17).setCellEditor(fieldEditor);
      // Column 18, the type column, gets no editor of its own here.
      bottomTable.getColumnModel().getColumn(2).setCellEditor(fieldEditor);

      // Columns 0, 1 and 18 keep the widths set above. Every other column gets 55 plus
      // columnScale.
      for(count = 0; count < bottomTable.getColumnCount(); ++count) {
         // The renderer is registered by column class, so every column of a given class shares the
         // table's single renderer.
         bottomTable.setDefaultRenderer(bottomTable.getColumnClass(count), bottomTable.renderer);
         if (count != 0 && count != 18 && count != 1) {
            bottomTable.getColumnModel().getColumn(count).setPreferredWidth(55 + this.columnScale);
         }
      }

      for(count = 0; count < topTable.getColumnCount(); ++count) {
         topTable.setDefaultRenderer(topTable.getColumnClass(count), topTable.renderer);
      }
   }

   public void fillSetpointRows(ColoredTable topTable, ColoredTable bottomTable) {
      int pain = 0;
      int channelsToIgnore = 0;

      int count;
      for(count = 0; count < this.circuitStates.length; ++count) {
         if (this.circuitStates[count].status != 255 && authLevel >= this.circuitStates[count].accessLevel) {
            // Rows are packed: circuit index count goes to row count minus channelsToIgnore, so
            // hidden circuits leave no gaps. For example, if circuit 2 is hidden, circuit 3 lands
            // in row 2.
            topTable.setValueLater(Integer.valueOf(count + 1), count - channelsToIgnore, 0);
            // levelTable maps each shown row, in order, to its one-based circuit number. Entries
            // past pain are left as they were by any earlier fill.
            levelTable[pain] = count + 1;
            ++pain;
            // labels5 text is padded. trim drops the padding so the cell holds only the label.
            topTable.setValueLater(new String(this.labels5[count].text).trim(), count - channelsToIgnore, 1);
            short tempshort1 = this.footerItems[count].value;
            // The unit symbol is picked by the circuit's unitType and then by the unit system in
            // counts. The value is scaled with DisplayLabels.scales for the same unitType.
            char tempChar = DisplayLabels.unitSymbols[this.circuitStates[count].unitType][this.counts.unitSystem];
            bottomTable.setValueLater(this.convertSetpoint(tempshort1, DisplayLabels.scales[this.circuitStates[count].unitType], tempChar), count - channelsToIgnore, 0);
            // Column 1 shows delay for types 2 and 3, timeA for type 4, and dashes for every other
            // type.
            if (this.circuitStates[count].type != 2 && this.circuitStates[count].type != 3) {
               if (this.circuitStates[count].type == 4) {
                  // The format strings end in a NUL character that trim then removes, because trim
                  // strips every character at or below a space.
                  bottomTable.setValueLater(String.format("%d S\0", this.circuitStates[count].timeA).trim(), count - channelsToIgnore, 1);
               } else {
                  bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 1);
               }
            } else {
               bottomTable.setValueLater(String.format("%d S\0", this.circuitStates[count].delay).trim(), count - channelsToIgnore, 1);
            }

            // A type value past the end of typeNames throws. The row then shows UNKNOWN rather
            // than stopping the whole fill.
            try {
               bottomTable.setValueLater(SetpointHelp.typeNames[this.circuitStates[count].type], count - channelsToIgnore, 18);
            } catch (Exception e) {
               bottomTable.setValueLater("UNKNOWN", count - channelsToIgnore, 18);
               // The error popup is only raised while the Setpoint_Table4 key is not suppressed,
               // so a table full of bad types does not raise one popup per row.
               if (!this.errorLog.isSuppressed("Setpoint_Table4")) {
                  this.errorLog.report(e, "Setpoint Type Error", 0);
               }
            }

            // Every column below holds a value only for the types that use it. All other types
            // show dashes, so stale values are never left in a cell.
            if (this.circuitStates[count].type != 5 && this.circuitStates[count].type != 7) {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 2);
            } else {
               tempshort1 = this.circuitStates[count].zone;
               char tempChar2 = DisplayLabels.unitSymbols[this.circuitStates[count].unitType][this.counts.unitSystem];
               bottomTable.setValueLater(this.convertSetpoint(tempshort1, DisplayLabels.scales[this.circuitStates[count].unitType], tempChar2), count - channelsToIgnore, 2);
            }

            if (this.circuitStates[count].type == 5) {
               tempshort1 = this.circuitStates[count].maxRoc;
               char tempChar3 = DisplayLabels.unitSymbols[this.circuitStates[count].unitType][this.counts.unitSystem];
               bottomTable.setValueLater(this.convertSetpoint(tempshort1, DisplayLabels.scales[this.circuitStates[count].unitType], tempChar3), count - channelsToIgnore, 3);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 3);
            }

            if (this.circuitStates[count].type == 5) {
               bottomTable.setValueLater(String.format("%d S\0", this.circuitStates[count].rocInterval).trim(), count - channelsToIgnore, 4);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 4);
            }

            if (this.circuitStates[count].type == 5) {
               bottomTable.setValueLater(String.format("%d \0", this.circuitStates[count].adjMultiplier).trim(), count - channelsToIgnore, 5);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 5);
            }

            if (this.circuitStates[count].type == 5) {
               bottomTable.setValueLater(String.format("%d \0", this.circuitStates[count].adjDivisor).trim(), count - channelsToIgnore, 6);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 6);
            }

            if (this.circuitStates[count].type == 6) {
               // minAdjust and maxAdjust are stored in tenths of a percent. For example, a raw 125
               // shows as 12.5 %.
               bottomTable.setValueLater(String.format("%.1f %%", this.circuitStates[count].minAdjust / 10.0F).trim(), count - channelsToIgnore, 7);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 7);
            }

            if (this.circuitStates[count].type == 6) {
               bottomTable.setValueLater(String.format("%.1f %%", this.circuitStates[count].maxAdjust / 10.0F).trim(), count - channelsToIgnore, 8);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 8);
            }

            if (this.circuitStates[count].type != 6 && this.circuitStates[count].type != 8) {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 9);
            } else {
               // Capacity uses integer division, so tenths are dropped. For example, a raw 125
               // shows as 12 %.
               bottomTable.setValueLater(String.format("%d %%", this.circuitStates[count].minCapacity / 10).trim(), count - channelsToIgnore, 9);
            }

            if (this.circuitStates[count].type == 6) {
               bottomTable.setValueLater(String.format("%d %%", this.circuitStates[count].maxCapacity / 10).trim(), count - channelsToIgnore, 10);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 10);
            }

            if (this.circuitStates[count].type == 6) {
               bottomTable.setValueLater(String.format("%d \0", this.circuitStates[count].delayMultiplier).trim(), count - channelsToIgnore, 11);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 11);
            }

            if (this.circuitStates[count].type == 6) {
               bottomTable.setValueLater(String.format("%d \0", this.circuitStates[count].delayDivisor).trim(), count - channelsToIgnore, 12);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 12);
            }

            if (this.circuitStates[count].type != 2 && this.circuitStates[count].type != 3) {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 13);
            } else {
               bottomTable.setValueLater(String.format("%d S\0", this.circuitStates[count].secIgnore).trim(), count - channelsToIgnore, 13);
            }

            if (this.circuitStates[count].type != 2 && this.circuitStates[count].type != 3) {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 14);
            } else {
               bottomTable.setValueLater(String.format("%d S\0", this.circuitStates[count].windowExtension).trim(), count - channelsToIgnore, 14);
            }

            if (this.circuitStates[count].type != 2 && this.circuitStates[count].type != 3) {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 15);
            } else {
               bottomTable.setValueLater(String.format("%d S\0", this.circuitStates[count].safetyExtension).trim(), count - channelsToIgnore, 15);
            }

            if (this.circuitStates[count].type == 4) {
               bottomTable.setValueLater(String.format("%d S\0", this.circuitStates[count].timeB).trim(), count - channelsToIgnore, 16);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 16);
            }

            if (this.circuitStates[count].type == 4) {
               bottomTable.setValueLater(String.format("%d S\0", this.circuitStates[count].timeC).trim(), count - channelsToIgnore, 17);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 17);
            }
         } else {
            ++channelsToIgnore;
         }
      }

   }

   @Override
   public final void applyPacketPairRaw(ColoredTable indexTable, ColoredTable detailTable, byte[] dataBuffer) {
      // dataBuffer is not read here. The rows are rebuilt only from the state this object already
      // holds.
      this.fillSetpointRows(indexTable, detailTable);
   }

   @Override
   public void printRecords(PrintStream printStream, ColoredTable indexTable, ColoredTable detailTable) {
      // Headers are stored as two HTML lines. They are split here into an upper line, printed
      // first, and a lower line, saved in titles1 and printed on the next row.
      String[] titles1 = new String[detailTable.getColumnCount()];

      for(int i = 0; i < detailTable.getColumnCount(); ++i) {
         String col = String.valueOf(detailTable.getModel().getColumnName(i));
         String[] col2 = col.split("<HTML><CENTER>");
         col2 = col2[col2.length - 1].split("</CENTER></HTML>");
         col2 = col2[0].split("<BR>");
         // A single-line header has no upper line
         if (col2.length == 1) {
            String next = col2[0];
            col2 = new String[2];
            col2[0] = "";
            col2[1] = next;
         }

         titles1[i] = col2[1];
         switch (i) {
            case 0:
               // The widths used here must match the widths used for the data rows below, so the
               // tab-separated columns line up.
               printStream.printf("%-3s\t", col2[0]);
               break;
            default:
               printStream.printf("%-15s\t", col2[0]);
         }
      }

      String[] titles = new String[indexTable.getColumnCount()];

      for(int i = 0; i < indexTable.getColumnCount(); ++i) {
         String col = String.valueOf(indexTable.getModel().getColumnName(i));
         String[] col2 = col.split("<HTML><CENTER>");
         col2 = col2[col2.length - 1].split("</CENTER></HTML>");
         col2 = col2[0].split("<BR>");
         if (col2.length == 1) {
            String next = col2[0];
            col2 = new String[2];
            col2[0] = "";
            col2[1] = next;
         }

         titles[i] = col2[1];
         switch (i) {
            case 0:
               printStream.printf("%-7s\t", col2[0]);
               break;
            case 2:
               printStream.printf("%-10s\t", col2[0]);
               break;
            default:
               printStream.printf("%-8s\t", col2[0]);
         }
      }

      printStream.print("\r\n");

      for(int i = 0; i < titles1.length; ++i) {
         switch (i) {
            case 0:
               printStream.printf("%-3s\t", titles1[i]);
               break;
            default:
               printStream.printf("%-15s\t", titles1[i]);
         }
      }

      for(int i = 0; i < titles.length; ++i) {
         switch (i) {
            case 0:
               printStream.printf("%-7s\t", titles[i]);
               break;
            case 2:
               printStream.printf("%-10s\t", titles[i]);
               break;
            default:
               printStream.printf("%-8s\t", titles[i]);
         }
      }

      // The row count comes from indexTable. Rows are printed for the columns that table is
      // assumed to have, 0 to 18, plus columns 0 and 1 of detailTable.
      int rowCount = indexTable.getRowCount();

      for(int i = 0; i < rowCount; ++i) {
         printStream.print("\r\n");
         printStream.printf("%-3s\t", String.valueOf(detailTable.getValueAt(i, 0)));
         printStream.printf("%-15s\t", String.valueOf(detailTable.getValueAt(i, 1)));
         printStream.printf("%-7s\t", String.valueOf(indexTable.getValueAt(i, 0)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 1)));
         printStream.printf("%-10s\t", String.valueOf(indexTable.getValueAt(i, 2)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 3)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 4)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 5)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 6)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 7)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 8)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 9)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 10)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 11)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 12)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 13)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 14)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 15)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 16)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 17)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 18)));
      }

   }

   public CircuitState getLogState(int index) {
      return this.circuitStates[index];
   }

   @Override
   public ShortValue getFooterItem(int index) {
      return this.footerItems[index];
   }

   @Override
   public ChannelMessage getSecondaryConfig() {
      return new CircuitState();
   }

   @Override
   public int getIndex() {
      return 150;
   }

   @Override
   public String getLabelText(int index) {
      String label;
      // The label is returned untrimmed, with any padding left in place, unlike the trimmed text
      // shown in the table.
      return label = new String(this.labels5[index].text);
   }

   public AuthBlock getLogStateList() {
      return this.counts;
   }

   @Override
   public byte getCommandByte() {
      return 0;
   }

   public ProfileRecord getDeviceInfo() {
      return this.controlRegister;
   }

   public CompressorRam getItemRenderer(int index) {
      return this.auxBlocks[index];
   }

   public ConfigBlock getSampleAt(int index) {
      return this.channelStates[index];
   }

   public DeviceSettings getProfileList() {
      return this.controlData;
   }

   @Override
   public DateRecord getClockRecord() {
      return this.clockBlock;
   }

   @Override
   public ChillerStateRam getSummaryState() {
      return null;
   }

   public String getEmptyText(int index) {
      return "";
   }
}
