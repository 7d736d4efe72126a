/*
 * Mutable holder for one crop observation report record, set field by field through its setters
 * and read by ListCropObservationReportAdapter through its getters. Every field is a String, so
 * codes, dates and the plot number are kept as text and shown unchanged. The adapter pairs codes
 * with names, for example the grower code with the grower name, and decodes the image field from
 * Base64. Nothing is validated or defaulted, so a field that is never set stays null.
 */
package in.co.syrorex.growerenquiry.modal;

/**
 * One row of GETGROWERCROPOBSERVATIONREPORT. Image is the Base64 JPEG that was saved with the
 * observation.
 */
public class CaneObservationReportModel {
    private String userCode;
    private String userName;
    /**
     * Shown before growerVillName in a single view, joined as "code / name".
     */
    private String growerVillCode;
    private String growerVillName;
    /**
     * Shown ahead of growerName, so code 12 with name N reads "12 / N".
     */
    private String growerCode;
    private String growerName;
    private String growerFatherName;
    /**
     * Paired with plotVillageName in the plot village view.
     */
    private String plotVillageCode;
    private String plotVillageName;
    private String caneType;
    private String canePropping;
    private String cropCondition;
    private String disease;
    /**
     * The spelling irregation is used in both the field and its accessors. getIrregation feeds the
     * irrigation view.
     */
    private String irregation;
    private String remark;
    /**
     * Base64 text that the adapter decodes with Base64.DEFAULT. A string that is not valid Base64
     * makes that decode throw.
     */
    private String image;
    /**
     * Kept as received and displayed without parsing, so its format is whatever the source
     * supplied.
     */
    private String entryDate;
    /**
     * Displayed in the row's tv_cane_variety view.
     */
    private String activity;
    private String caneEarthing;
    /**
     * Displayed in the row's tv_cane_area view.
     */
    private String plotNumber;
    /**
     * The variety name and variety group fill two separate views and are not joined.
     */
    private String varietyname;
    private String varietygroup;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGrowerVillCode() {
        return growerVillCode;
    }

    public void setGrowerVillCode(String growerVillCode) {
        this.growerVillCode = growerVillCode;
    }

    public String getGrowerVillName() {
        return growerVillName;
    }

    public void setGrowerVillName(String growerVillName) {
        this.growerVillName = growerVillName;
    }

    public String getGrowerCode() {
        return growerCode;
    }

    public void setGrowerCode(String growerCode) {
        this.growerCode = growerCode;
    }

    public String getGrowerName() {
        return growerName;
    }

    public void setGrowerName(String growerName) {
        this.growerName = growerName;
    }

    public String getGrowerFatherName() {
        return growerFatherName;
    }

    public void setGrowerFatherName(String growerFatherName) {
        this.growerFatherName = growerFatherName;
    }

    public String getPlotVillageCode() {
        return plotVillageCode;
    }

    public void setPlotVillageCode(String plotVillageCode) {
        this.plotVillageCode = plotVillageCode;
    }

    public String getPlotVillageName() {
        return plotVillageName;
    }

    public void setPlotVillageName(String plotVillageName) {
        this.plotVillageName = plotVillageName;
    }

    public String getCaneType() {
        return caneType;
    }

    public void setCaneType(String caneType) {
        this.caneType = caneType;
    }

    public void setCanePropping(String canePropping) {
        this.canePropping = canePropping;
    }

    public String getCropCondition() {
        return cropCondition;
    }

    public void setCropCondition(String cropCondition) {
        this.cropCondition = cropCondition;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getIrregation() {
        return irregation;
    }

    public void setIrregation(String irregation) {
        this.irregation = irregation;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setCaneEarthing(String caneEarthing) {
        this.caneEarthing = caneEarthing;
    }

    public String getPlotNumber() {
        return plotNumber;
    }

    public void setPlotNumber(String plotNumber) {
        this.plotNumber = plotNumber;
    }

    public String getVarietyname() {
        return varietyname;
    }

    public void setVarietyname(String varietyname) {
        this.varietyname = varietyname;
    }

    public String getVarietygroup() {
        return varietygroup;
    }

    public void setVarietygroup(String varietygroup) {
        this.varietygroup = varietygroup;
    }
}
