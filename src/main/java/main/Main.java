/*
 * Builds the one window: sets two UIManager defaults before any component exists, puts a MainLoop
 * panel in a frame that pack sizes to the panel, then centers and shows it.
 */
package main;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

public class Main {

	public static void main(String[] args) {
		UIManager.put("TextField.caretForeground", new ColorUIResource(Color.WHITE));
		UIManager.put("MenuBar.background", Color.GRAY.brighter());
		JFrame frame = new JFrame();
		MainLoop mainLoop = new MainLoop();  // the main panel of the program
		mainLoop.setBackground(new Color(19, 19, 19));
		frame.setTitle("Version v0.0.8 (Rounds down to nearest millionth place)");
		frame.add(mainLoop);
		// pack makes the frame displayable, which runs MainLoop.addNotify and starts its render
		// thread.
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setResizable(false);
	}
	
}
