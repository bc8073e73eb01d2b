package utils;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Position is held in whole pixels at 25 per unit. setXY scales and truncates, so 1.5 becomes 37.
 */
public class Point {
	
	public static final int R = 6;  // radius
	
	private int x, y;
	private int r;
	
	public Point(Unit unit) {
		setCoords(unit);
		r = R;
	}
	
	public Point(int x, int y) {
		// The int constructor also scales by 25, so new Point(1, 0) sits at pixel 25.
		this.x = x * Unit.WIDTH;       // makes it multiple of 25
		this.y = y * Unit.HEIGHT;       // makes it multiple of 25
		r = R;
	}
	
	// point at the origin
	public Point() {
		r = R;
	}
	
	// set the coords of the point based on a given unit.
	// this allows the point to snap to that certain unit.
	public void setCoords(Unit unit) {
		this.x = unit.getX();
		this.y = unit.getY();
	}
	
	public void render(Graphics2D g, int xOff, int yOff, Color color) {
		// draw a filled in oval --> which is a point
		
		g.setColor(color);
		// x and y mark the centre, so the corner is shifted back by half of r. With R=6 the result
		// is a 6-pixel dot.
		g.fillOval(x + xOff - r / 2, y + yOff - r / 2, r, r);
	}
	
	// sets the x and y coords
	public void setXY(double x, double y) {
		// if x is 1, then it is 25 (times it by 25)
		
		// scale to pixels, 25 per unit
		this.x = (int) (x * Unit.WIDTH);
		this.y = (int) (y * Unit.HEIGHT);
	}
	
	// get and set methods
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public void setX(int x) {
		this.x = x * Unit.WIDTH;       // makes it multiple of 25
	}
	
	public void setY(int y) {
		this.y = y * Unit.HEIGHT;       // makes it multiple of 25
	}
	
}
