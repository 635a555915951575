/*
 * An action listener that starts a print job for the chart held by the given graph setup frame.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintGraphListener implements ActionListener
{

    private GraphSetupFrame graphPanel;
    
    
    PrintGraphListener(InfoFrame mainWindow, GraphSetupFrame graphPanel)
    {
        this.graphPanel= graphPanel;
    }
    
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        // The chart panel is fetched when the action fires, not when the listener is built.
        graphPanel.getChartPanel().createChartPrintJob();
    }
    
}
