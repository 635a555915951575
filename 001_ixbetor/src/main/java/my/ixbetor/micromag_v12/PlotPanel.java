/*
 * Panel subclass that only carries an owner tab and a plot reference.
 */
package my.ixbetor.micromag_v12;

import javax.swing.JPanel;

public final class PlotPanel extends JPanel
{
    AlarmLogTab owner;
    my.ixbetor.micromag_v12.config.AuthBlock plot;
}
