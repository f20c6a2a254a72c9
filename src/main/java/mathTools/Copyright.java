package mathTools;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/** One line of copyright notice, centred, for the foot of an applet. */
public class Copyright extends Canvas {

	public void paint(Graphics g) {
		String notice = "Copyright \u00a9";
		g.setFont(new Font("SansSerif", Font.PLAIN, 11));
		FontMetrics fm = g.getFontMetrics();
		g.setColor(Color.white);
		// A baseline at (height + ascent - descent) / 2 centres the text's visible height in the
		// canvas.
		g.drawString(notice, (getWidth() - fm.stringWidth(notice)) / 2,
				(getHeight() + fm.getAscent() - fm.getDescent()) / 2);
	}
}
