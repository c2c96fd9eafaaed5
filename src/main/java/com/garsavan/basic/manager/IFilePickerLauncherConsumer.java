package com.garsavan.basic.manager;

import android.net.Uri;
import java.util.List;

/** Takes the files a picker returned (null when none were picked). */
public interface IFilePickerLauncherConsumer {
    default void accept(List<Uri> uris) {}
}
