package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the action event to InfoFrame.
 */
final class ActionRelay6800 implements ActionListener
{
    private InfoFrame infoFrame;

    ActionRelay6800(InfoFrame infoFrame) {this.infoFrame = infoFrame;}
    /**
     * Each event goes to InfoFrame.handleModbusMap without any change.
     */
    @Override public final void actionPerformed(ActionEvent e) {infoFrame.handleModbusMap(e);}
}
