package graphTools;

import java.awt.Canvas;
import java.awt.Graphics;

/** A Canvas that maps a window (x, y) of the plane onto its pixels (h across, v down). */
public class GraphCanvas extends Canvas {

	protected boolean ghostRectangles;

	private final int width, height;
	private Graphics g;
	private double xMin = -1, xMax = 1, yMin = -1, yMax = 1;
	private boolean penDown, skip;
	private double lastX, lastY;

	public GraphCanvas(int width, int height) {
		this.width = width;
		this.height = height;
		setSize(width, height);
	}

	public void setGraphics(Graphics g) {
		this.g = g;
	}

	/**
	 * Needs xMin != xMax and yMin != yMax, or every mapping below divides by zero.
	 */
	public void setWindow(double xMin, double xMax, double yMin, double yMax) {
		this.xMin = xMin;
		this.xMax = xMax;
		this.yMin = yMin;
		this.yMax = yMax;
	}

	public double xMin() {
		return xMin;
	}

	public double xMax() {
		return xMax;
	}

	/** the x-width of one pixel */
	public double step() {
		// Example: window -1 to 1 across 200 pixels gives a step of 0.01.
		return (xMax - xMin) / width;
	}

	public int xTOh(double x) {
		// Example: window -1 to 1 and width 200 put x = 0 at h = 100.
		return (int) Math.round((x - xMin) / (xMax - xMin) * width);
	}

	public int yTOv(double y) {
		// v grows downward, so yMax maps to v = 0 and yMin to v = height.
		return (int) Math.round((yMax - y) / (yMax - yMin) * height);
	}

	public double hTOx(int h) {
		return xMin + h * (xMax - xMin) / width;
	}

	public void drawAxes() {
		g.drawLine(0, yTOv(0), width, yTOv(0));
		g.drawLine(xTOh(0), 0, xTOh(0), height);
	}

	public void skipDiscontinuities(boolean skip) {
		this.skip = skip;
	}

	/** a line from the last plotted point to (x, y) while the pen is down; the pen is down after */
	public void plot(double x, double y) {
		// With skipping on, no segment goes into or out of a NaN or infinite y, so a pole leaves a
		// gap.
		if (penDown && !(skip && (broken(lastY) || broken(y))))
			g.drawLine(xTOh(lastX), yTOv(lastY), xTOh(x), yTOv(y));
		lastX = x;
		lastY = y;
		penDown = true;
	}

	private static boolean broken(double y) {
		return Double.isNaN(y) || Double.isInfinite(y);
	}

	public void penUp() {
		penDown = false;
	}

	/** a filled circle of diameter size centred on (x, y) */
	public void dot(double x, double y, int size) {
		g.fillOval(xTOh(x) - size / 2, yTOv(y) - size / 2, size, size);
	}

	public void draw() {
		repaint();
	}
}
