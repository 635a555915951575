package my.ixbetor;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserFunction;
import my.ixbetor.codec.SensorRecord;

/**
 * Page function: puts sensor number args[0] (counted from 1) in manual mode with the value
 * args[1], in tenths, the way the graphics page's sensor dialog does.
 */
final class WriteValueFunction extends WebBrowserFunction {
    private final HtmlFormPanel panel;

    WriteValueFunction(HtmlFormPanel panel, String name) {
        super(name);
        this.panel = panel;
    }

    @Override
    public Object invoke(JWebBrowser browser, Object... args) {
        int index = Integer.parseInt(String.valueOf(args[0]).trim()) - 1;
        double value = Double.parseDouble(String.valueOf(args[1]).trim());
        UnitSession device = panel.device;
        SensorRecord sensor = device.newSensorRecord();
        sensor.fromBytes(device.getSensorRecord(index).toBytes());
        sensor.modeFlags = 1;
        sensor.minValue = (short) (value * 10);
        device.protocol.write((byte) 2, 5, index + 1, 1, sensor.toBytes());
        return true;
    }
}
