/*
 * Responds to an action event by asking for a save file and writing the alarm table into it as
 * plain text, with the rows split into a left grid and a right grid printed side by side. The
 * constructor stores the owning tab and the table. actionPerformed stores a new FileDialog and
 * TextFileFilter on that tab and reads the tab's print directory, device settings and status
 * record for the title line. Failures are reported through the tab's error log.
 */
package my.ixbetor.micromag_v12;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import my.ixbetor.ColoredTable;

/**
 * Writes the alarm table to a text file chosen by the user, laid out as two
 * grids side by side.
 */
final class PrintAlarmGridListener implements ActionListener {

	/** The alarm table. */
	private ColoredTable alarmTable;

	/** The main window. */
	private AlarmLogTab mainWindow;

	/**
	 * Instantiates a new print alarm grid listener.
	 *
	 * @param aTab the tab owning the file dialog
	 * @param xAlarmTable the table to print
	 */
	PrintAlarmGridListener(AlarmLogTab aTab, ColoredTable xAlarmTable) {
		mainWindow = aTab;
		alarmTable = xAlarmTable;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		// The dialog and filter are kept in the tab's fields, so each action replaces the ones
		// from the previous action; setVisible(true) on a FileDialog blocks until the user closes
		// it, which is why getFile can be read right after.
		mainWindow.fileDialog = new FileDialog(
			mainWindow.owner, "Print Alarm Grid", FileDialog.SAVE);
		mainWindow.fileDialog.setDirectory(mainWindow.sharedDisplay.printDirectory);
		mainWindow.fileFilter = new TextFileFilter(null);
		mainWindow.fileDialog.setFilenameFilter(mainWindow.fileFilter);
		mainWindow.fileDialog.setVisible(true);
		// getFile returns null when the dialog is cancelled, and then nothing is written.
		if (mainWindow.fileDialog.getFile() != null) {
			System.out.println("You chose to open this file: "
				+ mainWindow.fileDialog.getFile());
			File mostRecentSavedFile;
			// A name already ending in .txt is used as is and any other gets .txt appended, so
			// report becomes report.txt, but report.TXT becomes report.TXT.txt because endsWith is
			// case sensitive.
			if (mainWindow.fileDialog.getFile().endsWith(".txt")) {
				mostRecentSavedFile = new File(
					mainWindow.fileDialog.getDirectory()
					+ mainWindow.fileDialog.getFile());
			} else {
				mostRecentSavedFile = new File(
					mainWindow.fileDialog.getDirectory()
					+ mainWindow.fileDialog.getFile() + ".txt");
			}
			try {
				// PrintStream creates the file or truncates an existing one. The stream is closed
				// once the grid is written.
				PrintStream alarmsOut = new PrintStream(mostRecentSavedFile);
				// The title line joins the trimmed text of keyA and label, so leading and trailing
				// blanks in either field do not reach the file.
				String unitName = String.valueOf(mainWindow.deviceSettings.keyA).trim();
				String statusText = String.valueOf(mainWindow.statusRecord.label).trim();
				String report = "MOST CURRENT ALARMS REPORT   " + unitName + "    " + statusText;
				alarmsOut.println(report);

				// Row index where the right grid begins, which is half the rows rounded up: 5 rows
				// give 3 (left rows 0 to 2, right rows 3 and 4), and 4 rows give 2 (left rows 0
				// and 1, right rows 2 and 3).
				int grid2StartsAt = (alarmTable.getRowCount() + 1) / 2;
				String[] rowString = new String[alarmTable.getColumnCount()];
				String[] colName;
				// First heading line, once for each grid
				for (int j = 0; j < 2; j++) {
					for (int i = 0; i < alarmTable.getColumnCount(); i++) {
						// Column names may be wrapped as
						// <HTML><CENTER>top<BR>bottom</CENTER></HTML>; these splits strip the
						// wrapper and cut at <BR>, keeping the top part for this line and storing
						// the bottom part in rowString for the second heading line.
						colName = String.valueOf(
							alarmTable.getModel().getColumnName(i)).split(
								"<HTML><CENTER>");
						colName = colName[colName.length - 1].split("</CENTER></HTML>");
						colName = colName[0].split("<BR>", -1);
						// A name with no <BR> becomes a blank top part with the whole name as its
						// bottom part, so single-line headings sit on the second line; the -1
						// limit keeps a trailing empty part, so A<BR> gives two parts, and with
						// more than one <BR> only the first two parts are printed.
						if (colName.length == 1) {
							String heading = colName[0];
							colName = new String[2];
							colName[0] = "";
							colName[1] = heading;
						}
						rowString[i] = colName[1];
						// Only columns 0 to 4 have widths, and any further column is skipped here
						// and in the data rows; column 4 ends with two tabs to separate the left
						// grid from the right one.
						switch (i) {
							case 0:
								alarmsOut.printf("%-3s\t", colName[0]);
								break;
							case 1:
								alarmsOut.printf("%-18s\t", colName[0]);
								break;
							case 2:
								alarmsOut.printf("%-7s\t", colName[0]);
								break;
							case 3:
								alarmsOut.printf("%-9s\t", colName[0]);
								break;
							case 4:
								alarmsOut.printf("%-8s\t\t", colName[0]);
								break;
							default:
								break;
						}
					}
				}
				// Heading and data lines end with an explicit CR LF, while the title line and the
				// two blank lines at the end use println's platform line separator.
				alarmsOut.print("\r\n");
				// Second heading line, once for each grid
				for (int j = 0; j < 2; j++) {
					for (int i = 0; i < rowString.length; i++) {
						switch (i) {
							case 0:
								alarmsOut.printf("%-3s\t", rowString[i]);
								break;
							case 1:
								alarmsOut.printf("%-18s\t", rowString[i]);
								break;
							case 2:
								alarmsOut.printf("%-7s\t", rowString[i]);
								break;
							case 3:
								alarmsOut.printf("%-9s\t", rowString[i]);
								break;
							case 4:
								alarmsOut.printf("%-8s\t\t", rowString[i]);
								break;
							default:
								break;
						}
					}
				}
				// Fill The Grids
				for (int i = 0; i < (alarmTable.getRowCount() + 1) / 2; i++) {
					// Each pass opens a new line, so this CR LF ends the previous line, and the
					// last data row is closed by the println calls after the loop; with an empty
					// table the loop never runs and only the title and headings are written.
					alarmsOut.print("\r\n");
					// Left
					alarmsOut.printf(
						"%-3s\t", String.valueOf(alarmTable.getValueAt(i, 0)));
					alarmsOut.printf(
						"%-15s\t", String.valueOf(alarmTable.getValueAt(i, 1)));
					alarmsOut.printf(
						"%-7s\t", String.valueOf(alarmTable.getValueAt(i, 2)));
					alarmsOut.printf(
						"%-9s\t", String.valueOf(alarmTable.getValueAt(i, 3)));
					alarmsOut.printf(
						"%-8s\t\t", String.valueOf(alarmTable.getValueAt(i, 4)));
					// Right
					if ( (alarmTable.getRowCount() + 1) / 2 - 1 != i) {
						alarmsOut.printf(
							"%-3s\t",
							String.valueOf(alarmTable.getValueAt(i + grid2StartsAt, 0)));
						alarmsOut.printf(
							"%-15s\t",
							String.valueOf(alarmTable.getValueAt(i + grid2StartsAt, 1)));
						alarmsOut.printf(
							"%-7s\t",
							String.valueOf(alarmTable.getValueAt(i + grid2StartsAt, 2)));
						alarmsOut.printf(
							"%-9s\t",
							String.valueOf(alarmTable.getValueAt(i + grid2StartsAt, 3)));
						alarmsOut.printf(
							"%-8s\t\t",
							String.valueOf(alarmTable.getValueAt(i + grid2StartsAt, 4)));
					}
					// With an even count, i + grid2StartsAt on the last pass is the final row; for
					// example, with 4 rows, pass 1 prints row 3 on the right.
					if ( (alarmTable.getRowCount() % 2 == 0)
						&& ( (alarmTable.getRowCount() + 1) / 2 - 1 == i)) {
						alarmsOut.printf(
							"%-3s\t",
							String.valueOf(alarmTable.getValueAt(i + grid2StartsAt, 0)));
						alarmsOut.printf(
							"%-15s\t",
							String.valueOf(alarmTable.getValueAt(i + grid2StartsAt, 1)));
						alarmsOut.printf(
							"%-7s\t",
							String.valueOf(alarmTable.getValueAt(i + grid2StartsAt, 2)));
						alarmsOut.printf(
							"%-9s\t",
							String.valueOf(alarmTable.getValueAt(i + grid2StartsAt, 3)));
						alarmsOut.printf(
							"%-8s\t\t",
							String.valueOf(alarmTable.getValueAt(i + grid2StartsAt, 4)));
					}
				}
				alarmsOut.println("");
				alarmsOut.println("");
				alarmsOut.close();
			} catch (IOException e1) {
				// An IOException here comes from opening the file, while other exceptions from
				// reading the table or formatting go to the second handler; each is printed and,
				// unless its key is muted, reported to the error log with the argument 2.
				System.out.println("Error - " + e1);
				if ( ! mainWindow.errorLog.isMuted("MMD-DispLckoutHisPop-FileChooser1")) {
					mainWindow.errorLog.report(e1, "Error Printing Alarms", 2);
				}
			} catch (Exception e2) {
				System.out.println("Error - " + e2);
				if ( ! mainWindow.errorLog.isMuted("MMD-DispLckoutHisPop-FileChooser2")) {
					mainWindow.errorLog.report(e2, "Error Printing Alarms", 2);
				}
			}
		}

	}
}
