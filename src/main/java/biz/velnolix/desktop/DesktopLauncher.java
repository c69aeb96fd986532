/*
 * Starts the game on the desktop in a 480x800 window, the same screen size the headless tests use.
 */
package biz.velnolix.desktop;

import biz.velnolix.TurnCharaMove;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** デスクトップ起動用 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("HUNGRY BOX");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new TurnCharaMove(), config);
	}
}
