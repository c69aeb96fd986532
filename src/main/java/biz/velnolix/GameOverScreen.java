/*
 * Shows the game-over screen with the last high score from the shared GameVariable and a blinking
 * prompt, and marks itself done on the first new touch. Unlike the clear screen it leaves the
 * stage unchanged, and disposing it clears the dead flag in GameVariable.
 */
package biz.velnolix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GameOverScreen extends TurnScreen {
    float sigma;
    SpriteBatch batch;
    OrthographicCamera camera;
    BitmapFont font;
    GameVariable env;


    public GameOverScreen(GameVariable gameVariable) {
        this.batch = new SpriteBatch();
        this.camera = new OrthographicCamera();
        this.camera.setToOrtho(false, GameStatic.width, GameStatic.height);
        font = new BitmapFont();
        this.env = gameVariable;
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
        batch.draw(GameStatic.bgimg, -185, 0, 800, 800);

        font.getData().setScale(3.0f);
        font.draw(batch, "--GAME OVER--", 100, 550);
        font.getData().setScale(1.0f);
        font.draw(batch, "You exhausted your energy.", 100, 480);
        font.draw(batch, String.format("Your Max Size was %d micron", env.getLastHighScore()), 100, 450);


        // The prompt is drawn only while the fractional part of sigma is below 0.5, so it is
        // visible for half of each second.
        if((sigma % 1f) < 0.5f) {
            String text = "Touch to Main Menu";
            float width = new GlyphLayout(font, text).width;
            font.setColor(0.6f, 0.0f, 0.0f, 1);
            // With GameStatic.width 480, the text starts at 240 minus half its measured width.
            font.draw(batch, text, GameStatic.width/2 - width/2, 128);
        }
        batch.end();
    }

    @Override
    public void dispose() {
        // The dead flag set by GameScreen stays true until this screen is released.
        env.setDead(false);
        font.dispose();
        batch.dispose();
    }
}
