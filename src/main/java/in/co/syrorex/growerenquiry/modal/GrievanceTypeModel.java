/*
 * Pairs a name string with two int values, GrievenceCode and GrievenceTy, through plain getters
 * and setters that store and return what they are given.
 */
package in.co.syrorex.growerenquiry.modal;

public class GrievanceTypeModel {
    private int GrievenceCode;
    private String GrievenceName;
    /**
     * Both int fields default to 0 when never set, so a stored 0 cannot be told apart from a value
     * that was never assigned.
     */
    private int GrievenceTy;


    public int getGrievenceCode() {
        return GrievenceCode;
    }

    public void setGrievenceCode(int grievenceCode) {
        GrievenceCode = grievenceCode;
    }

    public String getGrievenceName() {
        return GrievenceName;
    }

    public void setGrievenceName(String grievenceName) {
        GrievenceName = grievenceName;
    }

    public int getGrievenceTy() {
        return GrievenceTy;
    }

    public void setGrievenceTy(int grievenceTy) {
        GrievenceTy = grievenceTy;
    }
}
