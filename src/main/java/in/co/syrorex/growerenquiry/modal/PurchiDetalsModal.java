/*
 * Holds one entry as fifteen strings, each with a setter that stores the value as given and a
 * getter that returns it. Besides data values such as id, Variety, FTN, Column, Mode,
 * PurchiNumber, IssueDate, DispatchDate and Status, it carries TextColor, Color and
 * backgroundColor. The class never derives those three from Status or anything else, so a caller
 * filling an entry has to set them itself. The fields are declared in scattered places among the
 * methods, which has no effect on behaviour.
 */
package in.co.syrorex.growerenquiry.modal;

public class PurchiDetalsModal {
    private String Variety;

    /**
     * id is a String here, unlike the int id in CallModal, so an unset value reads as null rather
     * than 0.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public String getCROP_TYPE() {
        return CROP_TYPE;
    }

    public void setCROP_TYPE(String CROP_TYPE) {
        this.CROP_TYPE = CROP_TYPE;
    }

    private String CROP_TYPE;

    public String getVariety() {
        return Variety;
    }

    public void setVariety(String variety) {
        Variety = variety;
    }

    public String getFTN() {
        return FTN;
    }

    public void setFTN(String FTN) {
        this.FTN = FTN;
    }

    public String getColumn() {
        return Column;
    }

    public void setColumn(String column) {
        Column = column;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public String getPurchiNumber() {
        return PurchiNumber;
    }

    public void setPurchiNumber(String purchiNumber) {
        PurchiNumber = purchiNumber;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public void setIssueDate(String issueDate) {
        IssueDate = issueDate;
    }

    public String getDispatchDate() {
        return DispatchDate;
    }

    public void setDispatchDate(String dispatchDate) {
        DispatchDate = dispatchDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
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

    private String FTN;

    /**
     * center_name and center_code are independent, and nothing keeps a name matched to its code.
     */
    public String getCenter_name() {
        return center_name;
    }

    public void setCenter_name(String center_name) {
        this.center_name = center_name;
    }

    public String getCenter_code() {
        return center_code;
    }

    public void setCenter_code(String center_code) {
        this.center_code = center_code;
    }

    private String center_name;

    private String center_code;
    private String Column;
    private String Mode;
    private String PurchiNumber;
    /**
     * IssueDate and DispatchDate are plain text with no parsing, so their format and any ordering
     * between them depend entirely on what the caller stores.
     */
    private String IssueDate;
    private String DispatchDate;
    private String Status;
    private String TextColor;
    private String Color;
    private String backgroundColor;
}
