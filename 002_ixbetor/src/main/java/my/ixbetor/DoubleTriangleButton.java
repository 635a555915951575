/*
 * Arrow button with a fixed 70 by 70 preferred size that paints two triangles side by side in
 * place of one.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

final class DoubleTriangleButton extends ArrowButton
{
  DoubleTriangleButton(final ArrowTabbedPaneUI paramArrowTabbedPaneUI, final int paramInt, final Color paramColor1, final Color paramColor2, final Color paramColor3, final Color paramColor4)
  {
    super(paramArrowTabbedPaneUI.owner, paramInt);
  }

  @Override
  public final Dimension getPreferredSize()
  {
    return (new Dimension(70, 70));
  }

  @Override
  public final void paintTriangle(final Graphics paramGraphics, final int paramInt1, final int paramInt2, final int paramInt3, final int paramInt4, final boolean paramBoolean)
  {
    // Each triangle is a third of the given size, drawn a quarter of the size left or right and 34
    // pixels lower. For example, x=10 and size=12 give size-4 triangles at x=7 and x=13, both at
    // y+34.
    super.paintTriangle(paramGraphics, paramInt1 - (paramInt3 / 4), paramInt2 + 34, paramInt3 / 3, paramInt4, paramBoolean);
    super.paintTriangle(paramGraphics, paramInt1 + (paramInt3 / 4), paramInt2 + 34, paramInt3 / 3, paramInt4, paramBoolean);
  }
}
