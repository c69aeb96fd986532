/*
 * Stand-in for the GPU in headless tests, which no test machine has: a GL20 that draws nothing.
 * It hands out fresh ids for the objects libGDX creates and reports shaders compiled and programs linked,
 * so that SpriteBatch, ShapeRenderer, BitmapFont and Texture can be built; every other call answers zero.
 */
package biz.velnolix;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public final class HeadlessGL {
    private HeadlessGL() {
    }

    public static GL20 create() {
        int[] lastId = {0};
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    Class<?> type = method.getReturnType();
                    // Unlike a driver, any shader compiles and any program links, and the info log
                    // calls return null rather than a string.
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                            && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    if (type == int.class) {
                        // One counter numbers every kind of object, while a driver numbers each
                        // kind on its own. glGetUniformLocation and glGetAttribLocation answer 0
                        // for any name, where GL gives -1 for a name the program lacks.
                        return name.startsWith("glCreate") || name.startsWith("glGen") ? ++lastId[0] : 0;
                    }
                    // glIsEnabled, glIsTexture and the other queries answer false, even for
                    // objects just made.
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    return null;
                });
    }
}
