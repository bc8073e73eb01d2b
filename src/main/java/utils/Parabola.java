package utils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;

import windows.RenderGraphWin;

public class Parabola {
	
	private List<Point> points;
	
	private Point r1, r2;
	private Point vertex;
	private int numOfPoints = 75;
	
	public Parabola(List<Point> points) {
		this.points = points;
		r1 = new Point(0, 0);
		r2 = new Point(0, 0);
		vertex = new Point(0, 0);
	}
	
	// 'generate' parabola from a, b and c
	public void generateParabola(double a, double b, double c) {
		// Root.root is set only by Root.findRoots, so nothing is generated before the first
		// calculation.
		if(Root.root != null) { // checks if roots have been calculated.. if not then don't even try
			
			// data!!!
			double r1x;
			double r2x;
			double vx = 0;
			double vy = 0;
			
			try {
				// split string
				String[] data = Root.root.split(" or ");  // note: if there are imaginaries then parsing the roots fails
				// get the seperate roots
				r1x = Double.parseDouble(data[0]);
				r2x = Double.parseDouble(data[1]);
				r1.setXY(r1x, 0);
				r2.setXY(r2x, 0);
				vx = -b / (2 * a);
				// This equals a*vx^2 + b*vx + c, because a*vx^2 = -b*vx/2. For example, a=1, b=-4,
				// c=3 gives vx=2 and vy=-1.
				vy = b * (vx / 2) + c;
				vertex.setXY(vx, vy);
				RenderGraphWin.title = "Vertex: (" + vx + ", " + vy + ")" + " Solution: (" + r1x + ", " + r2x + ")" + " Points: " + numOfPoints;
			} catch (Exception e) {
				RenderGraphWin.title = e.getMessage();   // shows why the program errored
				if(Root.root.contains("i")) {
					RenderGraphWin.title = "can't graph i... yet";
				}
				points.clear();
				r1.setXY(0, 0);
				r2.setXY(0, 0);
				vertex.setXY(0, 0);
				return;
			}
			points.clear();  // scrap the old array to make room for updated points for the parabola
			// parabola
			for(int x = 0; x < numOfPoints; x++) {
				// y = ax^2 where a is the first part the parabola equation
				double y = a * (x * x);
				
				// generate the current point we are looking for
				Point point1 = new Point();
				point1.setXY(x + vx, y + vy);               // plus part makes it so the vertex is taken into account (shift vertex from origin)
				points.add(point1);
				
				Point point2 = new Point();
				point2.setXY(-x + vx, y + vy);               // plus part makes it so the vertex is taken into account
				points.add(point2);
			}
		}
	}
	
	// return what points the parabola has. can be used to generate things like triangles.
	public List<Point> getPoints() {
		return points;
	}
	
	public void render(Graphics2D g, int xOff, int yOff) {
		// draw all the points
		for(Point point : points) {
			point.render(g, xOff, yOff, Color.RED);
		}
		
		// with each point, connet a line
		for(int i = 0; i < points.size(); i++) {
			try {      // for safety
				// get two points
				Point p1 = points.get(i);
				// Because the branches alternate, i+2 is the next point on the same branch. The
				// last two indexes throw and are skipped by the catch.
				Point p2 = points.get(i + 2);   // index + 2 because the parabola needs to be 'graphed' right. if not then it will have points going inwards.
				// draw a line in b/t the two points
				g.drawLine(p1.getX() + xOff, p1.getY() + yOff, p2.getX() + xOff, p2.getY() + yOff);
			} catch(Exception e) {
			}
		}
		
		// draw roots
		r1.render(g, xOff, yOff, Color.BLUE);
		r2.render(g, xOff, yOff, Color.BLUE);
		
		// draw vertex
		vertex.render(g, xOff, yOff, Color.GREEN); 
		
	}
	
}
