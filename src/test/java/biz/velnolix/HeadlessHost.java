/*
 * Brings up libGDX's headless backend once per JVM and acts as its input device: a tap is a touch
 * held for exactly one game.render, which the screens read through Gdx.input. GL and graphics are
 * replaced, so the game can build textures and batches with no GPU on a 480x800 screen.
 */
package biz.velnolix;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;

/** libGDX's headless backend with the GL stand-in, a 480x800 screen and taps that the tests give. */
final class HeadlessHost extends MockInput {
	static final HeadlessHost input = new HeadlessHost();
	private static boolean started = false;

	private boolean down = false;
	private int x, y;

	static synchronized void start() {
		if (started) return;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1; // the tests render the frames themselves
		// An empty listener hosts the backend, while the tests call render on TurnCharaMove
		// themselves.
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// Set after the application is built, so these overwrite whatever the backend installed.
		Gdx.gl = Gdx.gl20 = HeadlessGL.create();
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() { return 480; }
			@Override
			public int getHeight() { return 800; }
		};
		Gdx.input = input;
		started = true;
	}

	/** Holds a touch at screen pixel (x, y) for one frame of game. */
	static void tapScreen(TurnCharaMove game, int x, int y) {
		input.x = x;
		input.y = y;
		input.down = true;
		game.render();
		// Releasing after one frame means justTouched holds for that frame only, and the next tap
		// counts as a new touch.
		input.down = false;
	}

	/** Taps the middle of board cell (cx, cy) on a 480x800 screen, whose y runs downwards. */
	static void tapCell(TurnCharaMove game, int cx, int cy) {
		// With 50-pixel cells, +25 aims at the cell's middle; for cell (0, 0) this gives (boardX1
		// + 25, 799 - (boardY1 + 25)).
		tapScreen(game, GameStatic.boardX1 + cx * GameStatic.gridSize + 25,
				799 - (GameStatic.boardY1 + cy * GameStatic.gridSize + 25));
	}

	@Override
	public boolean isTouched(int pointer) { return down && pointer == 0; }
	@Override
	public boolean justTouched() { return down; }
	@Override
	public int getX(int pointer) { return x; }
	@Override
	public int getY(int pointer) { return y; }
}
