/*
 * Checks how brooklyn parses an ad line: eight comma fields with spaces dropped and the network
 * lowercased, extra fields ignored. Fewer fields or a bad number zero every field and empty both
 * strings, and an every of 0 becomes 1.
 */
package com.ralmeria.wallpaper.tree.forest.nature.landscape.minimalist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class brooklynTest {

    @Test
    public void parsesAFullLineAndZeroesMalformedOnes() {
        brooklyn full = new brooklyn("3, 2000,4,1,2,7,AdMob,ca app#1,ignored");
        assertEquals("3 2000 4 1 2 7 admob caapp#1", fields(full));

        // Six zeros, then two empty strings, hence the two trailing spaces.
        String zeroed = "0 0 0 0 0 0  ";
        assertEquals(zeroed, fields(new brooklyn("3,2000,4,1,2,7,admob")));
        assertEquals(zeroed, fields(new brooklyn("x,2000,4,1,2,7,admob,key")));
        assertEquals(zeroed, fields(new brooklyn("3,2000,4,x,2,7,admob,key")));
        assertEquals(zeroed, fields(new brooklyn("3,2000,4,1,x,7,admob,key")));
        assertEquals(zeroed, fields(new brooklyn("3,2000,4,1,2, ,admob,key")));

        assertEquals(1, new brooklyn("3,2000,4,1,0,7,admob,key").every);
    }

    private static String fields(brooklyn line) {
        return line.shows + " " + line.interval + " " + line.clicks + " " + line.first + " "
                + line.every + " " + line.limit + " " + line.network + " " + line.key;
    }
}
