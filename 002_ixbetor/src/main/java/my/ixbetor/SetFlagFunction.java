package my.ixbetor;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserFunction;

/** Page function: stops the live values going to the page while the user edits an input. */
final class SetFlagFunction extends WebBrowserFunction {
    private final HtmlFormPanel panel;

    SetFlagFunction(HtmlFormPanel panel, String name) {
        super(name);
        this.panel = panel;
    }

    @Override
    public Object invoke(JWebBrowser browser, Object... args) {
        panel.busy = true;
        return true;
    }
}
