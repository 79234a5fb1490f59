/*
 * Runs class a against the store and reads each outcome from the last log line under
 * UMRemoteConfig.TAG. The first run after storing {"level":2} with "0" logs value=true, and
 * getActive then returns that JSON. A second run with nothing new, an empty fetch with "0", and
 * {"level":3} with "1" each log value=false, and level 2 stays active.
 */
package com.umeng.cconfig.d;

import static org.junit.Assert.assertEquals;

import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.a.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class aTest {
    private final b_2 store = b_2.b(RuntimeEnvironment.getApplication());

    private String runTask() {
        new a(RuntimeEnvironment.getApplication()).run();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(UMRemoteConfig.TAG);
        // Takes the newest entry, so a run that logs nothing under the tag returns the previous
        // run's line, or throws when the list is empty.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void onlyANewGoodFetchIsActivated() {
        store.storeFetched("{\"level\":2}", "0");
        assertEquals("handlerMessage what=3 value=true extra=null", runTask());
        assertEquals("{\"level\":2}", store.getActive());

        assertEquals("handlerMessage what=3 value=false extra=null", runTask());
        store.storeFetched("", "0");
        assertEquals("handlerMessage what=3 value=false extra=null", runTask());
        store.storeFetched("{\"level\":3}", "1");
        assertEquals("handlerMessage what=3 value=false extra=null", runTask());
        assertEquals("{\"level\":2}", store.getActive());
    }
}
