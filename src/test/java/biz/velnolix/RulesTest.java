/*
 * Checks the board rules on objects built directly, with no screens: MovePath's route and its
 * choice to attack, Player's eating, reach and turn cost, Enemy's steps and dex, and
 * GameVariable's high score. The host is started once because building a Player or an Enemy reads
 * GameStatic's art. enemyAt places an enemy both in its own grid and in the Existence map, which
 * is what the rules read to tell empty cells from held ones.
 */
package biz.velnolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector3;

import org.junit.BeforeClass;
import org.junit.Test;

/** The board rules that the game rests on: paths, eating, shrinking, enemy steps and scores. */
public class RulesTest {
	@BeforeClass
	public static void host() {
		HeadlessHost.start(); // Player and Enemy read GameStatic's art
	}

	static Enemy enemyAt(Existence ex, int id, int type, int x, int y) {
		Enemy e = new Enemy();
		e.id = id;
		e.enemyType = type;
		e.grid.setGrid(x, y);
		e.targetGrid = new Grid(x, y); // a copy, as createEnemy makes
		// The id written into the map must match e.id, since an attack uses it to find the enemy.
		ex.setEx(e.grid, id);
		return e;
	}

	@Test
	public void pathRunsAlongXThenYAndOnlyANextEnemyIsAttackedFromItsSide() {
		Existence ex = new Existence();
		Player player = new Player();
		MovePath path = new MovePath();
		// From (4, 4) to (6, 3) the path runs along x first, then y: (5, 4), (6, 4), (6, 3), with
		// the start cell left out.
		path.setPathGrid(player.grid, new Grid(6, 3), ex, player);
		int[][] cells = {{5, 4}, {6, 4}, {6, 3}};
		assertEquals(cells.length, path.pathGrid.length);
		for (int i = 0; i < cells.length; i++) {
			assertEquals(cells[i][0], path.pathGrid[i].x);
			assertEquals(cells[i][1], path.pathGrid[i].y);
		}
		path.setPathGrid(player.grid, new Grid(4, 4), ex, player);
		// A target on the player's own cell gives a one-cell path that holds the player's own grid
		// object.
		assertSame(player.grid, path.pathGrid[0]);
		assertEquals(1, path.pathGrid.length);

		ex.setEx(6, 4, 1); // two cells away: no attack
		path.setPathGrid(player.grid, new Grid(6, 4), ex, player);
		assertFalse(player.isAttacking);

		// x, y, direction; the direction picks the attack animation
		int[][] sides = {{3, 4, 1}, {5, 4, 3}, {4, 3, 2}, {4, 5, 0}};
		Object[] anims = {GameStatic.animAttackLeft, GameStatic.animAttackRight, GameStatic.animAttackDown, GameStatic.animAttackUp};
		for (int i = 0; i < sides.length; i++) {
			// Each round uses a fresh Player at (4, 4) with no attack set.
			Player p = new Player();
			Enemy[] enemies = {enemyAt(ex, 1, 0, sides[i][0], sides[i][1])};
			path.setPathGrid(p.grid, new Grid(sides[i][0], sides[i][1]), ex, p);
			assertTrue(p.isAttacking);
			assertEquals(sides[i][2], p.direction);
			// attack picks the animation from the direction that setPathGrid set, so these calls
			// must come in this order.
			p.attack(ex, path.pathGrid[0], enemies);
			assertSame(anims[i], p.anim);
		}
	}

	@Test
	public void eatingScoresByTheEnemysType() {
		int[] gains = {10, 40, 20};
		for (int type = 0; type < gains.length; type++) {
			Existence ex = new Existence();
			Enemy[] enemies = {enemyAt(ex, 1, type, 5, 4)};
			Player p = new Player();
			p.attack(ex, new Grid(5, 4), enemies);
			// Eating adds the type's gain to both score and maxScore, and no turn cost has been
			// paid yet.
			assertEquals(10 + gains[type], p.score, 0);
			assertEquals(10 + gains[type], p.maxScore, 0);
			assertFalse(enemies[0].alive);
			assertEquals(0, ex.getEx(5, 4));
			// A lastAction of 1 marks an attack turn, which turnEnd charges less for.
			assertEquals(1, p.lastAction);
		}
	}

	@Test
	public void playerReachesItsOwnAndTheFourNextCellsOnlyAndPaysForEachTurn() {
		Player p = new Player();
		// Each entry is x, y, and whether the cell is reachable: the own cell and the four side
		// cells are, a diagonal cell and a cell two away are not.
		int[][] reach = {{4, 4, 1}, {3, 4, 1}, {5, 4, 1}, {4, 3, 1}, {4, 5, 1}, {5, 5, 0}, {6, 4, 0}, {4, 2, 0}};
		for (int[] r : reach) {
			Vector3 tap = new Vector3(new Grid(r[0], r[1]).nonOfsettedX() + 25, new Grid(r[0], r[1]).nonOfsettedY() + 25, 0);
			assertEquals(r[2] == 1, p.isNeighbor(tap));
		}

		p.score = 50; // a move costs 8% and 1
		p.turnEnd();
		// Worked example: 50 - (4 + 1) = 45.
		assertEquals(45, p.score, 1e-4);
		p.score = 41; // an attack costs only 1
		p.lastAction = 1;
		p.turnEnd();
		// Worked example: 41 - 1 = 40.
		assertEquals(40, p.score, 1e-4);
		// Size 100 at a score of 40 fits sqrt(score / 10) * 50, the same rule as the game test's
		// 8.2.
		assertEquals(100, p.getSize(), 1e-4);
		assertEquals(25, p.targetGrid.ofset, 1e-4);
		// turnEnd resets lastAction, so the next turn is charged as a move unless set again.
		assertEquals(0, p.lastAction);
	}

	@Test
	public void enemyStepsOnlyIntoOpenCellsAndCarriesItsLeftoverDex() {
		Existence ex = new Existence();
		Enemy corner = enemyAt(ex, 1, 0, 0, 0);
		// The direction is drawn at random, so 20 draws are tried, and from the corner every one
		// must come back blocked.
		for (int i = 0; i < 20; i++) {
			int dir = corner.wallCheck(corner.grid, ex);
			assertTrue(dir == Enemy.WBLOCK || dir == Enemy.DBLOCK);
		}
		ex.setEx(0, 1, 2);
		assertEquals(Enemy.DBLOCK, corner.wallCheck(corner.grid, ex));
		ex.setEx(1, 0, -1);
		assertEquals(100, corner.wallCheck(corner.grid, ex));

		Existence open = new Existence();
		Enemy walker = new Enemy();
		// createEnemy puts enemy id 1 on an open cell, and the type is then set to 0 so its dex is
		// known.
		walker.createEnemy(open, 1);
		walker.enemyType = 0;
		int x0 = walker.grid.x, y0 = walker.grid.y;
		walker.enemyTurn(open); // dex 2 + 1: two steps, -1 left over
		assertEquals(-1, walker.dex);
		// Two unit steps change the distance from the start by an even amount: 0 if it stepped
		// back, 2 otherwise.
		assertEquals(0, (Math.abs(walker.grid.x - x0) + Math.abs(walker.grid.y - y0)) % 2);
		assertEquals(1, open.getEx(walker.grid));
		int held = 0; // the cells it left are cleared
		// Counts the set cells over the whole map, so 1 means only the walker's current cell is
		// held.
		for (int[] column : open.Ex) for (int id : column) if (id != 0) held++;
		assertEquals(1, held);
		int x = walker.grid.x, y = walker.grid.y;
		walker.enemyTurn(open); // dex -1 + 1: no step
		assertEquals(x, walker.grid.x);
		assertEquals(y, walker.grid.y);
	}

	@Test
	public void readingTheLastScoreRaisesTheHighScoreOnlyWhenLarger() {
		GameVariable env = new GameVariable();
		env.setLastHighScore(150);
		// The default high score is 100, and it is not raised until the last score is read.
		assertEquals(100, env.getHighScore());
		assertEquals(150, env.getLastHighScore());
		assertEquals(150, env.getHighScore());
		env.setLastHighScore(20);
		// Reading 20 does not lower the high score of 150.
		assertEquals(20, env.getLastHighScore());
		assertEquals(150, env.getHighScore());
	}
}
