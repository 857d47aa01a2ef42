/*
 * Plain holder of a title and two int values, all public fields set by the constructor.
 */
package com.renvera.user.models.Others;

public class DrawerItems {
    public String title;
    public int unit;
    public int size;

    public DrawerItems(String title, int unit, int size) {
        this.title = title;
        this.unit = unit;
        this.size = size;
    }
}
