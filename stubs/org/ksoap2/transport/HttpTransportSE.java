// Stand-in for ksoap2's HttpTransportSE: posts the envelope to the service URL over
// java.net.HttpURLConnection with the SOAPAction header, and hands the reply to the envelope.
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
    private final String url;
    private final int timeout;
    /**
     * This is ignored here; ksoap2 keeps request and response dumps when it is set.
     */
    public boolean debug;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                envelope.write(out);
            }
            int status = connection.getResponseCode();
            // a SOAP fault comes back with status 500 and the fault in the body
            try (InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (body == null) {
                    throw new IOException("No reply body");
                }
                envelope.parse(body);
            } catch (IOException e) {
                if (status < 400) {
                    throw e;
                }
                throw new IOException("HTTP request failed, HTTP status: " + status, e);
            }
        } finally {
            connection.disconnect();
        }
    }
}
