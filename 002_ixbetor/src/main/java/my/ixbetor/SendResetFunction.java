package my.ixbetor;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserFunction;

/** Page function: asks the unit for a lockout reset, as the graphics page's lockout button does. */
final class SendResetFunction extends WebBrowserFunction {
    private final HtmlFormPanel panel;

    SendResetFunction(HtmlFormPanel panel, String name) {
        super(name);
        this.panel = panel;
    }

    @Override
    public Object invoke(JWebBrowser browser, Object... args) {
        GaugePanel.handleLockOut(panel.device);
        return true;
    }
}
