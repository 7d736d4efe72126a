/*
 * Carries one row of values, all held as strings, and also defines a table it maps to. The
 * constants I_FTNS, I_COLS and Purchys name three columns, and CREATE_TABLE joins them into a
 * CREATE TABLE IF NOT EXISTS statement for TABLE_NAME. The other fields, such as md_code, md_name,
 * md_qty, ISSUPUR, OWAP, I_NUMBER and CENTRENAME, have no column in that statement. Getters and
 * setters only store and return values, with no parsing or checks.
 */
package in.co.syrorex.growerenquiry.modal;

public class FinalCalenderModal {

    public static final String TABLE_NAME = "final_calender";

    public static final String I_FTNS = "i_ftn";
    public static final String I_COLS = "i_col";
    public static final String Purchys = "purchy";

    /**
     * Evaluates to "CREATE TABLE IF NOT EXISTS final_calender(i_ftn INTEGER,i_col INTEGER,purchy
     * INTEGER)", and IF NOT EXISTS lets the statement run again without an error once the table
     * exists.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS "+ TABLE_NAME +"("+
                    I_FTNS + " INTEGER," +
                    I_COLS + " INTEGER," +
                    Purchys +" INTEGER)";
    /**
     * Held as a String although the matching purchy column in CREATE_TABLE is declared INTEGER.
     */
    private String Purchy;

    public String getI_FTN() {
        return I_FTN;
    }

    public void setI_FTN(String I_FTN) {
        this.I_FTN = I_FTN;
    }

    public String getI_COL() {
        return I_COL;
    }

    public void setI_COL(String I_COL) {
        this.I_COL = I_COL;
    }

    private String I_FTN;
    private String I_COL;

    public String getPurchy() {
        return Purchy;
    }

    /**
     * Assigns the capitalised field Purchy directly; the parameter name differs in case, so no
     * this qualifier is needed.
     */
    public void setPurchy(String purchy) {
        Purchy = purchy;
    }

    public String getMd_code() {
        return md_code;
    }

    public void setMd_code(String md_code) {
        this.md_code = md_code;
    }

    public String getMd_name() {
        return md_name;
    }

    public void setMd_name(String md_name) {
        this.md_name = md_name;
    }

    public String getMd_qty() {
        return md_qty;
    }

    public void setMd_qty(String md_qty) {
        this.md_qty = md_qty;
    }

    public String getMd_no_pu() {
        return md_no_pu;
    }

    public void setMd_no_pu(String md_no_pu) {
        this.md_no_pu = md_no_pu;
    }

    private String md_code;

    private String md_name;

    private String md_qty;

    public String getISSUPUR() {
        return ISSUPUR;
    }

    public void setISSUPUR(String ISSUPUR) {
        this.ISSUPUR = ISSUPUR;
    }

    public String getOWAP() {
        return OWAP;
    }

    public void setOWAP(String OWAP) {
        this.OWAP = OWAP;
    }

    public String getI_NUMBER() {
        return I_NUMBER;
    }

    public void setI_NUMBER(String I_NUMBER) {
        this.I_NUMBER = I_NUMBER;
    }

    public String getCENTRENAME() {
        return CENTRENAME;
    }

    public void setCENTRENAME(String CENTRENAME) {
        this.CENTRENAME = CENTRENAME;
    }

    private String md_no_pu;


    private String ISSUPUR;


    private String OWAP;


    private String I_NUMBER;


    private String CENTRENAME;
}
