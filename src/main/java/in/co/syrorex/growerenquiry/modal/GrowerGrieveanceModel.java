/*
 * Holds five string values for one complaint entry: ComplaintId, Grievance, Reply and two date
 * fields, GrievaceDate and GrievaceDate1. Setters store the text as given and getters return it
 * unchanged, so any date format comes from whoever fills the object.
 */
package in.co.syrorex.growerenquiry.modal;

public class GrowerGrieveanceModel {
    private String ComplaintId;
    private String Grievance;
    private String GrievaceDate;
    private String Reply;
    /**
     * This field is separate from GrievaceDate and has its own accessors, and the class never
     * copies one into the other.
     */
    private String GrievaceDate1;

    public String getComplaintId() {
        return ComplaintId;
    }

    public void setComplaintId(String complaintId) {
        ComplaintId = complaintId;
    }

    public String getGrievance() {
        return Grievance;
    }

    public void setGrievance(String grievance) {
        Grievance = grievance;
    }

    public String getGrievaceDate() {
        return GrievaceDate;
    }

    public void setGrievaceDate(String grievaceDate) {
        GrievaceDate = grievaceDate;
    }

    public String getReply() {
        return Reply;
    }

    public void setReply(String reply) {
        Reply = reply;
    }

    public String getGrievaceDate1() {
        return GrievaceDate1;
    }

    public void setGrievaceDate1(String grievaceDate1) {
        GrievaceDate1 = grievaceDate1;
    }


}
