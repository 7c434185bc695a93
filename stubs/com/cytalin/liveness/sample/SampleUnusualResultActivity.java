// Stand-in for the face SDK's unusual-result screen: shows the "REASON" code it is given.
package com.cytalin.liveness.sample;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SampleUnusualResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("活体检测异常（" + getIntent().getIntExtra("REASON", 0) + "）");
        setContentView(text);
    }
}
