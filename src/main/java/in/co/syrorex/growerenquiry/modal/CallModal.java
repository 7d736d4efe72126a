/*
 * Plain mutable holder for one call record. Each private field has a getter and setter pair that
 * stores and returns the value as given, with no checks, conversion or defaults beyond Java's null
 * for strings and zero for the int id. The public constant TABLE_NAME names a table,
 * "call_details", for code that stores these records, but nothing in the class itself reads or
 * writes that table.
 */
package in.co.syrorex.growerenquiry.modal;

public class CallModal {

    /**
     * This is the only constant in the class, and the class holds no SQL of its own, so any schema
     * using this name lives in other code.
     */
    public static final String TABLE_NAME = "call_details";
    private String callend_time;
    private String mobile_no;
    private String division;
    private String gcode;
    private String gvillage;
    /**
     * This is a primitive int, so an unset id reads as 0 rather than null, unlike every String
     * field here.
     */
    private int id;
    private String supcode;
    private String call_status;

    /**
     * Returns the calltime field declared further down, since Java lets methods refer to fields
     * declared after them.
     */
    public String getCalltime() {
        return calltime;
    }

    public void setCalltime(String calltime) {
        this.calltime = calltime;
    }

    private String calltime;

    public String getCallstart_time() {
        return callstart_time;
    }

    public void setCallstart_time(String callstart_time) {
        this.callstart_time = callstart_time;
    }

    public String getCallend_time() {
        return callend_time;
    }

    public void setCallend_time(String callend_time) {
        this.callend_time = callend_time;
    }

    public String getCall_status() {
        return call_status;
    }

    public void setCall_status(String call_status) {
        this.call_status = call_status;
    }

    private String callstart_time;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getGvillage() {
        return gvillage;
    }

    public void setGvillage(String gvillage) {
        this.gvillage = gvillage;
    }

    public String getGcode() {
        return gcode;
    }

    public void setGcode(String gcode) {
        this.gcode = gcode;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getSupcode() {
        return supcode;
    }

    public void setSupcode(String supcode) {
        this.supcode = supcode;
    }



}
