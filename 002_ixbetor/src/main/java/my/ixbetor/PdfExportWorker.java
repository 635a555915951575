/*
 * Exports one unit's report in the background. It locks the frame's controls, refreshes the unit,
 * asks for a file name and writes the text report there. It then reads that text back and lays it
 * out as a PDF with the same base name in the same folder. Pages break every 75 lines and before
 * lines that start with RELAY, MOST or SETPOINTS. If the dialog gives no file, the controls are
 * unlocked and a thread waiting on the print lock is woken.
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
import org.apache.pdfbox.pdmodel.font.PDType1Font;

final class PdfExportWorker extends SwingWorker {

    private InfoFrame f;
    private int index;

    PdfExportWorker(InfoFrame mw, int i) {

        super();
        this.f = mw;
        this.index = i;
    }

    @Override
    public final Object doInBackground() {

        // Marks the frame busy; the no-file branch below checks this flag together with the wait
        // cursor before it unlocks the controls.
        f.busy = true;
        Cursor cZ = new Cursor(Cursor.WAIT_CURSOR);

        f.setCursor(cZ);

        f.modeSelector.setEnabled(false);
        f.lockControls(true);

        // The unit is refreshed before its records are applied, so the tables and the label show
        // its current values.
        f.units[this.index].refreshStatus();
        // the session refreshes the relay tables that it reads (the relay window's advanced pair),
        // laid out for this unit as the window lays them out
        InfoFrame.runOnEventThread(() -> f.units[this.index].applyRecords(f.leftColorTable, f.rightColorTable));
        f.units[this.index].applyRecordsFlagged(f.leftColorTable,
                f.rightColorTable, InfoFrame.recordsFlag);
        f.units[this.index].updateDeviceInfoLabel(f.deviceInfoLabel);


        PrintStream out = null;

        f.fileFilter = new TxtFileFilter(this);

        f.fileDialog.setFile("*.txt");
        InfoFrame.prepareDialog(f.fileDialog);
        // A null file afterwards is treated as no choice and leads to the unlock branch.
        f.fileDialog.setVisible(true);
        PDDocument pdfDoc = null;

        String savePdfFile;
        if (f.fileDialog.getFile() != null) {

            // The name is lowercased and its last four characters are dropped when it ends in txt.
            // For example, Report.TXT becomes report, and the files are saved as report.txt with
            // report.pdf beside it.
            String filenameCheck = String.valueOf(f.fileDialog.getFile().toLowerCase());
            if (filenameCheck.endsWith("txt") || filenameCheck.endsWith("TXT")) {
                filenameCheck = filenameCheck.substring(0, filenameCheck.length() - 4);
            }
            f.fileDialog.setFile(filenameCheck + ".txt");
            File savePrtFile = new File(f.fileDialog.getDirectory()
                    + f.fileDialog.getFile());


            try {
                // The text report is written through this stream and read back below, so the PDF
                // holds the same lines.
                out = new PrintStream(savePrtFile);
            } catch (FileNotFoundException fnfe) {
                f.errorLog.report(fnfe,
                        "Print to File Print Stream Error", 1);
            }

            /* PRINT TO TXT */
            f.printUnit(out, this.index);



            /* PRINT TO PDF */
            try {
                pdfDoc = new PDDocument();
                PDPage pdfPage = new PDPage();
                pdfDoc.addPage(pdfPage);
                PDPageContentStream pdfContentStream =
                        new PDPageContentStream(pdfDoc, pdfPage);
                // Courier is monospaced, so columns stay aligned; at size 6 with 10 units between
                // lines, 75 lines fit from y 775 down to 35.
                pdfContentStream.setFont(PDType1Font.COURIER, 6);


                String stringToDraw = "";
                int linesOnPage = 0;
                // Zero until a SETPOINTS page is started, then one, so every later page keeps the
                // size 5 font.
                int lvlSize = 0;

                //BufferedReader reads lines from text file
                try (BufferedReader readLine = new BufferedReader(
                        new FileReader(savePrtFile))) {

                    //skip the first two lines
                    readLine.readLine();
                    readLine.readLine();

                    //While the file has lines still parsing out to add to pdf
                    while ((stringToDraw = readLine.readLine()) != null) {

                        //Start a new page when the page is full or a new section begins
                        if ((linesOnPage == 75)
                                || (stringToDraw.startsWith("RELAY"))
                                || (stringToDraw.startsWith("MOST"))
                                || (stringToDraw.startsWith("SETPOINTS"))) {

                            //create a new page; the smaller font stays once SETPOINTS is reached
                            pdfContentStream.close();
                            // Resetting the count puts the first line of the new page back at y
                            // 775.
                            linesOnPage = 0;
                            PDPage newPage = new PDPage();
                            pdfDoc.addPage(newPage);
                            pdfContentStream = new PDPageContentStream(pdfDoc, newPage);

                            if ((stringToDraw.startsWith("SETPOINTS"))
                                    || (lvlSize != 0)) {
                                pdfContentStream.setFont(PDType1Font.COURIER, 5);
                                lvlSize = 1;
                            } else {
                                pdfContentStream.setFont(PDType1Font.COURIER, 6);
                            }

                        }
                        pdfContentStream.beginText();
                        // Each line sits 10 units below the last; for example, the line at count 3
                        // is drawn at 775 - 30 = 745.
                        pdfContentStream.moveTextPositionByAmount(10, 775 - linesOnPage * 10);
                        pdfContentStream.drawString(stringToDraw);

                        pdfContentStream.endText();
                        linesOnPage++;
                    }


                }
                // The last page's stream must be closed before saving so its text is written into
                // the document.
                pdfContentStream.close();
                savePdfFile = filenameCheck + ".pdf";
                try {
                    pdfDoc.save(f.fileDialog.getDirectory()
                            + savePdfFile);
                } catch (COSVisitorException ex) {
                    // A save failure is logged, and the document is still closed below.
                    Logger.getLogger(InfoFrame.class.getName()).log(
                            Level.SEVERE, null, ex);
                }

                pdfDoc.close();
            } catch (IOException ex) {
                // Any read or layout error abandons the PDF but leaves the text file already
                // written.
                Logger.getLogger(InfoFrame.class.getName()).log(Level.SEVERE,
                        null, ex);
            }

        } else {
            // The controls are restored only while both the wait cursor and the busy flag set
            // above are still in place.
            if ((f.getCursor().getType() == Cursor.WAIT_CURSOR) && (f.busy)) {
                f.busy = false;
                f.modeSelector.setEnabled(true);
                f.lockControls(false);
                Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
                f.setCursor(c);
            }
            // notify needs the lock's monitor; waiting is cleared before notify, so a woken thread
            // that checks the flag finds it false.
            synchronized (f.printLock) {
                f.printLock.waiting = false;
                f.printLock.notify();
            }
        }


        return null;

    }
}
