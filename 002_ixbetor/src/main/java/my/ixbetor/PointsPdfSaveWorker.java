package my.ixbetor;

import java.awt.Cursor;
import java.awt.FileDialog;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

/**
 * Background worker that asks for a file name and prints the points of units[index] to a PDF.
 */
final class PointsPdfSaveWorker extends SwingWorker
{
	private InfoFrame frame;
	private int index;
//================================================================================
	PointsPdfSaveWorker(InfoFrame frame,int i)
	{
		super();
		this.frame=frame;
		this.index=i;
	}
//--------------------------------------------------------------------------------
	private Void savePdf()
	{
		// The dialogs, the cursor and the window's controls are Swing's, so the save runs on the
		// event thread; this worker's thread waits for it.
		InfoFrame.runOnEventThread(() -> {
			String name=null;
			String directory=null;
			// saving together with the wait cursor marks the save as in progress; both are checked
			// before the UI is restored.
			frame.saving=true;

			Cursor newCursor=new Cursor(Cursor.WAIT_CURSOR);
			frame.setCursor(newCursor);
			frame.tabbedPane.setEnabled(false);
			frame.setBusy(true);
			boolean saveNotComplete=true;
			frame.pdfDialog= new FileDialog(frame.parentFrame,"Print BMS Points to a PDF File", FileDialog.SAVE);
			frame.pdfDialog.setFile(".pdf");

			// Repeats until the user cancels, gives a name of no existing file, or agrees to replace an
			// existing file.
			while (saveNotComplete)
			{
				frame.pdfDialog.setFile(".pdf");
				InfoFrame.prepareFileDialog(frame.pdfDialog);
				frame.pdfDialog.setVisible(true);
				// a cancelled dialog returns no file
				name= frame.pdfDialog.getFile()==null?null:frame.pdfDialog.getFile().toLowerCase();
				directory = String.valueOf(frame.pdfDialog.getDirectory());
				if(name == null)
				{
					saveNotComplete = true;
					break;
				}
				int subStringIndex = name.lastIndexOf(".");
				// A name that already has an extension has it replaced by .pdf.
				if(subStringIndex > 0)
				{
					name = name.substring(0,subStringIndex);
				}
				// The name gets .pdf added, and is checked for overwriting.
				name += ".pdf";
				File soundFile = new File(directory + name);
				if(soundFile.exists())
				{
					int tempInt = JOptionPane.showConfirmDialog(null, name+" already exists. Do you want to replace it?", "Confirm Save As", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
					if(tempInt == JOptionPane.YES_OPTION)saveNotComplete = false;
					else saveNotComplete=true;
				}
				else saveNotComplete = false;
			}

			if(name == null)
			{
				if(frame.getCursor().getType()==Cursor.WAIT_CURSOR&&frame.saving)
				{
					frame.saving=false;
					frame.tabbedPane.setEnabled(true);
					frame.setBusy(false);
					Cursor newCursor2=new Cursor(Cursor.DEFAULT_CURSOR);
					frame.setCursor(newCursor2);
				}
				// Clears waiting and wakes the transmit worker on both paths, so a thread blocked on
				// it can go on after a cancel as well.
				synchronized(frame.transmitWorker)
				{
					frame.transmitWorker.waiting=false;
					frame.transmitWorker.notify();
				}
			}
			else
			{
				if(name != null)
				{
					// Everything from the last dot on is cut, so "a.b.pdf" becomes "a.b" before it is
					// passed to printPoints.
					int subStringIndex = name.lastIndexOf(".");
					if(subStringIndex > 0)name = name.substring(0,subStringIndex);

				}
				String expname= directory + name;
				PdfPrinter p=new PdfPrinter(frame.units[index]);
				p.printPoints(expname);
				if(frame.getCursor().getType()==Cursor.WAIT_CURSOR&&frame.saving)
				{
					frame.saving=false;
					frame.tabbedPane.setEnabled(true);
					frame.setBusy(false);
					Cursor newCursor2=new Cursor(Cursor.DEFAULT_CURSOR);
					frame.setCursor(newCursor2);
				}
				synchronized(frame.transmitWorker)
				{
					frame.transmitWorker.waiting=false;
					frame.transmitWorker.notify();
				}
			}
		});
		return(null);
	}
//--------------------------------------------------------------------------------
	public final Object doInBackground()
	{
		return(savePdf());
	}
}
