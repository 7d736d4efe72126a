package in.co.syrorex.growerenquiry.modal;

import java.util.Objects;

/**
 * A master list entry: code and name. Two entries are equal when their codes are.
 */
public class MasterDropDown {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only code counts. Entries with the same code and different names are duplicates for
     * contains, indexOf and sets, and two null codes are equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof MasterDropDown && Objects.equals(code, ((MasterDropDown) o).code);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }
}
