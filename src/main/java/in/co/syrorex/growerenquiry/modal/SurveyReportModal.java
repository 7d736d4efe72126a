/*
 * Holds one row of a survey report as mutable strings: plot, village, variety and share details,
 * SUPCODE and SUPNAME, three totals, three colour values and four named corner coordinate pairs.
 * Each field is read and written only through its own getter and setter. None of them validates,
 * converts or derives anything, so a caller gets back exactly the string it set. Fields start as
 * null until set, and no method depends on another or on the order of calls.
 */
package in.co.syrorex.growerenquiry.modal;

public class SurveyReportModal {
    /**
     * Every field is a String, even those that look numeric or date-like such as AREA,
     * AREAPERCENT, PLANTDATE and the totals, so whoever reads them has to parse them and check
     * their format.
     */
    private String PLOTNO;
    private String PLANTDATE;
    private String PLOTVILLAGECODE;
    private String PLOTVILLAGENAME;
    private String VARIETYCODE;
    private String VARIETYNAME;
    private String CATEGORYNAME;
    private String CANETYPE;
    private String SHARENO;
    private String AREAPERCENT;
    private String AREA;
    private String SUPCODE;
    private String SUPNAME;
    /**
     * RatoonTotal, PlantTotal and OtherTotal are stored exactly as given; nothing in the class
     * sums them or recomputes them from AREA or any other field.
     */
    private String RatoonTotal;
    private String PlantTotal;
    private String OtherTotal;
    /**
     * Color, backgroundColor and TextColor are stored alongside the report data, and the class
     * does not interpret or check their format.
     */
    private String Color;
    private String backgroundColor;
    private String TextColor;

    /**
     * The eight GH_ strings form four corner pairs (NE, NW, SE, SW), each with a LAT and an LNG.
     * They are independent fields, so setting one corner neither checks nor fills any other.
     */
    private String GH_NE_LAT;
    private String GH_NE_LNG;
    private String GH_NW_LAT;
    private String GH_NW_LNG;
    private String GH_SE_LAT;
    private String GH_SE_LNG;
    private String GH_SW_LAT;
    private String GH_SW_LNG;

    public String getPLOTNO() {
        return PLOTNO;
    }

    public void setPLOTNO(String PLOTNO) {
        this.PLOTNO = PLOTNO;
    }

    public String getPLANTDATE() {
        return PLANTDATE;
    }

    public void setPLANTDATE(String PLANTDATE) {
        this.PLANTDATE = PLANTDATE;
    }

    public String getPLOTVILLAGECODE() {
        return PLOTVILLAGECODE;
    }

    public void setPLOTVILLAGECODE(String PLOTVILLAGECODE) {
        this.PLOTVILLAGECODE = PLOTVILLAGECODE;
    }

    public String getPLOTVILLAGENAME() {
        return PLOTVILLAGENAME;
    }

    public void setPLOTVILLAGENAME(String PLOTVILLAGENAME) {
        this.PLOTVILLAGENAME = PLOTVILLAGENAME;
    }

    public String getVARIETYCODE() {
        return VARIETYCODE;
    }

    public void setVARIETYCODE(String VARIETYCODE) {
        this.VARIETYCODE = VARIETYCODE;
    }

    public String getVARIETYNAME() {
        return VARIETYNAME;
    }

    public void setVARIETYNAME(String VARIETYNAME) {
        this.VARIETYNAME = VARIETYNAME;
    }

    public String getCATEGORYNAME() {
        return CATEGORYNAME;
    }

    public void setCATEGORYNAME(String CATEGORYNAME) {
        this.CATEGORYNAME = CATEGORYNAME;
    }

    public String getCANETYPE() {
        return CANETYPE;
    }

    public void setCANETYPE(String CANETYPE) {
        this.CANETYPE = CANETYPE;
    }

    public String getSHARENO() {
        return SHARENO;
    }

    public void setSHARENO(String SHARENO) {
        this.SHARENO = SHARENO;
    }

    public String getAREAPERCENT() {
        return AREAPERCENT;
    }

    public void setAREAPERCENT(String AREAPERCENT) {
        this.AREAPERCENT = AREAPERCENT;
    }

    public String getAREA() {
        return AREA;
    }

    public void setAREA(String AREA) {
        this.AREA = AREA;
    }

    public String getSUPCODE() {
        return SUPCODE;
    }

    public void setSUPCODE(String SUPCODE) {
        this.SUPCODE = SUPCODE;
    }

    public String getSUPNAME() {
        return SUPNAME;
    }

    public void setSUPNAME(String SUPNAME) {
        this.SUPNAME = SUPNAME;
    }

    public String getColor() {
        return Color;
    }

    /**
     * The field is spelled Color and the parameter color, so this unqualified assignment reaches
     * the field. If the parameter were renamed Color it would assign to itself and leave the field
     * null.
     */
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
     * The stored string is returned directly, so an unset corner gives null rather than a zero
     * coordinate.
     */
    public String getGH_NE_LAT() {
        return GH_NE_LAT;
    }

    public void setGH_NE_LAT(String GH_NE_LAT) {
        this.GH_NE_LAT = GH_NE_LAT;
    }

    public String getGH_NE_LNG() {
        return GH_NE_LNG;
    }

    public void setGH_NE_LNG(String GH_NE_LNG) {
        this.GH_NE_LNG = GH_NE_LNG;
    }

    public String getGH_NW_LAT() {
        return GH_NW_LAT;
    }

    public void setGH_NW_LAT(String GH_NW_LAT) {
        this.GH_NW_LAT = GH_NW_LAT;
    }

    public String getGH_NW_LNG() {
        return GH_NW_LNG;
    }

    public void setGH_NW_LNG(String GH_NW_LNG) {
        this.GH_NW_LNG = GH_NW_LNG;
    }

    public String getGH_SE_LAT() {
        return GH_SE_LAT;
    }

    public void setGH_SE_LAT(String GH_SE_LAT) {
        this.GH_SE_LAT = GH_SE_LAT;
    }

    public String getGH_SE_LNG() {
        return GH_SE_LNG;
    }

    public void setGH_SE_LNG(String GH_SE_LNG) {
        this.GH_SE_LNG = GH_SE_LNG;
    }

    public String getGH_SW_LAT() {
        return GH_SW_LAT;
    }

    public void setGH_SW_LAT(String GH_SW_LAT) {
        this.GH_SW_LAT = GH_SW_LAT;
    }

    public String getGH_SW_LNG() {
        return GH_SW_LNG;
    }

    public void setGH_SW_LNG(String GH_SW_LNG) {
        this.GH_SW_LNG = GH_SW_LNG;
    }

    public String getTextColor() {
        return TextColor;
    }

    public void setTextColor(String textColor) {
        TextColor = textColor;
    }

    public String getRatoonTotal() {
        return RatoonTotal;
    }

    /**
     * The same case-difference rule as in setColor lets this setter and those of PlantTotal,
     * OtherTotal and TextColor assign without this.
     */
    public void setRatoonTotal(String ratoonTotal) {
        RatoonTotal = ratoonTotal;
    }

    public String getPlantTotal() {
        return PlantTotal;
    }

    public void setPlantTotal(String plantTotal) {
        PlantTotal = plantTotal;
    }

    public String getOtherTotal() {
        return OtherTotal;
    }

    public void setOtherTotal(String otherTotal) {
        OtherTotal = otherTotal;
    }
}
