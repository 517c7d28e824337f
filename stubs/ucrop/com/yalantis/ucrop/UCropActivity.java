// Stand-in for uCrop's crop screen: no crop editor here; it copies the source image to the destination and returns it as the result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Ignores the aspect ratio and Options that UCrop sends, and its result holds only the output Uri,
 * while uCrop's result also gives the crop's aspect ratio and size.
 */
public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (input == null || output == null) throw new IllegalArgumentException("Both input and output Uri must be given");
            try (InputStream in = getContentResolver().openInputStream(input);
                 OutputStream out = getContentResolver().openOutputStream(output)) {
                if (in == null || out == null) throw new IllegalArgumentException("Cannot open " + input + " or " + output);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
