/*
 * Holds one deduction entry as six strings: ADVICENO, Deddate, LOANDEDTYPE and DEDAMOUNT, plus
 * Color and TextColor. Setters store values as given, so amounts stay text and the class does no
 * sums or date parsing.
 */
package in.co.syrorex.growerenquiry.modal;

public class LoanDeductionModel {
    private String ADVICENO;

    public String getADVICENO() {
        return ADVICENO;
    }

    public void setADVICENO(String ADVICENO) {
        this.ADVICENO = ADVICENO;
    }

    public String getDeddate() {
        return Deddate;
    }

    public void setDeddate(String deddate) {
        Deddate = deddate;
    }

    public String getLOANDEDTYPE() {
        return LOANDEDTYPE;
    }

    public void setLOANDEDTYPE(String LOANDEDTYPE) {
        this.LOANDEDTYPE = LOANDEDTYPE;
    }

    public String getDEDAMOUNT() {
        return DEDAMOUNT;
    }

    public void setDEDAMOUNT(String DEDAMOUNT) {
        this.DEDAMOUNT = DEDAMOUNT;
    }

    /**
     * Color and TextColor are ordinary stored strings that nothing here derives from the other
     * fields, so whoever builds the entry must set them.
     */
    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public String getTextColor() {
        return TextColor;
    }

    public void setTextColor(String textColor) {
        TextColor = textColor;
    }

    private String Deddate;
    private String LOANDEDTYPE;
    private String DEDAMOUNT;
    private String Color;
    private String TextColor;
}
