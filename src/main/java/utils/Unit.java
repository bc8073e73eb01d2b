package utils;

import java.awt.Graphics2D;

/**
 * One grid cell: a 25 by 25 pixel square whose top-left corner is stored in pixels and drawn as an
 * outline moved by the offsets.
 */
public class Unit {
	
	public static final int WIDTH = 25;
	public static final int HEIGHT = 25;
	
	private int x, y;
	private int w, h;
	
	public Unit(int x, int y) {
		this.x = x;
		this.y = y;
		this.w = WIDTH;
		this.h = HEIGHT;
	}
	
	public void render(Graphics2D g, int xOff, int yOff) {
		// draw an empty rectangle
		g.drawRect(x + xOff, y + yOff, w, h);
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public int getW() {
		return w;
	}
	
	public int getH() {
		return h;
	}
	
}
