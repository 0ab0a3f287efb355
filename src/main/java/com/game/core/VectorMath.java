/*
 * Static helpers for three-component vector arithmetic on Vec2 values through their x, y and z
 * fields. Each helper returns a new Vec2 and leaves its arguments unchanged.
 */
package com.game.core;

final public class VectorMath {

    public static double length(final Vec2 vec2) {
        return Math.sqrt(vec2.x*vec2.x+vec2.y*vec2.y+vec2.z*vec2.z);
    }

    public static Vec2 scale(final Vec2 a, final float s) {
        return new Vec2(a.x*s, a.y*s,  a.z*s);
    }

    public static Vec2 add(final Vec2 a, final Vec2 b) {
        return new Vec2(a.x+b.x, a.y+b.y, a.z+b.z);
    }

    /**
     * Divides each component by the length, so (3,4,0) gives (0.6,0.8,0). A zero-length input
     * returns a fresh Vec2() that the division never touches.
     */
    public static Vec2 normalize(final Vec2 a) {
        float f;
        final Vec2 vec2 = new Vec2();
        
        f = (float) length(a);
        if (f != 0.0f)
        {
            vec2.x = a.x/f;
            vec2.y = a.y/f;
            vec2.z = a.z/f;
        }
        return vec2;
    }

    public static Vec2 subtract(final Vec2 a, final Vec2 b) {
        return new Vec2(a.x-b.x, a.y-b.y, a.z-b.z);
    }

    /**
     * Right-hand rule: (1,0,0) crossed with (0,1,0) gives (0,0,1).
     */
    public static Vec2 cross(final Vec2 a, final Vec2 b) {
        return new Vec2(a.y*b.z-a.z*b.y, a.z*b.x-a.x*b.z, a.x*b.y-a.y*b.x);
    }

    public static float dot(final Vec2 a, final Vec2 b) {
        return (a.x*b.x+a.y*b.y+a.z*b.z);
    }
}
