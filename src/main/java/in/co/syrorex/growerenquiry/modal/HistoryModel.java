/*
 * Holds four string values (H_YEAR, CANESUPLAY, SEEDSUPPLY and TOTALSUPPLY) through plain getters
 * and setters that store and return text unchanged.
 */
package in.co.syrorex.growerenquiry.modal;

public class HistoryModel {
    private String H_YEAR;

    public String getH_YEAR() {
        return H_YEAR;
    }

    public void setH_YEAR(String h_YEAR) {
        H_YEAR = h_YEAR;
    }

    public String getCANESUPLAY() {
        return CANESUPLAY;
    }

    public void setCANESUPLAY(String CANESUPLAY) {
        this.CANESUPLAY = CANESUPLAY;
    }

    public String getSEEDSUPPLY() {
        return SEEDSUPPLY;
    }

    public void setSEEDSUPPLY(String SEEDSUPPLY) {
        this.SEEDSUPPLY = SEEDSUPPLY;
    }

    /**
     * TOTALSUPPLY is stored as given and is not computed from CANESUPLAY and SEEDSUPPLY, so the
     * three can disagree if a caller sets them inconsistently.
     */
    public String getTOTALSUPPLY() {
        return TOTALSUPPLY;
    }

    public void setTOTALSUPPLY(String TOTALSUPPLY) {
        this.TOTALSUPPLY = TOTALSUPPLY;
    }

    private String CANESUPLAY;
    private String SEEDSUPPLY;
    private String TOTALSUPPLY;
}
