/*
 * A Swing panel that only holds public gauge and block fields for other code to fill in; the
 * constructor ignores its AnalogOutput argument, and the empty paintComponent override paints
 * nothing itself.
 */
package my.ixbetor.protocol;

import java.awt.Graphics;

import javax.swing.JPanel;

public final class DisplayPanel extends JPanel {
	public short gaugeMin;
	public short gaugeMax;
	public byte level;
    public short needleX;
    public short needleY;
    public short value;
    public short angle;
    public short startAngle;
    public short endAngle;
    public short radius;
    public byte flagK;
    public byte flagL;
    public byte flagM;
    public short count;
    public byte[] samples = new byte[5];
    /**
     * The 70-byte layout (DeviceConfigPacket) carries a typed block here instead; its owner sizes
     * data.
     */
    public byte blockType;
    public short blockLength;
    /**
     * Left null here; nothing in this class allocates it.
     */
    public byte[] data;

    public DisplayPanel(AnalogOutput analogOutput) {
    }

    @Override
    public final void paintComponent(Graphics g) {
        
    }

}
