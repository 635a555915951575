/*
 * Builds the graph's side control column: an interval label followed by a titled group of four
 * buttons (setup, refresh, save history, print). Each button gets its own listener class that
 * holds this panel and the GraphPanel.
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

public final class GraphControlPanel extends JPanel{
	public boolean displayItem82 = true;
	JButton setupButton = new JButton("Graph Setup");
	JButton refreshButton = new JButton("Refresh Data");
	JButton saveButton = new JButton("Save History");
	JButton printButton = new JButton("Print Graph");
	final GraphPanel window;
	
	public GraphControlPanel(GraphPanel graph){
		this.window = graph;
		this.setPreferredSize(new Dimension(135, 500));
		// The label is stored on the GraphPanel rather than here, so the graph can update the
		// interval text later; graph.interval must already be set before this runs.
		window.intervalLabel = new JLabel(String.format("Interval : %ds", graph.interval));
		this.add(window.intervalLabel);
		JPanel addPanel = new JPanel();
		addPanel.setBorder(BorderFactory.createTitledBorder(
		BorderFactory.createEtchedBorder(), "Graph", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
		new Font("Tahoma", 0, 11), Color.black));
		addPanel.setPreferredSize(new Dimension(130, 160));
		Dimension buttonSize = new Dimension(110, 25);
		setupButton.setPreferredSize(buttonSize);
		refreshButton.setPreferredSize(buttonSize);
		saveButton.setPreferredSize(buttonSize);
		printButton.setPreferredSize(buttonSize);
		setupButton.setToolTipText("Opens the Graph Setup Interface to allow the user to edit the current and saved graph settings.");
		refreshButton.setToolTipText("Restarts the history retrieval from the controller.");
		saveButton.setToolTipText("Saves the retrieved points history to a Graph file that can be viewed offline.");
		printButton.setToolTipText("Prints the currently drawn graph to a connected printer or a .pdf file.");
		// Each listener receives this panel. GraphSetupListener and PrintListener use its window
		// field to reach the GraphPanel.
		setupButton.addActionListener(new GraphSetupListener(this,graph));
		refreshButton.addActionListener(new RefreshListener(this,graph));
		saveButton.addActionListener(new SaveHistoryListener(this,graph));
		printButton.addActionListener(new PrintListener(this,graph));
		addPanel.add(setupButton);
		addPanel.add(refreshButton);
		addPanel.add(saveButton);
		addPanel.add(printButton);
		this.add(addPanel);
	}
	
	@Override
	public final void setEnabled(boolean b) {
		// Only the four buttons change state here. The interval label and the panel's own enabled
		// flag stay as they are, because super.setEnabled is never called.
		if(b){
			setupButton.setEnabled(true);
			refreshButton.setEnabled(true);
			saveButton.setEnabled(true);
			printButton.setEnabled(true);
		}
		else{
			setupButton.setEnabled(false);
			refreshButton.setEnabled(false);
			saveButton.setEnabled(false);
			printButton.setEnabled(false);
		}
	}
}
