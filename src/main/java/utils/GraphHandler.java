/*
 * Keeps a 50 by 50 grid of 25-pixel Units centred on the origin and a Parabola that writes into
 * the shared points list. update rebuilds the parabola from the given MainLoop's QuadManager
 * coefficients. render draws the axes, then the grid, then the parabola, all shifted by xOff and
 * yOff.
 */
package utils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import main.MainLoop;

public class GraphHandler {
	
	/**
	 * A copy-on-write list, so drawing can iterate it while generateParabola clears and refills
	 * it.
	 */
	public List<Point> points = new CopyOnWriteArrayList<>();
	public Unit[][] units = new Unit[50][50];
	
	private Parabola parabola;
	
	public GraphHandler() {
		// create new units
		for(int i = 0; i < units.length; i++) {
			for(int j = 0; j < units[0].length; j++) {
				// Example: i = 0 gives 0 - 50 * 25 / 2 = -625, and i = 49 gives 1225 - 625 = 600,
				// so the cells cover -625 to 625 pixels.
				units[i][j] = new Unit(i * Unit.WIDTH - (units.length * Unit.WIDTH / 2), j * Unit.HEIGHT - (units[0].length * Unit.HEIGHT / 2));
			}
		}
		parabola = new Parabola(points);
	}
	
	// updates things like the parabola
	public void update(MainLoop mainLoop) {
		parabola.generateParabola(mainLoop.qManager.getA(), mainLoop.qManager.getB(), mainLoop.qManager.getC());
	}
	
	public void render(Graphics2D g, Color color, int xOff, int yOff) {
		g.setStroke(new BasicStroke(3));
		g.setColor(Color.BLACK);
		
		// X and Y axis
		g.drawLine(0 + xOff, 0 + yOff, 0 + xOff, 500 + yOff);
		g.drawLine(0 + xOff, 0 + yOff, 500 + xOff, 0 + yOff);
		
		g.drawLine(0 + xOff, 0 + yOff, 0 + xOff, -500 + yOff);
		g.drawLine(0 + xOff, 0 + yOff, -500 + xOff, 0 + yOff);
		
		g.setStroke(new BasicStroke(1));
		g.setColor(color);
		// render each unit for grid
		for(int i = 0; i < units.length; i++) {
			for(int j = 0; j < units[0].length; j++) {
				units[i][j].render(g, xOff, yOff);
			}
		}
		
		// render parabola points
		parabola.render(g, xOff, yOff);
	}
}
