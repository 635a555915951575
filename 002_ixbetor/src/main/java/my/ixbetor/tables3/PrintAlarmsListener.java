/*
 * Writes the alarm table to a text file the user chooses. It shows a save dialog, forces a .txt
 * name, then prints a title line, a two-line header and the rows laid out as two side-by-side
 * halves, so the report takes about half as many lines as the table has rows. The dialog and its
 * filter are stored on the owning panel's fileDialog and fileFilter fields. A failure while
 * writing is printed to the console and passed to the panel's error log unless that log has locked
 * out the matching key.
 */
package my.ixbetor.tables3;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import my.ixbetor.ColoredTable;

final class PrintAlarmsListener implements ActionListener
	{
	private ColoredTable table;
	private ConfigTransmitPanel owner;

	PrintAlarmsListener(final ConfigTransmitPanel c, final ColoredTable t)
		{
		owner = c;
		table = t;
		}

	public final void actionPerformed(final ActionEvent aE)
		{

		// A new AWT save dialog is built on each click, with owner.owner as parent, and it opens
		// in the export directory. setVisible(true) blocks until the user picks a name or cancels.
		owner.fileDialog = new FileDialog(owner.owner, "Print Alarm Grid",
				FileDialog.SAVE);
		owner.fileDialog.setDirectory(owner.exportSettings.exportDirectory);
		owner.fileFilter = new TextFileFilter(this);
		owner.fileDialog.setFilenameFilter(owner.fileFilter);
		owner.fileDialog.setVisible(true);

		// getFile() returns null when the dialog is cancelled, so nothing is written in that case.
		if (owner.fileDialog.getFile() != null)
			{

			System.out.println("You chose to open this file: "
					+ owner.fileDialog.getFile());

			File exportedFileTxt = null;

			// The extension check is case-sensitive: "report.TXT" becomes "report.TXT.txt".
			if (owner.fileDialog.getFile().endsWith(".txt"))
				{
				exportedFileTxt = new File(owner.fileDialog.getDirectory()
						+ owner.fileDialog.getFile());
				}
			else
				{
				exportedFileTxt = new File(owner.fileDialog.getDirectory()
						+ owner.fileDialog.getFile() + ".txt");
				}

			try
				{
				// PrintStream(File) creates the file or truncates an existing one. If the file
				// cannot be opened, the FileNotFoundException, a kind of IOException, lands in the
				// first catch.
				final PrintStream printerGridAlarmsText = new PrintStream(
						exportedFileTxt);
				/*
				 * Create Title row for Printer
				 */
				final String deviceNameP = String.valueOf(owner.deviceSettings.deviceName).trim();
				final String connectText = String.valueOf(owner.imagesLocator.lastGoodConnectText).trim();
				final String alarmText = "MOST CURRENT ALARMS REPORT   " + deviceNameP
						+ "    " + connectText;
				// Title line: the trimmed device name and the trimmed last connection text,
				// separated by spaces.
				printerGridAlarmsText.println(alarmText);
				/*
				 * Create Header row for Printer and set up underlines
				 */
				final int half = ((table.getRowCount() + 1) / 2);
				// uLine keeps the lower header line of each column, indexed like the table's
				// columns.
				final String[] uLine = new String[table.getColumnCount()];

				// The header is printed twice across one line, once above each half of the
				// side-by-side layout.
				for (int i = 0; i < 2; i++)
					{
					for (int j = 0; j < table.getColumnCount(); j++)
						{
						String[] clipO;
						final String clipTotal2 = String.valueOf(table.getModel()
								.getColumnName(j));
						// Each model column name is unwrapped from its HTML by taking the text
						// after the last opening tag pair and before the closing pair, then
						// splitting on <BR>. For example, "Analog<BR>Outputs" puts "Analog" on the
						// top line and "Outputs" on the second.
						final String[] clipTotal = clipTotal2.split("<HTML><CENTER>");
						clipO = (clipTotal[clipTotal.length - 1].split("</CENTER></HTML>"));

						String[] clipP = clipO[0].split("<BR>");
						// A name with no <BR>, such as "Value", gets an empty top part and keeps
						// the name as its lower part, so both header lines stay in step.
						if (clipO[0].split("<BR>").length == 1)
							{
							final String bk2 = clipP[0];
							clipP = new String[2];
							clipP[0] = "";
							clipP[1] = bk2;
							}
						uLine[j] = clipP[1];

						// Field widths by column index are 3, 18, 7, 9 and 8 characters, each
						// followed by a tab; index 4 adds a second tab to separate the halves.
						// Columns past index 4 are not printed.
						switch (j)
							{
							case 0:
								printerGridAlarmsText.printf("%-3s\t", clipP[0]);
								break;
							case 1:
								printerGridAlarmsText.printf("%-18s\t", clipP[0]);
								break;
							case 2:
								printerGridAlarmsText.printf("%-7s\t", clipP[0]);
								break;
							case 3:
								printerGridAlarmsText.printf("%-9s\t", clipP[0]);
								break;
							case 4:
								printerGridAlarmsText.printf("%-8s\t\t", clipP[0]);
								break;
							default:
								break;
							}// switch
						} // for j

					}
				// This ends the top header line. The lower header parts follow, again printed once
				// for each half.
				printerGridAlarmsText.print("\r\n");
				/*
				 * Underline the Header row
				 */

				for (int n = 0; n < 2; n++)
					{
					for (int m = 0; m < uLine.length; m++)
						{
						switch (m)
							{
							case 0:
								printerGridAlarmsText.printf("%-3s\t", uLine[m]);
								break;
							case 1:
								printerGridAlarmsText.printf("%-18s\t", uLine[m]);
								break;
							case 2:
								printerGridAlarmsText.printf("%-7s\t", uLine[m]);
								break;
							case 3:
								printerGridAlarmsText.printf("%-9s\t", uLine[m]);
								break;
							case 4:
								printerGridAlarmsText.printf("%-8s\t\t", uLine[m]);
								break;
							default:
								break;
							}// switch
						} // for

					}
				// half is the row count divided by two and rounded up. Left entries are rows 0 to
				// half-1 and right entries are rows from half on. With 7 rows, half is 4: lines
				// pair rows 0-4, 1-5 and 2-6, and row 3 stands alone. With 8 rows the last line
				// pairs rows 3 and 7.
				for (int i = 0; i < (table.getRowCount() + 1) / 2; i++)
					{
					// Each line starts with a CRLF, which also ends the previous header or data
					// line.
					printerGridAlarmsText.print("\r\n");

					// Cells pass through String.valueOf, so an empty cell prints as "null".
					printerGridAlarmsText.printf("%-3s\t",
							String.valueOf(table.getValueAt(i, 0)));
					printerGridAlarmsText.printf("%-15s\t",
							String.valueOf(table.getValueAt(i, 1)));
					printerGridAlarmsText.printf("%-7s\t",
							String.valueOf(table.getValueAt(i, 2)));
					printerGridAlarmsText.printf("%-9s\t",
							String.valueOf(table.getValueAt(i, 3)));
					printerGridAlarmsText.printf("%-8s\t\t",
							String.valueOf(table.getValueAt(i, 4)));

					// Every line except the last takes its partner row from the second half.
					if (((table.getRowCount() + 1) / 2 - 1) != i)
						{
						// second column of alarms on the same line
						printerGridAlarmsText.printf("%-3s\t",
								String.valueOf(table.getValueAt(i + half, 0)));
						printerGridAlarmsText.printf("%-15s\t",
								String.valueOf(table.getValueAt(i + half, 1)));
						printerGridAlarmsText.printf("%-7s\t",
								String.valueOf(table.getValueAt(i + half, 2)));
						printerGridAlarmsText.printf("%-9s\t",
								String.valueOf(table.getValueAt(i + half, 3)));
						printerGridAlarmsText.printf("%-8s\t\t",
								String.valueOf(table.getValueAt(i + half, 4)));
						}
					// With an even row count both halves have the same size, so the last line
					// still has a partner. With an odd count the last left row has none.
					if ((table.getRowCount() % 2) == 0)
						{
						if (((table.getRowCount() + 1) / 2 - 1) == i)
							{
							// last line also gets the bottom alarm when the row count is even
							printerGridAlarmsText.printf("%-3s\t",
									String.valueOf(table.getValueAt(i + half, 0)));
							printerGridAlarmsText.printf("%-15s\t",
									String.valueOf(table.getValueAt(i + half, 1)));
							printerGridAlarmsText.printf("%-7s\t",
									String.valueOf(table.getValueAt(i + half, 2)));
							printerGridAlarmsText.printf("%-9s\t",
									String.valueOf(table.getValueAt(i + half, 3)));
							printerGridAlarmsText.printf("%-8s\t\t",
									String.valueOf(table.getValueAt(i + half, 4)));
							}
						}

					}

				// Two blank lines close the report.
				printerGridAlarmsText.println("");
				printerGridAlarmsText.println("");
				}
			catch (final IOException io)
				{
				System.out.println("Error - " + io);
				// IO failures and other exceptions use different lockout keys, so each kind can be
				// suppressed on its own.
				if (!owner.errorLog2
						.isLockedOut("MMD-DispLckoutHisPop-FileChooser1"))
					{
					owner.errorLog2.logError(io, "Error Printing Alarms", 2);
					}
				}
			catch (final Exception ex)
				{
				// Any other exception thrown while building the report comes here. It is printed
				// and logged the same way under the second key.
				System.out.println("Error - " + ex);
				if (!owner.errorLog2
						.isLockedOut("MMD-DispLckoutHisPop-FileChooser2"))
					{
					owner.errorLog2.logError(ex, "Error Printing Alarms", 2);
					}
				}

			}

		}
	}
