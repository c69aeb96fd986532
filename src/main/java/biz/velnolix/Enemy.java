/*
 * Places one enemy on a random empty cell of the shared Existence grid and, each turn, steps it to
 * random open neighbouring cells, writing each step into Existence. grid is the cell it holds,
 * targetGrid the cell it moves into, and pos the drawn position that GameScreen eases toward
 * targetGrid. dex works as movement points: setDex adds some per turn by type, and each step costs
 * 2.
 */
package biz.velnolix;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class Enemy {
    Vector2 pos;
    Vector2 targetPos;
    Grid grid = new Grid();
    Grid targetGrid = new Grid();
    int enemyType;
    boolean alive = true;
    int dex = 2;
    Animation<TextureRegion> anim;
    float animFrameOffset;
    float rotateOffset;
    int id = 0;
    static final byte WBLOCK = 1;
    static final byte ABLOCK = 2;
    static final byte SBLOCK = 4;
    static final byte DBLOCK = 8;

    void createEnemy(Existence ex, int id) {
        this.id = id;
        animFrameOffset = MathUtils.random()%5/10.0f;
        // Adds a random 0 to 90 seconds of phase to the animation time when drawing, so enemies of
        // one type do not animate in step.
        animFrameOffset = MathUtils.random(90);
        enemyType = MathUtils.random(2);

        switch(enemyType) {
            case 0:
                anim = GameStatic.animEnemy1;
                break;
            case 1:
                anim = GameStatic.animEnemy2;
                break;
            case 2:
                anim = GameStatic.animEnemy3;
                break;
            default:
                anim = GameStatic.animEnemy1;
        }

        boolean loop = true;

        // Retries random cells until one reads 0 in Existence. This only ends if some cell is
        // empty, which holds for the default 20 enemies plus the player on 81 cells.
        while(loop) {
            int grid_x = MathUtils.random(GameStatic.gridCountX - 1);
            int grid_y = MathUtils.random(GameStatic.gridCountY - 1);
            if(ex.getEx(grid_x, grid_y) == 0){
                grid.setGrid(grid_x, grid_y);
                ex.setEx(grid, id);
                loop = false;
            }
        }
        // targetGrid is a copy of grid, so moveEnemyEx can clear the cell the enemy leaves.
        targetGrid = new Grid(grid.x, grid.y);
        pos = new Vector2(grid.getPositionFromGrid());
        targetPos = new Vector2(targetGrid.getPositionFromGrid());
        ex.setEnemyEx(this);
    }

    /**
     * dex starts at 2. Type 1 reaches 6 on its first turn and steps three times. Type 0 reaches 3,
     * steps twice and ends at -1, so its next turn gives 0 and it makes no step.
     */
    void setDex() {
        switch(enemyType) {
            case 0:
                dex += 1;
                break;
            case 1:
                dex += 4;
                break;
            case 2:
                dex += 2;
                break;
            case 3:
                dex +=1;
                break;
            default: ;
        }
    }

    void enemyTurn(Existence ex) {
        setDex();
        while(dex > 0) {
            int action = wallCheck(grid, ex);
            switch(action) {
                case WBLOCK:
                    targetGrid.y ++;
                    break;
                case ABLOCK:
                    targetGrid.x --;
                    break;
                case SBLOCK:
                    targetGrid.y --;
                    break;
                case DBLOCK:
                    targetGrid.x ++;
                    break;
            }
            // This must come before grid is updated, because Existence clears the cell at grid and
            // writes the id at targetGrid.
            ex.moveEnemyEx(this);
            grid.setGrid(targetGrid.x, targetGrid.y);
            targetPos = grid.getPositionFromGrid();
            dex -= 2;
        }
    }


    int wallCheck(Grid grid, Existence ex) {
        // Starts with all four bits open (W is y+1, A is x-1, S is y-1, D is x+1) and XORs out
        // each blocked one. The edge test comes first, so the lookup never indexes outside the
        // board. Any non-zero cell blocks, the player included.
        int action = 0b1111;
        int grid_x = grid.x;
        int grid_y = grid.y;
        int grid_max_x = GameStatic.gridCountX - 1;
        int grid_max_y = GameStatic.gridCountY - 1;
        if(grid.y == grid_max_y || ex.getEx(grid_x, grid_y + 1) != 0) {
            action = action ^ WBLOCK;
        }
        if(grid.x == 0 || ex.getEx(grid_x - 1, grid_y) != 0) {
            action = action ^ ABLOCK;
        }
        if(grid.y == 0 || ex.getEx(grid_x, grid_y - 1) != 0) {
            action = action ^ SBLOCK;
        }
        if(grid.x == grid_max_x || ex.getEx(grid_x + 1, grid_y) != 0) {
            action = action ^ DBLOCK;
        }

        while(action > 0) {
            // Draws one of the four bits at random until it hits an open one. With mask 0b0101, a
            // draw of 1 gives 0 and loops, while a draw of 2 returns 4.
            int dir = action & (1 << MathUtils.random(3));
            if (dir > 0) {
                return dir;
            }
        }

        // Reached only when the mask is 0. No case in enemyTurn matches 100, so targetGrid stays
        // put for that step.
        return 100;  //どうやっても通れないとき謎の数値を返す
    }

    void dead(Existence ex) {
        ex.removeEx(grid);
        alive = false;
    }

    void resetAnim() {
        switch(enemyType) {
            case 0:
                anim = GameStatic.animEnemy1;
                break;
            case 1:
                anim = GameStatic.animEnemy2;
                break;
            case 2:
                anim = GameStatic.animEnemy3;
                break;
            default:
                anim = GameStatic.animEnemy1;
        }
    }
}
