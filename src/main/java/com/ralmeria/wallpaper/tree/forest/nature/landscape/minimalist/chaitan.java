package com.ralmeria.wallpaper.tree.forest.nature.landscape.minimalist;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 * Shows "bound" for the ad line's minimum interval ("shaker", in milliseconds), then answers
 * RESULT_OK so that amelia shows the waiting ad. Left early, it answers RESULT_CANCELED.
 */
public class chaitan extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("bound"));
        setContentView(text);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, getIntent().getLongExtra("shaker", 0));
    }
}
