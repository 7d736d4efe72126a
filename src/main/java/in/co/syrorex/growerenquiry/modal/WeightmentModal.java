/*
 * Holds one weighment record as plain strings, including the date, weights, rate, amount, supply
 * details, display colours and a string id. Each getter returns exactly what its setter stored,
 * with no parsing, arithmetic or checks, so a field that was never set stays null. No field
 * depends on another, and setters can be called in any order.
 */
package in.co.syrorex.growerenquiry.modal;

public class WeightmentModal {
    /**
     * GROSS, TARE, JOONA, FINALWT, RATE and AMOUNT are all kept as strings. The class does not
     * compute FINALWT or AMOUNT from the other values, so each holds whatever the source supplied.
     */
    private String INDENTNO;
    private String MILLPURCHYNO;
    private String WEIGHMENTDATE;
    private String SrNo;
    private String GROSS;
    private String Category;
    private String TARE;
    private String CANETYPE;
    private String JOONA;
    private String FINALWT;
    private String RATE;
    private String AMOUNT;
    private String SUPPLYMODE;
    private String TextColor;
    private String Color;
    private String backgroundColor;
    /**
     * id is a String here, unlike the int id in UserDetailsModel, so it can hold non-numeric
     * values and is null rather than 0 when unset.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getINDENTNO() {
        return INDENTNO;
    }

    public void setINDENTNO(String INDENTNO) {
        this.INDENTNO = INDENTNO;
    }

    public String getMILLPURCHYNO() {
        return MILLPURCHYNO;
    }

    public void setMILLPURCHYNO(String MILLPURCHYNO) {
        this.MILLPURCHYNO = MILLPURCHYNO;
    }

    public String getWEIGHMENTDATE() {
        return WEIGHMENTDATE;
    }

    public void setWEIGHMENTDATE(String WEIGHMENTDATE) {
        this.WEIGHMENTDATE = WEIGHMENTDATE;
    }

    public String getSrNo() {
        return SrNo;
    }

    /**
     * The field SrNo and the parameter srNo differ only in case, so the unqualified assignment
     * reaches the field. The same holds in setCategory, setTextColor and setColor.
     */
    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public String getGROSS() {
        return GROSS;
    }

    public void setGROSS(String GROSS) {
        this.GROSS = GROSS;
    }

    public String getTARE() {
        return TARE;
    }

    public void setTARE(String TARE) {
        this.TARE = TARE;
    }

    public String getJOONA() {
        return JOONA;
    }

    public void setJOONA(String JOONA) {
        this.JOONA = JOONA;
    }

    public String getFINALWT() {
        return FINALWT;
    }

    public void setFINALWT(String FINALWT) {
        this.FINALWT = FINALWT;
    }

    public String getRATE() {
        return RATE;
    }

    public void setRATE(String RATE) {
        this.RATE = RATE;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getCANETYPE() {
        return CANETYPE;
    }

    public void setCANETYPE(String CANETYPE) {
        this.CANETYPE = CANETYPE;
    }

    public String getSUPPLYMODE() {
        return SUPPLYMODE;
    }

    public void setSUPPLYMODE(String SUPPLYMODE) {
        this.SUPPLYMODE = SUPPLYMODE;
    }

    public String getTextColor() {
        return TextColor;
    }

    public void setTextColor(String textColor) {
        TextColor = textColor;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * PURCHASECENTRE is declared after the other accessors but is an ordinary instance field like
     * the rest; its position changes nothing, and it starts as null.
     */
    private String PURCHASECENTRE;

    public String getPURCHASECENTRE() {
        return PURCHASECENTRE;
    }

    public void setPURCHASECENTRE(String PURCHASECENTRE) {
        this.PURCHASECENTRE = PURCHASECENTRE;
    }
}
