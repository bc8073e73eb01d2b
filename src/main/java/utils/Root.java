package utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Root {
	
	public static String root;     // used to check if a user inputted equation has roots. if not then the graph will not render anything.
	
	private static DecimalFormat formatter = new DecimalFormat("#0.000000", DecimalFormatSymbols.getInstance(Locale.ROOT));      // formats the solution to 6 places after the decimal point, always with a '.' so Parabola can parse it
	
	/**
	 * Returns "r1 or r2" and also stores it in root. For example, a=1, b=-3, c=2 gives d=1 and
	 * "2.000000 or 1.000000". Complex results leave the real part unformatted.
	 */
	public static String findRoots(final double a, final double b, final double c) {
		double d = (b * b) - (4 * a * c);     // find the discriminant
		double re = (-b / (2 * a));
		
		String root1;
		String root2;
		
		if(d >= 0) {
			root1 = formatter.format((Math.sqrt(d) / (2 * a) + re));
			root2 = formatter.format((-Math.sqrt(d) / (2 * a) + re));
		} else {
			root1 = re + " + " + formatter.format((Math.sqrt(-d) / (2 * a))) + "i";
			root2 = re + " - " + formatter.format((Math.sqrt(-d) / (2 * a))) + "i";
		}
		return (root = root1 + " or " + root2);
	}
	
}
