/*
 * Plays whole games through TurnCharaMove on the headless host, covering the menu, moving, eating,
 * losing, clearing, the stored high score, resume and a wider window. Each test clears the stored
 * preferences and seeds MathUtils.random before create, so the board repeats and no earlier high
 * score is read. Taps go through HeadlessHost and last one rendered frame each, and the helpers
 * drive a turn by rendering until it ends or the screen changes. tearDown restores the static
 * GameStatic.enemyNum, because one test lowers it for the whole JVM.
 */
package biz.velnolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The game from the menu to a clear or a game over, run through TurnCharaMove frame by frame as a backend would,
 * with taps on a 480x800 screen.
 */
public class GameTest {
	/** A board on which the player starts next to both an empty cell and an enemy. */
	static final long SEED = 1;
	/** With one enemy, a board on which it starts next to the player. */
	static final long SEED_ONE_ENEMY_NEXT = 5;

	TurnCharaMove game = new TurnCharaMove();
	Preferences pref;

	@Before
	public void setUp() {
		HeadlessHost.start();
		pref = Gdx.app.getPreferences("biz.velnolix.TurnCharaMove");
		pref.clear();
		pref.flush();
		// The SEED constants only describe the board when the seed is set before the board is
		// built.
		MathUtils.random.setSeed(SEED);
	}

	@After
	public void tearDown() {
		GameStatic.enemyNum = 20;
	}

	/**
	 * One tap makes the menu done, and that same render swaps in the GameScreen, which is then
	 * returned.
	 */
	GameScreen startGame() {
		game.create();
		HeadlessHost.tapScreen(game, 240, 400);
		return (GameScreen) game.getScreen();
	}

	/** Renders until the turn ends or the game leaves the board. */
	void finishTurn(GameScreen gs) {
		// The cap of 200 frames keeps a turn that never ends from hanging the test, and a change
		// of screen means a result screen took over.
		for (int i = 0; i < 200 && !gs.turn.turnEnd && game.getScreen() == gs; i++) game.render();
	}

	/**
	 * The first tap only selects the cell and the second confirms it, as the move test shows.
	 */
	void move(GameScreen gs, Grid to) {
		HeadlessHost.tapCell(game, to.x, to.y);
		HeadlessHost.tapCell(game, to.x, to.y);
		finishTurn(gs);
	}

	/** The first of the four cells next to the player that is empty, or that holds an enemy. */
	Grid neighbour(GameScreen gs, boolean enemy) {
		int[][] sides = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
		for (int[] s : sides) {
			Grid g = new Grid(gs.player.grid.x + s[0], gs.player.grid.y + s[1]);
			// Cells off the 9x9 board are skipped, and a positive getEx is read as an enemy id,
			// since ids start at 1 and enemy n is enemyList[n - 1].
			if (g.x >= 0 && g.x < 9 && g.y >= 0 && g.y < 9 && (gs.ex.getEx(g) > 0) == enemy) return g;
		}
		throw new AssertionError("the seeded board has no such cell");
	}

	int[] enemyCells(GameScreen gs) {
		int[] cells = new int[gs.enemyList.length];
		// Each cell becomes one number, x * 9 + y, so (2, 3) gives 21, and whole layouts compare
		// with Arrays.equals.
		for (int i = 0; i < cells.length; i++) cells[i] = gs.enemyList[i].grid.x * 9 + gs.enemyList[i].grid.y;
		return cells;
	}

	void loseGame(GameScreen gs) {
		// Each turn on the player's own cell costs 8% and 1, so from 10 the score goes 8.2, 6.544,
		// 5.02 and so on, and falls below zero on the eighth turn. The 20 turns are only a cap.
		for (int i = 0; i < 20 && game.getScreen() == gs; i++) move(gs, gs.player.grid);
	}

	@Test
	public void menuShowsTheStoredHighScoreAndATapStartsAGame() {
		// Stored before create, because create reads the saved high score into env.
		pref.putInteger("HighScore", 150);
		pref.flush();
		game.create();
		MainMenuScreen menu = (MainMenuScreen) game.getScreen();
		game.render();
		assertEquals(150, menu.env.getHighScore());
		HeadlessHost.tapScreen(game, 240, 400);
		assertTrue(game.getScreen() instanceof GameScreen);
	}

	@Test
	public void twoTapsOnANextCellMoveThePlayerAndTheEnemies() {
		GameScreen gs = startGame();
		Grid to = neighbour(gs, false);
		int[] enemiesBefore = enemyCells(gs);

		HeadlessHost.tapScreen(game, 5, 5); // outside the board
		// A touchedGrid.x of -1 means no cell is selected.
		assertEquals(-1, gs.touchedGrid.x);
		HeadlessHost.tapCell(game, to.x, to.y);
		assertTrue(gs.fillGrid);
		// Mirroring through the centre cell (4, 4) always gives a cell other than a neighbour of
		// the player at (4, 4).
		HeadlessHost.tapCell(game, 8 - to.x, 8 - to.y); // another cell cancels
		assertEquals(-1, gs.touchedGrid.x);
		assertTrue(gs.turn.turnEnd);

		HeadlessHost.tapCell(game, to.x, to.y);
		HeadlessHost.tapCell(game, to.x, to.y);
		// The confirming tap starts the turn, and further taps are ignored until it ends.
		assertFalse(gs.turn.turnEnd);
		HeadlessHost.tapCell(game, 0, 0); // ignored during the turn
		assertEquals(to.x, gs.touchedGrid.x);
		finishTurn(gs);

		assertEquals(to.x, gs.player.grid.x);
		assertEquals(to.y, gs.player.grid.y);
		assertEquals(GameStatic.PLAYER_ID, gs.ex.getEx(to));
		// Worked example: 10 - (10 * 0.08 + 1) = 8.2.
		assertEquals(10 - (10 * 0.08f + 1), gs.player.score, 1e-4);
		// The size follows sqrt(score / 10) * 50, so a score of 8.2 gives sqrt(0.82) * 50, about
		// 45.3.
		assertEquals(Math.sqrt(0.82) * 50, gs.player.getSize(), 1e-3);
		assertFalse(Arrays.equals(enemiesBefore, enemyCells(gs)));
	}

	@Test
	public void twoTapsOnANextEnemyEatIt() {
		GameScreen gs = startGame();
		Grid at = neighbour(gs, true);
		Enemy prey = gs.enemyList[gs.ex.getEx(at) - 1];
		int gain = new int[] {10, 40, 20}[prey.enemyType];

		HeadlessHost.tapCell(game, at.x, at.y);
		assertTrue(gs.player.isAttacking); // the target shows red
		HeadlessHost.tapCell(game, at.x, at.y);
		// Eating happens on the confirming tap itself, before the turn plays out.
		assertFalse(prey.alive);
		assertEquals(0, gs.ex.getEx(at));
		assertEquals(19, gs.localEnemyNum);
		finishTurn(gs);

		// The gain is added to 10, and the attack turn then costs only 1, while maxScore keeps the
		// peak.
		assertEquals(10 + gain - 1, gs.player.score, 1e-4);
		assertEquals(10 + gain, gs.player.maxScore, 0);
		assertEquals(4, gs.player.grid.x);
		assertEquals(4, gs.player.grid.y);
	}

	@Test
	public void runningOutOfScoreEndsTheGameAndATapReturnsToTheMenu() {
		GameScreen gs = startGame();
		loseGame(gs);
		GameOverScreen over = (GameOverScreen) game.getScreen();
		game.render();
		// 10 is the starting score and the highest this game reached, not the drained final score.
		assertEquals(10, over.env.getLastHighScore());
		HeadlessHost.tapScreen(game, 240, 400);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		assertFalse(over.env.isDead());
		// Reading the last score raises the high score only when larger, so the stored value stays
		// 100.
		assertEquals(100, pref.getInteger("HighScore")); // 10 does not beat 100
	}

	@Test
	public void eatingTheLastEnemyClearsTheGame() {
		GameStatic.enemyNum = 1;
		// Reseeded because a board with one enemy needs its own seed.
		MathUtils.random.setSeed(SEED_ONE_ENEMY_NEXT);
		GameScreen gs = startGame();
		Grid at = neighbour(gs, true);
		int gain = new int[] {10, 40, 20}[gs.enemyList[0].enemyType];
		move(gs, at);

		ClearScreen clear = (ClearScreen) game.getScreen();
		for (int i = 0; i < 3; i++) game.render();
		assertEquals(10 + gain, clear.env.getLastHighScore());
		assertEquals(1, clear.env.getStage()); // one stage on from the menu's 0, however many frames
		HeadlessHost.tapScreen(game, 240, 400);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void aBeatenHighScoreIsStoredAndShownAfterARestart() {
		pref.putInteger("HighScore", 5);
		pref.flush();
		GameScreen gs = startGame();
		loseGame(gs);
		HeadlessHost.tapScreen(game, 240, 400);
		assertEquals(10, ((MainMenuScreen) game.getScreen()).env.getHighScore());

		game = new TurnCharaMove();
		game.create();
		assertEquals(10, ((MainMenuScreen) game.getScreen()).env.getHighScore());
		// Reads the file the headless backend writes under .prefs/, which shows the flush reached
		// disk.
		assertEquals(10, new HeadlessPreferences("biz.velnolix.TurnCharaMove", ".prefs/").getInteger("HighScore")); // on disk
	}

	@Test
	public void resumeRebuildsTheArtAndTheBoardKeepsItsViewInAWiderWindow() {
		GameScreen gs = startGame();
		Texture bg = GameStatic.bgimg;
		game.pause();
		game.resume();
		assertNotSame(bg, GameStatic.bgimg);
		// resume calls show on the open screen, which must point the player and the enemies at the
		// new animations.
		assertSame(GameStatic.animPlayer, gs.player.anim);
		for (Enemy e : gs.enemyList) {
			assertTrue(e.anim == GameStatic.animEnemy1 || e.anim == GameStatic.animEnemy2 || e.anim == GameStatic.animEnemy3);
		}

		game.resize(960, 800); // the 480-wide view is centred, 240 pixels in
		Grid to = neighbour(gs, false);
		// x moves 240 pixels for the margin, and 799 minus flips the board's y into screen y,
		// which runs downwards.
		HeadlessHost.tapScreen(game, 240 + GameStatic.boardX1 + to.x * 50 + 25, 799 - (GameStatic.boardY1 + to.y * 50 + 25));
		assertEquals(to.x, gs.touchedGrid.x);
		assertEquals(to.y, gs.touchedGrid.y);

		game.dispose();
		// libGDX sets a texture's handle to 0 when it is disposed.
		assertEquals(0, GameStatic.bgimg.getTextureObjectHandle());
	}
}
