package com.ralmeria.wallpaper.tree.forest.nature.landscape.minimalist;

/**
 * The database record: the config's version (wounds) and the config itself (sorting).
 */
public class unusually {
    public long wounds;
    public underoath sorting;
}
