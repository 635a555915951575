/*
 * Runs a modem dial-up on its own thread. It opens a serial port in modem mode and shows a small
 * progress window. It sends a fixed series of AT commands ending in a tone dial, then polls the
 * modem's replies for CONNECT or NO CARRIER. On CONNECT it hands the open SerialConnection to a
 * new InfoFrame, starts that frame's worker and disposes the parent, dialog and main windows.
 * setParentWindow and setPhoneNumber must be called before start, because run reads both at once.
 */
package my.ixbetor.connection;

import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;

import my.ixbetor.BaseFrame;
import my.ixbetor.ErrorPopup;
import my.ixbetor.InfoFrame;
import my.ixbetor.MainFrame;

public final class DialThread extends Thread {
	
	ErrorPopup errorLogger= new ErrorPopup(MainFrame.getExceptionPopups());

	BaseFrame parentWindow, dialWindow;

	private String phoneNumber;

	SerialConnection modem;

	private JButton cancelButton;

	private MainFrame app;
	
	/**
	 * Set on a CONNECT or NO CARRIER reply, which ends the polling loop; still false after the
	 * timeout, it selects the hang-up path.
	 */
	boolean connected=false;

	public DialThread(MainFrame f) {
		app = f;
	}

	public final void setParentWindow(BaseFrame p) {
		parentWindow = p;
	}

	public final void setPhoneNumber(String num) {
		phoneNumber = num;
	}

	@Override
	public final void run() {
		modem = new SerialConnection(MainFrame.getSerialMessageSize());
		// Both timeouts are a configured message timer plus the modem delay, applied through
		// static setters rather than to this instance.
		SerialConnection.setTimeout(MainFrame.getSomTimer() + MainFrame.getModemDelay());
		SerialConnection.setLullTimeout(MainFrame.getEomTimer() + MainFrame.getModemDelay());
		modem.modemMode = true;
		dialWindow = new BaseFrame("Remote Dial-Up");
		dialWindow.setSize(280, 180);
		dialWindow.setLayout(new FlowLayout());
		JLabel dialTxt = new JLabel("Dialing " + phoneNumber + " ...        ");
		dialWindow.add(dialTxt);
		// Centres the window horizontally over the parent at a fixed height of 250: a parent at x
		// 100 and 600 wide with a 280-wide window gives 100 + 300 - 140 = 260.
		dialWindow.setLocation((parentWindow.getX() + (parentWindow.getWidth() / 2))
				- ((int) dialWindow.getPreferredSize().getWidth() / 2), 250);
		dialWindow.setResizable(false);
		JLabel dialTxt3 = new JLabel("                    ");
		JLabel dialTxt4 = new JLabel("                    ");
		dialWindow.add(dialTxt3);
		dialWindow.add(dialTxt4);
		BufferedImage im = null;
		try {
			im = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
		} catch (IOException ex) {
			if(!errorLogger.isDuplicate("Main-Constr"))
			errorLogger.showException(ex, "Image Error", 1);
		}
		dialWindow.setIconImage(im);

		cancelButton = new JButton("Cancel");
		CancelDialListener l = new CancelDialListener(this);
		cancelButton.addActionListener(l);
		dialWindow.add(cancelButton);
		parentWindow.addFocusListener(new FocusRetainListener(this));
		dialWindow.setVisible(true);
		// lock Main Frame & Open Comm Port
		parentWindow.setFocusable(false);
		parentWindow.setFocusableWindowState(false);
		
		
		// The modem port is the configured remote port plus one, so a remote port of 2 opens COM3.
		int internalPort=MainFrame.getRemotePort()+1;
		String internalPortString=String.format("COM%d",internalPort);
		if (modem.open(internalPortString, MainFrame.getBaudRate())) {
			String str, str1, str2, str3, str4, str5, str6, str7;
			str = "ATV1" + (char) 13;
			str2 = "ATV1" + (char) 13;
			str3 = MainFrame.getDialString() + (char) 13;
			str4 = "ATE1" + (char) 13;
			str5 = "ATX1" + (char) 13;
			str6 = "ATH0" + (char) 13;
			str7 = "AT" + "DT" + phoneNumber + (char) 13;
			// Seven commands, each ended by a carriage return: verbose result codes twice, the
			// configured dial string, echo on, result set X1, hang up, then tone-dial; the loop
			// below counts exactly seven.
			String[] dialStrings = { str, str2, str3, str4, str5, str6, str7 };
			byte[] b = new byte[128];

			for (int k = 0; k < 7; k++) {// send all the dial strings
				int j = 0;
				// Each command starts from an empty buffer, and its reply is drained into b after
				// a 50 ms wait; past 128 bytes the rest is cleared instead of stored.
				modem.clearBuffer();
				modem.write(dialStrings[k].getBytes());
				try {
					Thread.sleep(50);
				} catch (Exception ex) {
					if(!errorLogger.isDuplicate("MDM-run-OutMod"))
					errorLogger.showException(ex, "MDM-run-OutMod", 1);
				}
				while (modem.hasData() == true) {
					if (j < 128)
						b[j++] = modem.readByte();
					else
						modem.clearBuffer();
				}
			}
			byte[] b2 = new byte[50];
			int j=0;
			int s = 0;
			// Each pass appends new bytes to b2, holding at most 50 and clearing further input,
			// then rescans the whole buffer, whose unfilled tail is zero bytes.
			while (true) {
				while (modem.hasData() == true) {
					if (j < 50)
						b2[j++] = modem.readByte();
					else
						modem.clearBuffer();
				}
				String s0 = new String(b2);
				// The CONNECT line counts once its carriage return has come in too.
				if (s0.contains("CONNECT") && s0.indexOf(13, s0.indexOf("CONNECT")) >= 0) {
					try {
						// Keeps the text from CONNECT up to the carriage return, so a reply
						// CONNECT 33600 plus CR is shown as CONNECT 33600 kb.
						s0 = s0.substring(s0.indexOf("CONNECT"));
						s0 = s0.substring(0, s0.indexOf(13));
						cancelButton.setVisible(false);
						dialTxt3.setText("Successful Connection!");
						dialTxt4.setText("   " + s0 + " kb   ");
						dialWindow.repaint();
						try {
							Thread.sleep(2000);
						} catch (Exception ex) {
							if(!errorLogger.isDuplicate("MDM-run-EstConn"))
							errorLogger.showException(ex, "MDM-run-EstConn", 1);
						}
						InfoFrame ic = new InfoFrame(modem,app);
						ic.getConnectControl().setEnabled(false);
						ic.worker.start();
						ic.worker.setMode(0);
						parentWindow.setFocusable(true);
						parentWindow.setFocusableWindowState(true);
						parentWindow.dispose();
						dialWindow.dispose();
						connected=true;
						app.dispose();
					} catch (InterruptedException ex) {
						if(!errorLogger.isDuplicate("MDM-run-EstConn2"))
						errorLogger.showException(ex, "MDM-run-EstConn2", 1);
					}
				} else if (s0.contains("NO CARRIER")) {
					connected=true;
				}else{
					// A pass with neither reply waits 500 ms and counts one poll, so 500 polls
					// give up after roughly 250 seconds.
					try {
						Thread.sleep(500);
						s++;
					} catch (Exception ex) {
						if(!errorLogger.isDuplicate("MDM-run-NoConn"))
						errorLogger.showException(ex, "MDM-run-NoConn", 1);
					}
				}
				if (s >= 500 || connected==true) {// give up after 500 half-second polls
					dialTxt3.setText("Call Failed");
					dialTxt4.setText("   " + s0 + " kb   ");
					cancelButton.setText("OK");
					break;
				}
			} // end while
			// Only a timed-out call sends the +++ escape and closes the port.
			if (s >= 500 && connected==false){    // failed call attempt, exit modem mode
				str1 = new String("+++");
				try {
					modem.write(str1.getBytes());
					modem.close();
				} catch (Exception ex) {
					if(!errorLogger.isDuplicate("MDM-run-ClsPort"))
					errorLogger.showException(ex, "MDM-run-ClsPort", 1);
				}
			}
		} else {
			// When the port cannot be opened, the window stays up with an explanation and gains an
			// OK button.
			dialTxt3.setText("Failed To Open Modem Comm Port");
			dialTxt4.setText("Please Check Modem Comm Port Number");
			JButton okButton;
			okButton = new JButton("OK");
			DialFailOkListener del = new DialFailOkListener(this);
			okButton.addActionListener(del);
			dialWindow.add(okButton);
		}
	}
}
