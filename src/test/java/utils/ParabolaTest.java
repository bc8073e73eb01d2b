package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class ParabolaTest {
	
	@Test
	public void generatesPointsOnTheCurveOnlyOnceRootsExist() {
		// roots must parse under a locale that writes decimals with a comma
		Locale.setDefault(Locale.GERMANY);
		List<Point> points = new ArrayList<>();
		Parabola parabola = new Parabola(points);
		// Clears roots left by earlier tests so the first call sees none.
		Root.root = null;
		parabola.generateParabola(2, -4, -6);
		assertTrue(points.isEmpty());
		
		// y = 2x^2 - 4x - 6: vertex (1, -8), roots 3 and -1, y axis crossed at -6
		Root.findRoots(2, -4, -6);
		parabola.generateParabola(2, -4, -6);
		assertEquals(150, points.size());
		List<String> pixels = new ArrayList<>();
		for(Point point : points) {
			pixels.add(point.getX() + "," + point.getY());
		}
		// At 25 pixels a unit: vertex (1, -8) gives 25,-200, roots 3 and -1 give 75,0 and -25,0,
		// and the y axis crossing at -6 gives 0,-150.
		assertEquals("25,-200", pixels.get(0));
		assertTrue(pixels.contains("75,0"));
		assertTrue(pixels.contains("-25,0"));
		assertTrue(pixels.contains("0,-150"));
	}
	
}
