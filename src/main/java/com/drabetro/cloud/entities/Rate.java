package com.drabetro.cloud.entities;

import java.io.Serializable;

public class Rate implements Serializable {
    private static final long serialVersionUID = 1L;
    private int x;
    private int y;

    /**
     * Declared explicitly because adding the two-argument constructor removes Java's implicit
     * no-argument one.
     */
    public Rate() {
    }

    public Rate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
