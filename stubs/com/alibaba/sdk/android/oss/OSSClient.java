/*
 * Stand-in for the Aliyun OSS Android SDK (not served): putObject sends the file with an HTTP PUT
 * to <endpoint>/<bucket>/<key>, carrying the STS access key id and security token and an
 * HMAC-SHA256 of "<bucket>/<key>" made with the access key secret (headers x-oss-access-key-id,
 * x-oss-security-token, x-oss-signature); the stand-in server's object store checks them and keeps
 * the object. Expired credentials are refused before sending.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OSSClient {
    private final String endpoint;
    private final OSSStsTokenCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider) {
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
    }

    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        OSSFederationToken token = credentialProvider.getFederationToken();
        if (token.getExpiration() > 0 && token.getExpiration() <= System.currentTimeMillis() / 1000) {
            throw new ClientException("the STS credentials expired at " + token.getExpiration(), null);
        }
        String resource = request.getBucketName() + "/" + request.getObjectKey();
        try {
            byte[] body = Files.readAllBytes(Paths.get(request.getUploadFilePath()));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(token.getAccessKeySecret().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder signature = new StringBuilder();
            for (byte b : mac.doFinal(resource.getBytes(StandardCharsets.UTF_8))) {
                signature.append(String.format("%02x", b));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + "/" + resource).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            // Sends its own x-oss-access-key-id and x-oss-signature headers, signing only
            // bucket/key; the real SDK signs the method, headers and resource and sends the result
            // in an Authorization header, keeping only the STS token in x-oss-security-token.
            connection.setRequestProperty("x-oss-access-key-id", token.getAccessKeyId());
            connection.setRequestProperty("x-oss-security-token", token.getSecurityToken());
            connection.setRequestProperty("x-oss-signature", signature.toString());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            OSSLog.log("put " + resource + " (" + body.length + " bytes): " + code);
            if (code / 100 != 2) {
                throw new ServiceException(code, connection.getResponseMessage());
            }
            return new PutObjectResult(code);
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new ClientException("put " + resource + " failed: " + e, e);
        }
    }
}
