/*
 * Draws lines and shapes as the library renderer does, but replaces any item hotspot whose bounds
 * are under 2 units wide or high with null before the entity for that item is added.
 */
package my.ixbetor;

import java.awt.Shape;

import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;

public final class LiveRenderer extends XYLineAndShapeRenderer 
{	public LiveRenderer(GraphPanel p)
	{
	}

	protected final void addEntity(EntityCollection entities, Shape hotspot, XYDataset dataset, int series, int item, double entityX, double entityY)
	{	if (hotspot.getBounds().width < 2 || hotspot.getBounds().height < 2)
			hotspot = null;
		
		super.addEntity(entities, hotspot, dataset, series, item, entityX, entityY);
	}
}
