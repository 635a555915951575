/*
 * Marks the chooser's result as cancelled when its dialog window is closed from the title bar, so
 * showDialog returns CANCEL_OPTION.
 */
package my.ixbetor;

import javax.swing.JFileChooser;

final class DialogWindowListener
extends java.awt.event.WindowAdapter
{
	private ImageFileChooser chooser;
	
	DialogWindowListener(final ImageFileChooser chooser) {
		super();
		
		this.chooser = chooser;
	}
	
	@Override
    public final void windowClosing(final java.awt.event.WindowEvent event) {
        chooser.result = JFileChooser.CANCEL_OPTION;
    }
}
