/*
 * Drives TangentLine without a window. init() builds the components, which setup finds by type,
 * and paint() renders the plane into a 338-pixel-square image. move() sets the scrollbar and hands
 * the applet the event it would otherwise receive. The tests then count pure red pixels near (2,
 * 4) and (1.5, 2.25) to tell where Q's dot was drawn.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.image.BufferedImage;

import mathTools.Copyright;

import org.junit.Before;
import org.junit.Test;

public class TangentLineTest {

	private TangentLine applet;
	private TangentLine.DrawCanvas plane;
	private Scrollbar scroll;
	private Component reset;

	@Before
	public void init() {
		applet = new TangentLine();
		applet.init();
		// Components are matched by type, so the applet's layout order does not matter to these
		// fields; a later Button would replace reset.
		for (Component c : applet.getComponents()) {
			if (c instanceof TangentLine.DrawCanvas)
				plane = (TangentLine.DrawCanvas) c;
			if (c instanceof Scrollbar)
				scroll = (Scrollbar) c;
			if (c instanceof Button)
				reset = c;
		}
	}

	private BufferedImage paint() {
		BufferedImage image = new BufferedImage(338, 338, BufferedImage.TYPE_INT_RGB);
		plane.paint(image.createGraphics());
		return image;
	}

	private void move(int value) {
		scroll.setValue(value);
		// The listener is called directly because Scrollbar.setValue fires no AdjustmentEvent of
		// its own.
		applet.adjustmentValueChanged(new AdjustmentEvent(scroll,
				AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, value));
	}

	/** pure red pixels within 2 pixels of (x, y): a line gives at most 5, Q's dot more */
	private int red(BufferedImage image, double x, double y) {
		int n = 0;
		// The 5 by 5 square is centred on the point's pixel and clipped to the image, so at most
		// 25 pixels can count.
		for (int h = plane.xTOh(x) - 2; h <= plane.xTOh(x) + 2; h++)
			for (int v = plane.yTOv(y) - 2; v <= plane.yTOv(y) + 2; v++)
				if (h >= 0 && h < 338 && v >= 0 && v < 338 && image.getRGB(h, v) == Color.red.getRGB())
					n++;
		return n;
	}

	@Test
	public void initBuildsEveryPartAndThePlanePaints() {
		assertTrue(((Container) applet.getComponent(0)).getComponent(0) instanceof TangentLine.Title);
		assertNotNull(plane);
		assertNotNull(scroll);
		assertTrue(applet.getComponent(applet.getComponentCount() - 1) instanceof Copyright);
		paint();
	}

	@Test
	public void secantAtStartEndsAtQ() {
		BufferedImage image = paint();
		assertTrue(red(image, 2, 4) > 5);
		assertEquals(0, red(image, 1.5, 2.25));
	}

	@Test
	public void scrollbarMovesQ() {
		move(225);
		BufferedImage image = paint();
		assertTrue(red(image, 1.5, 2.25) > 5);
		assertEquals(0, red(image, 2, 4));
	}

	@Test
	public void tangentAtZeroHasTheDerivativesSlope() {
		// Only some red is required at (2.5, 4), a point on the tangent line rather than Q's dot.
		move(150);
		assertTrue(red(paint(), 2.5, 4) > 0);
	}

	@Test
	public void resetBringsBackTheStartingSecant() {
		move(150);
		applet.actionPerformed(new ActionEvent(reset, ActionEvent.ACTION_PERFORMED, "Reset"));
		assertEquals(300, scroll.getValue());
		assertTrue(red(paint(), 2, 4) > 5);
	}
}
