/*
 * Holds sixteen string values for one entry, declared together in a single field list, with a
 * setter and getter for each that store and return the value unchanged. The values FortCol,
 * SupplyDate, SupplyCenter, Mode and OldPurchy are each paired by name with a G-prefixed field
 * (GFortCol, GSupplyDate, GSupplyCenter, GMode and GOldPurchy). The rest are IS_FTN, IS_COL,
 * IS_NO, GSupplycode, STATUS and IS_HAILNEWPUR.
 */
package in.co.syrorex.growerenquiry.modal;

public class HirePurchiDetalsModal {
  /**
   * One declaration covers all sixteen fields, and each starts as null. No setter copies one group
   * into the other, so the plain and G-prefixed values must be set separately.
   */
  private String  FortCol,SupplyDate,SupplyCenter,Mode,OldPurchy,GOldPurchy,GFortCol,GSupplyDate,GSupplyCenter,GMode,IS_FTN,IS_COL,
          IS_NO,GSupplycode,STATUS,IS_HAILNEWPUR;

    /**
     * The setter for OldPurchy sits apart from its getter near the end of the class, and member
     * order has no effect on behaviour.
     */
    public void setOldPurchy(String oldPurchy) {
        OldPurchy = oldPurchy;
    }

    public String getFortCol() {
        return FortCol;
    }

    public void setFortCol(String fortCol) {
        FortCol = fortCol;
    }

    public String getSupplyDate() {
        return SupplyDate;
    }

    public void setSupplyDate(String supplyDate) {
        SupplyDate = supplyDate;
    }

    public String getSupplyCenter() {
        return SupplyCenter;
    }

    public void setSupplyCenter(String supplyCenter) {
        SupplyCenter = supplyCenter;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public String getGOldPurchy() {
        return GOldPurchy;
    }

    public void setGOldPurchy(String GOldPurchy) {
        this.GOldPurchy = GOldPurchy;
    }

    public String getGFortCol() {
        return GFortCol;
    }

    public void setGFortCol(String GFortCol) {
        this.GFortCol = GFortCol;
    }

    public String getGSupplyDate() {
        return GSupplyDate;
    }

    public void setGSupplyDate(String GSupplyDate) {
        this.GSupplyDate = GSupplyDate;
    }

    public String getGSupplyCenter() {
        return GSupplyCenter;
    }

    public void setGSupplyCenter(String GSupplyCenter) {
        this.GSupplyCenter = GSupplyCenter;
    }

    public String getGMode() {
        return GMode;
    }

    public void setGMode(String GMode) {
        this.GMode = GMode;
    }

    public String getIS_FTN() {
        return IS_FTN;
    }

    public void setIS_FTN(String IS_FTN) {
        this.IS_FTN = IS_FTN;
    }

    public String getIS_COL() {
        return IS_COL;
    }

    public void setIS_COL(String IS_COL) {
        this.IS_COL = IS_COL;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getGSupplycode() {
        return GSupplycode;
    }

    public void setGSupplycode(String GSupplycode) {
        this.GSupplycode = GSupplycode;
    }

    public String getIS_HAILNEWPUR() {
        return IS_HAILNEWPUR;
    }

    public void setIS_HAILNEWPUR(String IS_HAILNEWPUR) {
        this.IS_HAILNEWPUR = IS_HAILNEWPUR;
    }

    public String getOldPurchy() {
        return OldPurchy;
    }

    public String getIS_NO() {
        return IS_NO;
    }

    public void setIS_NO(String IS_NO) {
        this.IS_NO = IS_NO;
    }


}
