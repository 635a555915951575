package my.ixbetor;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserFunction;

/**
 * Page function: answers the live text of a sensor id such as "AI:3", as the page's inputs show
 * it.
 */
final class GetValuesFunction extends WebBrowserFunction {
    private final HtmlFormPanel panel;

    GetValuesFunction(HtmlFormPanel panel, String name) {
        super(name);
        this.panel = panel;
    }

    @Override
    public Object invoke(JWebBrowser browser, Object... args) {
        return panel.fieldValue(String.valueOf(args[0]));
    }
}
