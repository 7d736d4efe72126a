/*
 * Mutable holder for one stored notification, with its column id, title, message, date-time text
 * and seen state, all kept as strings. The seen state is therefore held as text rather than as a
 * boolean.
 */
package in.co.syrorex.growerenquiry.modal;

/**
 * One row of notification_table.
 */
public class NotificationModel {
    private String colId;
    private String title;
    private String message;
    private String dateTime;
    private String seen;

    public void setColId(String colId) {
        this.colId = colId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getSeen() {
        return seen;
    }

    public void setSeen(String seen) {
        this.seen = seen;
    }
}
