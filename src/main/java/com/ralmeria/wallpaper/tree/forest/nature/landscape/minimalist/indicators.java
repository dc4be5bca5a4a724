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
        TextView message = new TextView(this);
        message.setText(getSharedPreferences("slovak", MODE_PRIVATE).getString("prashanta", ""));
        setContentView(message);
    }
}
