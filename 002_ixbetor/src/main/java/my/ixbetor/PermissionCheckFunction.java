package my.ixbetor;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserFunction;

/**
 * Page function: tells the page whether the unit's current access level reaches the level it
 * asks about, so the page can lock its controls.
 */
final class PermissionCheckFunction extends WebBrowserFunction {
    private final HtmlFormPanel panel;

    PermissionCheckFunction(HtmlFormPanel panel, String name) {
        super(name);
        this.panel = panel;
    }

    @Override
    public Object invoke(JWebBrowser browser, Object... args) {
        int level = Integer.parseInt(String.valueOf(args[0]).trim());
        return panel.device.authLevel >= level;
    }
}
