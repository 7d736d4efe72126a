/*
 * Holds eleven string values for one record, each with a setter and getter that store and return
 * the text unchanged. Every value, including Basicquota, MODEQTY and Bond85, is a String, so the
 * class does no arithmetic, rounding or comparison. Mode of supply and supply center each have a
 * code field and a name field that are set separately, and nothing keeps a code matched to its
 * name.
 */
package in.co.syrorex.growerenquiry.modal;

public class KachchaCalenderModal {

    private String Canearea;

    public String getBonding() {
        return Bonding;
    }

    public void setBonding(String bonding) {
        Bonding = bonding;
    }

    public String getCultarea() {
        return Cultarea;
    }

    public void setCultarea(String cultarea) {
        Cultarea = cultarea;
    }

    public String getEffcanearea() {
        return Effcanearea;
    }

    public void setEffcanearea(String effcanearea) {
        Effcanearea = effcanearea;
    }

    public String getBasicquota() {
        return Basicquota;
    }

    public void setBasicquota(String basicquota) {
        Basicquota = basicquota;
    }

    public String getCanearea() {
        return Canearea;
    }

    public void setCanearea(String canearea) {
        Canearea = canearea;
    }

    /**
     * ModeSupply_code and ModeSupply_name are independent fields, so changing one leaves the other
     * as it was.
     */
    public String getModeSupply_code() {
        return ModeSupply_code;
    }

    public void setModeSupply_code(String modeSupply_code) {
        ModeSupply_code = modeSupply_code;
    }

    /**
     * SupplyCenter_code and SupplyCenter_name are likewise set separately, and this class never
     * looks up one from the other.
     */
    public String getSupplyCenter_code() {
        return SupplyCenter_code;
    }

    public void setSupplyCenter_code(String supplyCenter_code) {
        SupplyCenter_code = supplyCenter_code;
    }

    public String getSupplyCenter_name() {
        return SupplyCenter_name;
    }

    public void setSupplyCenter_name(String supplyCenter_name) {
        SupplyCenter_name = supplyCenter_name;
    }

    public String getModeSupply_name() {
        return ModeSupply_name;
    }

    public void setModeSupply_name(String modeSupply_name) {
        ModeSupply_name = modeSupply_name;
    }

    /**
     * Bond85 is its own stored field and is not derived from Bonding or any other value.
     */
    public String getBond85() {
        return Bond85;
    }

    public void setBond85(String bond85) {
        Bond85 = bond85;
    }

    public String getMODEQTY() {
        return MODEQTY;
    }

    public void setMODEQTY(String MODEQTY) {
        this.MODEQTY = MODEQTY;
    }

    private String ModeSupply_name;

    private String Bonding;
    private String Cultarea;
    private String Effcanearea;
    private String Bond85;


    private String Basicquota;
    private String MODEQTY;

    private String ModeSupply_code;


    private String SupplyCenter_code;

    private String SupplyCenter_name;

}
