// Stand-in for ksoap2's SoapEnvelope (com.google.code.ksoap2-android): the SOAP version constants
// the app names (only SOAP 1.1 is spoken) and the body read back from the service.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;

    public Object bodyIn;

    /**
     * The version is ignored here; ksoap2 stores it and picks the envelope namespaces from it.
     */
    public SoapEnvelope(int version) {
    }
}
