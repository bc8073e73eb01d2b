/*
 * A suite of JUnit tests that starts the real program once and checks each user-facing job through
 * its live Swing components: the coefficient fields, the root display, the Calculate button, the
 * graph window and the credits dialog. The tests share one static frame and MainLoop, so
 * name-ascending order matters: job1 checks the untouched start state before later jobs change it.
 * Input is simulated by calling the registered listeners directly on the event dispatch thread.
 * Results that MainLoop or RenderGraphWin produce on their own threads are polled with waitFor.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import utils.GraphHandler;
import windows.RenderGraphWin;

/**
 * One test a job of the program, all run on the window that Main opens.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest {
	
	private static JFrame frame;
	private static MainLoop mainLoop;
	
	/**
	 * Opens the window once for all tests and finds it among all frames by its "Version" title
	 * prefix; the MainLoop is taken as the first component of that frame's content pane.
	 */
	@BeforeClass
	public static void start() {
		Main.main(new String[0]);
		for(Frame f : Frame.getFrames()) {
			if(f.getTitle().startsWith("Version")) {
				frame = (JFrame) f;
			}
		}
		mainLoop = (MainLoop) frame.getContentPane().getComponent(0);
	}
	
	@Test
	public void job1Start() {
		assertEquals("Version v0.0.8 (Rounds down to nearest millionth place)", frame.getTitle());
		assertTrue(frame.isShowing());
		assertEquals(800, mainLoop.getWidth());
		assertEquals(450, mainLoop.getHeight());
		assertEquals("[A, B, C]", labels(mainLoop).toString());
		assertEquals(3, all(mainLoop, JTextField.class).size());
		assertEquals("Calculate", all(mainLoop, JButton.class).get(0).getText());
		JMenuBar menuBar = all(mainLoop, JMenuBar.class).get(0);
		assertEquals("Options", menuBar.getMenu(0).getText());
		assertEquals("More", menuBar.getMenu(1).getText());
	}
	
	@Test
	public void job2SetCoefficient() throws Exception {
		JTextField a = all(mainLoop, JTextField.class).get(0);
		onEdt(() -> {
			focus(a, FocusEvent.FOCUS_GAINED);
			a.setText("4");
			focus(a, FocusEvent.FOCUS_LOST);
		});
		// onEdt waits for the runnable to finish, so the stored value and field text are final
		// when checked here.
		assertEquals(4.0, mainLoop.qManager.getA(), 0);
		assertEquals("4 is set", a.getText());
		
		onEdt(() -> {
			focus(a, FocusEvent.FOCUS_GAINED);
			a.setText("-2.5");
			enter(a);
		});
		assertEquals(-2.5, mainLoop.qManager.getA(), 0);
		assertEquals("-2.5 is set", a.getText());
		
		// Enter twice, then leaving the field, keeps the number in each field; text that is no number keeps the stored value
		for(JTextField field : all(mainLoop, JTextField.class)) {
			onEdt(() -> {
				focus(field, FocusEvent.FOCUS_GAINED);
				field.setText("-2.5");
				enter(field);
				enter(field);
				focus(field, FocusEvent.FOCUS_LOST);
				focus(field, FocusEvent.FOCUS_GAINED);
				field.setText("x");
				enter(field);
			});
			assertEquals("-2.5 is set", field.getText());
		}
		assertEquals(-2.5, mainLoop.qManager.getB(), 0);
		assertEquals(-2.5, mainLoop.qManager.getC(), 0);
		
		// an empty field keeps the stored value
		onEdt(() -> {
			focus(a, FocusEvent.FOCUS_GAINED);
			focus(a, FocusEvent.FOCUS_LOST);
		});
		assertEquals(-2.5, mainLoop.qManager.getA(), 0);
		assertEquals("-2.5 is set", a.getText());
	}
	
	@Test
	public void job3LiveEquation() throws Exception {
		setCoefficients(mainLoop, 1, -3, 2);
		// Polls because the equation and roots are refreshed off this thread: with 1, -3, 2 the
		// discriminant is 9 - 8 = 1, giving (3 ± 1) / 2 = 2 and 1.
		waitFor(() -> "1.0x^2 + -3.0x + 2.0".equals(field(mainLoop, "equ")) && "2.000000 or 1.000000".equals(field(mainLoop, "roots")));
	}
	
	@Test
	public void job4Calculate() throws Exception {
		// a panel that is never shown has no render thread, so only the button finds the roots
		MainLoop panel = new MainLoop();
		JButton calculate = all(panel, JButton.class).get(0);
		setCoefficients(panel, 1, -3, 2);
		onEdt(calculate::doClick);
		assertEquals("2.000000 or 1.000000", field(panel, "roots"));
		// Discriminant 4 - 20 = -16, so the real part is -2 / 2 = -1 and the imaginary part is 4 /
		// 2 = 2.
		setCoefficients(panel, 1, 2, 5);
		onEdt(calculate::doClick);
		assertEquals("-1.0 + 2.000000i or -1.0 - 2.000000i", field(panel, "roots"));
	}
	
	@Test
	public void job5Graph() throws Exception {
		JButton calculate = all(mainLoop, JButton.class).get(0);
		onEdt(mainLoop.toggleGraph::doClick);
		RenderGraphWin graphWin = (RenderGraphWin) field(mainLoop, "graphWin");
		assertTrue(graphWin.isShowing());
		
		setCoefficients(mainLoop, 1, -3, 2);
		onEdt(calculate::doClick);
		// For 1, -3, 2 the vertex is at x = 3 / 2 = 1.5, with y = 2.25 - 4.5 + 2 = -0.25.
		waitFor(() -> "Vertex: (1.5, -0.25) Solution: (2.0, 1.0) Points: 75".equals(graphWin.getTitle()));
		// the point two units right of the vertex, at (3.5, 3.75), is drawn above the x axis
		Component panel = graphWin.getContentPane().getComponent(0);
		BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		onEdt(() -> panel.paint(image.getGraphics()));
		// At 25 pixels a unit, as in ParabolaTest, 3.5 and 3.75 give 87.5 and 93.75, taken down to
		// 87 and 93. Because paintComponent flips the y axis, a positive y lands above the image's
		// centre row.
		assertEquals(Color.RED.getRGB(), image.getRGB(panel.getWidth() / 2 + 87, panel.getHeight() / 2 - 93));
		
		setCoefficients(mainLoop, 1, 2, 5);
		onEdt(calculate::doClick);
		GraphHandler graphHandler = (GraphHandler) field(graphWin, "graphHandler");
		// Complex roots leave the graph with no points and a title saying so.
		waitFor(() -> "can't graph i... yet".equals(graphWin.getTitle()) && graphHandler.points.isEmpty());
		
		onEdt(mainLoop.toggleGraph::doClick);
		assertTrue(!graphWin.isShowing());
	}
	
	@Test
	public void job6Credits() throws Exception {
		JMenuBar menuBar = all(mainLoop, JMenuBar.class).get(0);
		// invokeLater returns at once, so the test does not wait for the click itself; the dialog
		// is then found by polling the showing windows.
		SwingUtilities.invokeLater(menuBar.getMenu(1).getItem(0)::doClick);
		List<JDialog> dialogs = new ArrayList<>();
		waitFor(() -> {
			for(Window w : Window.getWindows()) {
				if(w instanceof JDialog && w.isShowing()) {
					dialogs.add((JDialog) w);
				}
			}
			return !dialogs.isEmpty();
		});
		assertEquals("[Author: Alex, Website: quadsolver.example, Made in Java]", labels(dialogs.get(0)).toString());
		onEdt(dialogs.get(0)::dispose);
	}
	
	// sets the coefficients the way the A, B and C fields do
	private static void setCoefficients(MainLoop panel, double a, double b, double c) {
		panel.qManager.setA(a);
		panel.qManager.setB(b);
		panel.qManager.setC(c);
	}
	
	private static void focus(JTextField field, int id) {
		FocusEvent e = new FocusEvent(field, id);
		for(FocusListener l : field.getFocusListeners()) {
			if(id == FocusEvent.FOCUS_GAINED) {
				l.focusGained(e);
			} else {
				l.focusLost(e);
			}
		}
	}
	
	private static void enter(JTextField field) {
		KeyEvent enter = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n');
		for(KeyListener l : field.getKeyListeners()) {
			l.keyReleased(enter);
		}
	}
	
	/**
	 * Looks only in the runtime class's own declared fields, so a field inherited from a
	 * superclass is not found and throws NoSuchFieldException.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
	
	private static List<String> labels(Container root) {
		List<String> texts = new ArrayList<>();
		for(JLabel label : all(root, JLabel.class)) {
			// Labels with null text are skipped, so only visible captions are compared.
			if(label.getText() != null) {
				texts.add(label.getText());
			}
		}
		return texts;
	}
	
	// every component of a type below root, in the order they were added
	private static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for(Component c : root.getComponents()) {
			if(type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if(c instanceof Container) {
				found.addAll(all((Container) c, type));
			}
		}
		return found;
	}
	
	/**
	 * Blocks until r has run on the event dispatch thread, so Swing state is touched only there.
	 */
	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}
	
	/**
	 * Checks first and then sleeps 20 ms between tries, so a condition that is already true
	 * returns at once; after 5 seconds the assertion fails with "timed out".
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while(!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
	
}
