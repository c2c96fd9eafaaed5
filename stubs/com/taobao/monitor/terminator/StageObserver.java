// Stand-in for the white-page monitor (com.taobao.monitor.terminator): not served by any registry. Told when a page's
// stage ended white (nothing shown).
package com.taobao.monitor.terminator;

import com.taobao.monitor.terminator.impl.Stage;

public interface StageObserver {
    void reportWhitePage(Stage stage);
}
