/*
 * On OK, sets MainFrame's static W flag, then clicks cancelButton2 in code so that button's
 * listeners run, and finally hides and disposes the dialog it was given.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DialogOkListener implements ActionListener
{
    private MainFrame owner;
    private JDialog dialog;

    DialogOkListener(MainFrame owner, JDialog dlg)
    {
        super();

        this.owner = owner;
        this.dialog = dlg;

    }

    @Override
    public final void actionPerformed(final ActionEvent evt)
    {
        MainFrame.setWFlag(true);

        owner.cancelButton2.doClick();
        dialog.setVisible(false);
        dialog.dispose();

    }

}
