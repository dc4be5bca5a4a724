package com.ralmeria.wallpaper.tree.forest.nature.landscape.minimalist;

/**
 * The app's config, cached as JSON under "jalendu" and kept in the database record. The
 * yesterday fields hold ad settings lines (see brooklyn).
 */
public class underoath {
    public long gesture, haired, sharadindu, soils, access;
    public String joining, besides, podcast, vyomaang,
            yesterday11, yesterday12, yesterday21, yesterday22,
            yesterday31, yesterday32, yesterday41, yesterday42;
}
