/*
 * Describes a grower's account in two forms: an in-memory object with getters and setters, and
 * static column names plus a CREATE_TABLE statement for a SQLite table called user_details. The
 * object fields and the column constants are spelled differently, for example growerFatherName
 * against grower_father, and nothing here maps one to the other. Code that uses both has to copy
 * values between a row and an object itself. The int fields default to 0 when unset and the String
 * fields to null. The table from CREATE_TABLE has to exist before any row using these column names
 * can be read or written.
 */
package in.co.syrorex.growerenquiry.modal;

public class UserDetailsModel {
    /**
     * The fields are protected rather than private, so subclasses can read and set them directly
     * without going through the setters.
     */
    protected int id;
    protected int villageCode;
    protected int growerCode;
    protected String villageName;
    protected String growerName;
    protected String growerFatherName;
    protected String growerOtp;
    protected String growerMobile;
    protected String growerDivision;
    protected String supName;
    protected String supCode;
    protected String supMobile;
    /**
     * isDefault is a String, matching the TEXT type of the is_default column, so any test on it is
     * a string comparison and not a boolean check.
     */
    protected String isDefault;
    protected int g_soc_cd;
    protected String gaccount;
    protected String SOCIETYNAME;
    protected String userCode;
    protected String Season;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(int villageCode) {
        this.villageCode = villageCode;
    }

    public int getGrowerCode() {
        return growerCode;
    }

    public void setGrowerCode(int growerCode) {
        this.growerCode = growerCode;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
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

    public String getGrowerOtp() {
        return growerOtp;
    }

    public void setGrowerOtp(String growerOtp) {
        this.growerOtp = growerOtp;
    }

    public String getGrowerMobile() {
        return growerMobile;
    }

    public void setGrowerMobile(String growerMobile) {
        this.growerMobile = growerMobile;
    }

    public String getGrowerDivision() {
        return growerDivision;
    }

    public void setGrowerDivision(String growerDivision) {
        this.growerDivision = growerDivision;
    }

    public String getSupName() {
        return supName;
    }

    public void setSupName(String supName) {
        this.supName = supName;
    }

    public String getSupCode() {
        return supCode;
    }

    public void setSupCode(String supCode) {
        this.supCode = supCode;
    }

    public String getSupMobile() {
        return supMobile;
    }

    public void setSupMobile(String supMobile) {
        this.supMobile = supMobile;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * TABLE_NAME and the column constants have to stay declared above CREATE_TABLE, because Java
     * rejects a forward reference by simple name inside a static field initializer.
     */
    public static final String TABLE_NAME = "user_details";

    public static final String COLUMN_ID = "id";
    public static final String village_code = "village_code";
    public static final String grower_code = "grower_code";
    public static final String village_name = "village_name";
    public static final String grower_name = "grower_name";
    public static final String grower_father = "grower_father";
    public static final String grower_otp = "grower_otp";
    public static final String g_soccd = "g_soccd";
    public static final String g_soname = "g_soname";
    public static final String grower_mobile = "grower_mobile";
    public static final String grower_division = "grower_division";
    public static final String supervisor_code = "supervisor_code";
    /**
     * The constant supervisor_name holds the text SUPCODE, so the column it creates, and any query
     * built from it, uses that name and not supervisor_name.
     */
    public static final String supervisor_name = "SUPCODE";
    public static final String supervisor_no = "supervisor_no";
    public static final String g_accnum = "g_accnum";
    public static final String season = "season";
    public static final String is_default = "is_default";
    /**
     * IF NOT EXISTS makes a repeated run do nothing once the table exists, so editing this string
     * does not change a table that was already created. AUTOINCREMENT gives id a new integer for
     * each inserted row. Columns follow the concatenation order, not the declaration order:
     * village_name comes second, right after village_code, although grower_code is declared before
     * it.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + village_code + " INTEGER,"
            + village_name + " TEXT,"
            + grower_code + " INTEGER,"
            + grower_name + " TEXT,"
            + grower_father + " TEXT,"
            + grower_otp + " TEXT,"
            + g_soccd + " INTEGER,"
            + g_soname + " TEXT,"
            + grower_mobile + " TEXT,"
            + supervisor_code + " TEXT,"
            + supervisor_name + " TEXT,"
            + supervisor_no + " TEXT,"
            + g_accnum + " TEXT,"
            + season + " TEXT,"
            + is_default + " TEXT"
            + ")";

    public int getG_soc_cd() {
        return g_soc_cd;
    }

    public void setG_soc_cd(int g_soc_cd) {
        this.g_soc_cd = g_soc_cd;
    }

    public String getGaccount() {
        return gaccount;
    }

    public void setGaccount(String gaccount) {
        this.gaccount = gaccount;
    }

    public String getSOCIETYNAME() {
        return SOCIETYNAME;
    }

    public void setSOCIETYNAME(String SOCIETYNAME) {
        this.SOCIETYNAME = SOCIETYNAME;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getSeason() {
        return Season;
    }

    /**
     * Inside this setter, season is the parameter, which hides the static column constant of the
     * same name. The argument is stored, not the literal "season", and it goes into the
     * capitalised field Season.
     */
    public void setSeason(String season) {
        Season = season;
    }
}
