/*
 * Writes the alarm table to a text file that the user picks in a save dialog. The report has a
 * title line with the device's serial and label, then two header lines built from the HTML column
 * names. The rows follow in two side-by-side halves, with the first half on the left and the
 * second half on the right. Only columns 0 to 4 are written. Any failure is printed and logged
 * once under one error key.
 */
package my.ixbetor.tables2;

import my.ixbetor.ConfigPaths;
import my.ixbetor.history.ReportPrinter;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

public final class PrintAlarmGridAction implements ActionListener {
   private ReportPrinter owner;

   public PrintAlarmGridAction(ReportPrinter owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      // Mode 1 is FileDialog.SAVE. FileDialog is modal, so setVisible below blocks until the user
      // closes it.
      this.owner.fileDialog = new FileDialog(this.owner.owner, "Print Alarm Grid", 1);
      this.owner.fileDialog.setDirectory(new ConfigPaths().prtFolder);
      // The filter lists directories and names ending in txt, and the instance is kept on the
      // owner.
      this.owner.fileFilter = new TextFileFilter(this);
      this.owner.fileDialog.setFilenameFilter(this.owner.fileFilter);
      this.owner.fileDialog.setVisible(true);
      // getFile is null when the user cancels, and then nothing is written.
      if (this.owner.fileDialog.getFile() != null) {
         System.out.println("You chose to open this file: " + this.owner.fileDialog.getFile());
         File file;
         // A .txt extension is appended when missing, so "alarms" becomes "alarms.txt" in the
         // chosen directory.
         if (this.owner.fileDialog.getFile().endsWith(".txt")) {
            file = new File(this.owner.fileDialog.getDirectory() + this.owner.fileDialog.getFile());
         } else {
            file = new File(this.owner.fileDialog.getDirectory() + this.owner.fileDialog.getFile() + ".txt");
         }

         try {
            // The PrintStream constructor creates or truncates the file. PrintStream reports later
            // write errors through checkError rather than by throwing, so the IOException handler
            // covers opening the file.
            PrintStream stream = new PrintStream(file);
            String serial = String.valueOf(this.owner.deviceSettings.keyA).trim();
            String hardwareInfo = String.valueOf(this.owner.statusRecord.label).trim();
            stream.println("MOST CURRENT ALARMS REPORT   " + serial + "    " + hardwareInfo);
            // The left half takes any extra row: 7 rows give half 4, so rows 0 to 3 go left and
            // rows 4 to 6 go right. With no rows, half is 0 and only the title and headers are
            // written.
            int half = (this.owner.alarmTable.getRowCount() + 1) / 2;
            String[] subHeaders = new String[this.owner.alarmTable.getColumnCount()];

            int col;
            int i;
            String[] inner;
            String[] parts;
            String[] lines;
            // the grid is printed as two side-by-side halves, so every header is written twice
            for(i = 0; i < 2; ++i) {
               for(col = 0; col < this.owner.alarmTable.getColumnCount(); ++col) {
                  String columnName = String.valueOf(this.owner.alarmTable.getModel().getColumnName(col));
                  // The HTML wrapper is stripped and the rest is split at the line-break tag. The
                  // part before the tag goes on the first header line and the part after it on the
                  // second.
                  parts = columnName.split("<HTML><CENTER>");
                  inner = parts[parts.length - 1].split("</CENTER></HTML>");
                  lines = inner[0].split("<BR>");
                  // A single-line name goes on the second header line, and the first is left
                  // blank.
                  if (lines.length == 1) {
                     lines = new String[]{"", lines[0]};
                  }

                  // Both passes store the same sub-header, so the second pass only overwrites it
                  // with an equal value.
                  subHeaders[col] = lines[1];
                  // Columns past 4 have no case, so they are skipped in the headers and in the
                  // rows.
                  switch (col) {
                     case 0:
                        stream.printf("%-3s\t", lines[0]);
                        break;
                     case 1:
                        stream.printf("%-18s\t", lines[0]);
                        break;
                     case 2:
                        stream.printf("%-7s\t", lines[0]);
                        break;
                     case 3:
                        stream.printf("%-9s\t", lines[0]);
                        break;
                     case 4:
                        stream.printf("%-8s\t\t", lines[0]);
                  }
               }
            }

            stream.print("\r\n");

            // The second header line is written twice as well, with the same widths as the first.
            for(i = 0; i < 2; ++i) {
               for(col = 0; col < subHeaders.length; ++col) {
                  switch (col) {
                     case 0:
                        stream.printf("%-3s\t", subHeaders[col]);
                        break;
                     case 1:
                        stream.printf("%-18s\t", subHeaders[col]);
                        break;
                     case 2:
                        stream.printf("%-7s\t", subHeaders[col]);
                        break;
                     case 3:
                        stream.printf("%-9s\t", subHeaders[col]);
                        break;
                     case 4:
                        stream.printf("%-8s\t\t", subHeaders[col]);
                  }
               }
            }

            // Each output line holds left row i and, when it exists, right row i + half.
            for(i = 0; i < (this.owner.alarmTable.getRowCount() + 1) / 2; ++i) {
               stream.print("\r\n");
                  // String.valueOf turns an empty cell into the text null.
                  stream.printf("%-3s\t", String.valueOf(this.owner.alarmTable.getValueAt(i, 0)));
                  stream.printf("%-15s\t", String.valueOf(this.owner.alarmTable.getValueAt(i, 1)));
                  stream.printf("%-7s\t", String.valueOf(this.owner.alarmTable.getValueAt(i, 2)));
                  stream.printf("%-9s\t", String.valueOf(this.owner.alarmTable.getValueAt(i, 3)));
                  stream.printf("%-8s\t\t", String.valueOf(this.owner.alarmTable.getValueAt(i, 4)));
               // On every line except the last, the right row exists because i + half stays below
               // the row count.
               if (( (this.owner.alarmTable.getRowCount() + 1) / 2) - 1 != i) {
                     stream.printf("%-3s\t", String.valueOf(this.owner.alarmTable.getValueAt(i + half, 0)));
                     stream.printf("%-15s\t", String.valueOf(this.owner.alarmTable.getValueAt(i + half, 1)));
                     stream.printf("%-7s\t", String.valueOf(this.owner.alarmTable.getValueAt(i + half, 2)));
                     stream.printf("%-9s\t", String.valueOf(this.owner.alarmTable.getValueAt(i + half, 3)));
                     stream.printf("%-8s\t\t", String.valueOf(this.owner.alarmTable.getValueAt(i + half, 4)));
               }

               // On the last line the right row exists only for an even count. With 6 rows, half
               // is 3 and the third line pairs rows 2 and 5. With 7 rows, the fourth line holds
               // row 3 alone.
               if (this.owner.alarmTable.getRowCount() % 2 == 0 &&  ( (this.owner.alarmTable.getRowCount() + 1) / 2) - 1 == i) {
                  stream.printf("%-3s\t", String.valueOf(this.owner.alarmTable.getValueAt(i + half, 0)));
                  stream.printf("%-15s\t", String.valueOf(this.owner.alarmTable.getValueAt(i + half, 1)));
                  stream.printf("%-7s\t", String.valueOf(this.owner.alarmTable.getValueAt(i + half, 2)));
                  stream.printf("%-9s\t", String.valueOf(this.owner.alarmTable.getValueAt(i + half, 3)));
                  stream.printf("%-8s\t\t", String.valueOf(this.owner.alarmTable.getValueAt(i + half, 4)));
               }
            }

            stream.println("");
            stream.println("");
            stream.close();
         } catch (IOException e) {
            System.out.println("Error - " + e);
            if (!this.owner.errorLog.isLogged("MV14-DispLckoutHisPop-FileChooser")) {
               this.owner.errorLog.log(e, "MV14-DispLckoutHisPop-FileChooser", 2);
            }
         } catch (Exception e) {
            System.out.println("Error - " + e);
            if (!this.owner.errorLog.isLogged("MV14-DispLckoutHisPop-FileChooser")) {
               this.owner.errorLog.log(e, "MV14-DispLckoutHisPop-FileChooser", 2);
            }
         }
      }

   }
}
