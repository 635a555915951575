package my.ixbetor.tables3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Rebuilds the network 1 baud-rate list whenever the protocol selection changes, so the list index
 * always refers to the current protocol's rates.
 */
final class ProtocolChangeListener implements ActionListener {

    private ConfigPanel panel;

    ProtocolChangeListener(ConfigPanel panel_) {
        panel = panel_;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // setSelectedIndex on protocolCombo also fires this listener, so loadConfig depends on it
        // to prepare the baud list.
        int i = panel.protocolCombo.getSelectedIndex();
        switch (i) {
            case 0:
                    /*
                 * If the user chooses to change the protocol to MCS, then the user is allowed to choose from a combo box of baudrates
                 * NOTE that the user is only allowed to choose from 38400, 19200, 57600, and 115200
                 */
                //remove all items in the combo box
                panel.baudRate1Combo.removeAllItems();
                //fill the combo box with all necessary baudrates
                panel.baudRate1Combo.addItem("38400");
                panel.baudRate1Combo.addItem("19200");
                panel.baudRate1Combo.addItem("57600");
                panel.baudRate1Combo.addItem("115200");
                //set enabled
                panel.baudRate1Combo.setEnabled(true);
                break;
            case 1:
                    /*
                 * If the user chooses to change the protocol to BACnet, then the user is allowed to choose from a combo box of baudrates
                 * NOTE that the user is only allowed to choose from 9600, 19200, 38400, and 76800
                 */
                //remove all items in the combo box
                panel.baudRate1Combo.removeAllItems();
                //fill the combo box with all necessary baudrates
                panel.baudRate1Combo.addItem("9600");
                panel.baudRate1Combo.addItem("19200");
                panel.baudRate1Combo.addItem("38400");
                panel.baudRate1Combo.addItem("76800");
                //set enabled
                panel.baudRate1Combo.setEnabled(true);
                break;
            case 2:
                    /*
                 * If the user chooses to change the protocol to MODBUS, then the user is allowed to choose from a combo box of baudrates
                 * NOTE that the user is only allowed to choose from 4800, 9600, 19200, 38400, and 57600
                 */
                //remove all items in the combo box
                panel.baudRate1Combo.removeAllItems();
                //fill the combo box with all necessary baudrates
                panel.baudRate1Combo.addItem("4800");
                panel.baudRate1Combo.addItem("9600");
                panel.baudRate1Combo.addItem("19200");
                panel.baudRate1Combo.addItem("38400");
                panel.baudRate1Combo.addItem("57600");
                //set enabled
                panel.baudRate1Combo.setEnabled(true);
                break;
            /*
             * Any other protocol index: only 9600 is offered and the combo box is disabled
             */
            default:
                //remove all items in the combo box
                panel.baudRate1Combo.removeAllItems();
                panel.baudRate1Combo.addItem("9600");
                //disable
                panel.baudRate1Combo.setEnabled(false);
                break;
        }
    }
}
