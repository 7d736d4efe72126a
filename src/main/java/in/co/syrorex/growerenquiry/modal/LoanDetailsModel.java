/*
 * Holds four strings (loantype, Loanamount, recamount and bal) with plain getters and setters that
 * store and return values unchanged.
 */
package in.co.syrorex.growerenquiry.modal;

public class LoanDetailsModel {
    private String loantype;
    private String Loanamount;
    private String recamount;
    private String bal;

    public String getLoantype() {
        return loantype;
    }

    public void setLoantype(String loantype) {
        this.loantype = loantype;
    }

    public String getLoanamount() {
        return Loanamount;
    }

    public void setLoanamount(String loanamount) {
        Loanamount = loanamount;
    }

    public String getRecamount() {
        return recamount;
    }

    public void setRecamount(String recamount) {
        this.recamount = recamount;
    }

    /**
     * bal is stored as set and not computed from Loanamount and recamount, so nothing here keeps
     * the three consistent.
     */
    public String getBal() {
        return bal;
    }

    public void setBal(String bal) {
        this.bal = bal;
    }


}
