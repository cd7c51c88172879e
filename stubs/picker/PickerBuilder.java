// Replacement for an image picker library (not served by any registry): start() opens
// PickerActivity for a result, which returns the Uri of the picked image, scaled and saved.
// There is no crop screen: crop is kept for its callers and does nothing.
package picker;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

public class PickerBuilder {
    public final Activity activity;
    public boolean crop;
    public int maxWidth;
    public int maxHeight;
    public int maxSizeKb;
    public File directory;

    public PickerBuilder(Activity activity) {
        this.activity = activity;
    }

    // The most KB the saved image may take.
    public PickerBuilder compress(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    public PickerBuilder maxSize(int maxSizeKb) {
        return compress(maxSizeKb);
    }

    public PickerBuilder saveDir(File directory) {
        this.directory = directory;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra("maxWidth", maxWidth);
        intent.putExtra("maxHeight", maxHeight);
        intent.putExtra("maxSizeKb", maxSizeKb);
        intent.putExtra("directory", directory.getPath());
        activity.startActivityForResult(intent, 1);
    }
}
