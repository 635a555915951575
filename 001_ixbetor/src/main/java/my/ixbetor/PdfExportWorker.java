/*
 * Background worker that writes one device's data to a user-chosen text file and converts that
 * file into a PDF with the same base name. exportPdf marks the frame busy (exporting flag, wait
 * cursor, disabled tabs), refreshes the device's formatted data, asks for a file and, if one is
 * chosen, writes the text and lays it out in Courier page by page. When the dialog is cancelled it
 * undoes the busy state and releases the poller by clearing its busy flag and notifying it; on the
 * export path these are left as set here.
 */
package my.ixbetor;

import java.awt.Cursor;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import org.apache.pdfbox.exceptions.COSVisitorException;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

final class PdfExportWorker extends SwingWorker {

    private InfoFrame owner;
    private int index;

    PdfExportWorker(InfoFrame owner, int index) {
        super();
        this.owner = owner;
        this.index = index;
    }

    private Void exportPdf() {
        String name;
        File sourceFile;
        PrintStream pstream = null;

        owner.exporting = true;

        //Set cursor to wait mode
        Cursor cursor = new Cursor(Cursor.WAIT_CURSOR);
        owner.setCursor(cursor);
        owner.deviceTabs.setEnabled(false);
        owner.setBusy(true);

        //Reset all internal data
        owner.devices[index].reset();
        //Format using internal data
        owner.devices[index].formatScaledWithSuffix(owner.displayScale, owner.displayUnits, InfoFrame.unitSuffix);
        //Load system info
        owner.devices[index].loadSystemInfo(owner.systemInfo);

        // Opens file selector dialog
        owner.fileFilter = new TextFileFilter(this);
        owner.fileDialog.setFile("*.txt");
        InfoFrame.prepareFileDialog(owner.fileDialog);
        owner.fileDialog.setVisible(true);

        // getFile returns null when the dialog is closed without a choice, which takes the cancel
        // branch below.
        if (owner.fileDialog.getFile() != null) {
            name = String.valueOf(owner.fileDialog.getFile().toLowerCase());
            if (name.endsWith("txt") || name.endsWith("TXT")) {
                // For example "Report.TXT" is lowercased to "report.txt", loses its last four
                // characters to "report", and is saved as "report.txt" with the PDF as
                // "report.pdf".
                name = name.substring(0, name.length() - 4);
            }
            owner.fileDialog.setFile(name + ".txt");
            sourceFile = new File(owner.fileDialog.getDirectory() + owner.fileDialog.getFile());

            try {
                // If the stream cannot be opened the error is reported and pstream stays null when
                // printDeviceData is called.
                pstream = new PrintStream(sourceFile);
            } catch (FileNotFoundException ex) {
                owner.errorHandler.report(ex, "Print to File Print Stream Error", 1);
            }
            //Write the device data to the text file
            owner.printDeviceData(pstream, index);
            //Convert the text file to PDF
            try {
                PDDocument document = new PDDocument();
                PDPage page = new PDPage();
                PDFont pdf = PDType1Font.COURIER;
                PDPageContentStream contentStream;

                document.addPage(page);
                contentStream = new PDPageContentStream(document, page);
                contentStream.setFont(pdf, 6);

                try (BufferedReader br = new BufferedReader(new FileReader(sourceFile))) {
                    int count = 0;
                    boolean fontChange = false;

                    //Skip the first two lines
                    br.readLine();
                    br.readLine();

                    String line;
                    while ((line = br.readLine()) != null) {
                        // A new page starts after 75 lines and before any line beginning RELAY,
                        // MOST or SETPOINTS, so each of those sections begins at the top of a
                        // page.
                        if (count == 75 || line.startsWith("RELAY") || line.startsWith("MOST") || line.startsWith("SETPOINTS")) {
                            count = 0;
                            contentStream.close();
                            page = new PDPage();
                            document.addPage(page);
                            contentStream = new PDPageContentStream(document, page);
                            // Once a SETPOINTS page has been started, fontChange keeps every later
                            // page at 5 point instead of 6.
                            if (!line.startsWith("SETPOINTS") && !fontChange) {
                                contentStream.setFont(pdf, 6);
                            } else {
                                contentStream.setFont(pdf, 5);
                                fontChange = true;
                            }
                        }
                        contentStream.beginText();
                        contentStream.moveTextPositionByAmount(10, 775 - count * 10);
                        contentStream.drawString(line);
                        contentStream.endText();
                        count++;
                    }
                }
                contentStream.close();
                name += ".pdf";
                try {
                    // The PDF is saved beside the text file, which this method does not delete.
                    document.save(owner.fileDialog.getDirectory() + name);
                } catch (COSVisitorException ex) {
                    Logger.getLogger(InfoFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
                document.close();
            } catch (IOException ex) {
                Logger.getLogger(InfoFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            // The busy state is undone only if the wait cursor and exporting flag set above are
            // both still in place.
            if (owner.getCursor().getType() == Cursor.WAIT_CURSOR && owner.exporting) {
                owner.exporting = false;

                owner.deviceTabs.setEnabled(true);
                owner.setBusy(false);
                Cursor normal = new Cursor(Cursor.DEFAULT_CURSOR);
                owner.setCursor(normal);
            }

            // Clears the poller's busy flag and notifies under the poller's monitor so a thread
            // waiting on it can continue.
            synchronized (owner.poller) {
                owner.poller.busy = false;
                owner.poller.notify();
            }
        }
        return null;
    }

    @Override
    public final Object doInBackground() {
        return exportPdf();
    }
}
