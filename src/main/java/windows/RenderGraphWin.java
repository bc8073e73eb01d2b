package windows;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JFrame;
import javax.swing.JPanel;

import main.MainLoop;
import utils.GraphHandler;

/**
 * Window that graphs the user's equation. Like MainLoop it runs its own render thread, started
 * the first time the window is shown.
 */
public class RenderGraphWin extends JFrame implements Runnable {
	private static final long serialVersionUID = 1L;
	
	public static final int WIDTH = 500;
	public static final int HEIGHT = 500;
	
	// set by the parabola: its vertex, roots and number of points, or why it can't be graphed
	public static String title = "";
	
	private Thread thread;
	private MainLoop mainLoop;
	private GraphHandler graphHandler = new GraphHandler();
	private Color gridColor = Color.LIGHT_GRAY;
	
	// panel the graph is drawn on
	private JPanel panel = new JPanel() {
		private static final long serialVersionUID = 1L;
		
		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			// Works on a copy so the translate and scale below don't carry over to the Graphics
			// Swing passed in; the copy is disposed after drawing.
			Graphics2D g2 = (Graphics2D) g.create();
			// flip the y axis so it grows upward, then draw with the origin at the centre
			g2.translate(0, getHeight());
			g2.scale(1, -1);
			graphHandler.render(g2, gridColor, getWidth() / 2, getHeight() / 2);
			g2.dispose();
		}
	};
	
	public RenderGraphWin(MainLoop mainLoop) {
		this.mainLoop = mainLoop;
		panel.setBackground(Color.WHITE);
		add(panel);
		setSize(WIDTH, HEIGHT);
		setResizable(false);
	}
	
	@Override
	public void addNotify() {
		super.addNotify();
		// one render thread, even if the window is made displayable again
		if(thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}
	
	@Override
	public void run() {
		// Runs until the program exits; an interrupt only cuts one sleep short.
		while(true) {
			graphHandler.update(mainLoop);
			setTitle(title);
			panel.repaint();
			try {
				// About 60 updates a second.
				Thread.sleep(16);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
}
