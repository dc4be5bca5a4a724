package com.ralmeria.wallpaper.tree.forest.nature.landscape.minimalist;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the message that amelia left in "prashanta" after setting or saving a wallpaper.
 */
public class indicators extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView prashanta = new TextView(this);
        prashanta.setText(getSharedPreferences("slovak", MODE_PRIVATE).getString("prashanta", ""));
        setContentView(prashanta);
    }
}
