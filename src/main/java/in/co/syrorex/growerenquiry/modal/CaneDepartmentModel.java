/*
 * Holds four text values for one record (OFFICER_NAME, OFFICE_DESIG, ADDRESS and PHONE), each set
 * and read through a matching setter and getter that apply no checks, so unset values stay null.
 */
package in.co.syrorex.growerenquiry.modal;

public class CaneDepartmentModel {
    private String OFFICER_NAME;

    public String getOFFICER_NAME() {
        return OFFICER_NAME;
    }

    public void setOFFICER_NAME(String OFFICER_NAME) {
        this.OFFICER_NAME = OFFICER_NAME;
    }

    public String getOFFICE_DESIG() {
        return OFFICE_DESIG;
    }

    public void setOFFICE_DESIG(String OFFICE_DESIG) {
        this.OFFICE_DESIG = OFFICE_DESIG;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    /**
     * These three fields back the getters above, and declaring them after the methods changes
     * nothing at run time.
     */
    private String OFFICE_DESIG;
    private String ADDRESS;
    private String PHONE;
}
