package com.garsavan.basic.manager;

import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;

/** Hands out the activity's photo chooser launcher. */
public interface IPhotoChooserLauncherProducer {
    ActivityResultLauncher<Intent> getPhotoChooserLauncher();
}
