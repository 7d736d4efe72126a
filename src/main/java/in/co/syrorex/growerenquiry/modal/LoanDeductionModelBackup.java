/*
 * Holds four strings (ADVICENO, PURCHYNO, DEDAMOUNT and LOANDEDTYPE) through plain getters and
 * setters. It shares three field names with LoanDeductionModel, but neither class refers to the
 * other, so a change to one does not carry over.
 */
package in.co.syrorex.growerenquiry.modal;

public class LoanDeductionModelBackup {
    private String ADVICENO;
    private String PURCHYNO;
    private String DEDAMOUNT;
    private String LOANDEDTYPE;

    public String getADVICENO() {
        return ADVICENO;
    }

    public void setADVICENO(String ADVICENO) {
        this.ADVICENO = ADVICENO;
    }

    public String getPURCHYNO() {
        return PURCHYNO;
    }

    public void setPURCHYNO(String PURCHYNO) {
        this.PURCHYNO = PURCHYNO;
    }

    public String getDEDAMOUNT() {
        return DEDAMOUNT;
    }

    public void setDEDAMOUNT(String DEDAMOUNT) {
        this.DEDAMOUNT = DEDAMOUNT;
    }

    public String getLOANDEDTYPE() {
        return LOANDEDTYPE;
    }

    public void setLOANDEDTYPE(String LOANDEDTYPE) {
        this.LOANDEDTYPE = LOANDEDTYPE;
    }
}
