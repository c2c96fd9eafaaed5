package com.garsavan.basic.manager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

/** Hands out the activity's gallery pickers; {@code index} picks one of them. */
public interface IGalleryLauncherProducer {
    ActivityResultLauncher<PickVisualMediaRequest> getGalleryLauncher(int index);
}
