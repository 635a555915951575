/*
 * Extends the Swing file chooser to work with files of one extension. It adds a filter for that
 * extension, appends the extension to selected names that have no dot, and asks before replacing
 * an existing file in a save dialog. showDialog builds and shows a modal dialog itself.
 * approveSelection, cancelSelection and the window listener record the outcome in the shared
 * result field and hide the dialog, which lets showDialog return that value.
 */
package my.ixbetor;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public final class ImageFileChooser
extends JFileChooser
{
	private String extension;
	
	private javax.swing.JDialog dialog = null;
	
	/**
	 * Package-visible so the window listener can set it; showDialog resets it to ERROR_OPTION each
	 * time and reads it after the dialog closes.
	 */
	int result = JFileChooser.ERROR_OPTION;
	
	private static java.lang.String[] headerLabels = null;
	
	public ImageFileChooser(final String extension) {
		super();
		
		this.extension = extension;
		
		this.addChoosableFileFilter(new javax.swing.filechooser.FileNameExtensionFilter(String.format("%1$s Images (*.%1$s)", extension), extension));
		
		this.getUI().rescanCurrentDirectory(this);
		
		// Static, so the labels are looked up once, using the locale of the first instance
		// created.
		if (ImageFileChooser.headerLabels == null) {
			final java.util.Locale currentLocale = this.getLocale();
			
			ImageFileChooser.headerLabels = new String[] {
				javax.swing.UIManager.getString("FileChooser.fileNameHeaderText", currentLocale),
				javax.swing.UIManager.getString("FileChooser.fileSizeHeaderText", currentLocale),
				javax.swing.UIManager.getString("FileChooser.fileTypeHeaderText", currentLocale),
				javax.swing.UIManager.getString("FileChooser.fileDateHeaderText", currentLocale),
				javax.swing.UIManager.getString("FileChooser.fileAttrHeaderText", currentLocale)
			};
		}
	}
	
	@Override
    public final java.io.File getSelectedFile() {
		java.io.File file = super.getSelectedFile();
		
		if (file != null) {
			final String fileName = file.getName();
			
			// Only names with no dot get the extension: "photo" with extension png becomes
			// "photo.png", while "photo.jpg" or "a.b" stay unchanged.
			if (! fileName.contains(".")) {
			    file = new java.io.File(file.getParentFile(), fileName + '.' + extension);
			}
		}
		
		return file;
	}
	
	@Override
    public final void approveSelection()
	{
    	final java.io.File file;
    	
    	// The && chain stops at the first false test, so the prompt appears only for an existing
    	// file in a save dialog; any answer but Yes keeps the chooser open.
    	if (this.getDialogType() == JFileChooser.SAVE_DIALOG &&
    		(file = this.getSelectedFile()) != null &&
    		file.exists() &&
    	    JOptionPane.showConfirmDialog(this, "The file " + file.getName() + " already exists. Do you want to replace the existing file?", "Ovewrite file", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
    		return;
    	}
    	
    	this.result = JFileChooser.APPROVE_OPTION;
    	
    	if (dialog != null) {
    		dialog.setVisible(false);
    	}
    	
    	this.fireActionPerformed(JFileChooser.APPROVE_SELECTION);
    }
	
	@Override
    public final int showDialog(final java.awt.Component parent, final String approveButtonText)
	{
    	// A call made while a dialog is already showing is refused.
    	if (this.dialog != null) {
    		return JFileChooser.ERROR_OPTION;
    	}
    	
    	if (approveButtonText != null) {
    		this.setApproveButtonText(approveButtonText);
    	}
    	
    	this.dialog = this.createDialog(parent);
    	this.dialog.addWindowListener(new DialogWindowListener(this));
    	this.result = JFileChooser.ERROR_OPTION;
    	
    	this.rescanCurrentDirectory();
    	this.dialog.setVisible(true);
    	this.firePropertyChange("JFileChooserDialogIsClosingProperty", this.dialog, null);
    	this.dialog.getContentPane().removeAll();
    	this.dialog.dispose();
    	this.dialog          = null;
    	
    	return result;
    }
	
	@Override
    public final void cancelSelection() {
    	this.result = JFileChooser.CANCEL_OPTION;
    	
    	if (dialog != null) {
    		dialog.setVisible(false);
    	}
    	
    	this.fireActionPerformed(JFileChooser.CANCEL_SELECTION);
    } 
}
