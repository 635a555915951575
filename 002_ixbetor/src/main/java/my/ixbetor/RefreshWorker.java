/*
 * Runs the panel's gauge creation and then its value refresh on a SwingWorker background thread;
 * done does nothing and the result is always null.
 */
package my.ixbetor;

import javax.swing.SwingWorker;

final class RefreshWorker extends SwingWorker<Object, Void>
{

    private GaugePanel controller;

    RefreshWorker(GaugePanel panel)
    {
        super();
        controller = panel;

    }

    public final Object doInBackground()
    {
        controller.createGauges();
        controller.refreshValues();
        return null;
    }

    public final void done()
    {
    }
}
