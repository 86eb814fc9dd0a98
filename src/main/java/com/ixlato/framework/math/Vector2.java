/*
 * Mutable float pair that this code uses for positions, velocities and touch points alike.
 */
package com.ixlato.framework.math;

/**
 * Two-dimensional vector. Every operation changes this vector and returns it, so calls can chain.
 */
public class Vector2 {
    public float x, y;

    /**
     * Starts at (0, 0).
     */
    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Copies the coordinates, so later changes to other do not affect this vector.
     */
    public Vector2(Vector2 other) {
        this(other.x, other.y);
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2 set(Vector2 other) {
        return set(other.x, other.y);
    }

    public Vector2 add(float x, float y) {
        return set(this.x + x, this.y + y);
    }

    public Vector2 add(Vector2 other) {
        return add(other.x, other.y);
    }

    public Vector2 sub(float x, float y) {
        return set(this.x - x, this.y - y);
    }

    public Vector2 sub(Vector2 other) {
        return sub(other.x, other.y);
    }

    public Vector2 mul(float scalar) {
        return set(x * scalar, y * scalar);
    }

    public float len() {
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Scales to length 1; a zero vector stays zero.
     */
    public Vector2 nor() {
        // For example (3, 4) has length 5 and becomes (0.6, 0.8).
        float len = len();
        if (len != 0)
            mul(1 / len);
        return this;
    }

    /**
     * Returns a number and leaves both vectors unchanged.
     */
    public float dot(Vector2 other) {
        return x * other.x + y * other.y;
    }
}
