/*
 * Exports an alarm table to a tab-separated text file picked in a save dialog. Each action puts a
 * new FileDialog and TextFileFilter into the panel's shared fields, forces the name to end in
 * .txt, then writes the header text, a column-name line and one line per model row, logging
 * failures through the panel's logger.
 */
package my.ixbetor;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JTable;
import javax.swing.JTextField;

final class PrintToFileListener implements ActionListener {
	private AlarmTablePanel window;
	private JTextField header;
	private ColoredTable dataModel;
	private JTable table;
	
	PrintToFileListener(AlarmTablePanel panel, JTextField headerField, ColoredTable model, JTable dataTable) {
		window = panel;
		header = headerField;
		dataModel = model;
		table = dataTable;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		window.fileDialog = new FileDialog(window.owner, "Print to File", FileDialog.SAVE);
		window.fileDialog.setDirectory(window.displayLog.directory);
		window.fileFilter = new TextFileFilter(this);
		window.fileDialog.setFilenameFilter(window.fileFilter);
		window.fileDialog.setVisible(true);
		// getFile is null when the dialog is cancelled, and then nothing is written.
		if(window.fileDialog.getFile() != null) {
			String fileName = String.valueOf(window.fileDialog.getFile().toLowerCase());
			// Drops the last four characters so the extension is not doubled: Report.TXT becomes
			// report.txt, then report, then report.txt again.
			if(fileName.endsWith("txt"))
				fileName = fileName.substring(0, fileName.length() - 4);
			window.fileDialog.setFile(fileName + ".txt");
			System.out.println("You chose to open this file: " + window.fileDialog.getFile());
			File file = new File(window.fileDialog.getDirectory() + window.fileDialog.getFile());
			PrintStream stream = null;
			try {
				(stream = new PrintStream(file)).println(header.getText());
				stream.println("");
				stream.printf("TIME\t");
				for(int k = 0; k < dataModel.getColumnCount(); k++)
					stream.printf("%s\t", dataModel.getColumnName(k));
					
				stream.println("");
				
				for(int row = 0; row < dataModel.getRowCount(); row++) {
					// Each line starts with the table's column 0 value, under TIME, and then has
					// every model column.
					stream.printf("%s\t", table.getValueAt(row, 0).toString());
					for(int col = 0; col < dataModel.getColumnCount(); col++) {
						if(col != 12 && col != 9 && col != 13 && col != 11) {
							// String.valueOf writes a null cell as the text null.
							stream.printf("%s", String.valueOf(dataModel.getValueAt(row, col)));
							stream.printf("\t");
						} else {
							// percentage columns: keep the number before '%' and write a literal '%'
							String value = String.valueOf(dataModel.getValueAt(row, col));
							// Example: 45% splits to 45, and the format string 45%% prints 45% and
							// a tab, because printf needs the doubled sign.
							String parts[] = value.split("%");
							stream.printf(parts[0] + "%%" + "\t");
						}
					}
					stream.println("");
				}
			}
			
			catch(IOException e) {
				// Each catch logs only if isLogged reports its own key as not yet logged.
				System.out.println("Error - " + e);
				if(!window.logger.isLogged("MV10-DispLckoutHisPop-FileChooser1"))
					window.logger.log(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-FileChooser1", 2);
			}
			
			catch(Exception e) {
				System.out.println("Error - " + e);
				if(!window.logger.isLogged("MV10-DispLckoutHisPop-FileChooser2"))
					window.logger.log(e.getLocalizedMessage(), "MV10-DispLckoutHisPop-FileChooser2", 2);
			}
			
			finally {
				// stream stays null if the PrintStream constructor threw, so only a file that was
				// opened gets closed.
				if(stream != null)
					stream.close();
			}
		}
	}
}
