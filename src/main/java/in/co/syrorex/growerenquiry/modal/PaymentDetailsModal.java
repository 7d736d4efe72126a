/*
 * Holds one payment entry as eight strings with plain getters and setters: P_sheet, PayDate,
 * DueAmt, DedAmt, PaidAmt, b_code, b_name and P_BANK_ACC. Values are stored exactly as passed, so
 * the class does no parsing of amounts or dates.
 */
package in.co.syrorex.growerenquiry.modal;

public class PaymentDetailsModal {
    private String P_sheet;

    public String getP_sheet() {
        return P_sheet;
    }

    public void setP_sheet(String p_sheet) {
        P_sheet = p_sheet;
    }

    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String payDate) {
        PayDate = payDate;
    }

    public String getDueAmt() {
        return DueAmt;
    }

    public void setDueAmt(String dueAmt) {
        DueAmt = dueAmt;
    }

    public String getDedAmt() {
        return DedAmt;
    }

    public void setDedAmt(String dedAmt) {
        DedAmt = dedAmt;
    }

    /**
     * PaidAmt is stored as given and not worked out from DueAmt and DedAmt, so the caller must
     * keep the three consistent.
     */
    public String getPaidAmt() {
        return PaidAmt;
    }

    public void setPaidAmt(String paidAmt) {
        PaidAmt = paidAmt;
    }

    private String PayDate;
    private String DueAmt;
    private String DedAmt;
    private String PaidAmt;

    /**
     * b_code and b_name are separate fields, so setting one leaves the other unchanged.
     */
    public String getB_code() {
        return b_code;
    }

    public void setB_code(String b_code) {
        this.b_code = b_code;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getP_BANK_ACC() {
        return P_BANK_ACC;
    }

    public void setP_BANK_ACC(String p_BANK_ACC) {
        P_BANK_ACC = p_BANK_ACC;
    }

    private String b_code;
    private String b_name;
    private String P_BANK_ACC;
}
