/*
 * Holds one loan entry as nine strings, with a plain setter and getter for each. Amount, Paid and
 * Due are stored independently, so Due is not recalculated when Amount or Paid change. TextColor,
 * Color and backgroundColor are three separate strings the caller sets, and none falls back to
 * another when left null.
 */
package in.co.syrorex.growerenquiry.modal;

public class LoanModal {
    private String Loantype;

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    /**
     * SNo is kept as text like every other field here, and no counter in the class assigns it.
     */
    private String SNo;

    public String getLoantype() {
        return Loantype;
    }

    public void setLoantype(String loantype) {
        Loantype = loantype;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getPaid() {
        return Paid;
    }

    public void setPaid(String paid) {
        Paid = paid;
    }

    public String getDue() {
        return Due;
    }

    public void setDue(String due) {
        Due = due;
    }

    public String getVariety() {
        return Variety;
    }

    public void setVariety(String variety) {
        Variety = variety;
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

    private String Amount;
    private String Paid;
    private String Due;
    private String Variety;
    private String TextColor;
    private String Color;
    private String backgroundColor;
}
