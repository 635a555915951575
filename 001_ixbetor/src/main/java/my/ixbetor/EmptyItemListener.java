/*
 * Item listener that ignores every event and drops the frame passed to its constructor.
 */
package my.ixbetor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EmptyItemListener  implements ItemListener {
	EmptyItemListener(MainFrame parent) {
		super();
	}

	public final void itemStateChanged(ItemEvent e) {
	}
};
