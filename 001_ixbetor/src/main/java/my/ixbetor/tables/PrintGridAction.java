/*
 * Asks for a save location with a FileDialog, then writes the panel's alarm table as plain text.
 * The file gets a title line with the site id and serial number, two header lines taken from the
 * HTML column names, and the rows split into two halves printed side by side. The dialog and
 * filter are kept in the panel's fields. Failures are printed to standard output and shown in a
 * popup through the panel's errorLog.
 */
package my.ixbetor.tables;

import my.ixbetor.MainFrame;

import my.ixbetor.display.AlarmTablePanel;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

/*
 * Action listener that prints the alarm grid to a text file.
 */
public final class PrintGridAction implements ActionListener {
	private AlarmTablePanel frame;


	public PrintGridAction(final AlarmTablePanel frame) {
		this.frame = frame;
	}
	
	@Override
	public final void actionPerformed(final ActionEvent event) {
		// A new dialog and filter are stored on the panel for each click; setVisible(true) on a
		// FileDialog blocks until the user closes it.
		this.frame.fileDialog = new FileDialog(this.frame.owner, "Print Alarm Grid", FileDialog.SAVE);
		this.frame.fileDialog.setDirectory(MainFrame.getPrintToFilePath());
		this.frame.fileFilter = new TextFileFilter(this);
		this.frame.fileDialog.setFilenameFilter(this.frame.fileFilter);
		this.frame.fileDialog.setVisible(true);

		// getFile is null when the user cancels, and then nothing is written.
		if (this.frame.fileDialog.getFile() != null) {
			System.out.println("You chose to open this file: " + this.frame.fileDialog.getFile());

			File fileToPrintTo;
			
			// ".txt" is added unless the name already ends with it: "alarms" becomes "alarms.txt",
			// while "a.txt" is kept.
			if (this.frame.fileDialog.getFile().endsWith(".txt") ) {
				fileToPrintTo = new File(this.frame.fileDialog.getDirectory() + this.frame.fileDialog.getFile());
			} else {
				fileToPrintTo = new File(this.frame.fileDialog.getDirectory() + this.frame.fileDialog.getFile() + ".txt");
			}
			
			PrintStream outputStream;

			try {
				// Opening a PrintStream on a File creates or truncates it; a path that cannot be
				// opened throws FileNotFoundException, handled in the first catch.
				outputStream = new PrintStream(fileToPrintTo);

				String siteId = String.valueOf(this.frame.deviceSettings.keyA).trim();
				String serialNum = String.valueOf(this.frame.statusRecord.serial).trim();

				outputStream.println("MOST CURRENT ALARMS REPORT   " + siteId + "    " + serialNum);
				
				// Rounds up, so 7 rows give 4 and 8 rows give 4; the left half holds rows 0 to
				// halfRows-1.
				int halfRows = ( ( this.frame.frameBuffer.getRowCount() + 1) / 2 );
				String tempString = "";
				String [] tempArray = new String [ this.frame.frameBuffer.getColumnCount() ];
				String [] parsedTempString;
				String [] parsedParsedTempString;
				/* Column Headers of Data Grid */
				for (int column=0;column<2;column++) {
					for (int row=0;row<this.frame.frameBuffer.getColumnCount();row++) {
						tempString = String.valueOf(this.frame.frameBuffer.getModel().getColumnName(row));
						parsedTempString = tempString.split("<HTML><CENTER>");
						// Keeps the text after the last opening tag, drops the closing tag and
						// splits at <BR>, so "<HTML><CENTER>Alarm<BR>Code</CENTER></HTML>" gives
						// {"Alarm", "Code"}.
						parsedParsedTempString = parsedTempString[ parsedTempString.length - 1 ].split("</CENTER></HTML>");
						parsedParsedTempString = parsedParsedTempString[0].split("<BR>");

						// A single-line name moves to the second header line with a blank first
						// line: "Code" becomes {"", "Code"}.
						if (parsedParsedTempString.length == 1) {
							parsedParsedTempString = new String [] {"", parsedParsedTempString[0]};
						}
						
						// Saves the second line of each name for the next header line.
						tempArray[row] = parsedParsedTempString[1];
						
						switch (row) {
						case 0:
							outputStream.printf("%-3s\t", parsedParsedTempString[0]);
							break;
						case 1:
							outputStream.printf("%-18s\t", parsedParsedTempString[0]);
							break;
						case 2:
							outputStream.printf("%-7s\t", parsedParsedTempString[0]);
							break;
						case 3:
							outputStream.printf("%-9s\t", parsedParsedTempString[0]);
							break;
						case 4:
							outputStream.printf("%-8s\t\t", parsedParsedTempString[0]);
							break;
						}
					}
				}
				
				/* Second line of the Column Headers */
				outputStream.print("\r\n");
				// The stored second lines are printed twice as well, once above each half.
				for (int row=0;row<2;row++) {
					for (int column=0;column<tempArray.length;column++) {
						switch (column) {
						case 0:
							outputStream.printf("%-3s\t", tempArray[column]);
							break;
						case 1:
							outputStream.printf("%-18s\t", tempArray[column]);
							break;
						case 2:
							outputStream.printf("%-7s\t", tempArray[column]);
							break;
						case 3:
							outputStream.printf("%-9s\t", tempArray[column]);
							break;
						case 4:
							outputStream.printf("%-8s\t\t", tempArray[column]);
							break;
						}
					}
				}

				/* Alarm Grid Data, two halves side by side */
				for (int row=0;row<( (this.frame.frameBuffer.getRowCount() + 1) / 2 );row++) {
					outputStream.print("\r\n");
					// Only columns 0 to 4 are written, using field widths set per column.
					outputStream.printf("%-3s\t", String.valueOf(this.frame.frameBuffer.getValueAt(row, 0)));
					outputStream.printf("%-15s\t", String.valueOf(this.frame.frameBuffer.getValueAt(row, 1)));
					outputStream.printf("%-7s\t", String.valueOf(this.frame.frameBuffer.getValueAt(row, 2)));
					outputStream.printf("%-9s\t", String.valueOf(this.frame.frameBuffer.getValueAt(row, 3)));
					outputStream.printf("%-8s\t\t", String.valueOf(this.frame.frameBuffer.getValueAt(row, 4)));
					
					// The right half is skipped on the last pass; it is added back below only when
					// the row count is even.
					if (( (this.frame.frameBuffer.getRowCount() + 1) / 2 ) - 1 != row) {
						outputStream.printf("%-3s\t", String.valueOf(this.frame.frameBuffer.getValueAt(row+halfRows, 0)));
						outputStream.printf("%-15s\t", String.valueOf(this.frame.frameBuffer.getValueAt(row+halfRows, 1)));
						outputStream.printf("%-7s\t", String.valueOf(this.frame.frameBuffer.getValueAt(row+halfRows, 2)));
						outputStream.printf("%-9s\t", String.valueOf(this.frame.frameBuffer.getValueAt(row+halfRows, 3)));
						outputStream.printf("%-8s\t\t", String.valueOf(this.frame.frameBuffer.getValueAt(row+halfRows, 4)));
					}
					if ( this.frame.frameBuffer.getRowCount() % 2 == 0 && ( (this.frame.frameBuffer.getRowCount() + 1) / 2 ) - 1 == row) {
						outputStream.printf("%-3s\t", String.valueOf(this.frame.frameBuffer.getValueAt(row+halfRows, 0)));
						outputStream.printf("%-15s\t", String.valueOf(this.frame.frameBuffer.getValueAt(row+halfRows, 1)));
						outputStream.printf("%-7s\t", String.valueOf(this.frame.frameBuffer.getValueAt(row+halfRows, 2)));
						outputStream.printf("%-9s\t", String.valueOf(this.frame.frameBuffer.getValueAt(row+halfRows, 3)));
						outputStream.printf("%-8s\t\t", String.valueOf(this.frame.frameBuffer.getValueAt(row+halfRows, 4)));
					}
				}
				// Two line ends close the last row before the stream is closed.
				outputStream.println("");
				outputStream.println("");
				outputStream.close();
			} catch (IOException ioException) {
				System.out.println("Error - " + ioException);
				
				// isDuplicate with this fixed key keeps a repeated failure from opening another
				// popup.
				if (!this.frame.errorLog.isDuplicate("MV11-DispLckoutHisPop-FileChooser")) {
					this.frame.errorLog.showPopup(ioException.getLocalizedMessage(), "MV11-DispLckoutHisPop-FileChooser", 2);
				}
			} catch (Exception exception) {
				// Any other exception, such as one thrown while reading the table, gets the same
				// output and popup handling.
				System.out.println("Error - " + exception);
				
				if (!this.frame.errorLog.isDuplicate("MV11-DispLckoutHisPop-FileChooser")) {
					this.frame.errorLog.showPopup(exception.getLocalizedMessage(), "MV11-DispLckoutHisPop-FileChooser", 2);
				}
			}
		}
	}
}
