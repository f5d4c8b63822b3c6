/*
 * Checks that a failed request is written to the log file and later uploaded. The test points the
 * uploader at a temporary file and makes "shl2" try a dead address before the server. It then
 * sends an m1 K-line request and runs the uploader on its own thread. It waits until the server
 * has received a log and the file has been emptied. That log must be a JSON actions list naming
 * the "/m1" path and error code -1001.
 */
package com.drateto.core;

import com.drateto.StandInTest;
import com.drateto.a.network.ServerAddressManager;
import com.drateto.api.request.KLineRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

public class LogUploaderTest extends StandInTest {

    @Test
    public void failedRequestIsLoggedThenUploaded() throws Exception {
        init("2", NOTHING);
        final File file = File.createTempFile("sdk", ".log");
        LogUploader uploader = LogUploader.getInstance();
        LogUploader.logFile = file;
        uploader.logStream = new FileOutputStream(file);
        // The dead address comes first, so the request fails once and is logged, and the reply is
        // still expected to arrive from the second address.
        ServerAddressManager.getInstance().serverIpMap.put("shl2", new String[]{deadUrl(), server.getUrl()});
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3));

        KLineQuery query = new KLineQuery();
        query.code = "600000.sh";
        Reply reply = new Reply();
        new KLineRequest().requestKLine(query, "m1", 2, reply);
        reply.take();

        new Thread(uploader).start();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are required: an upload reached the server, and the file was
                // truncated to zero afterwards.
                return !server.uploadedLogs.isEmpty() && file.length() == 0;
            }
        });
        String log = server.uploadedLogs.get(0);
        // The log writes the path with an escaped slash, "\/m1".
        assertTrue(log, log.startsWith("{\"actions\":[{") && log.contains("\"q\":\"\\/m1\"") && log.contains("\"ec\":-1001"));
    }
}
