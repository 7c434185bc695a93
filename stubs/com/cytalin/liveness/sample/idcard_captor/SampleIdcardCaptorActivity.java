// Stand-in for the face SDK's ID-card captor: "captures" at once the image SampleImage gives
// (system property cytalin.idcard.image, else a placeholder) and returns it as the "image" extra
// with RESULT_OK, or RESULT_CANCELED when the given file cannot be read.
package com.cytalin.liveness.sample.idcard_captor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cytalin.libcommon.utility.SampleImage;

public class SampleIdcardCaptorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        byte[] image = SampleImage.capture(this, "cytalin.idcard.image",
                "idcard_" + getIntent().getIntExtra("card_type", 0) + ".jpg");
        if (image != null) {
            setResult(RESULT_OK, new Intent().putExtra("image", image));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
