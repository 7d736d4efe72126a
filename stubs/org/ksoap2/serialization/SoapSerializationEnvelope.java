// Stand-in for ksoap2's SoapSerializationEnvelope: writes the request SoapObject as a SOAP 1.1
// envelope and parses the reply into bodyIn (a SoapObject of the response element's children, or
// a SoapFault).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Writes the request and parses the reply by hand with DOM; unlike ksoap2, each child of the
 * response element becomes a plain string property, so nested elements are flattened to their text
 * rather than kept as nested SoapObjects.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public boolean dotNet;
    /**
     * Never read in this stub: ksoap2 adds i:type attributes to parameters when this is false, but
     * this stub never writes them.
     */
    public boolean implicitTypes;
    SoapObject bodyOut;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    public void write(OutputStream out) throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV)
                .append("\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"><v:Header/><v:Body>")
                .append('<').append(bodyOut.name).append(" xmlns=\"").append(escape(bodyOut.namespace)).append("\">");
        for (Map.Entry<String, Object> p : bodyOut.properties.entrySet()) {
            // dotNet: parameters are in the request's namespace, otherwise in none
            sb.append('<').append(p.getKey()).append(dotNet ? "" : " xmlns=\"\"");
            if (p.getValue() == null) {
                sb.append(" i:nil=\"true\"/>");
            } else {
                sb.append('>').append(escape(p.getValue().toString())).append("</").append(p.getKey()).append('>');
            }
        }
        sb.append("</").append(bodyOut.name).append("></v:Body></v:Envelope>");
        out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    public void parse(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            Element body = child(builder.parse(in).getDocumentElement(), "Body");
            Element response = body == null ? null : child(body, null);
            if (response == null) {
                throw new IOException("No SOAP body in the reply");
            }
            if ("Fault".equals(response.getLocalName()) && ENV.equals(response.getNamespaceURI())) {
                Element faultString = child(response, "faultstring");
                bodyIn = new SoapFault(faultString == null ? response.getTextContent() : faultString.getTextContent());
                return;
            }
            SoapObject result = new SoapObject(response.getNamespaceURI(), response.getLocalName());
            for (Node n = response.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    result.addProperty(n.getLocalName(), n.getTextContent());
                }
            }
            bodyIn = result;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e.toString(), e);
        }
    }

    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
