package my.ixbetor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The Help menu's About window: the program's name, the version of its build and the Java it runs
 * on. OK closes it.
 */
final class AboutDialog extends JDialog
{
	private static final long serialVersionUID = 1L;

	final JButton okButton = new JButton("OK");

	AboutDialog(Frame owner)
	{
		super(owner, "About MCS-Connect", true);
		// The version is the one the build writes into the jar; a run from classes has none.
		String version = MainFrame.class.getPackage().getImplementationVersion();
		JLabel text = new JLabel("<html><center><b>MCS-Connect</b><br>Version "
				+ (version != null ? version : "(development build)") + "<br>Java "
				+ System.getProperty("java.version") + "</center></html>", SwingConstants.CENTER);
		text.setBorder(BorderFactory.createEmptyBorder(16, 24, 8, 24));
		okButton.addActionListener(new ControllerActionListener(this));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons.add(okButton);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(text, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(owner);
	}

	/** The OK button: closes the window. */
	void handleAction(ActionEvent ae)
	{
		dispose();
	}
}
