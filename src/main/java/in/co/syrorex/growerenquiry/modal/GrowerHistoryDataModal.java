/*
 * Holds one grower history entry as strings: an id, who completed it and when, a description, the
 * user name, and the image and video paths. Only getters are declared; no setter or constructor
 * here assigns the fields.
 */
package in.co.syrorex.growerenquiry.modal;

/**
 * One grower history entry as GrowerHistoryDataAdapter shows it.
 */
public class GrowerHistoryDataModal {
    private String id;
    private String compBy;
    private String compDate;
    private String description;
    private String userName;
    private String imagePath;
    private String videoPath;

    public String getId() {
        return id;
    }

    public String getCompBy() {
        return compBy;
    }

    public String getCompDate() {
        return compDate;
    }

    public String getDescription() {
        return description;
    }

    public String getUserName() {
        return userName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
