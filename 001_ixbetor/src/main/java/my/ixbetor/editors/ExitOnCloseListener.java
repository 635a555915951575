/*
 * Ends the whole JVM with status 0 as soon as the watched window starts closing.
 */
package my.ixbetor.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseListener extends WindowAdapter {
    ExitOnCloseListener(ControlLauncher launcher) {
    }

    public final void windowClosing(WindowEvent event) {
        System.exit(0);
    }
}
