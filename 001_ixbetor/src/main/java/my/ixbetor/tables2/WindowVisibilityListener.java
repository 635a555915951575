/*
 * Keeps the owner's testWindowOpen flag in step with the window it is registered on: true once
 * opened, false once closing or closed; minimizing and focus changes leave it alone.
 */
package my.ixbetor.tables2;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class WindowVisibilityListener implements WindowListener {
   
	   private AlarmDisplay controller;
      
	   WindowVisibilityListener(AlarmDisplay owner) {
	      controller = owner;
	   }
	
	/** Tracks whether the watched window is open. */
	
	public final void windowDeactivated (WindowEvent we) {}
	
	public final void windowOpened(WindowEvent we) {
		controller.testWindowOpen = true;
	 }
	
	/**
	 * Both closing and closed clear the flag, covering a window closed by the user and one
	 * disposed in code.
	 */
	public final void windowClosing(WindowEvent we) {
		controller.testWindowOpen = false;
		}
	
	public final void windowClosed(WindowEvent we) {
		controller.testWindowOpen = false;
		}
	
	public final void windowIconified(WindowEvent we) {}
	
	public final void windowDeiconified(WindowEvent we) {}
	
	public final void windowActivated(WindowEvent we) {}
   
} // final class WindowVisibilityListener
