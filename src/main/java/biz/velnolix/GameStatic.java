/*
 * Holds the shared board geometry, the world size and the player constants, plus the textures and
 * the animations cut from them. All of these are static, so screens and entities read them
 * directly. The textures load when the class is first used, which needs a running libGDX app. init
 * reloads every texture, region and animation, and dispose frees the two textures. An instance
 * also opens the app preferences to read a stored high score.
 */
package biz.velnolix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GameStatic {
    /**
     * -1 keeps the player apart from an empty cell (0) and from enemy ids, which start at 1 in
     * Existence.
     */
    static final int PLAYER_ID = -1;
    /**
     * This is the middle cell of the 9-by-9 board.
     */
    static final int playerStartX = 4;
    static final int playerStartY = 4;
    static final int height = 800;
    static final int width = 480;
    static final int gridSize = 50;
    static final int gridCountX = 9;
    static final int gridCountY = 9;
    /**
     * The board is 9 cells of 50 = 450 units wide. x runs from 15 to 465, centred in the 480-wide
     * world, and y runs from 175 to 625.
     */
    static final int boardX1 = 15;
    static final int boardX2 = 465;
    static final int boardY1 = 175;
    static final int boardY2 = 625;

    static final int slip = 8;

    /**
     * GameScreen reads this when built, to size its enemy list, and again in its draw and show
     * loops. It must therefore stay unchanged during a stage.
     */
    static int enemyNum = 20;

    static Texture bgimg = new Texture("bg.png");
    static Texture enemiesImg = new Texture("enemies.png");

    /**
     * split cuts enemies.png into 64-pixel tiles, and [n] takes row n. Rows 0 to 2 are the enemy
     * types, row 3 the player, and rows 4 to 7 the attack directions left, up, down and right.
     */
    static TextureRegion[] enemy1 = new TextureRegion(enemiesImg).split(64,64)[0];
    static TextureRegion[] enemy2 = new TextureRegion(enemiesImg).split(64,64)[1];
    static TextureRegion[] enemy3 = new TextureRegion(enemiesImg).split(64,64)[2];
    static TextureRegion[] player = new TextureRegion(enemiesImg).split(64,64)[3];

    static TextureRegion[] attackLeft = new TextureRegion(enemiesImg).split(64,64)[4];
    static TextureRegion[] attackRight = new TextureRegion(enemiesImg).split(64,64)[7];
    static TextureRegion[] attackUp = new TextureRegion(enemiesImg).split(64,64)[5];
    static TextureRegion[] attackDown = new TextureRegion(enemiesImg).split(64,64)[6];

    /**
     * 12 frames at 0.08 s loop every 0.96 s. The enemy rows therefore need at least 12 tiles, and
     * the player and attack rows need 10.
     */
    static Animation animEnemy1 = new Animation(0.08f,
                            enemy1[0], enemy1[1], enemy1[2], enemy1[3],
                            enemy1[4], enemy1[5], enemy1[6], enemy1[7],
                            enemy1[8], enemy1[9], enemy1[10], enemy1[11]);
    static Animation animEnemy2 = new Animation(0.08f,
            enemy2[0], enemy2[1], enemy2[2], enemy2[3],
            enemy2[4], enemy2[5], enemy2[6], enemy2[7],
            enemy2[8], enemy2[9], enemy2[10], enemy2[11]);
    static Animation animEnemy3 = new Animation(0.08f,
            enemy3[0], enemy3[1], enemy3[2], enemy3[3],
            enemy3[4], enemy3[5], enemy3[6], enemy3[7],
            enemy3[8], enemy3[9], enemy3[10], enemy3[11]);
    static Animation<TextureRegion> animPlayer = new Animation(0.08f,
            player[0], player[1], player[2], player[3],
            player[4], player[5], player[6], player[7],
            player[8], player[9]);
    /**
     * Attack frames last 0.03 s, so the 10 frames play in 0.3 s.
     */
    static Animation animAttackRight = new Animation(0.03f,
            attackRight[0], attackRight[1], attackRight[2], attackRight[3],
            attackRight[4], attackRight[5], attackRight[6], attackRight[7],
            attackRight[8], attackRight[9]);
    static Animation animAttackLeft = new Animation(0.03f,
            attackLeft[0], attackLeft[1], attackLeft[2], attackLeft[3],
            attackLeft[4], attackLeft[5], attackLeft[6], attackLeft[7],
            attackLeft[8], attackLeft[9]);
    static Animation animAttackUp = new Animation(0.03f,
            attackUp[0], attackUp[1], attackUp[2], attackUp[3],
            attackUp[4], attackUp[5], attackUp[6], attackUp[7],
            attackUp[8], attackUp[9]);
    static Animation animAttackDown = new Animation(0.03f,
            attackDown[0], attackDown[1], attackDown[2], attackDown[3],
            attackDown[4], attackDown[5], attackDown[6], attackDown[7],
            attackDown[8], attackDown[9]);


    /**
     * Preferences are opened per instance, and highScore falls back to 100 when no HighScore key
     * is stored.
     */
    Preferences pref = Gdx.app.getPreferences("biz.velnolix.TurnCharaMove");
    int highScore = pref.getInteger("HighScore", 100);

    /**
     * Rebuilds every static asset in the same order as the field initializers. Animations already
     * handed to entities keep pointing at the old objects until their resetAnim runs.
     */
    public void init() {
        bgimg = new Texture("bg.png");
        enemiesImg = new Texture("enemies.png");

        enemy1 = new TextureRegion(enemiesImg).split(64,64)[0];
        enemy2 = new TextureRegion(enemiesImg).split(64,64)[1];
        enemy3 = new TextureRegion(enemiesImg).split(64,64)[2];
        player = new TextureRegion(enemiesImg).split(64,64)[3];

        attackLeft = new TextureRegion(enemiesImg).split(64,64)[4];
        attackRight = new TextureRegion(enemiesImg).split(64,64)[7];
        attackUp = new TextureRegion(enemiesImg).split(64,64)[5];
        attackDown = new TextureRegion(enemiesImg).split(64,64)[6];

        animEnemy1 = new Animation(0.08f,
                enemy1[0], enemy1[1], enemy1[2], enemy1[3],
                enemy1[4], enemy1[5], enemy1[6], enemy1[7],
                enemy1[8], enemy1[9], enemy1[10], enemy1[11]);
        animEnemy2 = new Animation(0.08f,
                enemy2[0], enemy2[1], enemy2[2], enemy2[3],
                enemy2[4], enemy2[5], enemy2[6], enemy2[7],
                enemy2[8], enemy2[9], enemy2[10], enemy2[11]);
        animEnemy3 = new Animation(0.08f,
                enemy3[0], enemy3[1], enemy3[2], enemy3[3],
                enemy3[4], enemy3[5], enemy3[6], enemy3[7],
                enemy3[8], enemy3[9], enemy3[10], enemy3[11]);
        animPlayer = new Animation(0.08f,
                player[0], player[1], player[2], player[3],
                player[4], player[5], player[6], player[7],
                player[8], player[9]);
        animAttackRight = new Animation(0.03f,
                attackRight[0], attackRight[1], attackRight[2], attackRight[3],
                attackRight[4], attackRight[5], attackRight[6], attackRight[7],
                attackRight[8], attackRight[9]);
        animAttackLeft = new Animation(0.03f,
                attackLeft[0], attackLeft[1], attackLeft[2], attackLeft[3],
                attackLeft[4], attackLeft[5], attackLeft[6], attackLeft[7],
                attackLeft[8], attackLeft[9]);
        animAttackUp = new Animation(0.03f,
                attackUp[0], attackUp[1], attackUp[2], attackUp[3],
                attackUp[4], attackUp[5], attackUp[6], attackUp[7],
                attackUp[8], attackUp[9]);
        animAttackDown = new Animation(0.03f,
                attackDown[0], attackDown[1], attackDown[2], attackDown[3],
                attackDown[4], attackDown[5], attackDown[6], attackDown[7],
                attackDown[8], attackDown[9]);
    }

    /**
     * Frees only the two textures. The regions and animations built on them must not be drawn
     * again until init runs.
     */
    public void dispose() {
        bgimg.dispose();
        enemiesImg.dispose();
    }
}
