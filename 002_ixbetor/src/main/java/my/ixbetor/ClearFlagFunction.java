package my.ixbetor;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserFunction;

/** Page function: lets the live values go to the page again. */
final class ClearFlagFunction extends WebBrowserFunction {
    private final HtmlFormPanel panel;

    ClearFlagFunction(HtmlFormPanel panel, String name) {
        super(name);
        this.panel = panel;
    }

    @Override
    public Object invoke(JWebBrowser browser, Object... args) {
        panel.busy = false;
        return true;
    }
}
