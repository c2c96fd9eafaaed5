package com.garsavan.basic.manager;

import androidx.activity.result.ActivityResultLauncher;

/** Hands out the activity's launcher that asks for runtime permissions. */
public interface IPermissionLauncherProducer {
    ActivityResultLauncher<String[]> getPermissionLauncher();
}
