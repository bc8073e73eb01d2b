package utils;

/**
 * Holds the coefficients a, b and c of the user's quadratic equation. Each is 0.0 until set.
 */
public class QuadManager {
	
	/**
	 * Values are stored as given with no check; an a of 0.0 is kept like any other.
	 */
	private double a, b, c;
	
	// get and set methods
	public double getA() {
		return a;
	}
	
	public double getB() {
		return b;
	}
	
	public double getC() {
		return c;
	}
	
	public void setA(double a) {
		this.a = a;
	}
	
	public void setB(double b) {
		this.b = b;
	}
	
	public void setC(double c) {
		this.c = c;
	}
	
}
