package my.ixbetor;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserFunction;

import my.ixbetor.packet.ShortRecord;

/**
 * Page function: writes a new value to setpoint number args[0] (counted from 1), in tenths, the
 * way the graphics page's setpoint dialog does, provided the access level allows changes.
 */
final class SetValueFunction extends WebBrowserFunction {
    private final HtmlFormPanel panel;

    SetValueFunction(HtmlFormPanel panel, String name) {
        super(name);
        this.panel = panel;
    }

    @Override
    public Object invoke(JWebBrowser browser, Object... args) {
        int index = Integer.parseInt(String.valueOf(args[0]).trim()) - 1;
        float value = Float.parseFloat(String.valueOf(args[1]).trim());
        UnitSession device = panel.device;
        ShortRecord setpoint = new ShortRecord();
        setpoint.fromBytes(device.getEntryC(index).toBytes());
        setpoint.firstPoint = (short) (value * 10);
        setpoint.firstFlag = 1;
        device.protocol.write((byte) 2, 26, index + 1, 1, setpoint.toBytes());
        return true;
    }
}
