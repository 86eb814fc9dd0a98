package com.ixlato.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES renderer, which no machine here has: glGenTextures hands out
 * fresh ids and every other call does nothing.
 */
public class GL10StandIn {
    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
                new Class<?>[] { GL10.class }, new InvocationHandler() {
                    int nextId = 1;

                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("glGenTextures")) {
                            int[] ids = (int[]) args[1];
                            for (int i = 0; i < (Integer) args[0]; i++)
                                ids[(Integer) args[2] + i] = nextId++;
                        }
                        return null;
                    }
                });
    }
}
