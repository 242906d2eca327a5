package pl.minoto.en.petshop;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Game;

public class PetShop extends MIDlet {

	public Game canvas;

	public PetShop() {
		// The canvas is built once here; startApp can run again after pauseApp and reuses it.
		canvas = new Game(this);
	}

	/**
	 * Launch starting application routine.
	 * @see javax.microedition.midlet.MIDlet#startApp()
	 */
	public final void startApp() {
		Display.getDisplay(this).setCurrent(canvas);
		Game.postResume();
	}

	/**
	 * Suspend the state of the application.
	 * @see javax.microedition.midlet.MIDlet#pauseApp()
	 */
	public final void pauseApp() {
		Game.postPause();
	}

	/**
	 * Destroy the data of the application.
	 * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
	 */
	public final void destroyApp(boolean unconditional) {
		if (canvas != null) {
			canvas.stop();
		}
		// Runs whatever the unconditional flag says, and after the canvas has been stopped.
		notifyDestroyed();
	}

}
