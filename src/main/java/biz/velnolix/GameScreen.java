/*
 * Runs one stage on the 9-by-9 board. The constructor fills Existence with the player and the
 * enemies. update turns a tap next to the player into a selection, and a second tap on the same
 * cell into a confirmed move or attack. draw then calls Turn.forwardTurn each frame while
 * turn.turnEnd is false, eases sprites toward their cells, and ends the stage when the score
 * reaches 0 or no enemies remain, first storing the max score in GameVariable.
 */
package biz.velnolix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameScreen extends TurnScreen {
    MovePath movePath;
    Turn turn;
    SpriteBatch batch;
    OrthographicCamera camera;
    Viewport viewport;
    ShapeRenderer shapeRenderer;
    float sigmaDelta;
    Player player;
    Grid touchedGrid;
    Existence ex;
    Enemy enemyList[];
    BitmapFont font;
    float moveSpeed;
    String size;
    String mSize;
    int localEnemyNum;
    boolean fillGrid;
    boolean neighbor;
    GameVariable env;

    public GameScreen(GameVariable g) {
        this.env = g;
        this.sigmaDelta = 0;
        this.size = "Current size:";
        this.mSize = "Max size:";
        this.moveSpeed = 0.15f;
        // An x of -1 means no cell is selected; update and draw both test for it.
        this.touchedGrid = new Grid(-1, 0);
        this.font = new BitmapFont();
        this.localEnemyNum = GameStatic.enemyNum;


        this.turn = new Turn();
        ex = new Existence();
        ex.resetEx();
        this.movePath = new MovePath();


        batch = new SpriteBatch();
        camera = new OrthographicCamera(GameStatic.width, GameStatic.height);
        viewport = new FitViewport(GameStatic.width, GameStatic.height, camera);
        camera.setToOrtho(false, GameStatic.width, GameStatic.height);
        shapeRenderer = new ShapeRenderer();

        player = new Player();
        movePath.setPathGrid(new Grid(10, 5), player.grid, ex, player);
        spawnenemy(localEnemyNum);
        movePath = new MovePath();
        Gdx.graphics.setContinuousRendering(true);

        turn = new Turn();
        fillGrid = false;
    }

    @Override
    public void update(float deltaTime) {

        // 処理はupdateで、 表示はdrawでするとよい
        if(Gdx.input.isTouched(0)) {
            // Unprojecting through the FitViewport maps window pixels into the 480 by 800 world,
            // letterbox offset included.
            Vector3 touchPos = new Vector3(Gdx.input.getX(0), Gdx.input.getY(0), 0);
            viewport.unproject(touchPos);
            int coord_x = touchedGrid.coordToGridX(touchPos.x);
            int coord_y = touchedGrid.coordToGridY(touchPos.y);

            // justTouched holds only on the frame a touch starts, so a held finger cannot select
            // and confirm at once. Taps are ignored while a turn is running.
            if(turn.turnEnd && Gdx.input.justTouched() && isTouchedInRect(touchPos)) {
                neighbor = player.isNeighbor(touchPos);
                // First tap: the point is accepted only if player.isNeighbor approves it. It then
                // becomes the selection, and its path is built and highlighted.
                if(touchedGrid.x == -1) {
                    if (neighbor) {
                        touchedGrid.setGrid(touchPos.x, touchPos.y);
                        movePath.setPathGrid(player.grid, touchedGrid, ex, player);
                        fillGrid = true;
                    }
                }
                else {
                    fillGrid = false;
                    if (touchedGrid.x == coord_x && touchedGrid.y == coord_y) { //前と同じ座標が押されたら
                        // A second tap on the same cell confirms. An attack counts one enemy down,
                        // and clearing turnEnd starts the turn in draw.
                        if (player.isAttacking) {
                            player.attack(ex, touchedGrid, enemyList);
                            localEnemyNum --;
                        }
                        turn.turnEnd = false;

                    } else {
                        // A tap on any other cell drops both the selection and the attack, so the
                        // next tap starts over.
                        touchedGrid.setX(-1);
                        player.isAttacking = false;
                    }
                }
            }

        }
    }

    @Override
    public void draw(float deltaTime) {
        sigmaDelta += deltaTime;
        Gdx.gl.glClearColor(0.647f, 0.627f, 0.592f, 1); //background
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);   //background
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        if(touchedGrid.x != -1) {
            movePath.fillPathGrid(shapeRenderer, player.isAttacking);
        }

        batch.begin();
        batch.draw(GameStatic.bgimg, -185, 0, 800, 800);
        font.setColor(0, 0, 0, 0.8f);

        batch.draw(player.anim.getKeyFrame(sigmaDelta, true), player.pos.x, player.pos.y, player.getSize(), player.getSize());
        // The turn advances here once per frame until Turn sets turnEnd again. The player closes
        // 40 percent of the remaining gap each frame, so 50 px left becomes 30 px.
        if(!turn.turnEnd) {
            turn.forwardTurn(ex, player, movePath, enemyList, touchedGrid);
            player.pos.lerp(player.targetGrid.getPositionFromGrid(), 0.4f);
        }
        // Both end checks run every frame. If both hold at once, the second runs last and the
        // stage ends with dead false.
        if((int)(player.score) <= 0) {
            env.setLastHighScore((int)player.maxScore);
            env.setDead(true);
            setDone(true);
        }
        if(localEnemyNum == 0) {
            env.setLastHighScore((int) player.maxScore);
            env.setDead(false);
            setDone(true);
        }

        for(int i = 0; i < GameStatic.enemyNum; i ++) {
            Enemy e = enemyList[i];
            if(e.alive) {
                // Enemies close 15 percent of the gap to their target cell each frame, between
                // turns as well.
                e.pos.lerp(e.targetGrid.getPositionFromGrid(), moveSpeed);
                batch.draw(e.anim.getKeyFrame(sigmaDelta + e.animFrameOffset, true), e.pos.x, e.pos.y, GameStatic.gridSize, GameStatic.gridSize);
            }
        }

        font.getData().setScale(2.0f);
        font.setColor(1,1,1,1);
        font.draw(batch, String.format("%s %d   %s %d",
                        size, (int)(player.score), mSize, (int)(player.maxScore)), 20, 680);

        turn.frameCounter();
        batch.end();
        // Called after batch.end, because a ShapeRenderer must not be active while the SpriteBatch
        // is.
        gridLineDraw();
    }

    private void gridLineDraw() {
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line); //画像の上の線を引く
        shapeRenderer.setColor(0.1f, 0.3f, 0.3f, 0.3f);
        // gridCountX + 1 lines bound 9 cells, with x running from 15 to 15 + 9 * 50 = 465, which
        // matches boardX2.
        for (int i = 0; i < GameStatic.gridCountX + 1; i++) {
            shapeRenderer.line(
                    i * GameStatic.gridSize + GameStatic.boardX1, GameStatic.boardY1,
                    i * GameStatic.gridSize + GameStatic.boardX1, GameStatic.boardY2);
        }

        for (int i = 0; i < GameStatic.gridCountY + 1; i++) {   //横線を引く
            shapeRenderer.line(
                    GameStatic.boardX1, i * GameStatic.gridSize + GameStatic.boardY1,
                    GameStatic.boardX2, i * GameStatic.gridSize + GameStatic.boardY1);
        }
        shapeRenderer.end();

        // Draws the path highlight over the lines while a first tap is waiting for confirmation.
        if(fillGrid) {
            movePath.fillPathGrid(shapeRenderer, player.isAttacking);
        }
    }

    private boolean isTouchedInRect(Vector3 touchPos) { //タッチ座標がマスの範囲内か判断。
        // The bounds are strict, so a touch exactly on the board edge is ignored.
        return touchPos.x > GameStatic.boardX1 &&
                touchPos.x < GameStatic.boardX2 &&
                touchPos.y > GameStatic.boardY1 &&
                touchPos.y < GameStatic.boardY2;
    }

    private void spawnenemy (int num) {
        // The start cell is marked before enemies are placed, so createEnemy never chooses it.
        ex.setEx(GameStatic.playerStartX, GameStatic.playerStartY, GameStatic.PLAYER_ID);
        enemyList = new Enemy[num];
        for(int i = 0; i < num; i++) {
            enemyList[i] = new Enemy();
            enemyList[i].createEnemy(ex, i + 1);
        }
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height);

    }

    @Override
    public void dispose() {
        font.dispose();
        batch.dispose();
        shapeRenderer.dispose();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void show() {
        super.show();
        player.resetAnim();
        for(int i = 0; i<GameStatic.enemyNum; i++) {
            // Enemy.resetAnim takes the current GameStatic animation for its type, which
            // GameStatic.init may have replaced.
            if(enemyList[i].alive) {
                enemyList[i].resetAnim();
            }
        }
    }
}
