import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Stands in for the applet's host (a browser or an applet viewer): shows
 * TangentLine in a window, with init() and start(), then stop() and destroy() on close.
 */
public class TangentLineViewer {

	/**
	 * init() must run before pack(), since pack() sizes the frame from the components init() adds.
	 */
	public static void main(String[] args) {
		TangentLine applet = new TangentLine();
		applet.setPreferredSize(new Dimension(342, 421));
		Frame frame = new Frame("TangentLine");
		frame.add(applet);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Shut down as a host would when leaving the page: stop() first, then destroy(),
				// then exit.
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		applet.init();
		applet.start();
		frame.pack();
		frame.setVisible(true);
	}
}
