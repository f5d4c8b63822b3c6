/*
 * Posts local files as one multipart HTTP request and reports the outcome in a Bundle. The "code"
 * key holds 2 when the server answers 200 with a non-blank body, which is stored under "content",
 * and holds 3 for any other status, a blank body or an exception.
 */
package com.android.dazhihui.util;

import android.os.Bundle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class HttpUploader {
    public static Bundle postMultipart(String url, String mime, HashMap<String, String> files) {
        Bundle bundle = new Bundle();

        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);
            MultipartEntity entity = new MultipartEntity();

            // The map keys are not used; every file path in the values becomes a part under the
            // same name, the string passed as mime.
            for (Map.Entry<String, String> entry : files.entrySet()) {
                FileBody fileBody = new FileBody(new File(entry.getValue()));
                entity.addPart(mime, fileBody);
            }

            post.setEntity(entity);

            HttpResponse response = client.execute(post);

            String content;
            // The && short-circuit means the body is read only for a 200 status.
            if ((200 == response.getStatusLine().getStatusCode()) && (!TextUtil.isBlank(content = EntityUtils.toString(response.getEntity())))) {
                bundle.putInt("code", 2);
                bundle.putString("content", content);
            } else {
                bundle.putInt("code", 3);
            }

            // Skipped when execute or reading the body throws, because the catch block does not
            // shut the client down.
            client.getConnectionManager().shutdown();
        } catch (Exception exception) {
            exception.toString();
            bundle.putInt("code", 3);
        }

        return bundle;
    }
}
