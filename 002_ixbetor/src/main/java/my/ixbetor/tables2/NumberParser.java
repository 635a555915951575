/*
 * Button that paints its own face as a vertical gradient from the first to the second colour in a
 * rounded rectangle, with its text centred over it, inside a one-pixel border in the third colour.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.border.LineBorder;

public final class NumberParser extends JButton
{
  private Color startColor;
  private Color endColor;

  public NumberParser( String paramString, Color paramColor1,Color paramColor2, Color paramColor3)
  {
    super(paramString);
    this.startColor = paramColor1;
    this.endColor = paramColor2;
    // Without this, the look and feel would paint a plain background over the gradient during the
    // closing super call.
    setContentAreaFilled(false);
    setFocusPainted(false);
    setBorder(new LineBorder(paramColor3, 1));
  }

  @Override
  protected final void paintComponent(Graphics paramGraphics)
  {
    // Works on a copy of the Graphics so the hint and paint set here do not reach other painting;
    // dispose releases it.
    Graphics2D localGraphics2D = (Graphics2D)paramGraphics.create();
    localGraphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    GradientPaint localGradientPaint = new GradientPaint(0.0F, 0.0F, this.startColor, 0.0F, getHeight(), this.endColor);
    localGraphics2D.setPaint(localGradientPaint);
    localGraphics2D.fillRoundRect(0, 0, getWidth(), getHeight(), 5, 5);

    localGraphics2D.setColor(getForeground());
    FontMetrics localFontMetrics = localGraphics2D.getFontMetrics();
    int i = (getWidth() - localFontMetrics.stringWidth(getText())) / 2;
    // Vertical baseline for centred text; for example, height 30, ascent 12 and descent 3 give (30
    // + 12 - 3) / 2 = 19.
    int j = (getHeight() + localFontMetrics.getAscent() - localFontMetrics.getDescent()) / 2;
    localGraphics2D.drawString(getText(), i, j);

    localGraphics2D.dispose();
    super.paintComponent(paramGraphics);
  }
}
