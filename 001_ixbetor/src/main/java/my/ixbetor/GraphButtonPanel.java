/*
 * Builds the column beside the graph: an interval label and a titled box of four buttons for
 * setup, refresh, save and print. Each button gets its own listener, which holds this panel and
 * the main frame. The label is stored in the main frame's intervalLabel field.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public final class GraphButtonPanel extends JPanel {
    /**
     * This field is not read or written by the setEnabled override below.
     */
    public boolean enabled = true;
    JButton setupButton = new JButton("Graph Setup");
    JButton refreshButton = new JButton("Refresh Data");
    JButton saveButton = new JButton("Save History");
    JButton printButton = new JButton("Print Graph");
    final MainFrame owner;

    public GraphButtonPanel(final MainFrame owner)
    {
	super();
	JPanel optionPanel;
	Dimension buttonSize;
	this.owner = owner;

	this.setPreferredSize(new Dimension(135, 500));

	// This reads owner.intervalSeconds, so that field must be set before the panel is built. A
	// value of 30 shows as "Interval : 30s".
	owner.intervalLabel = new JLabel(String.format("Interval : %ds",
		owner.intervalSeconds));
	this.add(owner.intervalLabel);

	optionPanel = new JPanel();
	optionPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
		.createEtchedBorder(), "Graph", TitledBorder.DEFAULT_JUSTIFICATION,
		TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11),
		Color.black));
	// At 130 pixels wide, the box fits one 110-pixel button per row with the FlowLayout default
	// 5-pixel gaps, so the buttons stack.
	optionPanel.setPreferredSize(new Dimension(130, 160));
	buttonSize = new Dimension(110, 25);

	this.setupButton.setPreferredSize(buttonSize);
	this.refreshButton.setPreferredSize(buttonSize);
	this.saveButton.setPreferredSize(buttonSize);
	this.printButton.setPreferredSize(buttonSize);

	this.setupButton.setToolTipText(
		"Opens the Graph Setup Interface to allow the user to edit the current and saved graph settings.");
	this.refreshButton.setToolTipText(
		"Restarts the history retrieval from the controller.");
	this.saveButton.setToolTipText(
		"Saves the retrieved points history to a Graph file that can be viewed offline.");
	this.printButton.setToolTipText(
		"Prints the currently drawn graph to a connected printer or a .pdf file.");

	this.setupButton.addActionListener(new SetupButtonListener(this, owner));
	this.refreshButton.addActionListener(new RefreshButtonListener(this,
		owner));
	this.saveButton.addActionListener(new SaveButtonListener(this, owner));
	this.printButton.addActionListener(new PrintButtonListener(this, owner));
	optionPanel.add(this.setupButton);
	optionPanel.add(this.refreshButton);
	optionPanel.add(this.saveButton);
	optionPanel.add(this.printButton);
	this.add(optionPanel);
    }

    @Override
    public final void setEnabled(final boolean value)
    {
	// Only the four buttons change. The panel's own enabled state stays as it is because the
	// superclass method is not called.
	if (value)
	{
	    this.setupButton.setEnabled(true);
	    this.refreshButton.setEnabled(true);
	    this.saveButton.setEnabled(true);
	    this.printButton.setEnabled(true);
	}
	else
	{
	    this.setupButton.setEnabled(false);
	    this.refreshButton.setEnabled(false);
	    this.saveButton.setEnabled(false);
	    this.printButton.setEnabled(false);
	}
    }
}
