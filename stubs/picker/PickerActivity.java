// Replacement for an image picker library's screen (not served by any registry): asks the system
// for an image, scales it to fit maxWidth x maxHeight, saves it as a JPEG of at most maxSizeKb
// into the directory and returns RESULT_OK with the file's Uri. No crop screen.
package picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PickerActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK) {
            try {
                setResult(RESULT_OK, new Intent().setData(save(data.getData())));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    public Uri save(Uri source) throws IOException {
        Intent intent = getIntent();
        Bitmap image = BitmapFactory.decodeStream(getContentResolver().openInputStream(source));
        if (image == null) {
            throw new IOException("not an image: " + source);
        }
        float scale = Math.min(1f, Math.min(intent.getIntExtra("maxWidth", 0) / (float) image.getWidth(),
                intent.getIntExtra("maxHeight", 0) / (float) image.getHeight()));
        image = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                Math.max(1, Math.round(image.getHeight() * scale)), true);
        byte[] bytes;
        int quality = 100;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (bytes.length > intent.getIntExtra("maxSizeKb", 0) * 1024 && quality > 0);
        File directory = new File(intent.getStringExtra("directory"));
        directory.mkdirs();
        File file = new File(directory, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return Uri.fromFile(file);
    }
}
