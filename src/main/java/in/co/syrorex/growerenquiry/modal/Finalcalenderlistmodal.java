/*
 * Holds three string values (CENTRENAME, CATEG and F_C) for one entry, each stored and returned
 * unchanged by its setter and getter, so unset values read as null.
 */
package in.co.syrorex.growerenquiry.modal;

public class Finalcalenderlistmodal {
    public String getCENTRENAME() {
        return CENTRENAME;
    }

    public void setCENTRENAME(String CENTRENAME) {
        this.CENTRENAME = CENTRENAME;
    }

    private String CENTRENAME;
    public String getCATEG() {
        return CATEG;
    }

    public void setCATEG(String CATEG) {
        this.CATEG = CATEG;
    }

    private String CATEG;

    public String getF_C() {
        return F_C;
    }

    public void setF_C(String f_C) {
        F_C = f_C;
    }

    private String F_C;


}
