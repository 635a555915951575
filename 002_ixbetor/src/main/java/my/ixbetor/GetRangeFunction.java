package my.ixbetor;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserFunction;

/**
 * Page function: answers the live text of a setpoint id such as "AV:5", as the page's inputs show
 * it.
 */
final class GetRangeFunction extends WebBrowserFunction {
    private final HtmlFormPanel panel;

    GetRangeFunction(HtmlFormPanel panel, String name) {
        super(name);
        this.panel = panel;
    }

    @Override
    public Object invoke(JWebBrowser browser, Object... args) {
        return panel.fieldValue(String.valueOf(args[0]));
    }
}
