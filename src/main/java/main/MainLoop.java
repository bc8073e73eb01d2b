package main;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import utils.QuadManager;
import utils.Root;

import windows.RenderGraphWin;

/**
 * Swing panel that runs its own render thread. The thread draws into an off-screen image and
 * copies it onto the panel on every pass.
 */
public class MainLoop extends JPanel implements Runnable {
	private static final long serialVersionUID = 1L;
	
	public static final int WIDTH = 800;
	public static final int HEIGHT = 450;
	public static final int SCALE = 1;
	private Font font = new Font("New Times Roman", Font.PLAIN, 69);
	/**
	 * Rebuilt from qManager on every update pass, so this text only shows until the thread's first
	 * pass.
	 */
	private String equ = "null";           // user made quadratic equation!!
	private volatile String roots = "";   // written by both the render thread and Calculate
	private BufferedImage bg;         // background image
	
	private Thread thread;
	/**
	 * Stays null until Calculate is first pressed.
	 */
	private Color color;      // color to use for the solution
	/**
	 * Off-screen buffer that g draws into. Only flushBuffer copies it to the screen, so anything
	 * drawn must fit within WIDTH by HEIGHT.
	 */
	private BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
	private Graphics2D g = (Graphics2D) image.getGraphics();
	
	// menu items
	public JRadioButtonMenuItem toggleGraph = new JRadioButtonMenuItem("Toggle Graph");
	
	// The magical quadratic equation manager!!!
	public QuadManager qManager = new QuadManager();
	
	// a window frame used for rendering a graph
	private RenderGraphWin graphWin = new RenderGraphWin(this);
	private JTextField termA;
	private JTextField termB;
	private JTextField termC;
	
	public MainLoop() {
		setPreferredSize(new Dimension(WIDTH, HEIGHT));
		setFocusable(true);
		setLayout(null);
		
		// read PNG image file to use for background
		try {
			// Loaded from the classpath root. On IOException the trace is printed and bg stays
			// null.
			bg = ImageIO.read(getClass().getResource("/BG.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		termA = new JTextField();
		termA.setHorizontalAlignment(SwingConstants.CENTER);
		termA.setForeground(Color.WHITE);  // text color
		termA.setBackground(Color.DARK_GRAY);
		termA.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				// clear text field when it gains focus
				termA.setText("");
			}
			@Override
			public void focusLost(FocusEvent e) {
				// set the value of variable a based on text
				if(!termA.getText().isEmpty()) {
					// focusGained empties the field first, but a field set with Enter since then still
					// ends with " is set", so that is dropped before parsing.
					termA.setText(termA.getText().replace(" is set", ""));
					try {
						qManager.setA(Double.parseDouble(termA.getText()));
						termA.setText(termA.getText() + " is set");   // GIVE ME FEEDBACK, DAMMIT!!
					} catch(NumberFormatException ex) {
						// not a number keeps the stored value, as an empty field does
						termA.setText(qManager.getA() + " is set");
					}
				} else {
					// Empty input keeps the stored value and echoes it back with the same suffix.
					termA.setText(qManager.getA() + " is set");  // any empty space means 'you don't know what you are doing'. SO I don't do anything
				}
			}
		});
		termA.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Enter or Tab commits the typed number right away, without waiting for focus to
				// leave.
				if(e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_TAB) {
					// set the value of variable a
					// a field set with Enter still ends with " is set", so that is dropped before parsing
					termA.setText(termA.getText().replace(" is set", ""));
					try {
						qManager.setA(Double.parseDouble(termA.getText()));
						termA.setText(termA.getText() + " is set");   // GIVE ME FEEDBACK, DAMMIT!!
					} catch(NumberFormatException ex) {
						// not a number keeps the stored value, as an empty field does
						termA.setText(qManager.getA() + " is set");
					}
				}
			}
		});
		// Absolute bounds are required because the layout is null. The fields sit on the bottom
		// row of the 450-pixel panel.
		termA.setBounds(10, 419, 86, 20);
		add(termA);
		termA.setColumns(10);
		
		JLabel lblA = new JLabel("A");
		lblA.setForeground(Color.WHITE);
		lblA.setHorizontalAlignment(SwingConstants.CENTER);
		lblA.setBounds(39, 394, 27, 14);
		add(lblA);
		
		termB = new JTextField();
		termB.setHorizontalAlignment(SwingConstants.CENTER);
		termB.setForeground(Color.WHITE);  // text color
		termB.setBackground(Color.DARK_GRAY);
		termB.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				// clear text field when it gains focus
				termB.setText("");
			}
			@Override
			public void focusLost(FocusEvent e) {
				// set the value of variable b
				if(!termB.getText().isEmpty()) {
					// a field set with Enter still ends with " is set", so that is dropped before parsing
					termB.setText(termB.getText().replace(" is set", ""));
					try {
						qManager.setB(Double.parseDouble(termB.getText()));
						termB.setText(termB.getText() + " is set");   // GIVE ME FEEDBACK, DAMMIT!!
					} catch(NumberFormatException ex) {
						// not a number keeps the stored value, as an empty field does
						termB.setText(qManager.getB() + " is set");
					}
				} else {
					termB.setText(qManager.getB() + " is set");  // any empty space means 'you don't know what you are doing'. SO I don't do anything
				}
			}
		});
		termB.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_TAB) {
					// set the value of variable b
					// a field set with Enter still ends with " is set", so that is dropped before parsing
					termB.setText(termB.getText().replace(" is set", ""));
					try {
						qManager.setB(Double.parseDouble(termB.getText()));
						termB.setText(termB.getText() + " is set");   // GIVE ME FEEDBACK, DAMMIT!!
					} catch(NumberFormatException ex) {
						// not a number keeps the stored value, as an empty field does
						termB.setText(qManager.getB() + " is set");
					}
				}
			}
		});
		termB.setColumns(10);
		termB.setBounds(357, 419, 86, 20);
		add(termB);
		
		JLabel lblB = new JLabel("B");
		lblB.setForeground(Color.WHITE);
		lblB.setHorizontalAlignment(SwingConstants.CENTER);
		lblB.setBounds(386, 394, 27, 14);
		add(lblB);
		
		JLabel lblC = new JLabel("C");
		lblC.setForeground(Color.WHITE);
		lblC.setHorizontalAlignment(SwingConstants.CENTER);
		lblC.setBounds(733, 394, 27, 14);
		add(lblC);
		
		termC = new JTextField();
		termC.setHorizontalAlignment(SwingConstants.CENTER);
		termC.setForeground(Color.WHITE);  // text color
		termC.setBackground(Color.DARK_GRAY);
		termC.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				// clear text field when it gains focus
				termC.setText("");
			}
			@Override
			public void focusLost(FocusEvent e) {
				// set the value of variable c
				if(!termC.getText().isEmpty()) {
					// a field set with Enter still ends with " is set", so that is dropped before parsing
					termC.setText(termC.getText().replace(" is set", ""));
					try {
						qManager.setC(Double.parseDouble(termC.getText()));
						termC.setText(termC.getText() + " is set");   // GIVE ME FEEDBACK, DAMMIT!!
					} catch(NumberFormatException ex) {
						// not a number keeps the stored value, as an empty field does
						termC.setText(qManager.getC() + " is set");
					}
				} else {
					termC.setText(qManager.getC() + " is set");  // any empty space means 'you don't know what you are doing'. SO I don't do anything
				}
			}
		});
		termC.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_TAB) {
					// set the value of variable c
					// a field set with Enter still ends with " is set", so that is dropped before parsing
					termC.setText(termC.getText().replace(" is set", ""));
					try {
						qManager.setC(Double.parseDouble(termC.getText()));
						termC.setText(termC.getText() + " is set");   // GIVE ME FEEDBACK, DAMMIT!!
					} catch(NumberFormatException ex) {
						// not a number keeps the stored value, as an empty field does
						termC.setText(qManager.getC() + " is set");
					}
				}
			}
		});
		termC.setColumns(10);
		termC.setBounds(704, 419, 86, 20);
		add(termC);
		
		// button to calculate roots of equation
		JButton btnCalculate = new JButton("Calculate");
		btnCalculate.setForeground(Color.BLACK); // text color
		btnCalculate.setBackground(Color.WHITE);
		btnCalculate.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// This also sets Root.root, which the graph window's parabola reads to decide
				// whether to plot.
				roots = Root.findRoots(qManager.getA(), qManager.getB(), qManager.getC());
				color = Color.WHITE;
			}
		});
		btnCalculate.setBounds(357, 360, 89, 23);
		add(btnCalculate);
		
		// menu bar
		JMenuBar menuBar = new JMenuBar();
		menuBar.setBackground(Color.GRAY);
		menuBar.setBounds(0, 0, WIDTH, 24);
		add(menuBar);
		
		// an Options menu
		JMenu mnOptions = new JMenu("Options");
		mnOptions.setForeground(Color.WHITE);
		menuBar.add(mnOptions);
		
		// the toggle graph menu item
		toggleGraph.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// when pressed the graph will 'toggle' on and off
				graphWin.setVisible(toggleGraph.isSelected());   // matches with this state of the toggle graph menu item.
			}
		});
		mnOptions.add(toggleGraph);
		
		// more menu, first option is Credits
		JMenu mnMore = new JMenu("More");
		mnMore.setForeground(Color.WHITE);
		menuBar.add(mnMore);
		JMenuItem mntmCredits = new JMenuItem("Credits");
		// spawn a message dialog to show credits
		mntmCredits.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JComponent[] components = new JComponent[] {
						new JLabel("Author: Alex"),
						new JLabel("Website: quadsolver.example"),
						new JLabel("Made in Java")
				};
				JOptionPane.showMessageDialog(null, components);
			}
		});
		mnMore.add(mntmCredits);
		
		requestFocus();
	}
	
	@Override
	public void addNotify() {
		super.addNotify();
		// The hints go on the buffer's Graphics, not the panel's, since all text is drawn into the
		// buffer.
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// addNotify runs again if the panel is re-added. The null check keeps a single render
		// thread.
		if(thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}
	
	@Override
	public void run() {
		// Runs for the life of the program. The 5 ms sleep caps the loop at roughly 200 passes a
		// second.
		while(true) {
			update();
			render(g);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void update() {
		// find roots of equation
		if(qManager.getA() != 0.0 && qManager.getB() != 0.0 && qManager.getC() != 0.0) {
		roots = Root.findRoots(qManager.getA(), qManager.getB(), qManager.getC());
		}
		// set the quadratic expression to a specific format
		equ = qManager.getA() + "x^2" + " + " + qManager.getB() + "x + " + qManager.getC();
	}
	
	/**
	 * <i>flushBuffer</i>() is a method that draws the image buffer onto the panel
	 */
	private void flushBuffer() {
		Graphics g = getGraphics();
		// The 450-pixel-high buffer is squeezed into a 300-pixel band starting 50 pixels down.
		// This leaves room for the menu bar above and the input row below.
		g.drawImage(image, 0, 50, getWidth() * SCALE, 300, null);  // fill up most of the window with the image buffer
		g.dispose();
	}
	
	/**
	 * Renders the equation and its roots into the image buffer
	 * @param g graphics object to be passed around different methods
	 */
	private void render(Graphics2D g) {
		// The frame from the previous pass is shown before this one is drawn, so the screen lags
		// the buffer by one pass.
		flushBuffer();  // flush whatever is in the buffer earlier
		g.clearRect(0, 0, WIDTH, HEIGHT);
		g.setFont(font);
		// draw background image across the entire window
		g.drawImage(bg, 0, 0, getWidth() * SCALE, HEIGHT, null);   
		g.setColor(Color.WHITE);
		
		// two long lines across the screen, top and bottom
		Stroke old = g.getStroke();
		g.setStroke(new BasicStroke(6.4f));
		g.drawLine(0, 0, getWidth(), 0);
		g.drawLine(0, HEIGHT, getWidth(), HEIGHT);
		g.setStroke(old);
		
		// draw user defined quadratic equation at dead center
		g.drawString(equ, (int) (WIDTH / 2 - g.getFontMetrics().getStringBounds(equ, g).getWidth() / 2), HEIGHT / 2);
		
		// draw solution as well
		g.setFont(new Font("New Times Roman", Font.ITALIC, 22));
		g.setColor(color);
		g.drawString(roots, (int) (WIDTH / 2 - g.getFontMetrics().getStringBounds(roots, g).getWidth() / 2), 300);
	}

}
