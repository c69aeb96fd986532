/*
 * Shows the stage-cleared screen. Building it advances the shared GameVariable to the next stage.
 * Each frame draws the background, a headline and the last high score read from that GameVariable,
 * and any new touch marks the screen done so its TurnScreen owner can move on. The prompt at the
 * bottom blinks.
 */
package biz.velnolix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ClearScreen extends TurnScreen {
    float sigma;
    OrthographicCamera camera;
    SpriteBatch batch;
    BitmapFont font;
    GameVariable env;

    public ClearScreen(GameVariable gameVariable) {
        camera = new OrthographicCamera();
        batch = new SpriteBatch();
        font = new BitmapFont();
        camera.setToOrtho(false, GameStatic.width, GameStatic.height);

        env = gameVariable;
        // Runs once per instance, so each ClearScreen built advances the stage by exactly one
        // call.
        env.nextStage();
    }

    @Override
    public void update(float deltaTime) {
        if (Gdx.input.justTouched()) {
            setDone(true);
        }
    }

    @Override
    public void draw(float deltaTime) {
        sigma += deltaTime;
        camera.update();
        this.batch.setProjectionMatrix(this.camera.combined);
        batch.begin();
        Gdx.gl.glClearColor(0.647f, 0.627f, 0.592f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The 800-wide image starts at x -185, so it covers the whole 0 to 480 world width and the
        // edges are cut off.
        batch.draw(GameStatic.bgimg, -185, 0, 800, 800);

        font.getData().setScale(3.0f);
        font.draw(batch, "CLEARED", 100, 550);
        font.getData().setScale(1.0f);
        font.draw(batch, "You have eaten all enemy.", 100, 480);
        font.draw(batch, String.format("Your Max Size was %d micron", env.getLastHighScore()), 100, 450);


        // sigma accumulates frame time and the prompt shows while its fractional part is below
        // 0.5. For example, sigma 2.3 shows it and 2.7 hides it, so it blinks once per second.
        if((sigma % 1f) < 0.5f) {
            String text = "Touch to Main Menu";
            float width = new GlyphLayout(font, text).width;
            font.setColor(0.0f, 0.6f, 0.0f, 1);
            // Centres the prompt: with a text width of 140, x is 240 - 70 = 170.
            font.draw(batch, text, GameStatic.width/2 - width/2, 128);
        }
        batch.end();
    }

    @Override
    public void hide() {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void dispose() {
        font.dispose();
        batch.dispose();
    }
}
