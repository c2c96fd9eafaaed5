package com.garsavan.basic.manager;

import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;

/** Hands out the activity's file picker launcher. */
public interface IFilePickerLauncherProducer {
    ActivityResultLauncher<Intent> getFilePickerLauncher();
}
