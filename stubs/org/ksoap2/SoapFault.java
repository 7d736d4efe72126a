// Stand-in for ksoap2's SoapFault: a SOAP fault from the service, its message the faultstring.
package org.ksoap2;

/**
 * This extends Exception here, while ksoap2's SoapFault extends IOException.
 */
public class SoapFault extends Exception {
    public SoapFault(String faultString) {
        super(faultString);
    }
}
