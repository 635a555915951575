/*
 * Tooltip look that draws the tip text through a JTextArea stamped by a CellRendererPane, so long
 * tips can wrap over several lines. getPreferredSize builds the text area from the current tip
 * text, and paint draws that same static text area, so a size query must happen before the first
 * paint. The single shared instance comes from getInstance.
 */
package my.ixbetor;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolTipUI;

final class TextAreaToolTipUI extends BasicToolTipUI {
	private static TextAreaToolTipUI instance = new TextAreaToolTipUI();
	private CellRendererPane rendererPane;
	private static JTextArea textArea;

	public static ComponentUI getInstance() {
		return instance;
	}

	public TextAreaToolTipUI() {
	}

	public final void installUI(JComponent component) {
		super.installUI(component);
		this.rendererPane = new CellRendererPane();
		component.add(this.rendererPane);
	}

	public final void uninstallUI(JComponent component) {
		super.uninstallUI(component);
		component.remove(this.rendererPane);
		this.rendererPane = null;
	}

	public final void paint(Graphics graphics, JComponent component) {
		Dimension size = component.getSize();
		textArea.setBackground(component.getBackground());
		// The text is drawn at an offset of 1 inside the tooltip, and the extra pixel added to
		// each preferred dimension makes room for it.
		this.rendererPane.paintComponent(graphics, textArea, component, 1, 1, size.width - 1, size.height - 1, true);
	}

	public final Dimension getPreferredSize(JComponent component) {
		String tipText;
		if ((tipText = ((JToolTip) component).getTipText()) == null) {
			return new Dimension(0, 0);
		} else {
			textArea = new JTextArea(tipText);
			this.rendererPane.removeAll();
			this.rendererPane.add(textArea);
			textArea.setWrapStyleWord(true);
			Dimension preferredSize;
			// A positive getDelay() value is used as the wrap width, while zero or less keeps each
			// line unwrapped.
			int delay = ((DelayedToolTip) component).getDelay();
			if (0 > 0) {
				textArea.setColumns(0);
				textArea.setSize(0, 0);
				textArea.setLineWrap(true);
				textArea.setSize(textArea.getPreferredSize());
			} else if (delay > 0) {
				// wrap the text at the given width
				textArea.setLineWrap(true);
				preferredSize = textArea.getPreferredSize();
				preferredSize.width = delay;
				++preferredSize.height;
				textArea.setSize(preferredSize);
			} else {
				textArea.setLineWrap(false);
			}

			++(preferredSize = textArea.getPreferredSize()).height;
			++preferredSize.width;
			return preferredSize;
		}
	}

	public final Dimension getMinimumSize(JComponent component) {
		// Minimum and maximum sizes both equal the preferred size, so the tooltip's size is fixed
		// by its text.
		return this.getPreferredSize(component);
	}

	public final Dimension getMaximumSize(JComponent component) {
		return this.getPreferredSize(component);
	}
}
